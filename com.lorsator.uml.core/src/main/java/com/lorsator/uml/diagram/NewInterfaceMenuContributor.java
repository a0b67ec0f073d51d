/*
 * Adds a context-menu entry that opens a new-interface dialog for the first selected classifier,
 * with that classifier's Java type preset as the enclosing type. The provider must be a
 * BasicContextMenuProvider, because the constructor creates this inner-class instance through it.
 * The entry's action runs validateContributor, which reads the selection and then creates,
 * configures and opens the dialog. The two accessors only forward to the classifier's delegate.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Namespace;

public class NewInterfaceMenuContributor 
	extends BasicContextMenuProvider.ProtectedAccessMenuContributors 
{
	public SelectionDependentContextProvider provider;
	
	/**
	 * The qualified super() call binds this inner-class instance to the provider, so any other
	 * provider type fails the cast.
	 */
	public NewInterfaceMenuContributor(SelectionDependentContextProvider provider, String label, ImageDescriptor icon) {
		((BasicContextMenuProvider) provider).super();
		this.provider = provider;
		setAction(new NewInnerInterfaceAction(label, icon));
	}
	
	public IPackageFragment getPackageFragment(UML2DelegateClassifier delegateClassifier) {
		return delegateClassifier.getPackageFragment();
	}

	public IType getType(UML2DelegateClassifier delegateClassifier) {
		return delegateClassifier.getJavaType();
	}

	public void validateContributor(){
		// Needs at least one selected element or child; only the first is used. Its model must be
		// a ClassifierEditModel whose delegate is a UML2DelegateClassifier.
		ClassifierEditModel editModel = (ClassifierEditModel) provider.getSelectedOrChildren().get(0).getModel();
		UML2DelegateClassifier delegateClassifier = (UML2DelegateClassifier) editModel.getDelegate();
		NewClassifierDialog dialog;
		dialog = NewClassifierDialog.newInterfaceDialog(UMLPlugin.getShell(), 
				DiagramResourceUtil.getSelectionFor(editModel, getPackageFragment(delegateClassifier)), 
				editModel.getProject(), (Namespace) editModel.getRepresentedElement());
		// create() runs before the enclosing-type settings are applied, and open() comes last.
		dialog.create();
		dialog.setEnclosingTypeSelection(true, false);
		dialog.setEnclosingType(getType(delegateClassifier), false);
		dialog.open();
	}
	
	protected class NewInnerInterfaceAction 
		extends Action
	{
		public NewInnerInterfaceAction(String label, ImageDescriptor icon) {
			super(label, icon);
		}
		
		/**
		 * Menu selection goes straight to validateContributor.
		 */
		public void run() {
			validateContributor();
		}
	}
}
