/*
 * Reverse-engineers the compiled classes of one workspace project and rolls their class-level
 * dependencies up to package-to-package dependencies. Classes are loaded lazily: the first read of
 * the class map loads the whole project, while getPackageDependencies loads one package first.
 * Before loading, if workspace auto-building is off, the user is asked to turn it on and the
 * project gets a full build, so that class files exist. buildPackageDependencyMap then walks the
 * loaded classifiers and merges their stereotype tags for each pair of packages.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IDependency;
import com.pelteno.jre.JBcreFactory;
import com.pelteno.jre.JBcreReverseManager;
import com.pelteno.jre.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ProjectReverseManager extends JBcreReverseManager {
	
	
	
	public IProject project =	null;
	/**
	 * While true, getJBcreClassMap returns the inherited map unchanged, even when it is empty,
	 * instead of starting a project-wide load.
	 */
	public boolean loading = false;

	
	public ProjectReverseManager(IProject project) {
		// The inherited dependency settings are configured before the project is stored.
		setDependencyDefinition(new DependencyDefinitionSettings());
		
		this.project = project;
		setCaptureDependencyOnly(true);
		
	}

	
	
	/**
	 * Works in two passes: first a map from package to (target package to merged tag string), then
	 * a map from package to a List of IDependency built from those strings.
	 */
	public Map buildPackageDependencyMap() {
		
		// the <HashMap> stores the package dependencies
		// if the same package is found again, it appends the missing stereotype tag symbols
		HashMap packDepMap = new HashMap();
		
		Enumeration classNameEnum = getJBcreClassMap().keys();
		while (classNameEnum.hasMoreElements()) {
			
			String fromClassName = (String) classNameEnum.nextElement();
			IClassifier fromClassRef = (IClassifier) jBcreClassMap.get(fromClassName);
			
			String fromPackName = Utils.getParentName(fromClassName);
			// Classes whose parent name is not a package, by the inherited isPackage check, add no
			// entry at all.
			if (isPackage(fromPackName)) {
				
				HashMap depMap = (HashMap) packDepMap.get(fromPackName);  
				// The nested map is created before any dependency is checked, so a package whose
				// dependencies all fail the package check still ends with an empty list.
				if (depMap == null) {
					depMap = new HashMap();
					packDepMap.put(fromPackName, depMap);
				}
				
				IDependency[] deps = fromClassRef.getDependencies();
				for(int y=0;y < deps.length;y++) {
					
					String toClassName = deps[y].getDependantName();					
					
					String toPackName = Utils.getParentName(toClassName);
					if (isPackage(toPackName)) {
						
						String depTags = (String) depMap.get(toPackName);
						String newTags = deps[y].getStereotypeTags();  							
						// Tags are single characters and only those not yet present are appended;
						// for example, "ab" merged with "bc" gives "abc".
						if (depTags != null) {
											
							for(int z=0;z < newTags.length();z++) {
								char newTag = newTags.charAt(z);
								if (depTags.indexOf(newTag) == -1) {
									depTags += newTag;
								}
							}
							
						} else {
							depTags = newTags;
						}
						
						depMap.put(toPackName, depTags);							
					
					}					
					
				}
			}

		}
		
		
		// from the temp HashMap, create a map of Lists of dependencies using
		// the JBcre object model		
		HashMap packDepListMap = new HashMap();
		Iterator fromPackIt = packDepMap.keySet().iterator();
		while (fromPackIt.hasNext()) {
			
			String fromPackageName = (String) fromPackIt.next();
			HashMap packDepHashMap = (HashMap) packDepMap.get(fromPackageName);
			
			List depList = new ArrayList(packDepHashMap.size());    			
			Iterator depIt = packDepHashMap.keySet().iterator();
			while (depIt.hasNext()) {
					
				String toPackageName = (String) depIt.next();					
				String stereotypeTags = (String) packDepHashMap.get(toPackageName);
				
				// One dependency object is made for each target package, carrying the union of the
				// tags of every class-level dependency between the two packages.
				IDependency jBcreDep = JBcreFactory.createDependency(stereotypeTags, toPackageName);
				depList.add(jBcreDep);
			}		
			
			packDepListMap.put(fromPackageName, depList);
			
		}
		
		
		return packDepListMap;
		
	}
	
	
	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	public boolean getLoading() {
		return loading;
	}
	
	
	
	@Override
	public Hashtable getJBcreClassMap() {
		
		// Lazy load: an empty map triggers a full project load with a null monitor, unless a load
		// is already flagged as running.
		if (super.getJBcreClassMap().isEmpty() && (!loading)) {
			loadProjectClasses(UMLPlugin.NullProgressMonitor);
		}
		
		return super.getJBcreClassMap();
	}
		

	
	
	public Collection getPackageDependencies(String packageName,
											IProgressMonitor monitor) {
			
		// Only the named package's classes are loaded here, but the map is then built from every
		// class loaded so far, and the result is null if the package got no entry.
		loadPackageClasses(packageName, monitor);
			
		return (Collection)
			buildPackageDependencyMap().get(packageName);
	}

	
	public IProject getProject() {
		return project;
	}
	
	
		
	/**
	 * Appends one ClassFileBytes for each class file found; a fragment that does not exist adds
	 * nothing.
	 */
	public void collectClassFiles(IPackageFragment fragment, Vector files) throws JavaModelException {

		// ignore packages that do not exist
		if (!fragment.exists()) {
			return;
		}

		// search the class files of the compilation units
		ICompilationUnit[] units= fragment.getCompilationUnits();
		for(int i= 0; i < units.length; i++) {
			
			// getTypes returns only the top-level types of a unit.
			IType[] types = (units[i]).getTypes();
			
			for (int y=0;y < types.length; y++) {
				
				IType type = types[y];
				if (JavaModelHelper.isNamedJavaType(type)) {
					
					IClassFile classFile = UMLModelHelper.getClassFile(type);
					if (classFile != null) {
						IResource res = classFile.getResource();
						// Only class files whose workspace resource exists are taken, so sources
						// that were never compiled are skipped.
						if ((res != null) && (res.exists()) ) {
							files.addElement(new ClassFileBytes(classFile));
						}
					}
				}
				
			}
			
		}

		// for libraries, search class files
		if(fragment.getKind() == IPackageFragmentRoot.K_BINARY) {
			
			// Binary fragments contribute every class file, with no named-type filter.
			IClassFile[] classFiles = fragment.getClassFiles();
			for(int i= 0; i < classFiles.length; i++) {
				files.add(new ClassFileBytes(classFiles[i]));
			}
			
		}

	}
		
	
	
	public void loadProjectClasses(IProgressMonitor monitor) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// When auto-build is off, the user chooses whether to turn it on; if they decline, loading
		// goes on with whatever class files already exist.
		if (!workspace.isAutoBuilding()) {
				
			if ( MessageDialog.openQuestion( UMLPlugin.getShell(),
											UMLResources.getString(987),
											UMLResources.getString(988))
					) {
					
				// turn auto-building on and build the project
				IWorkspaceDescription description = workspace.getDescription();
				description.setAutoBuilding(true);
				ProgressMonitorDialog dialog =
								new ProgressMonitorDialog(UMLPlugin.getShell());
				
				try {
					
					dialog.open();
					workspace.setDescription(description);
					// A refresh runs first, so that the full build sees files changed outside the
					// workspace.
					if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
					    project.refreshLocal(IResource.DEPTH_INFINITE,
											dialog.getProgressMonitor());
					}
				    project.build(IncrementalProjectBuilder.FULL_BUILD, dialog.getProgressMonitor());
			
				} catch (CoreException e) {
					// A failed build is only printed, and loading still goes on.
					e.printStackTrace();
				} finally {
					// Closed in finally, so the progress dialog does not stay open after an
					// exception.
					dialog.close();
				}
			}
		}
		
		
		
		
		Vector files = new Vector();
		IJavaProject projectElement = JavaCore.create(project);

		IPackageFragment[] packages;
		try {

			packages= projectElement.getPackageFragments();
			for(int i= 0; i < packages.length; i++) {
				
				IPackageFragment fragment= packages[i];
				
				// Keeps source folders and jars inside the workspace; external jars are skipped.
				if ((fragment.getKind() == IPackageFragmentRoot.K_SOURCE)
								||	((fragment.getParent() instanceof JarPackageFragmentRoot)
											&& !((JarPackageFragmentRoot) fragment.getParent())
																.isExternal())
					) {
					collectClassFiles(fragment, files);
				}
				
			}

			IClassContentProvider[] cArray =
						new IClassContentProvider[files.size()];
			
			files.copyInto(cArray);
			// All collected class files go to the inherited loader in one call; an earlier
			// JavaModelException skips this call, so nothing is loaded.
			loadClassFiles(cArray, 
							Messages.getString(424),
							monitor);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	public void loadPackageClasses(String packageName,
									IProgressMonitor monitor) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (!workspace.isAutoBuilding()) {
				
			if ( MessageDialog.openQuestion( UMLPlugin.getShell(),
											UMLResources.getString(987),
											UMLResources.getString(988))
					) {
					
				// turn auto-building on and build the project
				IWorkspaceDescription description = workspace.getDescription();
				description.setAutoBuilding(true);
				ProgressMonitorDialog dialog =
								new ProgressMonitorDialog(UMLPlugin.getShell());
				
				try {
					
					dialog.open();
					workspace.setDescription(description);
					if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
					    project.refreshLocal(IResource.DEPTH_INFINITE,
											dialog.getProgressMonitor());
					}
				    project.build(IncrementalProjectBuilder.FULL_BUILD, dialog.getProgressMonitor());
			
				} catch (CoreException e) {
					e.printStackTrace();
				} finally {
					dialog.close();
				}
			}
		}
		
		
		
		
		Vector files = new Vector();
		IJavaProject projectElement = JavaCore.create(project);

		IPackageFragment[] packages;
		try {

			packages= projectElement.getPackageFragments();
			for(int i= 0; i < packages.length; i++) {
				
				IPackageFragment fragment= packages[i];
				
				// Same filter as loadProjectClasses plus an exact name match, so fragments with
				// that name in several roots are all collected.
				if ( fragment.getElementName().equals(packageName)
						&&
						(   (fragment.getKind() == IPackageFragmentRoot.K_SOURCE)
									||	((fragment.getParent() instanceof JarPackageFragmentRoot)
												&& !((JarPackageFragmentRoot) fragment.getParent()).isExternal())
						)
					) {
					collectClassFiles(fragment, files);
				}
				
			}

			IClassContentProvider[] cArray =
						new IClassContentProvider[files.size()];
			
			files.copyInto(cArray);
			loadClassFiles(cArray, 
							Messages.getString(424),
							monitor);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
	}	
	


	
}
