/*
 * Model element whose eStaticClass is the DIAGRAM_OPTIONS_CLASS literal of ModelPackage.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

public class DiagramOptionsClass extends ElementBase implements DiagramOptionsObject, Origin {

	@Override
	public EClass eStaticClass () {
		return ModelPackage.Literals.DIAGRAM_OPTIONS_CLASS;
	}

}
