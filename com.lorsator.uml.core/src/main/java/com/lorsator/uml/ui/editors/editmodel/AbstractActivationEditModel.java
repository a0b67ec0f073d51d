package com.lorsator.uml.ui.editors.editmodel;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * AbstractActivationEditModel class. This is the abstract base interface for activation
 * elements
 * 
 *
 */
public interface AbstractActivationEditModel extends GraphicalEditModel {

    // get the properties
    public boolean isExpanded();

    // Get nesting information for activation.
    public void setNestingLevel(int level);

    public int getNestingLevel();

    public SequenceMessageEditModel getMessage();

    public AbstractActivationEditModel getParentActivation();

    public boolean isCompleted();

    /**
     * Raw EList type, so element types are not checked by the compiler.
     */
    public EList getChildActivations();

    // get the root parent activation
    public AbstractActivationEditModel getRootActivation();

    // add an item
    public void addItem(SequenceItemEditModel item);

    public SequenceItemEditModel getLastItem();

    /**
     * Raw List type; the element type of the bend points is not declared here.
     */
    public List getBendPoints();

    public boolean hasMessages();

    public boolean isNested();

}
