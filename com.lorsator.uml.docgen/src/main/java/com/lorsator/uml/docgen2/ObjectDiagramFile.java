/*
 * Exports an object diagram by writing only an empty objectdiagram element; everything else comes
 * from DiagramHtmlExporter through the constructor arguments passed up unchanged.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class ObjectDiagramFile extends DiagramHtmlExporter {

	public ObjectDiagramFile(IFile file, boolean isImageMap, String outputDirectory, List diagrams,
			TypeCollector typeCollector) {
		super(file, isImageMap, outputDirectory, diagrams, typeCollector);
	}

	public String getDiagramTag() {
		return "objectdiagram";
	}

	@Override
	public void writeContent(DiagramEditModel model, XmlBuilder xml) {
		String diagramXmlTag = getDiagramTag();

		xml.open(diagramXmlTag);
		// The cast throws ClassCastException if the model passed in is not an
		// ObjectDiagramEditModel.
		ObjectDiagramEditModel classDiagramModel = (ObjectDiagramEditModel) model;

		xml.close();
	}

}
