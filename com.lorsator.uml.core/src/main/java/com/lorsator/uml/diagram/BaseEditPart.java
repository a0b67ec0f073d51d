/*
 * Abstract base for node edit parts that adds further behaviour to the inherited setup: the
 * constructor gives each part a WireAnchorProvider2 built on itself, and createEditPolicies layers
 * connection, drag, selection-feedback and stereotype policies over the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;

public abstract class BaseEditPart
  extends SchemaModelObject
{
  public BaseEditPart()
  {
    setNodeEndProvider(new WireAnchorProvider2(this));
  }
  
  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
    installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
    installEditPolicy("PrimaryDrag Policy", new GhostMoveEditPolicy());
    installEditPolicy("Selection Feedback", new SecondarySelectionColorFigure());
    
    installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy());
  }
}
