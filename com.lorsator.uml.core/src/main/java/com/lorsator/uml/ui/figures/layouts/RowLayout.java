package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.standard.LorsatorAbstractLayout;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * RowLayout places the children of a Figure one below another, each
 * child in its own row.
 * 
 */
public class RowLayout
extends LorsatorAbstractLayout {
    /**
     * Rows fill the container width by default, and consecutive rows are 2 pixels apart.
     */
    private boolean fillWidth = true;
    private int extraHeight;
    private int spacing = 2;
    private int offset;

    /**
     * Constructor.
     */
    public RowLayout() {
    }

    /**
     * Constructor.
     */
    public RowLayout(final int offset, final int extraHeight) {
        // offset is the y of the first row; extraHeight is added once to the preferred height.
        this.offset = offset;
        this.extraHeight = extraHeight;
    }

    /**
     * Constructor.
     *
     * @param fillWidth If the layout should fill the provided width.
     */
    public RowLayout(final boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    /**
     * Sets the fillWidth.  If <code>true</code> the layout will fill the provided width.
     *
     * @param fillWidth If the layout should fill the provided width.
     */
    public void setFillWidth(final boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    /**
     * @return <code>true</code> if the layout fills it's available width.
     */
    public boolean isFillWidth() {
        return fillWidth;
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension getPreferredSize(final IFigure container, final int wHint, final int hHint) {
        return calculatePreferredSize(container, wHint, hHint);
    }

    /**
     * Sets the spacing between each row.
     */
    public void setSpacing(final int spacing) {
        this.spacing = spacing;
    }

    /**
     * @return The spacing between each row.
     */
    public int getSpacing() {
        return spacing;
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
     */
    public void layout(final IFigure figure) {
        // This uses the full bounds width, insets included. Every row starts at x 0.
        final Rectangle clientArea = figure.getBounds();
        int y = offset;
        final List children = figure.getChildren();
        Rectangle childBounds;
        Dimension preferredSize;
        IFigure child;
        for (int index = 0; index < children.size(); index++) {
            child = (IFigure) children.get(index);
            preferredSize = child.getPreferredSize();
            childBounds = new Rectangle(
                0,
                y,
                ((fillWidth) ? clientArea.width : preferredSize.width),
                preferredSize.height);
            // Spacing follows every row, including the last, matching the preferred-size sum.
            y += spacing + preferredSize.height;
            child.setBounds(childBounds);
        }
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension calculatePreferredSize(final IFigure figure, final int wHint, final int hHint) {
        final Dimension prefSize = new Dimension(0, offset);
        final List children = figure.getChildren();
        IFigure child;
        Dimension csize;
        for (int index = 0; index < children.size(); index++) {
            child = (IFigure) children.get(index);
            csize = child.getPreferredSize();
            // The preferred width is the widest child's preferred width; the hints are ignored.
            prefSize.width = (prefSize.width > csize.width) ? prefSize.width : csize.width;
            prefSize.height += csize.height;
        }
        // Example: offset 0, rows 10 and 20, spacing 2 and extraHeight 0 give 34.
        prefSize.height += children.size() * spacing + extraHeight;
        return prefSize;
    }
}
