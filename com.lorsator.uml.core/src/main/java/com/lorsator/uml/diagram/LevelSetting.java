/*
 * Resizable figure built from a setting string, whose spacing accessors read and write the
 * inherited spacing field directly.
 */
package com.lorsator.uml.diagram;

public class LevelSetting extends ResizableFigure implements WireMarkerType {
    public LevelSetting( String levelSetting ) {
        super( levelSetting );
    }
    /**
     * Sets the spacing.
     */
    @Override
    public void setSpacing(int spacing) {
        this.spacing= spacing;
    }

    /**
     * Returns the spacing.
     */
    @Override
    public int getSpacing() {
        return spacing;
    }

}
