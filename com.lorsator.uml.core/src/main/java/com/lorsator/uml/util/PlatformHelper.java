/*
 * Static helpers that query the Eclipse workspace, the installed bundles and the active workbench;
 * the class keeps no state of its own. Project queries filter workspace projects by whether they
 * are open, by nature and by project references. Bundle queries build or match keys of the form
 * symbolicName_version from each bundle's Bundle-Version header. Selection handling reads the
 * active window's selection and passes each item to addProject, addResource or addJavaElement,
 * which turn it into a Java model element or a plain resource. A CoreException is printed and the
 * affected project is skipped, so callers get partial results instead of an exception.
 */
package com.lorsator.uml.util;

import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IBundleGroup;
import org.eclipse.core.runtime.IBundleGroupProvider;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.osgi.framework.Bundle;

public class PlatformHelper
{
  /**
   * Prefixes for platform URLs to workspace resources and to plugins; neither ends with a slash,
   * so one must be added before the path.
   */
  public static final String PLATFORM_RESOURCE = "platform:/resource"; //$NON-NLS-1$
  public static final String PLATFORM_PLUGIN = "platform:/plugin"; //$NON-NLS-1$

  /**
   * Passes the Java nature id, so the result holds IProject handles, not IJavaProject elements.
   */
  public static Collection getJavaProjects()
  {
    return getProjectsWithNature(JavaCore.NATURE_ID);
  }

  public static Collection getProjectsWithNature(String nature)
  {
    IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
    Collection projects = new ArrayList();

    Set javaPrjRoots = new HashSet();
    IProject[] allProjects = wroot.getProjects();
    for (int i = 0; i < allProjects.length; i++)
    {
      try
      {
        // hasNature throws CoreException for a closed project, so isOpen is tested first. A
        // project that still throws is printed and skipped, and the loop carries on.
        if (allProjects[i].isOpen() && allProjects[i].hasNature(nature))
        {
          projects.add(allProjects[i]);
        }
      }
      catch (CoreException e)
      {
        e.printStackTrace();
      }
    }
    return projects;
  }

  public static Collection getRootJavaProjects()
  {
    return getUnreferencedProjects(JavaCore.NATURE_ID);
  }

  /**
   * Open Java projects that no open project with the given nature references.
   */
  public static Collection getUnreferencedProjects(String nature)
  {
    IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();

    // First pass collects every project referenced by an open project with the given nature, even
    // a referenced project that is closed or lacks that nature.
    Set refProjects = new HashSet();
    IProject[] allProjects = wroot.getProjects();
    for (int i = 0; i < allProjects.length; i++)
    {
      try
      {
        if (allProjects[i].isOpen() && allProjects[i].hasNature(nature))
        {
          IProject[] refs = allProjects[i].getReferencedProjects();
          for (int k = 0; k < refs.length; k++)
          {
            refProjects.add(refs[k]);
          }
        }
      }
      catch (CoreException e)
      {
        e.printStackTrace();
      }
    }

    // Second pass keeps open Java projects that are not in the set. Example: if A references B and
    // both are open Java projects, the set is {B} and only A is returned; if A and B reference
    // each other, neither is returned.
    Collection projects = new ArrayList();
    for (int i = 0; i < allProjects.length; i++)
    {
      try
      {
        if (allProjects[i].isOpen()
            && allProjects[i].hasNature(JavaCore.NATURE_ID)
            && !refProjects.contains(allProjects[i]))
        {
          projects.add(allProjects[i]);
        }
      }
      catch (CoreException e)
      {
        e.printStackTrace();
      }
    }
    return projects;
  }

  /**
   * Maps "symbolicName_version" to the symbolic name of each installed bundle.
   */
  public static Map getBundleVersionMap()
  {
    // Only bundles reached through the bundle group providers are listed. A repeated key
    // overwrites its entry with the same name. A bundle without a Bundle-Version header gets the
    // key suffix "null" from string concatenation. Example: org.example.core at version 1.2.0 maps
    // "org.example.core_1.2.0" to "org.example.core".
    Map bundleNames = new HashMap();
    IBundleGroupProvider[] groupProviders = Platform.getBundleGroupProviders();
    for (int index = 0; index < groupProviders.length; index++)
    {
      IBundleGroup[] groups = groupProviders[index].getBundleGroups();
      for (int bgIndex = 0; bgIndex < groups.length; bgIndex++)
      {
        Bundle bundles[] = groups[bgIndex].getBundles();
        for (int k = 0; k < bundles.length; k++)
        {
          Bundle bundle = bundles[k];
          String version = bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
          String name = bundle.getSymbolicName();
          bundleNames.put(name + '_' + version, name);
        }
      }
    }
    return bundleNames;
  }

