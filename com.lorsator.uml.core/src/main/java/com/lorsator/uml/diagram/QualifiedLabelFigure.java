/*
 * Appends a qualifier to the FigureBase name label, so name "Order" with qualifier "shop" shows
 * "Order : shop" and an empty or null qualifier shows the name alone, then recomputes sizes.
 */
package com.lorsator.uml.diagram;

public abstract  class QualifiedLabelFigure extends FigureBase {

	private String qualifier;
	
	public void setQualifier(String text) {
		this.qualifier = text;
		refreshText();
	}
	
	public void refreshText() {
		String str = name;
		if(qualifier != null && !qualifier.equals("")) {
			str += " : " + qualifier;
		}
		nameLabel.setText(str);
		updateSizes();
	}
}
