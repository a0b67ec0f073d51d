/*
 * Builds a UML model file for a Java project and shows it in the model explorer. selectionChanged
 * records the project from the first selected element, which is either a Java project or a package
 * fragment root of one. run opens the explorer view, picks it out of the active page's views and
 * checks that UMLModelCore can supply a model manager for the project. If it can, a progress
 * dialog runs on a worker thread and collects all compilation units from the project's source
 * roots. The worker then exports the units through ModelExporter into a ".UMLModel" file in the
 * project folder, points the view at that file and posts loadModel back to the UI thread.
 */
package com.lorsator.uml.ui.views.actions;

import com.lorsator.uml.ModelExporter;
import com.lorsator.uml.exchange.impl.ExportFeature;
import com.lorsator.uml.ui.views.ModelExplorer;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class ShowModel implements IObjectActionDelegate {

	private IStructuredSelection selection;
	private IJavaProject project;
	private boolean modelReady=false;
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// A raw list of ICompilationUnit objects; it is final so the anonymous worker can fill it.
		final ArrayList list = new ArrayList();
		// The Display is captured on the UI thread so the worker can later post loadModel through
		// asyncExec.
		final Display display = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay();
		// Opening the view first lets the loop below find a ModelExplorer among the page's views.
		// If several are open, the last one in the array is used.
		ModelExplorer.openView();
		
		ModelExplorer explorer=null;

		try{
	        IViewPart[] total=  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViews();
	        for(int i=0;i<total.length;i++){
	        	if (total[i] instanceof ModelExplorer) {
	        		explorer = (ModelExplorer) total[i];
	        	}
	        }
		}catch(Exception e){
			e.printStackTrace();
		}

		// A final copy of the view, needed because the anonymous runnables capture it.
		final ModelExplorer view =  explorer;

		
		explorer.createViewer();
		
		Shell myShell =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(myShell);
		try {
			// The returned manager is not kept; the call only acts as a check. If it throws,
			// modelReady stays false and no export runs.
			UMLModelCore.getModelManager(this.project.getProject());
			modelReady = true;
		}
		catch(Exception e){
		}
		if (modelReady) {
			try {
			// The first true forks the runnable onto a non-UI thread and the second makes it
			// cancelable; the dialog blocks until the runnable ends.
			progressDialog.run(true , true,
				 new IRunnableWithProgress() {
					public void run(IProgressMonitor progressMonitor)
							throws InvocationTargetException,
							InterruptedException {
							// There are two work units: one for collecting the compilation units
							// and one for export and display.
							progressMonitor.beginTask(
							"Model Explorer",
							2);
							progressMonitor.subTask("Collect Information");
							
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							
							try{
								IPackageFragmentRoot[] packageFragmentRoots = projectOf(ShowModel.this).getPackageFragmentRoots();
								IPackageFragment[] packageFragments = projectOf(ShowModel.this).getPackageFragments();  
								for (int i = 0; i < packageFragmentRoots.length; i++) {
									IPackageFragmentRoot packageFragmentRoot = packageFragmentRoots[i];
									// Only source roots are scanned; binary roots such as jars are
									// skipped.
									if(packageFragmentRoot.getKind() ==IPackageFragmentRoot.K_SOURCE){
										IJavaElement[] elements = packageFragmentRoot.getChildren();
										for (int j = 0; j < elements.length; j++) {
											IJavaElement element = elements[j];
											// Children that are not package fragments are ignored.
											if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
												IPackageFragment pack = (IPackageFragment) element;
												for (int k= 0; k < pack.getCompilationUnits().length; k++) {
													list.add(pack.getCompilationUnits()[k]);
												}
											}
										}
									}
								}	
							}
							catch(JavaModelException jme){
								
							}
							// This line is reached even when a JavaModelException cut collection
							// short, and the export then uses whatever units were gathered.
							progressMonitor.worked(1);
							progressMonitor.subTask("Show Model");	
							ModelExporter shellExportGUI = new ModelExporter();
							// The project name goes into the exporter settings as the PROJECT
							// option.
							shellExportGUI.getSetting().setOptionValue(ExportFeature.PROJECT,projectOf(ShowModel.this).getProject().getName());
							ICompilationUnit[] units = new ICompilationUnit[list.size()];
							list.toArray(units);
							// For a project located at /ws/p on a system where File.separator is
							// "/", the result is /ws/p/.UMLModel.
							String tagFile = projectOf(ShowModel.this).getProject().getLocation().append(File.separator + ".UMLModel").toString();
							// The export writes the file before the view is given its URI, so
							// loadModel reads the finished file.
							shellExportGUI.export(units, tagFile, null);
							
							view.setModelUri(URI.createFileURI(tagFile));
							view.setJavaProject(projectOf(ShowModel.this));
							// Loading touches widgets, so it is queued on the UI thread instead of
							// running on this worker thread.
							display.asyncExec(
								new Runnable() {
									public void run(){
										view.loadModel();
									}
								});
							progressMonitor.worked(1);
							progressMonitor.done();
						
					}
			});
			} catch (InvocationTargetException ivte) {
					ivte.printStackTrace();
			} catch (InterruptedException intex) {
				intex.printStackTrace();
			}
		}
	}
	

/**
 * @see IActionDelegate#selectionChanged(IAction, ISelection)
 */
public void selectionChanged(IAction action, ISelection sel) {
	if (sel instanceof IStructuredSelection) {
		this.selection = (IStructuredSelection) sel;
		if (selection.getFirstElement() instanceof IJavaProject) {
			this.project =  (IJavaProject) selection.getFirstElement();
		}
		else {
			// A first element that is not a project is cast to IPackageFragmentRoot. An empty
			// selection keeps the previously recorded project.
			if (!this.selection.isEmpty())
				this.project = ((IPackageFragmentRoot)selection.getFirstElement()).getJavaProject();
		}
	}
}
/**
 * This static accessor lets the anonymous worker read the private project field through
 * ShowModel.this.
 */
public static IJavaProject projectOf(ShowModel project) {
	return project.project;
}	

	/**
	 * @param project The project to set.
	 */
	public void setProject(IJavaProject project) {
		this.project = project;
	}
}
