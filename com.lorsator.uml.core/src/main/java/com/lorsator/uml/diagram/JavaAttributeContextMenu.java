/*
 * Adds a context-menu action that opens an attribute dialog for the first selected classifier and
 * records success in a static flag, which validateContributor reads. The action's run passes the
 * boolean it was built with to addAttribute.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class JavaAttributeContextMenu extends BasicContextMenuProvider.ProtectedAccessMenuContributors{
	public SelectionDependentContextProvider contextProvider;
	public static boolean attributeAdded = false;
	
	public JavaAttributeContextMenu(SelectionDependentContextProvider gMenu, String label, ImageDescriptor icon, boolean flag) {
		((BasicContextMenuProvider) gMenu).super();
		this.contextProvider = gMenu;
		setAction(new NewJavaUmlAttributeAction(label, icon,flag));
	}
	
	protected class NewJavaUmlAttributeAction extends Action {
		private boolean flag;
			
		public NewJavaUmlAttributeAction(String label, ImageDescriptor icon, boolean flag) {
			super(label, icon);
			this.flag = flag;
		}
		
		public void run() {
			addAttribute(flag);
		}
	}

	public void addAttribute(boolean flag) {
		// Uses only the first element. An empty selection list fails here, and the model must be a
		// ClassifierEditModel.
		ClassifierEditModel elem = (ClassifierEditModel) contextProvider.getSelectedOrChildren().get(0).getModel();
		if (PointsFactory.getClassDiagramPoints().createAttributeDialog(UMLPlugin.getShell(), elem,flag).open() == 0) {
			
			setAttributeAdded(true);
			Object container = elem.getContainer();
			// All compartments are shown only when the classifier is not placed directly in a class
			// diagram.
			if (!(container instanceof ClassDiagramEditModel)){
				String addMessage = UMLResources.getString(1374);
				elem.setCompartmentLabel(addMessage);
			}
		}
	}
	static public boolean validateContributor() {
		return attributeAdded;
	}
	public void setAttributeAdded(boolean added) {
		// Static, so all instances share the flag, and it stays true until something sets it back.
		JavaAttributeContextMenu.attributeAdded = added;
	}
}
