/*
 * Turns UML model elements into template objects, each built with the shared context and then
 * initialized from its element. Two UMLSwitch instances choose the template type by element kind.
 * resourceSwitch handles only packages and classifiers. typeSwitch covers individual members and
 * has a NamedElement fallback. Both create methods dispatch through typeSwitch only. The switches
 * read the templateContext field when a case runs, so each object receives whatever context the
 * field holds at that moment.
 */
package com.lorsator.uml.templates.impl;

import com.lorsator.uml.templates.java.impl.TemplateBuilderLiteral;
import com.lorsator.uml.templates.java.impl.TemplateBuilderOperation;
import com.lorsator.uml.templates.java.impl.TemplateBuilderProperty;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * Maps UML model elements to template objects bound to one context.
 */
public class TemplateFactory {

  /**
   * This field is public and not final, and the inner switches read it on every dispatch rather
   * than copying it. Reassigning it therefore changes the context given to objects created
   * afterwards.
   */
  public ITemplateContext templateContext;

  /**
   * Package or classifier only. Any other element reaches defaultCase and throws
   * UnsupportedOperationException.
   */
  public UMLSwitch resourceSwitch = new UMLSwitch() {

    public Object casePackage(org.eclipse.uml2.uml.Package file) {
      TemplatePackage object = new TemplatePackage(templateContext);
      // Every case in both switches follows the same order: construct with the context, call
      // initialize with the element, then return the initialized object.
      object.initialize(file);
      return object;
    }

    // No more specific classifier case exists in this switch, so a Class, Interface, Enumeration
    // or any other Classifier all arrive here and become a TemplateUnit.
    public Object caseClassifier(Classifier unit) {
      TemplateUnit object = new TemplateUnit(templateContext);
      object.initialize(unit);
      return object;
    }

    public Object defaultCase(EObject object) {
      throw new UnsupportedOperationException();
    }
  };

  /**
   * UMLSwitch tries the most specific case first, so Class, Interface, Enumeration, Property,
   * Operation and EnumerationLiteral are matched before the caseNamedElement fallback.
   */
  public UMLSwitch typeSwitch = new UMLSwitch() {
    public Object casePackage(org.eclipse.uml2.uml.Package object) {
      TemplatePackage templatePackage = new TemplatePackage(templateContext);
      templatePackage.initialize(object);
      return templatePackage;
    }

    // A Parameter is also a NamedElement, and this case keeps it away from the generic
    // TemplateObject fallback.
    public Object caseParameter(Parameter object) {
      TemplateParameter templateParameter = new TemplateParameter(templateContext);
      templateParameter.initialize(object);
      return templateParameter;
    }

    public Object caseClass(org.eclipse.uml2.uml.Class object) {
      TemplateClass templateClass = new TemplateClass(templateContext);
      templateClass.initialize(object);
      return templateClass;
    }

    // Interfaces share the TemplateClass model.
    public Object caseInterface(Interface object) {
      TemplateClass templateClass = new TemplateClass(templateContext);
      templateClass.initialize(object);
      return templateClass;
    }

    public Object caseEnumeration(Enumeration object) {
      TemplateEnumeration templateEnumeration = new TemplateEnumeration(
        templateContext);
      templateEnumeration.initialize(object);
      return templateEnumeration;
    }

    public Object caseProperty(Property object) {
      // The variable is typed as TemplateProperty but built as TemplateBuilderProperty. Operations
      // and literals below likewise get the builder subtypes.
      TemplateProperty templateProperty = new TemplateBuilderProperty(templateContext);
      templateProperty.initialize(object);
      return templateProperty;
    }

    public Object caseOperation(Operation object) {
      TemplateBuilderOperation templateOperation = new TemplateBuilderOperation(templateContext);
      templateOperation.initialize(object);
      return templateOperation;
    }

    public Object caseEnumerationLiteral(EnumerationLiteral object) {
      TemplateBuilderLiteral templateLiteral = new TemplateBuilderLiteral(templateContext);
      templateLiteral.initialize(object);
      return templateLiteral;
    }

    // typeSwitch has no caseClassifier, so a Classifier matched by none of the cases above ends
    // here. For example, a plain DataType, which is not an Enumeration, becomes a generic
    // TemplateObject.
    public Object caseNamedElement(NamedElement object) {
      TemplateObject templateObject = new TemplateObject(templateContext);
      templateObject.initialize(object);
      return templateObject;
    }

  };

  public TemplateFactory(ITemplateContext context) {
    templateContext = context;
  }

  public ITemplateObject create(NamedElement object) {
    // For a NamedElement argument, dispatch reaches caseNamedElement at worst, so the result is
    // not null.
    return (ITemplateObject) typeSwitch.doSwitch(object);
  }

  /**
   * A null category behaves like create(object), and "unit" dispatches through the same
   * typeSwitch. Any other value throws with the category in the message.
   */
  public ITemplateObject create(NamedElement object, Object objectType) {
    if (objectType == null)
      return create(object);

    // The category is compared with equals against the string "unit", so the match is
    // case-sensitive: "Unit" or "UNIT" fall to the throw branch.
    if (objectType.equals("unit"))
      return (ITemplateObject) typeSwitch.doSwitch(object);
    else
      throw new UnsupportedOperationException("Unknown category: "
        + objectType);
  }

}
