/*
 * Diagram file container for a project; containsId tests the inherited entries for an exact name.
 */
package com.lorsator.uml.support;

import org.eclipse.core.resources.IProject;

public class ProjectNameFilter extends DiagramFileContainer {

    public ProjectNameFilter(IProject project) {
        super(project);
    }

    public boolean containsId(String name) {
        return entries.contains(name);
    }
}
