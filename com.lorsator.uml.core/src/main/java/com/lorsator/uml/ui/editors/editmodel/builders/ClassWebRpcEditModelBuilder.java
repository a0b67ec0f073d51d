/*
 * Builds a bare WebService-titled class with the ServiceRPC status, without calling the inherited
 * class builder.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassWebRpcEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("WebService");
		 // Only this status sets it apart from the plain web service tool's class, which shares
		 // the title; no compartments, comment reset or toolbar change happen here.
		 classViewElement.setStatus("ServiceRPC");
		 
		 return classViewElement;
	 }
}
