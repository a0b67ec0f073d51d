package com.lorsator.uml.diagram;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * A polygon decoration shaped like a circle
 */
public class ArrowHeadDecoration
    extends PolygonDecoration
{
    public static final PointList ARROW_TEMPLATE;

    public static final int SCALE = 100;
    static {
        // Template is a 36-point circle of radius SCALE centered at
        // (-SCALE, 0), so that it touches the origin.
        ARROW_TEMPLATE = new PointList();

        // assemble vertices
        double angle = 0.;
        double incrm = 10 * Math.PI / 180;
        int x0 = -SCALE;
        int y0 = 0;
        for( int i = 0; i < 36; i++, angle += incrm ) {
            int x = x0 + (int)( SCALE * Math.cos( incrm * i ) );
            int y = y0 + (int)( SCALE * Math.sin( incrm * i ) );
            ARROW_TEMPLATE.addPoint( x, y );
        }
    }

    /**
     * Create a circular decoration using the circle template
     */
    public ArrowHeadDecoration() {
        super();
        setTemplate( ARROW_TEMPLATE );
    }

    /**
     * Applies the same scale to both axes
     * 
     * @param scale the scale desired
     */
    public void setUniformScale( double scale ) {
        setScale( scale, scale );
    }

    /**
     * Overridden to divide the scale by SCALE, so that the template's
     * radius of SCALE comes out as the given scale
     * 
     * @see org.eclipse.draw2d.PolygonDecoration#setScale(double, double)
     */
    @Override
    public void setScale( double xscale, double yscale ) {
        super.setScale( xscale / SCALE, yscale / SCALE );
    }

}
