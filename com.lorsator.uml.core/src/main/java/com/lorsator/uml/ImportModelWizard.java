/*
 * Import wizard that loads a model file into a workspace Java project through the first checked
 * importer tool. Its single options page needs a project; without one an error dialog is shown and
 * no page is added. On finish the file at the chosen path is loaded as an EMF resource in the
 * shared resource set. It is then passed to the importer, along with the Java project and a
 * project scope resolver, inside a cancelable progress operation.
 */
package com.lorsator.uml;

import com.lorsator.uml.exchange.importUML2.ProjectScopeResolver;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.ui.wizards.WizardImportModelOptionsPage;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IImporter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportModelWizard extends Wizard implements IImportWizard {

	private IStructuredSelection selection;
	private WizardImportModelOptionsPage importerPage;

	public ImportModelWizard() {
		super();
	}

	@Override
	public void addPages() {
		super.addPages();

		importerPage = new WizardImportModelOptionsPage("Options", selection);
		// The page is created in either case, so importerPage is non-null after this method even
		// when the page was not added.
		if(importerPage.project != null) {
			addPage(importerPage);
		} else {
			MessageDialog.openError(
				UMLPlugin.getShell(), 
				UMLResources.getMessage(421),
				UMLResources.getMessage(161)
			);
		}
	}
	
	@Override
	public boolean canFinish() {
		// Before addPages has run there is no page, so finishing is refused.
		if (importerPage == null) {
			return false;
		} else {
			return super.canFinish();
		}
	}

	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = PlatformHelper.getSelectedElements();
	}

	public boolean performCancel() {
		return true;
	}

	public boolean performFinish() {
		try {
			getContainer().run(false, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					IExchangeTool[] tools = importerPage.getCheckedTools();
					if (tools.length == 0) {
						return;
					}
				
					// Only the first checked tool is used, and it must be an IImporter.
					IImporter importer = (IImporter)tools[0];
					IProject jproject = importerPage.project;
					ProjectScopeResolver scopeResolver = new ProjectScopeResolver(jproject);

					// The chosen path is turned into a file-system URI rather than a workspace
					// path.
					Resource resource = UMLModelHelper.getResource(UMLModelCore.getResourceSet(), URI.createFileURI(importerPage.getPath()), true);

					importer.execute(JavaCore.create(jproject), resource, scopeResolver, monitor);
				}
			});
		} catch (InvocationTargetException exception ) {
			// An importer failure is reported and keeps the wizard open, while an interruption
			// closes it as finished.
			ExceptionHandler.handle(exception);
			return false;
		} catch (InterruptedException exception ) {
			return true;
		}
		return true;
	}
	
}
