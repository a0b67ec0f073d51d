package com.lorsator.uml.standard;

import org.eclipse.gef.commands.Command;

/**
 * Command that holds an associated post-processing <code>Command</code>.
 */
public class LorsatorPostCommand extends LorsatorAbstractCommand {
    /**
     * Public and settable after construction. Nothing checks it for null.
     */
    public Command command;

    /**
     * Constructor
     */
    public LorsatorPostCommand(Command command) {
        this.command = command;
    }

    /**
     * Constructor
     * 
     * @param label
     *            initial description of the command (see {@link #setLabel(String)})
     */
    public LorsatorPostCommand(String label, Command command) {
        super(label);
        this.command = command;
    }

    /** Set associated <code> Command</code>. */
    public void setCommand(Command command) {
        this.command = command;
    }

    /** @return associated <code>Command</code> */
    public Command getCommand() {
        return command;
    }
}
