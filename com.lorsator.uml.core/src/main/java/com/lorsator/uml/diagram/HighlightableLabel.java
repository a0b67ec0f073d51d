package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Label;

/**
 * Label with a highlight flag. This class only stores the flag.
 */
public class HighlightableLabel
	extends Label
{
	/** 
	 * Whether the label is highlighted.
	 */
	private boolean highlighted = false;
	
	/**
	 * @param aHighlighted whether the label is highlighted
	 */
	public void setHighlighted(boolean aHighlighted) {
		highlighted = aHighlighted;
	}
	
	/**
	 * @return whether the label is highlighted
	 */
	public boolean getHighlighted() {
		return highlighted;
	}
	
	/**
	 * @return: true, if there's neither an icon nor any text
	 */
	public boolean isEmpty() {
		if (    getIcon() == null 	
			 && (getText() == null || getText().equals(""))) {
			return true;
		}
		return false;
	}
}
