/*
 * Builds the lists of a classifier's attributes and operations that a class diagram shows,
 * filtered by that classifier's diagram preference. Both methods resolve the classifier through
 * UMLModelCore before reading members through the ITypeHelper switches. The attribute method also
 * prepares properties first and drops association-backed properties when stereotypes are hidden.
 */
package com.lorsator.uml.uml2.helpers;

import com.lorsator.uml.diagram.ClassifierPreferenceResolver;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.uml2.helpers.ITypeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class TypeHelper {

    public static List getVisibleAttributes(ClassifierEditModel model) {
      IProject project = model.getProject();
      Classifier classifier = (Classifier) model.getModelElement();
      // Resolution runs before the switch reads the members, so the list reflects the resolved
      // classifier.
      UMLModelCore.resolveClassifier(project, classifier, false);
      UMLClassDiagramClassifierPreference preference = ClassifierPreferenceResolver.forClassifier(model);
      com.lorsator.uml.uml2.model.PropertyHelper.prepareProperties(model);
      List list = new ArrayList();
      for (Iterator iterator = ((EList) ITypeHelper.attributesSwitch.doSwitch(classifier)).iterator(); iterator.hasNext();) {
        Property property = (Property) iterator.next();
        // When stereotypes are hidden, a property that has an association is left out. When they
        // are shown, every attribute is kept.
        if (!preference.isShowStereotypes() && com.lorsator.uml.uml2.model.PropertyHelper.hasAssociation(project, property)) {
          continue;
        }
        list.add(property);
      }
      return list;
    }

    public static List getVisibleOperations(ClassifierEditModel model) {
      IProject project = model.getProject();
      Classifier classifier = (Classifier) model.getModelElement();
      UMLModelCore.resolveClassifier(project, classifier, false);
      UMLClassDiagramClassifierPreference preference = ClassifierPreferenceResolver.forClassifier(model);
      List list = new ArrayList();
      // Each operation is kept only while the preference shows operations, so the list is empty
      // otherwise.
      for (Iterator iterator = ((EList) ITypeHelper.operationSwitch.doSwitch(classifier)).iterator(); iterator.hasNext();) {
        Operation operation = (Operation) iterator.next();
        if (preference.isShowOperations()) {
          list.add(operation);
        }
      }
      return list;
    }

}
