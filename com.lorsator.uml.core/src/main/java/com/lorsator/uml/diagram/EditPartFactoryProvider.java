/*
 * Picks the edit part that will control each kind of diagram edit model, using two anonymous
 * ControllerFactory visitors held in public fields. Each visit method takes one model type and
 * returns a part for it, typed as Object, so callers must cast the result. Model types are split
 * between the node factory and the connection factory. A type is mapped only in the factory that
 * overrides its visit method. Both fields are public and not final, so code elsewhere can replace
 * a factory, and the registry getters then return the replacement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Supplies two visitor factories: one turns node edit models into edit parts, the other connection
 * edit models; the registry getters hand them out.
 */
public class EditPartFactoryProvider extends AbstractEditPartFactory {

	/**
	 * Each visit method builds a new edit part, so no two models share a part instance.
	 */
	public ControllerFactory nodeEditPartFactory = new ControllerFactory() {
		// Notepads get their own dedicated part; the model argument is not read, as in most visit
		// methods here.
		@Override
		public Object visitNotepad(NotepadEditModel element) {
			return new DefaultNotepadEditPart();
		}
		@Override
		public Object visitComment(CommentEditModel element) {
			// Comments get a plain DiagramElementBase rather than a part specific to comments.
			return new DiagramElementBase();
		}

		@Override
		public Object visitConstraint(ConstraintEditModel conts) {
			// Constraints get an EmptyElementModel instance as their part, and the constraint
			// model itself is ignored.
			return new EmptyElementModel();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel link) {
			return new ResourceLinkEditPart();
		}

		// Wire labels are placed as nodes in this factory, even though the wires they label are
		// built by the connection factory.
		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			return new DirectEditNodePart();
		}

		@Override
		public Object visitLabel(LabelEditModel label) {
			return new ResettableLabelEditPart();
		}

		// Label objects and labels get different parts, LabelEditPart3 and
		// ResettableLabelEditPart, so a change to one does not reach the other.
		@Override
		public Object visitLabelObject(LabelObjectEditModel link) {
			return new LabelEditPart3();
		}

		@Override
		public Object visitComponentDiagram(ComponentDiagramEditModel element) {
			return new ComponentDiagramEditPart();
		}

		@Override
		public Object visitDeploymentDiagram(DeploymentDiagramEditModel element) {
			return new DeploymentDiagramEditPart();
		}
		
		@Override
		public Object visitComponent(ComponentEditModel element) {
			// Status is matched ignoring case, so "instance" or "INSTANCE" also picks
			// ComponentEditPart4; a null status goes to NodeEditPart3.
			if (element.getStatus()!=null && element.getStatus().equalsIgnoreCase("Instance")) {
				// For example, a status of "Instance" lands here, while "Type" or an empty string
				// falls through to NodeEditPart3, the same part used for nodes, devices and
				// execution environments.
				return new ComponentEditPart4();
			} else {
				return new NodeEditPart3();
			}
		}

