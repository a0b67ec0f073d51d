/*
 * A resizable figure, built from a class name, that acts as a compartment by storing and returning
 * an inherited spacing value unchanged.
 */
package com.lorsator.uml.ui.editors.figures.classes;

import com.lorsator.uml.diagram.ResizableFigure;
import com.lorsator.uml.diagram.CompartmentFigure;

public class PrimitiveTypeFigure 
	extends ResizableFigure 
	implements CompartmentFigure {
	
	public PrimitiveTypeFigure(String className) {
		super(className);
	}

	@Override
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
	
	@Override
	public int getSpacing() {
		return spacing;
	}

}
