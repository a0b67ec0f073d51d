/*
 * Element model that also holds a replaceable MultiSlotEditModel slot and a list of labeled
 * elements.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface ElementHolder extends ElementModel
{
  /**
   * @return the slot
   */
  public MultiSlotEditModel getSlot();

  /**
   * Set the slot.
   */
  public void setSlot(MultiSlotEditModel slot);
  
  public EList<LabeledElement> getLabels();

}
