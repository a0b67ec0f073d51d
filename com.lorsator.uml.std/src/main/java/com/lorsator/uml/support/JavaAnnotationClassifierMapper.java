/*
 * Copies the Java annotations of one Java type onto its UML classifier. run fetches the classifier
 * annotation, indexes attribute annotations by property name, method annotations by name plus
 * binary signature, and all association-end annotations by property name, then updates the
 * matching UML attributes and operations. UML association ends owned by the classifier are updated
 * from their annotation or, with none, made non-navigable or deleted with their association;
 * annotation ends left over are then created as new associations. The classifier itself is mapped
 * last. findClassifier turns type names into classifiers, also using the mapper's ID maps during
 * refactoring.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UML2ModelHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.OperationKind;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.IJavaTypeAnnotation2UML;
import com.pelteno.uml2.model.IUMLModelMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class JavaAnnotationClassifierMapper extends AnnotationToUmlMapper implements IJavaTypeAnnotation2UML {
  /**
   * Set at the start of run and used by findMemberAnnotation when the looked-up type is this
   * classifier.
   */
  public IClassifierAnnotation classifierAnnotation;

  public Classifier classifier;

  public IProject project;

  public IType type;

  /**
   * Compared with type names in findClassifier so the name of this type resolves to this
   * classifier without a lookup.
   */
  public String qualifiedName;

  public JavaAnnotationClassifierMapper(IUMLModelMapper mapper, IType type, Classifier classifier) {
    super(mapper);
    this.project = mapper.getProject();
    this.type = type;
    this.classifier = classifier;
    qualifiedName = UMLModelHelper.getQualifiedName(type);
  }

  public static ClassModelReader helper = new ClassModelReader();

  public void java2UMLAssociation(IAssociationAnnotation java, Association targetUMLElement) {
    // A null annotation clears the association name before the generic model mapping runs.
    if (java != null) {
      targetUMLElement.setName(java.getName());
    } else {
      targetUMLElement.setName(null);
    }
    java2UMLModel(java, targetUMLElement);
  }

  /**
   * Resolves the UML type of the far end, then copies type, read-only flag, multiplicity,
   * ordering, Java container type, qualifier, aggregation, navigability, association data and
   * default value onto the end; if no type resolves, the end and its association are deleted and
   * nothing else is set.
   */
  public void java2UMLAssociationEnd(IAssociationEndAnnotation javaAssociationEnd, List umlClassifierAttributes, Property umlAssociationEnd) {
    java2UMLModel(javaAssociationEnd, umlAssociationEnd);

    Type umlType = null;
    String umlTypeName = null;
    String propertyName = null;

    Collection inverses = javaAssociationEnd.getInverses();
    // With no inverse, the element type names the far end and the empty property name means the
    // far end has no name; otherwise the first inverse participant gives both the far class and
    // the far property name.
    if (inverses.isEmpty()) {
      umlTypeName = javaAssociationEnd.getElementType();
      propertyName = "";
    } else {
      Participant p = (Participant) inverses.iterator().next();
      umlTypeName = p.getClassName();
      propertyName = p.getPropertyName();
    }

    // Resolution order: inverse or element type, then the qualifier's value type, then the type of
    // a classifier attribute with the same property name, then findClassifier on the name, and
    // last the name resolved relative to the bound element's parent type.
    if (umlTypeName == null) {
      Qualifier qa = javaAssociationEnd.getQualifier();
      if (qa != null) {
        umlTypeName = qa.getValueType();
      }
    }

    if (umlTypeName == null) {
      // fall back to the type of the attribute with the same property name
      String aePropertyName = javaAssociationEnd.getPropertyName();
      if (aePropertyName != null) {
        for (Iterator it = umlClassifierAttributes.iterator(); it.hasNext();) {
          Property attr = (Property) it.next();

          if (attr.getName().equals(aePropertyName)) {
            umlType = attr.getType();
            break;
          }
        }
      }
    }
    if ((umlType == null) && (umlTypeName != null)) {
      umlType = findClassifier(umlTypeName);
    }

    // resolve the type name relative to the declaring type of the bound element
    IJavaBinding b = javaAssociationEnd.getJavaBinding();
    if (umlType == null && b != null) {
      IJavaElement elem = b.getElement();
      if (elem != null) {
        // The bound element's parent is taken as the type the name is resolved against.
        IType type = (IType) elem.getParent();
        String rn = UMLModelCore.getTypeName(project, type, umlTypeName);
        if (rn != null)
          umlType = findClassifier(rn);
      }
    }

    if (umlType == null) {
      // The association is deleted before the end, so an unresolvable end leaves neither behind.
      if (umlAssociationEnd.getAssociation() != null)
        mapper.getRepository().deleteObject(umlAssociationEnd.getAssociation());
      mapper.getRepository().deleteObject(umlAssociationEnd);
      return;
    }
    umlAssociationEnd.setType(umlType);
    umlAssociationEnd.setIsReadOnly(javaAssociationEnd.isReadOnly());

    Multiplicity mpy = javaAssociationEnd.getMultiplicity();
    UMLModelCore.setMultiplicity(mapper.getProject(), umlAssociationEnd, mpy);

    // Ordering is copied only for n-ary ends; other ends keep their current ordered flag.
    if (mpy != null && mpy.isNary()) {
      umlAssociationEnd.setIsOrdered(javaAssociationEnd.isOrdering());
    }

    String memType = null;
    IStereotypeHelper helper = UMLModelCore.getStereotypeHelper(mapper.getProject());
    // Only n-ary ends of dimension zero record a Java type: the member type when qualified, else
    // the container type; every other end passes null to setJavaType.
    if (mpy != null && mpy.isNary() && mpy.getDimension() == 0) {
      if (javaAssociationEnd.getQualifier() != null) {
        memType = javaAssociationEnd.getMemberTypeName();
      } else {
        memType = javaAssociationEnd.getContainerTypeName();
      }
    }
    helper.setJavaType(umlAssociationEnd, memType);

    Qualifier qa = javaAssociationEnd.getQualifier();
    Collection qas = umlAssociationEnd.getQualifiers();
    // Without a qualifier annotation all UML qualifiers are removed; with one, exactly one
    // qualifier remains, reusing the first existing Property, named after the key and typed by the
    // classifier found for the key type.
    if (qa == null) {
      if (!qas.isEmpty()) {
        qas.clear();
      }

    } else {
      // reuse the first existing qualifier if there is one
      Property p = null;
      if (qas.size() > 0)
        p = (Property) qas.iterator().next();
      else
        p = UMLFactory.eINSTANCE.createProperty();
      p.setName(qa.getKeyName());
      p.setType(findClassifier(qa.getKeyType()));
      qas.clear();
      qas.add(p);
    }

    // Aggregation code 1 maps to shared, 2 to composite; any other value, including 0, clears the
    // aggregation.
    switch (javaAssociationEnd.getAggregation()) {
    case 1:
      umlAssociationEnd.setAggregation(AggregationKind.SHARED_LITERAL);
      break;
    case 2:
      umlAssociationEnd.setAggregation(AggregationKind.COMPOSITE_LITERAL);
      break;
    default:
      umlAssociationEnd.setAggregation(null);
      break;
    }

    // set navigable...
    HelperFactory.association.setNavigable(umlAssociationEnd, true);
    // This end is made navigable before the association itself is mapped.
    java2UMLAssociation(javaAssociationEnd.getAssociation(), umlAssociationEnd.getAssociation());

    // now see if the opposite is navigable
    u: {
      Property oppositeEnd = HelperFactory.property.getOpposite(umlAssociationEnd);

      // The labeled block lets the unnamed case stop early when the opposite is already
      // non-navigable.
      if (propertyName == null || propertyName.length() == 0) {
        if (!oppositeEnd.isNavigable())
          break u;
        HelperFactory.association.setNavigable(oppositeEnd, false);
      } else if (!oppositeEnd.getName().equals(propertyName)) {
        boolean changeName = true;
        Property attr = HelperFactory.type.getOwnedAttribute(umlType, propertyName);

        if (attr != null && HelperFactory.property.isAssociationEnd(attr)) {
          Property otherEnd = HelperFactory.property.getOpposite(attr);
          if (otherEnd.getType() == umlType && otherEnd.getName().equals(javaAssociationEnd.getPropertyName())) {
            // it is the same association, delete it
            mapper.getRepository().deleteObject(attr.getAssociation());
          } else
            changeName = false;
        } else {
          // no association end with that name:
          // just change navigable
          HelperFactory.association.setNavigable(oppositeEnd, false);
        }

        // After renaming, the far classifier is resynchronized with its Java type; a CoreException
        // is printed and mapping continues.
        if (changeName) {
          oppositeEnd.setName(propertyName);
          IType inverseJavaType = UMLModelHelper.findJavaType(mapper.getProject(), umlType);

          try {
            mapper.resyncStructure((Classifier) umlType, inverseJavaType, true);
          } catch (CoreException e) {
            e.printStackTrace();
          }
        }

      }

    } // u

    String defaultValue = javaAssociationEnd.getDefaultValue();
    // A null default clears any default value; a non-null one is written as text.
    if (defaultValue != null) {
      try {
        UML2ModelHelper.setDefaultValueText(umlAssociationEnd, defaultValue);
      } catch (CoreException e) {
        e.printStackTrace();
      }
    } else {
      umlAssociationEnd.setDefaultValue(null);
    }

  }

  public void java2UMLAttribute(IPropertyAnnotation java, Property targetUMLElement) {
    java2UMLModel(java, targetUMLElement);
    targetUMLElement.setIsReadOnly(java.isReadOnly());

    String defaultValue = java.getDefaultValue();
    if (defaultValue != null) {
      defaultValue = defaultValue.trim();
      // A non-blank default value is stored as an Expression with the trimmed text as its symbol. It
      // sets the lower bound to 1 before the multiplicity is applied. A blank or missing default
      // leaves the current default value as it is.
      if (defaultValue.length() > 0) {
        Expression expr = (Expression) targetUMLElement.createDefaultValue(null, null, UMLPackage.eINSTANCE.getExpression());
        expr.setSymbol(defaultValue);
        targetUMLElement.setLower(1);
        targetUMLElement.setDefaultValue(expr);
      }
    }

    // Multiplicity is applied after the default value, and the ordered flag is copied whatever the
    // multiplicity, unlike association ends.
    Multiplicity mpy = java.getMultiplicity();
    UMLModelCore.setMultiplicity(mapper.getProject(), targetUMLElement, mpy);
    targetUMLElement.setIsOrdered(java.isOrdering());

    String memType = null;
    IStereotypeHelper helper = UMLModelCore.getStereotypeHelper(mapper.getProject());
    // As with association ends, only n-ary dimension-zero attributes get the container type; all
    // others get null.
    if (mpy != null && mpy.isNary() && mpy.getDimension() == 0) {
      memType = java.getContainerTypeName();
    }
    helper.setJavaType(targetUMLElement, memType);
  }

  public void java2UMLMethod(IMethodAnnotation java, Operation targetUMLElement) {
    java2UMLModel(java, targetUMLElement);
  }

  /**
   * Finds or creates the UML end for an annotation end that matched no UML end, then hands it to
   * java2UMLAssociationEnd; type resolution follows that method's first steps but returns with no
   * change when no type is found.
   */
  public void java2UMLNewAssociationEnd(IAssociationEndAnnotation javaAssociationEnd, List umlClassifierAttributes) {
    Type umlType = null;
    String umlTypeName = null;
    String propertyName = null;

    Collection inverses = javaAssociationEnd.getInverses();
    if (inverses.isEmpty()) {
      umlTypeName = javaAssociationEnd.getElementType();
      propertyName = "";
    } else {
      Participant p = (Participant) inverses.iterator().next();
      umlTypeName = p.getClassName();
      propertyName = p.getPropertyName();
    }

    if (umlTypeName == null) {
      Qualifier qa = javaAssociationEnd.getQualifier();
      if (qa != null) {
        umlTypeName = qa.getValueType();
      }
    }

    if (umlTypeName == null) {
      // fall back to the type of the attribute with the same property name
      String aePropertyName = javaAssociationEnd.getPropertyName();
      if (aePropertyName != null) {
        for (Iterator it = umlClassifierAttributes.iterator(); it.hasNext();) {
          Property attr = (Property) it.next();

          if (attr.getName().equals(aePropertyName)) {
            umlType = attr.getType();
            break;
          }
        }
      }
    }
    if (umlType == null && umlTypeName == null) {
      // nothing to resolve the other end from
      return;
    }
    if ((umlType == null) && (umlTypeName != null)) {
      umlType = findClassifier(umlTypeName);
    }

    if (umlType == null)
      return;

    String propertyNameText = javaAssociationEnd.getPropertyName();
    // Looks for an existing end from this classifier to the far type, matched by both property
    // names.
    Property umlAssociationEnd = mapper.findAssociationEnd(classifier, umlType, propertyNameText, propertyName);

    if (umlAssociationEnd == null) {
      boolean doMemberHack = false;
      // When the far type has a member annotation under the inverse name, the end may exist from
      // the other side: the opposite of its end is reused, or that of a far attribute of that name
      // typed back to this classifier; doMemberHack, the far navigability of a new association, is
      // then true only if the far member's property name equals this end's.
      IMemberAnnotation other = findMemberAnnotation(umlType, propertyName);
      if (other != null) {
        doMemberHack = true;
        // there is a corresponding member annotation
        Property otherEnd = mapper.findAssociationEnd(umlType, classifier, propertyName, propertyNameText);
        if (otherEnd != null) {
          umlAssociationEnd = HelperFactory.property.getOpposite(otherEnd);
        } else {
          Property attr = HelperFactory.type.getOwnedAttribute(umlType, propertyName);
          if (attr != null) {
            if (HelperFactory.property.isAssociationEnd(attr)) {
              Property oppositeEnd = HelperFactory.property.getOpposite(attr);
              if (oppositeEnd.getType() == classifier) {
                umlAssociationEnd = oppositeEnd;
              }
            }
          }
          doMemberHack = propertyNameText.equals(other.getPropertyName());
        }
      }
      if (umlAssociationEnd == null) {
        // A new association gets both ends with no aggregation and bounds 0..1 before
        // java2UMLAssociationEnd applies the annotation's values.
        umlAssociationEnd = mapper.getRepository().createAssociationWithEnds(
          this.classifier, // type1
          true, // navigable1
          AggregationKind.NONE_LITERAL, // aggregation1
          javaAssociationEnd.getPropertyName(), // property1
          0, // startLow1
          1, // startHigh1
          javaAssociationEnd.getName(), // AssociationName
          umlType, // type2
          doMemberHack, // navigable2
          AggregationKind.NONE_LITERAL, // aggregation2
          propertyName, // property2
          0, // startLow2
          1 // startHigh2
        );
      }
    }

    java2UMLAssociationEnd(javaAssociationEnd, umlClassifierAttributes, umlAssociationEnd);
  }

  @Override
  public void run() {
    // Reads the annotation directly from the mapper; findMemberAnnotation reaches other types'
    // annotations through mapper.getJavaAnnotation.
    classifierAnnotation = mapper.directGetJavaAnnotation(type);

    HashMap umlAttributes = new HashMap();
    HashMap umlOperations = new HashMap();
    HashMap umlAllAssociationEnds = new HashMap();

    // Copying into lists keeps the iteration below unaffected by later additions to or removals
    // from the classifier.
    List umlClassifierAttributes = new ArrayList(HelperFactory.type.getOwnedAttributes(classifier));
    List umlClassifierOperations = new ArrayList(HelperFactory.type.getOwnedOperations(classifier));

    Collection c = classifierAnnotation.getAttributeAnnotations();
    for (Iterator it = c.iterator(); it.hasNext();) {
      AttributeAnnotationImpl at = (AttributeAnnotationImpl) it.next();
      // Keyed by property name, so of two attribute annotations with the same name only the last
      // stays; association ends from attributes and methods share one map keyed the same way.
      umlAttributes.put(at.getPropertyName(), at);
      // Add assocs to map
      IAssociationEndAnnotation aea = at.getAssociationEndAnnotation();
      if (aea != null) {
        umlAllAssociationEnds.put(aea.getPropertyName(), aea);
      }
    }

    // update attributes
    for (Iterator it = umlClassifierAttributes.iterator(); it.hasNext();) {
      Property attr = (Property) it.next();
      AttributeAnnotationImpl at = (AttributeAnnotationImpl) umlAttributes.get(attr.getName());

      if (at == null)
        continue;
      java2UMLAttribute(at, attr);
    }

    c = classifierAnnotation.getMethodAnnotations();
    for (Iterator it = c.iterator(); it.hasNext();) {
      IMethodAnnotation at = (IMethodAnnotation) it.next();
      // Constructors are skipped, so they never update a UML operation here.
      if (at.getKind() == OperationKind.CONSTRUCTOR_LITERAL)
        continue;
      IMethod method = (IMethod) at.getJavaBinding().getElement();
      // Key is the method name followed by its binary signature; the operation loop builds the
      // same kind of key from the UML operation's name and signature.
      umlOperations.put(method.getElementName() + UMLModelHelper.getBinaryMethodSignature(project, method, false), at);
      // Add assocs to map
      IAssociationEndAnnotation aea = at.getAssociationEndAnnotation();
      if (aea != null) {
        umlAllAssociationEnds.put(aea.getPropertyName(), aea);
      }
    }

    // update operations
    for (Iterator it = umlClassifierOperations.iterator(); it.hasNext();) {
      Operation op = (Operation) it.next();
      MethodAnnotationImpl at = (MethodAnnotationImpl) umlOperations.get(op.getName() + UMLModelHelper.createMethodSignature(op, mapper.getStereotypeHelper(), false));

      if (at == null)
        continue;
      java2UMLMethod(at, op);
    }

    // update associations
    Property umlAssociationEnds[] = mapper.getRepository().findOwnedAssociationEnds(classifier);

    for (int i = 0; i < umlAssociationEnds.length; i++) {
      String umlAssociationEndPropertyName = umlAssociationEnds[i].getName();

      AssociationEnd aea = null;
      // Ends with a null or empty name never match an annotation and so take the no-annotation
      // path.
      if (umlAssociationEndPropertyName != null && umlAssociationEndPropertyName.length() > 0) {

        aea = (AssociationEnd) umlAllAssociationEnds.get(umlAssociationEndPropertyName);
      }
      // For an end with no annotation: if the opposite end is missing or not navigable, the whole
      // association is deleted; otherwise only this end is made non-navigable.
      if (aea == null) {
        Property opposite = HelperFactory.property.getOpposite(umlAssociationEnds[i]);
        if (opposite == null || !opposite.isNavigable()) {
          mapper.getRepository().deleteObject(umlAssociationEnds[i].getAssociation());
        } else if (umlAssociationEnds[i].isNavigable()) {
          HelperFactory.association.setNavigable(umlAssociationEnds[i], false);
        }
        continue;

      }

      java2UMLAssociationEnd(aea, umlClassifierAttributes, umlAssociationEnds[i]);

      // Removing the matched entry leaves in the map only annotation ends without a UML end, which
      // the next loop creates.
      umlAllAssociationEnds.remove(umlAssociationEndPropertyName);
    }

    // add missing ends
    for (Iterator it = umlAllAssociationEnds.values().iterator(); it.hasNext();) {
      AssociationEnd aea = (AssociationEnd) it.next();
      java2UMLNewAssociationEnd(aea, umlClassifierAttributes);
    }

    // The classifier is mapped after all its members.
    java2UMLModel(classifierAnnotation, classifier);
  }

  @Override
  public Element getTargetElement() {
    if (classifier != null) {
      return classifier;
    }

    // Falls back to converting the Java type when no classifier was given.
    return UMLModelCore.toClassifier(project, type);
  }

  /**
   * Finds the association member annotation named <code>memberName</code> declared in the
   * class of <code>typeF</code>. Returns <b>null</b> if not found.
   */
  public IMemberAnnotation findMemberAnnotation(Type typeF, String memberName) {
    if (memberName == null || memberName.length() == 0)
      return null;

    IClassifierAnnotation otherClassifierAnnotation = null;

    // The own classifier uses the annotation loaded in run; another type's annotation comes from
    // the mapper, and a UML type with no Java type gives null.
    if (typeF == classifier) {
      otherClassifierAnnotation = classifierAnnotation;
    } else {
      IType type = UMLModelHelper.findJavaType(mapper.getProject(), typeF);
      if (type == null) {
        return null;
      }
      otherClassifierAnnotation = mapper.getJavaAnnotation(type);
    }
    return otherClassifierAnnotation.findAssociationMember(memberName);
  }

  /**
   * Resolves a type name to a classifier: this type's qualified name returns this classifier,
   * otherwise the Java type is looked up; during refactoring a missing type is retried through the
   * old-to-new and then the new-to-old ID map, where the second lookup, when its ID is mapped,
   * replaces the first result; null unless an existing type is found.
   */
  public Classifier findClassifier(String typeString) {
    if (qualifiedName.equals(typeString))
      return classifier;

    IType type = UMLModelHelper.findType(mapper.getProject(), typeString);

    if (type == null && mapper.isInRefactoring()) {
      // The ID maps are read with the slash form of the name, so the dotted name is converted
      // first.
      String name = UmlJavaKeyConverter.dotToSlashName(typeString);
      String newID = (String) mapper.getOldToNewIDMap().get(name);
      if (newID != null) {
        String packageNameF = PointsFactory.getUMLModelServicePoints().toDottedName(newID);
        if (packageNameF != null) {
          type = UMLModelHelper.findType(mapper.getProject(), packageNameF);
        }
      }
      String oldID = (String) mapper.getNewToOldIDMap().get(name);
      if (oldID != null) {
        String packageNameF = PointsFactory.getUMLModelServicePoints().toDottedName(oldID);
        if (packageNameF != null) {
          type = UMLModelHelper.findType(mapper.getProject(), packageNameF);
        }
      }
    }
    if (type == null || !type.exists()) {
      return null;
    }
    return UMLModelCore.createClassifier(project, type, false);
  }
}
