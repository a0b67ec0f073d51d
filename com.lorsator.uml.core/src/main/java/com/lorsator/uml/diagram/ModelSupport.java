/*
 * A ConstraintEditPart subclass that adds only a public no-argument constructor.
 */
package com.lorsator.uml.diagram;

public class ModelSupport extends ConstraintEditPart {
	public ModelSupport() {
	}
}
