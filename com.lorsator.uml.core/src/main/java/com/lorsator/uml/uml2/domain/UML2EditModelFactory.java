/*
 * Creates UML2 diagram files (class, state, sequence and collaboration) for Java elements, and
 * keeps the package nodes of a default class diagram in step with a project's Java packages. Each
 * create path first works out a workspace path from the element when none is given. It then builds
 * an edit model, attaches a delegate from a domain factory, and writes the resource.
 * getClassDiagramFile hands the writing to saveClassDiagram, and both operation diagrams go
 * through createOperationDiagramFile. synchronizeDefaultClassDiagram fills the packages list,
 * which the recursive addNestedPackageModels prunes; both methods share nestingDepth as the
 * current recursion depth.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.AbstractEditModelFactory;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.memory.resources.MemoryFile;
import com.lorsator.uml.diagram.ClassDiagramOpener;
import com.lorsator.uml.diagram.ClassDiagramWireOptions;
import com.lorsator.uml.diagram.DiagramOpener;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceDiagram;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.license.HiddenLicenseManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Supplies the UML2 notation side of AbstractEditModelFactory; the diagram edit models come from
 * create methods it inherits, such as createClassDiagramEditModel.
 */
public class UML2EditModelFactory extends AbstractEditModelFactory {
	
	/**
	 * UML packages for every Java fragment found during the last synchronizeDefaultClassDiagram
	 * call. addNestedPackageModels removes each package it nests, so a later contains check no
	 * longer adds that package again as a top-level node.
	 */
	private ArrayList<Package> packages;	
	/**
	 * Reset to 1 before each top-level package and raised around each recursive call while it
	 * stays below options.getCompartmentHeight(). With a height of 3, the top package is depth 1,
	 * its children 2 and grandchildren 3; great-grandchildren fail 3 < 3 and are left out.
	 */
	public int nestingDepth = 1;

	public UML2EditModelFactory(IDomainFactory domainFactory) {
		super(domainFactory);
	}

	/**
	 * These preference objects come from the shared EditmodelFactory singleton rather than from
	 * the domain factory.
	 */
	public ClassDiagramClassifierPreference createClassDiagramClassifierPreference() {
		return EditmodelFactory.INSTANCE.createUMLClassDiagramClassifierPreference();
	}

	public ClassDiagramPackagePreference createClassDiagramPackagePreference() {
		return EditmodelFactory.INSTANCE.createUMLClassDiagramPackagePreference();
	}

	public ClassDiagramPreference createClassDiagramPreference() {		
		return EditmodelFactory.INSTANCE.createUMLClassDiagramPreference();
	}

	/**
	 * Runs getClassDiagramFile with create=true inside a property-change batch; the finally block
	 * ends the batch even when path lookup or saving throws.
	 */
	public IFile createClassDiagramFile(IJavaElement java, IProgressMonitor monitor, IPath to, ClassDiagramOptions options) throws CoreException, IOException {
		try {
			PropertyChangeBatcher.beginBatch();
			return getClassDiagramFile(java, monitor, to, options, true);
		}
		finally {
			PropertyChangeBatcher.endBatchWith(false);
		}
	}

