/*
 * Reuses the class builder's creation path and then changes the title, so the new element is a
 * class edit model titled MDBTagged.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class MDBTaggedEditModelBuilder extends ClassEditModelBuilder
{

	/**
	 * Creates a MDBTagged edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		// The cast relies on the class builder returning a ClassEditModel.
		ClassEditModel clsElem = (ClassEditModel) super.createModel(elem);
		clsElem.setTitle("MDBTagged");
		return clsElem;
	}
}
