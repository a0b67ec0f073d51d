/*
 * Sequence item contract with first and last activation access, an item name, size, minimum size
 * and refreshSize. It also has a shared 100 by 300 DEFAULT_SIZE and a DEFAULT_MARGIN of 25.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;

public interface SequenceItemEditModel extends ItemEditModel {
	public static final Dimension DEFAULT_SIZE = new Dimension(100, 300);
	public static final int DEFAULT_MARGIN = 25;
	
	public AbstractActivationEditModel getFirstActivation();
	
	public void setItemName(String itemName);
	
	public String getItemName();
    
    public AbstractActivationEditModel getLastActivation();
	
	public void setSize(Dimension size);
    public void refreshSize();
    public void setMinimumSize(Dimension minimumSize);
    public Dimension getMinimumSize();
}
