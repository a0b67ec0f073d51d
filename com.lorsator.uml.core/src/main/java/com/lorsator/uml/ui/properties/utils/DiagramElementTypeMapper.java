/*
 * Gives the tabbed properties framework the class by which to group a selected object: an edit
 * part maps to the class of its model, any other object to its own class.
 */
package com.lorsator.uml.ui.properties.utils;

import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

public class DiagramElementTypeMapper implements ITypeMapper {

	public Class mapType(Object element) {
		Class clazz = element.getClass(); // No alternate class to return
		if (element instanceof EditPart)
			clazz = ((EditPart) element).getModel().getClass();
		return clazz;
	}
}
