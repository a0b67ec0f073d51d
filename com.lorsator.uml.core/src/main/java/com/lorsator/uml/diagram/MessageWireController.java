/*
 * Controller for message wires. It adds message-specific entries to the generic wire context menu
 * and, for one diagram type, a points action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IMessageController;
import com.lorsator.uml.ui.editors.controllers.WireController;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class MessageWireController extends WireController implements IMessageController {
    
	public AbstractMessageEditModel getMessageEditModel() {
		return (AbstractMessageEditModel)getWireModel(); 
	}
	
	
	/**
	 * Entries are added in this order, so the message-specific items come before everything the
	 * superclass contributes.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
    	// Add on the operation menu
		addOperationMenu(menu);    
		// Points action
		addPointsAction(menu);
		addOpenSourceMenu(menu);
		super.buildContextMenu(menu);
    }
	
	/**
	 * Assumes the edit part's model is a SchemaEditModel held directly in a DiagramEditModel; any
	 * other model fails with a ClassCastException. The action is added only when the diagram type
	 * is "b", and the constant-first comparison also rejects a null type.
	 */
	private  void addPointsAction( IMenuManager menu) {
		SchemaEditModel schema = (SchemaEditModel)getEditPart().getModel();
		DiagramEditModel diagram = (DiagramEditModel)schema.getContainer();
		if (!"b".equals(diagram.getDiagramType())) {
			return;
		}
		IMenuManager open = findOrCreateOpenGroupMenu(menu);
		Action points = new Action( UMLResources.getString(1366), null) {
			public void run() {
				Command command = PointsFactory.getSequenceDiagramPoints().createCommand(getEditPart());
				if (command!=null)
				executeCommand(command);
				// The refresh runs whether or not a command was created, because the null check
				// guards only the line before it.
				refresh();
			}
		};
		points.setImageDescriptor(SystemResourcesManager.sequenceDiagramOnIcon);
		open.add(points);
	}
    
}
