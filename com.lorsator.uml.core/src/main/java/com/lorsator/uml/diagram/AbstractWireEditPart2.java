/*
 * Wire edit part base that refuses delete requests by returning no command and builds its context
 * menu through the wire controller taken from the controller factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractWireEditPart2
    extends WireEditPart {

    /**
     * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
     */
    @Override
    public Command getCommand(Request request) {
        // Wires of this kind cannot be deleted directly
        if(request.getType() == "delete") {
            return null;
        }
        return super.getCommand(request);
    }

    @Override
    public void contribute(IMenuManager menu) {
        IWireController wireController =
            getControllerFactory().getWireController();
        // Binds the controller to this part before the menu is built from it.
        wireController.initEditPart(this);
        wireController.buildContextMenu(menu);
    }
}