	/**
	 * When to is null, the path is derived from the element's resource, then its package's
	 * resource, and then the first source root, where a missing package is created. The file is
	 * only written when create is set and the file is missing, or when a default root diagram sets
	 * regenerate.
	 */
	public IFile getClassDiagramFile(IJavaElement java, IProgressMonitor monitor, IPath to, ClassDiagramOptions options, boolean create) throws CoreException, IOException {
		IProject project = java.getJavaProject().getProject();
		IWorkspaceRoot root = project.getWorkspace().getRoot();
		boolean regenerate = false;
		if(to == null) {
			IResource res = java.getResource();
			if(res == null) {
				IJavaElement je = java.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				if(je != null) {
					res = je.getResource();
				}
				if(res == null) {
					// Uses the first root of kind K_SOURCE in the project's root order.
					IPackageFragmentRoot[] fx = java.getJavaProject().getPackageFragmentRoots();
					IPackageFragmentRoot f = null;
					for(int n = 0; n < fx.length; n++) {
						if(fx[n].getKind() == IPackageFragmentRoot.K_SOURCE) {
							f = fx[n];
							break;
						}
					}
					String pname;
					IPackageFragment p;					
					switch(java.getElementType()) {
						case IJavaElement.TYPE:
							IType t = (IType)java;
							pname = t.getPackageFragment().getElementName();
							p = f.getPackageFragment(pname);
							if(p == null || !p.exists()) {
								p = f.createPackageFragment(pname, true, monitor);
							}
							IResource fragment = p.getCorrespondingResource();
							String classLabel = UMLModelHelper.getQualifiedName(t);
							// Strips the package prefix and its dot. For "a.b.Outer.Inner" in
							// package "a.b", substring(4) gives "Outer.Inner".
							if(classLabel.indexOf('.') != -1) {
								classLabel = classLabel.substring(pname.length() + 1);
							}
							res = root.getFile(fragment.getFullPath().append(classLabel));
							break;	
						case IJavaElement.PACKAGE_FRAGMENT:
							pname = java.getElementName();
							p = f.getPackageFragment(pname);
							if(p == null || !p.exists()) {
								p = f.createPackageFragment(pname, true, monitor);
							}
							res = p.getCorrespondingResource();
							break;
						case IJavaElement.PACKAGE_FRAGMENT_ROOT:
							res = f.getCorrespondingResource();
							break;
					}
				}
			}
			if(res != null) {
				IPath fullPath = res.getFullPath();
				IPath containerPath = null;
				// For a jar, containerPath is the jar path without its extension when the element
				// is the jar root itself; otherwise it is the jar's parent folder.
				if(fullPath.getFileExtension() != null && fullPath.getFileExtension().equals("jar")) {
					if(java instanceof JarPackageFragmentRoot) {
						containerPath = fullPath.removeFileExtension();
					}
					else {
						containerPath = fullPath.removeLastSegments(1);
					}
				}
				boolean incParent = false;
				String fileName;
				// An element with an empty name gets the fixed file name "(default package)", and
				// none of the suffixes below are added.
				if(JavaModelHelper.getElementName(java).equals("")) {
					fileName = "(default package)";
				}
				else {
					switch(java.getElementType()) {
						case IJavaElement.PACKAGE_FRAGMENT_ROOT:
							EList<String> elements = options.getElements();
							incParent = false;
							// With no chosen elements, attributes are switched on and regeneration
							// is forced. The name depends on isShowInherited and, for a jar, takes
							// the jar name as a prefix: lib.jar gives "lib-default diagram".
							if(elements.isEmpty()) {
								options.setShowAttributes(true);
								regenerate = true;
								if(fullPath.getFileExtension() != null && fullPath.getFileExtension().equals("jar")) {
									if(!options.isShowInherited()) {
										fileName = containerPath.lastSegment() + "-" + "default diagram";
									}
									else {
										fileName = containerPath.lastSegment() + "-" + "nested packages diagram";
									}
								}
								else {	
									if(!options.isShowInherited()) {
										fileName = "default diagram";
									}
									else {
										fileName = "nested packages diagram";
									}
								}
							}
							else {
								// Chosen elements are turned into dotted names, sorted and joined
								// with '+', so the name does not depend on selection order:
								// ["b.y", "a.x"] gives "a.x+b.y".
								String[] array = new String[elements.size()];
								elements.toArray(array);
								for(int n = 0; n < array.length; n++) {
									array[n] = PointsFactory.getUMLModelServicePoints().toDottedName(array[n]);
								}
								Arrays.sort(array);
								StringBuffer sb = new StringBuffer();
								for (int n = 0; n < array.length; n++) {
									if(n != 0) {
										sb.append('+');
									}
									sb.append(array[n]);

								}
								fileName = sb.toString();
							}
							break;
						case IJavaElement.PACKAGE_FRAGMENT: 
							fileName = JavaModelHelper.getElementName(java);
							fileName = getSimpleName(fileName);
							incParent = true;
							break;
						case IJavaElement.TYPE:
							fileName = JavaModelHelper.getElementName(java);
							fileName = getSimpleName(fileName);
							// Drops the last segment so the diagram sits in the folder that holds
							// the type's file instead of under it.
							fullPath = fullPath.removeLastSegments(1);
							incParent = true;
							break;
						default:
							throw new UnsupportedOperationException(java.getElementName());
					}
				}
				// Only package and type diagrams get suffixes. Package "com.x.util" with diagram
				// name "core" and showHidden set gives "util-core-s". The cast requires options to
				// be a ClassDiagramWireOptions here.
				if(incParent) {
					String s = options.getDiagramName();
					if(s.length() > 0) {
						fileName = fileName + "-" + s;				
					}
					if(((ClassDiagramWireOptions)options).showHidden) {
						fileName = fileName + "-s";				
					}
				}
				IPath c = null;
				// For jar elements, both branches put the .ucd file in the folder that holds the
				// jar, since containerPath was computed before any change to fullPath.
				if(containerPath != null) {
					if(java instanceof JarPackageFragmentRoot) {
						c = fullPath.removeLastSegments(1).append(fileName);
					}
					else {
						c = containerPath.append(fileName);
					}
					to = c.addFileExtension("ucd");
				}
				else {
					to = fullPath.append(fileName).addFileExtension("ucd");
				}
			}
		}
		//check whether a folder already exists at the target location
		IFile targetFile = root.getFile(to);
		// getLocation gives the file-system path, and mapping it back through the root finds a
		// container only if a folder already exists there.
		IPath cf = targetFile.getLocation();		
		IResource container = root.getContainerForLocation(cf);
		if(container != null && container.exists()) {
			//put the diagram inside that folder, named after the element
			to = to.append(getSimpleName(JavaModelHelper.getElementName(java))).addFileExtension("ucd");
		}
		IFile file = root.getFile(to);
		// With regenerate set, an existing default diagram is rewritten. The monitor gets two
		// units when the file is written and one otherwise.
		if((create && !file.exists()) || regenerate) {
			file = saveClassDiagram(file, java, monitor, options);
			if(monitor != null) {
				monitor.worked(1);
			}
		}
		if(monitor != null) {
			monitor.worked(1);
		}
		return file;
	}

