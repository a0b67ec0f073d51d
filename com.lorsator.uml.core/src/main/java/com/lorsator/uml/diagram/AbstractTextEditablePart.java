/*
 * Abstract GEF node edit part that wires up anchors, a context-menu entry, edit policies and
 * in-place text editing for a named node. The constructor installs a wire-end anchor provider
 * bound to this part. The menu entry calls onOpenRequest when run. createEditPolicies adds delete,
 * selection feedback, orphaning, layout and wire-creation behaviour on top of the inherited
 * policies. onDirectEdit opens a text cell editor over the node's figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Abstract Node EditPart providing the ability to edit the sources name using a
 * TextCellEditor.
 * 
 */

public abstract class AbstractTextEditablePart extends AbstractNodeEditPart {

	public AbstractTextEditablePart() {
		// Set in the constructor, so wire ends can anchor on this part from the moment it exists.
		setNodeEndProvider(new WireEndAnchorProvider(this));
	}

	@Override
	public void contribute(IMenuManager menu) {
		super.contribute(menu);

		// The label comes from getAction2 and the tooltip from getFrame; both read the same
		// resource string, so a subclass can override either one on its own.
		Action action = new Action(getAction2(), null) {
			@Override
			public void run() {
				onOpenRequest();
			}
		};
		action.setToolTipText(getFrame());
		menu.add(action);
		// The separator follows the action so that entries added to the menu later are set apart
		// from it.
		menu.add(new Separator());
	}

	public IControllerFactory getControllerFactory() {
		// Requires the graphical model to be a SchemaEditModel; any other model type fails with a
		// ClassCastException.
		return ((SchemaEditModel) getGraphicalModel()).getDomainFactory().getControllerFactory();
	}

	public String getAction2() {
		return UMLResources.getString(355);
	}

	public String getFrame() {
		return UMLResources.getString(355);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentDeleteEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new SequenceLayoutPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireCreateEditPolicy());
	}

	@Override
	public void onDirectEdit() {
		LabelledFigure figure = (LabelledFigure) getFigure();
		// The figure must be a LabelledFigure, and the locator positions the cell editor over that
		// figure's bounds.
		new DirectEditManager2(this, TextCellEditor.class, new CellEditorBoundsLocator(figure), figure).show();
	}

}
