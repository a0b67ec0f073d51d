/*
 * Component edit part that adds a group edit policy to its container policies.
 */
package com.lorsator.uml.diagram;

public class ComponentEditPart2 extends ContainerEditPart {
  public ComponentEditPart2() {
    super();
  }

  /**
   * installs edit policies for this EditPart.
   */
  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
  }

}
