/*
 * Contributes a context menu entry that switches how association multiplicities are shown: show
 * all, hide all, or hide those on non-navigable ends. The entry's label picks the mode. Running
 * the action records the mode in the diagram model's snap-to-grid and auto-layout flags, rewrites
 * multiplicities on associations throughout the diagram and then refreshes it. Before each menu
 * build, contribute reads those flags to enable or disable the entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.uml2.Multiplicity;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Property;

public class MultiplicityMenuProvider extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	public boolean enabled = true;
	public String actionLabel;
	public SelectionDependentContextProvider contextProvider;
	public ActionRegistry actionRegistry;
	private String showAllLabel = UMLResources
			.getString("DiagramEditor.menu.ShowAllMultiplicity.label");

	private String hideNonNavigableLabel = UMLResources
			.getString("DiagramEditor.menu.HideNonNavigabelesMultiplicities.label");
	private String hideAllLabel = UMLResources
			.getString("DiagramEditor.menu.HideAllMultiplicities.label");

	/**
	 * The provider must be a BasicContextMenuProvider, because it becomes the enclosing instance
	 * of this inner-class contributor; any other type fails with a ClassCastException here.
	 */
	public MultiplicityMenuProvider(SelectionDependentContextProvider provider,
			String menuKey, ImageDescriptor icon) {
		// the contributor is an inner class of the provider
		((BasicContextMenuProvider) provider).super();
		this.actionLabel = menuKey;
		this.contextProvider = provider;
		setAction(new ShowHideMultiplicityAction(menuKey, icon));
	}

	@Override
	public void contribute(IMenuManager menu) {
		// Enablement is recomputed each time the menu is built, so it follows flag changes made by
		// earlier runs.
		validateContributor();
		super.contribute(menu);
	}

	public void validateContributor() {

		DiagramEditModel editModel = (DiagramEditModel) contextProvider.getDiagramEditPart()
				.getModel();

		// After show all, grid and layout are both true; after hide all, both are false; after
		// hide non-navigable, only layout is false. So show all is disabled while both are true,
		// hide all while grid is false, and hide non-navigable while layout is false, which also
		// holds after hide all.
		if ((editModel.isSnapToGrid() && editModel.isAutoLayout() && actionLabel
				.endsWith(showAllLabel))
				|| (actionLabel.equals(hideAllLabel) && !editModel
						.isSnapToGrid())
				|| (actionLabel.equals(hideNonNavigableLabel) && !editModel
						.isAutoLayout())) {
			getAction().setEnabled(false);
		} else {
			getAction().setEnabled(true);
		}

	}

	/**
	 * Walks the edit model tree depth first: handles the node's own connections, then recurses
	 * into each child. Only association wires are touched, and both ends are cast to
	 * AssociationEndEditModel.
	 */
	public void applyMultiplicityMode(GraphicalEditModel graphicEModel) {
		List connections = graphicEModel.getConnections();

		for (Iterator iter = connections.iterator(); iter.hasNext();) {
			WireEditModel element = (WireEditModel) iter.next();
			if (element instanceof AssociationEditModel) {
				AssociationEndEditModel sourceEnd = (AssociationEndEditModel) element
						.getSourceEnd();
				AssociationEndEditModel targetEnd = (AssociationEndEditModel) element
						.getTargetEnd();

				if (actionLabel.equals(showAllLabel)) {
					Property sourceProperty = (Property) sourceEnd
							.getUmlElement();
					// The 0..1 start is overwritten at once with the bounds of the UML property,
					// e.g. a property with bounds 1..5 gives an end showing 1..5.
					Multiplicity sourceNewMultiplicity = new Multiplicity(0, 1);
					sourceNewMultiplicity.setLower(sourceProperty
							.getLower());
					sourceNewMultiplicity.setUpper(sourceProperty
							.getUpper());
					sourceEnd.setMultiplicity(sourceNewMultiplicity);

					Property targetProperty = (Property) targetEnd
							.getUmlElement();
					Multiplicity targetNewMultiplicity = new Multiplicity(0, 1);
					targetNewMultiplicity.setLower(targetProperty
							.getLower());
					targetNewMultiplicity.setUpper(targetProperty
							.getUpper());
					targetEnd.setMultiplicity(targetNewMultiplicity);
				} else if (actionLabel.equals(hideAllLabel)) {

					sourceEnd.setMultiplicity((Multiplicity) null);
					targetEnd.setMultiplicity((Multiplicity) null);

				} else {
					// Any label other than show all or hide all lands here. Only non-navigable
					// ends are cleared, and navigable ends keep whatever multiplicity they already
					// had.
					if (!sourceEnd.isNavigable()) {
						sourceEnd.setMultiplicity((Multiplicity) null);
					}
					if (!targetEnd.isNavigable()) {
						targetEnd.setMultiplicity((Multiplicity) null);
					}
				}
			}

		}
		List children = graphicEModel.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			applyMultiplicityMode(element);
		}
	}

	protected class ShowHideMultiplicityAction extends Action {
		public ShowHideMultiplicityAction(String text, ImageDescriptor icon) {
			super(text, icon);

		}

		public void run() {
			DiagramEditModel editModel = (DiagramEditModel) contextProvider
					.getDiagramEditPart().getModel();

			// The flag values set here are what validateContributor later reads to decide
			// enablement.
			if (actionLabel.endsWith(showAllLabel)) {
				editModel.setSnapToGrid(true);
				editModel.setAutoLayout(true);
			} else if (actionLabel.equals(hideAllLabel)) {

				editModel.setSnapToGrid(false);
				editModel.setAutoLayout(false);
			} else {
				editModel.setAutoLayout(false);
			}

			// The model is updated before the refresh, so the redrawn diagram shows the new
			// multiplicities.
			applyMultiplicityMode(editModel);
			contextProvider.getDiagramEditPart()
					.refreshDiagram();

		}
	}

}
