/*
 * Maps diagram edit models to new edit parts through two visitor objects, primaryFactory for nodes
 * and secondaryFactory for connections, exposed through getNodeRegistry and getConnectionRegistry.
 * Each visit method builds a fresh edit part for its model type, so no edit part is shared between
 * models and the visitors keep no state of their own. A model whose visit method is not overridden
 * in a registry gets ControllerFactory's own behaviour there.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditModelFactories extends AbstractEditPartFactory {

    /**
     * Covers nodes, labels, ends and containers; only visitWireLabel reads its model argument, and
     * the rest choose their part by model type alone.
     */
    public ControllerFactory primaryFactory = new ControllerFactory() {

        @Override
        public Object visitLabel(LabelEditModel model) {
            return new ResettableLabelEditPart();
        }

        @Override
        public Object visitNotepad(NotepadEditModel model) {
            return new ObjectNotepadEditPart();
        }

        @Override
        public Object visitWireLabel(WireLabelEditModel model) {
        	// A wire label whose parent is an ObjectLinkEditModel gets the link-specific
        	// label part. Every other wire label gets WireLabelEditPart.
        	if (model.getParent() instanceof ObjectLinkEditModel)
        		return new LabelEditPart2();
        	// instanceof is false for a null parent, so a wire label with no parent also gets
        	// WireLabelEditPart.
        	return new WireLabelEditPart();
        }

        @Override
        public Object visitGroup(GroupEditModel model) {
            return new GroupEditPart();
        }

        @Override
        public Object visitLabelObject(LabelObjectEditModel model) {
            return new LabelEditPart3();
        }

        @Override
        public Object visitConstraint(ConstraintEditModel model) {
            return new ModelSupport();
        }

        @Override
        public Object visitObjectEnd(ObjectEndEditModel model) {
            return new WireEndEditPart();
        }

        @Override
        public Object visitResourceLink(ResourceLinkEditModel model) {
            return new ResourceLinkEditPart();
        }

        @Override
        public Object visitComment(CommentEditModel model) {
            return new PlaceholderEditPart();
        }

        @Override
        public Object visitObjectDiagram(ObjectDiagramEditModel model) {
            return new ObjectDiagramEditPart();
        }

        @Override
        public Object visitObjectInstance(ObjectInstanceEditModel model) {
            return new ObjectInstanceEditPart();
        }
    };

    /**
     * Connection models only; visitLabel, visitWireLabel and the other node methods are not
     * overridden here, so in this registry they keep ControllerFactory's behaviour.
     */
    public ControllerFactory secondaryFactory = new ControllerFactory() {

        @Override
        public Object visitIndication(IndicationEditModel model) {
            return new NoteConnectionEditPart2();
        }

        @Override
        public Object visitDependency(DependencyEditModel model) {
            return new DependencyEditPart();
        }

        // Connection models routed to visitObject get a WireEditPart.
        @Override
        public Object visitObject(EObject eObject) {
            return new WireEditPart();
        }

		@Override
		public Object visitObjectAssociation(ObjectAssociationEditModel model) {
			return new ObjectAssociationEditPart();
        }

        @Override
        public Object visitObjectLink(ObjectLinkEditModel model) {
            return new PolylineConnectionEditPart2();
        }

    };

    /**
     * Returns the field itself, so reassigning the public primaryFactory field changes every later
     * node lookup.
     */
    @Override
    public ControllerFactory getNodeRegistry() {
        return primaryFactory;
    }

    @Override
    public ControllerFactory getConnectionRegistry() {
        // Likewise returns the current value of the public secondaryFactory field.
        return secondaryFactory;
    }
}