		@Override
		public Object visitArtifact(ArtifactEditModel element) {
			return new ArtifactEditPart();
		}

		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel element) {
			return new ComponentInterfaceEditPart();
		}
		
		// The context argument is not consulted, so every component end gets the same part type
		// whatever its model holds.
		@Override
		public Object visitComponentEnd(ComponentEndEditModel context) {
			// Component ends and use case ends use the same part type, so changing it affects
			// both.
			return new ConstrainedEditPart();
		}
		@Override
		public Object visitUseCaseEnd(UseCaseEndEditModel context) {
			return new ConstrainedEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel element) {
			return new GroupEditPart();
		}
		
		@Override
		public Object visitNode(NodeEditModel element) {
			// Nodes, devices and execution environments all map to NodeEditPart3; a change to that
			// part reaches all three.
			return new NodeEditPart3();
		}

		@Override
		public Object visitDevice(DeviceEditModel element) {
			return new NodeEditPart3();
		}

		@Override
		public Object visitExecutionEnvironment(ExecutionEnvironmentEditModel element) {
			return new NodeEditPart3();
		}

		@Override
		public Object visitPackage(PackageEditModel pckg) {
			return new PackageEditPart();
		}
		
		@Override
		public Object visitComponentActor(ComponentActorEditModel context) {
			return new ComponentActorEditPart();
		}

		// Interfaces map to InterfaceEditPart2, while component interfaces map to
		// ComponentInterfaceEditPart, so the two are separate part types.
		@Override
		public Object visitInterface(InterfaceEditModel interfaceEditModel) {
			return new InterfaceEditPart2();
		}
		
		@Override
		public Object visitCompartment(CompartmentEditModel compartment) {
			return new CompartmentEditPart();
		}
				
		// Classes get ClassEditPart; their attributes and methods are mapped separately below,
		// each to its own part type.
		@Override
		public Object visitClass(ClassEditModel cls) {
			return new ClassEditPart();
		}
		
		@Override
		public Object visitUseCase(UseCaseEditModel uc) {
			return new UseCaseEditPart();
		}
		
		@Override
		public Object visitMethod(MethodEditModel method) {
			return new MethodEditPart();
		}
		@Override
		public Object visitAttribute(AttributeEditModel attr) {
			return new AttributeEditPart();
		}
	
		@Override
		public Object visitEnumeration(EnumerationEditModel element) {
			return new EnumerationEditPart2();
		}
	
		// Enumerations and their literals have separate parts, so each literal is handled by its
		// own part instance.
		@Override
		public Object visitEnumerationLiteral(
			EnumerationLiteralEditModel element) {
			return new EnumerationLiteralEditPart();
		}

		// Ports are nodes in this factory, and the wires attached to them are built by the
		// connection factory's visitPortWire.
		@Override
		public Object visitPort(PortEditModel pem) {
			return new PortEditPart();
		}
	};
	
	/**
	 * Connection factory; models visited as a plain EObject get a WireEditPart.
	 */
	public ControllerFactory connectionEditPartFactory = new ControllerFactory() {
		// Each visit method in this factory returns a new instance, just as in the node factory,
		// so connections never share a part.
		@Override
		public Object visitIndication(IndicationEditModel relation) {
			return new ConnectionFigureEditPart();
		}

		// Dependencies get DashedConnectionFactory2, while includes use DashedConnectionFigure, so
		// the two dashed styles come from different classes.
		@Override
		public Object visitDependency(DependencyEditModel relation) {
			return new DashedConnectionFactory2();
		}

		@Override
		public Object visitComponentGeneralization(ComponentGeneralizationEditModel model) {
			// Component generalizations and plain generalizations share
			// GeneralizationConnectionFigure.
			return new GeneralizationConnectionFigure();
		}

		@Override
		public Object visitComponentRealize(ComponentRealizeEditModel association) {
			// Component realizations and realizations both get RoutedConnectionFigure.
			return new RoutedConnectionFigure();
		}

		@Override
		public Object visitRealization(RealizationEditModel association) {
			return new RoutedConnectionFigure();
		}

		// Interface realizations get a DefaultContextMenuProvider instance as their part, unlike
		// plain realizations, which get a RoutedConnectionFigure.
		@Override
		public Object visitInterfaceRealization(InterfaceRealizationEditModel relation) {
			return new DefaultContextMenuProvider();
		}

		@Override
		public Object visitNodeAssociation(NodeAssociationEditModel association) {
			return new AssociationConnectionPart2();
		}

		// Provided and required interfaces map to different parts, InterfaceProviderEditPart and
		// PolylineConnectionEditPart, and interface connections get a third,
		// InterfaceWireEditPart.
		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel wire) {
			return new InterfaceProviderEditPart();
		}

		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel wire) {
			return new PolylineConnectionEditPart();
		}

		@Override
		public Object visitInterfaceConnection(InterfaceConnectionEditModel wire) {
			return new InterfaceWireEditPart();
		}

		@Override
		public Object visitPortWire(PortWireEditModel pw) {
			return new WireConnectionEditPart();
		}

		@Override
		public Object visitGeneralization(GeneralizationEditModel model) {
			return new GeneralizationConnectionFigure();
		}

		// Component associations and associations both return AssociationEditPart, whereas node
		// associations use AssociationConnectionPart2.
		@Override
		public Object visitComponentAssociation(ComponentAssociationEditModel assoc) {
			return new AssociationEditPart();
		}

		@Override
		public Object visitAssociation(AssociationEditModel assoc) {
			return new AssociationEditPart();
		}

		@Override
		public Object visitIncludes(IncludesEditModel element) {
			return new DashedConnectionFigure();
		}

		// Extends relations use DependencyWireEditPart, so the two use-case relations, includes
		// and extends, are drawn by different part types.
		@Override
		public Object visitExtends(ExtendsEditModel relation) {
			return new DependencyWireEditPart();
		}
		
		// This is the only visit method in either factory that takes a plain EObject rather than a
		// specific edit model, and the node factory has no override for it.
		@Override
		public Object visitObject(EObject object) {
			return new WireEditPart();
		}
	};


	/**
	 * Returns the same factory instance on every call; callers share it.
	 */
	@Override
	public ControllerFactory getNodeRegistry() {
		// The getter returns whatever object the public field holds at the time of the call, so a
		// factory assigned to the field from outside is returned here too.
		return nodeEditPartFactory;
	}
	

	/**
	 * Returns the same factory instance on every call; callers share it.
	 */
	@Override
	public ControllerFactory getConnectionRegistry() {
		// Like the node getter, this returns the field's current value, and the result can be null
		// only if outside code assigns null to the field.
		return connectionEditPartFactory;
	}
}
