package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Classe se chargeant de l'export du diagramme de classe en fichier XML<br>
 * 
 */
public class ClassDiagramExport extends DiagramHtmlExporter {

    /**
     * Constructeur avec paramètres
     * 
     * @param exportedDiagram
     * @param bImageMapEnabled
     * @param strOutputDir
     * @param listSelectedClasses
     * @param codeArchitecture
     */
    public ClassDiagramExport(IFile exportedDiagram, boolean bImageMapEnabled,  String strOutputDir, List listSelectedClasses, TypeCollector codeArchitecture) {
        super(exportedDiagram, bImageMapEnabled, strOutputDir, listSelectedClasses, codeArchitecture);
    
    }

    
	/**
	 * @return the name of the element written for this diagram
	 */
	public String getRootElementName() {
		return "classdiagram";
	}

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void writeContent(DiagramEditModel diagram, XmlBuilder builder) {

        builder.open(getRootElementName());
		
		// The cast requires a class diagram; any other edit model throws ClassCastException.
		ClassDiagramEditModel classDiagram = ((ClassDiagramEditModel) diagram);

        // Matches the open above, so the root element is always closed.
        builder.close();
    }
}
