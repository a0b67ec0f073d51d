/*
 * Chooses the icons and visibility symbols that diagram figures and member labels show. The choice
 * depends on the style preference in UMLPreferences and on the UML2 element behind each edit
 * model. Most image getters first test whether UML 2.1 style applies: either globally, or through
 * the Eclipse UML 2.1 style when the owning model's comment contains "UML". Otherwise they fall
 * back to visibility-keyed descriptors from SystemResourcesManager. setDecoratedImage turns a
 * chosen descriptor into an overlaid, optionally problem-marked image on a label, and
 * decorateFigure sets the second icon of a diagram figure.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IIconProvider;
import com.lorsator.uml.diagram.StereotypeFigure;
import com.lorsator.uml.diagram.LifelineFigure;
import com.lorsator.uml.diagram.ClassifierPreferenceResolver;
import com.lorsator.uml.diagram.ImageFigure;
import com.lorsator.uml.diagram.ClassFigure;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.model.PropertyHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.UML2ImageProvider;

import org.eclipse.draw2d.Label;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jdt.ui.ProblemsLabelDecorator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

public class UML2IconProvider implements IIconProvider {

	/**
	 * One decorator is shared by every instance; setDecoratedImage uses it to add problem markers
	 * to member icons when the code-status preference is on.
	 */
	public static ProblemsLabelDecorator problemsDecorator = new ProblemsLabelDecorator(
			null);

	/**
	 * Builds the label icon from the descriptor. The member kind becomes the overlay flags,
	 * methods get extra flags from the matching Java method, and the base image's size sizes the
	 * overlay descriptor. Problem markers are added last. A null descriptor clears the icon.
	 */
	public void setDecoratedImage(Label figureLabel, ImageDescriptor imd,
			MemberEditModel member) {
		if (imd != null) {
			// Recompute the adornment flags of methods from the Java model.
			int flags = member.getMemberKind();
			if (member instanceof MethodEditModel) {
				NamedElement op = (NamedElement) member.getUmlElement();
				IMethod method = (IMethod) UMLModelHelper
						.findJavaMember(member.getProject(), op);
				// A JavaModelException while reading the method keeps the flags computed so far,
				// so the icon is still drawn.
				try {
					if (method != null) {
						if (method.isConstructor()) {
							flags = flags
									| JavaElementImageDescriptor.CONSTRUCTOR;
						}
						IType dt = method.getDeclaringType();
						if (dt != null) {
							if (dt.isInterface()) {
								// Only the abstract bit is cleared for methods of an interface;
								// every other bit already in the flags stays set.
								flags = flags & ~JavaElementImageDescriptor.ABSTRACT;
							}
						}
					}
				} catch (JavaModelException jme) {
					// ignore
				}
			}
			Image image = SystemResourcesManager.getImage(imd);
			// The overlay descriptor gets the base image's own width and height, so the composed
			// icon keeps that size.
			Rectangle imageRectangle = image.getBounds();
			JavaElementImageDescriptor descriptor = new JavaElementImageDescriptor(imd,
					flags, new Point(imageRectangle.width, imageRectangle.height));
			image = SystemResourcesManager.getOverlayImage(descriptor, flags);

			// Problem decoration needs the Java element behind the member; without one the
			// overlaid image is used as is.
			if (UMLPreferences.showCodeStatusIcon()) {
				Object jeltElement = member.getModelElement();
				if (jeltElement != null) {
					image = problemsDecorator.decorateImage(image, jeltElement);
				}
			}

			figureLabel.setIcon(image);
		} else {
			figureLabel.setIcon(null);
		}
	}

	public String getDefaultSymbol() {
		// Default visibility gets an empty prefix, unlike the symbol-plus-space strings returned
		// for private, protected and public.
		return "";
	}

	/**
	 * Picks an attribute icon in three tiers. UML 2.1 style gives the plain or association
	 * attribute image. A non-static attribute, with attributes shown and its field managed by the
	 * Java code manager, gets a property image by UML visibility. Anything else gets a field image
	 * by visibility. PropertyHelper decides association membership, which switches each tier to
	 * its association variant.
	 */
	public ImageDescriptor getModelAttributeImage(AttributeEditModel member) {
		boolean isAssociation = false;
		IField jeltField = (IField) member.getModelElement();
		Property umlPropertyId = (Property) member.getUmlElement();
		if (PropertyHelper.hasAssociation(member.getProject(), umlPropertyId))
			isAssociation = true;

		// The Eclipse UML 2.1 style only counts when the comment of the attribute's grandparent
		// model contains "UML".
		if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getParentModel().getParentModel().getComment() != null && member
						.getParentModel().getParentModel().getComment().contains("UML"))) {
			if (isAssociation)
				return SystemResourcesManager.UML_ASSOCIATION_ATTRIBUTE;
			else
				return SystemResourcesManager.UML_ATTRIBUTE;
		}

		// Looks for a module on the member first; if it has none and the parent also has none, the
		// grandparent's module is taken.
		SchemaEditModel classDiagram = member.getModule();
		if (classDiagram == null) {
			SchemaEditModel classBased = member.getParentModel();
			if (classBased != null && classBased.getModule() == null) {
				classDiagram = classBased.getParentModel().getModule();
			}
		}
		UMLClassDiagramClassifierPreference preference = ClassifierPreferenceResolver
				.forAttribute(member);
		// The edit model's visibility is read as Java modifier flags, so Flags.isStatic tests its
		// static bit.
		int flags = member.getVisibility();

		Property property = (Property) member.getUmlElement();
		if (property != null) {
			if (preference.isShowAttributes() && !Flags.isStatic(flags)) {
				if (PointsFactory.getJavaCodeManager().isManagedField(jeltField)) {
					PropertyHelper.getAttributeModifiers(member);

					if (isAssociation) {
						// A visibility other than public, protected or private, that is package
						// visibility, falls through to the default image.
						if (property.getVisibility().equals(
								VisibilityKind.PUBLIC_LITERAL)) {
							return SystemResourcesManager.ASSOCIATION_PROPERTY_PUBLIC;
						} else if (property.getVisibility().equals(
								VisibilityKind.PROTECTED_LITERAL)) {
							return SystemResourcesManager.ASSOCIATION_PROPERTY_PROTECTED;
						} else if (property.getVisibility().equals(
								VisibilityKind.PRIVATE_LITERAL)) {
							return SystemResourcesManager.ASSOCIATION_PROPERTY_PRIVATE;
						} else {
							return SystemResourcesManager.ASSOCIATION_PROPERTY_DEFAULT;
						}
					} else {
						if (property.getVisibility().equals(
								VisibilityKind.PUBLIC_LITERAL)) {
							return SystemResourcesManager.PROPERTY_PUBLIC;
						} else if (property.getVisibility().equals(
								VisibilityKind.PROTECTED_LITERAL)) {
							return SystemResourcesManager.PROPERTY_PROTECTED;
						} else if (property.getVisibility().equals(
								VisibilityKind.PRIVATE_LITERAL)) {
							return SystemResourcesManager.PROPERTY_PRIVATE;
						} else {
							return SystemResourcesManager.PROPERTY_DEFAULT;
						}
					}
				}
			}
		} else {
			// Without a UML property no visibility can be read, so the default field icon is
			// returned before any association check.
			return SystemResourcesManager.FIELD_DEFAULT;
		}

		// Reached when attributes are hidden, the attribute is static, or the field is not
		// managed. For example, a static private attribute without an association returns
		// FIELD_PRIVATE.
		if (isAssociation) {
			if (property.getVisibility().equals(VisibilityKind.PUBLIC_LITERAL)) {
				return SystemResourcesManager.ASSOCIATION_FIELD_PUBLIC;
			} else if (property.getVisibility().equals(
					VisibilityKind.PROTECTED_LITERAL)) {
				return SystemResourcesManager.ASSOCIATION_FIELD_PROTECTED;
			} else if (property.getVisibility().equals(
					VisibilityKind.PRIVATE_LITERAL)) {
				return SystemResourcesManager.ASSOCIATION_FIELD_PRIVATE;
			} else {
				return SystemResourcesManager.ASSOCIATION_FIELD_DEFAULT;
			}
		} else {
			if (property.getVisibility().equals(VisibilityKind.PUBLIC_LITERAL)) {
				return SystemResourcesManager.FIELD_PUBLIC;
			} else if (property.getVisibility().equals(
					VisibilityKind.PROTECTED_LITERAL)) {
				return SystemResourcesManager.FIELD_PROTECTED;
			} else if (property.getVisibility().equals(
					VisibilityKind.PRIVATE_LITERAL)) {
				return SystemResourcesManager.FIELD_PRIVATE;
			} else {
				return SystemResourcesManager.FIELD_DEFAULT;
			}
		}
	}

	/**
	 * UML 2.1 style yields the association-class image when the comment contains "association
	 * class", and the UML class image otherwise. Other styles ask JDT for a type image built from
	 * the member's visibility flags.
	 */
	public ImageDescriptor getModelClassImage(ClassEditModel member) {
		int flags = member.getVisibility();

		if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getComment() != null && member
						.getComment().contains("UML"))) {
			if (member.getComment() != null
					&& member.getComment().contains("association class")) {
				return SystemResourcesManager.UML_ASSOCIATION_CLASS;
			} else {
				return SystemResourcesManager.UML_CLASS;
			}
		} else {
			return JavaElementImageProvider.getTypeImageDescriptor(false, false,
					flags, false);
		}
	}

	/**
	 * Returns null for any classifier that is not an enumeration. Lorsator style is checked first,
	 * so it wins over the UML styles.
	 */
	public ImageDescriptor getModelClassifierImage(ClassifierEditModel member) {
		if (member instanceof EnumerationEditModel) {
			if (UMLPreferences.isLorsatorStyle())
				return SystemResourcesManager.LORSATOR_ENUMERATION;
			else if (UMLPreferences.isUML2_1Style()
					|| (UMLPreferences.isEclipseUML2_1Style()
							&& member.getComment() != null && member
							.getComment().contains("UML"))) {
				return SystemResourcesManager.UML_ENUMERATION;
			} else {
				// Only an existing Java type gets the descriptor derived from the UML enumeration;
				// a null or missing type gives the generic enumeration image.
				IType jetbType = (IType) member.getModelElement();

				if (jetbType != null && jetbType.exists()) {
					Enumeration umlEnumId = (Enumeration) member.getUmlElement();
					return UML2ImageProvider.getClassifierDescriptor(umlEnumId);
				} else {
					return SystemResourcesManager.ENUMERATION;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Styles are checked in the order Lorsator, Eclipse, then UML. The result is null when none
	 * applies.
	 */
	public ImageDescriptor getModelEnumerationLiteralImage(
			EnumerationLiteralEditModel member) {

		if (UMLPreferences.isLorsatorStyle())
			return SystemResourcesManager.LORSATOR_ENUMERATION_LITERAL;
		else if (UMLPreferences.isEclipseStyle()) {
			// In Eclipse style the literal image comes from the UML literal only when the
			// enclosing Java type exists. A missing parent, element or type gives the generic
			// literal image.
			SchemaEditModel sem = member.getParentModel();
			if (sem != null) {
				Object elem = sem.getModelElement();
				if (elem != null && elem instanceof IType) {
					IType type = (IType) elem;
					if (type.exists())
						return UML2ImageProvider
								.getEnumerationLiteralDescriptor((EnumerationLiteral) member
										.getUmlElement());
				}
			}
			return SystemResourcesManager.ENUMERATION_LITERAL;
		} else if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getComment() != null && member
						.getComment().contains("UML"))) {
			// UML 2.1 style reuses the enumeration image for literals.
			return SystemResourcesManager.UML_ENUMERATION;
		} else {
			return null;
		}
	}

	/**
	 * Tests the edit model flags in the order volatile, read-only, deprecated, mapping them to the
	 * public, protected and private inner-class images. The first true flag wins, and none of them
	 * gives the default image.
	 */
	public ImageDescriptor getModelInnerClassImage(ClassEditModel member) {
		SchemaEditModel classDiagram = null;
		if (member.getModule() != null)
			classDiagram = member.getModule();
		else {
			SchemaEditModel packageDiagram = member.getParentModel();
			if (packageDiagram.getModule() != null)
				classDiagram = packageDiagram.getModule();
			else {
				SchemaEditModel parentDiagram = member.getParentModel().getParentModel();
				classDiagram = parentDiagram.getModule();
			}
		}
		ImageDescriptor id;
		if (member.isVolatile())
			id = SystemResourcesManager.INNER_CLASS_PUBLIC;
		else if (member.isReadOnly())
			id = SystemResourcesManager.INNER_CLASS_PROTECTED;
		else if (member.isDeprecated())
			id = SystemResourcesManager.INNER_CLASS_PRIVATE;
		else
			id = SystemResourcesManager.INNER_CLASS_DEFAULT;

		return id;
	}

	/**
	 * Uses the same flag order as getModelInnerClassImage, mapped to the inner-interface images.
	 */
	public ImageDescriptor getModelInnerInterfaceImage(InterfaceEditModel member) {
		SchemaEditModel classDiagram = null;
		if (member.getModule() != null)
			classDiagram = member.getModule();
		else {
			SchemaEditModel packageDiagram = member.getParentModel();
			if (packageDiagram.getModule() != null)
				classDiagram = packageDiagram.getModule();
			else {
				SchemaEditModel parentDiagram = member.getParentModel().getParentModel();
				classDiagram = parentDiagram.getModule();
			}
		}
		ImageDescriptor id;
		if (member.isVolatile())
			id = SystemResourcesManager.INNER_INTERFACE_PUBLIC;
		else if (member.isReadOnly())
			id = SystemResourcesManager.INNER_INTERFACE_PROTECTED;
		else if (member.isDeprecated())
			id = SystemResourcesManager.INNER_INTERFACE_PRIVATE;
		else
			id = SystemResourcesManager.INNER_INTERFACE_DEFAULT;

		return id;

	}

	/**
	 * UML 2.1 style gives a single UML interface image. Otherwise the first true flag of volatile,
	 * read-only and deprecated selects the public, protected or private interface image, and none
	 * gives the default.
	 */
	public ImageDescriptor getModelInterfaceImage(InterfaceEditModel member) {

		if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getComment() != null && member
						.getComment().contains("UML"))) {
			return SystemResourcesManager.UML_INTERFACE;
		} else {
			ImageDescriptor id;
			if (member.isVolatile())
				id = SystemResourcesManager.INTERFACE_PUBLIC;
			else if (member.isReadOnly())
				id = SystemResourcesManager.INTERFACE_PROTECTED;
			else if (member.isDeprecated())
				id = SystemResourcesManager.INTERFACE_PRIVATE;
			else
				id = SystemResourcesManager.INTERFACE_DEFAULT;

			return id;
		}

	}

	/**
	 * First decides whether the operation is an accessor of an attribute of the owning classifier,
	 * which is taken from the grandparent edit model. UML 2.1 style then picks the UML accessor or
	 * operation image. Other styles pick an accessor or plain method image by UML visibility.
	 */
	public ImageDescriptor getModelMethodImage(MethodEditModel member) {

		Operation umlMethod;
		Classifier umlClass;
		boolean isSetterOrGetter;
		umlMethod = (Operation) member.getUmlElement();
		// The cast requires the grandparent edit model to be a ClassifierEditModel.
		umlClass = (Classifier) ((ClassifierEditModel) member.getParentModel().getParentModel())
				.getUmlElement();
		isSetterOrGetter = PropertyHelper.isAttributeAccessor(member.getProject(), umlClass,
				umlMethod);
		if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getParentModel().getParentModel().getComment() != null && member
						.getParentModel().getParentModel().getComment().contains("UML"))) {
			if (isSetterOrGetter) {
				return SystemResourcesManager.UML_ACCESSOR_OPERATION;
			} else {
				return SystemResourcesManager.UML_OPERATION;
			}
		} else {
			if (member.getModule() == null) {
				SchemaEditModel packageDiagram = member.getParentModel();
				if (packageDiagram != null && packageDiagram.getModule() == null) {
					SchemaEditModel parentDiagram = member.getParentModel().getParentModel();
					if (parentDiagram != null) {
						parentDiagram.getModule();
					}
				}
			}

			umlMethod = (Operation) member.getUmlElement();
			// With no UML operation the default method image is returned.
			if (umlMethod != null) {
				if (isSetterOrGetter) {
					if (umlMethod.getVisibility().equals(
							VisibilityKind.PUBLIC_LITERAL)) {
						return SystemResourcesManager.ACCESSOR_METHOD_PUBLIC;
					} else if (umlMethod.getVisibility().equals(
							VisibilityKind.PROTECTED_LITERAL)) {
						return SystemResourcesManager.ACCESSOR_METHOD_PROTECTED;
					} else if (umlMethod.getVisibility().equals(
							VisibilityKind.PRIVATE_LITERAL)) {
						return SystemResourcesManager.ACCESSOR_METHOD_PRIVATE;
					} else {
						return SystemResourcesManager.ACCESSOR_METHOD_DEFAULT;
					}
				} else {
					if (umlMethod.getVisibility().equals(
							VisibilityKind.PUBLIC_LITERAL)) {
						return SystemResourcesManager.METHOD_PUBLIC;
					} else if (umlMethod.getVisibility().equals(
							VisibilityKind.PROTECTED_LITERAL)) {
						return SystemResourcesManager.METHOD_PROTECTED;
					} else if (umlMethod.getVisibility().equals(
							VisibilityKind.PRIVATE_LITERAL)) {
						return SystemResourcesManager.METHOD_PRIVATE;
					} else {
						return SystemResourcesManager.METHOD_DEFAULT;
					}
				}
			} else
				return SystemResourcesManager.METHOD_DEFAULT;

		}

	}

	/**
	 * Outside UML 2.1 style the package comment is read as a stereotype name and matched ignoring
	 * case. For example, "Node" gives NODE, while several system and unit names share COMPONENT.
	 * An unmatched or null comment keeps the plain package image.
	 */
	public ImageDescriptor getModelPackageImage(PackageEditModel member) {

		if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& member.getComment() != null && member
						.getComment().contains("UML"))) {
			return SystemResourcesManager.UML_PACKAGE;
		} else {
			ImageDescriptor packageImage = SystemResourcesManager.PACKAGE;
			if (member.getComment() != null) {
				String stereoType = member.getComment();

				if (stereoType.equalsIgnoreCase("collaboration")) {
					packageImage = SystemResourcesManager.COLLABORATION;
				} else if (stereoType.equalsIgnoreCase("component")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("node")) {
					packageImage = SystemResourcesManager.NODE;
				} else if (stereoType.equalsIgnoreCase("subsystem")) {
					packageImage = SystemResourcesManager.SUBSYSTEM;
				} else if (stereoType.equalsIgnoreCase("UseCase")) {
					packageImage = SystemResourcesManager.USE_CASE;
				} else if (stereoType.equalsIgnoreCase("dataType")) {
					packageImage = SystemResourcesManager.DATA_TYPE;
				} else if (stereoType.equalsIgnoreCase("designServiceSubsystem")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("designSytem")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("implementationSubsystem")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("implementationSystem")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("objectSystem")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("organizationUnit")) {
					packageImage = SystemResourcesManager.COMPONENT;
				} else if (stereoType.equalsIgnoreCase("workUnit")) {
					packageImage = SystemResourcesManager.COMPONENT;
				}
			}
			return packageImage;
		}

	}

	/**
	 * Primitive types get no icon.
	 */
	public ImageDescriptor getModelPrimitiveTypeImage(
			PrimitiveTypeEditModel member) {
		return null;
	}

	/**
	 * The visibility symbols end in a space so they can be put directly before a member name.
	 */
	public String getPrivateSymbol() {
		return "- ";
	}

	public String getProtectedSymbol() {
		return "# ";
	}

	public String getPublicSymbol() {
		return "+ ";
	}

	/**
	 * An image from the edit model's decoration wins. Only without one is the figure decorated by
	 * style, dispatching on the edit model's EMF classifier ID and casting the figure to match.
	 */
	public void decorateFigure(ImageFigure rectFigure, GraphicalEditModel model) {

		ImageDescriptor des = DecorationHelper.getEditModelImageDescriptor(model);
		if (des != null) {
			Image icon = SystemResourcesManager.getImage(des);
			rectFigure.setIcon2(icon);
		} else {
			// classifier IDs of the edit model classes
			switch (model.eClass().getClassifierID()) {
			// Any classifier ID other than 2, 3 or 4 leaves the figure's icon unchanged.
			case 2:
				decorateClassFigure((ClassFigure) rectFigure, model);
				break;
			case 3:
				decorateObjectFigure((StereotypeFigure) rectFigure, model);
				break;
			case 4:
				decoratePackageFigure((LifelineFigure) rectFigure, model);
				break;
			}
		}

	}

	/**
	 * Lorsator, Eclipse and UML 2.1 styles are tried in that order, and the first match sets its
	 * class figure image. With none of them the icon is cleared to null.
	 */
	private void decorateClassFigure(ClassFigure cFigure, GraphicalEditModel model) {

		Image icon = null;
		if (UMLPreferences.isLorsatorStyle()) {
			icon = SystemResourcesManager.getImage(SystemResourcesManager.LORSATOR_CLASS_FIGURE);
		} else if (UMLPreferences.isEclipseStyle()) {
			icon = SystemResourcesManager.getImage(SystemResourcesManager.ECLIPSE_CLASS_FIGURE);
		} else if (UMLPreferences.isUML2_1Style()
				|| (UMLPreferences.isEclipseUML2_1Style()
						&& model.getComment() != null && model
						.getComment().contains("UML"))) {
			icon = SystemResourcesManager.getImage(SystemResourcesManager.UML_CLASS);
		}
		cFigure.setIcon2(icon);
	}

	/**
	 * Only the Lorsator and Eclipse styles give package figures an icon; every other style clears
	 * it.
	 */
	private void decoratePackageFigure(LifelineFigure cFigure,
			GraphicalEditModel model) {

		Image icon = null;

		if (UMLPreferences.isLorsatorStyle()) {
			icon = SystemResourcesManager.getImage(SystemResourcesManager.LORSATOR_PACKAGE_FIGURE);
		} else if (UMLPreferences.isEclipseStyle()) {
			icon = SystemResourcesManager.getImage(SystemResourcesManager.ECLIPSE_PACKAGE_FIGURE);
		}
		cFigure.setIcon2(icon);
	}

	public String defaultText = null;

	/**
	 * The standard style always clears the icon, as does any style other than Lorsator or Eclipse.
	 */
	private void decorateObjectFigure(StereotypeFigure cFigure,
			GraphicalEditModel model) {
		Image icon = null;
		if (!UMLPreferences.isStandardStyle()) {
			if (UMLPreferences.isLorsatorStyle()) {
				icon = SystemResourcesManager.getImage(SystemResourcesManager.LORSATOR_OBJECT_FIGURE);
			} else if (UMLPreferences.isEclipseStyle()) {
				icon = SystemResourcesManager.getImage(SystemResourcesManager.ECLIPSE_OBJECT_FIGURE);
			}

		}
		cFigure.setIcon2(icon);

	}
}
