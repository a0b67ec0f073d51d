/*
 * Links a sequence-diagram edit model to a UML element, which may be a name, a Collaboration or an
 * Operation, through the inherited DiagramLinkedElement constructors. It also gives a static entry
 * point that turns a Java method into a sequence diagram. That entry point generates the diagram
 * file while a progress dialog is shown. It then checks the project's model manager for jar
 * dependencies found during generation, and either reports them or opens the new file in an
 * editor.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.DiagramLinkedElement;
import com.lorsator.uml.diagram.EditModelCommand;
import com.lorsator.uml.diagram.SequenceDiagramPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Operation;

public class UML2DelegateSequenceDiagram extends DiagramLinkedElement implements EditModelCommand, SequenceDiagramPart {
	public UML2DelegateSequenceDiagram(SequenceDiagramEditModel diagram, String name, IProject project, IDomainFactory factory) {
		super(diagram, name, project, factory);
	}

	public UML2DelegateSequenceDiagram(SequenceDiagramEditModel diagram, Collaboration element, IProject project, IDomainFactory factory) {
		super(diagram, element, project, factory);
	}

	public UML2DelegateSequenceDiagram(SequenceDiagramEditModel diagram, Operation operation, IProject project, IDomainFactory factory) {
		super(diagram, operation, project, factory);
	}

	/**
	 * Generation and the dependency check both go through the method's own project, so the model
	 * manager queried below is the one the factory filled in. Returns the opened editor, or null
	 * when jar dependencies block the reverse.
	 */
	public static IDiagramEditor openSequenceDiagram(IMethod m, SequenceDiagramOptions options) {
		final UML2EditModelFactory factory = ((UML2EditModelFactory) DomainFactoryRegister.get("uml2-1.0", "b").getEditModelFactory());

		ProgressMonitorDialog progressDD = new ProgressMonitorDialog(UMLPlugin.getShell());
		progressDD.getShell();

		IFile file = null;
		try {
			// The dialog must be open before getProgressMonitor is used, so that the monitor is
			// tied to its visible bar.
			progressDD.open();
			IProgressMonitor monitor = progressDD.getProgressMonitor();
			// Declares three units of work; the factory reports progress against them through the
			// monitor it is given.
			monitor.beginTask(UMLResources.getString(634, m.getElementName()), 3);
			file = factory.createSequenceDiagramFile(m, monitor, null, options);
			file.getFullPath().lastSegment();
		} catch (Exception e) {
			// A generation failure is shown to the user rather than thrown; the finally block
			// still closes the progress dialog.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error Generate Sequence Diagram", e.getMessage());
		} finally {
			progressDD.close();
		}

		// Checked after generation, because the dependency flag and list are filled in while the
		// method is reversed.
		if (UMLModelCore.getModelManager(m.getJavaProject().getProject()).isJarDependant()) {
			String message = "This jar is related to :";
			for (String jarDepency : UMLModelCore.getModelManager(m.getJavaProject().getProject()).getJarDependencies()) {
				message += "\n- " + jarDepency;
			}
			message += "\nReverse is impossible if the jar is not imported into your project.";
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error Generate Sequence Diagram", message);
			// Clears the flag and the list so that the next generation in this project starts
			// without stale dependencies.
			UMLModelCore.getModelManager(m.getJavaProject().getProject()).disableJarDependant();
			UMLModelCore.getModelManager(m.getJavaProject().getProject()).getJarDependencies().clear();
			return null;
		} else {
			return EditorUtil.openEditor(file);
		}
	}
}
