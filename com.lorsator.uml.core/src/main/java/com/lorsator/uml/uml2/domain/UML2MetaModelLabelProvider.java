/*
 * Supplies tree labels and icons for UML2 model elements. Icons are produced only in Eclipse
 * style: getImageFor dispatches on the element's type to UML2ImageProvider, or to a stereotype
 * icon for dynamic EMF objects. getImage falls back to the base LabelProvider when getImageFor
 * returns null. Text labels prefix properties, operations and classifiers with a visibility symbol
 * except in Eclipse style, and give dynamic objects their stereotype's name.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IMetaModelLabelProvider;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.ui.UML2ImageProvider;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class UML2MetaModelLabelProvider extends LabelProvider implements
		IMetaModelLabelProvider {
	public UML2MetaModelLabelProvider() {
	}

	@Override
	public Image getImage(Object element) {
		Image image = getImageFor(element);
		if (image != null) {
			return image;
		} else
			return super.getImage(element);
	}

	/**
	 * Returns null in any style other than Eclipse, which makes getImage use the base provider's
	 * image.
	 */
	public static Image getImageFor(Object element) {
		if (!UMLPreferences.isEclipseStyle()) {
			return null;
		}

		// Dynamic objects are treated as stereotype applications; their icon is loaded from the
		// stereotype's icon path.
		if (element instanceof DynamicEObjectImpl)
			return getStereotypeImage((DynamicEObjectImpl) element);
		else if (element instanceof Class) {
			Class eClass = (Class) element;
			
			// A class nested in a classifier gets the plain class image, and any other class gets
			// the type image.
			if (eClass.getNamespace() instanceof Classifier) {
				return getPlainClassImage(eClass);
			} else {
			
			return getClassImage(eClass);
			}
		} else if (element instanceof Interface) {
			Interface interfaceId = (Interface) element;

			// Here the nesting test runs the other way from classes: a nested interface gets
			// getInterfaceImage, and any other interface gets the plain interface image.
			if (interfaceId.getNamespace() instanceof Classifier) {
				return getInterfaceImage(interfaceId);
			} else {
				return getPlainInterfaceImage(interfaceId);
			}
			
		} else if (element instanceof Operation) {
			return getOperationImage((Operation) element);
		} else if (element instanceof Property) {
			return getPropertyImage((Property) element);
		} else if (element instanceof Enumeration) {
			return getEnumerationImage((Enumeration) element);
		} else if (element instanceof EnumerationLiteral) {
			return getEnumerationLiteralImage((EnumerationLiteral) element);
		} else
			return null;
	}

	private static Image getStereotypeImage(DynamicEObjectImpl stereotypeEobject) {
		Stereotype stereotypeId = UMLModelHelper.getStereotypeFromDynamicEobject(stereotypeEobject);
		ImageDescriptor des = DecorationHelper.createImageDescriptor(DecorationHelper
				.getIconPath(stereotypeId));
		return SystemResourcesManager.getImage(des); 
	}

	/**
	 * Properties and operations are described by helper methods, and classes, interfaces and
	 * enumerations show their real name. Outside Eclipse style each of these gets a visibility
	 * symbol prepended. Enumeration literals show only their name, and anything unmatched goes to
	 * the base provider.
	 */
	@Override
	public String getText(Object element) {

		if (element instanceof Property) {
			Property e = (Property) element;
			if (UMLPreferences.isEclipseStyle())
				return com.lorsator.uml.uml2.model.UMLModelHelper.describeProperty(e);
			// The leading empty string makes the + a string concatenation whatever type the symbol
			// has.
			return "" + com.lorsator.uml.uml2.model.UMLModelHelper.getVisibilitySymbol(e)
					+ com.lorsator.uml.uml2.model.UMLModelHelper.describeProperty(e);
		} else if (element instanceof EnumerationLiteral) {
			EnumerationLiteral e = (EnumerationLiteral) element;
			return e.getName();

		} else if (element instanceof Operation) {
			Operation e = (Operation) element;
			if (UMLPreferences.isEclipseStyle())
				return com.lorsator.uml.uml2.model.UMLModelHelper.describeOperation(e);
			return ""
					+ com.lorsator.uml.uml2.model.UMLModelHelper.getVisibilitySymbol(e)
					+ com.lorsator.uml.uml2.model.UMLModelHelper.describeOperation(e);
		} else if (element instanceof Class) {
			Classifier c = (Classifier) element;
			String real = com.lorsator.uml.uml2.model.UMLModelHelper.getRealName(c.getName());
			
			if (UMLPreferences.isEclipseStyle())
				return real;

			return "" + com.lorsator.uml.uml2.model.UMLModelHelper.getVisibilitySymbol(c) + real;
		} else if (element instanceof Interface) {
			Classifier c = (Classifier) element;
			String real = com.lorsator.uml.uml2.model.UMLModelHelper.getRealName(c.getName());
			
			if (UMLPreferences.isEclipseStyle())
				return real;

			return "" + com.lorsator.uml.uml2.model.UMLModelHelper.getVisibilitySymbol(c) + real ;
		} else if (element instanceof Enumeration) {
			Classifier c = (Classifier) element;
			
			String real = com.lorsator.uml.uml2.model.UMLModelHelper.getRealName(c.getName());
			if (UMLPreferences.isEclipseStyle())
				return real;

			return "" + com.lorsator.uml.uml2.model.UMLModelHelper.getVisibilitySymbol(c) + real;
		} else if (element instanceof DynamicEObjectImpl) {
			String stereoName = null;
			Stereotype stereo = UMLModelHelper.getStereotypeFromDynamicEobject((DynamicEObjectImpl) element);
			if (stereo != null)
				stereoName = stereo.getName();
			// Stays null when the dynamic object has no stereotype.
			return stereoName;
		}

		return super.getText(element);
	}

	/**
	 * These static wrappers map each UML type to its UML2ImageProvider image and are what
	 * getImageFor calls.
	 */
	public static Image getPropertyImage(Property uml2) {
		return UML2ImageProvider.getFieldImage(uml2);
	}

	public static Image getClassImage(Class uml2) {
		return UML2ImageProvider.getTypeImage((Classifier) uml2);
	}

	public static Image getEnumerationImage(Enumeration uml2) {
		return UML2ImageProvider.getEnumerationImage(uml2);
	}

	public static Image getEnumerationLiteralImage(EnumerationLiteral uml2) {
		return UML2ImageProvider.getEnumerationLiteralImage(uml2);
	}

	/**
	 * Used for classes whose namespace is a classifier.
	 */
	public static Image getPlainClassImage(Class uml2) {
		return UML2ImageProvider.getClassImage(uml2);
	}

	public static Image getInterfaceImage(Interface uml2) {
		return UML2ImageProvider.getInterfaceImage(uml2);
	}
	public static Image getPlainInterfaceImage(Interface uml2) {
		return UML2ImageProvider.getPlainInterfaceImage(uml2);
	}

	public static Image getOperationImage(Operation uml2) {
		return UML2ImageProvider.getOperationImage(uml2);
	}



}
