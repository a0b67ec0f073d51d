package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Element Marker</b></em>'.
 */
public class BpelElementImpl extends ElementBase implements EditPartMarker {

	/**
	 * The <b>Estatic Class</b> method.
	 */
	@Override
	public EClass eStaticClass() {

		// Objects built by createClassifier42 report EDIT_PART_MARKER as their class.
		return ModelPackage.Literals.EDIT_PART_MARKER;
	}

}
