/*
 * Writes a robustness diagram as a single empty element: writeContent opens the tag named by
 * getDiagramTag and closes it at once, and XmlBuilder writes a childless node as
 * <robustnessdiagram/>.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class RobustnessDiagramXmlWriter extends DiagramHtmlExporter {	
	
	public RobustnessDiagramXmlWriter(IFile fileName,
									  boolean isImageMapEnabled,
									  String exportFolderPath,
									  List url,
									  TypeCollector classifierFilter) {
		super(fileName, isImageMapEnabled, exportFolderPath, url, classifierFilter); 
	}	
	
	/**
	 * Returns the root element tag for this diagram kind.
	 */
	public String getDiagramTag() {
		return "robustnessdiagram";
	}

	@Override
	public void writeContent(DiagramEditModel diag, XmlBuilder builder) {
		builder.open(getDiagramTag());
		// The cast throws ClassCastException for any other diagram model.
		RobustnessDiagramEditModel robustnessDiagramEditModel = (RobustnessDiagramEditModel)diag;

		// Restores the cursor to the node the caller had open.
		builder.close();	
	}

}