  public static IPath getInstallLocation()
  {
    // Example: if the runtime bundle resolves to /opt/ide/plugins/runtimeDir/, getRuntimeLocation
    // gives /opt/ide/plugins and this method gives /opt/ide.
    return getRuntimeLocation().removeLastSegments(1);
  }

  public static IPath getRuntimeLocation()
  {
    URL entry = Platform.getBundle("org.eclipse.core.runtime").getEntry("/"); //$NON-NLS-1$ //$NON-NLS-2$
    try
    {
      // Platform.resolve turns the bundle's entry URL into a local URL, and its path is then
      // parsed as a file system path.
      String path = Platform.resolve(entry).getPath();
      IPath location = new Path(path);
      String device = location.getDevice();
      // strip the leading slash from a device such as "/C:"
      if (device != null && device.length() > 1 && device.charAt(0) == '/')
      {
        location = location.setDevice(device.substring(1));
      }
      return location.removeLastSegments(1);
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // On failure the trace is printed and an empty relative path is returned instead of null.
    return new Path(""); //$NON-NLS-1$
  }

  public static boolean isReadOnly(IResource resource)
  {
    if (resource == null)
    {
      return true;
    }
    ResourceAttributes attributes = resource.getResourceAttributes();
    // Null attributes, which the resources API returns for a resource that does not exist, count
    // as writable.
    if (attributes != null && attributes.isReadOnly())
    {
      return true;
    }
    return false;
  }

  /**
   * A resource is excluded when its project's Java class path does not include it (no Java
   * project, or left out by a source folder's exclusion filters).
   */
  public static boolean isExcluded(IResource resource)
  {
    // The resource must not be null, since getProject is called on it directly.
    IJavaProject javaProject = JavaCore.create(resource.getProject());
    return javaProject == null || !javaProject.isOnClasspath(resource);
  }

  public static IStructuredSelection getSelectedElements()
  {
    // A selection that is not structured, such as a text selection, gives the shared empty
    // selection.
    ISelection selection = JavaPlugin.getActiveWorkbenchWindow().getSelectionService().getSelection();
    if (selection instanceof IStructuredSelection)
    {
      IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      ArrayList elements = new ArrayList(structuredSelection.size());
      Iterator iterator = structuredSelection.iterator();
      while (iterator.hasNext())
      {
        Object node = iterator.next();
        // IProject is tested before IResource because every project is also a resource. Items of
        // any other type are dropped.
        if (node instanceof IProject)
        {
          addProject(elements, (IProject) node);
        }
        else if (node instanceof IResource)
        {
          addResource(elements, (IResource) node);
        }
        else if (node instanceof IJavaElement)
        {
          addJavaElement(elements, (IJavaElement) node);
        }
      }
      return new StructuredSelection(elements);
    }
    return StructuredSelection.EMPTY;
  }

  public static Collection getEditorPartsOf(Class partClass)
  {
    // Only the active window is searched. With no window or no pages, the shared immutable empty
    // list is returned, so callers must not add to the result.
    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (workbenchWindow == null)
    {
      return Collections.EMPTY_LIST;
    }

    IWorkbenchPage[] pages = workbenchWindow.getPages();
    if (pages == null || pages.length == 0)
    {
      return Collections.EMPTY_LIST;
    }

    Collection results = new ArrayList();
    for (int i = 0; i < pages.length; i++)
    {
      IEditorReference[] editorRefs = pages[i].getEditorReferences();
      for (int j = 0; j < editorRefs.length; j++)
      {
        // getPart(false) does not create editors that have not been restored. For those it returns
        // null, and isInstance(null) is false, so they are left out.
        IWorkbenchPart part = editorRefs[j].getPart(false);
        if (partClass.isInstance(part))
        {
          results.add(part);
        }
      }
    }
    return results;
  }

  public static IProject getJavaProject(String projectName)
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    try
    {
      // hasNature throws for a closed project, so a closed project also ends in the catch and
      // yields null.
      if (!project.exists() || !project.hasNature(JavaCore.NATURE_ID))
      {
        return null;
      }
      return project;
    }
    catch (CoreException e)
    {
      e.printStackTrace();
      return null;
    }
  }

