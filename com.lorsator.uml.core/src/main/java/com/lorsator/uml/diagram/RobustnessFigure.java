/*
 * Gives subclasses one size hook, getShapeSize, from which both the minimum width and the minimum
 * height are derived, so overriding it changes the shape and the minimum bounds together.
 */
package com.lorsator.uml.diagram;

/**
 * Base of the robustness figures (boundary, entity and controller): a shape above its name and
 * stereotype labels, which also keeps the kind of robustness item it stands for. The shape takes
 * a square of getShapeSize() pixels; the labels add their height below it.
 */
public abstract class RobustnessFigure extends QualifiedLabelFigure {

	public static final int DEFAULT_SHAPE_SIZE = 50;

	/**
	 * Starts empty rather than null, so getKind returns null only after setKind(null).
	 */
	private String kind = "";

	/**
	 * @param kind the kind of robustness item, as its edit model reports it
	 */
	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getKind() {
		return kind;
	}

	/**
	 * @return the side of the square the shape is drawn in
	 */
	public int getShapeSize() {
		return DEFAULT_SHAPE_SIZE;
	}

	@Override
	public int getMinimumWidth() {
		return getShapeSize();
	}

	@Override
	public int getMinimumHeight() {
		// With the default 50, a 15-pixel name and a 12-pixel stereotype label, the minimum height
		// is 50 + 15 + 12 = 77.
		return getShapeSize() + nameSize.height + stereotypeSize.height;
	}
}
