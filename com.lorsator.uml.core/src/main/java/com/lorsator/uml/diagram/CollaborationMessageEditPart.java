/*
 * Edit part for a collaboration message label, drawn as an arrow with text along a wire. The
 * figure is built from the label model. Each refresh reads the owning wire's message model for the
 * arrow's fill and text.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.figures.collaboration.ArrowFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;

public class CollaborationMessageEditPart
	extends WireLabelEditPart
{

	public CollaborationMessageEditPart()
	{
        super();
        layoutLocator = new ArrowRelocator(this, 5);
    }

    public void createEditPolicies()
    {
    	super.createEditPolicies();
    	this.installEditPolicy("DirectEditPolicy", new CollaborationMessageDirectEditPolicy());
    }

    public IFigure createFigure()
    {      
    	ArrowFigure arrow = new ArrowFigure();
        LabelEditModel model = getLabelModel();

        arrow.setVisible(!model.isHidden());
        arrow.setText(getText());
        arrow.setFont(model.getFont());
        arrow.setBackgroundColor(model.getForeground());
        arrow.setForegroundColor(model.getBackground());
        
        // Location and size are applied only when the label model has a stored centre and the
        // arrow reports a preferred size.
        Point p = model.getCenter2();
        
        if(p != null)
        {
        	arrow.setLocation(p);
        }
        
        Dimension d = arrow.getPreferredSize();
        
        if(d != null)
        {
        	arrow.setSize(d);
        }
        
        return arrow;
    }

	public void refreshVisuals()
	{
		super.refreshVisuals();
		
		ArrowFigure arrow = (ArrowFigure)getFigure();
		CollaborationMessageEditModel model = null;
		
		EditPart parent = getParent();
		WireEditPart p = null;
		
		// The owning wire is the parent or else the grandparent; either way its model must be a
		// CollaborationMessageEditModel.
		if (parent instanceof WireEditPart) p = (WireEditPart)parent;
		else p = (WireEditPart)parent.getParent();
		model = (CollaborationMessageEditModel)p.getModel();
		
		// A synchronous message gives a filled arrow; any other synchronization type leaves it
		// unfilled.
		arrow.setFilled(model.getSynchronizationType().equals(SynchronizationType.SYNCHRONOUS));
		
		arrow.setVisible(!getLabelModel().isHidden());		
		// The message signature replaces the text set from getText when the figure was created.
		arrow.setText(model.getSignature());
	}
}
