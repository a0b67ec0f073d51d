package com.lorsator.uml;

import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.internal.operations.ElementOperations;

/**
 * Deep reverse engineers the Java packages of a project into its UML model and merges the classifiers found.
 */
public class DeepReverseMergeModelAction implements IObjectActionDelegate {
    /**
     * Set only by selectionChanged and only for structured selections; until then it is null and
     * run does nothing.
     */
    public IStructuredSelection fSelection;

    public DeepReverseMergeModelAction() {}

    /**
     * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

    /**
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
    	if (fSelection == null)
    		return;
    	Object element = fSelection.getFirstElement();
        if (!(element instanceof IJavaElement))
            return;
        final IJavaElement element2 = (IJavaElement)element;
        final IProject project = element2.getJavaProject().getProject();
        // These action ids put the model manager into undo or synchronizing mode before the
        // reverse runs; any other id changes neither.
        if (action.getId().equals("com.lorsator.uml.actions.DeepReverseMergeModel"))
        	UMLModelCore.getModelManager(element2.getJavaProject().getProject()).setReverseDeep(true);
        if (action.getId().equals("com.lorsator.uml.actions.DeepReverseBuckUp")) {
        	UMLModelCore.getModelManager(element2.getJavaProject().getProject()).setReverseBackup(true);
        }
        // Every element type reaches the editor reset and change discard below.
        switch (element2.getElementType()) {
        	// Only a package fragment root starts the deep reverse operation.
        	case IJavaElement.PACKAGE_FRAGMENT_ROOT:
            	startDeepReverse(element2, project);
        		break;
        	case IJavaElement.PACKAGE_FRAGMENT:
        	case IJavaElement.COMPILATION_UNIT:
        	case IJavaElement.TYPE:
        		break;
        	default:
        		break;
        }
        // The cleanup runs after startDeepReverse, so editor state and tracked changes are reset
        // only once the merge and save have finished.
        if (project != null && UMLModelCore.getModelManager(project).isReverseDeep())
        	UMLModelCore.getModelManager(project).disableReverseDeep();
        if (project != null && UMLModelCore.getModelManager(project).isReverseBackup())
        	UMLModelCore.getModelManager(project).disableReverseBackup();
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (selection instanceof IStructuredSelection)
            fSelection = (IStructuredSelection)selection;
    }
    
    /**
     * Performs a deep reverse engineering operation on the selected resource by the following:<br>
     * <code>
     * 1. Collecting the Java packages of the project, limited to the selected package when its name starts with "/".<br>
     * 2. For each non-empty package:<br>
     * - Collect all types within it.<br>
     * - For each type:<br>
     * -- Collect all model classifiers to which it relates.<br>
     * -- For each model classifier:<br>
     * --- Merges it with the Java type.<br>
     * 3. Saving the model resource.<br>
     * </code>
     */
    public void startDeepReverse(IJavaElement element, IProject project)
    {
    	// Only a jar package fragment root can supply a root package. For any other element this
    	// stays null and every package of the project is collected.
    	org.eclipse.uml2.uml.Package selectedPackage = null;
        if (element instanceof JarPackageFragmentRoot)
        	selectedPackage = UMLModelCore.getPackageForJar(project, (JarPackageFragmentRoot)element);
        // Any failure while reading the model or its applicable stereotypes is ignored, so the
        // reverse still proceeds.
        try {
        	Model model = UMLModelCore.getModelManager(project).getProjectModel().getModel();
            if (model != null) {
                ElementOperations.getApplicableStereotypes(model);
            }
        }
        catch (Exception e) {}
        HashMap<String, IPackageFragment> javaPackages = new HashMap<String, IPackageFragment>();
        // A package name starting with "/" restricts the collection to the path that follows it.
        if (selectedPackage != null && selectedPackage.getName().startsWith("/"))
        	JavaModelHelper.collectPackagesNamed(JavaCore.create(project), false, javaPackages, selectedPackage.getName().substring(1, selectedPackage.getName().length()));
        else
        	JavaModelHelper.collectPackagesNamed(JavaCore.create(project), true, javaPackages, "");
    	// With nothing to merge, this returns before any dialog opens and before the resource is
    	// saved.
    	if (javaPackages.isEmpty())
    		return;
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
        IProgressMonitor monitor = null;
        // After the empty check above this always holds, so monitor is never null inside the loop.
        if (javaPackages.values().size() > 0) {
        	dialog.open();
        	monitor = dialog.getProgressMonitor();
        	// There is one unit per package, empty ones included, so the bar reaches its total.
        	// For example, 12 packages give 12 units.
        	monitor.beginTask("Deep reverse model", javaPackages.values().size());
        }
        // HashMap iteration order is unspecified, so packages are merged in no fixed order.
        for (IPackageFragment fragment : javaPackages.values()) {
            if (monitor != null)
            	monitor.subTask(fragment.getElementName());
            // If the package is empty, no model classifiers need be created.
        	if (JavaModelHelper.isEmptyPackage(fragment)) {
        		if (monitor != null)
                	monitor.worked(1);
        		continue;
        	}
        	// The UML package is created before its classifiers are collected and merged.
        	UMLModelCore.createPackage(project, fragment.getElementName(), fragment);
        	ArrayList<IType> javaTypes = new ArrayList<IType>();
        	// If collecting fails, the error is printed and any types gathered so far are still
        	// merged.
        	try {
				JavaModelHelper.collectTypes(fragment, javaTypes, false);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			for (IType type : javaTypes) {
		    	ArrayList<Classifier> classifiers = new ArrayList<Classifier>();
		    	UMLModelCore.syncJavaElements(project, type, classifiers);
		    	for (Classifier classifier : classifiers)
		    		UMLModelCore.resolveClassifier(project, classifier, true);
			}
            if (monitor != null)
            	monitor.worked(1);
        }
        // The dialog closes before saving, so the save runs with no progress shown.
        if (monitor != null) {
    		monitor.done();
        	dialog.close();
        }
        IUMLModelManager modelManager = UMLModelCore.getModelManager(project);
		try {
			// The save runs even when no classifier was merged, and passing null uses the default
			// save options. A failure is only printed and does not stop the action.
			modelManager.getExtendUmlResource().save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
