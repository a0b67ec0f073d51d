/*
 * Command object for an interface realization wire that keeps the UML model and the Java source in
 * step. synchronizeClassifiers and canDrop find the Java types behind the source and target
 * classifiers, find or create the UML InterfaceRealization, and run the code change through an
 * AtomicOperationCoordinator. When that succeeds, they attach a new instance of this class as the
 * wire's delegate. canConnect decides by edit model kind which ends may be joined. buildResult
 * adds the type relation in code after the inherited build, and close opens a properties dialog
 * for wires that represent an element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;

/**
 * Keeps its edit model in the inherited editModel field, which every method here casts to
 * InterfaceRealizationEditModel.
 */
public class InterfaceRealizationEditPart extends DependencyEditCommand implements DiagramFeature {
  /**
   * Builds the command for a wire known only by an element name.
   */
  public InterfaceRealizationEditPart(InterfaceRealizationEditModel editModel, String elementName, IProject project, IDomainFactory factory) {
    super(editModel,elementName,project,factory);
  }
  /**
   * Builds the command around an existing UML InterfaceRealization; the sync and drop paths use
   * this form for the delegate they attach.
   */
  public InterfaceRealizationEditPart(InterfaceRealizationEditModel editModel, InterfaceRealization element, IProject project, IDomainFactory factory) {
    super(editModel,element, project,factory);
  }

