/*
 * Toolbar action that remembers which menu entry triggered it: each constructor keeps an index and
 * label beside what it passes to StereotypeAction, and run stores both in its own history menu
 * before the inherited action runs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ToolBarEditAction extends StereotypeAction {
    
    private int index = 0;
    private String label = null;
    private StrutsToolBarMenu history = new StrutsToolBarMenu();
    

    public ToolBarEditAction(ToolBarEditDomain domain, Class metaType, String stereoType, Object value, int idx, String lbl, ImageDescriptor icon){
        super(domain, metaType, stereoType, value, lbl, icon);
        this.index = idx;
        this.label = lbl;
    }
    
    public ToolBarEditAction(ToolBarEditDomain domain, Class metaType, String stereoType, List<Object> stereType, int idx, String lbl, ImageDescriptor icon){
        super(domain, metaType, stereoType, stereType, lbl, icon);
        this.index = idx;
        this.label = lbl;
    }


    @Override
    public void run() {
        // Index and label are recorded before super.run, so they are already in place while the
        // base action executes.
        history.setMenuIndex(index);
        history.setSelectedFormat(label);
	    super.run();
    }
}
