/*
 * A draw2d Label that can report whether it is empty: true only when its text is null or
 * zero-length and no icon is set.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Label;

/**
 * The label of a labelled figure: a draw2d label that can tell whether it shows anything.
 */
public class FigureLabel extends Label {

	public FigureLabel() {
		super();
	}

	public FigureLabel(String text) {
		super(text);
	}

	/**
	 * @return true when the label has neither text nor icon
	 */
	public boolean isEmpty() {
		return (getText() == null || getText().length() == 0) && getIcon() == null;
	}
}
