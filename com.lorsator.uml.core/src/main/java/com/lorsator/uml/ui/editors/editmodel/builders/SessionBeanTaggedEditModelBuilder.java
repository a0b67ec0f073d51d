/*
 * Takes the class model built by ClassEditModelBuilder and retitles it "SessionBeanTagged",
 * keeping whatever setup the parent applied.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SessionBeanTaggedEditModelBuilder extends ClassEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		// The parent must return a ClassEditModel, or this cast throws ClassCastException.
		ClassEditModel result = (ClassEditModel) super.createModel(model);
		result.setTitle("SessionBeanTagged");
		return result;
	}

}
