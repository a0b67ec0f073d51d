package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part that adds an open action to the context menu and installs its edit policies.
 */
public class ItemEditPart extends AbstractNodeEditPart {
	public ItemEditPart() {
		// Installed at construction, so every instance has an anchor provider.
		setNodeEndProvider(new WireAnchorProvider2(this));
	}

	@Override
	public void contribute(final IMenuManager toMenu) {
		super.contribute(toMenu);
		// Resource key 355 supplies both the label and the tooltip.
		Action open = new Action(UMLResources.getString(355), SystemResourcesManager.PROPERTY_MENU_ICON) {
			public void run() {
				onOpenRequest();
			}
		};
		open.setToolTipText(UMLResources.getString(355));
		// The menu must already hold the "group-links" group, or JFace throws
		// IllegalArgumentException.
		toMenu.insertBefore("group-links", open);
	}

	/**
	 * Installs EditPolicies
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
	}

	/**
	 * Edit label directly of current edit part
	 */
	@Override
	public void onDirectEdit() {
		// The cast assumes this part's figure is a LabelledFigure.
		LabelledFigure label = (LabelledFigure) getFigure();
		DirectTextEditManager manager = new DirectTextEditManager(this, StyledTextCellEditor.INSTANCE.getClass(), new CellEditorBoundsLocator(label),
				label);
		manager.show();
	}

	/**
	 * Propagates the model update to the figures
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
	}

}