	/**
	 * Replaces the extension of the element's resource, so Foo.java gives Foo.utd; without a
	 * resource it uses the package folder plus the element name. An existing file is returned
	 * without changes.
	 */
	public IFile createStateDiagramFile(IJavaElement java, IProgressMonitor monitor, IPath to, StateDiagramOptions options) {
		IProject project = java.getJavaProject().getProject();
		IWorkspaceRoot root = project.getWorkspace().getRoot();
		IPath files = null;
		if(to == null) {
			IResource res = java.getResource();
			if(res == null) {
				files = java.getAncestor(IJavaElement.PACKAGE_FRAGMENT).getResource().getFullPath();
				files = files.append(JavaModelHelper.getElementName(java));
			}
			else {
				files = res.getFullPath();
			}
			to = files.removeFileExtension().addFileExtension("utd");
		}
		IFile file = root.getFile(to);
		if(!file.exists()) {
			StateDiagramEditModel dia = createStateDiagramEditModel(project, options);
			// The new state machine is named after the file and gets a single region called
			// "Region". It is added to the package that matches the file, and the diagram refers
			// to it by name only.
			Package pkg = UMLModelCore.getPackageForFile(project, file);
			IPath path = file.getProjectRelativePath();
			IPath name = path.removeFileExtension();
			// Takes the last segment of the project-relative path without its extension;
			// src/a/Foo.utd gives "Foo".
			String label = name.segment(name.segmentCount() - 1);
			StateMachine machine = UMLFactory.eINSTANCE.createStateMachine();
			machine.setName(label);
			Region region = UMLFactory.eINSTANCE.createRegion();
			region.setName("Region");
			machine.getRegions().add(region);
			pkg.getPackagedElements().add(machine);
			dia.setStateMachineName(machine.getName());
			DiagramDelegate c = (DiagramDelegate)domainFactory.getDelegateModelFactory().createSchemaDelegate(dia, null, java.getJavaProject().getProject());
			file = createDiagramResource(dia, c, file, options, monitor);
		}
		if(monitor != null) {
			monitor.worked(1);
		}
		return file;
	}

