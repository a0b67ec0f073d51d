/*
 * Adds a context menu action that switches interface edit parts between lollipop and classifier
 * notation. contribute recomputes the action's label and the interfaceParts field from the current
 * selection just before the menu is filled. The action's run reads both, so it acts on the state
 * left by the last contribute. addLinkMenu decides whether the item is offered and also overwrites
 * interfaceParts. With nothing selected on a class diagram the whole diagram is the target, and
 * its lollipop option is updated as well.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceLollipopMenuContributor extends MenuGroupContributor {
	private static final String LOLLIPOP_LABEL = "Interface as Lolipop";
	private static final String CLASSIFIER_LABEL = "Interface as Classifier";
	public SelectionDependentContextMenuProvider  menuProvider;
	private AbstractDiagramEditPart selectedEditPart;
	/**
	 * Set by updateMenuLabel only when a class diagram is shown with an empty selection; the
	 * action reads it through getDiagramModel.
	 */
	private DiagramEditModel diagramModel;
	public List<EditPart> interfaceParts;

	public InterfaceLollipopMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
		super(LOLLIPOP_LABEL, "refactor_interface_to_lolipop", "group.open", false );
		this.menuProvider = menuProvider;		
		
		setAction(new Action(LOLLIPOP_LABEL, null) { 
			public void run() {
				toggleInterfaces();
			}

			private void toggleInterfaces() {
				
				// With no selection, the diagram-wide option becomes true when the label offers
				// the lollipop and false when it offers the classifier.
				if (InterfaceLollipopMenuContributor.this.menuProvider.getSelectionCount() == 0) {
					((ClassDiagramEditModel) getDiagramModel(InterfaceLollipopMenuContributor.this)).getOptions().setLollipop(getText().equals(LOLLIPOP_LABEL));
				}
				
						// A part is toggled only when that moves it toward the label's notation:
						// to classifier when it currently draws an InterfaceFigure, to lollipop
						// when its kind is CLASSIFIER; all others are left alone.
						for (Iterator iterator = interfaceParts.iterator(); iterator.hasNext();) {
						EditPart linkPart = (EditPart) iterator.next();
						InterfaceEditModel iFaceModel = (InterfaceEditModel)linkPart.getModel();
						if (getText().equals(CLASSIFIER_LABEL) && ((InterfaceEditPart2)linkPart).getFigure() instanceof InterfaceFigure) {
							((InterfaceEditPart2)linkPart).toggleKind();
						} else if (getText().equals(LOLLIPOP_LABEL) && iFaceModel.getKind().equals(InterfaceKind.CLASSIFIER)) {
							((InterfaceEditPart2)linkPart).toggleKind();
						}
					}
			}
		}); 
	}
	
	@Override
	public void contribute(IMenuManager manager) {
		updateMenuLabel();
		super.contribute(manager);
	}
	
	private void updateMenuLabel() {

		selectedEditPart = menuProvider.getRootDiagramPart();
		if (selectedEditPart instanceof ClassDiagramEditPart) {
			List selectionList = menuProvider.getSelectedEditParts2();
			// An empty selection on a class diagram takes the label from the diagram option, where
			// lollipop on offers the classifier, and uses the diagram's top-level parts as the
			// working set.
			if (selectionList.isEmpty()) {
				diagramModel = (DiagramEditModel) selectedEditPart.getModel();
				if (((ClassDiagramEditModel)diagramModel).getOptions().isLollipop()) {
					getAction().setText(CLASSIFIER_LABEL);
				} else {
					getAction().setText(LOLLIPOP_LABEL);
				}
				selectionList = selectedEditPart.getChildren();
			}
			List unwrappedParts = new ArrayList();
			// Packages are flattened into their contents before filtering down to interface
			// models.
			collectLeafParts(selectionList, unwrappedParts);
			interfaceParts = SelectionDependentContextMenuProvider.filterByClass(unwrappedParts, InterfaceEditModel.class);
			
			// With a selection, the label offers the classifier only when no selected interface is
			// a CLASSIFIER; for example, two interfaces with one CLASSIFIER give the lollipop
			// label.
			if (!menuProvider.getSelectedEditParts2().isEmpty()) {
				boolean isLolipop = true;
				for (Iterator iterator = unwrappedParts.iterator(); iterator.hasNext();) {
					EditPart parentPart = (EditPart) iterator.next();
					if (parentPart instanceof InterfaceEditPart2 && ((InterfaceEditModel)parentPart.getModel()).getKind().equals(InterfaceKind.CLASSIFIER)) {
						isLolipop = false;
					}
				}
				if (isLolipop) {
					getAction().setText(CLASSIFIER_LABEL);
				} else {
					getAction().setText(LOLLIPOP_LABEL);
				}
				
			}

		}
		// Layout diagrams use only the selection, so with an empty selection the label keeps its
		// previous text.
		if (selectedEditPart instanceof DiagramLayoutEditPart) {				
			List selectionList = menuProvider.getSelectedEditParts2();
			List unwrappedParts = new ArrayList();
			collectLeafParts(selectionList, unwrappedParts);
			interfaceParts = SelectionDependentContextMenuProvider.filterByClass(unwrappedParts, InterfaceEditModel.class);
			if (!menuProvider.getSelectedEditParts2().isEmpty()) {
				boolean isLolipop = true;
				for (Iterator iterator = unwrappedParts.iterator(); iterator.hasNext();) {
					EditPart parentPart = (EditPart) iterator.next();
					if (parentPart instanceof InterfaceEditPart2 && ((InterfaceEditModel)parentPart.getModel()).getKind().equals(InterfaceKind.CLASSIFIER)) {
						isLolipop = false;
					}
				}
				if (isLolipop) {
					getAction().setText(CLASSIFIER_LABEL);
				} else {
					getAction().setText(LOLLIPOP_LABEL);
				}
			}
		}
	}
	
	/**
	 * Recurses through nested packages and adds every part that is not a PackageEditPart,
	 * interface or not; the parameter shadows the field of the same name.
	 */
	private void collectLeafParts(List selectionList, List interfaceParts) {
		for (Iterator iterator = selectionList.iterator(); iterator.hasNext();) {
			EditPart lookPart = (EditPart) iterator.next();
			if (lookPart instanceof PackageEditPart) {
				collectLeafParts(lookPart.getChildren(), interfaceParts);
			} else {
				interfaceParts.add(lookPart);
			}
		}
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		// With no selection, the item is offered on class diagrams only.
		if (menuProvider.getSelectionCount() == 0) {
			return menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart;
		}
		interfaceParts = SelectionDependentContextMenuProvider.filterByClass(menuProvider.getSelectedEditParts2(), InterfaceEditModel.class);
		// A single selected package is offered when it directly holds an interface; otherwise it
		// fails the count check below.
		if (menuProvider.getSelectionCount() == 1 && menuProvider.getSelectedEditParts2().get(0) instanceof PackageEditPart) {
			interfaceParts = SelectionDependentContextMenuProvider.filterByClass(((PackageEditPart)menuProvider.getSelectedEditParts2().get(0)).getChildren(), InterfaceEditModel.class);
			if (!interfaceParts.isEmpty()) {
				return true;
			}
		} 
		// Every selected part must be an interface model, so a mixed selection hides the item.
		if (interfaceParts.size() != menuProvider.getSelectionCount()) {
			return false;
		}
		// Both flags start true and a matching kind clears one, so the item is hidden only when
		// the selection holds both a CLASSIFIER and a PROVIDER or CONNECTION interface.
		boolean contains1AsProviderOrConnection = true;
		boolean contains1AsClassifier = true;
		for (Iterator iterator = interfaceParts.iterator(); iterator.hasNext();) {
			EditPart linkPart = (EditPart) iterator.next();
			InterfaceEditModel iFaceModel = (InterfaceEditModel)linkPart.getModel();	
			if (iFaceModel.getKind().equals(InterfaceKind.CLASSIFIER)) {
				contains1AsClassifier = false;
			} else if (iFaceModel.getKind().equals(InterfaceKind.PROVIDER) || iFaceModel.getKind().equals(InterfaceKind.CONNECTION)) {
				contains1AsProviderOrConnection = false;
			}
		}
		
		if (contains1AsProviderOrConnection || contains1AsClassifier) {
			return true;
		}
		return false;
	}

	public static DiagramEditModel getDiagramModel(InterfaceLollipopMenuContributor infaceLolipopMenuContributor) {
		return infaceLolipopMenuContributor.diagramModel;
	}
}
