/*
 * Chooses the text color for a diagram member. It extends the shared color provider and handles
 * instance attributes that are shown and whose field the Java code manager reports as managed. For
 * these it picks a color from the configured color style by the modifiers that PropertyHelper
 * returns. Every other case falls back to the superclass color.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.domain.AbstractColorProvider;
import com.lorsator.uml.diagram.ClassifierPreferenceResolver;
import com.lorsator.uml.diagram.ColorStyle;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.PropertyHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.swt.graphics.Color;

public class UML2ColorProvider extends AbstractColorProvider {

	public UML2ColorProvider() {
		super();
	}

	/**
	 * Colors non-static attributes shown as properties by the visibility
	 * of their property accessors.
	 */
    @Override
    public Color getVisilityColor(MemberEditModel mem) {

    	// Fetched before any check, so it is read even when the method falls back to the
    	// superclass.
    	ColorStyle colorConfiguration = getColorConfiguration();
    	
        // With text colors turned off, no case below applies and the superclass decides.
        if (CorePreferencesAccessor.useTextColors() == false) {
            return super.getVisilityColor(mem);
        }

        if (!(mem instanceof AttributeEditModel)) {
            return super.getVisilityColor(mem);
        }
        AttributeEditModel attrib = (AttributeEditModel) mem;
        int memVis = attrib.getVisibility();
        // The attribute's model element must be a JDT field, or this cast throws
        // ClassCastException.
        IField field = (IField)attrib.getModelElement();

        UMLClassDiagramClassifierPreference prefs = ClassifierPreferenceResolver.forAttribute(attrib);

        // Static attributes, hidden attributes and fields the code manager does not manage keep
        // the superclass color; memVis is tested as JDT flag bits.
        if (prefs.isShowAttributes() == false || Flags.isStatic(memVis)
            || PointsFactory.getJavaCodeManager().isManagedField(field) == false)
        {
            return super.getVisilityColor(mem);
        }

        // Modifiers are taken from PropertyHelper rather than reusing memVis, and they alone
        // select the color: public gives the success color, protected the accent color, private
        // the highlight color.
        int visibility = PropertyHelper.getAttributeModifiers(attrib);
        if (Flags.isPublic(visibility)) {
            return colorConfiguration.getSuccessColor();
        } else if (Flags.isProtected(visibility)) {
            return colorConfiguration.getAccentColor();
        } else if (Flags.isPrivate(visibility)) {
            return colorConfiguration.getHighlightColor();
        } else {
            return super.getVisilityColor(mem);
        }
    }
}
