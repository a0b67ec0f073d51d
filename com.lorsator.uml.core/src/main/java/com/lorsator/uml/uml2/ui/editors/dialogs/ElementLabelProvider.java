package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.UseCase;

/**
 * This table label provider displays selection column images.
 */
public class ElementLabelProvider implements ITableLabelProvider {
	
	/**
	 * Returns the selection image for use cases in the second column.
	 * 
	 * @param element
	 * @param columnIndex
	 * @return <code>Image</code>
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Case 0 falls through to the default, so only column 1 can show an image, and only for a
		// UseCase.
		switch (columnIndex) {			
			case 0:
				// no image for the first column
			default:
				return null;				
			case 1:  
				// image for the second column
				if (element instanceof UseCase) {
					return SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon);
				} else {
					return null;
				}
		}
	}
	
	/**
	 * Returns the name of the use case, or an empty string.
	 * 
	 * @param element element
	 * @param columnIndex column index 
	 * @return the name text
	 */
	public String getColumnText(Object element, int columnIndex) {
		// The same name is shown in every column. Every row must be a UseCase, or the cast throws
		// ClassCastException. A null name is shown as empty text.
		String text = ((UseCase)element).getName();
		if (text == null) {
			text = "";
		}
		return text;
	}
	
	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}
	
	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change ever forces a label refresh.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
