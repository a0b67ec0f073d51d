/*
 * Recursively walks every container of a DiagramSearchScope and gathers the non-container
 * resources beneath them. It then passes the name, full path and extension of each resource whose
 * extension maps to DiagramMetadata of the requested kind to a ValueCallback. All resources are
 * collected first and filtered afterwards.
 */
package com.lorsator.uml.util.search;

import com.lorsator.uml.diagram.ValueCallback;
import com.lorsator.uml.resources.DiagramMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds resources based on a DiagramSearchScope
 */
public class SearchEngine
{
    public void search(int kindMask, 
                       DiagramSearchScope searchScope,
                       ValueCallback requestor,
                       IProgressMonitor monitor) 
    {
        Iterator resources;
    
        Collection collectedResources = new ArrayList();    
        IContainer[] containers = searchScope.getContainers();

        for (int i = 0; i < containers.length; i++) {
            collectResources(containers[i], collectedResources);
        }
        
        resources = collectedResources.iterator();
          
        while (resources.hasNext()) {
            IResource object = (IResource)resources.next();
            
            String extension = object.getFileExtension();
            
            String name = object.getName();
            
            String folderName = null;
            IProject project = object.getProject();
            
            if (project != null) {
                folderName = project.getName();
            }
            
            String path = null;
            // This is the full workspace path, such as /Shop/Order.uml, and DiagramInfo later
            // needs the file name to appear inside it.
            IPath location = object.getFullPath();
            
            if (location != null) {
                path = location.toString();
            }
            
            if (matchesFilter(kindMask, extension)) {
                requestor.accept(name, path, extension);
            }
        }
    }
    
    /**
     * For a non-container this returns null, which tells the caller to add that child to the
     * aggregator. For a container it recurses into the members and returns the aggregator, so
     * containers themselves are never added. A container whose members() throws CoreException
     * contributes nothing. The top-level call's return value is ignored, so a scope entry that is
     * itself a file is never collected.
     */
    private Collection collectResources(IResource object, Collection aggregator) {
        Collection localCollector = aggregator;
        
        if (object instanceof IContainer) {
            IContainer container = (IContainer)object;
            
            try {
                IResource[] children = container.members();
                
                for (int i = 0; i < children.length; i++) {
                    
                    Collection collected = collectResources(children[i], aggregator);
                    
                    if (collected == null) {
                        aggregator.add(children[i]);
                    }
                }
            } catch (CoreException x) {
            }
        }
        else {
            localCollector = null;
        }

        return localCollector;
    }
    
    /**
     * Resources with no extension, or with no DiagramMetadata for it, are rejected. A kindMask of
     * 0 accepts model-type extensions and 15 accepts editor-type ones. Otherwise, including when
     * those checks fail, an extension matches only if its scope equals the mask.
     */
    private boolean matchesFilter(int kindMask, String extension) {
        if (extension == null) {
            return false;
        }

        DiagramMetadata info = DiagramMetadata.forExtension(extension);
        
        if (info == null) {
            return false;
        }
        
        int kind = info.getScope();

        // -1: all kinds
        if (kindMask == -1) {
            return true;    
        }
        
        boolean res = false;
        
        // 0: all model kinds
        if (kindMask == 0 && info.isModelType()) {
            res = true;
        }
        
        // 15: all editor kinds
        else if (kindMask == 15 && info.isEditorType()) {
            res = true;
        }
        
        else if (kind == kindMask) {
            res = true;
        }
        
        return res;
    }
}
