/*
 * Gathers the diagram files under a selected Java element and files an exporter for each one under
 * the object it documents. The constructor first fills files by walking the selection, which may
 * be a project, source root, package or folder. It keeps only files whose extension
 * ModifierFlags.hasFlagByKey accepts for the scope flags. It then builds one exporter per file
 * with indexFile, and each exporter receives the whole files list, so collection must finish
 * before indexing starts. getExtensions returns the exporters filed under an element or folder, or
 * null when there are none.
 */
package com.lorsator.uml.docgen2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;

public class DiagramFileIndex {
  
  /**
   * Files in discovery order; add is unchecked, so a file reached twice would be listed twice.
   */
  private ArrayList files = new ArrayList(); 
  private TypeCollector collector;
  /**
   * Maps an owner, either an exporter's diagram object or the selected element, to the list of
   * exporters filed under it.
   */
  private HashMap index = new HashMap();
  
  public DiagramFileIndex(IJavaElement selection, long scope,
      String baseDir,
      TypeCollector collector) {
    
    this.collector = collector;
    
    try {
      int elementType = selection.getElementType();
      // A project is walked recursively, so nested folders are entered; a source root or a package
      // takes only its direct non-Java files, because recursive is false there.
      switch(elementType) {
        case IJavaElement.JAVA_PROJECT:
          collectProject((IJavaProject)selection, true, scope);
          break;
        case IJavaElement.PACKAGE_FRAGMENT_ROOT:
          collectRoot((IPackageFragmentRoot)selection, false, scope);
          break;
        case IJavaElement.PACKAGE_FRAGMENT:
          collectFragment((IPackageFragment)selection, false, scope);
          break;
        default:
          // Any other element type is collected only when it maps to a folder resource.
          IResource resource = selection.getCorrespondingResource();
          if(resource instanceof IFolder)
            collectFolder((IFolder)resource, true, scope);
      }
    } catch(JavaModelException jme) {
      PluginLogger.logException(jme);
    }
    
    Iterator iter = files.iterator();
    while(iter.hasNext()) {
      indexFile((IFile)iter.next(), selection, baseDir);
    }
  }
  
  /**
   * Returns the very list held by the index, or null when nothing was filed under this element.
   */
  public List getExtensions(IJavaElement element) {
    return (List)index.get(element);
  }
  
  public List getExtensions(IFolder folder) {
    return (List)index.get(folder);
  }
  
  /**
   * Visits each package fragment root except JAR roots: first the root's own non-Java files and
   * folders, then each of its packages. The project's own non-Java files and folders come last.
   */
  private void collectProject(IJavaProject project, boolean recursive, long scope) {
    try {
      IJavaElement[] packageFragmentRoots = project.getChildren();
      for(int i = 0; i < packageFragmentRoots.length; i++) {
        if(packageFragmentRoots[i] instanceof JarPackageFragmentRoot)
          continue;
        PackageFragmentRoot root = ((PackageFragmentRoot)packageFragmentRoots[i]);
        
        try {
          Object[] otherContent = root.getNonJavaResources();
          for(int j = 0; j < otherContent.length; j++) {
            if(otherContent[j] instanceof IFile) {
              IFile file = (IFile)otherContent[j];
                // A file is kept only when ModifierFlags.hasFlagByKey accepts its extension for
                // the scope bits.
                if(ModifierFlags.hasFlagByKey(scope, file.getFileExtension()))
                files.add(file);
            } else if((otherContent[j] instanceof IFolder) && recursive)
              collectFolder((IFolder)otherContent[j], recursive, scope);
          }
        } catch(CoreException ce) {
          PluginLogger.logException(ce);
        }
        
        IJavaElement[] fragments = root.getChildren();
        for(int j = 0; j < fragments.length; j++)
          if((fragments[j] instanceof IPackageFragment))
            collectFragment((IPackageFragment)fragments[j], recursive, scope);
      }
      Object[] otherContent = project.getNonJavaResources();
      for(int i = 0; i < otherContent.length; i++) {
        if(otherContent[i] instanceof IFile) {
          IFile file = (IFile)otherContent[i];
          if(ModifierFlags.hasFlagByKey(scope, file.getFileExtension()))
            files.add(file);
        } else if((otherContent[i] instanceof IFolder) && recursive)
          collectFolder((IFolder)otherContent[i], recursive, scope);
      }
    } catch(CoreException ce) {
      PluginLogger.logException(ce);
    }
  }

