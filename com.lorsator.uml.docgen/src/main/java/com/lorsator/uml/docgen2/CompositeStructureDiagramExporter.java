/*
 * Plugs composite structure diagrams into DiagramHtmlExporter, which calls writeContent while it
 * builds the diagram element. Here that step emits one empty compositestructurediagram element.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class CompositeStructureDiagramExporter extends DiagramHtmlExporter {

	public CompositeStructureDiagramExporter(IFile diagram, boolean includeImage, String diagramName,List resource,TypeCollector typeCollector) {
		super(diagram, includeImage, diagramName,resource,typeCollector);
	}
	
	public String getDiagramTag(){
		return "compositestructurediagram";
	}
	
	@Override
	public void writeContent(DiagramEditModel diagramModel, XmlBuilder xmlBuilder) {
		// The element is opened and closed with nothing in between, so the output holds only an
		// empty element with this tag.
		xmlBuilder.open(getDiagramTag());
		CompositeStructureDiagramEditModel composite = (CompositeStructureDiagramEditModel)diagramModel;  	  	
		xmlBuilder.close();
	}


}
