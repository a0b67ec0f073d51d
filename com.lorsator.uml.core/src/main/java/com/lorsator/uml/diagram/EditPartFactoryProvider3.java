/*
 * Turns diagram edit models into new edit parts through two visitor objects: nodeFactory covers
 * shapes, labels, whole diagrams and events, and connectionFactory covers the links drawn between
 * them. Callers reach them through getNodeRegistry and getConnectionRegistry, and the visit method
 * that matches the model's type supplies the part. No visit method keeps state between calls, and
 * among all of them only visitWireLabel reads its argument, so two models of the same kind always
 * get parts of the same type. A model kind that a visitor does not override gets whatever
 * ControllerFactory itself returns for it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps edit models to edit parts through two visitor factories, one for nodes and one for
 * connections. Every visit returns a new instance, so no part is ever shared between two models.
 */
public class EditPartFactoryProvider3 extends AbstractEditPartFactory
{
   //creates edit parts for node models
    public ControllerFactory nodeFactory = new ControllerFactory()
  {
      // The notepad model is not read, so the new NoteEditPart2 comes back without any link to it.
      // Each call builds a separate instance.
      @Override
      public Object visitNotepad(NotepadEditModel model)
      {
         return new NoteEditPart2();
      }

      // Comments and constraints look alike on a diagram but map to different parts:
      // DefaultEditPart3 here and SimpleLabelEditPart for constraints. A change to one does not
      // affect the other.
      @Override
      public Object visitComment(CommentEditModel model)
      {
         return new DefaultEditPart3();
      }

      @Override
      public Object visitConstraint(ConstraintEditModel model)
      {
         return new SimpleLabelEditPart();
      }

      // Packages get their own PackageEditPart, separate from the group, system and node parts
      // below, even though all of these can hold other elements.
      @Override
      public Object visitPackage(PackageEditModel model)
      {
         return new PackageEditPart();
      }

      @Override
      public Object visitResourceLink(ResourceLinkEditModel model)
      {
         return new ResourceLinkEditPart();
      }

      // This is the only visit in either factory whose result depends on the model's data rather
      // than on its type alone, so a wire label's part can change if its owner changes.
      @Override
      public Object visitWireLabel(WireLabelEditModel model)
      {
         // Labels owned by an extends relation get a multi-line part; all other wire labels get
         // the single-line WireLabelEditPart.
         if (model.getOwnerModel() instanceof ExtendsEditModel)
            return new MultilineLabelEditPart();

         // Any owner that is not an ExtendsEditModel ends up here. For example, a label owned by a
         // GeneralizationEditModel, or a label whose owner is null, fails the instanceof test and
         // gets a WireLabelEditPart.
         return new WireLabelEditPart();
      }

      // LabelEditModel and LabelObjectEditModel are separate visits, so the two label kinds get
      // different parts: ResettableLabelEditPart here and LabelEditPart3 below.
      @Override
      public Object visitLabel(LabelEditModel model)
      {
         return new ResettableLabelEditPart();
      }

      @Override
      public Object visitLabelObject(LabelObjectEditModel model)
      {
         return new LabelEditPart3();
      }

      // The use case diagram and the all-elements diagram use different root parts, so layout
      // behaviour can differ between them.
      @Override
      public Object visitUseCaseDiagram(UseCaseDiagramEditModel model)
      {
         return new UseCaseDiagramEditPart();
      }

      // The all-elements diagram uses DiagramLayoutEditPart as its root part, while use case
      // diagrams use UseCaseDiagramEditPart.
      @Override
      public Object visitAllModelElementsDiagram(AllModelElementsDiagramEditModel model)
      {
         return new DiagramLayoutEditPart();
      }

      @Override
      public Object visitUseCaseActor(UseCaseActorEditModel model)
      {
         return new UseCaseActorEditPart();
      }

      // Use case ends and component ends share WireEndEditPart3. Association ends get
      // WireEndEditPart4 instead.
      @Override
      public Object visitUseCaseEnd(UseCaseEndEditModel model)
      {
         return new WireEndEditPart3();
      }

      // A system gets SystemEditPart, which is a different type from the use case and actor parts
      // around it.
      @Override
      public Object visitSystem(SystemEditModel model)
      {
         return new SystemEditPart();
      }

      // UseCaseEditPart casts its figure to ExtensionPointsFigure, so the style factory must build
      // that kind of figure for use cases.
      @Override
      public Object visitUseCase(UseCaseEditModel model)
      {
         return new UseCaseEditPart();
      }

      // Nodes get NodeEditPart3 and artifacts get ArtifactEditPart. Each kind keeps its own part
      // type even though the two sit next to each other in deployment diagrams.
      @Override
      public Object visitNode(NodeEditModel model)
      {
         return new NodeEditPart3();
      }

      @Override
      public Object visitArtifact(ArtifactEditModel model)
      {
         return new ArtifactEditPart();
      }

      @Override
      public Object visitInterface(InterfaceEditModel model)
      {
         return new InterfaceEditPart2();
      }

      @Override
      public Object visitCompartment(CompartmentEditModel model)
      {
         return new CompartmentEditPart();
      }

      @Override
      public Object visitMethod(MethodEditModel model)
      {
         return new MethodEditPart();
      }

      @Override
      public Object visitAttribute(AttributeEditModel model)
      {
         return new AttributeEditPart();
      }

      // Enumerations and their literals map to two different parts, so a literal inside an
      // enumeration gets its own EnumerationLiteralEditPart rather than sharing the container's
      // part.
      @Override
      public Object visitEnumeration(EnumerationEditModel model)
      {
         return new EnumerationEditPart2();
      }

      @Override
      public Object visitEnumerationLiteral(EnumerationLiteralEditModel model)
      {
         return new EnumerationLiteralEditPart();
      }

      @Override
      public Object visitClass(ClassEditModel model)
      {
         return new ClassEditPart();
      }

      // Association ends are the one wire end kind that uses WireEndEditPart4. Use case ends and
      // component ends both use WireEndEditPart3.
      @Override
      public Object visitAssociationEnd(AssociationEndEditModel model)
      {
         return new WireEndEditPart4();
      }
      
      @Override
      public Object visitGroup(GroupEditModel model)
      {
         return new GroupEditPart();
      }

      // Components get ComponentEditPart4. Their ends, interfaces and ports each come from their
      // own visits further down.
      @Override
      public Object visitComponent(ComponentEditModel model)
      {
         return new ComponentEditPart4();
      }

      // Component interfaces reuse the plain interface part, so both kinds look and behave alike
      // on a diagram.
      @Override
      public Object visitComponentInterface(ComponentInterfaceEditModel model)
      {
         return new InterfaceEditPart2();
      }

      @Override
      public Object visitComponentEnd(ComponentEndEditModel model)
      {
         return new WireEndEditPart3();
      }

      @Override
      public Object visitPort(PortEditModel model)
      {
         return new PortEditPart();
      }

      // Data types get DataTypeEditPart and deployment specifications get
      // DeploymentSpecificationEditPart. Each is a one-to-one mapping that never reads the model.
      @Override
      public Object visitDataType(DataTypeEditModel model)
      {
         return new DataTypeEditPart();
      }
      
      @Override
      public Object visitDeploymentSpecification(DeploymentSpecificationEditModel model)
      {
         return new DeploymentSpecificationEditPart();
      }

      // Each event model kind maps to its own part, one to one, from here to the destruction
      // event.
      @Override
      public Object visitAnyReceiveEvent(AnyReceiveEventEditModel model)
      {
         return new AnyReceiveEventEditPart();
      }

      @Override
      public Object visitCallEvent(CallEventEditModel model)
      {
         return new CallEventEditPart();
      }

      @Override
      public Object visitChangeEvent(ChangeEventEditModel model)
      {
         return new ChangeEventEditPart();
      }

      @Override
      public Object visitCreationEvent(CreationEventEditModel model)
      {
         return new CreationEventEditPart();
      }

      // Execution events follow the same one-to-one pattern as the other events, but their part
      // type is ExecutionEventPart.
      @Override
      public Object visitExecutionEvent(ExecutionEventEditModel model)
      {
         return new ExecutionEventPart();
      }

      @Override
      public Object visitReceiveOperationEvent(ReceiveOperationEventEditModel model)
      {
         return new ReceiveOperationEventEditPart();
      }

      @Override
      public Object visitReceiveSignalEvent(ReceiveSignalEventEditModel model)
      {
         return new ReceiveSignalEventEditPart();
      }

      @Override
      public Object visitSendOperationEvent(SendOperationEventEditModel model)
      {
         return new SendOperationEventEditPart();
      }

      @Override
      public Object visitSendSignalEvent(SendSignalEventEditModel model)
      {
         return new SendSignalEventEditPart();
      }

      @Override
      public Object visitSignalEvent(SignalEventEditModel model)
      {
         return new SignalEventEditPart();
      }

      @Override
      public Object visitTimeEvent(TimeEventEditModel model)
      {
         return new TimeEventEditPart();
      }

      // The destruction event is the last entry in the run of event mappings. The activity mapping
      // that follows belongs to a different group.
      @Override
      public Object visitDestructionEvent(DestructionEventEditModel model)
      {
         return new DestructionEventEditPart();
      }
      
      // Activities get ActivityDiagramEditPart. The feedback offset in
      // ConnectionDecorationEditPart checks for this exact type among a part's ancestors.
      @Override
      public Object visitActivityActivity(ActivityActivityEditModel model)
      {
         return new ActivityDiagramEditPart();
      }

    };
   //creates edit parts for connection models
   public ControllerFactory connectionFactory = new ControllerFactory()
   {
       // Each visit here also returns a new connection part; the model argument is never read.
       @Override
       public Object visitIndication(IndicationEditModel model)
       {
          return new IndicationConnectionEditPart();
       }
       // Dependencies get a new DashedConnectionFactory2. Every dependency link shares this one
       // type, so changing it here changes all of them at once.
       @Override
       public Object visitDependency(DependencyEditModel model)
       {
       return new DashedConnectionFactory2();
       }
       // Use case generalizations and plain generalizations share one part, so they are drawn the
       // same way.
       @Override
       public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel model)
       {
       return new GeneralizationEditPart();
       }
       @Override
       public Object visitGeneralization(GeneralizationEditModel model)
       {
       return new GeneralizationEditPart();
       }
       // Extend relations get DependencyWireEditPart for the link itself. Their labels are built
       // separately, by visitWireLabel in nodeFactory, which gives them a multi-line part.
       @Override
       public Object visitExtends(ExtendsEditModel model)
       {
       return new DependencyWireEditPart();
       }
       // Include relations get DashedConnectionFigure. Includes and extends are both use case
       // links, but they map to different types.
       @Override
       public Object visitIncludes(IncludesEditModel model)
       {
       return new DashedConnectionFigure();
       }
       // Use case associations and component associations both get a new ConnectionFactory.
       @Override
       public Object visitUseCaseAssociation(UseCaseAssociationEditModel model)
       {

      return new ConnectionFactory();
       }
       @Override
       public Object visitAssociation(AssociationEditModel model)
       {
       return new AssociationEditPart();
       }
       // The two ends of an interface link are handled separately: a provider gets
       // InterfaceProviderEditPart, and a required interface gets PolylineConnectionEditPart in
       // the next visit.
       @Override
       public Object visitInterfaceProvider(InterfaceProviderEditModel model)
       {
       return new InterfaceProviderEditPart();
       }
       @Override
       public Object visitRequiredInterface(RequiredInterfaceEditModel model)
       {
       return new PolylineConnectionEditPart();
       }
       @Override
       public Object visitInterfaceConnection(InterfaceConnectionEditModel model)
       {
       return new InterfaceWireEditPart();
       }
       // Interface realizations get a new DefaultContextMenuProvider, built the same way as every
       // other result of this factory.
       @Override
       public Object visitInterfaceRealization(InterfaceRealizationEditModel model)
       {
       return new DefaultContextMenuProvider();
       }
       @Override
       public Object visitComponentAssociation(final ComponentAssociationEditModel model)
       {
      return new ConnectionFactory();
       }
       // A bare EObject visit yields a generic WireEditPart.
       @Override
       public Object visitObject(EObject o)
       {
          return new WireEditPart();
       }

       // Port wires get WireConnectionEditPart.
       @Override
       public Object visitPortWire(final PortWireEditModel model)
       {
          return new WireConnectionEditPart();
       }
   };

   /**
    * Returns the public field itself, so code that reassigns nodeFactory changes what this
    * registry hands out.
    */
   @Override
   public ControllerFactory getNodeRegistry()
   {
      // The field is public and not final, so if other code assigns null to nodeFactory, this
      // method returns null to its callers.
      return nodeFactory;
   }

   /**
    * Same as the node registry: reassigning connectionFactory changes the result.
    */
   @Override
   public ControllerFactory getConnectionRegistry()
   {
      // connectionFactory is set when the object is constructed, so this returns a usable visitor
      // unless the field is later reassigned.
      return connectionFactory;
   }

}
