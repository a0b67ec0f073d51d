/*
 * Builds the delete command for a wire as one compound command, adding deletions for connected
 * wires, recursively, before the wire's own; subclasses supply each removal command through
 * createDeleteCommand.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorConnectionEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public abstract class WireDeletePolicy extends LorsatorConnectionEditPolicy {

    @Override
    public Command getDeleteCommand(GroupRequest request) {
        CompoundCommand command = new CompoundCommand();
        addDeleteCommands((WireEditModel)getHost().getModel(), command);
        return command;
    }

    public void addDeleteCommands(WireEditModel wire, CompoundCommand command) {
        // connected wires are removed first
        for (Iterator it = wire.getConnections().iterator(); it.hasNext(); addDeleteCommands((WireEditModel)it.next(), command));
        // A fresh command is made per wire, so each wire gets its own removal entry after those of
        // its connected wires.
        WireMoveCommand removeCommand = createDeleteCommand();
        removeCommand.setWire(wire);
        command.add(removeCommand);
    }

    public abstract WireMoveCommand createDeleteCommand();
}
