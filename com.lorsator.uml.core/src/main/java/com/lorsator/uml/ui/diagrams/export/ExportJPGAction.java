/*
 * Provides a shared JPEG exporter instance that always reports itself available.
 */
package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.swt.SWT;

/**
 * Exports an diagram to jpeg 
 */
public class ExportJPGAction extends ExportImageAction {
	
	public ExportJPGAction() {
		super(UMLResources.getString(446), ".jpg", SWT.IMAGE_JPEG); //$NON-NLS-1$
	}
	
	/**
	 * The instance DiagramImageExporter lists.
	 */
	public static ExportJPGAction instance = new ExportJPGAction();
	
	@Override
	public boolean isAvailable() {
		return true;
	}

}
