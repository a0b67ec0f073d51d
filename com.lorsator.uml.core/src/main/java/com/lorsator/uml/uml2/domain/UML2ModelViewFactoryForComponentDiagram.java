/*
 * Turns one UML2 object into the component diagram edit model for its type, or null when no branch
 * matches. A chain of instanceof tests picks the edit model from the IEditModelFactory that the
 * domain factory supplies. A delegate built from the element, the project and the domain factory
 * is then attached under the given parent. Classifiers and packages are first given a managed
 * flag, which only the class and package branches read. Drag-and-drop reparenting is offered only
 * for attributes, and loading needs no setup.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.CreateInterfaceCommand;
import com.lorsator.uml.diagram.AttributeEditDelegate;
import com.lorsator.uml.diagram.PropertyQualifierEditModel;
import com.lorsator.uml.diagram.ComponentCreationCommand;
import com.lorsator.uml.diagram.UseCaseElement;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.FieldMemberElement;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.ActorEditPart;
import com.lorsator.uml.diagram.ArtifactCreateCommand;
import com.lorsator.uml.diagram.NodeCreator;
import com.lorsator.uml.diagram.ExtendsController;
import com.lorsator.uml.diagram.WireConnectionPolicy;
import com.lorsator.uml.diagram.IncludesDelegate;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UseCase;

/**
 * Maps UML2 elements to component diagram edit models. A non-Element object is not rejected; it
 * falls through to null.
 */
public class UML2ModelViewFactoryForComponentDiagram implements IModelViewFactory {

	/**
	 * Set once by the constructor. Each createEditModel call gets its edit model factory from it
	 * and passes it into every delegate it builds.
	 */
	private IDomainFactory domainFactory;

	/**
	 * The factory is not checked here; a null one makes the first createEditModel call fail with a
	 * NullPointerException.
	 */
	public UML2ModelViewFactoryForComponentDiagram(IDomainFactory pDomainFactory) {
		domainFactory = pDomainFactory;
	}

