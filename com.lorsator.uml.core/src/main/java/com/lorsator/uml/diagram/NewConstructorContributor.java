/*
 * Contributes a context-menu action that opens the class-diagram method dialog, with no existing
 * method, for the first selected classifier. addLinkMenu offers the entry except when exactly one
 * interface is selected.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class NewConstructorContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	public SelectionDependentContextProvider selectionProvider;

	public NewConstructorContributor(SelectionDependentContextProvider selectionProvider, String text, ImageDescriptor image)
	{
		// the contributor is an inner class of the menu provider
		((BasicContextMenuProvider)selectionProvider).super();
		this.selectionProvider = selectionProvider;
		setAction(new NewConstructorAction(text, image));
	}

	protected class NewConstructorAction extends Action
	{
		public NewConstructorAction(String text, ImageDescriptor image)
		{
			super(text, image);
		}

    	public void run()
		{
			// Clicking the menu entry runs the dialog flow in validateContributor.
			validateContributor();
		}
	}

	public void validateContributor()
	{
		// Needs at least one selected part whose model is a ClassifierEditModel; otherwise get(0)
		// or the cast throws.
		ClassifierEditModel cem = (ClassifierEditModel)selectionProvider.getSelectedOrChildren().get(0).getModel();
		PointsFactory.getClassDiagramPoints().createMethodDialog(UMLPlugin.getShell(), cem, (IMethod)null, true).open();
	}

	@Override
	public boolean addLinkMenu(IMenuManager manager)
	{
		// With zero or several parts selected the entry is offered; only a single interface
		// selection hides it.
		if (selectionProvider.getSelectionCount()==1)
		{
			EditPart part = selectionProvider.getSelectedOrChildren().get(0);
			GraphicalEditModel m = (GraphicalEditModel)part.getModel();
			if (m instanceof InterfaceEditModel)
				return false;
		}
		return true;
	}
}
