/*
 * Use-case item combining classifier and item models, with a change-notification call.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface UseCaseItemEditModel extends ClassifierEditModel, ItemEditModel {
	void fireModelChanged();
}