  /**
   * Packages come first, then the root's own non-Java resources, so package files are listed
   * before loose ones.
   */
  private void collectRoot(IPackageFragmentRoot root, boolean recursive, long scope) {
    try {
      IJavaElement[] fragments = root.getChildren();
      for(int i = 0; i < fragments.length; i++)
        if(fragments[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT)
          collectFragment((IPackageFragment)fragments[i], recursive, scope);

      Object[] otherContent = root.getNonJavaResources();
      for(int i = 0; i < otherContent.length; i++) {
        if(otherContent[i] instanceof IFile) {
          IFile file = (IFile)otherContent[i];
            if(ModifierFlags.hasFlagByKey(scope, file.getFileExtension()))
            files.add(file);
        } else if((otherContent[i] instanceof IFolder) && recursive)
          collectFolder((IFolder)otherContent[i], recursive, scope);
      }
    } catch(CoreException ce) {
      PluginLogger.logException(ce);
    }
  }

  /**
   * Only non-Java resources of the package are considered, so Java sources are never added.
   */
  private void collectFragment(IPackageFragment fragment, boolean recursive, long scope) {
    try {
      Object[] otherContent = fragment.getNonJavaResources();
      for(int i = 0; i < otherContent.length; i++) {
        if(otherContent[i] instanceof IFile) {
          IFile file = (IFile)otherContent[i];
          if(ModifierFlags.hasFlagByKey(scope, file.getFileExtension()))
            files.add(file);
        } else if((otherContent[i] instanceof IFolder) && recursive)
          collectFolder((IFolder)otherContent[i], recursive, scope);
      }
    } catch(CoreException ce) {
      PluginLogger.logException(ce);
    }
  } 
    
  /**
   * Walks folder members through the resource API; subfolders are entered only when recursive is
   * true, and other resource types are ignored.
   */
  private void collectFolder(IFolder folder, boolean recursive, long scope) {
    try {
      IResource[] resources = folder.members();
      for(int i = 0; i < resources.length; i++) {
        IResource child = resources[i];
        if(child.getType() == IResource.FILE) {
          IFile file = (IFile)child;
          if(ModifierFlags.hasFlagByKey(scope, file.getFileExtension()))
            files.add(file);
        } else if(child.getType() == IResource.FOLDER && recursive)
          collectFolder((IFolder)child, recursive, scope);
      }
    } catch(CoreException ce) {
      PluginLogger.logException(ce);
    }
  }

  /**
   * Chooses an exporter by file extension, building each with recursive true, the shared files
   * list and the collector. A non-null diagram object from the exporter replaces the owner;
   * otherwise the file is filed under the selected element. For example, two diagrams that both
   * report no diagram object end up in one list under the selection.
   */
  private void indexFile(IFile umlFile, Object owner, String baseDir) {
    DiagramHtmlExporter gen = null;
    String ext = umlFile.getFileExtension();
    if(ext.equals("ucd")) 
      gen= new ClassDiagramExport(umlFile, true, baseDir, files, collector);
    else if(ext.equals("uad")) 
      gen= new ActivityDiagramWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("uld")) 
      gen= new CollaborationDiagramWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("upd")) 
      gen= new ComponentDiagramXmlWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("cop")) 
      gen= new CompositeStructureDiagramExporter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("udd")) 
      gen= new DeploymentDiagramWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("uod")) 
      gen= new ObjectDiagramFile(umlFile, true, baseDir, files, collector);
    else if(ext.equals("usd")) 
      gen= new SequenceDiagramXmlWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("utd")) 
      gen= new StateDiagramWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("urd")) 
      gen= new RobustnessDiagramXmlWriter(umlFile, true, baseDir, files, collector);
    else if(ext.equals("uud")) 
      gen= new UseCaseDiagramSerializer(umlFile, true, baseDir, files, collector);

    Object diagramOwner = gen.getDiagramObject();
    if(diagramOwner != null)
      owner = diagramOwner;

    // A list is created on first use, so each owner keeps one list in indexing order.
    List ownersFiles = (List)index.get(owner);
    if(ownersFiles == null) {
      ownersFiles = new ArrayList();
      index.put(owner, ownersFiles);
    }
    ownersFiles.add(gen);
  }
}