  public static Collection getViewPartsOf(Class partClass)
  {
    // Same search as getEditorPartsOf, over view references instead of editor references.
    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (workbenchWindow == null)
    {
      return Collections.EMPTY_LIST;
    }

    IWorkbenchPage[] pages = workbenchWindow.getPages();
    if (pages == null || pages.length == 0)
    {
      return Collections.EMPTY_LIST;
    }

    Collection results = new ArrayList();
    for (int i = 0; i < pages.length; i++)
    {
      IViewReference[] viewRefs = pages[i].getViewReferences();
      for (int j = 0; j < viewRefs.length; j++)
      {
        IWorkbenchPart part = viewRefs[j].getPart(false);
        if (partClass.isInstance(part))
        {
          results.add(part);
        }
      }
    }
    return results;
  }

  /**
   * Returns the symbolic name of the bundle whose "symbolicName_version" equals the given key, or null.
   */
  public static String getBundleNameForKey(String bundleKey)
  {
    // Scans linearly using the key format of getBundleVersionMap and returns the first match. A
    // null or unknown key gives null.
    IBundleGroupProvider[] groupProviders = Platform.getBundleGroupProviders();
    for (int index = 0; index < groupProviders.length; index++)
    {
      IBundleGroup[] groups = groupProviders[index].getBundleGroups();
      for (int bgIndex = 0; bgIndex < groups.length; bgIndex++)
      {
        Bundle bundles[] = groups[bgIndex].getBundles();
        for (int k = 0; k < bundles.length; k++)
        {
          Bundle bundle = bundles[k];
          String version = bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
          String name = bundle.getSymbolicName();
          if ((name + '_' + version).equals(bundleKey))
          {
            return name;
          }
        }
      }
    }
    return null;
  }

  public static void runWithProgress(IRunnableWithProgress runnable)
  {
    IProgressService service = PlatformUI.getWorkbench().getProgressService();
    try
    {
      // Runs the runnable in the UI thread, with the progress service as its context and no
      // scheduling rule, and blocks until it ends.
      service.runInUI(service, runnable, null);
    }
    catch (InvocationTargetException e)
    {
      // A failure inside the runnable goes to ExceptionHandler. A cancellation is swallowed, so
      // the caller returns normally either way.
      ExceptionHandler.handle(e);
    }
    catch (InterruptedException e)
    {
    }
  }

  /**
   * Units, class files and projects are kept as they are. Packages and package roots are kept only
   * outside archives. Members are replaced by their openable: a compilation unit is replaced by its primary
   * (not working) copy, and a class file is kept only outside archives.
   */
  private static void addJavaElement(List elements, IJavaElement javaElement)
  {
    if (javaElement.getElementType() == IJavaElement.COMPILATION_UNIT)
    {
      elements.add(javaElement);
    }
    else if (javaElement.getElementType() == IJavaElement.CLASS_FILE)
    {
      elements.add(javaElement);
    }
    else if (javaElement.getElementType() == IJavaElement.JAVA_PROJECT)
    {
      elements.add(javaElement);
    }
    else if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
    {
      // skip elements inside archives
      if (JavaModelUtil.getPackageFragmentRoot(javaElement).isArchive())
      {
        return;
      }
      elements.add(javaElement);
    }
    else if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
    {
      // skip elements inside archives
      if (((IPackageFragmentRoot) javaElement).isArchive())
      {
        return;
      }
      elements.add(javaElement);
    }
    else
    {
      // For other element types, such as methods or fields, getOpenable gives the enclosing
      // compilation unit or class file. An openable of any other kind adds nothing.
      IOpenable openable = javaElement.getOpenable();
      if (openable instanceof ICompilationUnit)
      {
        elements.add(((ICompilationUnit) openable).getPrimary());
      }
      else if (openable instanceof IClassFile)
      {
        // skip elements inside archives
        if (JavaModelUtil.getPackageFragmentRoot(javaElement).isArchive())
        {
          return;
        }
        elements.add(openable);
      }
    }
  }

  private static void addProject(List elements, IProject project)
  {
    try
    {
      // Non-Java projects are dropped. The empty catch also drops a project whose nature check
      // throws, such as a closed one.
      if (project.hasNature(JavaCore.NATURE_ID))
      {
        IJavaProject javaProject = JavaCore.create(project);
        elements.add(javaProject);
      }
    }
    catch (CoreException e)
    {
    }
  }

  private static void addResource(List elements, IResource resource)
  {
    // Only a resource that maps to an existing compilation unit is replaced by that unit. Example:
    // a .java file in a source folder becomes its ICompilationUnit, while a folder or a text file
    // stays an IResource.
    IJavaElement javaElement = JavaCore.create(resource);
    if (javaElement == null || !javaElement.exists() || javaElement.getElementType() != IJavaElement.COMPILATION_UNIT)
    {
      elements.add(resource);
    }
    else
    {
      elements.add(javaElement);
    }
  }

}
