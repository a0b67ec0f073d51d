/*
 * Provides a shared PNG exporter instance that always reports itself available.
 */
package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.swt.SWT;

/**
 * Exports an diagram as a png
 */
public class ExportPNGAction extends ExportImageAction {

	public ExportPNGAction() {
		super(UMLResources.getString(444), ".png", SWT.IMAGE_PNG); //$NON-NLS-1$
	}
	
	/**
	 * The instance DiagramImageExporter lists.
	 */
	public static ExportPNGAction instance = new ExportPNGAction();
	
	@Override
	public boolean isAvailable() {
		return true;
	}
}
