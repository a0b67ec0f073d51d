/*
 * Maps UML elements to JDT-style images and colours. getVisibilityFlags turns an element's
 * visibility and kind into an int bit mask. The image methods pass that mask to
 * JavaElementImageProvider for a base descriptor, and getElementImage then lays overlays on it
 * through SystemResourcesManager, using flags from HelperFactory.javaImageFlags. Operations take
 * their overlay flags from getOperationFlags instead, and enumeration literals use a fixed value.
 * getVisibilityColor picks a style-factory colour from the same visibility unless text colours are
 * turned off.
 */
package com.lorsator.uml.uml2.ui;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

public class UML2ImageProvider extends ModelImageProvider
{
	public static Image getFieldImage(Property property)
	{
		int mask = getVisibilityFlags(property);
		boolean isInterface = property.getNamespace() instanceof Interface;
		ImageDescriptor descriptor = JavaElementImageProvider.getFieldImageDescriptor(isInterface, mask);
		return getElementImage(descriptor, property);
	}
	
	public static Image getTypeImage(Classifier classifier)
	{
		// Both booleans are fixed at false here, unlike getClassifierDescriptor, which derives
		// them from the owning namespace.
		ImageDescriptor descriptor = JavaElementImageProvider.getTypeImageDescriptor(false, false, getVisibilityFlags(classifier), false);

		return getElementImage(descriptor, classifier);
	}

	public static Image getElementImage(ImageDescriptor descriptor, NamedElement element)
	{
		int flags = HelperFactory.javaImageFlags.getFlags(element);

		return SystemResourcesManager.getOverlayImage(descriptor, flags);
	}

	public static Image getEnumerationImage(Enumeration enumeration)
	{
		ImageDescriptor descriptor = getClassifierDescriptor(enumeration);

		return getElementImage(descriptor, enumeration);
	}

	public static Image getEnumerationLiteralImage(EnumerationLiteral literal)
	{
		ImageDescriptor descriptor = getEnumerationLiteralDescriptor(literal);

		// Uses the fixed overlay value 10 rather than per-element flags from javaImageFlags.
		return SystemResourcesManager.getOverlayImage(descriptor, 10);
	}

	public static ImageDescriptor getEnumerationLiteralDescriptor(EnumerationLiteral literal)
	{
		int flags = getVisibilityFlags(literal);
		// Bits 0x18 are always added to the visibility bits, so a private literal gives 2 | 0x18 =
		// 0x1A.
		flags |= 0x18;
		boolean isInterface = literal.getNamespace() instanceof Interface;
		return JavaElementImageProvider.getFieldImageDescriptor(isInterface, flags);
	}

	public static Image getClassImage(org.eclipse.uml2.uml.Class anClass)
	{
		int mask = getVisibilityFlags(anClass);
		Namespace namespace = anClass.getNamespace();

		// The first argument is always true here; the second is true only when the class is nested
		// in an Interface.
		ImageDescriptor descriptor = JavaElementImageProvider.getTypeImageDescriptor(true, (namespace != null) && (namespace instanceof Interface), mask, false);

		return getElementImage(descriptor, anClass);
	}

	public static Image getInterfaceImage(Interface anInterface)
	{
		int mask = getVisibilityFlags(anInterface);
		Namespace namespace = anInterface.getNamespace();

		ImageDescriptor descriptor = JavaElementImageProvider.getTypeImageDescriptor(true, (namespace != null) && (namespace instanceof Interface), mask, false);

		return getElementImage(descriptor, anInterface);
	}
	public static Image getPlainInterfaceImage(Interface anInterface)
	{
		int mask = getVisibilityFlags(anInterface);
		Namespace namespace = anInterface.getNamespace();

		// Identical to getInterfaceImage except that the first descriptor argument is false
		// instead of true.
		ImageDescriptor descriptor = JavaElementImageProvider.getTypeImageDescriptor(false, (namespace != null) && (namespace instanceof Interface), mask, false);

		return getElementImage(descriptor, anInterface);
	}

	public static Image getOperationImage(Operation operation)
	{
		int mask = getVisibilityFlags(operation);
		ImageDescriptor descriptor = JavaElementImageProvider.getMethodImageDescriptor(operation.getNamespace() instanceof Interface, mask);

		// Overlays come from getOperationFlags, not from the getFlags call that getElementImage
		// uses.
		int flag = HelperFactory.javaImageFlags.getOperationFlags(operation);

		return SystemResourcesManager.getOverlayImage(descriptor, flag);
	}

	public static Image getDefaultImage(NamedElement element)
	{
		// Every element gets the same package icon as its base, with only the overlays depending
		// on the element.
		return getElementImage(SystemResourcesManager.packageObjIcon, element);
	}

	public static ImageDescriptor getClassifierDescriptor(Classifier classifier)
	{
		int mask = getVisibilityFlags(classifier);
		Namespace namespace = classifier.getNamespace();
		// Interface is itself a Classifier, so an element nested in an interface sets both isClass
		// and isInterface, while a top-level element sets neither.
		boolean isClass = (namespace != null) && (namespace instanceof Classifier);
		boolean isInterface = (namespace != null) && (namespace instanceof Interface);

		return JavaElementImageProvider.getTypeImageDescriptor(isClass, isInterface, mask, false);
	}

	public static Color getVisibilityColor(NamedElement element)
	{
		// With text colours disabled, the element's visibility is not consulted at all.
		if (!CorePreferencesAccessor.useTextColors())
			return UMLPreferences.getStyleFactory().getDefaultColor();

		Color result;

		// Protected, public and private each map to their own style colour; package visibility and
		// any other value fall to the default colour.
		VisibilityKind visibility = element.getVisibility();

		if (visibility == VisibilityKind.PROTECTED_LITERAL)
			result = UMLPreferences.getStyleFactory().getProtectedColor();
		else if (visibility == VisibilityKind.PUBLIC_LITERAL)
			result = UMLPreferences.getStyleFactory().getPublicColor();
		else if (visibility == VisibilityKind.PRIVATE_LITERAL) 
			result = UMLPreferences.getStyleFactory().getPrivateColor();
		else
			result = UMLPreferences.getStyleFactory().getDefaultColor();

		return result;
	}

	public static int getVisibilityFlags(NamedElement element)
	{
		VisibilityKind visibility = element.getVisibility();
		int flags = 0;

		// Exactly one of bits 4, 1 or 2 is set, for protected, public or private; package
		// visibility leaves all three clear.
		if (visibility == VisibilityKind.PROTECTED_LITERAL)
			flags |= 4;
		else if (visibility == VisibilityKind.PUBLIC_LITERAL)
			flags |= 1;
		else if (visibility == VisibilityKind.PRIVATE_LITERAL) 
			flags |= 2;

		// Kind bits are ORed on top of the visibility bits: a public Enumeration yields 1 | 0x4000
		// = 0x4001, and a package-visible Interface yields 0x200.
		if (element instanceof Enumeration)
			flags |= 0x4000;

		if (element instanceof Interface)
			flags |= 0x200;

		return flags;
	}
}
