/*
 * Draws a lifeline as a filled rectangle with no outline, carrying two opaque underlined labels: a
 * header and a fixed "end" label. Background colour and the active flag are pushed to both labels
 * so they stay in step with the figure.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class LifelineFigure extends AbstractShapeFigure
        implements ColorableFigure {
    private UnderlinedLabel headerLabel;
    private UnderlinedLabel endLabel;

    public LifelineFigure() {
        headerLabel = new UnderlinedLabel();
        endLabel = new UnderlinedLabel("end"); //$NON-NLS-1$
        add(headerLabel);
        add(endLabel);
        // Opaque labels paint their own background, which is why setBackgroundColor copies the
        // colour to them as well.
        headerLabel.setOpaque(true);
        endLabel.setOpaque(true);
    }
    
    public void setBackgroundColor(Color color) {
        super.setBackgroundColor(color);
        headerLabel.setBackgroundColor(color);
        endLabel.setBackgroundColor(color);
    }

    /**
     * Places the icon to the left of the header text.
     */
    public void setIcon2(Image icon) {
    	getHeaderLabel().setIcon(icon);
    	getHeaderLabel().setIconAlignment(PositionConstants.LEFT);
    }

    public void setHeaderText(String text){
        headerLabel.setText(text);
    }
    
    public Label getHeaderLabel(){
    	return headerLabel;
    }

    public void setEndText(String text){
    	endLabel.setText(text);
    }
    
	/**
	 * Underlines both labels while active and clears the underline otherwise.
	 */
	public void setActive(boolean active) {
        headerLabel.setUnderlined(active);        
        endLabel.setUnderlined(active);        
	}
    
    /**
     * Left empty so that no border is drawn around the lifeline.
     */
    public void outlineShape(Graphics g) {
    }

    /**
     * Fills the whole bounds rectangle with the current background colour.
     */
    public void fillShape(Graphics g) {
        g.fillRectangle(bounds);
    }
}
