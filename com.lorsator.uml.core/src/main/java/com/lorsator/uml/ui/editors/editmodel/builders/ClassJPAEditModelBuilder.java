/*
 * Delegates to the plain class builder for the compartments, comment and toolbar reset, then
 * retitles the result JPAEntityTagged.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassJPAEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = (ClassEditModel)super.createModel(eViewElement);
		 classViewElement.setTitle("JPAEntityTagged");
		 
		 return classViewElement;
	 }
}
