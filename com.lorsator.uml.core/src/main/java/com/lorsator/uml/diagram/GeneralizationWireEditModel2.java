/*
 * Acts as a wire edit model for a generalization between two profile stereotypes, built either
 * from a delegate string or from an existing Generalization. canConnect decides whether a source
 * and target pair may be joined, using the wire's current ends as defaults. Setting a graphical
 * model fixes the wire's anchoring. canDrop reads both ends of the wire, creates the
 * generalization through UMLProfileModelHelper and stores it as this model's element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Stereotype;

public class GeneralizationWireEditModel2 extends AbstractProfileDelegateModel implements GraphicalElement {
  public GeneralizationWireEditModel2(GeneralizationEditModel model, String delegate, IProject project,
      IDomainFactory domainFactory) {
    super(model, delegate, project, domainFactory);
  }
  
  public GeneralizationWireEditModel2(GeneralizationEditModel model, Generalization domain, IProject project,
      IDomainFactory domainFactory) {
    super(model, domain, project, domainFactory);
  }

  public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
    WireEditModel wire = (WireEditModel) getEditModel();
    GraphicalEditModel wireSource = wire.getSource();
    GraphicalEditModel wireTarget = wire.getTarget();
    
    // When the wire already has both ends, a null argument matches anything and a non-null
    // argument must equal the existing end, so canConnect(null, null) returns true here.
    if (wireSource != null && wireTarget != null) {
      if ((source == null || wireSource.equals(source)) && (target == null || wireTarget.equals(target)))
        return true;
      
      if (source != null && !wireSource.equals(source))
        return false;
      
      if (target != null && !wireTarget.equals(target))
        return false;
    }
    
    // Missing arguments fall back to the wire's own ends, which may still be null while the wire
    // is being drawn.
    if (source == null) source = wire.getSource();
    if (target == null) target = wire.getTarget();

    // A null end passes, so a half-specified connection is allowed, but any non-null end must be a
    // stereotype model.
    boolean b1 = (source == null || source instanceof ProfileStereotypeEditModel);
    boolean b2 = (target == null || target instanceof ProfileStereotypeEditModel);

    if (!(b1 && b2))
      return false;

    if (source != null && target != null) {
      // These casts throw ClassCastException unless each end is a SchemaEditModel whose
      // represented element is a Stereotype.
      Stereotype sourceStereotype = (Stereotype) ((SchemaEditModel) source).getRepresentedElement();
      Stereotype targetStereotype = (Stereotype) ((SchemaEditModel) target).getRepresentedElement();

      // Rejects stereotypes already related by inheritance in either direction: if B already
      // specializes A, then both A-to-B and B-to-A are refused.
      return !(sourceStereotype.allParents().contains(targetStereotype) || targetStereotype.allParents().contains(
          sourceStereotype));
    }
    
    return true;
  }

  public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
    return true;
  }

  @Override
  public void setGraphicalEditModel(GraphicalEditModel model) {
    super.setGraphicalEditModel(model);

    // The wire's anchors are pinned to the figure edges each time a graphical model is set.
    WireEditModel wire = (WireEditModel) getEditModel();
    wire.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
  }

  public void clear2() {
  }
  
  @Override
  public boolean validateModel(GraphicalEditModel model, boolean isNew) {
    return false;
  }
  
  public boolean canDrop(GraphicalEditModel dropTarget) {
    WireEditModel wire = (WireEditModel) getEditModel();
    SchemaEditModel source = (SchemaEditModel) wire.getSource();
    
    // Both wire ends must be set before this call; the target's stereotype is passed first and the
    // source's second.
    setElement(UMLProfileModelHelper.createGeneralization((Stereotype) ((SchemaEditModel) wire.getTarget())
        .getRepresentedElement(), (Stereotype) source.getRepresentedElement()));
    
    return true;
  }
}
