/*
 * Wire label edit part that, after the inherited policies, installs a direct-edit policy built on
 * ModelVisitingCommand.INSTANCE.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.EditPolicy;

public class LabelEditPart2 extends WireLabelEditPart
{

   @Override
   public void createEditPolicies()
   {
      super.createEditPolicies();

      installEditPolicy(
         EditPolicy.DIRECT_EDIT_ROLE,
         new PrototypeDirectEditPolicy(ModelVisitingCommand.INSTANCE));
   }

}
