/*
 * Picks the controller object for each diagram edit model by visiting it with one of two anonymous
 * ControllerFactory subclasses, one for node models and one for connection models. Each visit
 * method constructs and returns a new object and ignores its model argument, except
 * visitIndication, which branches on the model's status text. The factories live in two public
 * fields that the registry getters hand out, so the node and connection mappings can be replaced
 * independently.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives one visitor-based factory for nodes and one for connections. Every visit method builds a
 * new controller, so no instance is shared between two models.
 */
public class EditPartFactories2 extends AbstractEditPartFactory {
	/**
	 * This field is public and not final. getNodeRegistry returns whatever it holds, so replacing
	 * it changes every later node lookup.
	 */
	public ControllerFactory nodeFactory = new ControllerFactory() {
		@Override
		public Object visitClass(ClassEditModel model) {
			// Class models map one-to-one to ClassEditPart, and the visit returns without reading
			// any property of the model.
			return new ClassEditPart();
		}

		@Override
		public Object visitInterface(InterfaceEditModel model) {
			return new InterfaceEditPart2();
		}

		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel model) {
			return new ComponentInterfaceEditPart();
		}

		@Override
		public Object visitEnumeration(EnumerationEditModel model) {
			return new EnumerationEditPart2();
		}

		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel model) {
			return new PrimitiveTypeEditPart2();
		}

		@Override
		public Object visitAttribute(AttributeEditModel model) {
			return new AttributeEditPart();
		}

		@Override
		public Object visitQualifierAttribute(QualifierAttributeEditModel model) {
			// Qualifier attributes have their own visit method here and get
			// QualifierAttributeEditPart, not the AttributeEditPart returned for plain attributes
			// above.
			return new QualifierAttributeEditPart();
		}

		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel model) {
			return new EnumerationLiteralEditPart();
		}

		@Override
		public Object visitCompartment(CompartmentEditModel model) {
			return new CompartmentEditPart();
		}

		@Override
		public Object visitMethod(MethodEditModel model) {
			return new MethodEditPart();
		}

		@Override
		public Object visitPackage(PackageEditModel model) {
			return new PackageEditPart();
		}

		@Override
		public Object visitClassDiagram(ClassDiagramEditModel model) {
			// ClassDiagramEditPart and NotepadEditPart are the only returned types that are
			// imported. Every other returned class name resolves in this package.
			return new ClassDiagramEditPart();
		}

		@Override
		public Object visitNotepad(NotepadEditModel model) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitComment(CommentEditModel model) {
			return new CommentEditPart();
		}

		@Override
		public Object visitConstraint(ConstraintEditModel model) {
			return new ConstraintEditPart();
		}

		@Override
		public Object visitJavaDocNote(JavaDocNoteEditModel model) {
			return new JavaDocNoteEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			return new WireLabelEditPart();
		}

		@Override
		public Object visitLabel(LabelEditModel model) {
			// The two label model types get different controllers: LabelEditModel maps to
			// ResettableLabelEditPart here, and LabelObjectEditModel maps to LabelEditPart3 below.
			return new ResettableLabelEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel model) {
			return new LabelEditPart3();
		}

		@Override
		public Object visitAssociationEnd(AssociationEndEditModel model) {
			// Association ends and use-case ends both get wire-end controllers, but of different
			// classes: WireEndEditPart4 here and WireEndEditPart3 for use-case ends.
			return new WireEndEditPart4();
		}

		@Override
		public Object visitUseCaseEnd(UseCaseEndEditModel model) {
			return new WireEndEditPart3();
		}

		@Override
		public Object visitTreeGroup(TreeGroupEditModel model) {
			// Visit methods return Object, so nothing at compile time ties a model to a controller
			// type. Tree groups get a DefaultNodeStyle.
			return new DefaultNodeStyle();
		}

		@Override
		public Object visitGroup(GroupEditModel model) {
			return new GroupEditPart();
		}

		@Override
		public Object visitPort(PortEditModel model) {
			return new PortEditPart();
		}
	};

	/**
	 * connectionFactory has the same rule as nodeFactory: getConnectionRegistry returns the field
	 * as it currently stands.
	 */
	public ControllerFactory connectionFactory = new ControllerFactory() {
		@Override
		public Object visitGeneralization(GeneralizationEditModel model) {
			// Generalizations, realizations and interface realizations each get a separate
			// controller class.
			return new GeneralizationConnectionEditPart();
		}

		@Override
		public Object visitRealization(RealizationEditModel model) {
			// Realizations map to RoutedConnectionFigure, taken here as the controller object for
			// that model type.
			return new RoutedConnectionFigure();
		}

		@Override
		public Object visitInterfaceRealization(
				InterfaceRealizationEditModel model) {
			return new DefaultContextMenuProvider();
		}

		@Override
		public Object visitDependency(DependencyEditModel model) {
			return new DependencyConnectionEditPart();
		}

		@Override
		public Object visitIndication(IndicationEditModel model) {
			// The null check comes first, so a model with no status does not throw. Only the
			// exact, case-sensitive text "association class link" gives an undecorated connection.
			// Every other status, including null, gets a note connection.
			if (model.getStatus() != null
					&& model.getStatus().equals("association class link")) {
				// For example, a status of "Association Class Link" differs only in case, and so
				// it takes the else branch below.
				return new UndecoratedConnectionEditPart();
			} else {
				return new NoteConnectionEditPart();
			}
		}

		@Override
		public Object visitAssociation(AssociationEditModel model) {
			return new AssociationEditPart();
		}

		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel model) {
			return new InterfaceProviderEditPart();
		}

		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel model) {
			// The three interface-related connection models each map to a different class:
			// providers to InterfaceProviderEditPart, required interfaces to
			// PolylineConnectionEditPart, and interface connections to InterfaceWireEditPart.
			return new PolylineConnectionEditPart();
		}

		@Override
		public Object visitInterfaceConnection(
				InterfaceConnectionEditModel model) {
			return new InterfaceWireEditPart();
		}

		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel model) {
			// Use-case associations get a new ConnectionFactory, returned as the controller like
			// every other result in this factory.
			return new ConnectionFactory();
		}

		@Override
		public Object visitPortWire(PortWireEditModel model) {
			// Port wires get WireConnectionEditPart, which differs from the WireEditPart that
			// visitObject below returns for any other model.
			return new WireConnectionEditPart();
		}

		// Any model that reaches visitObject in the connection factory becomes a WireEditPart.
		@Override
		public Object visitObject(EObject object) {
			return new WireEditPart();
		}

	};

	/**
	 * Both registry getters return the same factory instance on every call. The factories keep no
	 * state between visits.
	 */
	@Override
	public ControllerFactory getNodeRegistry() {
		return nodeFactory;
	}

	@Override
	public ControllerFactory getConnectionRegistry() {
		return connectionFactory;
	}
}
