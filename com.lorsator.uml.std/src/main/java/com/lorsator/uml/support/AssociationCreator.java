/*
 * Creates a UML association end for a diagram connection and can undo it. canRun first looks for a
 * property of the source classifier whose name equals the action's name, and otherwise calls
 * addAssociationEnd. addAssociationEnd builds the end in the UML model, writes its annotation into
 * the Java compilation unit and keeps the earlier source text. canRun then wraps the property's
 * association in a new association edit model, lays it out and stores it in wire. runAction
 * deletes that wire and, only when addAssociationEnd saved source, writes that text back, so
 * canRun must have run before it.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ModelDeleteCommand;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IMemberAnnotation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AssociationCreator extends AbstractClassifierAction {
  /**
   * Source text of the compilation unit, read just before the end was written. runAction writes
   * it back.
   */
  public String compilationUnitSource;

  public AssociationCreator(ClassifierEditModel aSourceContainer, ClassifierEditModel aTargetContainer, String aName, Point location, Dimension size, GraphicalEditModel graphicalEditModel) {
    super(aSourceContainer, aTargetContainer, aName, location, size, graphicalEditModel);
  }

  /**
   * Returns the new end, or null when the Java type is absent or writing the annotation fails. On
   * that failure the association that was just created is removed from the model again, so the
   * model keeps no end without matching source.
   */
  public org.eclipse.uml2.uml.Property addAssociationEnd(Type classType, String propertyName, Type propertyType) {
    // the association end can only be added to a type that exists in the Java model
    IType type = UMLModelHelper.findJavaType(project, classType);
    if ((type == null) || !type.exists()) {
      return null;
    }
    Property rolEnd = UMLModelCore.createAssociationEnd(project, classType, true, AggregationKind.NONE_LITERAL, propertyName, 0, 1, null, propertyType, false, AggregationKind.NONE_LITERAL, null, 0, 1);
    IClassifierAnnotation annotation = UMLModelCore.getClassifierAnnotation(project, type);

    ICompilationUnit compilationUnit = type.getCompilationUnit();
    // Read before any change so that runAction can put the unit back to this exact text.
    compilationUnitSource = JavaModelHelper.getSource(compilationUnit);
    ICompilationUnitModifier unitModifier = new CompilationUnitModifier(compilationUnit);
    // Takes the member that the classifier annotation suggests for this name and attaches a new
    // association-end annotation to it.
    IMemberAnnotation rolEndAnnotation = annotation.findAssociationSuggestedMember(propertyName);
    IAssociationEndAnnotation associationEndAnnotation = AnnotationFactory.instance.createAssociationEndAnnotation(rolEndAnnotation);
    rolEndAnnotation.setAssociationEndAnnotation(associationEndAnnotation);
    rolEndAnnotation.setJavaBinding(rolEndAnnotation.getJavaBinding());
    try {
      // The UML end is applied to the annotation first. Both annotations are then marked dirty
      // before updateJavaAnnotation writes them through the modifier, and only commit stores the
      // edited unit.
      JavaAnnotationSync.applyAnnotation(project, rolEnd, associationEndAnnotation, UMLPlugin.NullProgressMonitor);
      annotation.setDirty(true);
      rolEndAnnotation.setDirty(true);
      annotation.updateJavaAnnotation(unitModifier, UMLPlugin.NullProgressMonitor);
      unitModifier.commit(true, true, UMLPlugin.NullProgressMonitor);
      return rolEnd;
    } catch (JavaModelException e) {
      // Rolls back the model change so that a failed source edit leaves no association behind.
      org.eclipse.uml2.uml.Association association = rolEnd.getAssociation();
      UMLModelCore.removeAssociation(project, association);
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns false only when a new end was needed and could not be added. When it returns true,
   * wire holds the new association edit model that runAction later deletes.
   */
  public boolean canRun(IProgressMonitor monitor) {
    IDomainFactory domainFactory = sourceModel.getDomainFactory();
    Classifier classifier = (Classifier) sourceModel.getRepresentedElement();
    AssociationEditModel associationModel = domainFactory.getEditModelFactory().createAssociationEditModel();
    Type propertyType = UMLModelHelper.findAttribute(classifier, name).getType();
    Property[] properties = UMLModelCore.getProperties(project, classifier);
    Property suggestedProperty = null;
    // Reuses an existing property with the same name, taking the first match, so an end that is
    // already in the model is not created twice; properties without a name are skipped.
    for (int i = 0; i < properties.length; i++) {
      final String propertyName = properties[i].getName();
      if ((propertyName != null) && propertyName.equals(name)) {
        suggestedProperty = properties[i];
        break;
      }
    }
    if (suggestedProperty == null) {
      suggestedProperty = addAssociationEnd(classifier, name, propertyType);
      if (suggestedProperty == null) {
        return false;
      }
    }
    UML2DelegateAssociation delegateAssociation = new UML2DelegateAssociation(associationModel, suggestedProperty.getAssociation(), sourceModel.getProject(), domainFactory);
    associationModel.attachDelegate(delegateAssociation, editModel);
    // A separate target gets the requested location and size before layout. For a self-association
    // the target is the source, so the association model itself is placed at location after layout
    // instead.
    if (sourceModel != targetModel) {
      targetModel.setLocation(location);
      targetModel.setPreferredSize(size);
    }
    delegateAssociation.layoutConnection(suggestedProperty, sourceModel, targetModel);
    if (sourceModel == targetModel) {
      associationModel.setPosition(location);
    }
    wire = associationModel;
    return true;
  }

  public void runAction(IProgressMonitor monitor) {
    ModelDeleteCommand command = new ModelDeleteCommand();
    command.setModel(wire);
    command.execute();
    // A property that was reused changed no source, so there is nothing to restore in that case.
    if (compilationUnitSource == null) {
      return;
    }
    Classifier classifier = (Classifier) sourceModel.getRepresentedElement();
    IType type = UMLModelHelper.findJavaType(project, (Type) classifier);
    UMLModelCore.getClassifierAnnotation(project, type);
    ICompilationUnit compilationUnit = type.getCompilationUnit();
    // restore the source saved before the association end was added
    try {
      // The buffer is replaced and committed through a working copy, which is obtained first when
      // the unit is not one already.
      compilationUnit = (compilationUnit.isWorkingCopy() ? compilationUnit : compilationUnit.getWorkingCopy(UMLPlugin.NullProgressMonitor));
      ((IOpenable) compilationUnit).getBuffer().setContents(compilationUnitSource);
      compilationUnit.commitWorkingCopy(true, UMLPlugin.NullProgressMonitor);
    } catch (JavaModelException e) {
      e.printStackTrace();
    }
  }
}
