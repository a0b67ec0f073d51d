/*
 * Decides whether a generalization wire may start at a given element, and builds the new
 * generalization edit model for the wire tool. A source passes only if the wire tool's own check
 * passes and, for a schema element, only while its isVisible2 flag is true.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;

public class GeneralizationEditModelBuilder extends WireToolBuilder
{

   @Override
   public boolean isValidSource(GraphicalEditModel source)
   {
      if (!super.isValidSource(source))
      {
         return false;
      }
      // Any other element type falls through to true once the inherited check accepts it.
      if (source instanceof SchemaEditModel)
      {
         return ((SchemaEditModel)source).isVisible2();
      }
      return true;
   }
   
   @Override
   public GraphicalEditModel createModel(GraphicalEditModel source) {

	  // The new wire is locked, takes its router type from UML preferences at the moment it is
	  // created, is anchored at fixed edge points, and gets the status text Generalization.
	  GeneralizationEditModel generalization = EditmodelFactory.INSTANCE.createGeneralization();
      
      generalization.setLocked(true);
      generalization.setRouterType(UMLPreferences.getRouterInheritance());
      generalization.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
      generalization.setStatus("Generalization");

      return generalization;
   }

}
