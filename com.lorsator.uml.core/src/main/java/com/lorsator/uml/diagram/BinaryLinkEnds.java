/*
 * Defines no features or behaviour of its own; everything but the static class comes from
 * ElementBase.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * eStaticClass ties instances to BINARY_LINK_ENDS in ModelPackage. The features are those of ElementBase.
 */
public class BinaryLinkEnds extends ElementBase implements WireEndpoints {

	@Override
	public EClass eStaticClass () {
		return ModelPackage.Literals.BINARY_LINK_ENDS;
	}

}
