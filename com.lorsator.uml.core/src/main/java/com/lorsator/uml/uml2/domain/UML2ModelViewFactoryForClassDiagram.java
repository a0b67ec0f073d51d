/*
 * Maps UML2 elements shown on a class diagram to the editor's edit models. Each supported element
 * kind gets a new edit model from the domain factory's edit-model factory, a status taken from
 * whether the element counts as managed, and a type-specific delegate attached under the given
 * parent. Unsupported elements, interactions included, yield null. Drag-and-drop reparenting gets
 * an action only for attribute edit models, and loading a diagram starts by clearing its
 * selection.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.InterfaceRealizationEditPart;
import com.lorsator.uml.diagram.AttributeEditDelegate;
import com.lorsator.uml.diagram.PropertyQualifierEditModel;
import com.lorsator.uml.diagram.RealizationCommand;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.FieldMemberElement;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.GeneralizationController;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Realization;

public class UML2ModelViewFactoryForClassDiagram implements IModelViewFactory {

	/**
	 * Supplies the edit-model factory and is passed to each delegate this class creates.
	 */
	private IDomainFactory domainFactory;

	public UML2ModelViewFactoryForClassDiagram(IDomainFactory pDomainFactory) {
		domainFactory = pDomainFactory;
	}

	@Override
	public SchemaEditModel createEditModel(IProject pProject, Object obj, GraphicalEditModel pParentSchemaEditModel) {
		// Rejects anything outside the UML2 metamodel up front, so every later cast to
		// NamedElement, Namespace or a subtype works on an Element.
		if (!(obj instanceof Element)) {
			throw new IllegalArgumentException("model not Element type");
		}

		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

		// Elements start as managed; only classifiers, packages, properties and operations can
		// lose the flag below, and the flag chooses the "UML" status for enumerations, classes,
		// interfaces and packages.
		boolean isManagedObject = true;
		if (obj instanceof Classifier || obj instanceof org.eclipse.uml2.uml.Package) {
			// An unnamed classifier or package is given a "UML" annotation, only if it lacks one,
			// and is treated as unmanaged; a named one is judged by the helper on its namespace.
			if (((NamedElement) obj).getName() == null) {
				if (((Element) obj).getEAnnotation("UML") == null) {
					((Element) obj).createEAnnotation("UML");
				}
				isManagedObject = false;
			} else {
				isManagedObject = UMLModelHelper.hasNoUmlAnnotation((Namespace) obj);
			}
		}

		// Interactions return null before any edit model is built; because an Interaction is a
		// UML2 Classifier, the annotation step above has already run for it.
		if (obj instanceof Interaction) {
			return null;
		}
		// For properties and operations the name alone decides: an unnamed one is unmanaged and
		// gets a "UML" annotation, which the attribute and method branches later test instead of
		// the flag.
		if (obj instanceof Property) {
			isManagedObject = ((NamedElement) obj).getName() != null;
			if (!isManagedObject) {
				((Property) obj).createEAnnotation("UML");
			}
		}
		if (obj instanceof Operation) {
			isManagedObject = ((NamedElement) obj).getName() != null;
			if (!isManagedObject) {
				((Operation) obj).createEAnnotation("UML");
			}
		}

		// Branch order matters: an AssociationClass is both a Class and an Association, so the
		// Class branch catches it first and the Association branch only sees plain associations.
		if (obj instanceof Enumeration) {
			EnumerationEditModel enumModel = editModelFactory.createEnumerationEditModel();
			if (!isManagedObject) {
				enumModel.setStatus("UML");
			}
			enumModel.attachDelegate(new EnumerationDelegate(enumModel, (Enumeration) obj, pProject, domainFactory),
					pParentSchemaEditModel);
			return enumModel;
		} else if (obj instanceof EnumerationLiteral) {
			EnumerationLiteralEditModel enumLiteralModel = editModelFactory.createEnumerationLiteralEditModel();
			enumLiteralModel.attachDelegate(new FieldMemberElement(enumLiteralModel, (EnumerationLiteral) obj, pProject,
					domainFactory), pParentSchemaEditModel);
			return enumLiteralModel;
		} else if (obj instanceof org.eclipse.uml2.uml.Class) {
			ClassEditModel classModel = editModelFactory.createClassEditModel();
			if (!isManagedObject) {
				classModel.setStatus("UML");
			}

			// Association classes override the plain status: an unnamed one ends as "UML
			// association class" instead of "UML", a managed one as "association class"; other
			// managed classes get no status here.
			if (!isManagedObject && obj instanceof AssociationClass) {
				classModel.setStatus("UML association class");
			}
			if (isManagedObject && obj instanceof AssociationClass) {
				classModel.setStatus("association class");
			}

			classModel.attachDelegate(new UML2DelegateClass(classModel, (org.eclipse.uml2.uml.Class) obj, pProject,
					domainFactory), pParentSchemaEditModel);

			classModel.setTooltipText(com.pelteno.uml2.model.UMLModelHelper.getStringStereotype((Element) obj));
			classModel.setShortShow(false);
			// Short display is reset to false first, then turned on only when the parent is a
			// class diagram whose options ask for compact or name-only mode; any other parent
			// keeps the full display.
			if (pParentSchemaEditModel instanceof ClassDiagramEditModel
					&& (((ClassDiagramEditModel) pParentSchemaEditModel).getOptions().isCompactMode()
							|| ((ClassDiagramEditModel) pParentSchemaEditModel).getOptions().isNameOnlyMode())) {
				classModel.setShortShow(true);
			}
			return classModel;
		} else if (obj instanceof Interface) {
			InterfaceEditModel interfaceModel = editModelFactory.createInterfaceEditModel(InterfaceKind.CLASSIFIER);
			if (!isManagedObject) {
				interfaceModel.setStatus("UML");
			}
			interfaceModel.attachDelegate(new InterfaceClassifierDelegate(interfaceModel, (Interface) obj, pProject,
					domainFactory), pParentSchemaEditModel);
			interfaceModel.setShortShow(false);
			if (pParentSchemaEditModel instanceof ClassDiagramEditModel
					&& (((ClassDiagramEditModel) pParentSchemaEditModel).getOptions().isCompactMode()
							|| ((ClassDiagramEditModel) pParentSchemaEditModel).getOptions().isNameOnlyMode())) {
				interfaceModel.setShortShow(true);
			}
			return interfaceModel;
		} else if (obj instanceof Property) {
			Property property = (Property) obj;
			// A property is tested as an attribute, then an association end, then a qualifier, so
			// the first matching test wins; a property matching none falls through to the final
			// null.
			if (HelperFactory.property.isAttribute(property)) {
				AttributeEditModel attributeModel = editModelFactory.createAttributeEditModel();
				// Status follows the annotation, not the managed flag, so an attribute annotated
				// in an earlier call keeps "UML" even after it has been given a name.
				if (property.getEAnnotation("UML") != null) {
					attributeModel.setStatus("UML");
				}
				attributeModel.attachDelegate(new AttributeEditDelegate(attributeModel, (Property) obj, pProject,
						domainFactory), pParentSchemaEditModel);
				return attributeModel;
			} else if (HelperFactory.property.isAssociationEnd(property)) {
				AssociationEndEditModel associationEndModel = editModelFactory.createAssociationEndEditModel();
				associationEndModel.attachDelegate(new AssociationEndDelegate(associationEndModel, property, pProject,
						domainFactory), pParentSchemaEditModel);
				return associationEndModel;
			} else if (HelperFactory.property.isQualifier(property)) {
				QualifierAttributeEditModel qualifiedAttributeModel = editModelFactory.createQualifierAttributeEditModel();
				qualifiedAttributeModel.attachDelegate(new PropertyQualifierEditModel(qualifiedAttributeModel,
						(Property) obj, pProject, domainFactory), pParentSchemaEditModel);
				return qualifiedAttributeModel;
			}
		} else if (obj instanceof Operation) {
			MethodEditModel methodModel = editModelFactory.createMethodEditModel();
			// Method status likewise follows the "UML" annotation and not the managed flag.
			if (((Operation) obj).getEAnnotation("UML") != null) {
				methodModel.setStatus("UML");
			}
			methodModel.attachDelegate(new OperationEditModel(methodModel, (Operation) obj, pProject, domainFactory),
					pParentSchemaEditModel);
			return methodModel;
		} else if (obj instanceof org.eclipse.uml2.uml.Package) {
			PackageEditModel packageModel = editModelFactory.createPackageEditModel();
			// Packages always get a status: "UML" when unmanaged, "Java" otherwise.
			if (!isManagedObject) {
				packageModel.setStatus("UML");
			} else {
				packageModel.setStatus("Java");
			}
			packageModel.attachDelegate(new PackageEditCommand(packageModel, (org.eclipse.uml2.uml.Package) obj, pProject,
					domainFactory), pParentSchemaEditModel);
			return packageModel;
		} else if (obj instanceof Association) {
			// Association edit models get no status from this method.
			AssociationEditModel associationModel = editModelFactory.createAssociationEditModel();
			associationModel.attachDelegate(new UML2DelegateAssociation(associationModel, (Association) obj, pProject,
					domainFactory), pParentSchemaEditModel);
			return associationModel;
		} else if (obj instanceof Generalization) {
			GeneralizationEditModel generalizationModel = editModelFactory.createGeneralizationEditModel();
			generalizationModel.attachDelegate(
					new GeneralizationController(generalizationModel, (Generalization) obj, pProject, domainFactory),
					pParentSchemaEditModel);
			return generalizationModel;
		}

		else if (obj instanceof Realization && !(obj instanceof InterfaceRealization)) {
			// InterfaceRealization is a subtype of Realization in UML2, so it is excluded here to
			// reach its own branch with the interface-realization delegate.
			RealizationEditModel realizationEditModel = editModelFactory.createRealizationEditModel();
			realizationEditModel.attachDelegate(
					new RealizationCommand(realizationEditModel, (Realization) obj, pProject, domainFactory),
					pParentSchemaEditModel);
			return realizationEditModel;
		}

		else if (obj instanceof InterfaceRealization) {
			InterfaceRealizationEditModel intrealizationEditModel = editModelFactory
					.createInterfaceRealizationEditModel();
			intrealizationEditModel.attachDelegate(new InterfaceRealizationEditPart(intrealizationEditModel,
					(InterfaceRealization) obj, pProject, domainFactory), pParentSchemaEditModel);
			return intrealizationEditModel;
		}

		// Reached by elements of no listed kind and by properties that none of the three helper
		// tests accept.
		return null;
	}

	@Override
	public void initializeLoading(IProject pProject, DiagramEditModel pDiagramEditModel) {
		// Loading only clears the diagram's selection; the project argument is not used.
		pDiagramEditModel.clearSelection();
	}

	@Override
	public IDnDReparentAction createDnDReparentAction(IProject pProject, GraphicalEditModel pParentModel,
			GraphicalEditModel pChild, String pReferenceName, Point pOldPosition, Dimension pOldSize,
			GraphicalEditModel pOldParent) {
		// Only attribute edit models get a reparent action, built by the model core with the given
		// reference name, old position, old size and old parent; every other child, classifiers
		// included, gets null.
		if (pChild instanceof AttributeEditModel) {
			return UMLModelCore.createReparentAction(pProject, 97, pParentModel, pChild, pReferenceName,
					pOldPosition, pOldSize, pOldParent);
		} else if (pChild instanceof ClassifierEditModel) {
		}
		return null;
	}

}
