/*
 * Base controller for classifier edit parts that reaches the edit part's model and its UML2
 * classifier delegate through casts.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IClassifierController;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public abstract class ClassifierControllerBase extends AbstractMemberMenuController implements IClassifierController
{

    public ClassifierControllerBase()
    {
        super();
    }

    public ClassifierEditModel getClassifierEditModel()
    {
        // Throws ClassCastException if the edit part's model is not a ClassifierEditModel;
        // getDelegate depends on this too.
        return (ClassifierEditModel)getEditPart().getModel();
    }

    public UML2DelegateClassifier getDelegate()
    {
        return (UML2DelegateClassifier)getClassifierEditModel().getDelegate();
    }

}
