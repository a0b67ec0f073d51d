/*
 * Takes the model from the plain class builder, with its compartments and toolbar reset, and
 * retitles it EntityBean; the cast holds because that builder returns a ClassEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassCMPBeanEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = (ClassEditModel)super.createModel(eViewElement);
		 classViewElement.setTitle("EntityBean");
		 
		 return classViewElement;
	 }
}
