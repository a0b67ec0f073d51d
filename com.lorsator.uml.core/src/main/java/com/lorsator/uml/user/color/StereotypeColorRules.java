package com.lorsator.uml.user.color;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Stereotype;

/**
 * 
 * <b><em>Purpose: </em></b>
 * <p>
 * Gets a shared colour for a classifier from its stereotype of the
 * 'Archetype' profile.
 */
public class StereotypeColorRules implements StereotypeConstants, ColorConstants {

	/**
	 * 
	 * <b><em>Purpose: </em></b>
	 * <p>
	 * Gets a shared colour that categorizes a model element. Works only if the 'Archetype'
	 * profile is used.
	 */
	@SuppressWarnings("unchecked")
	public static Color getArchetypeColor(GraphicalEditModel model) {

		Object element;
		// Only classifier edit models whose element is a UML Classifier can have an Archetype
		// colour. Anything else gives null.
		if (model instanceof ClassifierEditModel) {
			element = ((ClassifierEditModel) model).getModelElement();
		}
		else {
			return null;
		}

		if (element instanceof Classifier == false) {
			return null;
		}
		Classifier noteableElement = (Classifier) element;
		
		// A HashSet has no fixed order, so when several Archetype stereotypes are applied, which
		// one decides the colour is not fixed.
		Set<Stereotype> stereotypes = new HashSet<Stereotype>(noteableElement.getAppliedStereotypes());
			
		if (stereotypes != null) {
			
			Iterator<Stereotype> iter = stereotypes.iterator();
			while (iter.hasNext()) {
				
				Stereotype stereotype = iter.next();
				
				// The first Archetype stereotype found ends the search, even if its name maps to
				// no colour. The profile name must match exactly, including case.
				if (stereotype.getProfile().getName().equals("Archetype") == true) {
					return getStereotypeColor(stereotype.getName());
				}
			}
		}

		return null;
	}

	/**
	 * 
	 * <b><em>Purpose: </em></b>
	 * <p>
	 * Maps the name of an 'Archetype' stereotype to its colour.
	 */
	private static Color getStereotypeColor(String stereotypeName) {
		// Names must match exactly, including case. An unknown or null name gives null, and
		// getFillColor then falls back to the shared fill colour.
		Color color = null;

		if (stereotypeName != null) {
			if (stereotypeName.equals("role")) {
				color = roleColor;
			}
			else if (stereotypeName.equals("description")) {
				color = descriptionColor;
			}
			else if (stereotypeName.equals("moment") || stereotypeName.equals("interval")) {
				color = intervalColor;
			}
			else if (stereotypeName.equals("party") || stereotypeName.equals("thing")
					|| stereotypeName.equals("place")) {
				color = partyColor;
			}
		}

		return color;
	}

} // end of StereotypeColorRules
