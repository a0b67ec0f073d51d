package com.lorsator.uml.diagram;

import org.eclipse.gef.EditPolicy;

public abstract class SelectableNodeEditPart extends ConnectorEditPart {

  public SelectableNodeEditPart() {
    super();
    // Connection anchors for this part come from WireAnchorProvider2.
    setNodeEndProvider(new WireAnchorProvider2(this));
  }

  @Override
  public void createEditPolicies() {
    // Runs first so that the policies installed below replace any inherited policy in the same
    // roles.
    super.createEditPolicies();

    // Selection handle edit policy.
    // Makes the edit part show a feedback, when selected by user.
    installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());

    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
  }

}
