/*
 * Contributes a context menu entry whose action opens a new-classifier dialog set up to create a
 * class nested inside the selected classifier. The constructor binds the selection provider and
 * installs a NewInnerClassAction. Running that action calls validateContributor, which takes the
 * first selected edit part and reads its classifier edit model and UML2 delegate. It then feeds
 * their package fragment, project, namespace and Java type into the dialog.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Namespace;

public class NewInnerClassMenuContributor extends
		BasicContextMenuProvider.ProtectedAccessMenuContributors {
	public SelectionDependentContextProvider provider;

	/**
	 * The qualified super() call needs the provider as the enclosing BasicContextMenuProvider
	 * instance, so a provider of any other class fails with ClassCastException.
	 */
	public NewInnerClassMenuContributor(
			SelectionDependentContextProvider provider,
			String menuItemLabel, ImageDescriptor image) {
		((BasicContextMenuProvider) provider).super();
		this.provider = provider;

		Action action = new NewInnerClassAction(menuItemLabel, image);
		setAction(action);
	}

	protected class NewInnerClassAction extends Action {
		public NewInnerClassAction(String menuItemLabel,
				ImageDescriptor image) {
			super(menuItemLabel, image);
		}

		public void run() {
			validateContributor();
		}
	}

	public IPackageFragment getPackageFragment(UML2DelegateClassifier delegatedClassifier) {
		return delegatedClassifier.getPackageFragment();
	}

	public IType getType(UML2DelegateClassifier delegatedClassifier) {
		return delegatedClassifier.getJavaType();
	}

	/**
	 * Opens the new classifier dialog with the selected classifier as enclosing type.
	 */
	public void validateContributor() {
		// An empty selection throws IndexOutOfBoundsException at get(0). The first edit part's
		// model must be a ClassifierEditModel whose delegate is a UML2DelegateClassifier.
		List diagramElements = provider.getSelectedOrChildren();
		EditPart editPart = (EditPart) diagramElements.get(0);
		ClassifierEditModel schemaEditModel = ((ClassifierEditModel) editPart
				.getModel());

		UML2DelegateClassifier delegatedClassifier = (UML2DelegateClassifier) schemaEditModel
				.getDelegate();

		NewClassifierDialog dialog = NewClassifierDialog.newClassDialog(UMLPlugin
				.getShell(), DiagramResourceUtil.getSelectionFor(
				schemaEditModel, getPackageFragment(delegatedClassifier)),
				schemaEditModel.getProject(), (Namespace) schemaEditModel
						.getRepresentedElement());

		// create() builds the dialog first so the enclosing-type settings below apply to it;
		// open() comes last and shows it.
		dialog.create();

		dialog.setEnclosingTypeSelection(true, false);
		dialog.setEnclosingType(getType(delegatedClassifier), false);
		dialog.open();
	}

}
