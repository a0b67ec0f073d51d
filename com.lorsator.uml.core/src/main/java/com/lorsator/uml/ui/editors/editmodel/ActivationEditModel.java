package com.lorsator.uml.ui.editors.editmodel;

/**
 * ActivationEditModel class. Abstract activation for UML elements.
 * 
 *
 */
public interface ActivationEditModel extends AbstractActivationEditModel {

    /**
     * Fixed activation size: 40 wide by 16 high.
     */
    public static final int WIDTH = 40;

    public static final int HEIGHT = 16;
}
