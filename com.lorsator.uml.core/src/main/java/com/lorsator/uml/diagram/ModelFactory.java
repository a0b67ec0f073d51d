package com.lorsator.uml.diagram;

/**
 * WireDeletePolicy creating a WireMoveCommand
 */
public class ModelFactory extends WireDeletePolicy {

    /**
     * Creates the command
     * 
     * @return the command
     */
    @Override
    public WireMoveCommand createDeleteCommand() {
        // Every call returns a new command; none is shared.
        return new WireMoveCommand();
    }
}
