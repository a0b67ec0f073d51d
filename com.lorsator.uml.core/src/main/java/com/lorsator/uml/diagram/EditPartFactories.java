/*
 * Maps diagram edit models to new edit parts through two visitor-style factories, one for nodes
 * and one for connections, which getNodeRegistry and getConnectionRegistry return. Each visit
 * method creates a fresh edit part on every call, so no edit part is shared between models. Node
 * models without a dedicated visit method reach visitObject, which hands them to a switch over the
 * robustness boundary, controller and entity models. Connection models without a dedicated visit
 * method all get a WireEditPart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditPartFactories extends AbstractEditPartFactory
{
  @Override
  public ControllerFactory getNodeRegistry()
  {
    return mainFactory;
  }

  @Override
  public ControllerFactory getConnectionRegistry()
  {
    return relationFactory;
  }

  /**
   * Switch covering the three robustness node kinds; mainFactory's fallback passes unmatched node
   * models here.
   */
  public RobustnessSwitch2 boundaryFactory = new RobustnessSwitch2()
  {
	@Override
	public Object caseBoundary(BoundaryEditModel object)
    {
      return new BoundaryEditPart();
    }
    
    @Override
    public Object caseController(ControllerEditModel object)
    {
      return new ControllerEditPart();
    }

    @Override
    public Object caseEntity(EntityEditModel object)
    {
      return new EntityEditPart();
    }
  };

  /**
   * Node factory: each visit method pairs one edit model type with the edit part that displays it.
   */
  public ControllerFactory mainFactory = new ControllerFactory() // Regular node editparts
  {
	@Override
	public Object visitNotepad(NotepadEditModel model)
    {
      return new NotepadPart();
    }

    @Override
    public Object visitComment(CommentEditModel model)
    {
      return new DefaultBaseModel();
    }

    @Override
    public Object visitConstraint(ConstraintEditModel model)
    {
      return new PlaceholderFigure();
    }

    @Override
    public Object visitResourceLink(ResourceLinkEditModel model)
    {
      return new ResourceLinkEditPart();
    }

    @Override
    public Object visitWireLabel(WireLabelEditModel object)
    {
      return new WireLabelEditPart();
    }

    @Override
    public Object visitLabel(LabelEditModel object)
    {
      return new ResettableLabelEditPart();
    }

    @Override
    public Object visitLabelObject(LabelObjectEditModel object)
    {
      return new LabelEditPart3();
    }

    @Override
    public Object visitRobustnessDiagram(RobustnessDiagramEditModel object)
    {
      return new RobustnessDiagramPart();
    }
    
    @Override
    public Object visitCollaborationActor(CollaborationActorEditModel object)
    {
      return new CollaborationActorEditPart();
    }
    
    @Override
    public Object visitCollaborationEnd(CollaborationEndEditModel object)
    {
      return new WireEndEditPart3();
    }
    
    @Override
    public Object visitUseCase(UseCaseEditModel object)
    {
      return new UseCaseEditPart();
    }
    
    @Override
    public Object visitGroup(GroupEditModel object)
    {
      return new GroupEditPart();
    }
    

    // Fallback for node models that no other visit method takes; the robustness switch decides
    // their edit part.
    @Override
    public Object visitObject(EObject object)
    {
      return boundaryFactory.doSwitch(object);
    }
  };

  /**
   * Connection factory: indications and use case associations get their own edit parts, and every
   * other connection model falls back to a plain wire edit part.
   */
  public ControllerFactory relationFactory = new ControllerFactory() // Connection editparts
  {
    @Override
    public Object visitIndication(IndicationEditModel object)
    {
      return new IndicationEditPart();
    }
    
    @Override
    public Object visitUseCaseAssociation(UseCaseAssociationEditModel object)
    {
      // A use case association is shown by a PolylineConnectionFactory instance.
      return new PolylineConnectionFactory();
    }

    @Override
    public Object visitObject(EObject object)
    {
      return new WireEditPart();
    }

  };
}
