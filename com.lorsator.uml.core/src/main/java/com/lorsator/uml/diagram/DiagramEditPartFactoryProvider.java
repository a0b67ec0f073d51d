/*
 * Maps diagram edit models to new edit parts through three visitor-style factories: one for nodes,
 * one for connections and a shared one for profile models. getNodeRegistry and
 * getConnectionRegistry hand out the node and connection factories. Each factory has specific
 * visit methods that return a fresh edit part per call, and a catch-all visitObject that asks the
 * profile factory first. Because the factories are public mutable fields, replacing one changes
 * what the registry getters return from then on.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

import org.eclipse.emf.ecore.EObject;

public class DiagramEditPartFactoryProvider extends AbstractEditPartFactory {

	/**
	 * Both other factories reach this one through dispatch. A profile stereotype, attribute,
	 * metaclass, reference or end therefore gets the same edit part type whether it arrives as a
	 * node or as a connection.
	 */
	public ProfileEditModelDispatcher profileEditPartFactory = new ProfileEditModelDispatcher() {
		@Override
		public Object visitProfileStereotypeEditModel(ProfileStereotypeEditModel editModel) {
			return new ProfileStereotypeEditPart();
		}
		@Override
		public Object visitProfileStereotypeAttributeEditModel(ProfileStereotypeAttributeEditModel editModel) {
			return new ProfileStereotypeAttributeEditPart();
		}
		@Override
		public Object visitProfileMetaClassEditModel(ProfileMetaClassEditModel editModel) {
			return new MetaClassEditPart();
		}
		@Override
		public Object visitProfileReferenceEditModel(ProfileReferenceEditModel editModel) {
			// A profile reference is drawn with the general UML connection part, not a
			// profile-specific one.
			return new UmlConnectionEditPart();
		}
		@Override
		public Object visitProfileEndEditModel(ProfileEndEditModel editModel) {
			return new WireEndEditPart3();
		}
	};
	
	/**
	 * Node factory. Every visit method builds a new instance, so no edit part is shared between
	 * two models.
	 */
	public ControllerFactory editPartFactory = new ControllerFactory() {
		@Override
		public Object visitNotepad(NotepadEditModel editModel) {
			return new NotepadEditPart();
		}
		@Override
		public Object visitComment(CommentEditModel editModel) {
			return new CommentEditPart();
		}
		@Override
		public Object visitConstraint(ConstraintEditModel editModel) {
			return new ConstraintEditPart();
		}
		@Override
		public Object visitWireLabel(WireLabelEditModel editModel) {
			return new WireLabelEditPart();
		}
		@Override
		public Object visitLabel(LabelEditModel editModel) {
			return new ResettableLabelEditPart();
		}
		@Override
		public Object visitProfileDiagram(ProfileDiagramEditModel editModel) {
			return new ProfileDiagramEditPart();
		}
		@Override
		public Object visitEnumeration(EnumerationEditModel editModel) {
			return new EnumerationEditPart();
		}
		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel editModel) {
			return new EnumerationLiteralPart();
		}
		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel editModel) {
			return new PrimitiveTypeEditPart();
		}
		@Override
		public Object visitCompartment(CompartmentEditModel editModel) {
			return new CompartmentEditPart();
		}
		@Override
		public Object visitGroup(GroupEditModel editModel) {
			return new GroupEditPart();
		}
		@Override
		public Object visitLabelObject(LabelObjectEditModel editModel) {
			return new LabelEditPart3();
		}

		// Node models without a dedicated visit method go to the profile factory. Whatever it
		// returns is passed straight back with no fallback part.
		@Override
		public Object visitObject(EObject editModel) {
			return profileEditPartFactory.dispatch(editModel);
		}
	};

	/**
	 * Connection factory. Indications and generalizations get dedicated parts, and every other
	 * connection model goes through visitObject.
	 */
	public ControllerFactory connectionEditPartFactory = new ControllerFactory() {
		@Override
		public Object visitIndication(IndicationEditModel editModel) {
			return new WireConnectionEditPart();
		}
		@Override
		public Object visitGeneralization(GeneralizationEditModel generalizationEditModel) {
			return new GeneralizationEditPart();
		}
		@Override
		public Object visitObject(EObject editModel) {
			// Profile connection parts are tried first. When the dispatcher yields null, a plain
			// WireEditPart is the default, so any other connection model still gets a part.
			Object editPart = profileEditPartFactory.dispatch(editModel);
			if (editPart != null)
				return editPart;

			return new WireEditPart();
		}
	};
	
	/**
	 * Returns the field's current value, so a later reassignment of editPartFactory is seen here.
	 */
	@Override
	public ControllerFactory getNodeRegistry() {
		return editPartFactory;
	}
	
	@Override
	public ControllerFactory getConnectionRegistry() {
		return connectionEditPartFactory;
	}

}
