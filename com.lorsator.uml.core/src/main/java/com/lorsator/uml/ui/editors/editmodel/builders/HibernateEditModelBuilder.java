/*
 * Builds a class edit model through the inherited class builder, then sets its title to Hibernate
 * before returning it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class HibernateEditModelBuilder extends ClassEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
		GraphicalEditModel test = super.createModel(source);
		test.setTitle("Hibernate");
		
		return test;
	}
}