	/**
	 * Collaboration diagrams use domain key "e" and extension "uld"; sequence diagrams below use
	 * "b" and "usd".
	 */
	public IFile createCollaborationDiagramFile(IMethod jmethod, IProgressMonitor monitor, IFile file, CollaborationDiagramOptions options) {
		return createOperationDiagramFile(jmethod, monitor, file, options, "e", "uld");
	}

	public IFile createSequenceDiagramFile(IMethod jmethod, IProgressMonitor monitor, IFile file, SequenceDiagramOptions options) {
		return createOperationDiagramFile(jmethod, monitor, file, options, "b", "usd");
	}

	/**
	 * A non-nested diagram returns early when its package has a real name (not "." and not
	 * starting with "/") or when isModified3 holds; a nested diagram turns on package display
	 * instead. Any diagram with explicitly chosen elements also returns early, as does one that
	 * finds no Java packages.
	 */
	public void synchronizeDefaultClassDiagram(ClassDiagramEditModel dia, IProject project) {
		Package pkg = (Package)dia.getRepresentedElement();
		ClassDiagramOptions options = dia.getOptions();
		if(!options.isShowInherited()) {
			if((pkg != null && !pkg.getName().equals(".") && !pkg.getName().startsWith("/")) || dia.isModified3()) {
				return;
			}
		}
		else {	
			dia.getPreference().setShowPackages(true);
		}
		if(options != null && !options.getElements().isEmpty()) {
			return;
		}
		HashMap<String, IPackageFragment> fragments = new HashMap<String, IPackageFragment>();
		// A package name starting with "/" passes the rest of the name to collectPackagesNamed
		// with false; otherwise the method is called with true and an empty name.
		if(pkg != null && pkg.getName().startsWith("/")) {
			IJavaProject jp = JavaCore.create(project);
			JavaModelHelper.collectPackagesNamed(jp, false, fragments, pkg.getName().substring(1, pkg.getName().length()));
		}
		else {
			IJavaProject jp = JavaCore.create(project);
			JavaModelHelper.collectPackagesNamed(jp, true, fragments, "");
		}
		if(fragments.isEmpty()) {
			return;
		}
		// Maps each existing package node's represented element to the node, so packages already
		// on the diagram are not added twice.
		Hashtable<Object, Object> child = new Hashtable<Object, Object>();
		Iterator<?> ix = dia.getChildren().iterator();
		while(ix.hasNext()) {
			Object n = ix.next();
			if(n instanceof PackageEditModel) {
				Object currentPackage = ((PackageEditModel)n).getRepresentedElement();
				child.put(currentPackage, n);
			}
		}
		ix = child.values().iterator();
		//package models whose java package is no longer found
		while(ix.hasNext()) {
			Object n = ix.next();
			if(n instanceof PackageEditModel) {
				PackageEditModel pe = (PackageEditModel)n;
				Package pks = (Package)pe.getRepresentedElement();
				// Fragments are keyed by name and compared with the UML package name. Each
				// existing node whose name is missing from that set gets onActivate.
				if(!fragments.containsKey(pks.getName())) {
					pe.onActivate();
				}
			}
		}
		// Rebuilt on every call, before any nesting removes entries from it.
		packages = new ArrayList<Package>();
		Iterator<IPackageFragment> iy = fragments.values().iterator();
		//uml packages of all java packages
		while(iy.hasNext()) {
			IPackageFragment pack = iy.next();
			Package pkgx = UMLModelCore.getPackageForFragment(project, pack);
			packages.add(pkgx);
		}
		iy = fragments.values().iterator();
		while(iy.hasNext()) {
			IPackageFragment fragment = iy.next();
			// Empty Java packages are skipped, except named ones in a nested-packages diagram.
			if(JavaModelHelper.isEmptyPackage(fragment)) {
				if(options.isShowInherited() && !fragment.getElementName().equals("")) {
					// kept for the nested packages diagram
				}
				else
					continue;
			}
	
			Package pk = UMLModelCore.getPackageForFragment(project, fragment);
			if(!child.containsKey(pk)) {
				PackageEditModel pe = createPackageEditModel();
				PackageEditCommand command = new PackageEditCommand(pe, pk, project, dia.getDomainFactory());
				if(options.isShowInherited()) {
					// In nested mode, a package becomes a top-level node only if it is still in
					// packages and is owned directly by the diagram's package, or by a Model when
					// the diagram's package is ".". Its sub-packages are attached beneath it
					// before the node itself is attached and added.
					if(packages.contains(pk) 
						&& (pk.getOwner().equals(pkg) && !pkg.getName().equals(".")
							|| pk.getOwner() instanceof Model && pkg.getName().equals("."))) 
						{
						// Resetting here keeps the depth limit per top-level package instead of
						// letting it build up across siblings.
						nestingDepth = 1;
						addNestedPackageModels(dia, project, pk, pe, command, options);
						pe.attachDelegate(command, dia);
						dia.addChild(pe);
					}
				}
				else {
					// In the flat mode, every non-empty package that has no node yet is added
					// directly, with no nesting.
					pe.attachDelegate(command, dia);
					dia.addChild(pe);
				}
			}

		}
	}
	
