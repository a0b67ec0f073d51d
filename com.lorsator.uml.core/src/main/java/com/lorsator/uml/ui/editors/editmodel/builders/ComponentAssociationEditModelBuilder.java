/*
 * Builds a component association connection model from the factory and marks it locked before
 * returning it, so every connection created by this tool starts out locked.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentAssociationEditModelBuilder extends WireToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 ComponentAssociationEditModel componentAssociationViewElement = EditmodelFactory.INSTANCE.createComponentAssociation();
		 componentAssociationViewElement.setLocked(true);
		 
		 return componentAssociationViewElement;
	 }
}
