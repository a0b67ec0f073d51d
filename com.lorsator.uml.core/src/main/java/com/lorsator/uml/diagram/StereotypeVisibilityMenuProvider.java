/*
 * Contributes one checkable context-menu action that shows or hides stereotype visibility.
 * elementKinds picks which edit parts it targets (1, 2, 4, 8, 16, or 31 for all), and
 * stereotypeMask picks the bits tested and set. Before the menu is filled, validateContributor
 * recomputes the check state, from diagram-level flag values or, when something is selected, from
 * the selected parts' stereotype counts. Running the action sends one
 * StereotypeModificationRequest to the root part when nothing is selected, and to every target
 * part gathered by the collect methods. addLinkMenu leaves the item out when the selection holds
 * nothing of the configured kind.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.StereotypedModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;

/**
 * StereotypeVisibilityMenuProvider
 * 
 */
public class StereotypeVisibilityMenuProvider extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	public SelectionDependentContextProvider provider;
	/**
	 * Starts true and is recomputed on each contribute. It is also the fallback result in
	 * allSelectionsMatch when no matching parts are selected.
	 */
	public boolean checked = true;
	/**
	 * The switches handle 1, 2, 4, 8, 16 and 31. Any other value leaves checked as it was and
	 * yields no target parts.
	 */
	public int elementKinds;
	public int stereotypeMask;
	public ActionRegistry actionRegistry;

	/**
	 * The qualified super call binds the enclosing instance of the inner superclass to provider,
	 * so provider must be a BasicContextMenuProvider or the cast throws. The action is created
	 * here, and getAction returns it later.
	 */
	public StereotypeVisibilityMenuProvider(final SelectionDependentContextProvider provider, String label, ImageDescriptor icon, int elementKinds,
			int stereotypeMask) {
		((BasicContextMenuProvider) provider).super();
		this.provider = provider;
		this.elementKinds = elementKinds;
		this.stereotypeMask = stereotypeMask;
		setAction(new ShowHidePreferencesAction(label, icon));
	}

	@Override
	public void contribute(IMenuManager manager) {
		// Validating first makes the check mark reflect the current selection when the menu is
		// shown.
		validateContributor();
		super.contribute(manager);
	}

	/**
	 * Each kind reads its own diagram value: gridHeight for 1, marginLeft for 2, marginTop for 4,
	 * depth for 8 and spacing for 16. When anything is selected, the result from the selected
	 * parts replaces the diagram result. For example, with mask 4 and a marginTop of 5 (binary
	 * 101), 5 & 4 = 4, so the item is checked until a selection says otherwise.
	 */
	public void validateContributor() {
		List selectedCompartments = provider.getSelectedOrChildren();
		DiagramEditModel diagram = getDiagramModel();
		List selectedNodes = collectNodes(selectedCompartments);
		switch (elementKinds) {
		case 1:
			checked = matchesMask(diagram.getGridHeight());
			if (provider.getSelectionCount() > 0) {
				checked = allSelectionsMatch(selectedNodes);
			}
			break;
		case 2:
			checked = matchesMask(diagram.getMarginLeft());
			if (provider.getSelectionCount() > 0) {
				checked = allSelectionsMatch(collectLabels(selectedCompartments));
			}
			break;
		case 4:
			checked = matchesMask(diagram.getMarginTop());
			if (provider.getSelectionCount() > 0) {
				checked = allSelectionsMatch(collectPortParts(selectedCompartments));
			}
			break;
		case 8:
			checked = matchesMask(diagram.getDepth());
			if (provider.getSelectionCount() > 0) {
				checked = allSelectionsMatch(collectWires(selectedCompartments, UML2DelegateClassifier.WiresType.associations));
			}
			break;
		case 16:
			checked = matchesMask(diagram.getSpacing());
			if (provider.getSelectionCount() > 0) {
				// Dependency wires are taken from the selection itself, so a directly selected
				// dependency wire is counted here.
				checked = allSelectionsMatch(collectWires(selectedCompartments, UML2DelegateClassifier.WiresType.dependencies));
			}
			break;
		// Mask 32 tests gridHeight and then all selected parts. Masks 1, 2 and 4 require the bits
		// in all five diagram values and ignore the selection. Masks 8 and 16 need them in any one
		// of the five, and a selection then overrides. Other masks keep the previous state.
		case 31:
			if (stereotypeMask == 32) {
				checked = matchesMask(diagram.getGridHeight());
				if (provider.getSelectionCount() > 0) {
					checked = allSelectionsMatch(collectAll(selectedCompartments));
				}
			} else if ((stereotypeMask == 1) || (stereotypeMask == 2)
					|| (stereotypeMask == 4)) {
				checked = matchesMask(diagram.getGridHeight());
				checked &= matchesMask(diagram.getMarginLeft());
				checked &= matchesMask(diagram.getMarginTop());
				checked &= matchesMask(diagram.getDepth());
				checked &= matchesMask(diagram.getSpacing());
			} else if ((stereotypeMask == 8) || (stereotypeMask == 16)) {
				checked = (matchesMask(diagram.getGridHeight()) || matchesMask(diagram.getMarginLeft()) || matchesMask(diagram.getMarginTop())
						|| matchesMask(diagram.getDepth()) || matchesMask(diagram.getSpacing()));
				if (provider.getSelectionCount() > 0) {
					checked = allSelectionsMatch(collectAll(selectedCompartments));
				}
			}
			break;
		}
		// Pushing the state into the action is what the menu renders as the check mark.
		getAction().setChecked(checked);
	}

	private DiagramEditModel getDiagramModel() {
		return (DiagramEditModel) provider.getRootDiagramPart().getModel();
	}

	/**
	 * An empty list returns the current checked value, so the diagram-level result stands. The
	 * first element is tested whatever its model type. Later elements are tested only if their
	 * model is a StereotypedModel, and the loop returns false at the first mismatch. Every element
	 * must be an EditPart whose model is a GraphicalEditModel.
	 */
	private boolean allSelectionsMatch(List selectedNodes) {
		boolean result = checked;
		if (!selectedNodes.isEmpty()) {
			result = matchesMask(((GraphicalEditModel) ((EditPart) selectedNodes.get(0)).getModel()).getStereotypeCount());
			if (!result)
				return result;
			for (int i = 1; i < selectedNodes.size(); i++) {
				GraphicalEditModel next = (GraphicalEditModel) ((EditPart) selectedNodes.get(i)).getModel();
				if (next instanceof StereotypedModel) {
					StereotypedModel model = (StereotypedModel) next;
					if (!matchesMask(next.getStereotypeCount()))
						return false;
				}
			}
		}
		return result;
	}

	/**
	 * True only when every bit of the mask is present. For example, mask 6 (binary 110) with flags
	 * 7 gives 6, so true, but flags 5 gives 4, so false. A mask of 0 always matches.
	 */
	private boolean matchesMask(int visibilityFlags) {
		return ((visibilityFlags & stereotypeMask) == stereotypeMask);
	}

	protected class ShowHidePreferencesAction extends Action {
		public ShowHidePreferencesAction(String label, ImageDescriptor icon) {
			super(label, icon);
		}

		/**
		 * One CompoundCommand holds all per-part commands, so they execute together through the
		 * provider. The contents are then refreshed to show the change.
		 */
		public void runWithEvent(Event event) {
			List selectedCompartments = provider.getSelectedOrChildren();
			CompoundCommand command = new CompoundCommand("Resize Elements");
			addVisibilityCommands(selectedCompartments, command);
			provider.executeCommand(command);
			provider.refreshContents();
		}

		/**
		 * One request carries the mask, the current check state, the kinds and the SET_VISIBILITY
		 * operation, and it is shared by every part. The root part receives it only when nothing
		 * is selected, which changes the diagram-level values. A part that returns no command adds
		 * nothing, because GEF's CompoundCommand skips null.
		 */
		public void addVisibilityCommands(List nodes, CompoundCommand command) {
			StereotypeModificationRequest request = new StereotypeModificationRequest(stereotypeMask, isChecked(), elementKinds,
					StereotypeModificationRequest.Operation.SET_VISIBILITY);
			EditPart rootPart = provider.getRootDiagramPart();
			if (provider.getSelectionCount() == 0) {
				command.add(rootPart.getCommand(request));
			}
			List targetElements = getTargetParts(nodes);
			for (int i = 0; i < targetElements.size(); i++) {
				EditPart element = (EditPart) targetElements.get(i);
				command.add(element.getCommand(request));
			}
		}
	}

	/**
	 * Maps elementKinds to the matching collect method. Unknown kinds return an empty list.
	 */
	public List<EditPart> getTargetParts(List compartments) {
		List targetElements = new ArrayList();
		switch (elementKinds) {
		case 1:
			targetElements = collectNodes(compartments);
			break;
		case 2:
			targetElements = collectLabels(compartments);
			break;
		case 4:
			targetElements = collectPortParts(compartments);
			break;
		case 8:
			targetElements = collectWires(compartments, UML2DelegateClassifier.WiresType.associations);
			break;
		case 16:
			targetElements = collectWires(compartments, UML2DelegateClassifier.WiresType.dependencies);
			break;
		case 31:
			targetElements = collectAll(compartments);
			break;
		}
		return targetElements;
	}

	/**
	 * Recurses into package parts and keeps only ClassifierEditParts, so classifiers nested at any
	 * depth of packages are found.
	 */
	public List<EditPart> collectNodes(List compartments) {
		List selectedNodes = new ArrayList();
		for (int i = 0; i < compartments.size(); i++) {
			EditPart part = (EditPart) compartments.get(i);
			if ((part instanceof PackageEditPart)) {
				selectedNodes.addAll(collectNodes(part.getChildren()));
			}
			if ((part instanceof ClassifierEditPart)) {
				selectedNodes.add(part);
			}
		}
		return selectedNodes;
	}

	/**
	 * Child 0 of each classifier is its attribute compartment. For EnumerationEditPart2, delta 1
	 * skips the first child and uses child 1. Only attribute and enumeration-literal parts are
	 * kept. Directly selected AttributeEditParts are appended after that, so one that is also
	 * inside a selected classifier appears twice.
	 */
	public List<EditPart> collectLabels(List compartments) {
		List labels = new ArrayList();
		List diagramElements = collectNodes(compartments);
		for (int i = 0; i < diagramElements.size(); i++) {
			EditPart part = (EditPart) diagramElements.get(i);
			List parts = part.getChildren();
			int delta = (part instanceof EnumerationEditPart2) ? 1 : 0;
			if (parts.size() > delta) {
				CompartmentEditPart curPart = (CompartmentEditPart) part.getChildren().get(0 + delta);
				for (int j = 0; j < curPart.getChildren().size(); j++) {
					BaseEditPart child = (BaseEditPart) curPart.getChildren().get(j);
					if ((child instanceof AttributeEditPart) || (child instanceof EnumerationLiteralEditPart)) {
						labels.add(child);
					}
				}
			}
		}
		for (int i = 0; i < compartments.size(); i++) {
			if (compartments.get(i) instanceof AttributeEditPart) {
				labels.add((AttributeEditPart) compartments.get(i));
			}
		}
		return labels;
	}

	/**
	 * The operations compartment is child 1, or child 2 for EnumerationEditPart2. Every child of
	 * that compartment is cast to MethodEditPart, so a child of another type throws a
	 * ClassCastException. Directly selected MethodEditParts are then added, possibly duplicating
	 * ones already found.
	 */
	public List<EditPart> collectPortParts(List compartments) {
		List ports = new ArrayList();
		List diagramElements = collectNodes(compartments);
		for (int i = 0; i < diagramElements.size(); i++) {
			EditPart part = (EditPart) diagramElements.get(i);
			List parts = part.getChildren();
			int delta = (part instanceof EnumerationEditPart2) ? 2 : 1;
			if (parts.size() > delta) {
				CompartmentEditPart curPart = (CompartmentEditPart) part.getChildren().get(0 + delta);
				for (int j = 0; j < curPart.getChildren().size(); j++) {
					MethodEditPart child = (MethodEditPart) curPart.getChildren().get(j);
					if (child instanceof MethodEditPart) {
						ports.add(child);
					}
				}
			}
		}
		for (int i = 0; i < compartments.size(); i++) {
			if (compartments.get(i) instanceof MethodEditPart) {
				ports.add((MethodEditPart) compartments.get(i));
			}
		}
		return ports;
	}

	/**
	 * Wires are found only through their source end, by scanning each part's source connections,
	 * which must all be WireEditParts. Packages are searched recursively. Directly selected
	 * association or dependency parts are added afterwards, so a wire that is selected and also
	 * has a selected source is listed twice.
	 */
	public List<EditPart> collectWires(List compartments, UML2DelegateClassifier.WiresType commentType) {
		List connections = new ArrayList();
		for (int i = 0; i < compartments.size(); i++) {
			GraphicalEditPart part = (GraphicalEditPart) compartments.get(i);
			if ((part instanceof PackageEditPart)) {
				connections.addAll(collectWires(part.getChildren(), commentType));
			}
			for (int j = 0; j < part.getSourceConnections().size(); j++) {
				WireEditPart con = (WireEditPart) part.getSourceConnections().get(j);
				if ((commentType.equals(UML2DelegateClassifier.WiresType.dependencies))
						&& ((con instanceof DependencyConnectionEditPart))) {
					connections.add(con);
				}
				if ((commentType.equals(UML2DelegateClassifier.WiresType.associations))
						&& ((con instanceof AssociationEditPart))) {
					connections.add(con);
				}
			}
		}
		for (int i = 0; i < compartments.size(); i++) {
			if ((compartments.get(i) instanceof AssociationEditPart)
					&& (commentType.equals(UML2DelegateClassifier.WiresType.associations))) {
				connections.add((AssociationEditPart) compartments.get(i));
			}
			if ((compartments.get(i) instanceof DependencyConnectionEditPart)
					&& (commentType.equals(UML2DelegateClassifier.WiresType.dependencies))) {
				connections.add((DependencyConnectionEditPart) compartments.get(i));
			}
		}
		return connections;
	}

	/**
	 * Concatenates the five collections without removing duplicates.
	 */
	public List<EditPart> collectAll(List selectedElements) {
		List allElements = new ArrayList();
		allElements.addAll(collectNodes(selectedElements));
		allElements.addAll(collectLabels(selectedElements));
		allElements.addAll(collectPortParts(selectedElements));
		allElements.addAll(collectWires(selectedElements, UML2DelegateClassifier.WiresType.associations));
		allElements.addAll(collectWires(selectedElements, UML2DelegateClassifier.WiresType.dependencies));

		return allElements;
	}

	/**
	 * Returning false leaves the item out of the menu. With an empty selection, the item is always
	 * shown. Otherwise, the selection must contain at least one part of the configured kind. Kind
	 * 31 is offered only with mask 32, and mask 32 further requires a selected classifier.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager contributor) {
		List selectedParts = provider.getSelectedEditParts();
		if (selectedParts.size() > 0) {
			if ((elementKinds == 1) && (collectNodes(selectedParts).size() == 0)) {
				return false;
			}
			if ((elementKinds == 8)
					&& (collectWires(selectedParts, UML2DelegateClassifier.WiresType.associations).size() == 0)) {
				return false;
			}
			if ((elementKinds == 16)
					&& (collectWires(selectedParts, UML2DelegateClassifier.WiresType.dependencies).size() == 0)) {
				return false;
			}
			if ((elementKinds == 16)
					&& (collectWires(selectedParts, UML2DelegateClassifier.WiresType.dependencies).size() == 0)) {
				return false;
			}
			if ((elementKinds == 2) && (collectLabels(selectedParts).size() == 0)) {
				return false;
			}
			if ((elementKinds == 4) && (collectPortParts(selectedParts).size() == 0)) {
				return false;
			}
			if ((elementKinds == 31) && (stereotypeMask != 32)) {
				return false;
			}
			if ((stereotypeMask == 32) && (collectNodes(selectedParts).size() == 0)) {
				return false;
			}
		}
		return true;
	}
}
