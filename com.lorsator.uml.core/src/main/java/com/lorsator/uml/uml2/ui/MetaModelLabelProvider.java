/*
 * Labels UML properties in a class diagram from the project's Java code; any other element goes to
 * the superclass provider. getImage finds the Java type behind the property's owning classifier.
 * When attributes are shown for a non-static property and the code manager rejects its Java name,
 * it picks an icon from the effective Java modifiers; otherwise it falls back to the JDT-style
 * field image from UML2ImageProvider. getText shows either the Java name or a property
 * description, and prefixes a visibility symbol outside Eclipse style.
 */
package com.lorsator.uml.uml2.ui;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.domain.UML2MetaModelLabelProvider;
import com.lorsator.uml.uml2.model.PropertyHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class MetaModelLabelProvider extends UML2MetaModelLabelProvider
{
	private IProject project;
	private UMLClassDiagramClassifierPreference preference;

	public MetaModelLabelProvider(UMLClassDiagramClassifierPreference preference, IProject project)
	{
		super();
		this.preference = preference;
		this.project = project;
	}

	public Image getImage(Object element) {
		// Outside Eclipse style no element gets an image, whether it is a property or not.
		if (!UMLPreferences.isEclipseStyle())
			return null;
		
		if (element instanceof Property)
		{
			Property property = (Property)element;
			// Assumes the property's namespace is a Classifier; any other kind of owner makes this
			// cast throw.
			Classifier parent = (Classifier)property.getNamespace();
			IType javaChild = UMLModelHelper.findJavaType(project, (Type) parent);
			if (javaChild != null && javaChild.exists())
			{
				String attributeName = PropertyHelper.getPropertyJavaName(project, property);
				int flags = PropertyHelper.getEffectiveModifiers(project, property);

				if (preference.isShowAttributes() && !Flags.isStatic(flags))
				{
					IStatus status = PointsFactory.getJavaCodeManager().validateParameterNames(javaChild, attributeName, new String[0]);
					if (!status.isOK())
					{
						// Modifiers are tested as public, then protected, then private, and a
						// property with none of them gets the default icon.
						if (Flags.isPublic(flags))
						{
							return SystemResourcesManager.getImage(SystemResourcesManager.propertyPublicIcon);
						}
						
						if (Flags.isProtected(flags))
						{
							return SystemResourcesManager.getImage(SystemResourcesManager.propertyProtectedIcon);
						}

						if (Flags.isPrivate(flags))
						{
							return SystemResourcesManager.getImage(SystemResourcesManager.propertyPrivateIcon);
						}
						
						return SystemResourcesManager.getImage(SystemResourcesManager.propertyDefaultIcon);
					}
				}
			}
			
			// Reached when no existing Java type is found, attributes are hidden, the property is
			// static, or validation returned an OK status.
			return UML2ImageProvider.getFieldImage(property);
		}

		return super.getImage(element);
	}

	public String getText(Object element) {
		if (element instanceof Property)
		{
			Property property = (Property)element;

			String text;
			if (preference.isShowAttributes())
				text = PropertyHelper.getPropertyJavaName(project, (Property) element);
			else
				text = UMLModelHelper.describeProperty(property, project);
				
			if (UMLPreferences.isEclipseStyle())
				return text;
			
			// The visibility symbol is prepended to the text with no separator between them.
			return new StringBuilder(String.valueOf(UMLModelHelper.getVisibilitySymbol(property))).append(text).toString();
		}

		return super.getText(element);
	}
}
