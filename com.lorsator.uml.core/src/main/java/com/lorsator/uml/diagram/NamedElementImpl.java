package com.lorsator.uml.diagram;

/**
 * Adds no behaviour of its own; the name goes to FoldedNoteFigure unchanged.
 */
public class NamedElementImpl extends FoldedNoteFigure implements ColorableFigure, LabelledFigure {

    public NamedElementImpl(String name) {
        super(name);
    }

}
