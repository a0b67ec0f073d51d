/*
 * An item edit model that adds no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PartEditModel extends ItemEditModel {

}
