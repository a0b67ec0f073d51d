/*
 * A draw2d container figure that places one child figure and an optional text label beside each
 * other. Position 8 or 16 sets them side by side; other values stack them, with offsets computed
 * for 1, 4, 8 and 16. Preferred and minimum sizes are cached in prefSize and minSize until
 * invalidate clears them. layoutChildren derives both child locations from main-axis offsets,
 * cross-axis alignment and leftover space. Constructors with a boolean argument leave the label
 * null, and the label's users check for null first.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class LabeledFigure2 extends AbstractShapeFigure {

    public IFigure figure;
    public FigureLabel label = new FigureLabel();

    /**
     * Scratch points rebuilt by layoutChildren and nulled by clearPoints.
     */
    private Point figureLocation, labelLocation;
    /**
     * Major alignment is read in layoutChildren; minor and label alignment go to
     * positionHorizontally and positionVertically, where 1 is left, 4 right, 8 top, 32 bottom, and
     * any other value centers.
     */
    private int majorAlignment = 2;
    private int minorAlignment = 2;
    private int spacing = 3;
    private int labelAlignment = 2;
    private int position = 1;



    public LabeledFigure2(String newTitle, IFigure newFigure) {

    	// The text is applied after the label has been added as a child.
    	this(newFigure);
        setLabelText(newTitle);

    }


	public LabeledFigure2(IFigure newFigure) {
		super();
		setFigure(newFigure);
		
		// The label is added after the figure, so it becomes the second child.
		if  ( label != null ) {
			add( label );
			label.setLabelAlignment( labelAlignment );
		}

	}


	public LabeledFigure2(IFigure newFigure, boolean termDiagram) {
		super();
		setFigure(newFigure);
		// These constructors drop the initialized label, so no label child exists and the label
		// sizes count as zero.
		label = null;
	}


	public LabeledFigure2(boolean termDiagram) {
		// No figure is set here, so the figure stays null and its size counts as zero.
		label = null;
	}


	/**
	 * Only the cached points are cleared; there is no revalidate, because alignment does not
	 * change the computed sizes.
	 */
	public void setMajorAlignment(int newMajorAlignment) {
        if (majorAlignment == newMajorAlignment)
            return;
        majorAlignment = newMajorAlignment;
        clearPoints();
        repaint();
    }


    @Override
    public Rectangle getFrame() {
        return getFigureBounds();
    }


	@Override
	public void setFont(Font font) {
        if (label != null)
        	label.setFont( font );
        layoutChildren();
        repaint();
    }


    /**
     * The old figure is removed before the new one is added, so at most one child figure is held
     * through this field.
     */
    public void setFigure(IFigure newFigure) {
        if (figure == newFigure)
            return;
        if (figure != null)
            remove(figure);
        add(newFigure);
        figure = newFigure;
        repaint();
    }


    public IFigure getFigure() {
        return figure;
    }


    public void setMinorAlignment(int newMinorAlignment) {
        if (minorAlignment == newMinorAlignment)
            return;
        minorAlignment = newMinorAlignment;
        clearPoints();
        repaint();
    }


    /**
     * Child bounds are relative to this figure, so they are shifted by its origin; a figure at
     * (5,5) inside this one at (100,40) gives (105,45). With no figure the result is a zero-size
     * rectangle at this figure's location.
     */
    public Rectangle getFigureBounds() {

        Rectangle figureBounds;
        Rectangle labeledFigureBounds = getBounds();
        if (figure == null) {
            figureBounds = labeledFigureBounds.getCopy();
            figureBounds.width = 0;
            figureBounds.height = 0;
            return figureBounds;
        }
        
        figureBounds = figure.getBounds().getCopy();
        figureBounds.translate(labeledFigureBounds.x, labeledFigureBounds.y);
        return figureBounds;

    }


    /**
     * Spacing enters computeCombinedSize, so the layout is revalidated as well as repainted.
     */
    public void setSpacing(int newSpacing) {

        if (spacing == newSpacing)
            return;

        spacing = newSpacing;
        repaint();
        revalidate();

    }


    public void setLabelAlignment(int newLabelAlignment) {
        if (labelAlignment == newLabelAlignment)
            return;
        labelAlignment = newLabelAlignment;
        clearPoints();
        repaint();
    }


    public Rectangle getLabelBounds() {

    	Rectangle labelRectangle, labeledFigureBounds = getBounds();
        if (label == null) {
        	labelRectangle = labeledFigureBounds.getCopy();
        	labelRectangle.width = 0;
        	labelRectangle.height = 0;
            return labelRectangle;
        }
        
        labelRectangle = label.getBounds().getCopy();
        labelRectangle.translate(labeledFigureBounds.x, labeledFigureBounds.y);
        return labelRectangle;

    }


    public void setPosition(int p) {
        if (position == p)
            return;
        position = p;
        revalidate();
        repaint();
    }


    public int getPosition() {
        return position;
    }


    /**
     * Combines the layout manager's minimum with the label's minimum laid out beside the figure's
     * current size, plus insets, and caches the result until invalidate.
     */
    @Override
    public Dimension getMinimumSize(int wHint, int hHint) {

        if (minSize != null)
            return minSize;

        minSize = new Dimension();
        if (getLayoutManager() != null)
            minSize.setSize(getLayoutManager().getMinimumSize(this, wHint, hHint));

        Dimension d;
        if (label != null)
            d = computeCombinedSize(label.getMinimumSize(wHint, hHint));
        else
            d = new Dimension();

        Insets insets = getInsets();
        d.expand(insets.getWidth(), insets.getHeight());
        minSize.union(d);

        return minSize;

    }


    /**
     * When the width hint is narrower than the cached preferred width, the width is clamped to the
     * hint but never below the minimum; for example preferred 120, hint 80 and minimum 90 give 90.
     */
    public Dimension getPreferredSize(int wHint, int hHint) {

        if (prefSize == null) {

            prefSize = computeCombinedSize(getLabelPreferredSize());
            Insets insets = this.getInsets();
            prefSize.expand(insets.getWidth(), insets.getHeight());

            if (getLayoutManager() != null)
                prefSize.union(getLayoutManager().getPreferredSize(this, wHint, hHint));

        }

        if (wHint >= 0 && wHint < prefSize.width) {
            Dimension minimumSize = getMinimumSize(wHint, hHint);
            Dimension forcedSize = prefSize.getCopy();
            forcedSize.width = Math.min(forcedSize.width, wHint);
            forcedSize.width = Math.max(minimumSize.width, forcedSize.width);
            return forcedSize;
        }

        return prefSize;

    }



	/**
	 * When a label exists, the text must be non-null because equals is called on it.
	 */
	public void setLabelText( String text ) {

   		if ( label != null && 
   			 ( ( ! text.equals( label.getText( ) ) ) ) ) {

   			prefSize = null;
   			
   			// The union with the old size lets the label grow to fit the new text but never shrink
   			// here.
   			Dimension old = label.getSize();
   			 
   			label.setText(text);
   			
   			old.union( label.getPreferredSize() );
   			label.setSize(old);

			revalidate();
			repaint();

		}

	}


    public String getLabelText2( ) {
    	return label == null ? "" : label.getText( );
    }


	/**
	 * The children are sized first because computeCombinedSize reads the figure's current size,
	 * not its preferred size.
	 */
	public void resizeToPreferred() {

        if (figure != null)
            figure.setSize(figure.getPreferredSize(-1, -1));

        if (label != null)
            label.setSize(label.getPreferredSize(-1, -1));

        setSize(getPreferredSize(-1, -1));

    }


    /**
     * Clears both cached sizes and the points, then invalidates each child that exists.
     */
    @Override
    public void invalidate() {
        prefSize = null;
        minSize = null;
        clearPoints();
        if (label != null)
            label.invalidate();
        if (figure != null)
            figure.invalidate();
        super.invalidate();
    }


    /**
     * Spacing is dropped when there is no figure or the text is empty. With figure 20x30, label
     * 50x12 and spacing 3, position 8 gives 73x30 and a stacked position gives 50x45.
     */
    public Dimension computeCombinedSize(Dimension labelAreaSize) {

    	int tempSpacing = spacing;
    	
        if (figure == null || getLabelText2().equals("") )
            tempSpacing = 0;

        Dimension d = new Dimension(0, 0);
        Dimension figureSize = getFigureSize();
        if (position == 8 || position == 16) {
            d.width = figureSize.width + tempSpacing + labelAreaSize.width;
            d.height = Math.max(figureSize.height, labelAreaSize.height);
        } else {
            d.width = Math.max(figureSize.width, labelAreaSize.width);
            d.height = figureSize.height + tempSpacing + labelAreaSize.height;
        }

        return d;

    }


    public void fillShape(Graphics graphics) {
    }


    public void outlineShape(Graphics graphics) {
    }


    /**
     * A missing figure yields the shared Dimension.SINGLETON set to zero, so callers must read it
     * before another helper overwrites it.
     */
    private Dimension getFigureSize() {
        if (figure == null) {
            Dimension d = Dimension.SINGLETON;
            d.width = 0;
            d.height = 0;
            return d;
        }
        return figure.getSize();
    }


    private Dimension getLabelPreferredSize() {
        if (label == null) {
            Dimension d = Dimension.SINGLETON;
            d.width = 0;
            d.height = 0;
            return d;
        }
        return label.getPreferredSize();
    }


    private Dimension getLabelSize() {
        if (label == null) {
            Dimension d = Dimension.SINGLETON;
            d.width = 0;
            d.height = 0;
            return d;
        }
        return label.getSize();
    }


    /**
     * Uses this figure's own height; with height 100 and size 30 the default case gives y 35, and
     * it ignores the insets.
     */
    private void positionVertically(Point location, Dimension size, int position) {

        Insets insets = getInsets();
        switch (position) {

        	case 8:
            	location.y = insets.top;
            	break;
            case 32:
            	location.y = bounds.height - size.height - insets.bottom;
            	break;
            default:
            	location.y = (bounds.height - size.height) / 2;
        }

    }


    /**
     * The same rule on the x axis: 1 is the left inset, 4 is flush right, and any other value
     * centers.
     */
    private void positionHorizontally(Point location, Dimension size, int position) {

        Insets insets = getInsets();
        switch (position) {

        	case 1:
        		location.x = insets.left;
        		break;
            case 4:
                location.x = bounds.width - size.width - insets.right;
                break;
            default:
                location.x = (bounds.width - size.width) / 2;

        }

    }


    /**
     * Stacked positions align each child across the width and side-by-side positions along the
     * height; for any other position both points stay as computeOffsets left them.
     */
    private void alignPoints() {

        switch (position) {

            case 1:
            case 4:

                positionHorizontally(labelLocation, getLabelSize(), labelAlignment);
                positionHorizontally(figureLocation, getFigureSize(), minorAlignment);
                break;
            case 8:
            case 16:

                positionVertically(labelLocation, getLabelSize(), labelAlignment);
                positionVertically(figureLocation, getFigureSize(), minorAlignment);
                break;
        }

    }


    /**
     * The offset is the leftover space, size minus preferred size. For example size 200x100,
     * preferred 150x60, major alignment 2 and position 1 give (25,20); zeroing the width leaves
     * (0,20).
     */
    private void layoutChildren() {

        labelLocation = new Point();
        figureLocation = new Point();

        computeOffsets();
        alignPoints();

        Dimension offset = getSize().getDifference(getPreferredSize());
        switch (majorAlignment) {

            case 1:
                offset.scale(0);
                break;
            case 2:
                offset.scale(0.5D);
                break;
            case 4:
                offset.scale(1.0D);
                break;
            case 8:
                offset.height = 0;
                offset.scale(0.5D);
                break;
            case 32:
                offset.height *= 2;
                offset.scale(0.5D);
                break;
            default:
                offset.scale(0.5D);
                break;

        }

        // The cross axis was already placed by alignPoints, so its share of the offset is removed.
        switch (position) {

            case 1:
            case 4:
                offset.width = 0;
                break;
            case 8:
            case 16:
                offset.height = 0;
                break;

        }

        labelLocation.translate(offset);
        figureLocation.translate(offset);
        if (label != null)
             label.setLocation(labelLocation);
        if (figure != null) 
             figure.setLocation(figureLocation);

    }


    /**
     * Sets only the main-axis coordinate of each point; for position 1 with figure height 40,
     * spacing 3 and top inset 2, the figure gets y 2 and the label y 45.
     */
    private void computeOffsets() {

        int tempSpacing = spacing;
        
        if (figure == null || label == null || label.isEmpty())
            tempSpacing = 0;
        Insets insets = getInsets();
        switch (position) {

            case 1:
                labelLocation.y = getFigureSize().height + tempSpacing + insets.top;
                figureLocation.y = insets.top;
                break;
            case 4:
                labelLocation.y = insets.top;
                figureLocation.y = getLabelSize().height + tempSpacing + insets.top;
                break;
            case 8:
                figureLocation.x = insets.left;
                labelLocation.x = getFigureSize().width + tempSpacing + insets.left;
                break;
            case 16:
                labelLocation.x = insets.left;
                figureLocation.x = getLabelSize().width + tempSpacing + insets.left;
                break;

        }

    }


    private void clearPoints() {
        labelLocation = null;
        figureLocation = null;
    }


}
