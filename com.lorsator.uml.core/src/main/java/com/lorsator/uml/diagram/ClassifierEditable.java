/*
 * Gives access to a classifier's edit model, its model element and an editable flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

public interface ClassifierEditable extends ExtendedDelegateModel3 {

   boolean isEditable4();

   Object getModelElement();

   ClassifierEditModel getClassifierEditModel();

}
