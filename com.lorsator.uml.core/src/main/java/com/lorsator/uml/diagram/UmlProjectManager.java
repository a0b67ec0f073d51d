/*
 * Keeps the UML models of one workspace project in a single EMF resource set and answers explorer
 * tree and lookup requests against it. loadModels fills the set from every .uml file the context
 * handle finds, and only on first use. The other readers and the reload, remove and load
 * operations act on that set. Two package indexes, one flat and one hierarchical, are built lazily
 * from the set. Each change to the set must call resetCaches so neither index keeps stale
 * packages. Diagram files are matched to model elements by loading each one briefly and unloading
 * it again.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.ISchemaBridge;
import com.pelteno.emf.model.EMFModelHelper;
import com.pelteno.explorer.IModelContentSelector;
import com.pelteno.explorer.IProjectContextHandle;
import com.pelteno.explorer.IProjectModelManager;
import com.pelteno.explorer.model.INodeElement;
import com.pelteno.explorer.model.ISubNodeElement;
import com.pelteno.explorer.model.Modelfactory;
import com.pelteno.uml2.model.UMLModelHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Callers such as findPackage, getResource and getPackageNames call loadModels first, so they work
 * on a fresh manager. reloadResource, uploadResource and reloadAllResources return at once while
 * nothing has been loaded.
 */
public class UmlProjectManager implements IProjectModelManager {

	/**
	 * Null means the models are not loaded; reloadAllResources sets it back to null to force
	 * loadModels to build a new set.
	 */
	private ResourceSet resourceSet;

	
	private PackageManager flatManager = new PackageFlatManager();
	private PackageManager hierarchyManager = new PackageHierachyManager();
	/**
	 * The manager last chosen by getPackageManager; findPackage uses it, so lookups follow the
	 * filter of the latest tree request and start in flat mode.
	 */
	private PackageManager currentManager = flatManager;
	public IProjectContextHandle contextHandle;
	
	public UmlProjectManager(IProjectContextHandle contextHandle) {		
		this.contextHandle = contextHandle;	
	}
	
	
	/**
	 * Filled lazily by the first isIgnoredType call with the Property and Operation interfaces.
	 */
	public static HashSet ignoredTypes = null;
	
	/**
	 * Choosing a manager also records it in currentManager, which findPackage reads later.
	 */
	public PackageManager getPackageManager(IModelContentSelector filter) {
		currentManager = filter.isFlatPackages() ? flatManager : hierarchyManager;
		return currentManager;
	}

	
	
