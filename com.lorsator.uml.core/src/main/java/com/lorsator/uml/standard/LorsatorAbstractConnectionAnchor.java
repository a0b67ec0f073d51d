/*
 * Connection anchor base that turns a reference point into a connector location by delegating to a
 * ConnectorLocator, passing along the owner figure and the owner's shadow width.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.ShadowFigure2;
import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.figures.anchor.LorsatorAnchor;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public abstract class LorsatorAbstractConnectionAnchor extends AbstractConnectionAnchor implements LorsatorAnchor {
    public ConnectorLocator fConnectorLocator;   
    

    public LorsatorAbstractConnectionAnchor() {
    }
    
    public LorsatorAbstractConnectionAnchor(IFigure owner) {
        super(owner);
    }

	public Point getConnectorLocation(Point ref) {
        return getConnectorLocator().locate(ref, getOwner(), getShadow()); 
    }    

    
    public void setConnectorLocator(ConnectorLocator fConnectorLocator) {
        this.fConnectorLocator = fConnectorLocator;
    }
    

    /**
     * With no locator set, ConnectorLocator.IDENTITY is returned, so getConnectorLocation works
     * before setConnectorLocator has been called.
     */
    public ConnectorLocator getConnectorLocator() {
        if (fConnectorLocator == null)
            return ConnectorLocator.IDENTITY;
        
        return fConnectorLocator;
    }
    

    /**
     * The shadow width comes from the owner only when it is a ShadowFigure2; any other owner,
     * including a null one, gives 0.
     */
    public int getShadow() {
    	IFigure owner = getOwner();
    	if (owner instanceof ShadowFigure2)
    		return ((ShadowFigure2)owner).getShadowWidth();
    	return 0;
    }
}
