/*
 * Builds a JavaDoc context-menu group holding three sub-contributors and decides whether the group
 * shows for the current diagram selection. addLinkMenu first rejects a single class model whose
 * container is a composite structure diagram. It then shows the menu either for an empty selection
 * on a class diagram root or when the selection is non-empty and every selected part passes
 * isApplicable. All checks read the shared contextMenuProvider, which each sub-contributor also
 * receives.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

public class JavaDocMenuContributor2 extends MenuGroupContributor {
	/**
	 * The label text is looked up once, when the class is loaded.
	 */
	private static final String JAVADOC_LABEL = UMLResources
			.getString("DiagramEditor.menu.JavaDoc.label");
	public SelectionDependentContextMenuProvider contextMenuProvider;

	public JavaDocMenuContributor2(
			SelectionDependentContextMenuProvider contextMenuProvider) {
		super(JAVADOC_LABEL, "item-add-javadoc-menu");
		this.contextMenuProvider = contextMenuProvider;
		// Sub-contributors are added in this order, and each receives the same provider.
		addContributor(new JavaDocMenuContributor3(contextMenuProvider));
		addContributor(new ShowAllJavaDocMenuGroup(contextMenuProvider));
		addContributor(new HideJavadocMenuGroup(contextMenuProvider));
	}

	@Override
	public boolean addLinkMenu(IMenuManager menu) {

		// With one selected part, its model is cast to GraphicalEditModel; a model of any other
		// type throws ClassCastException.
		if (contextMenuProvider.getSelectionCount() == 1) {
			GraphicalEditModel mod = (GraphicalEditModel) contextMenuProvider
					.getSelectedOrChildren().get(0).getModel();
			if (mod.getContainer() instanceof CompositeStructureDiagramEditModel
					&& mod instanceof ClassEditModel)
				return false;
		}
		// Example: zero selected parts on a class diagram root gives true; two selected
		// classifiers that both pass isApplicable also give true.
		if ((contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart && contextMenuProvider
				.getSelectionCount() == 0)
				|| (isApplicable() && contextMenuProvider.getSelectionCount() >= 1)) {
			return true;
		}
		return false;
	}

	public boolean isApplicable() {
		// Returns false at the first selected part that fails a check; an empty selection returns
		// true.
		Iterator it = contextMenuProvider.getSelectedEditParts2().iterator();
		while (it.hasNext()) {
			EditPart editPart = (EditPart) it.next();
			if (!(editPart instanceof ClassifierEditPart))
				return false;

			ClassifierEditPart cep = (ClassifierEditPart) editPart;
			ClassifierEditModel model = (ClassifierEditModel) cep.getModel();
			// Case is ignored, so "uml" or "Uml" also excludes the part; a null status passes.
			if (model.getStatus() != null
					&& model.getStatus().equalsIgnoreCase("UML"))
				return false;

			GraphicalEditPart gep = (GraphicalEditPart) cep.getParent();

			// Parts inside a compartment qualify only within a package or a diagram.
			if (gep instanceof CompartmentEditPart) {

				// The test looks two levels above the compartment, past the part that owns it.
				if (!(gep.getParent().getParent() instanceof PackageEditPart)
						&& !(gep.getParent().getParent() instanceof AbstractDiagramEditPart))
					return false;
			}
		}
		return true;
	}

}