	/**
	 * Nothing in this method writes to the UML element. Every setter call targets the new edit
	 * model, so repeated calls for the same element leave the model unchanged.
	 */
	@Override
	public SchemaEditModel createEditModel(IProject pProject, Object obj, GraphicalEditModel pParent) {
		// Fetched once per call and used by whichever branch matches.
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();
		boolean isManagedObject = true;
		// Here an existing "UML" annotation marks a classifier or package as unmanaged and nothing
		// is created; otherwise hasNoUmlAnnotation decides. Only the class and package branches
		// read the result.
		if (obj instanceof Classifier || obj instanceof org.eclipse.uml2.uml.Package) {
			// For example, a named package that carries a "UML" annotation gets false without
			// consulting the helper; the same package without the annotation gets whatever
			// hasNoUmlAnnotation returns.
			isManagedObject = ((Element) obj).getEAnnotation("UML") != null
					? false
					: UMLModelHelper.hasNoUmlAnnotation((Namespace) obj);
		}

		if (obj instanceof Interface) {
			// eContainer is the EMF owner of the interface. A top-level interface with no owner
			// yields null, which fails all three tests below and takes the component-style branch.
			Interface interf = (Interface) obj;
			// An interface owned by a class, interface or package is drawn as a classifier box
			// with compartments. Any other owner, or none, gives the component-style interface
			// model.
			if (interf.eContainer() instanceof org.eclipse.uml2.uml.Class
					|| interf.eContainer() instanceof Interface
					|| interf.eContainer() instanceof org.eclipse.uml2.uml.Package) {
				// No status is set on this model, whatever the managed flag says.
				InterfaceEditModel interfEditModel = editModelFactory.createInterfaceEditModel(InterfaceKind.CLASSIFIER);
				interfEditModel.attachDelegate(new InterfaceClassifierDelegate(interfEditModel, (Interface) obj, pProject,
						domainFactory), pParent);
				// Unlike the class branch further down, this setting applies only to nested
				// interfaces; the component-style model below gets no such call.
				interfEditModel.setShortShow(false);
				return interfEditModel;
			} else {
				// The component-style interface gets neither a status nor a name from this method;
				// only its delegate knows the element.
				ComponentInterfaceEditModel interfEditModel = editModelFactory.createComponentInterfaceEditModel();
				interfEditModel.attachDelegate(
						new CreateInterfaceCommand(interfEditModel, (Interface) obj, pProject, domainFactory), pParent);
				return interfEditModel;
			}

		} else if (obj instanceof Property) {
			// No branch for properties sets a status, so an annotated property looks the same as
			// any other.
			Property property = (Property) obj;
			// Same order as in the class diagram: attribute, then association end, then qualifier.
			// A property of none of these kinds returns null.
			if (HelperFactory.property.isAttribute(property)) {
				AttributeEditModel attributeModel = editModelFactory.createAttributeEditModel();
				attributeModel.attachDelegate(new AttributeEditDelegate(attributeModel, (Property) obj, pProject,
						domainFactory), pParent);
				return attributeModel;
			} else if (HelperFactory.property.isAssociationEnd(property)) {
				AssociationEndEditModel associationEndModel = editModelFactory.createAssociationEndEditModel();
				associationEndModel.attachDelegate(new AssociationEndDelegate(associationEndModel, property, pProject,
						domainFactory), pParent);
				return associationEndModel;
			} else if (HelperFactory.property.isQualifier(property)) {
				QualifierAttributeEditModel qualifiedAttributeModel = editModelFactory.createQualifierAttributeEditModel();
				qualifiedAttributeModel.attachDelegate(new PropertyQualifierEditModel(qualifiedAttributeModel,
						(Property) obj, pProject, domainFactory), pParent);
				return qualifiedAttributeModel;
			}
		} else if (obj instanceof Operation) {
			// Operations get no status here, even when they carry a "UML" annotation.
			MethodEditModel methodModel = editModelFactory.createMethodEditModel();
			methodModel.attachDelegate(new OperationEditModel(methodModel, (Operation) obj, pProject, domainFactory),
					pParent);
			return methodModel;
		} else if (obj instanceof Component) {
			// Component specializes Class in UML2, so this branch must stay ahead of the Class
			// branch; otherwise components would be drawn as plain class boxes.
			ComponentEditModel componentModel = editModelFactory.createComponentEditModel();
			ComponentCreationCommand componentCommand = new ComponentCreationCommand(componentModel, (Component) obj,
					pProject, domainFactory);
			// An unnamed component passes a null name through to the edit model.
			componentModel.setItemName(((Component) obj).getName());
			componentModel.attachDelegate(componentCommand, pParent);
			// Only the first keyword becomes the comment; others are not shown, and with no
			// keywords the comment is left unset.
			if (!((Element) obj).getKeywords().isEmpty()) {
				componentModel.setComment(((Element) obj).getKeywords().get(0));
			}
			return componentModel;
		} else if (obj instanceof Artifact) {
			// Unlike components and nodes, artifacts get no comment from their keywords.
			ArtifactEditModel artifactModel = editModelFactory.createArtifactEditModel();
			ArtifactCreateCommand artifactCommand = new ArtifactCreateCommand(artifactModel, (Artifact) obj, pProject,
					domainFactory);
			artifactModel.setItemName(((Artifact) obj).getName());
			artifactModel.attachDelegate(artifactCommand, pParent);
			return artifactModel;
		} else if (obj instanceof UseCase) {
			// The delegate is created before the title and item name are set, and it is attached
			// only after both are set.
			UseCaseEditModel ucemf = editModelFactory.createUseCaseEditModel();
			UseCaseElement useElement = new UseCaseElement(ucemf, (UseCase) obj, pProject, domainFactory);
			// Title and item name both come from the use case name.
			ucemf.setTitle(((UseCase) obj).getName());
			ucemf.setItemName(((UseCase) obj).getName());
			ucemf.attachDelegate(useElement, pParent);

			return ucemf;

		} else if (obj instanceof Actor) {
			// An actor gets only an item name; no title or comment is set.
			ComponentActorEditModel actoremf = editModelFactory.createComponentActorEditModel();
			actoremf.setItemName(((Actor) obj).getName());
			actoremf.attachDelegate(new ActorEditPart(actoremf, (Actor) obj, pProject, domainFactory), pParent);
			return actoremf;

		} else if (obj instanceof Node) {
			// Node also specializes Class in UML2, so it too must be tested before the Class
			// branch.
			NodeEditModel nodeemf = editModelFactory.createNodeEditModel();
			nodeemf.setItemName(((Node) obj).getName());
			nodeemf.attachDelegate(new NodeCreator(nodeemf, (Node) obj, pProject, domainFactory), pParent);
			// As for components, only the first keyword, if any, becomes the comment.
			if (!((Element) obj).getKeywords().isEmpty()) {
				nodeemf.setComment(((Element) obj).getKeywords().get(0));
			}
			return nodeemf;

		} else if (obj instanceof org.eclipse.uml2.uml.Class) {
			// Only classes that are neither components nor nodes reach this branch. As a
			// Classifier, such a class always has its managed flag computed, so the status
			// reflects the annotation check.
			ClassEditModel classModel = editModelFactory.createClassEditModel();
			if (!isManagedObject) {
				classModel.setStatus("UML");
			}
			classModel.attachDelegate(new UML2DelegateClass(classModel, (org.eclipse.uml2.uml.Class) obj, pProject,
					domainFactory), pParent);
			// Compartments are always visible here; this diagram has no compact or name-only
			// check.
			classModel.setShortShow(false);
			return classModel;

		} else if (obj instanceof Enumeration) {
			// Enumerations are classifiers too, but their managed flag is ignored, so no status is
			// ever set.
			EnumerationEditModel enumModel = editModelFactory.createEnumerationEditModel();
			enumModel.attachDelegate(new EnumerationDelegate(enumModel, (Enumeration) obj, pProject, domainFactory),
					pParent);
			return enumModel;
		} else if (obj instanceof EnumerationLiteral) {
			EnumerationLiteralEditModel enumLiteralModel = editModelFactory.createEnumerationLiteralEditModel();
			enumLiteralModel.attachDelegate(new FieldMemberElement(enumLiteralModel, (EnumerationLiteral) obj, pProject,
					domainFactory), pParent);
			return enumLiteralModel;

		} else if (obj instanceof Generalization) {
			// Generalizations use the component-specific edit model with a WireConnectionPolicy
			// delegate.
			ComponentGeneralizationEditModel generalizationModel = editModelFactory
					.createComponentGeneralizationEditModel();
			generalizationModel.attachDelegate(new WireConnectionPolicy(generalizationModel, (Generalization) obj, pProject,
					domainFactory), pParent);
			return generalizationModel;
		}

		else if (obj instanceof org.eclipse.uml2.uml.Package) {
			// Only an unmanaged package is marked. A managed package is left with no status at
			// all, rather than a second label.
			PackageEditModel packageModel = editModelFactory.createPackageEditModel();
			if (!isManagedObject) {
				packageModel.setStatus("UML");
			}
			packageModel.attachDelegate(new PackageEditCommand(packageModel, (org.eclipse.uml2.uml.Package) obj,
					pProject, domainFactory), pParent);
			return packageModel;
		}

		else if (obj instanceof Include) {
			// Include and Extend are relationships between use cases; each gets its own connection
			// edit model and delegate.
			IncludesEditModel ingem = editModelFactory.createIncludesEditModel();
			ingem.attachDelegate(new IncludesDelegate(ingem, (Include) obj, pProject, domainFactory), pParent);
			return ingem;
		}

		else if (obj instanceof Extend) {
			ExtendsEditModel exem = editModelFactory.createExtendsEditModel();
			exem.attachDelegate(new ExtendsController(exem, (Extend) obj, pProject, domainFactory), pParent);
			return exem;
		}

		// Associations, realizations and any other types get null.
		return null;

	}

	/**
	 * Loading needs no preparation for this diagram, so the diagram's current selection is left as
	 * it is.
	 */
	@Override
	public void initializeLoading(IProject pProject, DiagramEditModel pDiagramEditModel) {

	}

	@Override
	public IDnDReparentAction createDnDReparentAction(IProject pProject, GraphicalEditModel pParentModel,
			GraphicalEditModel pChild, String pReferenceName, Point pOldPosition, Dimension pOldSize,
			GraphicalEditModel pOldParent) {
		// Only attribute edit models get a reparent action. Every other child, classifiers
		// included, gets null.
		if (pChild instanceof AttributeEditModel) {
			// All positional and parent arguments are passed through unchanged; UMLModelCore
			// builds the action.
			return UMLModelCore.createReparentAction(pProject, 97, pParentModel, pChild, pReferenceName,
					pOldPosition, pOldSize, pOldParent);
		} else if (pChild instanceof ClassifierEditModel) {
		}
		return null;
	}

}
