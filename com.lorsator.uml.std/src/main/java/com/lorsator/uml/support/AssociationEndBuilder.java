/*
 * Holds the editing state of one association end and moves it between the association-end
 * annotation of a Java member and a UML Property. initialize binds the builder to an end edit
 * model and, unless metaonly is set, reads the default and visibility from the property and loads
 * the rest from the matching member annotation through initializeFrom. The setters for
 * aggregation, qualifier and property name write into the annotation, while navigable and
 * ownerName are kept only in fields. configureProperty, reached from isVisible for association
 * ends, copies this state back onto the Property, including multiplicity, the Java type stereotype
 * value and a single qualifier. Properties that are not association ends get only updateProperty.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class AssociationEndBuilder extends PropertyEditorBuilder implements IAssociationEndBuilder {
  /**
   * Set by initialize. loadMethodDescriptions and getAssociationName read it without a null check,
   * so it must be set before they are called.
   */
  private AssociationEndEditModel editModel;
  /**
   * Filled lazily by getQualifierProperty and then reused, so later changes to the annotation's
   * qualifier do not replace it.
   */
  private Property qualifierProperty;
  private boolean navigable = false;
  /**
   * Returned by isAllowedDefault. It decides whether configureProperty installs a qualifier and
   * which Java type it records.
   */
  private boolean usingQualifier = false;
  private String ownerName;

  public AssociationEndBuilder(ClassifierEditModel aSelectionModel) {
    super(aSelectionModel);
  }

  @Override
  public void setAnnotation(final IModelAnnotation annotation) {
    if (annotation.getType() != 3) {
      final IMemberAnnotation aDelegateAnnotation = (IMemberAnnotation) annotation.createWorkingCopy();
      final IAssociationEndAnnotation endAnnotation = AnnotationFactory.instance.createAssociationEndAnnotation(aDelegateAnnotation);
      aDelegateAnnotation.setAssociationEndAnnotation(endAnnotation);
      super.setAnnotation((IModelAnnotation) endAnnotation);
    } else {
      super.setAnnotation(annotation);
    }
  }

  /**
   * Returns the UML association shown by the parent association edit model, or null when the
   * parent is of another kind.
   */
  public Association loadMethodDescriptions() {
    final GraphicalEditModel graphicalEditModel = this.editModel.getParentModel();
    if (graphicalEditModel instanceof AssociationEditModel) {
      return (Association) ((AssociationEditModel) graphicalEditModel).getRepresentedElement();
    }
    return null;
  }

  /**
   * Writes name, navigability, ordering and aggregation onto the current element in place and
   * returns it, or null when the element is not a Property. getTypeName calls this, so reading the
   * type name also updates the property.
   */
  public Property buildProperty() {
    if (isProperty()) {
      final Property property = (Property) this.umlElement2;
      property.setName(getPropertyName());
      HelperFactory.association.setNavigable(property, isNavigable());
      property.setIsOrdered(isOrdering());
      property.setAggregation(getAggregationKind());
      return property;
    }
    return null;
  }

  public boolean isProperty() {
    if ((this.umlElement2 != null) && (this.umlElement2 instanceof Property)) {
      return true;
    }
    return false;
  }

  /**
   * Stores aggregation in the annotation as an integer: shared is 1, composite is 2, and anything
   * else, including none, is 0. getAggregationKind maps the integers back, so any other stored
   * value reads as NONE.
   */
  public void setAggregationKind(AggregationKind kind) {
    switch (kind.getValue()) {
      case AggregationKind.SHARED : {
        getAssociationEndAnnotation().setAggregation(1);
        break;
      }
      case AggregationKind.COMPOSITE : {
        getAssociationEndAnnotation().setAggregation(2);
        break;
      }
      default : {
        getAssociationEndAnnotation().setAggregation(0);
        break;
      }
    }
  }

  public AggregationKind getAggregationKind() {
    switch (getAssociationEndAnnotation().getAggregation()) {
      case 1 : {
        return AggregationKind.SHARED_LITERAL;
      }
      case 2 : {
        return AggregationKind.COMPOSITE_LITERAL;
      }
      default : {
        return AggregationKind.NONE_LITERAL;
      }
    }
  }

  /**
   * With metaonly true, only the edit model and the element are bound; default, visibility and
   * annotation data are skipped. The member annotation is looked up by the end's title, and
   * nothing more is loaded when the classifier annotation has no association member of that name.
   */
  public void initialize(ClassifierEditModel classifierEditModel, AssociationEndEditModel endEditModel, boolean metaonly) {
    this.editModel = endEditModel;
    String name = endEditModel.getTitle();
    this.umlElement2 = (NamedElement) this.editModel.getRepresentedElement();
    if (!metaonly) {
      setDefaultValue(((Property) this.umlElement2).getDefault());
      setVisibility(((Property) this.umlElement2).getVisibility().toString());
    }
    if (!metaonly && getJavaType() != null) {
      IMemberAnnotation attrAnnotation = UMLModelCore.getClassifierAnnotation(classifierEditModel.getProject(), getJavaType()).findAssociationMember(name);
      if (attrAnnotation != null) {
        initializeFrom(attrAnnotation.getAssociationEndAnnotation(), classifierEditModel, endEditModel, metaonly);
      }
    }
  }

  /**
   * Prefers the fully qualified name of the UML property's type. Falls back to the member type
   * name when there is no Property or it has no type.
   */
  public String getTypeName() {
    Property property = buildProperty();
    if (property != null) {
      final Type type = property.getType();
      if (type != null) {
        return UMLModelHelper.getUMLFullQualifiedName(type);
      }
    }
    return getMemberTypeName();
  }

  @Override
  public Collection getReferencedTypeNames() {
    final Collection result = super.getReferencedTypeNames();
    if (qualifierProperty != null) {
      result.add(UMLModelHelper.getUMLFullQualifiedName(qualifierProperty.getType()));
      result.add(getMemberTypeName());
    }
    return result;
  }

  public void setNavigable(boolean navigable) {
    this.navigable = navigable;
  }

  public boolean isNavigable() {
    return navigable;
  }

  @Override
  public void setPropertyName(String propertyName) {
    final IModelAnnotation parentAnnotation = getAssociationEndAnnotation().getParent();
    if (parentAnnotation != null) {
      if (parentAnnotation instanceof IMemberAnnotation) {
        ((IMemberAnnotation) parentAnnotation).setPropertyName(propertyName);
      }
    }
    super.setPropertyName(propertyName);
  }

  public void setQualifierProperty(Property qualifierProperty) {
    this.qualifierProperty = qualifierProperty;
  }

  /**
   * Checks, in order, the cached property, then one built from the annotation's qualifier key name
   * and key type, then a default named key typed Object. The result is cached, so later calls
   * return the same instance.
   */
  public Property getQualifierProperty() {
    if (qualifierProperty == null) {
      final Qualifier qualifier = getAssociationEndAnnotation().getQualifier();
      if (qualifier != null) {
        final IProject project = getProject();
        qualifierProperty = UMLFactory.eINSTANCE.createProperty();
        final String keyName = qualifier == null ? "key" : qualifier.getKeyName();
        qualifierProperty.setName(keyName);

        final String keyType = qualifier == null ? Object.class.getName() : qualifier.getKeyType();
        // The key type is resolved by name in the project's Java model and then turned into a UML
        // classifier.
        final IType keyClass = UMLModelHelper.findType(project, keyType);
        final Classifier keyTypeClassifier = UMLModelCore.toClassifier(project, keyClass);
        qualifierProperty.setType(keyTypeClassifier);
      }
    }
    if (qualifierProperty == null) {
      qualifierProperty = createKeyProperty();
    }
    return qualifierProperty;
  }

  /**
   * Enabling builds a Qualifier from the key property's name, the qualified name of its type and
   * the member type name, for example key id of type java.lang.String on a java.util.Map member.
   * Disabling clears it, and in both cases usingQualifier follows the value.
   */
  public void setUsingQualifier(boolean value) {
    final IAssociationEndAnnotation annotation = getAssociationEndAnnotation();
    if (value) {
      final Property keyProperty = getQualifierProperty();
      final String keyType = UMLModelHelper.getUMLFullQualifiedName(keyProperty.getType());
      annotation.setQualifier(new Qualifier(keyProperty.getName(), keyType, getMemberTypeName()));
    } else {
      annotation.setQualifier(null);
    }
    this.usingQualifier = value;
  }

  @Override
  public boolean isAllowedDefault() {
    return usingQualifier;
  }

  /**
   * A non-navigable end only gets its name, navigability false, no aggregation and its
   * multiplicity. All other attributes are written only for navigable ends.
   */
  public void configureProperty(Property property) {
    final IProject project = getProject();
    final Multiplicity multiplicity = getMultiplicity();
    if (!isNavigable()) {
      property.setName(getPropertyName());
      HelperFactory.association.setNavigable(property, false);
      property.setAggregation(AggregationKind.NONE_LITERAL);

      UMLModelCore.setMultiplicity(project, property, multiplicity);
    } else {
      // With the preference on, the stored name gets the first configured JDT field prefix and
      // suffix (see formatFieldName).
      property.setName(CorePreferencesAccessor.formatAfterCodeInsertion() ? formatFieldName(isStatic(), getPropertyName()) : getPropertyName());
      property.setAggregation(getAggregationKind());
      HelperFactory.association.setNavigable(property, isNavigable());

      property.setIsLeaf(isFinal());
      property.setIsOrdered(isOrdering());
      property.setIsStatic(isStatic());
      property.setDefault(getDefaultValue());

      UMLModelCore.setMultiplicity(project, property, multiplicity);
      final IStereotypeHelper helper = UMLModelCore.getStereotypeHelper(project);
      // An upper bound of 0 or 1 without a qualifier clears the Java type value. Many-valued or
      // qualified ends record the member type: for example, upper -1 fails the first test, so a
      // java.util.List member keeps that name.
      if ((multiplicity.getUpper() >= 0) && (multiplicity.getUpper() <= 1) && !isAllowedDefault()) {
        helper.setJavaType(property, null);
      } else {
        helper.setJavaType(property, getMemberTypeName());
      }

      property.setIsReadOnly(isReadOnly2());
      UMLModelHelper.setVisibilityKind(property, getVisibility2());
      UMLModelCore.setTransient(project, property, isTransient());
      UMLModelCore.setVolatile(project, property, isVolatile());
      StereotypeHelper.applyStereotypesFromString(project, property, getComment());
      // A qualified end keeps the key property as its only qualifier. The list is rebuilt only
      // when that instance is missing, so repeated calls keep it, and unqualified ends lose every
      // qualifier.
      if (isAllowedDefault()) {
        final List qualifiers = property.getQualifiers();
        final Property keyProperty = getQualifierProperty();
        if (!qualifiers.contains(keyProperty)) {
          qualifiers.clear();
          qualifiers.add(keyProperty);
        }
      } else {
        property.getQualifiers().clear();
      }
    }
  }

  @Override
  public void logAttributeInfo() {
    final StringBuffer result = new StringBuffer();
    result.append("Association End:\n");
    result.append("Name : ").append(getPropertyName()).append("\n");
    result.append("Type : ").append(getMemberTypeName()).append("\n");
    result.append("Dimension: ").append(getDimension()).append("\n");
    result.append("Cardinality: ").append(getMultiplicity().getCardinality()).append("\n");
    result.append("DefaultValue : ").append(getDefaultValue()).append("\n");
    result.append("Visibility : ").append(getVisibility2()).append("\n");
    result.append("Static : ").append(isStatic()).append("\n");
    result.append("Final : ").append(isFinal()).append("\n");
    result.append("Transient : ").append(isTransient()).append("\n");
    result.append("Volatile : ").append(isVolatile()).append("\n");
    result.append("Ordered : ").append(isOrdering()).append("\n");
    result.append("Navigable : ").append(navigable).append("\n");
    result.append("Association type : ").append(this.getAggregationKind().getName()).append("\n");
    result.append("Stereotype : ").append(getComment()).append("\n");
    LogManager.debug(result.toString());
  }

  @Override
  public boolean isVisible() {
    if ((editModel != null) && (editModel.getRepresentedElement() != null)) {
      if (editModel != null) {
        final NamedElement member = getUmlElement();
        if ((member != null) && (member instanceof Property)) {
          final Property property = (Property) member;
          if (HelperFactory.property.isAssociationEnd(property)) {
            configureProperty(property);
          } else {
            updateProperty((Property) member);
          }
        }
      }
      return true;
    }
    return true;
  }

  public IAssociationEndAnnotation getAssociationEndAnnotation() {
    return (IAssociationEndAnnotation) getAnnotation();
  }

  /**
   * Here final or read-only both make the property read-only, while configureProperty uses only
   * isReadOnly2.
   */
  public void updateProperty(Property property) {
    property.setName(CorePreferencesAccessor.formatAfterCodeInsertion() ? formatFieldName(isStatic(), getPropertyName()) : getPropertyName());
    property.setIsReadOnly(isFinal() || isReadOnly2());
    property.setIsOrdered(isOrdering());
  }

  @Override
  public IModelAnnotation createAnnotation() {
    return AnnotationFactory.instance.createAssociationEndAnnotation(null, null, Collections.EMPTY_LIST);
  }

  @Override
  public boolean isNaryCollection() {
    if ((getMultiplicity() != null) && getMultiplicity().isNary()) {
      if ((isAbstract() || isAllowedDefault()) && !Collection.class.getName().equals(getAssociationEndAnnotation().getContainerTypeName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void updateCollectionUpper() {
    final String jType = getMemberTypeName();
    final IType aType = UMLModelHelper.findType(getProject(), jType);
    if ((aType != null) && aType.exists()) {
      if (JavaModelHelper.isSubtypeOf(aType, Map.class)) {
        setUsingQualifier(true);
      } else if (JavaModelHelper.isSubtypeOf(aType, Collection.class)) {
        getMultiplicity().setUpper(-1);
      }
    }
  }

  /**
   * Loads the inherited fields from the annotation, then binds project, edit model and element
   * again. Navigability comes from the edit model, while qualifier use comes from the annotation.
   */
  private void initializeFrom(IAssociationEndAnnotation attrAnnotation, ClassifierEditModel classifierEditModel, AssociationEndEditModel endEditModel, boolean metaonly) {
    super.updateFromAnnotation(attrAnnotation, endEditModel, metaonly);
    setProject(classifierEditModel.getProject());
    this.editModel = endEditModel;
    setNavigable(endEditModel.isNavigable());
    this.umlElement2 = (NamedElement) endEditModel.getRepresentedElement();
    if (this.umlElement2 instanceof Property) {
      setProperty((Property) this.umlElement2);
    }
    usingQualifier = attrAnnotation.isUsingQualifier();
  }

  /**
   * Default qualifier: a standalone property named key whose type is the UML classifier for
   * java.lang.Object in this project.
   */
  private Property createKeyProperty() {
    final IProject project = getProject();
    final Property keyProperty = UMLFactory.eINSTANCE.createProperty();
    keyProperty.setName("key");

    final IType javaClass = UMLModelHelper.findType(project, Object.class.getName());
    final Classifier keyTypeClassifier = UMLModelCore.toClassifier(project, javaClass);
    keyProperty.setType(keyTypeClassifier);

    return keyProperty;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  /**
   * Title of the parent association edit model, or null for a parent of any other kind.
   */
  public String getAssociationName() {
    final GraphicalEditModel graphicalEditModel = editModel.getParentModel();
    if (graphicalEditModel instanceof AssociationEditModel) {
      return ((AssociationEditModel) graphicalEditModel).getTitle();
    }
    return null;
  }

  /**
   * Wraps the name in the first JDT code-assist prefix and suffix, choosing the static or instance
   * lists by staticField. For example, prefixes f,m with no suffix turn count into fcount, with no
   * change of case.
   */
  private String formatFieldName(boolean staticField, String field) {
    final Map options = JavaCore.getOptions();

    if (staticField) {
      // Compute prefix and suffix
      String prefix = "";
      String suffix = "";
      if (options.keySet().contains(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES) && (options.get(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES) != null)) {
        final String sPrefixes = options.get(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES).toString();
        // Only the text before the first comma is used, and a value without a comma is used whole.
        // A missing or null option leaves the prefix empty.
        prefix = (sPrefixes.indexOf(',') == -1) ? sPrefixes : sPrefixes.substring(0, sPrefixes.indexOf(','));
      }

      if (options.keySet().contains(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES) && (options.get(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES) != null)) {
        final String sSuffixes = options.get(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES).toString();
        suffix = (sSuffixes.indexOf(',') == -1) ? sSuffixes : sSuffixes.substring(0, sSuffixes.indexOf(','));
      }
      return new StringBuilder().append(prefix).append(field).append(suffix).toString();
    }
    // Compute prefix and suffix
    String prefix = "";
    String suffix = "";
    if (options.keySet().contains(JavaCore.CODEASSIST_FIELD_PREFIXES) && (options.get(JavaCore.CODEASSIST_FIELD_PREFIXES) != null)) {
      final String sPrefixes = options.get(JavaCore.CODEASSIST_FIELD_PREFIXES).toString();
      prefix = (sPrefixes.indexOf(',') == -1) ? sPrefixes : sPrefixes.substring(0, sPrefixes.indexOf(','));
    }

    if (options.keySet().contains(JavaCore.CODEASSIST_FIELD_SUFFIXES) && (options.get(JavaCore.CODEASSIST_FIELD_SUFFIXES) != null)) {
      final String sSuffixes = options.get(JavaCore.CODEASSIST_FIELD_SUFFIXES).toString();
      suffix = (sSuffixes.indexOf(',') == -1) ? sSuffixes : sSuffixes.substring(0, sSuffixes.indexOf(','));
    }
    return new StringBuilder().append(prefix).append(field).append(suffix).toString();
  }
}
