/*
 * Abstract draw2d shape that serves as the base for diagram figures. It replaces setBounds so that
 * a move or resize erases the old area, shifts the origin, copies the new size, and then notifies
 * listeners and repaints. It also holds an inactive flag, which setHighlighted writes and
 * isActive/isInactive read. applyModelBounds sizes the figure from a graphical edit model; when
 * the model has no preferred size, it falls back to the figure's own preferred size enlarged by
 * the shadow width from the preferences.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public abstract class AbstractShapeFigure extends Shape implements ImageFigure, ShadowFigure2 {
	
    /**
     * Returned by useLocalCoordinates, which draw2d consults when translating and laying out
     * children.
     */
    public boolean localCoordinates = true;
    private boolean inactive = false;

    public void setBounds(Rectangle rectangle) {

        int oldX = bounds.x;
        int oldY = bounds.y;
        // For example, bounds (10,10,50,20) and a target of (15,10,50,20) give resize=false and
        // translate=true, so the figure is erased, shifted by (5,0) and repainted, but not
        // invalidated.
        boolean resize = rectangle.width != bounds.width || rectangle.height != bounds.height;
        boolean translate = rectangle.x != oldX || rectangle.y != oldY;

        if (isVisible() && (resize || translate))
            erase();

        if (translate)
            primTranslate(rectangle.x - oldX, rectangle.y - oldY);

        bounds.width = rectangle.width;
        bounds.height = rectangle.height;

        // Layout is invalidated only on a size change, because a pure move leaves the size the
        // layout depends on unchanged.
        if (resize) {
            invalidate();
        }

        if (resize || translate) {
            fireFigureMoved();
            repaint();
        }
    }

    public Rectangle getFrame() {
        return getBounds().getCopy();
    }

    public void setIcon2(Image icon) {

    }

    public void setHighlighted(boolean highlighted) {
        inactive = highlighted;
    }

    public int getShadowWidth() {
        return UMLPreferences.getShadow();
    }

    /**
     * Each channel is multiplied by dword/tword in float and truncated, so red 200 with 3/4
     * becomes 150.
     */
    public static Color scaleColor(Color color, int dword, int tword) {
        int red = color.getRed();
        int green = color.getGreen();
        int blue = color.getBlue();
        float factor = ((float) dword) / tword;
        return SystemResourcesManager.colorFromRgb((int) (red * factor), (int) (green * factor), (int) (blue * factor));
    }

    public boolean isActive() {
        return !inactive;
    }

    public boolean isInactive() {
        return inactive;
    }
    public void setLocalCoordinates(boolean localCoordinates) {
        this.localCoordinates = localCoordinates;
    }
    
    /**
     * Resize the figure to match the given model bounds.
     * @param emodel
     */
    public void applyModelBounds(GraphicalEditModel emodel) {
        Point center= emodel.getCenter2();
        Dimension size= emodel.getPreferredSize();
        // Without a model size, the shadow width is added to both width and height so the shadow
        // fits inside the bounds.
        if (size == null) {
            size= getPreferredSize().getExpanded(getShadowWidth(), getShadowWidth());
        }
        setBounds(new Rectangle(center, size));
    }

    public boolean useLocalCoordinates() {
        return localCoordinates;
    }


}
