/*
 * Abstract edit part for label-like diagram nodes whose model is a LabelObjectEditModel.
 * createFigure builds a NodeContentFigure that shows the model title. refreshVisuals copies the
 * model's font and colours onto the figure, then writes the figure's preferred size and location
 * back into the model. The context menu can add a stereotype entry that, like an open request,
 * asks the model to refresh its text, and always adds a reset-style entry. Subclasses change this
 * behaviour by overriding hasStereotypeAction, getEditText and refreshVisuals.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.figures.collaboration.ArrowFigure;
import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class ConnectorEditPart extends AbstractNodeEditPart
{

	/**
	 * The model title serves as the displayed text both when the figure is built and on every
	 * refresh.
	 */
	public String getText()
	{
		return getObjectModel().getTitle();
	}

	@Override
	public void contribute(final IMenuManager menuManager)
	{
		// The reset-style entry is inserted relative to the item with id "group.show", so that
		// item must already be in the manager when insertBefore runs; JFace rejects an id it
		// cannot find.
		super.contribute(menuManager);
		Object ida = null;
		if (hasStereotypeAction())
		{
			// The entry appears only while hasStereotypeAction is true and is followed by a
			// separator; it runs the same runLabelAction that onOpenRequest uses.
			Action action = new Action(UMLResources.getMessage(355), SystemResourcesManager.propertyMenuIcon)
			{
				public void run()
				{
					runLabelAction();
				}
			};
			action.setToolTipText(UMLResources.getMessage(355));
			menuManager.add(action);
			menuManager.add(new Separator());
		}
		Action resetStyleAction = new Action(UMLResources.getMessage(1040), null){
			public void run()
			{
				applyDefaultStyle();
			}
		};
		menuManager.insertBefore("group.show", resetStyleAction);

	}

	@Override
	public void onOpenRequest()
	{
		runLabelAction();
	}

	public void applyDefaultStyle()
	{
		// Only the font is reset, to the label font from the preference style factory; the colours
		// are left as they are.
		LabelStyleUtil.applyFont((GraphicalEditModel) getModel(), UMLPreferences.getStyleFactory().getLabelFont());
	}

	public void runLabelAction()
	{
		getObjectModel().refreshText();
	}
	
	public String getEditText()
	{
		// Direct edit starts from this value, so it opens with no initial text unless a subclass
		// overrides this method.
		return null;		
	}

	public  LabelObjectEditModel getObjectModel()
	{
		// The cast throws ClassCastException if the model is not a LabelObjectEditModel.
		return (LabelObjectEditModel) getModel();
	}

    @Override
    public void createEditPolicies()
    {
        // These policies are installed before super.createEditPolicies, so a policy that the base
        // class installs under the same role key replaces them; subclasses that install after
        // calling this method replace them in the same way.
        installEditPolicy("PrimaryDrag Policy", new NonResizableEditPolicy());
        installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
        installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy());
        super.createEditPolicies();
    }

	@Override
	public IFigure createFigure()
	{
		// The figure gets an XYLayout, takes its location from getCenter2 when that point is set,
		// and is sized to its preferred size so that it has real bounds before the first
		// refreshVisuals.
		NodeContentFigure table = new NodeContentFigure(false, 2, 0);
		table.setLayoutManager(new XYLayout());
		LabelObjectEditModel model = (LabelObjectEditModel) getModel();
		table.getPropertyCompartment().setText(getText());
		table.setFont(model.getFont());
		table.setBackgroundColor(model.getForeground());
		table.setForegroundColor(model.getBackground());
		Point loc = model.getCenter2();
		if (loc != null)
			table.setLocation(loc);
		Dimension size = table.getPreferredSize();
		if (size != null)
		   table.setSize(size);
		return table;
	}
	
    public boolean hasStereotypeAction()
    {
    	return true;
    }

   @Override
   public void onDirectEdit()
    {
        // Direct edit runs only when the figure is a draw2d Label; the cell editor is placed by a
        // LabelCellEditorLocator on that label and starts with getEditText.
        if(getFigure() instanceof Label)
        {
            Label label = (Label)getFigure();
            DirectEditManager3 manager = new DirectEditManager3(this, TextCellEditor.class, new LabelCellEditorLocator(label), label, getEditText());
            manager.show();
        }
    }
	
	@Override
	public void refreshVisuals()
	{

		LabelObjectEditModel model = (LabelObjectEditModel) getModel();
		Figure table = null;
		Figure s = null;
		
		// Every branch ends with table holding the part's figure. Only a NodeContentFigure gets
		// its text updated, and a title starting with "default" is skipped: with the title
		// "default1", the compartment keeps the text it already had.
		if (getFigure() instanceof NodeContentFigure){
			table = (NodeContentFigure) getFigure();
		    if (getText() != null && !getText().startsWith("default")) //$NON-NLS-1$
		    		((NodeContentFigure)table).getPropertyCompartment().setText(getText());	
		    }
		 else{
		if (getFigure() instanceof ArrowFigure){
			table=(Figure)getFigure();
		}
		 else
		     { 
			    Figure aa = (Figure) getFigure();
		        table = aa;
        }
		}

		model.getParent();
	    // The figure is sized to its preferred size first, so the copied bounds written into the
	    // model carry the freshly measured size together with the figure's current location.
	    table.setSize(table.getPreferredSize());
	    table.setFont(model.getFont());	
		table.setBackgroundColor(model.getForeground());
		table.setForegroundColor(model.getBackground());

		Rectangle bounds = table.getBounds().getCopy();
			
		model.setPreferredSize(bounds.getSize());
		model.setLocation(bounds.getLocation());
		FigureUtils.applyBounds(table, bounds);
		
		// Unless the parent is an ActivityParameterEditPart, the constraint for this figure
		// becomes a copy of the parent figure's whole bounds.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();

		if (parent != null &&  !(parent instanceof ActivityParameterEditPart))
		{
			bounds = parent.getFigure().getBounds().getCopy();
			
		    parent.setLayoutConstraint(this, getFigure(), bounds);

		}
	}
}
