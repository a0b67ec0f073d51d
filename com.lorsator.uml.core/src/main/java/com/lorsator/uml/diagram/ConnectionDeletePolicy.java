/*
 * Answers a connection delete request with a SequenceRemoveCommand that targets the host's wire
 * and carries the wire's parent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorConnectionEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class ConnectionDeletePolicy extends LorsatorConnectionEditPolicy {

    @Override
    public Command getDeleteCommand(GroupRequest request) {
        // The request is not read, and a host model that is not a WireEditModel makes this cast
        // throw.
        WireEditModel wire = (WireEditModel) getHost().getModel();
        SequenceRemoveCommand command = new SequenceRemoveCommand();
        command.setTarget(wire);
        command.setParentModel(wire.getParent());
        return command;
    }

}
