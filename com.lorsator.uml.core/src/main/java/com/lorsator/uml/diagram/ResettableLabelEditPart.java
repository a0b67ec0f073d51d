/*
 * Edit part for labels that can be hidden. Its reset action marks the label model hidden and
 * refreshes the part two levels up. While the label is visible, the reset entry heads the context
 * menu, and the delete entry is removed. The figure shows the title unless it starts with
 * defaultText. Stereotype layout follows the owning wire's stereotype count, and the figure's
 * position comes from layoutLocator, which replaces the bounds constraint set by
 * ConnectorEditPart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.DeleteAction;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StereotypableElement;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.views.ImageProvider;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class ResettableLabelEditPart extends ConnectorEditPart
{

	/**
	 * The action marks the model hidden and calls refresh on getParent().getParent(), so both
	 * ancestors must exist when it runs.
	 */
	public final Action resetAction = new Action(UMLResources.getMessage(768), null)
	{
		public void run()
		{
			getLabelModel().setHidden(true);
			getParent().getParent().refresh();
		}
	};
	public Locator layoutLocator = new ChildLocator(this, 4);
	/**
	 * Filled by updateTextSize, which overwrites its width and height in place rather than
	 * replacing the object.
	 */
	private Dimension fixedSize = new Dimension(0, 0);
	public Dimension measuredSize;
	/**
	 * Titles beginning with this prefix are displayed as empty text.
	 */
	public String defaultText = "default";

	@Override
	public void contribute(IMenuManager menu)
	{
		super.contribute(menu);
		if (!getLabelModel().isHidden())
		{
			// The reset entry and a separator go before the first existing item, so they head the
			// menu; on an empty menu they are appended instead.
			IContributionItem others[] = menu.getItems();
			if (others.length > 0)
			{
				String id = others[0].getId();
				menu.insertBefore(id, getResetAction());
				menu.insertBefore(id, new Separator());
			} else
			{
				menu.add(getResetAction());
				menu.add(new Separator());
			}
		}
		// A DirectEditableEditPart keeps its delete entry only when its WireLabelEditModel comment
		// equals "StateTransitionEffect", ignoring case; every other part loses the entry whenever
		// it is present.
		if (this instanceof DirectEditableEditPart)
		{
			WireLabelEditModel model = (WireLabelEditModel) getModel();
			if ((model.getComment() == null || !model.getComment().equalsIgnoreCase("StateTransitionEffect"))
					&& menu.find(DeleteAction.DELETE_ID) != null)
				menu.remove(DeleteAction.DELETE_ID);
		} else
		{
			if (menu.find(DeleteAction.DELETE_ID) != null)
				menu.remove(DeleteAction.DELETE_ID);
		}
	}

	/**
	 * Overridden empty, so an open request does not run runLabelAction as it does in
	 * ConnectorEditPart.
	 */
	@Override
	public void onOpenRequest()
	{
	}

	public ResettableLabelEditPart()
	{
	}

	public LabelEditModel getLabelModel()
	{
		return (LabelEditModel) getModel();
	}

	public Action getResetAction()
	{
		return resetAction;
	}

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Installed after super, so it replaces the DiagramLayoutEditPolicy that ConnectorEditPart
		// registers under the same "LayoutEditPolicy" key.
		installEditPolicy("LayoutEditPolicy", new MoveBoundsEditPolicy());
	}

	@Override
	public IFigure createFigure()
	{
		NodeContentFigure tbl = new NodeContentFigure(false, 2, 0);
		LabelEditModel model = getLabelModel();
		// The figure's expanded state mirrors the model's hidden flag.
		tbl.setExpanded(model.isHidden());
		if (getText() != null)
		{
			// For example, "default2" is shown as "" and "owner" is shown as "owner".
			if (getText().startsWith(this.defaultText))
				tbl.getPropertyCompartment().setText("");
			else
				tbl.getPropertyCompartment().setText(getText());
		}
		configureFigure(tbl);
		tbl.setFont(model.getFont());
		tbl.setBackgroundColor(model.getForeground());
		tbl.setForegroundColor(model.getBackground());
		// This check is case-sensitive, unlike the one in contribute; a matching comment puts the
		// OpaqueBehavior icon on the property compartment.
		if (model.getComment() != null && model.getComment().equals("StateTransitionEffect"))
			tbl.getPropertyCompartment().setIcon(ImageProvider.getInstance().getImage("OpaqueBehavior"));
		Point loc = model.getCenter2();
		if (loc != null)
			tbl.setLocation(loc);
		Dimension size = tbl.getPreferredSize();
		if (size != null)
			tbl.setSize(size);
		updateTextSize();
		return tbl;
	}

	public void updateTextSize()
	{
		LabelEditModel model = getLabelModel();
		// A null title is replaced by an empty one before measuring. The text size in the model
		// font is then copied field by field into fixedSize.
		if (getText() == null)
			model.setTitle("");
		measuredSize = FigureUtilities.getTextSize(getText(), model.getFont());
		fixedSize.width = measuredSize.width;
		fixedSize.height = measuredSize.height;
	}

	public void configureFigure(NodeContentFigure results)
	{
		// For a wire label, the owning wire's stereotype count sets the layout flags, except that
		// a state transition's own label model gets 0. If the parent is not stereotypable, nothing
		// changes. A model that is neither a wire label nor a LabelEditModel is given fixedSize as
		// its preferred size.
		if (getModel() instanceof WireLabelEditModel)
		{
			Object parent = getParent().getModel();

			if (parent instanceof StereotypableElement)
			{
				if (parent instanceof AssociationEditModel)
					results.setLayoutFlags(((AssociationEditModel) parent).getStereotypeCount());
				else
					if (parent instanceof DependencyEditModel)
						results.setLayoutFlags(((DependencyEditModel) parent).getStereotypeCount());
					else
						if (parent instanceof UseCaseAssociationEditModel)
							results.setLayoutFlags(((UseCaseAssociationEditModel) parent).getStereotypeCount());
						else
							if (parent instanceof TransitionEditModel)
							{
								TransitionEditModel transition = (TransitionEditModel) parent;
								if (parent instanceof StateTransitionEditModel)
								{
									if (((StateTransitionEditModel) parent).getLabelModel() != null
											&& ((StateTransitionEditModel) parent).getLabelModel().equals(getModel()))
										results.setLayoutFlags(0);
									else
										results.setLayoutFlags(transition.getStereotypeCount());
								} else
									results.setLayoutFlags(transition.getStereotypeCount());
							} else
								if (parent instanceof ObjectFlowEditModel)
									results.setLayoutFlags(((ObjectFlowEditModel) parent).getStereotypeCount());
				results.updateContents(FigureFactory.getStereotypeCompositeList((StereotypableElement) parent), (StereotypableElement) parent);
			}
		} else
			if (!(getModel() instanceof LabelEditModel))
			{
				results.setPreferredSize(fixedSize);
			}
	}

	@Override
	public boolean hasStereotypeAction()
	{
		return false;
	}

	@Override
	public void refreshVisuals()
	{
		((GraphicalEditPart) this).getFigure().setLocation(((GraphicalEditModel) getModel()).getCenter2());
		super.refreshVisuals();
		if (getFigure() instanceof NodeContentFigure)
		{
			NodeContentFigure table = (NodeContentFigure) getFigure();
			// After the base refresh, the text is measured again, the stereotype layout is
			// reapplied, and the expanded state is synced with the hidden flag.
			updateTextSize();
			configureFigure(table);
			LabelEditModel model = getLabelModel();
			table.setExpanded(model.isHidden());
		}
		GraphicalEditPart parent = (GraphicalEditPart) getParent();

		// This call replaces the bounds constraint that super.refreshVisuals set, so the locator
		// decides where the label sits.
		if (parent != null && layoutLocator != null)
			parent.setLayoutConstraint(this, this.getFigure(), layoutLocator);
	}
}
