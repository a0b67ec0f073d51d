/*
 * Acts on the Java elements selected in the workbench: selectionChanged copies the structured
 * selection into javaElements, and run does nothing when that array is empty. Otherwise, inside a
 * progress runnable, JavaElementIdCollector gathers per-project element collections, their objects
 * are revealed and selected in the Package Explorer, and a tree selection dialog shows the
 * collections. When nothing is collected an information message is shown instead.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.ExplorerLabelProvider;
import com.lorsator.uml.support.JavaElementIdCollector;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ObjectTreeContentProvider;
import com.lorsator.uml.support.ProjectElementCollection;
import com.lorsator.uml.standard.LorsatorElementTreeSelectionDialog;
import com.lorsator.uml.util.PlatformHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLCheckDiagramAction implements IObjectActionDelegate {

	/**
	 * Written by selectionChanged and read by run; a selection that is not structured leaves the
	 * previous elements in place.
	 */
	public IJavaElement[] javaElements;

	public UMLCheckDiagramAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		if (javaElements == null || javaElements.length == 0) {
			return;
		}

		PlatformHelper.runWithProgress(new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) throws InvocationTargetException,
															 InterruptedException {

				Collection packages = null;

				JavaElementIdCollector collector = new JavaElementIdCollector();
				packages = collector.collectTypeIds(javaElements, 2);

				if (! packages.isEmpty()) {

					// Flattens every ProjectElementCollection into one list so that each object
					// can be revealed and selected in the Package Explorer.
					Collection objects = new ArrayList();
					Iterator iterator = packages.iterator();
					while (iterator.hasNext()) {
						ProjectElementCollection elementCollection = (ProjectElementCollection)iterator.next();
						elementCollection.copyTo(objects);
					}

					PackageExplorerPart packageExplorerPart = PackageExplorerPart.openInActivePerspective();
					iterator = objects.iterator();
					while (iterator.hasNext()) {
						Object object = iterator.next();
						// Each object is revealed one by one before the whole list is selected at
						// once.
						packageExplorerPart.tryToReveal(object);
					}

					Object[] objectArray = objects.toArray();
					ISelection selection = new StructuredSelection(objectArray);
					packageExplorerPart.selectReveal(selection);

					LorsatorElementTreeSelectionDialog elementTreeSelectionDialog =
						new LorsatorElementTreeSelectionDialog(UMLPlugin.getShell(),
																	 new ExplorerLabelProvider(),
																	 new ObjectTreeContentProvider());
					// The dialog input is the collections themselves, not the flattened list, and
					// is shown expanded two levels deep.
					elementTreeSelectionDialog.setInput(packages);
					elementTreeSelectionDialog.setTitle(Messages.getString(101));
					elementTreeSelectionDialog.setMessage(Messages.getString(102));

					elementTreeSelectionDialog.setExpandLevel(2);
					// The dialog's result is not read afterwards.
					elementTreeSelectionDialog.open();
					return;

				} else {
					MessageDialog.openInformation(UMLPlugin.getShell(),
												  Messages.getString(101),
												  Messages.getString(103));
					return;
				}
			}
		});

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object[] objects = ((IStructuredSelection) selection).toArray();
			javaElements = new IJavaElement[objects.length];
			// System.arraycopy checks each element type, so a selection holding anything other
			// than IJavaElement objects throws ArrayStoreException.
			System.arraycopy(objects, 0, javaElements, 0, objects.length);
		}
	}

}
