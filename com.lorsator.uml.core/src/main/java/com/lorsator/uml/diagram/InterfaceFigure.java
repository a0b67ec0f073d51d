/*
 * Draws a UML interface as a labelled figure whose inner shape depends on its kind: an icon-sized
 * shape, a consumer arc, or an arc-and-circle shape. The kind, icon size and classifier height are
 * kept in fields. Each setter that changes one of them rebuilds the inner shape through
 * clearPoints, so the shape follows the latest values, and a setter given an unchanged value does
 * nothing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;

import org.eclipse.draw2d.geometry.Rectangle;

public class InterfaceFigure extends LabeledFigure2 implements LabelledFigure {

	public static final int SMALL_SIZE = 4;
	public static final int DEFAULT_SIZE = 14;
	public static final int LARGE_SIZE = 22;

	/**
	 * Static and not final, so a change here affects every instance, as does a change to
	 * defaultPadding.
	 */
	public static int defaultInset = 8;

	public static int defaultPadding = 4;
	
	
	private InterfaceKind kind = InterfaceKind.PROVIDER;
	private int iconSize = DEFAULT_SIZE;
	/**
	 * Icon size plus 4 on each side, so 14 + 8 = 22 by default.
	 */
	private int classifierHeight = DEFAULT_SIZE + 2 * 4;

	public InterfaceFigure() {
		super(new SequenceReturnFigure(DEFAULT_SIZE));
	}
	public InterfaceFigure(boolean isStereotype) {
		super(new SequenceReturnFigure(DEFAULT_SIZE), isStereotype);
	}

	public InterfaceFigure(int size, boolean forceLabel) {
		super(new SequenceReturnFigure(size), forceLabel);

		setIconSize(size);
		// Derived from the new icon size; for example, size 22 gives a classifier height of 30.
		setClassifierHeight(iconSize + 2 * 4);
	}

	public void setIconSize(int newAdapterSize) {
		if (iconSize == newAdapterSize)
			return;
		iconSize = newAdapterSize;
		clearPoints();
	}

	
	public int getFigureSize() {
		return iconSize;
	}

	public void setKind(InterfaceKind newAdapterKind) {
		if (kind == newAdapterKind)
			return;
		kind = newAdapterKind;
		clearPoints();
	}

	public InterfaceKind alignPoints() {
		return kind;
	}

	public void setInnerSize(int size) {
		// The casts assume the inner figure is the one clearPoints builds for kinds 2 and 3. Other
		// kinds ignore the size.
		switch (kind.getValue()) {
		case 2:
			((ConsumerArcFigure) getFigure())
					.setArcHeight(size);
			break;
		case 3:
			((ArcCircleFigure) getFigure()).setArcSide(size);
			break;

		default:
			break;
		}
	}

	public int getInnerSize() {
		switch (kind.getValue()) {
		case 2:
			return ((ConsumerArcFigure) getFigure())
					.getArcHeight();
		case 3:
			return ((ArcCircleFigure) getFigure()).getArcSide();

		default:
			// Kinds without an adjustable inner size report 0.
			return 0;

		}
	}

	public void setClassifierHeight(int newAdapterHeight) {
		if (classifierHeight == newAdapterHeight)
			return;
		classifierHeight = newAdapterHeight;
		clearPoints();
	}

	public int computeOffsets() {
		return classifierHeight;
	}

	public Rectangle getOutlineBounds() {
		return super.getFigureBounds();
	}

	
	public String getLabelText() {
	
		return getLabelText2();
	}
		
	
	// Replaces the inner figure to match the current kind and sizes.
	public void clearPoints() {
		// Kind value 0 is rejected with an exception, and values outside 0 to 3 leave the current
		// figure in place.
		switch (kind.getValue()) {
		case 0: {
			throw new UnsupportedOperationException(
					"transition from icon to classifier !");
		} 
		case 1:
			setFigure(new SequenceReturnFigure(iconSize));

			break;
		case 2:
			setFigure(new ConsumerArcFigure(
					classifierHeight));

			break;
		case 3:
			// Uses both sizes, so a change to either the icon size or the classifier height
			// rebuilds this shape.
			setFigure(new ArcCircleFigure(iconSize, classifierHeight));

			break;
		default:
			break;
		}

	}	
	
}
