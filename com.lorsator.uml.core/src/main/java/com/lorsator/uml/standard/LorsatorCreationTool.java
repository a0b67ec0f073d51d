/*
 * GEF creation tool that ignores attempts to set a null viewer, so the viewer set earlier stays
 * the current one.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

public class LorsatorCreationTool extends CreationTool {


public LorsatorCreationTool(){}

public LorsatorCreationTool(CreationFactory aFactory) {
	super(aFactory);
}

   /**
     * Ignores null viewers.
     */
    public void setViewer(EditPartViewer viewer) {
        // A null argument leaves the current viewer in place instead of clearing it.
        if(viewer != null) super.setViewer(viewer);
    }
    /**
     * @see org.eclipse.gef.Tool#getCurrentViewer()
     */
    public EditPartViewer getCurrentViewer() {
        return super.getCurrentViewer();
    }
}
