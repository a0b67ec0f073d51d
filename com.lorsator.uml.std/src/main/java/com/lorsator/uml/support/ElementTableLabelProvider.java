/*
 * Labels table rows for ExpressionSource items: column 0 shows the name, 1 the text and 2 the
 * qualified name of the binding.
 */
package com.lorsator.uml.support;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ElementTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * @see ITableLabelProvider#getColumnImage
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
	/**
	 * @see ITableLabelProvider#getColumnText
	 */
	public String getColumnText(Object element, int columnIndex) {
	
		if(element instanceof ExpressionSource) {

		ExpressionSource el = (ExpressionSource)element;
		
		if(columnIndex == 0) {
			return el.getName();
		}

		if(columnIndex == 1) {
			return el.getText();
		}

		if(columnIndex == 2) {
			return el.getBinding().getQualifiedName();
		}
		}
					
		// Any other element type or column index gets an empty string rather than null.
		return "";
	}
		
}
