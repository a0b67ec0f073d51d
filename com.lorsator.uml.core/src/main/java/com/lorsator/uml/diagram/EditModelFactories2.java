/*
 * Supplies the two lookup tables that the base factory reads through getNodeRegistry and
 * getConnectionRegistry. Each table is an anonymous ControllerFactory, and each of its overridden
 * visit methods returns an edit part for one edit-model type. Both fields are public and not
 * final, and both getters read them at call time. Assigning a different factory to either field
 * therefore changes what every later lookup returns, including lookups made through a registry
 * obtained earlier only if it was re-fetched.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps composite-structure edit models to edit parts: node models go through controllerFactory,
 * connection models through auxControllerFactory. Every visit builds a new instance, so no edit
 * part is ever shared between two models.
 */
public class EditModelFactories2 extends AbstractEditPartFactory
{
    /**
     * Node models are resolved through controllerFactory.
     */
    @Override
    public ControllerFactory getNodeRegistry()
    {
        // The field is read on each call rather than cached, so a replacement assigned to
        // controllerFactory takes effect on the next lookup.
        return controllerFactory;
    }

    /**
     * Connection models are resolved through auxControllerFactory, never through the node factory.
     */
    @Override
    public ControllerFactory getConnectionRegistry()
    {
        // Like getNodeRegistry, this reads the field at call time, so a replaced
        // auxControllerFactory is picked up immediately.
        return auxControllerFactory;
    }

    /**
     * Node-side mapping. A model type with no visit method here gets no node edit part from this
     * factory.
     */
    public ControllerFactory controllerFactory = new ControllerFactory()
    {
    	@Override
    	public Object visitCompositeStructureDiagram(CompositeStructureDiagramEditModel m) { return new ClassDiagramPart(); }

		@Override
		public Object visitInterface(InterfaceEditModel m) { return new InterfaceEditPart2(); }
		@Override
		public Object visitPort(PortEditModel m) { return new PortEditPart(); }
		// Components and plain nodes get different part classes: NodeEditPart3 here and
		// NodeEditPart2 in visitNode.
		@Override
		public Object visitComponent(ComponentEditModel m) { return new NodeEditPart3(); }
    	@Override
    	public Object visitClass(ClassEditModel m) { return new ClassEditPart2(); }

    	@Override
    	public Object visitCompartment(CompartmentEditModel m) { return new CompartmentEditPart(); }
		// Component ends are drawn with ConstrainedEditPart.
		@Override
		public Object visitComponentEnd(ComponentEndEditModel m) { return new ConstrainedEditPart(); }
		@Override
		public Object visitNode(NodeEditModel m) { return new NodeEditPart2(); }
		@Override
		public Object visitCollaborationUse(CollaborationUseEditModel m) { return new CollaborationUseEditPart(); }
    	@Override
    	public Object visitOwnedAttribute(OwnedAttributeEditModel m) { return new OwnedAttributeEditPart(); }
    	@Override
    	public Object visitCollaboration(CollaborationEditModel m) { return new CollaborationEditPart(); }
    	// Wire labels are mapped in the node table, not the connection table, so a label on a wire
    	// is created as a node part.
    	@Override
    	public Object visitWireLabel(WireLabelEditModel m) 
    	{
    		return new DirectEditNodePart(); 
    	}
    	@Override
    	public Object visitResourceLink(ResourceLinkEditModel m) { return new ResourceLinkEditPart(); }
    	// Label models and label-object models get different part classes, ResettableLabelEditPart
    	// here and LabelEditPart3 below.
    	@Override
    	public Object visitLabel(LabelEditModel m) { return new ResettableLabelEditPart(); }
		@Override
		public Object visitLabelObject(LabelObjectEditModel m) { return new LabelEditPart3(); }
    	@Override
    	public Object visitNotepad(NotepadEditModel m) { return new DefaultNotepadEditPart(); }
    	@Override
    	public Object visitComment(CommentEditModel m) { return new CommentEditPart(); }

    	@Override
    	public Object visitConstraint(ConstraintEditModel m) { return new ConstraintEditPart(); }
    };

    /**
     * Connection-side mapping, for models drawn as wires between nodes.
     */
    public ControllerFactory auxControllerFactory = new ControllerFactory()
    {
    	// Port wires get WireConnectionEditPart, while connectors below get WireEditPart, so
    	// changing one mapping leaves the other unchanged.
    	@Override
    	public Object visitPortWire(PortWireEditModel m) { return new WireConnectionEditPart(); }
    	
    	@Override
    	public Object visitConnector(ConnectorEditModel m) { return new WireEditPart(); }
    	@Override
    	public Object visitInterfaceProvider(InterfaceProviderEditModel m) { return new InterfaceProviderEditPart(); }

		// Required-interface links are drawn by PolylineConnectionEditPart, unlike the provider
		// side, which has InterfaceProviderEditPart.
		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel m) { return new PolylineConnectionEditPart(); }

    	@Override
    	public Object visitRoleBinding(RoleBindingEditModel m) { return new DashedConnectionFactory(); }
    	@Override
    	public Object visitIndication(IndicationEditModel m) { return new ConnectionFigureEditPart(); }

    	// This EObject visit returns the same part class as visitConnector, but each call still
    	// builds its own instance.
    	@Override
    	public Object visitObject(EObject m) { return new WireEditPart(); }
    };
}
