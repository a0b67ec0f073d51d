/*
 * Keeps each UML project's settings in a ProjectDescription stored in the project's .umlproject
 * file: library, source, profile and output folders, main project name, JDK target, and lists of
 * library and profile descriptions. Nearly every accessor goes through obtainProjectDescription,
 * which returns the description held in projectDescriptions or loads the file. When no usable file
 * exists, createDefaultDescription writes a new one preset with plugin profiles. Setters change
 * the shared in-memory description and call markDirty, which adds it to modifiedDescriptions until
 * saveProjectDescription writes its EMF resource. Recursive helpers walk referenced projects with
 * a seen-set, so cycles end, to gather or look up libraries and profiles.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.project.properties.PropertiesFactory;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.UMLStandardPlugin;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.uml2.uml.Profile;

/**
 * Manages the properties of a UML project.
 */
public class UMLProjectProperties
{
	public static final String STUDIO_NAME = "studio";

	public static final String ARCHITECT_NAME = "architect";

	/**
	 * The known descriptions.
	 */
	public static HashMap projectDescriptions = new HashMap();

	/**
	 * Contains all current modified descriptions.
	 */
	public static HashSet modifiedDescriptions = new HashSet();

	/**
	 * Matches by URI, not by id: the string form of the profile's resource URI is compared with
	 * each stored description's uri. The profile must belong to a resource, since eResource() is
	 * dereferenced directly.
	 */
	public static boolean hasProfile(IProject project, Profile profile)
	{
		String uri = profile.eResource().getURI().toString();
		Iterator i = getProfiles(project).iterator();
		while (i.hasNext())
		{
			ProfileDescription profileDescription = (ProfileDescription) i.next();
			if (profileDescription.getUri().equals(uri))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Like the other getters, the first call for a project may load the .umlproject file or write
	 * a default one.
	 */
	public static String getMainProjectName(IProject project)
	{
		return obtainProjectDescription(project, true).getMainProjectName();
	}

	/**
	 * Scans the library folder, whose path is read from the description and resolved relative to
	 * the project, for files ending in "library.uml". If that folder does not exist, an empty list
	 * is returned. Matching files are loaded through the shared model resource set.
	 */
	public static List getLibraryFiles(IProject project)
	{
		List result = new ArrayList();

		IResource libFolder = project.findMember(getLibraryFolder(project));
		if (libFolder != null)
		{
			ResourceSet rset = UMLModelCore.getResourceSet();
			collectLibraryResources(rset, libFolder, result);
		}
		return result;
	}

	/**
	 * The fresh set is shared through the recursion, so each project is visited once and each
	 * library id is kept once, with the first one found winning.
	 */
	public static List getAllLibraries(IProject project) throws CoreException
	{
		List result = new ArrayList();
		collectLibraries(project, result, new HashSet());
		return result;
	}

	/**
	 * Gets all profiles from the referenced projects.
	 * 
	 * @throws CoreException
	 *             Unable to parse project file or cannot access project information.
	 */
	public static List getAllProfiles(IProject project) throws CoreException
	{
		List result = new ArrayList();
		// The set both marks visited projects and records profile ids already taken, so a profile
		// id that also appears in a referenced project is reported once.
		collectProfiles(project, result, new HashSet());
		return result;
	}

	public static List getLibraries(IProject project)
	{
		return obtainProjectDescription(project, true).getLibraries();
	}

	public static void ignoreName(IProject project, String name)
	{
	}

	/**
	 * Same walk as getLibraryFiles, but over the profile folder, keeping files ending in
	 * "profile.uml"; getProfileFileList produces the same result.
	 */
	public static List getProfileFiles(IProject project)
	{
		List result = new ArrayList();

		IResource profileFolder = project.findMember(getProfileFolder(project));
		if (profileFolder != null)
		{
			ResourceSet rset = UMLModelCore.getResourceSet();
			collectProfileResources(rset, profileFolder, result);
		}
		return result;
	}

	/**
	 * The change lives only in the cached description until saveProjectDescription writes it to
	 * the file.
	 */
	public static void setJdkTarget(IProject project, JDKTarget target)
	{
		ProjectDescription pd = obtainProjectDescription(project, true);
		pd.setJDKTarget(target);
		markDirty(pd);
	}

	public static ProjectDescription getProjectDescription(IProject project)
	{
		return obtainProjectDescription(project, true);
	}

	/**
	 * Adds the given project to the set of referenced projects.
	 * 
	 * @param project
	 *            The project that will get the given project added to its list of referenced
	 *            projects.
	 * @param mainProjectInfo
	 *            The project that will be added to the list of referenced projects.
	 * @param monitor
	 *            The progress monitor to update during the modification.
	 */
	public static void addReferencedProject(
		IProject project, IProject mainProjectInfo, IProgressMonitor monitor)
	{
		// The Eclipse project description is a copy, so the new reference takes effect only
		// through setDescription. A project already referenced leaves the list untouched, and a
		// new one is appended after the existing references, keeping their order.
		try
		{
			IProjectDescription description = project.getDescription();
			IProject[] referencedProjects = description.getReferencedProjects();

			// verify if the project is already in the list
			//
			for (int i = 0; i < referencedProjects.length; i++)
			{
				if (referencedProjects[i].equals(mainProjectInfo))
				{
					return;
				}
			}

			IProject[] newReferenced = new IProject[referencedProjects.length + 1];
			System.arraycopy(referencedProjects, 0, newReferenced, 0, referencedProjects.length);
			newReferenced[referencedProjects.length] = mainProjectInfo;
			description.setReferencedProjects(newReferenced);
			project.setDescription(description, monitor);
		}
		catch (CoreException exception)
		{
			ExceptionHandler.handle(exception);
		}
	}

	/**
	 * Removes the project file if it exists. If the file was not deleted because it did
	 * not exist, does not generate a problem.
	 * 
	 * @param project
	 *            The project in which the file is to be removed.
	 */
	public static void removeProjectFile(IProject project, IProgressMonitor monitor)
	{
		// The member lookup goes through the workspace, so a file the workspace does not know
		// about is left alone. refreshLocal syncs this single file first, and delete uses force,
		// so a file out of sync with the file system is still removed. Failures are printed, not
		// thrown.
		IResource projectFile = project.findMember(".umlproject");
		if (projectFile != null && projectFile.exists())
		{
			try
			{
				projectFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
				projectFile.delete(true, monitor);
			}
			catch (CoreException ce)
			{
				ce.printStackTrace();
			}
		}
	}

	/**
	 * Forgets the project's description before the project is reversed again: the cached and
	 * unsaved description is dropped and the project file removed, so the next lookup starts from
	 * a new description.
	 */
	public static void resetProject(IProject project, IProgressMonitor monitor)
	{
		ProjectDescription description = getCachedDescription(project);
		if (description != null)
		{
			// The dirty mark must go before the cache entry, because getCachedDescription can only
			// find the description through the map entry removed next.
			modifiedDescriptions.remove(description);
		}
		projectDescriptions.remove(project);
		removeProjectFile(project, monitor);
	}

	/**
	 * Writes the project's description to the project file once the project has been reversed.
	 */
	public static void updateProject(IProject project, IProgressMonitor monitor)
		throws IOException, CoreException
	{
		saveProjectDescription(project, monitor);
	}

	public static String getLibraryFolder(IProject project)
	{
		return obtainProjectDescription(project, true).getLibraryFolder();
	}

	public static boolean isLibraryUsed(IProject project, LibraryDescription descr)
	{
		// Compares by library id across this project and every project it references, directly or
		// transitively.
		HashSet used = new HashSet();
		return isLibraryUsedIn(project, descr.getId(), used);
	}

	/**
	 * Verifies if a library name is already used.
	 */
	public static boolean isLibraryUsedIn(IProject project, String name, HashSet seenProjects)
	{
		// A project already visited contributes nothing, which ends cycles such as A referencing B
		// referencing A.
		if (seenProjects.contains(project))
		{
			return false;
		}

		seenProjects.add(project);
		// verif in current project libraries
		Iterator i = getLibraries(project).iterator();
		while (i.hasNext())
		{
			LibraryDescription ld = (LibraryDescription) i.next();
			if (ld.getId().equals(name))
			{
				return true;
			}
		}

		// check in referenced libraries
		try
		{
			// getReferencedProjects fails for a project that is closed or missing. The exception
			// is printed, the remaining references are skipped, and the search falls through to
			// false.
			IProject[] referenced = project.getReferencedProjects();
			for (int j = 0; j < referenced.length; j++)
			{
				if (isLibraryUsedIn(referenced[j], name, seenProjects))
				{
					return true;
				}
			}
		}
		catch (CoreException ce)
		{
			ce.printStackTrace();
		}
		return false;
	}

	public static boolean isProfileUsed(IProject project, ProfileDescription descr)
	{
		// Compares by profile id across this project and every project it references, directly or
		// transitively.
		HashSet used = new HashSet();
		return isProfileUsedIn(project, descr.getId(), used);
	}

	/**
	 * Verifies if a profile name is already used.
	 */
	public static boolean isProfileUsedIn(IProject project, String name, HashSet seenProjects)
	{
		// Same cycle guard as isLibraryUsedIn: a project seen earlier in this search returns false
		// at once.
		if (seenProjects.contains(project))
		{
			return false;
		}

		seenProjects.add(project);
		// verif in current project profiles
		Iterator i = getProfiles(project).iterator();
		while (i.hasNext())
		{
			ProfileDescription ld = (ProfileDescription) i.next();
			if (ld.getId().equals(name))
			{
				return true;
			}
		}

		// check in referenced projects
		try
		{
			// As in isLibraryUsedIn, a CoreException here ends the loop early and the method
			// returns false.
			IProject[] referenced = project.getReferencedProjects();
			for (int j = 0; j < referenced.length; j++)
			{
				if (isProfileUsedIn(referenced[j], name, seenProjects))
				{
					return true;
				}
			}
		}
		catch (CoreException ce)
		{
			ce.printStackTrace();
		}
		return false;
	}

	public static String getOutputFolder(IProject project)
	{
		return obtainProjectDescription(project, true).getOutputFolder();
	}

	public static String getProfileFolder(IProject project)
	{
		return obtainProjectDescription(project, true).getProfileFolder();
	}

	/**
	 * Gets the list of profiles. The return value is of type (EList<ProfileDescription>).
	 * 
	 * @param project
	 *            The project to retrieve the profiles from.
	 * @return The list of profiles.
	 */
	public static EList getProfileList(IProject project)
	{
		// Returns the description's live list, so additions or removals through it change the
		// cached description directly.
		return obtainProjectDescription(project, true).getProfiles();
	}

	public static List getProfiles(IProject project)
	{
		// Returns the same live list object as getProfileList, typed as a plain List.
		return obtainProjectDescription(project, true).getProfiles();
	}

	public static void setMainProject(IProject project, IProject mainProject)
	{
		ProjectDescription description = obtainProjectDescription(project, true);
		description.setMainProjectName(mainProject.getName());
		markDirty(description);
	}

	public static void setSourceFolder(IProject project, String sourceFolder)
	{
		ProjectDescription description = obtainProjectDescription(project, true);
		description.setSourceFolder(sourceFolder);
		markDirty(description);
	}

	public static IProject getMainProject(IProject project)
	{
		// Only the project name is stored; it is resolved against the workspace root on each call.
		String theMainProjectName = obtainProjectDescription(project, true).getMainProjectName();

		IResource resource = ResourcesPlugin.getWorkspace().getRoot()
			.findMember(theMainProjectName);

		// Returns null when no member has that name, or when the member found is not a project.
		if (resource != null && resource.getType() == IResource.PROJECT)
		{
			return (IProject) resource;
		}
		return null;
	}

	public static void setProfileFolder(IProject project, String profileDir)
	{
		ProjectDescription description = obtainProjectDescription(project, true);
		description.setProfileFolder(profileDir);
		markDirty(description);
	}

	public static void setLibraryFolder(IProject project, String libraryFolder)
	{
		ProjectDescription description = obtainProjectDescription(project, true);
		description.setLibraryFolder(libraryFolder);
		markDirty(description);
	}

	public static void addProfileDescription(IProject project, ProfileDescription description)
	{
		// The description is added to the live profile list and then marked dirty, so it is
		// written on the next save.
		ProjectDescription projectDescription = obtainProjectDescription(project, true);
		projectDescription.getProfiles().add(description);
		markDirty(projectDescription);
	}

	public static void addLibrary(IProject project, LibraryDescription description)
	{
		ProjectDescription projectDescription = obtainProjectDescription(project, true);
		projectDescription.getLibraries().add(description);
		markDirty(projectDescription);
	}

	public static boolean addProfile(
		IProject project, Profile profile, LibraryKind libKind, String profileDir, boolean alert)
	{
		// The existing profiles are passed along so createProfileDescription can refuse an id
		// already present. With fileName null, the URI's string form is the id that gets checked.
		ProjectDescription d = obtainProjectDescription(project, true);
		/* Collection used to store the current list of profiles */
		Collection alreadyExisting = getProfiles(project);
		URI loc = profile.eResource().getURI();
		ProfileDescription profileInfo = createProfileDescription(
			loc, null, libKind, alreadyExisting, alert, project);
		if (profileInfo != null)
		{
			profileInfo.setFolder(profileDir);
			alreadyExisting.add(profileInfo);
			d.getProfiles().add(profileInfo);
			markDirty(d);
			return true;
		}
		return false;
	}

	public static ProfileDescription createProfileDescription(
		URI library, String fileName, LibraryKind libKind, Collection alreadyExisting,
		boolean alert, IProject project)
	{
		// With no file name given, the library URI's string form is the key compared against
		// existing ids.
		if (fileName == null)
		{
			fileName = library.toString();
		}
		for (Iterator i = alreadyExisting.iterator(); i.hasNext();)
		{
			ProfileDescription descr = (ProfileDescription) i.next();
			// A duplicate id returns null with no further work; the dialog is shown only when
			// alert is set.
			if (descr.getId().equals(fileName))
			{
				if (alert)
				{
					MessageDialog.openInformation(UMLPlugin.getShell(),
						UMLResources.getString(424),
						"Profile is already in the list.");
				}
				return null;
			}
		}
		// A new description is built and its uri set before loading, but it is handed back only if
		// the resource loads.
		ProfileDescription result = PropertiesFactory.eINSTANCE.createProfileDescription();
		result.setUri(library.toString());

		Resource resource = null;
		try
		{
			// Load failures wrapped by EMF show an error dialog and make the method return null,
			// the same result as a duplicate. Other runtime exceptions propagate to the caller.
			resource = UMLModelHelper.loadResource(library, true);
		}
		catch (WrappedException e)
		{
			String msg;
			// The wrapped cause's toString is shown when there is one; otherwise the wrapper's own
			// message is used.
			if (e.exception() == null)
			{
				msg = e.getMessage();
			}
			else
			{
				msg = e.exception().toString();
			}
			MessageDialog.openError(UMLPlugin.getShell(),
				UMLResources.getString(421), msg);
			return null;
		}

		LibraryInfo.applyResourceInfo(resource, result);

		result.setKind(libKind);
		return result;
	}

	public static List getLibraryDescriptions(IProject project)
	{
		return obtainProjectDescription(project, true).getLibraries();
	}

	/**
	 * Removes the profile whose resource URI matches the given profile from the list of
	 * profiles of the project.
	 * 
	 * @return <code>true</code> if a matching profile was found and removed.
	 */
	public static boolean removeProfile(IProject project, Profile p)
	{
		// Matches by resource URI string, and removes only the first matching entry.
		String profileURI = p.eResource().getURI().toString();
		Collection existingProfiles = getProfiles(project);
		Iterator i = existingProfiles.iterator();
		while (i.hasNext())
		{
			ProfileDescription descr = (ProfileDescription) i.next();
			if (descr.getUri().equals(profileURI))
			{
				// Removal goes through the collection rather than the iterator. The method returns
				// at once, so the iterator is never advanced after the list changes.
				existingProfiles.remove(descr);
				return true;
			}
		}
		return false;
	}

	public static void removeProfileDescription(IProject project, ProfileDescription profileInfo)
	{
		ProjectDescription pd = obtainProjectDescription(project, true);
		pd.getProfiles().remove(profileInfo);
		markDirty(pd);
	}

	public static void removeLibrary(IProject project, LibraryDescription libraryInfo)
	{
		ProjectDescription pd = obtainProjectDescription(project, true);
		pd.getLibraries().remove(libraryInfo);
		markDirty(pd);
	}

	/**
	 * Deletes the project file.
	 */
	public static void deleteProjectFile(IProject project, IProgressMonitor monitor)
	{
		// Unlike removeProjectFile, the file is deleted without an existence check, forcing and
		// keeping local history. Any CoreException, such as for a missing file, is only printed.
		IFile projectFile = project.getFile(".umlproject");
		try
		{
			projectFile.delete(true, true, monitor);
		}
		catch (CoreException ce)
		{
			ce.printStackTrace();
		}
	}

	public static void saveProjectDescription(IProject project, IProgressMonitor monitor)
		throws IOException, CoreException
	{
		// Refreshing first lets the workspace see file changes made outside it before the
		// description is looked up.
		UMLProjectHelper.refreshProjectFiles(project, monitor);
		ProjectDescription pd = obtainProjectDescription(project, false);
		if (pd != null)
		{
			Resource resource = pd.eResource();
			// An IOException from save propagates before the dirty mark is cleared, so a failed
			// save leaves the description marked modified.
			resource.save(Collections.EMPTY_MAP);
			modifiedDescriptions.remove(pd);
			// The refresh makes the workspace pick up the file just written through EMF.
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
	}

	public static void markDirty(ProjectDescription description)
	{
		// The HashSet holds strong references, so a dirty description stays reachable until it is
		// saved or reset, even though the cache holds it weakly. Marking twice has no further
		// effect.
		modifiedDescriptions.add(description);
	}

	public static ProjectDescription obtainProjectDescription(IProject project, boolean fileAllowed)
	{
		// On a cache miss, any exception from loading is printed and null is returned without
		// caching. A cached description can be reclaimed once nothing else references it, and the
		// next call then reads the file again.
		ProjectDescription result = getCachedDescription(project);
		if (result == null)
		{
			try
			{
				result = loadDescriptionFile(project, fileAllowed);
				// The cache is keyed by project and holds a weak reference, so it alone does not
				// keep a description alive.
				projectDescriptions.put(project, new WeakReference(result));
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
		}
		return result;
	}

	public static ProjectDescription createProjectDescription(
		IProject project, ModelElementWrapper contents)
	{
		// Builds a description from the given contents inside the EMF resource for the project's
		// .umlproject path. It is cached and marked dirty, and it is written only when
		// saveProjectDescription runs.
		Resource resource = UMLModelHelper.loadResource(URI.createFileURI(project.getLocation()
			.append(".umlproject").toString()));
		ProjectDescription projectDescription = PropertiesFactory.eINSTANCE.createProjectDescription();
		resource.getContents().add(projectDescription);
		// The unchecked casts expect the wrapper's lists to hold only these element types; any
		// other element fails with ClassCastException inside the loop.
		for (LibraryElementType lib : (Collection<LibraryElementType>) contents.getLibraries())
		{
			// Each library element is copied field by field into a new description, keeping its
			// id, label, uri, icon, provider, version, exported flag and kind.
			LibraryDescription libDescr = PropertiesFactory.eINSTANCE.createLibraryDescription();
			libDescr.setId(lib.getId());
			libDescr.setLabel(lib.getName());
			libDescr.setUri(lib.getUrl());
			libDescr.setIcon(lib.getIcon());
			libDescr.setProvider(lib.getProvider());
			libDescr.setVersion(lib.getVersion());
			libDescr.setExported(lib.isExported());
			libDescr.setKind(lib.getKind());
			projectDescription.getLibraries().add(libDescr);
		}

		for (ProfileKind pt : (Collection<ProfileKind>) contents.getProfiles())
		{
			// Profiles are copied with the same fields as libraries, into the profile list.
			ProfileDescription prfDescr = PropertiesFactory.eINSTANCE.createProfileDescription();
			prfDescr.setId(pt.getId());
			prfDescr.setLabel(pt.getName());
			prfDescr.setUri(pt.getUrl());
			prfDescr.setIcon(pt.getIcon());
			prfDescr.setProvider(pt.getProvider());
			prfDescr.setVersion(pt.getVersion());
			prfDescr.setExported(pt.isExported());
			prfDescr.setKind(pt.getKind());
			projectDescription.getProfiles().add(prfDescr);
		}

		WeakReference wr = new WeakReference(projectDescription);
		projectDescriptions.put(project, wr);
		markDirty(projectDescription);
		return projectDescription;
	}

	public static void deleteProjectDescription(IProject project, IProgressMonitor monitor)
		throws CoreException
	{
		// The workspace file is found from the description's EMF resource. Nothing is deleted when
		// no description is returned or the resource has no matching workspace file.
		ProjectDescription projectDescription = obtainProjectDescription(project, false);
		if (projectDescription != null)
		{
			Resource resource = projectDescription.eResource();
			IResource resourceResource = EcoreModelUtils.findWorkspaceResource(resource);
			if (resourceResource != null)
			{
				resourceResource.delete(true, monitor);
			}
		}
	}

	/**
	 * seenLibraries holds both IProject objects and library id strings. Projects are checked first
	 * so each is walked once, and ids remove duplicates across projects. Example: A lists x and y
	 * and references B, which lists y and z; the result is x, y, z, with A's y kept. A
	 * CoreException from getReferencedProjects propagates.
	 */
	public static void collectLibraries(IProject project, Collection result, Set seenLibraries)
		throws CoreException
	{
		if (seenLibraries.contains(project))
		{
			return;
		}
		seenLibraries.add(project);
		// add all libraries
		for (LibraryDescription descr : (List<LibraryDescription>) getLibraries(project))
		{
			String libName = descr.getId();
			if (!seenLibraries.contains(libName))
			{
				result.add(descr);
				seenLibraries.add(libName);
			}
		}

		IProject[] referenced = project.getReferencedProjects();
		for (int i = 0; i < referenced.length; i++)
		{
			collectLibraries(referenced[i], result, seenLibraries);
		}
	}

	/**
	 * Same walk as collectLibraries over profile lists: depth-first from this project, the first
	 * description seen for an id kept, projects and ids sharing the seen-set.
	 */
	public static void collectProfiles(IProject project, Collection result, Set seenProfiles)
		throws CoreException
	{
		if (seenProfiles.contains(project))
		{
			return;
		}
		seenProfiles.add(project);
		// add all profiles
		for (ProfileDescription descr : (List<ProfileDescription>) getProfiles(project))
		{
			String profileName = descr.getId();
			if (!seenProfiles.contains(profileName))
			{
				result.add(descr);
				seenProfiles.add(profileName);
			}
		}

		IProject[] referenced = project.getReferencedProjects();
		for (int i = 0; i < referenced.length; i++)
		{
			collectProfiles(referenced[i], result, seenProfiles);
		}
	}

	public static void collectLibraryResources(
		ResourceSet rset, IResource res, Collection collected)
	{
		// Other resource types fall through the switch and add nothing.
		switch (res.getType())
		{
			case IResource.FILE:
				IPath path = res.getFullPath();
				// The suffix test is on the last path segment only, so any file whose name ends in
				// "library.uml" counts, whatever it starts with.
				if (path.segmentCount() > 0 && path.lastSegment().endsWith("library.uml"))
				{
					// The full workspace path, which begins with the project name, is prefixed
					// with the platform resource scheme, so the file is addressed through the
					// workspace rather than the file system.
					URI loc = URI.createURI("platform:/resource" + path.toString());
					try
					{
						Resource main = UMLModelHelper.getResource(rset, loc, true);
						LibraryDescription shortInfo = PropertiesFactory.eINSTANCE.createLibraryDescription();
						LibraryInfo.applyResourceInfo(main, shortInfo);
						collected.add(shortInfo);
					}
					catch (Exception e)
					{
						// A file that fails to load is printed and left out; the walk goes on with
						// its siblings.
						e.printStackTrace();
					}
				}
				break;
			case IResource.FOLDER:
			case IResource.ROOT:
			case IResource.PROJECT:
				// Containers recurse into every member, so the whole subtree is searched. A
				// CoreException from members() skips this container only.
				IContainer container = (IContainer) res;
				try
				{
					IResource[] resources = container.members();
					for (int i = 0; i < resources.length; i++)
					{
						collectLibraryResources(rset, resources[i], collected);
					}
				}
				catch (CoreException ce)
				{
					ce.printStackTrace();
				}
		}
	}

	public static void collectProfileResources(
		ResourceSet rset, IResource res, Collection collected)
	{
		switch (res.getType())
		{
			case IResource.FILE:
				IPath path = res.getFullPath();
				// Only file names ending in "profile.uml" are loaded.
				if (path.segmentCount() > 0 && path.lastSegment().endsWith("profile.uml"))
				{
					URI loc = URI.createURI("platform:/resource" + path.toString());
					try
					{
						Resource main = UMLModelHelper.getResource(rset, loc, true);
						ProfileDescription shortInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
						LibraryInfo.applyResourceInfo(main, shortInfo);
						// The stored uri is replaced with the bare workspace path, without the
						// platform resource prefix used to load the file.
						shortInfo.setUri(path.toString());
						collected.add(shortInfo);
					}
					catch (Exception e)
					{
						// resources that cannot be loaded are left out of the result
					}
				}
				break;
			case IResource.FOLDER:
			case IResource.ROOT:
			case IResource.PROJECT:
				IContainer container = (IContainer) res;
				try
				{
					// Recurses through every member of the container; a failing container is
					// printed and skipped.
					IResource[] resources = container.members();
					for (int i = 0; i < resources.length; i++)
					{
						collectProfileResources(rset, resources[i], collected);
					}
				}
				catch (CoreException ce)
				{
					ce.printStackTrace();
				}
		}
	}

	/**
	 * Obtains the description files of a project. The file is either loaded, or created.
	 */
	public static ProjectDescription loadDescriptionFile(IProject project, boolean allowFile)
	{
		// Refreshes first so a .umlproject file written outside the workspace is found by
		// findMember.
		UMLProjectHelper.refreshProjectFiles(project, null);

		FileInputStream fis = null;
		File projectFile = null;
		IResource projectFileResource = project.findMember(".umlproject");
		if (projectFileResource != null)
		{
			projectFile = projectFileResource.getLocation().toFile();
		}

		// The stream is opened only when the file is known to the workspace and also present on
		// disk.
		if (projectFile != null && projectFile.exists())
		{
			try
			{
				fis = new FileInputStream(projectFile);
			}
			catch (FileNotFoundException e)
			{
				// The file can vanish between the exists check and the open; that case is treated
				// like a missing file.
				fis = null;
			}
		}

		// A missing or unopenable file leads to a freshly written default description.
		if (fis == null)
		{
			return createDefaultDescription(project);
		}

		Resource projectDescriptionResource = null;
		ProjectDescription result = null;
		try
		{
			projectDescriptionResource = UMLModelHelper.loadResource(URI.createFileURI(project
				.getLocation().append(".umlproject").toString()));
			// The resource for the file URI is filled from the already opened stream rather than
			// by loading from its URI.
			projectDescriptionResource.load(fis, Collections.EMPTY_MAP);
			if (projectDescriptionResource != null
				&& projectDescriptionResource.getContents().size() > 0)
			{
				// The first root object is taken as the description. If it is of another type, the
				// ClassCastException passes through the finally block and out of this method, and
				// obtainProjectDescription prints it and returns null.
				result = (ProjectDescription) projectDescriptionResource.getContents().get(0);
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		finally
		{
			try
			{
				// fis is never null here, since a null stream returned earlier.
				fis.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		if (result != null)
		{
			return result;
		}

		// if no description was loaded, create the default description file...
		return createDefaultDescription(project);
	}

	/**
	 * Creates a project description. The project description is set to default values of
	 * project descriptions.
	 */
	private static ProjectDescription createDefaultDescription(IProject project)
	{
		URI projectFile = URI.createFileURI(project
			.getLocation()
			.append(".umlproject")
			.toString());
		// remove any existing project file before writing a fresh one
		removeProjectFile(project, UMLPlugin.NullProgressMonitor);
		// Any existing file is removed before the resource is obtained. Its contents are then
		// cleared so the new description is the only root, which loadDescriptionFile later reads
		// as element zero.
		Resource projectDescriptionResource = UMLModelHelper.loadResource(projectFile);
		projectDescriptionResource.getContents().clear();
		ProjectDescription result = PropertiesFactory.eINSTANCE.createProjectDescription();
		// Folder defaults come from the standard plugin's configured directories; the output
		// folder takes its template directory.
		result.setLibraryFolder(UMLStandardPlugin.getInstance().getLibraryDir());
		result.setSourceFolder(UMLStandardPlugin.getInstance().getModelDir());
		result.setProfileFolder(UMLStandardPlugin.getInstance().getProfileDir());
		result.setOutputFolder(UMLStandardPlugin.getInstance().getTemplateDir());

		// Fifteen preset profiles follow, each read-only, of kind PLUGIN, with a uri pointing into
		// a plugin.
		ProfileDescription profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("org.eclipse.uml2.resources.UML2Profile");
		profileInfo.setLabel("Basic Profile");
		profileInfo.setUri("platform:/plugin/org.eclipse.uml2.uml.resources/profiles/UML2.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("org.eclipse.uml2.resources.StandardProfile");
		profileInfo.setLabel("Complete Profile");
		profileInfo
			.setUri("platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.uml.core.JavaProfile");
		profileInfo.setLabel("Java Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Java.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.uml2.core.LorsatorProfile");
		profileInfo.setLabel("Acme Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.uml2.core.ArchetypeProfile");
		profileInfo.setLabel("Archetype Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Archetype.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.uml2.core.MetaProfile");
		profileInfo.setLabel("Meta Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Meta.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Common");
		profileInfo.setLabel("Acme Common Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Common_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Meta");
		profileInfo.setLabel("Acme META Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Meta_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Persistence");
		profileInfo.setLabel("Acme Persistence Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Persistence_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Presentation");
		profileInfo.setLabel("Acme Presentation Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Presentation_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Process");
		profileInfo.setLabel("Acme Process Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Process_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Service");
		profileInfo.setLabel("Acme Service Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Service_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Webservice");
		profileInfo.setLabel("Acme Webservice Profile");
		profileInfo
			.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Webservice_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.32SN.Xml");
		profileInfo.setLabel("Acme XML Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Xml_3.2_SN.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		profileInfo = PropertiesFactory.eINSTANCE.createProfileDescription();
		profileInfo.setId("com.lorsator.uml2.core.DeploymentProfile");
		profileInfo.setLabel("Deployment Profile");
		profileInfo.setUri("platform:/plugin/com.lorsator.uml.core/profiles/Deployment.profile.uml");
		profileInfo.setEditable(false);
		profileInfo.setKind(LibraryKind.PLUGIN);
		result.getProfiles().add(profileInfo);

		// The description is attached to the resource only after all preset profiles are filled
		// in, so a single save writes everything.
		projectDescriptionResource.getContents().add(result);

		try
		{
			// A failed save is only printed; the description is still returned, though no file may
			// exist on disk.
			projectDescriptionResource.save(Collections.EMPTY_MAP);
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes a default file only when none exists. The description created here is not cached, so
	 * a cached description stays in use.
	 */
	public static void ensureProjectFile(IProject project)
	{
		IResource projectFile = project.findMember(".umlproject");
		if (projectFile == null || !projectFile.exists())
		{
			createDefaultDescription(project);
		}
	}

	/**
	 * Returns null both when the project was never cached and when its description has been
	 * reclaimed; it never loads.
	 */
	public static ProjectDescription getCachedDescription(IProject project)
	{
		WeakReference tmp = (WeakReference) projectDescriptions.get(project);
		return tmp != null ? (ProjectDescription) tmp.get() : null;
	}

	/**
	 * Gives the same result as getProfileFiles: profile files found under the project's profile
	 * folder, or an empty list when that folder is missing.
	 */
	public static List getProfileFileList(IProject project)
	{
		List profiles = new ArrayList();
		IResource profileDirectory = project.findMember(getProfileFolder(project));
		if (profileDirectory != null)
		{
			collectProfileResources(UMLModelCore.getResourceSet(), profileDirectory, profiles);
		}
		return profiles;
	}

}
