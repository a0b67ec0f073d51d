package com.lorsator.uml.ui.editors.editmodel;

/**
 * The interface for datastore edit model
 */

public interface DataStoreEditModel extends ActivityItemEditModel {
}
