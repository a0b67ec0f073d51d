package com.pelteno.uml2.helpers;

import com.pelteno.uml2.model.ITypeFinder;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;

/**
 * Links UML template signatures and bindings to JDT types and methods. The update methods declare
 * CoreException from JDT access and use an ITypeFinder to resolve types. Most get methods have an
 * append counterpart that writes into a caller-supplied StringBuffer instead of returning a new
 * String.
 */
public interface ITemplateHelper {
  /**
   * These option names contain spaces and are matched as exact strings, so spelling and case must
   * not change.
   */
  public static final String ARGUMENT_QUALIFIED_NAME = "variable qualified name";
  public static final String CLASS_QUALIFIED_NAME = "class qualified name";
  public static final String SHOW_INHERITANCE = "show inheritance";
  public static final String SHOW_BINDING = "show binding";
  public static final String RESOLVED_SIGNATURE = "resolved signature";
  public static final String SHOW_UML_STYLE = "show UML style";
  
  /**
   * @param classifier
   * @param typeQualifier
   */
  public Type hierarchyFindTemplateArgumentType(TemplateableElement classifier, String typeQualifier);

  /*
   * build the template signatures of the classifier
   */
  public void updateTemplateSignatures(TemplateableElement classifier, ITypeFinder typeFinder,
    IType javaClass) throws CoreException;

  /*
   * build the template signatures of the classifier
   */
  public void updateTemplateSignatures(TemplateableElement classifier, ITypeFinder typeFinder,
    IMethod method) throws CoreException;

  /**
   * Takes one preferred signature string; the other updateTemplateBindings overload takes an array
   * of template arguments instead. Both take the existing UML element, a context element and the
   * JDT type.
   */
  public void updateTemplateBindings(TemplateableElement existingClassifier,
    TemplateableElement context, ITypeFinder typeFinder, IType type,
    String preferedTemplateSignature) throws CoreException;

  public boolean isUsedElement(NamedElement element);

  /*
   * build the template bindings of the classifier
   */
  public void updateTemplateBindings(TemplateableElement umlClassifier, TemplateableElement context,
    ITypeFinder typeFinder, IType rootClass, String[] templateArguments) throws CoreException;

  /**
   * returns the type signature of the given element
   *
   * @param element
   * @param helper
   * @param options
   * @return the signature
   */
  public String getTemplateBindingSignature(NamedElement element, IStereotypeHelper helper, Map options);

  /**
   * returns the type signature of the given type element
   *
   * @param element
   * @param helper
   * @param options
   * @return the signature
   */
  public String getTemplateBindingSignature(TypedElement element, IStereotypeHelper helper, Map options);

  /**
   * appends the type's signature to the given buffer
   *
   * @param result
   * @param type
   * @param helper
   * @param options
   */
  public void appendTemplateBindingString(IProject project, StringBuffer result, TypedElement type, IStereotypeHelper helper,
    Map options, boolean showInheritance, boolean showXSI);

  /**
   * appends the current template bindings of the type to the given result string
   *
   * @param result
   * @param type
   * @param helper
   * @param options
   */
  public void appendTemplateBindingString(StringBuffer result, TemplateableElement type, IStereotypeHelper helper,
    Map options);

  /**
   * returns the current template bindings of the type
   *
   * @param type
   * @param helper
   * @param options
   */
  public String getTemplateBindingString(TemplateableElement type, IStereotypeHelper helper, Map options);

  /**
   * returns the current template bindings of the type
   *
   * @param type
   * @param helper
   * @param options
   */
  public String getTemplateBindingString(TypedElement type, IStereotypeHelper helper, Map options,
    boolean showInheritance, boolean showXSI);

  /**
   * appends the type's signature to the given buffer
   *
   * @param result
   * @param type
   * @param helper
   * @param options
   */
  public void appendTemplateBindingSignature(StringBuffer result, TypedElement type, IStereotypeHelper helper, Map options);

  /**
   * appends the element's signature to the given buffer
   *
   * @param result
   * @param element
   * @param helper
   * @param options
   */
  public void appendTemplateBindingSignature(StringBuffer result, NamedElement element, IStereotypeHelper helper, Map options);

  /**
   * Has no append counterpart, unlike the suffix and binding string methods.
   */
  public String getTemplateString(NamedElement type, IStereotypeHelper helper, Map options);

  /**
   * appends the template-suffix of a given type to the given buffer
   *
   * @param result
   * @param type
   * @param helper
   * @param options
   */
  public void appendTemplateSuffixString(StringBuffer result, NamedElement type, IStereotypeHelper helper, Map options);

  /**
   * returns the template-suffix of a given type
   *
   * @param namedElement
   * @param helper
   * @param options
   */
  public String getTemplateSuffixString(NamedElement namedElement, IStereotypeHelper helper, Map options);

  /**
   * resolves the given template-identifier to its erasure qualifier.
   *
   * @param signature
   */
  public String getErasureType(String signature);

}
