/*
 * Opens collaboration diagrams for Java methods and maps a diagram's UML element back to its Java
 * member. The static openEditor builds a diagram file from the method while a modal progress
 * dialog is shown, then opens that file in an editor. Instances keep their state in
 * DiagramLinkedElement and only resolve the model object.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;

public class DiagramOpener extends DiagramLinkedElement implements
        DiagramDelegate {

    /**
     * Builds an opener from a diagram name; all state is kept by the superclass.
     */
    public DiagramOpener(CollaborationDiagramEditModel model,
            String name, IProject project, IDomainFactory factory) {
        super(model, name, project, factory);
    }

    /**
     * Builds an opener around an existing UML operation, which the superclass keeps as the linked
     * element.
     */
    public DiagramOpener(CollaborationDiagramEditModel model,
            Operation operation, IProject project, IDomainFactory factory) {
        super(model, operation, project, factory);
    }

    /**
     * Open the diagram editor based on an input java method/behaviour
     * 
     * @param method the Java method to show in the diagram
     * @return the iDiagramEditor when found
     */
    public static IDiagramEditor openEditor(IMethod method,
            CollaborationDiagramOptions options) {
        // The domain factory is looked up by fixed keys. Its edit model factory is cast to the
        // UML2 variant, so a factory of another kind fails here with a ClassCastException before
        // any dialog appears.
        IDomainFactory factory = DomainFactoryRegister.get(
                "uml2-1.0", "e");
        UML2EditModelFactory editModelFactory = (UML2EditModelFactory) factory
                .getEditModelFactory();
        ProgressMonitorDialog pmdialog = new ProgressMonitorDialog(UMLPlugin
                .getShell());
        IFile diagramFile = null;
        try {
            // The dialog is opened before its monitor is used so that progress is visible during
            // creation. The task is declared with three units of work.
            pmdialog.open();
            IProgressMonitor monitor = pmdialog.getProgressMonitor();
            monitor.beginTask(UMLResources.getFormattedString(634, method
                    .getElementName()), 3);
            // Any exception from creation is reported to the user and no editor is opened.
            diagramFile = editModelFactory.createCollaborationDiagramFile(
                    method, monitor, null, options);
        } catch (Exception ex) {
            MessageDialog.openError(UMLPlugin.getShell(), "Error", ex.toString());
            return null;
        } finally {
            // Runs on every path, including the early return after an error, so the progress
            // dialog is always closed.
            pmdialog.close();

        }
        // Reached only when creation succeeded; the editor is opened on the new file.
        return EditorUtil.openEditor(diagramFile);
    }

    /**
     * Find the Java member for this diagram.
     */
    @Override
    public Object getModelObject() {
        // With no linked element there is nothing to resolve. Otherwise the element must be a
        // NamedElement, and the project and that element are used to find the matching Java
        // member.
        if (element == null) {
            return null;
        }
        return UMLModelHelper.findJavaMember( getProject(), (NamedElement) element);
    }

}
