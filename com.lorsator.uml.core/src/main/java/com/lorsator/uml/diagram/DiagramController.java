/*
 * Reacts to edits of a diagram and carries out commands for it on the diagram's edit model. When
 * the package name property changes, it rebuilds the UML model for the diagram's project behind a
 * progress dialog. It adds a print action and an export submenu to the context menu. On open, it
 * shows the diagram properties dialog and runs that dialog's command. It can also add a new UML
 * class, or the classifier found for a Java type, to the diagram as a child edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.controllers.AbstractModuleController;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.editors.dialogs.DiagramPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.uml2.model.UMLModelHelper;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class DiagramController extends AbstractModuleController implements IDiagramController 
{
	@Override
	public void setModel(Object event)
	{
		// Any other event, or any property other than the package name, is ignored.
		if (!(event instanceof PropertyChangeEvent)) return;
		PropertyChangeEvent event2 = (PropertyChangeEvent) event;

		String propertyName = event2.getPropertyName();
		if (!"Model.package.name".equals(propertyName)) return;

		DiagramEditModel diagram = (DiagramEditModel) getEditModel();

		// rebuild the model after the package name changed
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		// Opening the dialog first lets rebuildModel report progress through its monitor. Runtime
		// exceptions are rethrown unchanged and CoreException is only logged. In both cases the
		// finally block closes the dialog, so it never stays open after a failed rebuild.
		try
		{
			progressDialog.open();
			IProgressMonitor monitor = progressDialog.getProgressMonitor();
            UMLModelCore.rebuildModel(diagram.getProject(), monitor);
		} catch (RuntimeException e) {
			throw e;
		} catch (CoreException e) {
			LogManager.error(e);
		} finally {
			progressDialog.close();
		}
	}

	public void openDiagram() {}

	@Override
	public void buildContextMenu(IMenuManager manager)
	{
		super.buildContextMenu(manager);

        // Both items go directly after the "group-file" marker. The print action, inserted second,
        // therefore ends up above the export submenu.
        manager.insertAfter("group-file", addExportMenu(manager));
        manager.insertAfter("group-file", createPrintAction());
    }

	public void closeDiagram() {}

	@Override
	public boolean canOpenGroup()
	{
		return true;
	}

	@Override
	public void performOpen()
	{
		DiagramEditModel diagram = (DiagramEditModel) getEditModel();
		Shell shell = UMLPlugin.getShell();
		DiagramPropertiesDialog dlg = new DiagramPropertiesDialog(shell, diagram, getViewer());
		// The command runs only when the dialog returns 0, the JFace OK code. A cancelled dialog
		// changes nothing.
		if (dlg.open() == 0)
		{
			executeCommand(dlg.getCommand());
		}
	}

	public void addClass()
	{
		DiagramEditModel diagram = (DiagramEditModel) getEditPart().getModel();

		// The represented element must be a UML Package, or the cast fails.
		org.eclipse.uml2.uml.Package model = (org.eclipse.uml2.uml.Package) diagram.getRepresentedElement();

		IModelViewFactory factory = diagram.getDomainFactory().getModelViewFactory();
		// The name comes from the "Class" base, made unique among the namespace's members. The
		// false argument creates a non-abstract class.
		Classifier type = model.createOwnedClass(UMLModelHelper.getNextElementName((Namespace) diagram.getRepresentedElement(), "Class", UMLPackage.eINSTANCE.getClass_()), false);

		type.createEAnnotation("UML");
		GraphicalEditModel childData = factory.createEditModel(diagram.getProject(), type, diagram);
		// Removes any children the factory built, so the new class starts empty. It is then placed
		// at (10, 10) and unlocked before being added to the diagram.
		childData.getChildren().clear();
		childData.moveTo(10, 10);
        childData.setLocked(false);

        diagram.addChild(childData);
	}

	public void addClassFromJavaType(IType childType)
	{
		DiagramEditModel diagram = (DiagramEditModel) getEditPart().getModel();

		IModelViewFactory factory = diagram.getDomainFactory().getModelViewFactory();
        // The Java type is resolved to the classifier already held in the project's UML model; no
        // new class is created here.
        Classifier type = UMLModelCore.findClassifierByType(diagram.getProject(), childType);
		diagram.addChild(factory.createEditModel(diagram.getProject(), type, diagram));
	}
}
