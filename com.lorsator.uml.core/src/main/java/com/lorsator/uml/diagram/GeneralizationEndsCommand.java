/*
 * Undoable command that reattaches a generalization wire to a new source classifier and target,
 * replacing both wire ends. initialise or initWithPosition captures the current source, target and
 * ends as the old state; callers may then change the classifier, parent and new ends through the
 * setters, and execute applies them, creating missing ends with delegates from the
 * generalization's domain factory. undo records the applied state into the new fields before
 * restoring the old one, so redo can reapply it by running execute again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

public class GeneralizationEndsCommand extends LorsatorAbstractCommand {
  public AssociationEndEditModel oldSourceEnd;
  public AssociationEndEditModel oldTargetEnd;
  public AssociationEndEditModel newSourceEnd;
  public AssociationEndEditModel newTargetEnd;
  public ClassifierEditModel oldClassifier;
  public ClassifierEditModel classifier;
  public GeneralizationEditModel generalization;
  public GraphicalEditModel oldParent;
  public GraphicalEditModel parent;

  public GeneralizationEndsCommand() {
    super(UMLResources.getString(40));
  }

  public void initWithPosition(GeneralizationEditModel generalizationToEdit,
      GeneralizationEditModel objectToEdit) {
    this.generalization = generalizationToEdit;
    this.oldClassifier = (ClassifierEditModel) generalizationToEdit.getSource();
    this.classifier = this.oldClassifier;
    this.oldParent = generalizationToEdit.getTarget();
    this.parent = this.oldParent;
    this.oldSourceEnd = (AssociationEndEditModel) generalizationToEdit.getSourceEnd();
    this.oldTargetEnd = (AssociationEndEditModel) generalizationToEdit.getTargetEnd();
    // Unlike initialise, the parent comes from objectToEdit, replacing the copy of the current
    // target taken just above.
    this.parent = objectToEdit;
  }

  public String getCommandName() {
    return UMLResources.getString(41);
  }

  public void initialise(GeneralizationEditModel generalizationToEdit) {
    this.generalization = generalizationToEdit;
    this.oldClassifier = (ClassifierEditModel) generalizationToEdit.getSource();
    this.classifier = this.oldClassifier;
    this.oldParent = generalizationToEdit.getTarget();
    this.parent = this.oldParent;
    this.oldSourceEnd = (AssociationEndEditModel) generalizationToEdit.getSourceEnd();
    this.oldTargetEnd = (AssociationEndEditModel) generalizationToEdit.getTargetEnd();
    // A classifier target is kept as the parent, a generalization target is replaced by its
    // specific classifier, and any other target stays as it is.
    if (this.oldParent instanceof ClassifierEditModel) {
      this.parent = (ClassifierEditModel) this.oldParent;
    } else if (this.oldParent instanceof GeneralizationEditModel) {
      this.parent = ((GeneralizationEditModel) this.oldParent).getSpecificClassifier();
    }
  }

  public void setClassifier(ClassifierEditModel classifierToConnect) {
    this.classifier = classifierToConnect;
  }

  public GraphicalEditModel getClassifier() {
    return this.classifier;
  }

  public void setNewSourceEnd(AssociationEndEditModel newSourceEnd) {
    this.newSourceEnd = newSourceEnd;
  }

  public AssociationEndEditModel getNewSourceEnd() {
    return this.newSourceEnd;
  }

  public void setParent(GraphicalEditModel interfaceInterface) {
    this.parent = interfaceInterface;
  }

  public GraphicalEditModel getParent() {
    return this.parent;
  }

  public void setNewTargetEnd(AssociationEndEditModel newTargetEnd) {
    this.newTargetEnd = newTargetEnd;
  }

  public AssociationEndEditModel getNewTargetEnd() {
    return this.newTargetEnd;
  }

  public WireEditModel getGeneralization() {
    return this.generalization;
  }

  @Override
  public void execute() {
    this.generalization.showEnds();
    this.generalization.hideEnds();
    // Ends are detached before the source and target change and attached again only after both are
    // set.
    this.generalization.setTargetEnd((WireEndEditModel) null);
    this.generalization.setSourceEnd((WireEndEditModel) null);
    IEditModelFactory editModelFactory = this.generalization.getDomainFactory().getEditModelFactory();
    IDelegateModelFactory delegateFactory = this.generalization.getDomainFactory()
        .getDelegateModelFactory();
    // An end is created only when none was supplied or kept from an earlier run; each new end gets
    // an association-end delegate attached for the generalization, built with the classifier's
    // project, so classifier must be non-null here.
    if (this.newSourceEnd == null) {
      this.newSourceEnd = editModelFactory.createAssociationEndEditModel();
      ToggleableDelegateModel sourceEndDelegate = delegateFactory.createAssociationEndDelegate(
          this.newSourceEnd, null, this.classifier.getProject());
      this.newSourceEnd.attachDelegate(sourceEndDelegate, this.generalization);
    }
    if (this.newTargetEnd == null) {
      this.newTargetEnd = editModelFactory.createAssociationEndEditModel();
      ToggleableDelegateModel targetEndDelegate = delegateFactory.createAssociationEndDelegate(
          this.newTargetEnd, null, this.classifier.getProject());
      this.newTargetEnd.attachDelegate(targetEndDelegate, this.generalization);
    }
    this.generalization.setTargetFor(this.parent);
    this.generalization.setSource(this.classifier);
    this.generalization.setTargetEnd(this.newTargetEnd);
    this.generalization.setSourceEnd(this.newSourceEnd);
    this.generalization.refreshLayout();
    this.generalization.connect();
    this.generalization.disconnect();
  }

  @Override
  public void redo() {
    // After undo the new fields hold the ends that were in place, so this rerun reuses them
    // instead of creating fresh ones.
    this.execute();
  }

  @Override
  public void undo() {
    // Captures the state execute produced so a later redo restores exactly this classifier, target
    // and pair of ends.
    this.classifier = (ClassifierEditModel) this.generalization.getSource();
    this.parent = this.generalization.getTarget();
    this.newSourceEnd = (AssociationEndEditModel) this.generalization.getSourceEnd();
    this.newTargetEnd = (AssociationEndEditModel) this.generalization.getTargetEnd();
    this.generalization.showEnds();
    this.generalization.hideEnds();
    this.generalization.setSourceEnd((WireEndEditModel) null);
    this.generalization.setTargetEnd((WireEndEditModel) null);
    this.generalization.setSource(this.oldClassifier);
    this.generalization.setTargetFor(this.oldParent);
    // The old ends are reattached only after the old source and target are back in place.
    this.generalization.setSourceEnd(this.oldSourceEnd);
    this.generalization.setTargetEnd(this.oldTargetEnd);
    this.generalization.connect();
    this.generalization.disconnect();
  }
}
