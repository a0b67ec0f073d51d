/*
 * Gathers the shared WMF, PNG and JPG export action instances into one public static array.
 */
package com.lorsator.uml.ui.diagrams.export;

/**
 * Exports diagrams as images  
 */
public class DiagramImageExporter {
	
	public static ExportImageAction[] exporters = new ExportImageAction[] {
		 ExportWMFAction.instance
		, ExportPNGAction.instance
		, ExportJPGAction.instance
	};
}