	/**
	 * Walks the package contents depth first. Each sub-package within the depth limit gets its own
	 * edit model and command, attached to and added under the parent node before recursing into
	 * it.
	 */
	private void addNestedPackageModels(ClassDiagramEditModel dia, IProject project, Package pkg, PackageEditModel pe, PackageEditCommand parentCommand, 
			ClassDiagramOptions options) {
		for (Iterator<?> i = pkg.getPackagedElements().iterator(); i.hasNext();) {
			PackageableElement child = (PackageableElement) i.next();
			if (child instanceof Package && nestingDepth < options.getCompartmentHeight()) {
				nestingDepth++;
				Package childPackage = (Package) child;
				PackageEditModel childPE = createPackageEditModel();
				PackageEditCommand childCommand = new PackageEditCommand(childPE, childPackage, project, dia.getDomainFactory());
				childPE.attachDelegate(childCommand, pe);				
				pe.addChild(childPE);
				addNestedPackageModels(dia, project, childPackage, childPE, childCommand, options);
				// Removed after recursion, so a nested package is not also placed at the top level
				// later in synchronizeDefaultClassDiagram.
				packages.remove(childPackage);				
				nestingDepth--;
			}
		}
	}
	
	/**
	 * Chooses the root package (the jar's package, the project root, or a package created for the
	 * fragment) and attaches a ClassDiagramOpener from the factory registered under "uml2-1.0" and
	 * "a". It rebuilds the model and puts the diagram into an EMF resource. The result is either
	 * the saved workspace file or an in-memory file that replaces it as the return value.
	 */
	public IFile saveClassDiagram(IFile file, IJavaElement java, IProgressMonitor monitor, ClassDiagramOptions options) throws CoreException, IOException {
		String packageLabel = UMLResources.getString(318);
		String notation = "uml2-1.0";
		IProject project = file.getProject();
		IPackageFragment packageFragment = null;
		EList<String> hidden = new BasicEList<String>();
		switch(java.getElementType()) {
			case IJavaElement.PACKAGE_FRAGMENT: 
				packageFragment = (IPackageFragment)java;
				break;
			// For a type diagram, the type's key goes into the hidden element list. For other
			// elements the list is empty, so options keep their existing hidden elements.
			case IJavaElement.TYPE:
				IType type = (IType)java;
				packageFragment = type.getPackageFragment();
				hidden.add(PointsFactory.getUMLModelServicePoints().javaElementKey(type));
				break;
		}
		if(!hidden.isEmpty()) {
			options.setHiddenElements(hidden);
		}
		ClassDiagramEditModel dia = createClassDiagramEditModel(project, options);
		String extension = "." + file.getFileExtension();
		Package rootPackage = null;
		if(java instanceof JarPackageFragmentRoot) {
			rootPackage = UMLModelCore.getPackageForJar(project, (JarPackageFragmentRoot)java);
		}
		else {
			// packageFragment is null here only for elements that are neither packages nor types,
			// which then use the project's root package.
			rootPackage = packageFragment == null ? UMLModelCore.getRootPackage(project) : UMLModelCore.createPackage(project, packageLabel, packageFragment);
		}
		if(rootPackage.getName() == null) {
			rootPackage.setName(packageFragment.getElementName());
		}
		dia.setNote2(notation);
		IDomainFactory factory = DomainFactoryRegister.get(notation, "a");			
		ClassDiagramOpener opener = new ClassDiagramOpener(dia, rootPackage, project, factory);
		dia.attachDelegate(opener, null);
		// The model is rebuilt before the diagram resource is loaded and saved.
		UMLModelCore.rebuildModel(project, monitor);
		
		// The workspace full path is turned into a platform:/resource URI, so EMF resolves it
		// through the workspace.
		URI uri = URI.createURI("platform:/resource" + file.getFullPath());
		XMLResource resource = (XMLResource)UMLModelHelper.loadResource(uri);
		resource.getContents().add(dia);
		resource.setEncoding(UMLPreferences.getDiagramEncoding());
		// Saves to disk with USER_SAVE when stereotypes are shown or when the feature check on
		// KernelBridge returns false. Otherwise the resource is serialized to bytes and stored in
		// a MemoryFile with the same parent and name.
		if(options.isShowStereotypes() || !HiddenLicenseManager.isFeatureEnable(KernelBridge.INSTANCE, 21, false)) {
			options.setSaveOption(DiagramSaveOption.USER_SAVE);
			resource.save(Collections.EMPTY_MAP);
		}
		else {
			MemoryFile vfile = new MemoryFile(file.getParent(), file.getName());
			// IN_MEMORY is set only when canCreateDiagram refuses the project; the bytes still go
			// into the MemoryFile either way.
			if(!HiddenLicenseManager.canCreateDiagram(KernelBridge.INSTANCE, file.getProject())) { 
				options.setSaveOption(DiagramSaveOption.IN_MEMORY);
			}
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			options.setFontSize(4);
			resource.save(os, Collections.EMPTY_MAP);
			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			vfile.setContents(is, true, false, monitor);
			file = vfile;
		}
		return file;
	}

