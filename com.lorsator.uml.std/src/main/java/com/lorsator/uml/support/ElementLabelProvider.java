/*
 * Supplies element labels: a ModelElementWrapper is labelled with its getName() value, and every
 * other element gets the DefaultLabelProvider text.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.project.ui.util.DefaultLabelProvider;

public class ElementLabelProvider extends DefaultLabelProvider {

	public static ElementLabelProvider instance = new ElementLabelProvider();
	
	@Override
	public String getText(Object element) {
		if (element instanceof ModelElementWrapper) {
			return ((ModelElementWrapper)element).getName();
		}
		else {
			return super.getText(element);
		}
	}
}
