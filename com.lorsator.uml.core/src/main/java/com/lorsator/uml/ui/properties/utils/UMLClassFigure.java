/*
 * Draws a UML class box: a ToolbarLayout stacks the given title label, then the attributes
 * compartment, then the operations compartment, inside a one-pixel black border. The two
 * compartment getters let callers fill the compartments after construction.
 */
package com.lorsator.uml.ui.properties.utils;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;

public class UMLClassFigure extends Figure {

	private CompartmentFigure attributesCompartment = new CompartmentFigure(),
			operationsCompartment = new CompartmentFigure();	


	public UMLClassFigure(Label titleLabel) {
		ToolbarLayout layout = new ToolbarLayout();
		this.setLayoutManager(layout);
		setBorder(new LineBorder(ColorConstants.black, 1));
		setOpaque(true);

		add(titleLabel);
		
		add(attributesCompartment);
		add(operationsCompartment);
	}

	public CompartmentFigure getAttributesCompartment() {
		return attributesCompartment;
	}
	
	public CompartmentFigure getOperationsCompartment() {
		return operationsCompartment;
	}
	
}
