package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.export.ExportPNGAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Classe d'enchaînement du traitement de l'export de diagramme UML de Classe<br>
 * 
 */
public class DiagramExporter {

	/** Element java de base */
	private IJavaElement element;

	/** attribut diagramType */
	private TypeCollector diagramType;
	
	/** files --> fichier de la source UML */
	private ArrayList files = new ArrayList();

	/**
	 * @return the diagramType
	 */
	public TypeCollector getDiagramType() {
		return diagramType;
	}

	/**
	 * @param javaElement
	 * @param diagramType
	 */
	public DiagramExporter(IJavaElement javaElement, TypeCollector diagramType) {
		this.element = javaElement;
		this.diagramType = diagramType;
	}

	/**
	 * @param file
	 */
	public void addFile(IFile file) {
		files.add(file);
	}

	/**
	 * Exportation complète de tous les diagrammes UML de Classe
	 * @param strOutputDir
	 * @param monitor
	 */
	public void exportAll(final String strOutputDir, final IProgressMonitor monitor) {
		exportTo(strOutputDir, null, null, monitor);
	}

	/**
	 * Exports the diagrams of the opened editors of the files, then asks the
	 * generator for the next diagram.
	 * 
	 * @param strOutputDir
	 * @param types
	 * @param generator
	 * @param monitor
	 */
	public void exportTo(final String strOutputDir, final List types, final DiagramDocGenerator generator, final IProgressMonitor monitor) {

		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Without an active page nothing is exported.
		if (page == null) {
			return;
		}

		for (Iterator iterator = files.iterator(); iterator.hasNext();) {
			IFile file = (IFile) iterator.next();

			// Only files already open in an editor are exported; the others are skipped.
			IEditorPart editorPart = page.findEditor(new FileEditorInput(file));

			if (editorPart instanceof DiagramEditor) {
				DiagramEditor editor = (DiagramEditor) editorPart;

				DiagramEditModel diagram = editor.getDiagram();

				final DiagramGraphicalViewer viewer = (DiagramGraphicalViewer) editor.getGraphicalViewer();

				// element must be an IType, or the cast throws ClassCastException. The PNG
				// and the writer's output share this base name in strOutputDir.
				String strBaseName = EditModelNames.typeKey((IType) element) + "_ucd";
				// exportation PNG
				Rectangle printArea = ExportPNGAction.instance.renderToFile(new StringBuilder(String.valueOf(strOutputDir)).append(File.separator).append(strBaseName)
						.append(".png").toString(), viewer);

				// exportation XML
				new DiagramCssWriter(diagram, viewer, strOutputDir, strBaseName, ".", diagramType, printArea).export();

				// The editor is closed without saving once its diagram has been exported.
				page.closeEditor(editorPart, false);
				// The next diagram is generated only when both types and generator are
				// given. exportAll passes neither, so it only exports the open diagrams.
				if ((types != null) && (generator != null)) {
					generator.generateNextDiagram(strOutputDir, types, diagramType, monitor);
				}

			}

		}

	}
}
