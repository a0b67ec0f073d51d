/*
 * Holds the UML annotation state of one Java member: its member name, resolved member type name,
 * property name, and an optional association-end annotation that takes over association tags and
 * Java updates. The constructor reads the property name and member data from the Java binding,
 * then clears the dirty flag, so a new annotation starts clean. Setters mark the annotation dirty
 * only when a value really changes, and isDirty also reports a dirty association end. loadTags
 * sends association tags to a new association end and every other tag to handleTag.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.jdt.JavadocHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractMemberAnnotation extends BaseAnnotation implements IMemberAnnotation {

  /**
   * Set by setAssociationEndAnnotation, loadTags or setUsingQualifier2; when non-null it also
   * receives the property name, answers getTargetTypeName and performs updateJavaAnnotation in
   * place of this annotation.
   */
  public IAssociationEndAnnotation associationEnd;

  private String memberName;

  private String memberTypeName;

  private String propertyName;

  /**
   * Becomes true in readNameAttribute when a property tag carries a name attribute; clear does not
   * reset it.
   */
  private boolean existingProperty = false;

  /**
   * The property name is set before refreshFromBinding, and setDirty(false) runs last so that the
   * changes made while reading the binding do not leave a new annotation marked dirty.
   */
  public AbstractMemberAnnotation(IModelAnnotation annotation, IJavaBinding javaBinding) {
    super(annotation, javaBinding);

    if (javaBinding != null) {
      IMember m = (IMember) javaBinding.getElement();
      if (m != null) {
        setPropertyName(JavaModelHelper.getPropertyName(m));
      }

      refreshFromBinding();
    }

    setDirty(false);
  }

  public void setAssociationEndAnnotation(IAssociationEndAnnotation propertyAnnotation) {
    if (equalsNullSafe(this.associationEnd, propertyAnnotation)) {
      return;
    }

    setDirty(true);
    this.associationEnd = propertyAnnotation;
  }

  public IAssociationEndAnnotation getAssociationEndAnnotation() {
    if (associationEnd == null) {
      return null;
    }

    // In a working copy, an association end that is not itself a working copy is replaced by its
    // working copy on first access, so later calls return that copy; outside a working copy the
    // stored end is returned as is.
    if (!isWorkingCopy()) {
      return associationEnd;
    }

    if (associationEnd.isWorkingCopy()) {
      return associationEnd;
    }

    associationEnd = (IAssociationEndAnnotation) associationEnd.createWorkingCopy();
    return associationEnd;
  }

  public void setBodyGenerated(boolean bodyGenerated) {
    setAttributeIfDiffers("bodyGenerated", bodyGenerated, true, FALSE_VALUES[0]);
  }

  public boolean isBodyGenerated() {
    return attributeMatches("bodyGenerated", true, FALSE_VALUES);
  }

  @Override
  public boolean isDirty() {
    // Goes through getAssociationEndAnnotation, so in a working copy this check can itself replace
    // the association end with its working copy.
    if (super.isDirty()) {
      return true;
    }
    if (getAssociationEndAnnotation() != null) {
      return getAssociationEndAnnotation().isDirty();
    }
    return false;
  }

  @Override
  public boolean isEmpty() {
    if (!super.isEmpty()) {
      return false;
    }
    // An attached association end alone makes the annotation non-empty, even when the base data is
    // empty.
    if (associationEnd != null) {
      return false;
    }

    return true;
  }

  public void setUsingQualifier2(boolean usingQualifier) {
    // Turning the qualifier on creates an association end when none exists; turning it off with no
    // end does nothing, and isUsingQualifier2 then answers false.
    if (usingQualifier && associationEnd == null) {
      associationEnd = new AssociationEnd(this);
    }
    if (associationEnd != null) {
      associationEnd.setUsingQualifier(usingQualifier);
    }
  }

  public boolean isUsingQualifier2() {

    if (associationEnd == null) {
      return false;
    }
    return associationEnd.isUsingQualifier();
  }

  public boolean isExistingProperty() {
    return existingProperty;
  }

  public void setMemberName(String newMemberName) {
    // Equal values, including both null, return early so the dirty flag is left untouched.
    if (equalsNullSafe((Object) this.memberName, (Object) newMemberName)) {
      return;
    }

    setDirty(true);
    this.memberName = newMemberName;
  }

  /**
   * @return Returns the memberName.
   */
  public String getMemberName() {
    return memberName;
  }

  /**
   * @param memberTypeName
   *          The memberTypeName to set.
   */
  public void setMemberTypeName(String memberTypeName) {
    // Unlike the other setters this neither compares values nor marks the annotation dirty.
    this.memberTypeName = memberTypeName;
  }

  /**
   * @return Returns the memberTypeName.
   */
  public String getMemberTypeName() {
    return memberTypeName;
  }

  public String getMemberTypeSignature() {
    IJavaBinding binding = getJavaBinding();
    return binding.getTypeSignature();
  }

  public void setParent(IClassifierAnnotation parent) {
    this.parent = parent;
  }

  public IModelAnnotation getParent() {
    return parent;
  }

  public void setPropertyName(String property) {
    if (equalsNullSafe((Object) this.propertyName, (Object) property)) {
      return;
    }

    setDirty(true);

    // Example: for an attribute annotation with an association end, an empty property and member
    // type name "pkg.sub.Order", lastIndexOf finds the last dot, the substring is "Order" and the
    // stored property name becomes "order"; with no dot idx is -1 and the whole name is used.
    if (this instanceof AttributeAnnotationImpl && "".equals(property) && associationEnd != null) {
      int idx = memberTypeName.lastIndexOf('.');
      String name = memberTypeName.substring(idx + 1, memberTypeName.length());
      this.propertyName = name.toLowerCase();
    } else {
      this.propertyName = property;
    }

    // update the sub-models
    if (associationEnd != null) {
      // The association end gets the property argument as passed, not the derived lower-case name.
      associationEnd.setPropertyName(property);
    }
  }

  public String getPropertyName() {
    return propertyName;
  }

  public String getTargetTypeName() {
    if (associationEnd != null) {
      return associationEnd.getTargetTypeName();
    } else {
      return null;
    }
  }

  /**
   * Spellings of false, with and without quotes, that isBodyGenerated compares against;
   * setBodyGenerated passes the first one, "false".
   */
  public static String[] FALSE_VALUES = { "false", "\"false\"", "off", "\"off\"" };

  @Override
  public void loadTags(List allTags) {
    int size = allTags.size();

    // State is cleared only when tags are given, so an empty list leaves the annotation unchanged.
    if (size > 0) {
      clear();
    }
    List matchedTags = new ArrayList();

    for (int i = 0; i < size; i++) {
      JavadocHelper.Tag tag = (JavadocHelper.Tag) allTags.get(i);
      String name = tag.getName();
      // The three association tag kinds are gathered and handed together to one new
      // AssociationEnd.
      if (name.equals("uml.association")) {
        matchedTags.add(tag);
      } else if (name.equals("uml.associationStereotype")) {
        matchedTags.add(tag);
      } else if (name.equals("uml.associationEnd")) {
        matchedTags.add(tag);
      } else {
        handleTag(tag);
      }
    }

    if (!matchedTags.isEmpty()) {
      AssociationEnd aea = new AssociationEnd(this);
      aea.loadTags(matchedTags);
      // Because clear removed any old end, this setter call marks the annotation dirty.
      setAssociationEndAnnotation(aea);
    }

  }

  @Override
  public void clear() {
    // memberTypeName and existingProperty are kept.
    this.associationEnd = null;
    this.propertyName = null;
    this.memberName = null;
    super.clear();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!super.equals(obj))
      return false;
    if (!(obj instanceof AbstractMemberAnnotation))
      return false;
    final AbstractMemberAnnotation other = (AbstractMemberAnnotation) obj;
    if (memberName == null) {
      if (other.memberName != null)
        return false;
    } else if (!memberName.equals(other.memberName))
      return false;
    if (getAssociationEndAnnotation() == null) {
      if (other.getAssociationEndAnnotation() != null)
        return false;
      return true;
    }
    return getAssociationEndAnnotation().equals(other.getAssociationEndAnnotation());
  }

  @Override
  public boolean updateJavaAnnotation(ICompilationUnitModifier cuc, Set referencedProblems, IProgressMonitor monitor) throws JavaModelException {
    if (associationEnd != null) {
      // With an association end, the end writes the Java annotation instead of the base class, not
      // in addition to it.
      return associationEnd.updateJavaAnnotation(cuc, referencedProblems, monitor);
    } else {
      return super.updateJavaAnnotation(cuc, referencedProblems, monitor);
    }
  }

  /**
   * Returns the declaring type of the bound member, falling back to the tagged element
   * when the bound element does not exist.
   *
   * @return The declaring type
   */
  public IType getDeclaringType() {
    IMember member = (IMember) getJavaBinding().getElement();

    if ((member == null || !member.exists())) {
      member = (IMember) getJavaBinding().getTaggedElement();
    }

    // Null when neither the bound element nor the tagged element exists.
    if (member == null || !member.exists()) {
      return null;
    }
    return member.getDeclaringType();
  }

  @Override
  public void handleProperty(JavadocHelper.Tag tag) {
    super.handleProperty(tag);
    // After base handling, a name attribute on the tag overrides the property name directly,
    // without marking dirty.
    readNameAttribute(tag);
  }

  private void readNameAttribute(JavadocHelper.Tag tag) {
    String nameValue = tag.getAttributeValue("name");
    if (nameValue != null) {
      propertyName = nameValue;
      existingProperty = true;
    }
  }

  @Override
  public void refreshFromBinding() {
    super.refreshFromBinding();

    IJavaBinding binding = getJavaBinding();
    if (binding != null) {
      IMember member = (IMember) binding.getElement();
      // setMemberName may mark the annotation dirty; during construction the flag is reset
      // afterwards.
      if (member != null )
        setMemberName(member.getElementName());

      String memberTypeSignature = binding.getTypeSignature();
      if (memberTypeSignature != null) {
        // The type signature is resolved against the declaring type, which comes from the tagged
        // element when the bound element no longer exists.
        IType javaType = getDeclaringType();
        setMemberTypeName(UMLModelHelper.resolveTypeName(getProject(), javaType, memberTypeSignature));
      }
    }
  }
}