  @Override
  public boolean isReadOnly(){

    // This method only narrows a read-only answer from the base class. If the base says false, the
    // result is false. A Java-backed classifier source yields JavaModelHelper.isEditable of its
    // type. Use-case items, classifiers without a type and package sources yield true. Any other
    // source yields false.
    if (super.isReadOnly()) {
      InterfaceRealizationEditModel model;
      model = (InterfaceRealizationEditModel)editModel;

      if ((model.getSource() instanceof ClassifierEditModel)) {

        if (!(model.getSource() instanceof UseCaseItemEditModel)) {
          // Assumes the source's model element is a JDT IType; any other kind would throw
          // ClassCastException.
          IType type = (IType)
              ((ClassifierEditModel)model.getSource()).getModelElement();

          if (type != null) {
            return JavaModelHelper.isEditable(type);
          }
          else
            return true;
        }
        else
          return true;
      }
      else if ((model.getSource() instanceof PackageEditModel))
        return true;
    }

    return false;
  }
  /**
   * Reflects the wire in code and model once both ends are classifiers. It returns early when
   * there is no target, when either Java type is missing (logged at debug level), when the
   * relation already exists in code, or when the user declines the confirmation.
   */
  public void synchronizeClassifiers() {
    InterfaceRealizationEditModel ref  = (InterfaceRealizationEditModel)editModel;
    IProject project = getProject();
    GraphicalEditModel target;
    GraphicalEditModel source;
    Classifier sourceClassifier;
    Classifier targetClassifier;
    target = ref.getTarget();

    // A wire without a target has nothing to synchronize yet.
    if (target == null) return;

    source = ref.getSource();
    sourceClassifier = null;
    targetClassifier = null;

    if ((source instanceof ClassifierEditModel))
      sourceClassifier = (Classifier)((ClassifierEditModel)source)
          .getRepresentedElement();

    if ((target instanceof ClassifierEditModel))
      targetClassifier = (Classifier)((ClassifierEditModel)target)
          .getRepresentedElement();

    // Without a project or with a non-classifier end, the method does nothing at all.
    if ((project != null) && (sourceClassifier != null) && (targetClassifier != null)) {
      IType sourceType;
      IType targetType;
      sourceType = UMLModelHelper.findJavaType(project, sourceClassifier);
      targetType = UMLModelHelper.findJavaType(project, targetClassifier);

      if (sourceType == null) {
        LogManager.debug("desynchonization on classifier "
            + sourceClassifier.getName());

        return;
      }
      else if (targetType == null) {
        LogManager.debug("desynchonization on classifier "
            + targetClassifier.getName());

        return;
      }

      // When isSupertypeOf(sourceType, targetType) already holds, no code change is needed and no
      // model element is created.
      if (JavaModelHelper.isSupertypeOf(sourceType, targetType))
        return;

      try {
        // Asks only when the source already names a superclass and change confirmation is on. A
        // JavaModelException is logged and the change then goes ahead without asking.
        if ((sourceType.getSuperclassName() != null)
            && (UMLPreferences.isChangeConfirmation()) &&
            !MessageDialog.openConfirm(UMLPlugin.getDefault()
            .getWorkbench().getActiveWorkbenchWindow()
            .getShell(),
            UMLResources.getMessage(249),
            UMLResources.getMessage(248))) {
          return;
        }
      }
      catch (JavaModelException jme) {
        LogManager.error(jme);
      }

      InterfaceRealization realization;
      boolean create = false;
      // Reuses a model realization that already exists; create records whether one was made here,
      // which decides the rollback below.
      realization = UMLModelCore.findInterfaceRealization(project, sourceClassifier,
          targetClassifier);

      if (realization == null) {
        realization = UMLModelCore.createInterfaceRealization(project,
            sourceClassifier,
            targetClassifier);
        create = true;
      }

      AtomicOperationCoordinator coordinator;
      coordinator = new AtomicOperationCoordinator();
      // The Java change is a single operation run through the coordinator, whose boolean result is
      // checked in the next step.
      coordinator.addOperation(
          PointsFactory.getJavaCodeManager()
          .createTypeOperation(sourceType, targetType));

      // only a realization created here is removed again when the code change fails
      if (!coordinator.execute(UMLPlugin.NullProgressMonitor) && create) {
        UMLModelCore.removeElement(project, realization);

        return;
      }
      // Also reached when the code change fails for a reused realization; either way the wire gets
      // a fresh delegate in the source's container.
      ref.attachDelegate(
          new InterfaceRealizationEditPart(ref, realization,
          project, this.editModel.getDomainFactory()), source.getContainer());
    }
  }
  /**
   * Decides by edit model kind whether the wire may join the given ends. When either argument is
   * null, it uses the wire's current source or target instead. The checks run in order, and the
   * first one that applies gives the answer.
   */
  @Override
  public boolean canConnect( GraphicalEditModel sourceEditModel,
                             GraphicalEditModel targetEditModel ) {
    InterfaceRealizationEditModel editModel;
    GraphicalEditModel source;
    GraphicalEditModel target;
    editModel = (InterfaceRealizationEditModel)this.editModel;
    source = editModel.getSource();
    target = editModel.getTarget();

    if (sourceEditModel == null)
      sourceEditModel = source;

    if (targetEditModel == null)
      targetEditModel = target;

    // A schema target that represents something other than an Interface ends the check with false.
    if ((targetEditModel != null) && (targetEditModel instanceof SchemaEditModel)
        && (((SchemaEditModel)targetEditModel).getRepresentedElement() != null)
        && !(((SchemaEditModel)targetEditModel).getRepresentedElement()
        instanceof Interface)) {
      if (editModel instanceof InterfaceRealizationEditModel)
        return false;
    }

    // A source that is not a classifier gets past this point only for a RealizationEditModel wire.
    if (!(sourceEditModel instanceof ClassifierEditModel)) {
      if (editModel instanceof RealizationEditModel) {}
      else
        return false;
    }

    // Sources must be classifiers, packages or components.
    if (!(sourceEditModel instanceof ClassifierEditModel)
        && !(sourceEditModel instanceof PackageEditModel)
        && !(sourceEditModel instanceof ComponentEditModel)) {
      return false;
    }

    // With no target known yet, any source allowed so far may start the wire.
    if (targetEditModel == null) {
      return true;
    }
    else if ((sourceEditModel instanceof ComponentEditModel)
        && (targetEditModel instanceof ComponentEditModel)
        && (editModel instanceof RealizationEditModel)) {
      return true;
    }
    else if ((sourceEditModel instanceof PackageEditModel)
        && (editModel instanceof RealizationEditModel)) {
      // A package source of a realization wire may connect only to a class.
      if ((targetEditModel instanceof ClassEditModel)
          && (targetEditModel != null)) {
        return true;
      }

      return false;
    }
    else
      if (!(((sourceEditModel instanceof ClassifierEditModel)
          && (((SchemaEditModel)targetEditModel).getRepresentedElement()
          instanceof Interface))
          || !(editModel instanceof InterfaceRealizationEditModel))) {
      // Refuses an interface realization wire unless its source is a classifier and its target
      // represents an Interface; the cast assumes the target is a SchemaEditModel.
      return false;
    }

    // The kind pairs below accept outright, except enumeration targets and enumeration sources
    // pointing at anything other than an interface.
    if ((sourceEditModel instanceof InterfaceEditModel)
        && (targetEditModel instanceof ClassEditModel)
        && (editModel instanceof RealizationEditModel)) {
      return true;
    }
    else if ((sourceEditModel instanceof ClassEditModel)
        && (targetEditModel instanceof ComponentInterfaceEditModel)) {
      return true;
    }
    else if ((targetEditModel instanceof EnumerationEditModel)
        || ((sourceEditModel instanceof EnumerationEditModel)
        && !(targetEditModel instanceof InterfaceEditModel))) {
      return false;
    }
    else if (targetEditModel instanceof ClassifierEditModel) {
      return true;
    }

    // The target is itself a realization wire, so comparisons use the classifier that realizes it.
    if (targetEditModel instanceof InterfaceRealizationEditModel) {
      IType sourceType;
      IType targetType;
      IType[] interfaces;
      ClassifierEditModel targetRealization;
      targetRealization = ((InterfaceRealizationEditModel)targetEditModel)
          .getRealizingClassifier();

      // Moving the target to a different wire: accepted only when the source's supertypes include
      // the Java type of that wire's realizing classifier.
      if ((target != null) && (target != targetEditModel)) {
        targetType = ((UML2DelegateClassifier)targetRealization.getDelegate())
            .getJavaType();
        interfaces = ((UML2DelegateClassifier)
            ((ClassifierEditModel)sourceEditModel).getDelegate())
            .getSuperTypes();

        for (int i = 0; i < interfaces.length; i++) {
          if (interfaces[i].equals(targetType)) {
            return true;
          }
        }

        return false;
      }
      else if ((source != null) && (source != sourceEditModel)) {
        ClassifierEditModel[] realizations;
        realizations = targetRealization.getRealizedModels();

        for (int i = 0; i < realizations.length; i++) {
          if (realizations[i] == sourceEditModel) {
            // wire already exists
            return false;
          }
        }

        if ((source != null) && (sourceEditModel != null)) {
          sourceType = (IType)((ClassifierEditModel)sourceEditModel)
              .getModelElement();

          if ((sourceType == null) || !sourceType.exists()) {
            return false;
          }

          targetType = (IType)targetRealization.getModelElement();

          if ((targetType == null) || !targetType.exists()) {
            return false;
          }

          if (JavaModelHelper.isSupertypeOf(sourceType, targetType)) {
            return true;
          }
        }

        return false;
      }
      else {
        // Neither end has changed, so any non-null target is accepted.
        if (targetEditModel != null)
          return true;
        return false;
      }
    }
    else {
      // For other targets, a wire target is unwrapped to its realizing classifier before the
      // comparison; every path from here on returns false.
      if (target instanceof InterfaceRealizationEditModel)
        target = ((InterfaceRealizationEditModel)target).getRealizingClassifier();

      if ((source != null) && (sourceEditModel != source)) {
        // not same source
        return false;
      }
      else if ((target != null) && (targetEditModel != target)) {
        // not same target
        return false;
      }
    }

    return false;
  }
  /**
   * Completes a drop onto a schema edit model. It creates or reuses the UML realization, changes
   * the Java code when needed, and returns true once a delegate is attached. It also accepts the
   * two realization special cases without doing any work.
   */
  @Override
  public boolean canDrop(GraphicalEditModel editModel){
    if (!(editModel instanceof SchemaEditModel))
      return false;

    SchemaEditModel targetEditModel = (SchemaEditModel)editModel;
    InterfaceRealizationEditModel editModelWire;
    IProject project = targetEditModel.getProject();
    GraphicalEditModel source;
    GraphicalEditModel target;
    Classifier sourceClassifier;
    Classifier targetClassifier;
    editModelWire = (InterfaceRealizationEditModel)this.editModel;
    source = editModelWire.getSource();
    target = editModelWire.getTarget();
    sourceClassifier = null;
    targetClassifier = null;

    // A realization from an interface to a class is accepted without touching the model or the
    // code.
    if ((editModelWire instanceof RealizationEditModel)
        && (source instanceof InterfaceEditModel)
        && (target instanceof ClassEditModel)) {
      return true;
    }
    else if (editModelWire instanceof InterfaceRealizationEditModel) {
      // An interface realization needs a classifier source and a target that represents an
      // Interface; the cast assumes the target is a SchemaEditModel.
      if (!(source instanceof ClassifierEditModel))
        return false;
      else if (!(((SchemaEditModel)target).getRepresentedElement()
          instanceof Interface))
        return false;
    }

    if (source instanceof ClassifierEditModel)
      sourceClassifier = (Classifier)((ClassifierEditModel)source)
          .getRepresentedElement();

    if (target instanceof ClassifierEditModel) {
      targetClassifier = (Classifier)((ClassifierEditModel)target)
          .getRepresentedElement();
    }
    else if (target instanceof InterfaceRealizationEditModel) {
      ClassifierEditModel targetRealization;
      targetRealization = ((InterfaceRealizationEditModel)target)
          .getRealizingClassifier();
      targetClassifier = (Classifier)targetRealization.getRepresentedElement();
    }

    // Without a project or without both classifiers, only the package-to-class realization check
    // at the end can succeed.
    if ((project != null) && (sourceClassifier != null)
        && (targetClassifier != null)) {
      IType sourceType;
      IType targetType;
      InterfaceRealization realization;
      AtomicOperationCoordinator coordinator;
      sourceType = UMLModelHelper.findJavaType(project, sourceClassifier);
      targetType = UMLModelHelper.findJavaType(project, targetClassifier);

      // When a classifier has no Java type, only the model realization is created; no code is
      // changed.
      if ((sourceType == null) || (targetType == null)) {
        realization = UMLModelCore.createInterfaceRealization(project,
            sourceClassifier, targetClassifier);
        editModelWire.attachDelegate(
            new InterfaceRealizationEditPart(editModelWire, realization,
            project, editModel.getDomainFactory()), editModel);

        return true;
      }

      // The code already has the relation, so only the model side is resolved. An existing
      // realization is reused; otherwise both classifiers go through checkClassifier and the
      // lookup is repeated.
      if (JavaModelHelper.isSupertypeOf(sourceType, targetType)) {
        realization = UMLModelCore.findInterfaceRealization(project,
            sourceClassifier, targetClassifier);

        if (realization == null) {
          UMLModelCore.checkClassifier(project, sourceClassifier, true);
          UMLModelCore.checkClassifier(project, targetClassifier, true);
          realization = UMLModelCore.findInterfaceRealization(project,
              sourceClassifier, targetClassifier);
        }

        editModelWire.attachDelegate(
            new InterfaceRealizationEditPart(editModelWire, realization,
            project, editModel.getDomainFactory()), editModel);

        return true;
      }

      try {
        if ((sourceType.getSuperclassName()) != null) {
          if (UMLPreferences.isChangeConfirmation()) {
            Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
            // Confirmation is asked only for class targets whose source already names a
            // superclass. Declining returns false before anything is created.
            if (target instanceof ClassEditModel && !MessageDialog.openConfirm(
              shell, UMLResources.getMessage(249),
              UMLResources.getMessage(248)))
              return false;
          }
        }
      }
      catch (JavaModelException jme) {
        LogManager.error(jme);
      }

      // The model element is created first and the code changed second, so a failed code change
      // leaves a realization that is removed below.
      realization = UMLModelCore.createInterfaceRealization(project, sourceClassifier, targetClassifier);

      coordinator = new AtomicOperationCoordinator();
      coordinator.addOperation(
          PointsFactory.getJavaCodeManager()
          .createTypeOperation(sourceType, targetType));

      if (coordinator.execute(UMLPlugin.NullProgressMonitor)) {
        editModelWire.attachDelegate(
            new InterfaceRealizationEditPart(editModelWire, realization,
            project, editModel.getDomainFactory()), editModel);

        return true;
      }

      // After a failed code change, the new realization is removed and control falls through to
      // the final check.
      UMLModelCore.removeElement(getProject(), realization);
    }

    // Package-to-class realization drops are accepted as they are.
    if ((editModelWire instanceof RealizationEditModel)
        && (source instanceof PackageEditModel)
        && (target instanceof ClassEditModel)) {
      return true;
    }

    return false;
  }
  /**
   * Runs the inherited build. Then, for a classifier source with a realizing classifier, it adds
   * the type relation in Java code. The inherited result is returned whatever the code operation
   * does.
   */
  @Override
  public Toggle buildResult(IProgressMonitor pm) {
    Toggle result;
    result = super.buildResult(pm);

    InterfaceRealizationEditModel ref  = (InterfaceRealizationEditModel)editModel;
    SchemaEditModel source;
    ClassifierEditModel targetRealization;
    // The cast assumes the source is a SchemaEditModel.
    source = (SchemaEditModel)ref.getSource();
    targetRealization = ref.getRealizingClassifier();

    if ((source == null) || (targetRealization == null))
      return result;

    if (source instanceof ClassifierEditModel) {
      IType sourceType;
      IType targetType;
      // Both Java types come from the ends' delegates, so each delegate must be a
      // UML2DelegateClassifier.
      sourceType = ((UML2DelegateClassifier)source.getDelegate()).getJavaType();
      targetType = ((UML2DelegateClassifier)targetRealization.getDelegate())
          .getJavaType();

      AtomicOperationCoordinator coordinator;
      coordinator = new AtomicOperationCoordinator();
      coordinator.addOperation(
          PointsFactory.getJavaCodeManager().createTypeRelationOperation(
          sourceType, targetType));
      coordinator.execute(UMLPlugin.NullProgressMonitor);
    }

    return result;
  }
  @Override
  public void setActiveEditModel(GraphicalEditModel editModel) {
    // After the base installs the edit model, the wire is widened to the diagram's grid width, and
    // the current label and stereotypes are passed through their setters again.
    super.setActiveEditModel(editModel);
    InterfaceRealizationEditModel aEditModel = ((InterfaceRealizationEditModel)this.editModel);

    fitDiagramWidth(aEditModel);
    aEditModel.getComment();
    aEditModel.setLabel(aEditModel.getLabel());

    // A null old list with the current stereotypes as the new list replaces the stereotypes with
    // themselves.
    aEditModel.replaceStereotypes((List)null,aEditModel.getStereotypes());
  }
  /**
   * Walks the parents of the source until it reaches a DiagramEditModel. Any exception on
   * the way is ignored, and then no size is set.
   */
  private void fitDiagramWidth(InterfaceRealizationEditModel editModelParam) {
    Dimension dim = editModelParam.getPreferredSize();
    GraphicalEditModel editModel = editModelParam.getSource();

    try {
      GraphicalEditModel sibling = editModel.getParent();

      while (!(sibling instanceof DiagramEditModel)) {
        sibling = sibling.getParent();
      }

      // Only the width is changed; the height keeps its preferred value.
      dim.width = ((DiagramEditModel)sibling).getGridWidth();
      editModelParam.setPreferredSize(dim);
    }
    catch (Exception e) {}
  }

  @Override
  public void close() {
    InterfaceRealizationEditModel editModel = (InterfaceRealizationEditModel)getEditModel ();
    // Wires that represent an element, or that end at a component interface, open a properties
    // dialog instead of closing; a dialog index of 0 triggers updateWires. Other wires close
    // through the base class.
    if ((editModel.getRepresentedElement() != null) ||
      editModel.getTarget() instanceof ComponentInterfaceEditModel) {

      IModelElementPropertiesDialog dialog;
      dialog = PointsFactory.getClassDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(), editModel,true);
      dialog.setEditModel(editModel);
      if (dialog.getIndex() == 0)
        editModel.updateWires ();
    }
    else
      super.close();
  }

}
