package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Element interface to store specifc options of the class diagram
 */
public interface ClassDiagramOptions extends DiagramOptions {
  //**************************************************************************
  // Diagram option methods
  //**************************************************************************
  /**
   * Set the line width option
   * @param lineWidth The line width
   */
  public void setLineWidth(int lineWidth);
  
  /**
   * Get the property map
   * @return The property map
   */
  public int getPropertyMap();
  
  /**
   * Set the inherited visible option
   * @param inherited The inherited visible option
   */
  public void setShowInherited(boolean inherited);
  
  /**
   * Get the inherited visible option
   * @return True if the option is set
   */
  public boolean isShowInherited();
  
  /**
   * Set the compartment height option
   * @param compartmentHeight The compartment height
   */
  public void setCompartmentHeight(int compartmentHeight);
  
  /**
   * Get the compartment height option
   * @return The compartment height
   */
  public int getCompartmentHeight();
}