	/**
	 * Unloads the project's UML model once diagram loading is finished; startDiagramLoad below
	 * suspends it before loading starts.
	 */
	@Override
	public void endDiagramLoad(IProject project) {
		UMLModelCore.unloadModel(project);
	}

	@Override
	public void startDiagramLoad(IProject project) {
		UMLModelCore.suspendModel(project);		
	}
	
	/**
	 * Returns the text after the last dot: "a.b.C" gives "C", and a name without a dot comes back
	 * unchanged.
	 */
	private String getSimpleName(String fileName) {
		int index = fileName.lastIndexOf(".");
		if(index != -1) {
			fileName = fileName.substring(index + 1, fileName.length());
		}
		return fileName;
	}
	
	/**
	 * When file is null, the name is built from enclosing types, method name and simple parameter
	 * types. Foo(int, String) in Outer.Inner in /p/src/a/Outer.java gives
	 * /p/src/a/Outer.Inner.foo(int,String).usd. An existing file is returned without changes.
	 */
	private IFile createOperationDiagramFile(IMethod jmethod, IProgressMonitor monitor, IFile file, DiagramOptions options, String domainKey, String fileExtension) {
		IProject project = null;
		if(file == null) {
			IResource fOperation = null;
			IPath path = null;
			// A JavaModelException leaves fOperation null, which sends the method to the
			// package-folder path below.
			try {
				fOperation = jmethod.getCorrespondingResource();
			} 
			catch (JavaModelException e) {
			}
			if(fOperation == null) {
				try {
					IPackageFragmentRoot[] fx = jmethod.getJavaProject().getPackageFragmentRoots();
					IPackageFragmentRoot f = null;
					for(int n = 0; n < fx.length; n++) {
						IType type = (IType)jmethod.getParent();
						IJavaElement parent = type.getPackageFragment().getParent();
						// A binary type in a non-external jar uses the root with the same name as
						// that jar. A source type uses the first source root.
						if((type instanceof BinaryType && parent instanceof JarPackageFragmentRoot && !((JarPackageFragmentRoot)parent).isExternal()
								&& fx[n].getElementName().equals(((JarPackageFragmentRoot)parent).getElementName()))
								|| type instanceof SourceType && fx[n].getKind() == IPackageFragmentRoot.K_SOURCE) {
							f = fx[n];
							break;
						}
					}
					String pname = ((IType)jmethod.getParent()).getPackageFragment().getElementName();
					IPackageFragment p = f.getPackageFragment(pname);
					if(p == null || !p.exists()) {
						p = f.createPackageFragment(pname, true, monitor);
					}
					// Packages inside a jar use getResource; others use getCorrespondingResource.
					if(p.getParent() instanceof JarPackageFragmentRoot) {
						fOperation = p.getResource();
					}
					else {
						fOperation = p.getCorrespondingResource();
					}
				} 
				catch (Exception e) {
				}		
				path = fOperation.getFullPath();		
			}
			else {
				path = fOperation.getFullPath();
				// The compilation unit path loses its extension and file name, leaving its folder.
				path = path.removeFileExtension();
				path = path.removeLastSegments(1);
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append(jmethod.getElementName());
			buffer.append("(");
			String[] params = jmethod.getParameterTypes();
			for (int n = 0; n < params.length; n++) {
				String param = params[n];
				try {
					// Turns a signature such as "QString;" or "Ljava.lang.String;" into "String".
					// If conversion throws, the raw signature is kept.
					param = org.eclipse.jdt.core.Signature.getSimpleName(org.eclipse.jdt.core.Signature.toString(param));
				} 
				catch (Exception e) {
				}
				buffer.append(param);
				if(n < params.length - 1) {
					buffer.append(",");
				}
			}
			buffer.append(")");
			IJavaElement parent = jmethod.getParent();
			String label = "";
			// Climbs from the method's type through enclosing types up to the compilation unit or
			// class file, so label becomes ".Outer.Inner" before its leading dot is cut.
			while (parent.getElementType() != IJavaElement.COMPILATION_UNIT && parent.getElementType() != IJavaElement.CLASS_FILE) { 
				label = '.' + parent.getElementName() + label;
				parent = parent.getParent();
			}
			path = path.removeFileExtension().append(label.substring(1)).addFileExtension(buffer.toString());
			path = path.addFileExtension(fileExtension);
			project = jmethod.getJavaProject().getProject();
			file = project.getWorkspace().getRoot().getFile(path);
		}
		else {
			project = file.getProject();			
		}
		if(!file.exists()) {
			Operation operation = null;
			if(jmethod != null) {
				// operation stays null when jmethod is null, and the delegate is then created
				// without an operation.
				Classifier classifier = UMLModelCore.findClassifierOf(project, (IType)jmethod.getParent());
				UMLModelCore.getSuperClassifier(project, classifier);
				operation = UMLModelHelper.findOperation(classifier, jmethod, (IType)jmethod.getParent());
			}
			DiagramEditModel dia = null;			
			DiagramDelegate opener = null;
			IDomainFactory factory = DomainFactoryRegister.get("uml2-1.0", domainKey);			
			// Key "b" builds a sequence diagram with UML2DelegateSequenceDiagram, and "e" a
			// collaboration diagram with DiagramOpener. Any other key returns null without writing
			// a file or advancing the monitor.
			if(domainKey == "b") {
				dia = createSequenceDiagramEditModel(project, (SequenceDiagramOptions)options);
				opener = new UML2DelegateSequenceDiagram((SequenceDiagramEditModel)dia, operation, project, factory);
			}
			else if(domainKey == "e") {
				dia = createCollaborationDiagramEditModel(project, (CollaborationDiagramOptions)options);
				opener = new DiagramOpener((CollaborationDiagramEditModel)dia, operation, project, factory);
			}
			else {
				return null;
			}			
			file = createDiagramResource(dia, opener, file, options, monitor);
		}
		if(monitor != null) {
			monitor.worked(1);
		}
		return file;
	}

	/**
	 * Sequence return models come straight from the shared EditmodelFactory singleton.
	 */
	public SequenceReturnEditModel createSequenceReturnEditModel() {
		return EditmodelFactory.INSTANCE.createSequenceReturn();
	}	
}
