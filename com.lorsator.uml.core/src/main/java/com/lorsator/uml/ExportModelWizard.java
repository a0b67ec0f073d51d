/*
 * Export wizard that sends the Java compilation units checked on its first page through every
 * exporter tool checked on its second. Finish first confirms any overwrite of the target path. It
 * then runs the exporters in the wizard container with a cancelable progress monitor, counting one
 * unit of work per tool.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.FileUtilities;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.ui.wizards.WizardExportJavaElementsPage;
import com.lorsator.uml.ui.wizards.WizardExportModelOptionsPage;
import com.lorsator.uml.util.PlatformHelper;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IExporter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class ExportModelWizard extends Wizard implements IExportWizard {

	private IStructuredSelection selection;
	private WizardExportJavaElementsPage resourcePage;
	private WizardExportModelOptionsPage exporterPage;

	public ExportModelWizard() {
		super();
		// Needed so that getContainer().run in performFinish can show progress inside the wizard
		// dialog.
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();

		resourcePage = new WizardExportJavaElementsPage("Resources", selection);
		addPage(resourcePage);
				
		exporterPage = new WizardExportModelOptionsPage("Options", selection);
		addPage(exporterPage);
	}
	

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The selection argument is ignored; the current selection comes from PlatformHelper
		// instead.
		this.selection = PlatformHelper.getSelectedElements();
	}

	public boolean performCancel() {
		return true;
	}

	public boolean performFinish() {
		try {
			// confirm any overwrite
			if (FileUtilities.confirmOverwrite(exporterPage.getPath()) == false) {
				// Declining the overwrite returns false, which keeps the wizard open.
				return false;
			}
			// fork false runs the operation in the UI thread, and cancelable true lets the user
			// cancel it.
			getContainer().run(false, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					IExchangeTool[] tools = exporterPage.getCheckedTools();
					if (tools.length == 0) {
						return;
					}
				
					List checkedListItems =
						resourcePage.getTreeGroup().getAllCheckedListItems();
					if (checkedListItems.size() == 0) {
						return;
					}

					// toArray into an ICompilationUnit array requires every checked item to be a
					// compilation unit; each exporter then receives the same units and path.
					ICompilationUnit[] units = new ICompilationUnit[checkedListItems.size()];
					checkedListItems.toArray(units);
					
					monitor.beginTask("Export Model", tools.length);
					for (int i = 0; i < tools.length; i++) {
						IExporter exporter = (IExporter)tools[i];
						exporter.export(units, exporterPage.getPath(), monitor);
						monitor.worked(1);
					}
				}
			});
		} catch (InvocationTargetException exception) {
			// A failure inside an exporter is reported through ExceptionHandler and keeps the
			// wizard open, while an interruption closes it as finished.
			ExceptionHandler.handle(exception);
			return false;
		} catch (InterruptedException exception) {
			return true;
		}
		return true;
	}
	
}
