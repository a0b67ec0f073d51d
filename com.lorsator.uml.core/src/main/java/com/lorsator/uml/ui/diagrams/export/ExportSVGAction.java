package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.swt.SWT;

/**
 * Exports an diagram as scalable vector graphics
 */
public class ExportSVGAction extends ExportImageAction {

	public ExportSVGAction() {
		super(UMLResources.getString(443), ".svg", SWT.IMAGE_BMP); //$NON-NLS-1$
	}
	
	/**
	 * Shared instance. This exporter is not listed in DiagramImageExporter.exporters.
	 */
	public static ExportSVGAction instance = new ExportSVGAction();
	
	@Override
	public boolean isAvailable() {
		return true;
	}
}
