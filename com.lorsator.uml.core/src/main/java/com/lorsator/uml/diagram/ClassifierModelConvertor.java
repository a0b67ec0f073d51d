/*
 * Turns a model object into a Java type. A ClassifierEditModel is unwrapped through its delegate,
 * which must be a UML2DelegateClassifier, to that delegate's Java type, and any other object comes
 * back unchanged.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.util.IClassifierTypeConvertor;

public class ClassifierModelConvertor implements IClassifierTypeConvertor {

   public Object convert(Object model) {
      if (model instanceof ClassifierEditModel)
      {
         return ((UML2DelegateClassifier)((ClassifierEditModel)model).getDelegate()).getJavaType();
      } else
         return model;
   }
}
