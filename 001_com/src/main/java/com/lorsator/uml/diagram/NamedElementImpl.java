package com.lorsator.uml.diagram;

/**
 * Adds no behaviour of its own; the name goes to NamedElementBase unchanged.
 */
public class NamedElementImpl extends NamedElementBase implements ColorableFigure, Describable {

    public NamedElementImpl(String name) {
        super(name);
    }

}
