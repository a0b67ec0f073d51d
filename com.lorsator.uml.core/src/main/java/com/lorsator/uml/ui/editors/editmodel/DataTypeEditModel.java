package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a data type edit model
 */

public interface DataTypeEditModel extends ClassifierEditModel {
}
