package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface used to resolve model elements
 */
public interface ModelResolver {

    /**
     * Resolve model elements.
     * 
     * @param element the element
     * @param value the values
     */
    public Object resolveItems(Object element, Collection value);

    /**
     * Resolve model elements in the given project.
     * 
     * @param element the element
     * @param value the values
     * @param project the project
     */
    public Object resolveItemsInProject(Object element, Collection value, IProject project);

    /**
     * Apply a schema.
     * 
     * @param monitor the progress indicator
     * @param schema the schema
     */
    public void applySchema(IProgressMonitor monitor, SchemaEditModel schema);
}