	/**
	 * Tests the class itself, then its superclass chain and then its direct interfaces, each
	 * recursively. The interface walk is what matters here, because getSubNodeChildren passes a
	 * runtime implementation class, which matches only through the UML interface it implements.
	 */
	public static boolean isIgnoredType(Class clazz) {
		
		if(ignoredTypes==null) {
				
			ignoredTypes = new HashSet();
			ignoredTypes.add(Property.class);
			ignoredTypes.add(Operation.class);
			
		}
		
		
		
		if(ignoredTypes.contains(clazz)) return true;
		
		//test superclass
		Class sc = clazz.getSuperclass();
		if(sc!=null) {			
			if(isIgnoredType(sc)) return true;
		}
		
		
		Class[] ifaces = clazz.getInterfaces();
		
		//test interfaces
		for(int i=0; i<ifaces.length; i++) {
			Class iface = ifaces[i];
			if(isIgnoredType(iface)) return true;
		}
		
		return false;
		
	}
	
	
	/**
	 * Makes sure the models are loaded, then asks the context handle to ensure the project profile
	 * application on every resource currently in the set.
	 */
	public void applyProfiles() {
		
		this.loadModels();
		
		
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			String uri = resource.getURI().toString();
			
			if(uri.startsWith(getBridge().getSystem().getWorkspaceResourceURL())) {
			}
			
			
			contextHandle.ensureProjectProfileApplication(resource);
		}
		

	}
	
	public IProject getProject() {
		return contextHandle.getProject();
	}
	
	
	
	
	
	/**
	 * Loads first so the lookup searches the project's models rather than a null set.
	 */
	public Element findCorrespondingObject(Element object) {
		loadModels();
		return UMLModelHelper.findCorrespondingObject(object, resourceSet);					
	}
	
	/**
	 * Reloads the one resource whose URI equals the file's, and does nothing if models were never
	 * loaded or no resource matches.
	 */
	public void reloadResource(IFile file) {
		
		if(resourceSet==null) return;
		
		// The URI is built as platform prefix plus full path, the same form loadModels uses; any
		// other form would never match a loaded resource.
		String searchedNamedURI = getBridge().getSystem().getPlatformResource() +file.getFullPath().toString();
		
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			if(searchedNamedURI.equals(resource.getURI().toString())) {
				// Unloading before load makes the resource read its content again from its own URI
				// instead of keeping the old objects.
				resource.unload();
				try {
					resource.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					getBridge().handle(e);					
					e.printStackTrace();
				}				
				// Package objects were replaced, so both indexes must be rebuilt on next use.
				this.resetCaches();
				return;
			}
		}
	}
	
	/**
	 * Unloads the matching resource and also takes it out of the set, so a later createResource
	 * for the same URI starts from scratch; both indexes are invalidated.
	 */
	public void uploadResource(IFile file) {
		if(resourceSet==null) return;
		
		String searchedNamedURI = getBridge().getSystem().getPlatformResource() +file.getFullPath().toString();
		
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			if(searchedNamedURI.equals(resource.getURI().toString())) {
				resource.unload();
				resourceSet.getResources().remove(resource);				
				this.resetCaches();
				return;
			}
		}
	}
	
	
	/**
	 * Removes any old copy of the file's resource first so it is not held twice, makes sure the
	 * set exists, then reads the file through a stream into a new resource.
	 */
	public void loadResource(IFile file, boolean ensureProfileApplication) {
		uploadResource(file);
		
	
		loadModels();
		
		
		
		String fileResourceURI = getBridge().getSystem().getPlatformResource() +file.getFullPath().toString();
		
		try {
			InputStream is = file.getContents();
			URI uri = URI.createURI(fileResourceURI);
			Resource modelResource = UMLModelHelper.createResource(resourceSet, uri);
							
			modelResource.load(is, Collections.EMPTY_MAP);
			
			// Profile application is applied to this resource only when the caller asks for it.
			if(ensureProfileApplication) {
				contextHandle.ensureProjectProfileApplication(modelResource);
			}
			
			// Not reached when loading throws, so the indexes are only invalidated after a
			// successful load.
			this.resetCaches();
		
		} catch (Exception e) {
			e.printStackTrace();			
		}		
	}
	
	
	/**
	 * The flag is passed on as the resource set's load-on-demand argument.
	 */
	public Resource getResource(URI uri, boolean fullyDemanded) {
		loadModels();
		return resourceSet.getResource(uri, fullyDemanded);
	}	
	
	
	
	/**
	 * Does nothing before the first load; otherwise it drops every resource, invalidates the
	 * indexes so none point at old packages, and loads everything again.
	 */
	public void reloadAllResources() {
		if(resourceSet==null) return;
		resourceSet = null;
		
		resetCaches();		
		loadModels();		
	}	
	
	
	/**
	 * Invalidates both managers, not just the current one, because the next filter may pick
	 * either.
	 */
	public void resetCaches() {
		flatManager.invalidate();	
		hierarchyManager.invalidate();
	}	
		
	
	/**
	 * Element types 0 and 1 are expanded; type 2 and any other value yield no children.
	 */
	public INodeElement[] getChildren(INodeElement element, IModelContentSelector filter) {
		switch (element.getElementType()) {
		
		case 0:			
			return getElementChildren(element, filter);
		
		
		
		case 1:
			return getSubNodeChildren((ISubNodeElement) element, filter);
			
		case 2:
			return INodeElement.EMPTY_ARRAY;
		
			
		}		
		return INodeElement.EMPTY_ARRAY;
	}
	
	
	/**
	 * Property and Operation elements are treated as leaves and return no children.
	 */
	public INodeElement[] getSubNodeChildren(ISubNodeElement element, IModelContentSelector filter) {
		if(element.getElementType()==1) {
			EObject model = (EObject) element.getModel();
			
			if(isIgnoredType(model.getClass())) return INodeElement.EMPTY_ARRAY;
			
			
			return getModelChildren(element, model, filter);
		}
		return INodeElement.EMPTY_ARRAY;
	}
	
	
	
	
	/**
	 * Returns a new list of the NamedElement entries in iteration order; the source collection is
	 * not changed.
	 */
	public Collection filterNamedElements(Collection source) {
		Collection result = new ArrayList();
		
		Iterator it = source.iterator();
		while(it.hasNext()) {
			Object next = it.next();
			if(next instanceof NamedElement) {
				result.add(next);
			}			
		}
		
		
		
		return result;
	}
	
	/**
	 * The top level lists every indexed package in flat mode but only root packages in hierarchy
	 * mode, plus profiles when the filter shows them.
	 */
	public INodeElement[] getElementChildren(INodeElement element, IModelContentSelector filter) {				
		loadModels();
		
		PackageManager pm = getPackageManager(filter);
		Collection packages = pm.getAllPackages(filter.isShowProfiles());
		
		return createElements(element, packages);		
	}
		
	
	
	
	
		
	
	
	/**
	 * Keys are the context handle's complete package names, so the argument must use that form.
	 */
	public org.eclipse.uml2.uml.Package findPackage(String qualifiedPackageName) {		
		loadModels();
		PackageManager pm = currentManager;
		return pm.findPackage(qualifiedPackageName);
	}

	
	/**
	 * Compares the cheap simple name first and computes the full qualified name only on a match;
	 * for "a.b.Foo" the simple name is "Foo", and a name without dots is used whole. The first
	 * match in iteration order is returned, and null when there is none.
	 */
	public Classifier findClassifier(String qualifiedName) {
		
		
		String name = qualifiedName;
		int idx = qualifiedName.lastIndexOf('.');
		if(idx!=-1) name = qualifiedName.substring(idx+1);
		
		
		TreeIterator it = resourceSet.getAllContents();
		while(it.hasNext()) {
			Object next = it.next();
			
			if(next instanceof Namespace) {
				if(next instanceof Classifier) {
					Classifier clsf = (Classifier) next;
					if(name.equals(clsf.getName())) {
						String clpkg = UMLModelHelper.getUMLFullQualifiedName(clsf);
						if(clpkg.equals(qualifiedName)) {
							return clsf;
						}
					}
				}
				
			}
			else {
				// Objects that are not namespaces cannot contain classifiers, so their subtrees
				// are skipped; resources are kept so their root objects are visited.
				if(!(next instanceof Resource)) {
					it.prune();
				}
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Tries each direct package child of pckg with the whole dotted name and returns the first
	 * non-null match.
	 */
	public org.eclipse.uml2.uml.Package findPackageIn(EObject pckg, String name) {
		Iterator it = pckg.eContents().iterator();
		while(it.hasNext()) {
			Object next = it.next();
			if(next instanceof org.eclipse.uml2.uml.Package) {
				org.eclipse.uml2.uml.Package pckgToTest = findNestedPackage((org.eclipse.uml2.uml.Package) next, name);
				if(pckgToTest!=null) return pckgToTest;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Splits at the first dot, checks the head against this package's name and searches the rest
	 * among its direct children. For "a.b.c" on package "a" it calls findPackageIn(a, "b.c"),
	 * which reaches child "b" and then "c".
	 */
	public org.eclipse.uml2.uml.Package findNestedPackage(org.eclipse.uml2.uml.Package pckg, String name) {
		String suffix = null;
		
		int idx = name.indexOf(".");
		if(idx!=-1) {
			suffix = name.substring(idx+1);
			name = name.substring(0, idx);
		}
		
		if(!name.equals(pckg.getName())) {
			return null;
		}
		
		
		
		if(suffix==null) return pckg;
		
		return findPackageIn(pckg, suffix);		
	}
	
	
	/**
	 * Only objects whose metaclass is exactly Package are added, so models and profiles are left
	 * out; later entries with the same qualified name overwrite earlier ones in the caller's map.
	 */
	public void collectPackagesByName(HashMap result) {
		EClass metaClass = UMLPackage.eINSTANCE.getPackage();
		TreeIterator it = resourceSet.getAllContents();		
		while (it.hasNext()) {
			EObject next = (EObject) it.next();

			if (next instanceof Namespace) {				
				if (next.eClass() == metaClass) {
					String qname = UMLModelHelper.getUMLFullQualifiedName((NamedElement) next);
					result.put(qname, next);
				}
			}
			else {
				if (!(next instanceof Resource)) {
					it.prune();
				}
			}
		}					
	}
	
	
	/**
	 * Looks only at root objects. Profile is tested before Model and Model before Package, because
	 * both are Package subtypes and would otherwise fall into the wrong branch. The HashSet merges
	 * duplicate names.
	 */
	public Collection getPackageNames() {
		loadModels();
		
		
		Collection result = new HashSet();
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			
			Iterator it2 = resource.getContents().iterator();
			while(it2.hasNext()) {
				Object element = it2.next();
				
				if(element instanceof Profile) continue;
				
				if(element instanceof Model) {					
					collectPackageNames((Model) element, result);
				}	
				else if(element instanceof org.eclipse.uml2.uml.Package) {
					result.add(((org.eclipse.uml2.uml.Package) element).getName());
				}
				
			}	
		}		
		
		return result;
	}
	
	
	/**
	 * Only profiles that are root objects of a resource are counted; nested profiles are not
	 * found.
	 */
	public Collection getProfileNames() {
		loadModels();		
		Collection result = new HashSet();
		
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			
			Iterator it2 = resource.getContents().iterator();
			while(it2.hasNext()) {
				Object element = it2.next();
				if(element instanceof Profile) {
					result.add(((Profile) element).getName());
				}				
			}	
		}		
		return result;		
	}
	
	
	/**
	 * Same walk as getProfileNames but collects the profile objects instead of their names.
	 */
	public Collection getProfiles() {
		loadModels();		
		Collection result = new HashSet();
		
		
		Iterator it = resourceSet.getResources().iterator();
		while(it.hasNext()) {
			Resource resource = (Resource) it.next();
			
			Iterator it2 = resource.getContents().iterator();
			while(it2.hasNext()) {
				Object element = it2.next();
				if(element instanceof Profile) {
					result.add(element);
				}				
			}	
		}		
		return result;		
	}
	
	
	
	/**
	 * Lists direct members of the model container only, not subfolders; names keep their
	 * extension, and a CoreException leaves whatever was collected so far.
	 */
	public Collection getClassDiagramNames() {
		ArrayList result = new ArrayList();
		
		try {
			
			IResource[] elements = getModelContainer().members();
			
			for(int i=0; i<elements.length; i++) {
				
				IResource next = elements[i];
				
				if(next.getFileExtension()!=null && next.getFileExtension().equals(contextHandle.getClassDiagramExtension())) {						
					result.add(next.getName());	
				}					
			}
			
			
		} catch (CoreException e) {}
		
		return result;
	}
	
	

	
	
	/**
	 * The interaction's container must be a Collaboration, or the cast throws. With collaboration
	 * "Order", interaction "Pay" and ext ".seq", it tries "Order_Pay.seq", then "Order_Pay_1.seq",
	 * "Order_Pay_2.seq" and so on. The first free handle is returned without creating the file.
	 */
	public IFile getSequenceDiagramFile(Interaction interaction, String ext) {
		IPath location = getModelContainer().getFullPath();		
		
		Collaboration collaboration = (Collaboration) interaction.eContainer();
		
		String name = collaboration.getName() +"_" +interaction.getName();
		
		// ext is appended directly to the name, so it has to carry its own dot.
		IPath path = location.append(name +ext);
		IFile file = contextHandle.getFile(path.toString());

		if(file.exists()) {

			int i=0;
			do {
				i++;
				path = location.append(name +"_" +i +ext);		
				file = contextHandle.getFile(path.toString());			
			} while(file.exists());
		}		
		return file;
		
	}	
	
	
	/**
	 * Same free-name search as getSequenceDiagramFile, using the element's Java qualified name
	 * from the context handle as the base name.
	 */
	public IFile getNewDiagramFile(EObject model, String ext) {
		IPath location = getModelContainer().getFullPath();
		
		
		String name = getQualifiedName(model);
		
		
		IPath path = location.append(name +ext);
		IFile file = contextHandle.getFile(path.toString());

		if(file.exists()) {
			
			int i=0;
			do {
				i++;
				path = location.append(name +"_" +i +ext);		
				file = contextHandle.getFile(path.toString());			
			} while(file.exists());
		}		
		return file;
	}
	
	
	/**
	 * Picks a free name under the project's profile directory; neither that folder nor the file is
	 * created here.
	 */
	public IFile getProfileFile(EObject model, String ext) {
		IPath location = getProject().getFullPath().append(contextHandle.getProfileDir());
	
		String name = getQualifiedName(model);
		
		
		IPath path = location.append(name +ext);
		IFile file = contextHandle.getFile(path.toString());

		if(file.exists()) {
			
			int i=0;
			do {
				i++;
				path = location.append(name +"_" +i +ext);		
				file = contextHandle.getFile(path.toString());			
			} while(file.exists());
		}		
		return file;
	}
	
	public String getQualifiedName(EObject model) {
		return contextHandle.getJavaQualifiedName(model);
	}
	
	
	/**
	 * A null model directory means the project root. Otherwise a missing folder is created and the
	 * project refreshed one level deep. Creation errors are swallowed, so the returned folder may
	 * still not exist.
	 */
	public IContainer getModelContainer() {
		IProject project = getProject();
		String modelDirPath = contextHandle.getModelDir();
		if(modelDirPath==null) {
			return project;			
		}
		
		IFolder container = project.getFolder(modelDirPath);			
		if(!container.exists()) {
			try {
				container.create(true, true, null);
				project.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (CoreException e) {}
		}
		
		return container;
		
	}

	
	/**
	 * Collects direct children only, and since the test is instanceof, nested models and profiles
	 * are included as well.
	 */
	public void collectModelPackages(Model model, Collection result) {
		
		Iterator it = model.eContents().iterator();
		while(it.hasNext()) {
			Object next = it.next();					
			if(next instanceof org.eclipse.uml2.uml.Package) {					
				result.add(next);
			}
			
		}	
	}
	
	/**
	 * Always uses the hierarchy index, whatever the current mode, because the flat manager cannot
	 * resolve sub packages.
	 */
	public void collectSubPackages(org.eclipse.uml2.uml.Package pckg, Collection result) {
		this.hierarchyManager.collectSubPackages(pckg, result);
	}

	
	/**
	 * Adds the names of direct package children only; deeper packages are not visited.
	 */
	public void collectPackageNames(Model model, Collection result) {

		Iterator it = model.eContents().iterator();
		while(it.hasNext()) {
			Object next = it.next();					
			if(next instanceof org.eclipse.uml2.uml.Package) {					
				result.add(((org.eclipse.uml2.uml.Package)next).getName());
			}
			
		}			
	}
	
	
	/**
	 * Returns at once when a set already exists, so the expensive load happens only once until
	 * reloadAllResources clears it.
	 */
	public void loadModels() {
		
		if(resourceSet!=null) return;
		
		
		
		IProject project = getProject();
		// Refreshing first lets findAllFiles see .uml files changed outside the workspace.
		if(!project.isSynchronized(2)) {
			try {
				project.refreshLocal(IResource.DEPTH_INFINITE, contextHandle.getNullProgressMonitor());
			} catch (CoreException e) {}
		}
		

		
		resourceSet = EMFModelHelper.createResourceSet();
		
		
		Collection umlFiles = contextHandle.findAllFiles(new String[] {"uml"}, false);
		
		Iterator it2 = umlFiles.iterator();
		while(it2.hasNext()) {
			IFile file = (IFile) it2.next();		
			String fileResourceURI = getBridge().getSystem().getPlatformResource() +file.getFullPath().toString();
			
			try {
				InputStream is = file.getContents();
				URI uri = URI.createURI(fileResourceURI);
				Resource modelResource = UMLModelHelper.createResource(resourceSet, uri);				
				// A file that fails to load is printed and skipped; the remaining files still
				// load.
				modelResource.load(is, Collections.EMPTY_MAP);
								
			} catch (Exception e) {
				e.printStackTrace();			
			}			
		}		
	}
	
	

	/**
	 * The array is sized to the collection and filled in its iteration order. Workspace files
	 * become diagram nodes and every other object becomes a model node under the given parent.
	 */
	public INodeElement[] createElements(INodeElement element, Collection children) {						
		
		INodeElement[] result = new INodeElement[children.size()];
		
		int i=0;
		
		Iterator it = children.iterator();
		while(it.hasNext()) {
			Object next = it.next();
			
			if(next instanceof IFile) {
				result[i] = Modelfactory.createDiagramElement(getBridge(), getProject(), element, next);
			}
			else {
				result[i] = Modelfactory.createModelElement(getBridge(), getProject(), element, next);
			}
			i++;			
		}		
		
		return result;		
	}
	
	
	
	
	/**
	 * Children are named contents, then diagram files that point at this element, then nested
	 * packages when the element is exactly a Package.
	 */
	public INodeElement[] getModelChildren(INodeElement element, EObject model, IModelContentSelector filter) {						
		Collection children = new ArrayList();		
		
		EClass metaClass = UMLPackage.eINSTANCE.getPackage();
		
		
		Iterator it = model.eContents().iterator();
		while(it.hasNext()) {
			EObject next = (EObject) it.next();					
			// Plain packages are skipped here because the package manager supplies them below;
			// models and profiles still appear as ordinary children since their metaclass differs.
			if(next instanceof NamedElement && next.eClass()!=metaClass) {					
				children.add(next);
			}			
		}
		
		
		collectDiagramFiles(children, model);		
		
		
		// In flat mode getNestedPackages returns an empty list, so packages appear only at the top
		// level.
		if(model.eClass()==UMLPackage.eINSTANCE.getPackage()) {				
			PackageManager pm = getPackageManager(filter);
			Collection packages = pm.getNestedPackages((org.eclipse.uml2.uml.Package) model, filter.isShowProfiles());
			children.addAll(packages);
		}
		
		return createElements(element, children);	
	}	
	
	/**
	 * Loads every file with a model file extension into the shared set and maps the first root
	 * object through the schema bridge. The file is added when the result equals model. Files with
	 * empty contents are skipped.
	 */
	public void collectDiagramFiles(Collection children, EObject model) {
		
		
		
		Collection uriFiles = contextHandle.findAllFiles(contextHandle.getModelFileExtensions(), false);
		
		ISchemaBridge schemaHelper = getBridge().getSchema();
		
		
		Iterator it2 = uriFiles.iterator();
		while(it2.hasNext()) {
			IFile next = (IFile) it2.next();
			
			String modelUri = getBridge().getSystem().getPlatformResource() +next.getFullPath().toString(); 
			
			Resource resource = UMLModelHelper.getResource(resourceSet, URI.createURI(modelUri), true);
			EList contents = resource.getContents();
			
			if(!contents.isEmpty()) {
				Object mm = contents.get(0);
				Object mo = schemaHelper.getModelObject(mm);
				if(model.equals(mo)) {
					children.add(next);
				}
			}
			
			// Removing and unloading right away keeps diagram resources out of the set, so the
			// indexes and lookups see only UML models.
			resourceSet.getResources().remove(resource);
			resource.unload();			
			
		}
	}
	
/**
 * Uses the same temporary-load pattern as collectDiagramFiles.
 */
public Collection findAllOrphanDiagrams() {
		
		
		ISchemaBridge schemaHelper = getBridge().getSchema();
		Collection orphans = new ArrayList();
		
		Collection tmpFiles = contextHandle.findAllFiles(contextHandle.getModelFileExtensions(), false);
		
		Iterator it2 = tmpFiles.iterator();
		while(it2.hasNext()) {
			IFile next = (IFile) it2.next();			
			String modelUri = getBridge().getSystem().getPlatformResource() +next.getFullPath().toString(); 			
			Resource resource = UMLModelHelper.getResource(resourceSet, URI.createURI(modelUri), true);
			EList contents = resource.getContents();
			
			//model exists
			boolean orphan = true;
			
			if(!contents.isEmpty()) {
				Object to = contents.get(0);
				Object mo = schemaHelper.getModelObject(to);				
				// A diagram is kept only when isExists confirms its model object; empty files and
				// diagrams whose model is gone are counted as orphans.
				if(UMLModelHelper.isExists((EObject) mo, (EObject) to)) {					
					orphan = false;
				}				
			}
			
			if(orphan) {				
				orphans.add(next);
			}
			
			resourceSet.getResources().remove(resource);
			resource.unload();		
		}

		return orphans;
	}	
	

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	/**
	 * Replacing the set does not invalidate the indexes; call resetCaches if they were built from
	 * the old set.
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}
	
	public IBridge getBridge() {
		return contextHandle.getBridge();
	}
	
	
	
	
	
	/**
	 * Indexes project packages and profiles by complete name, built lazily on first query after
	 * invalidate. The flat subclass stores packages as map values and the hierarchy subclass
	 * stores PackageNode values.
	 */
	abstract class PackageManager {
		
		/**
		 * Null means the index has not been built yet; isIndexed tests only this map.
		 */
		public HashMap packagesByName = null;
		public HashMap profilesByName = null;
				
		
		public abstract void addPackage(org.eclipse.uml2.uml.Package pckg);
		public abstract void addProfile(org.eclipse.uml2.uml.Package pckg);		
		public abstract Collection getNestedPackages(org.eclipse.uml2.uml.Package pckg, boolean withProfile);
		
		
		public abstract void collectSubPackages(org.eclipse.uml2.uml.Package pckg, Collection result);
		
		public abstract Collection getAllPackages(boolean withProfile);
		public abstract org.eclipse.uml2.uml.Package findPackage(String qualifiedPackageName);
		
		
		public abstract Collection getPackages();
		
		
		/**
		 * Reuses the maps when they exist, otherwise creates both, then walks every resource in
		 * the set.
		 */
		public void rebuildIndex() {
			
			if(packagesByName==null) {
				packagesByName = new HashMap();
				profilesByName = new HashMap();				
			}
			else {
				packagesByName.clear();
				profilesByName.clear();
			}
			
			
			
			EClass metaClass = UMLPackage.eINSTANCE.getPackage();
			EClass profileClass = UMLPackage.eINSTANCE.getProfile();
			
			
			// Only resources whose URI starts with the platform prefix, "/" and the project name
			// are indexed, so models from other projects are left out.
			String defaultUri = getBridge().getSystem().getPlatformResource() + "/" +getProject().getName();
			
			
			TreeIterator it = resourceSet.getAllContents();		
			while (it.hasNext()) {
				Object next = it.next();

				if(next instanceof Resource) {
					
					//prune resources outside the project
					if(!((Resource)next).getURI().toString().startsWith(defaultUri)) {
						it.prune();
						continue;
					}
					
				}
				
				if (next instanceof org.eclipse.uml2.uml.Package) {
					org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) next;					
					
					// Only exact Package and Profile metaclasses are registered; a Model is not
					// added but is not pruned either, so packages inside it are still reached.
					if (pack.eClass() == metaClass) {
						
						addPackage(pack);
					}
					else if(pack.eClass()==profileClass) {
						addProfile(pack);
					}
					
				}
				else {
					// Non-package objects are pruned, so packages nested inside classifiers are
					// never indexed.
					if (!(next instanceof Resource)) {
						it.prune();
					}
				}		
			}
		}
		
		public boolean isIndexed() {
			if(packagesByName!=null) return true;
			return false;
		}
		
		public void ensureIndexed() {
			if(isIndexed()) return;
			rebuildIndex();
		}
		
		/**
		 * Clearing only packagesByName is enough, because rebuildIndex creates new maps for both
		 * when it is null.
		 */
		public void invalidate() {
			packagesByName=null;
		}

		
		
	}
	
	/**
	 * Keys complete names directly to packages; a second package with the same complete name
	 * replaces the first.
	 */
	class PackageFlatManager extends PackageManager {

		public void addPackage(org.eclipse.uml2.uml.Package pckg) {						
			String packName = contextHandle.getPackageCompleteName(pckg);
			packagesByName.put(packName, pckg);			
		}
		
		public void addProfile(org.eclipse.uml2.uml.Package pckg) {						
			String profName = contextHandle.getPackageCompleteName(pckg);
			profilesByName.put(profName, pckg);			
		}

		
		
		/**
		 * Flat mode has no nesting, so package nodes never show sub packages.
		 */
		public Collection getNestedPackages(org.eclipse.uml2.uml.Package pckg, boolean withProfile) {
			return Collections.EMPTY_LIST;
		}

		public void collectSubPackages(org.eclipse.uml2.uml.Package pckg,
				Collection result) {			
			
			
		}
		

		/**
		 * Without profiles this returns the map's live values view; with profiles it copies first
		 * so the index itself is not changed.
		 */
		public Collection getAllPackages(boolean withProfile) {
			ensureIndexed();
			
			Collection result = packagesByName.values();
			if(withProfile) {
				result = new ArrayList(result);
				result.addAll(profilesByName.values());
			}
			return result;
		}

		public org.eclipse.uml2.uml.Package findPackage(String qualifiedPackageName) {
			ensureIndexed();
			
			return (org.eclipse.uml2.uml.Package) packagesByName.get(qualifiedPackageName);
		}

		
		public Collection getPackages() {
			ensureIndexed();		
			return packagesByName.values();
		}
		
	}
	
	

	/**
	 * Maps complete names to PackageNode objects that link each package to its parent and
	 * children.
	 */
	class PackageHierachyManager extends PackageManager {

		public void addPackage(org.eclipse.uml2.uml.Package pckg) {						
			String packName = contextHandle.getPackageCompleteName(pckg);
			String delim = contextHandle.getModelSeparator();
			
			PackageNode.registerPackage(pckg, packName, delim, packagesByName);
		}
		
		
		public void addProfile(org.eclipse.uml2.uml.Package pckg) {						
			String packName = contextHandle.getPackageCompleteName(pckg);
			String delim = contextHandle.getModelSeparator();
			
			PackageNode.registerPackage(pckg, packName, delim, profilesByName);
		}

		
		/**
		 * The node's child list is copied before the profile children are added so the stored list
		 * stays unchanged.
		 */
		public Collection getNestedPackages(org.eclipse.uml2.uml.Package pckg, boolean withProfile) {
			ensureIndexed();
								
			Collection result = PackageNode.getChildPackagesOf(pckg, contextHandle.getPackageCompleteName(pckg),
					packagesByName);
			
			if(withProfile) {
				result = new ArrayList(result);
				result.addAll(PackageNode.getChildPackagesOf(pckg, contextHandle.getPackageCompleteName(pckg), profilesByName));
			}
			return result;			
		}
		
		/**
		 * Depth first: each child is added before its own descendants, found by looking up the
		 * child's complete name.
		 */
		public void collectSubPackages(org.eclipse.uml2.uml.Package pckg,
				Collection result) {			
			
			ensureIndexed();			
			
			String name = contextHandle.getPackageCompleteName(pckg);
			
			
			PackageNode node = (PackageNode) packagesByName.get(name);
			if(node==null) return;
			
			Collection pckgs =  node.getChildPackages();
			
			Iterator it = pckgs.iterator();
			while(it.hasNext()) {				
				org.eclipse.uml2.uml.Package cpckg = (org.eclipse.uml2.uml.Package) it.next();
				
				if(cpckg!=null) result.add(cpckg);				
				collectSubPackages(cpckg, result);
			}	
		}		
		
		/**
		 * Returns only nodes with no parent and a real package; profiles are added from their own
		 * tree when requested.
		 */
		public Collection getAllPackages(boolean withProfile) {
			ensureIndexed();
			
			Collection result = PackageNode.getRootPackages(packagesByName);
			
			if(withProfile) {
				result = new ArrayList(result);				
				result.addAll(PackageNode.getRootPackages(profilesByName));
			}
			
			return result;
		}

		/**
		 * Placeholder nodes have no package, so a name known only as a parent returns null.
		 */
		public org.eclipse.uml2.uml.Package findPackage(String qualifiedPackageName) {
			ensureIndexed();
			
			PackageNode node = (PackageNode) packagesByName.get(qualifiedPackageName);
			if(node!=null) return node.getPackage();			
			return null;
		}

		
		/**
		 * Placeholder nodes with no package are skipped.
		 */
		public Collection getPackages() {
			ensureIndexed();
			
			Collection result = new ArrayList();
			
			Iterator it = packagesByName.values().iterator();
			while(it.hasNext()) {
				PackageNode pn = (PackageNode) it.next();
				
				org.eclipse.uml2.uml.Package pckg = pn.getPackage();
				if(pckg!=null) result.add(pckg);				
			}
			
			return result;			
		}
		
	}
	
	/**
	 * A node can exist before its package is registered, as a placeholder created for a child's
	 * parent name; pkg stays null until then.
	 */
	static class PackageNode {
		
		public org.eclipse.uml2.uml.Package pkg;
		public PackageNode parentNode;
		
		
		/**
		 * Leaves share the immutable empty list; addChildPackage swaps in a real list before the
		 * first add, which would otherwise throw.
		 */
		public Collection childPackages = Collections.EMPTY_LIST;
		
		public void addChildPackage(org.eclipse.uml2.uml.Package pckg) {
			if(childPackages==Collections.EMPTY_LIST) childPackages = new ArrayList();
			childPackages.add(pckg);
		}
		
		
		
		public org.eclipse.uml2.uml.Package getPackage() {
			return pkg;
		}
		public void setPackage(org.eclipse.uml2.uml.Package pkg) {
			this.pkg = pkg;
		}
		public Collection getChildPackages() {
			return childPackages;
		}
		public PackageNode getParentNode() {
			return parentNode;
		}
		public void setParentNode(PackageNode parentNode) {
			this.parentNode = parentNode;
		}
		
		/**
		 * With delim "." and name "a.b.c", the parent name is "a.b". The node for "a.b.c" is
		 * created or filled. A placeholder for "a.b" is created when missing, and the package
		 * joins its child list. A name without the delimiter has no parent and becomes a root.
		 */
		public static void registerPackage(
					org.eclipse.uml2.uml.Package pckg,
					String packName, 
					String delim,				
					HashMap packagesByName) 
		{
			
			String parentPackageName = null;
			int idx = packName.lastIndexOf(delim);
			if(idx!=-1) {
				//package has a parent
				parentPackageName = packName.substring(0, idx);				
			}			
			
			
			PackageNode pckgNode = (PackageNode) packagesByName.get(packName);
			if(pckgNode==null) {
				pckgNode = new PackageNode();
				packagesByName.put(packName, pckgNode);
			}
			pckgNode.setPackage(pckg);			
			
			
			
			//package has a parent - ensure registered
			if(parentPackageName!=null) {
				
				PackageNode pckgParentNode = (PackageNode) packagesByName.get(parentPackageName);
				
				if(pckgParentNode==null) {					
					pckgParentNode = new PackageNode();					
					packagesByName.put(parentPackageName, pckgParentNode);
				}
				
				pckgParentNode.addChildPackage(pckg);
				pckgNode.setParentNode(pckgParentNode);
			}			
		}
		
		

		/**
		 * Returns the node's live child list, or an empty list when the name is not indexed.
		 */
		static public Collection getChildPackagesOf(org.eclipse.uml2.uml.Package pckg, String packageCompleteName, HashMap packagesByName) {
			
			
			PackageNode node = (PackageNode) packagesByName.get(packageCompleteName);
			if(node!=null) {									
				return node.getChildPackages();
			}			
			
			return Collections.EMPTY_LIST;
		}
		
		

		/**
		 * A root needs no parent and a real package, so parent placeholders never registered
		 * themselves are left out.
		 */
		static public Collection getRootPackages(HashMap packagesByName) {
			
			Collection result = new ArrayList();
			
			Iterator it = packagesByName.values().iterator();
			while(it.hasNext()) {
				PackageNode pn = (PackageNode) it.next();
				if(pn.getParentNode()==null) {
					
					if(pn.getPackage()!=null) {
						result.add(pn.getPackage());
					}
					
				}							
			}
			
			return result;
		}

		
	}
	
}
