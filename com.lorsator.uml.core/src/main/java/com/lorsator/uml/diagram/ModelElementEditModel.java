package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

/**
 * Edit model for a model element that exposes the classifier edit model it relates to.
 */
public interface ModelElementEditModel extends ExtendedDelegateModel3 
{
    boolean hasPrimitiveType();

    Object getAttributeType();
    
    /**
     * The classifier related to this model element
     */
    ClassifierEditModel getClassifierModel();
}
