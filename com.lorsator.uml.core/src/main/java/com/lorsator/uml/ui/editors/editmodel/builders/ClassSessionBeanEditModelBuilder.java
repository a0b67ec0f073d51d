/*
 * Delegates to the plain class builder for compartments, comment and toolbar reset, then retitles
 * the result SessionBean; the cast depends on that builder returning a ClassEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassSessionBeanEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = (ClassEditModel)super.createModel(eViewElement);
		 classViewElement.setTitle("SessionBean");
		 
		 return classViewElement;
	 }
}
