/*
 * Reuses the plain class builder, so the model gets its three compartments, comment and toolbar
 * reset, and then only the title changes to BMPBean.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassBMPBeanEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = (ClassEditModel)super.createModel(eViewElement);
		 classViewElement.setTitle("BMPBean");
		 
		 return classViewElement;
	 }
}
