package com.lorsator.uml.diagram;

/**
 * Exposes the spacing field inherited from ResizableFigure through IntValue.
 */
public class IntegerHolder extends ResizableFigure implements IntValue, CompartmentFigure {

    public IntegerHolder(String text) {
        super(text);
    }


    @Override
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public int getSpacing() {
        return spacing;
    }
}
