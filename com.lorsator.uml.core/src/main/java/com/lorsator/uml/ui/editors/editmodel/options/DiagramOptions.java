package com.lorsator.uml.ui.editors.editmodel.options;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Top-level element interface to store some basic options for the diagram
 *
 * @model
 */
public interface DiagramOptions extends EObject {
  
  //**************************************************************************
  // Diagram option methods
  //**************************************************************************

  /**
   * Get the diagram name
   * @return The diagram name
   */
  public String getDiagramName();
  
  /**
   * Set the operations visible option
   * @param operationsVisible The operations visible option
   */
  public void setShowOperations(boolean operationsVisible);
  
  /**
   * Get the names visible option
   * @return True if the option is set
   */
  public boolean isShowNames();
  
  /**
   * Get the operations visible option
   * @return True if the option is set
   */
  public boolean isShowOperations();
  
  /**
   * Get the attributes visible option
   * @return True if the option is set
   */
  public boolean isShowAttributes();
  
  /**
   * Set the attributes visible option
   * @param attributesVisible The attributes visible option
   */
  public void setShowAttributes(boolean attributesVisible);
  
  /**
   * Get the stereotypes visible option
   * @return True if the option is set
   */
  public boolean isShowStereotypes();
  
  /**
   * Get the ports visible option
   * @return True if the option is set
   */
  public boolean isShowPorts();
  
  //**************************************************************************
  // Generic option methods
  //**************************************************************************

  /**
   * Set an option
   * @param optionName The option name
   * @param optionBoolean The option value
   */
  public void setOption(String optionName, boolean optionBoolean);
  
  /**
   * Is an option set
   * @param optionName The option name
   */
  public boolean isOption(String optionName);
  
  /**
   * Set an option
   * @param optionName The option name
   * @param optionInt The option value
   */
  public void setIntOption(String optionName, int optionInt);
  
  /**
   * Get an option
   * @param optionName The option name
   * @return the option value
   */
  public int getIntOption(String optionName);

  /**
   * Set an option
   * @param optionName The option name
   * @param optionString The option value
   */
  public void setStringOption(String optionName, String optionString);
  
  /**
   * Get an option
   * @param optionName The option name
   * @return the option value
   */
  public String getStringOption(String optionName);

  /**
   * @param optionName The option name
   */
  public boolean hasOption(String optionName);
  
  /**
   * @param optionName The option name
   */
  public void clearOption(String optionName);

  //**************************************************************************
  // List option methods
  //**************************************************************************

  /**
   * Put a list option
   * @param key The option name
   * @param list The option value
   */
  public void putList(String key, EList list);

  /**
   * Get an option
   * @param key The option name
   * @return the option value
   */
  public EList getList(String key);

  //**************************************************************************
  // Other methods
  //**************************************************************************

  /**
   * @param list
   */
  public void setHiddenElements(EList list);
 
  /**
   * @return The elements
   */
  public EList getElements();
 
  /**
   * @param s
   */ 
  public void removeOption(String s);
  
  //**************************************************************************
  // Save options
  //**************************************************************************

  /**
   * Get the layout used
   * @return The layout
   */
  public String getLayout();
  
  /**
   * Set the save option
   * @param saveOption The save option
   */
  public void setSaveOption(DiagramSaveOption saveOption);
  
  /**
   * Get the save option
   * @return The save option
   */
  public DiagramSaveOption getSaveOption();
  
  //**************************************************************************
  // Font size
  //**************************************************************************

  /**
   * Set the font size
   * @param fontSize The font size
   */
  public void setFontSize(int fontSize);
  
  /**
   * Get the font size
   * @return The font size
   */
  public int getFontSize();
  
  //**************************************************************************
  // Scope
  //**************************************************************************

  /**
   * Set the scope
   * @param scope The scope
   */
  public void setScope(ShowScope scope);
  
  /**
   * Get the scope
   * @return The scope
   */
  public ShowScope getScope();
  
  //**************************************************************************
  // Labels
  //**************************************************************************

  /**
   * Get the show labels option
   * @return True if the option is set
   */
  public boolean isShowLabels();
  
  //**************************************************************************
  // Copy
  //**************************************************************************
  
  /**
   * Copy from another diagram options
   * @param from The diagram options
   */
  public void copyFrom(DiagramOptions from);

  /**
   * Set whether dropped or imported content is chosen in a dialog first
   * @param prompt The prompt for content option
   */
  public void setPromptForContent(boolean prompt);

  /**
   * Get whether dropped or imported content is chosen in a dialog first
   * @return The prompt for content option
   */
  public boolean isPromptForContent();

  /**
   * Get whether changes of the diagram leave the editor undirty
   * @return The dirty tracking disabled option
   */
  public boolean isDirtyTrackingDisabled();
}
