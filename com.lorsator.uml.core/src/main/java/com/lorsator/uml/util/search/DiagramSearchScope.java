/*
 * Holds the workspace containers a diagram search walks: the workspace root, projects, folders, or
 * the resources behind Java package fragments. getContainers hands them back as an array.
 */
package com.lorsator.uml.util.search;

import com.lorsator.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Simple definition of a DiagramScope based on containers.
 */
public class DiagramSearchScope
{
    private Collection containers;
    
    public DiagramSearchScope() {
        containers = new ArrayList();
        containers.add(UMLPlugin.getWorkspace().getRoot());
    }
    
    public DiagramSearchScope(IProject proj) {
        containers = new ArrayList();
        containers.add(proj);
    }
    
    public DiagramSearchScope(IProject[] projects) {
        containers = new ArrayList();
        
        for (int i = 0; i < projects.length; i++) {
            containers.add(projects[i]);
        }
    }
    
    public DiagramSearchScope(IFolder folder) { 
        containers = new ArrayList();
        containers.add(folder);
    }
    
    public DiagramSearchScope(IFolder[] folders) {
        containers = new ArrayList();
        
        for (int i = 0; i < folders.length; i++) {
            containers.add(folders[i]);
        }
    }
    
    /**
     * Any exception from looking up or casting the package's resource is swallowed, which leaves
     * the scope empty, so a search over it finds nothing.
     */
    public DiagramSearchScope(IPackageFragment pack) {
        containers = new ArrayList();
        
        try {
            containers.add((IContainer)pack.getCorrespondingResource());
        } catch (Exception x) {}
    }
    
    /**
     * A package whose lookup or cast throws is skipped, and the remaining packages still go into
     * the scope.
     */
    public DiagramSearchScope(IPackageFragment[] packages) {
        containers = new ArrayList();
        
        for (int i = 0; i < packages.length; i++) {
            try {
                containers.add((IContainer)packages[i].getCorrespondingResource());
            } catch (Exception x) {}
        }
    }
    
    /**
     * Each call builds a new array, so callers can't change the scope's list through it.
     */
    public IContainer[] getContainers() {
        return (IContainer[])containers.toArray(new IContainer[containers.size()]);
    }
}
