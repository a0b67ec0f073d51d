package com.lorsator.uml.ui.editors.editmodel;

/**
 * AcceptEventEditModel class. Accept Event action for UML elements.
 * 
 *
 */
public interface AcceptEventEditModel extends ActivityItemEditModel {
}
