package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Element interface to store specifc options of the class diagram
 */
public interface ClassDiagramOptions extends DiagramOptions {
  //**************************************************************************
  // Diagram option methods
  //**************************************************************************
  /**
   * Set the wire options bitmask
   * @param wireOptions The wire option bits
   */
  public void setWireOptions(int wireOptions);
  
  /**
   * Get the wire options bitmask
   * @return The wire option bits
   */
  public int getWireOptions();
  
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

  /**
   * Set the lollipop option: interfaces are drawn as lollipops
   * @param lollipop The lollipop option
   */
  public void setLollipop(boolean lollipop);

  /**
   * Get the lollipop option
   * @return The lollipop option
   */
  public boolean isLollipop();

  /**
   * Set the explorer mode option: the diagram explores the relations of its elements
   * @param explorerMode The explorer mode option
   */
  public void setExplorerMode(boolean explorerMode);

  /**
   * Set whether a selected element is expanded in explorer mode
   * @param expandOnSelect The expand on select option
   */
  public void setExpandOnSelect(boolean expandOnSelect);

  /**
   * Set whether the diagram is laid out again after an expansion
   * @param layoutOnExpand The layout on expand option
   */
  public void setLayoutOnExpand(boolean layoutOnExpand);

  /**
   * Set whether an expansion follows the inheritances
   * @param expand The expand inheritance option
   */
  public void setExpandInheritance(boolean expand);

  /**
   * Set whether an expansion follows the dependencies
   * @param expand The expand dependencies option
   */
  public void setExpandDependencies(boolean expand);

  /**
   * Set whether an expansion follows the associations
   * @param expand The expand associations option
   */
  public void setExpandAssociations(boolean expand);

  /**
   * Set whether association wires are shown (a bit of the wire options)
   * @param show The show associations option
   */
  public void setShowAssociations(boolean show);

  /**
   * Set whether inheritance wires are shown (a bit of the wire options)
   * @param show The show inheritance option
   */
  public void setShowInheritance(boolean show);

  /**
   * Set whether dependency wires are shown (a bit of the wire options)
   * @param show The show dependencies option
   */
  public void setShowDependencies(boolean show);

  /**
   * Get the compact mode option: classifiers show no compartments
   * @return The compact mode option
   */
  public boolean isCompactMode();

  /**
   * Get the name only mode option: classifiers show their names only
   * @return The name only mode option
   */
  public boolean isNameOnlyMode();
}
