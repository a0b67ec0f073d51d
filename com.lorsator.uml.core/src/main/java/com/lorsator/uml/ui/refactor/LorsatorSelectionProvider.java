/*
 * Presents a diagram's edit-part selection as Java model elements. getSelection walks the
 * delegate's structured selection and uses each edit model's getModelElement to turn classifier
 * parts into IType, package parts into IPackageFragment and other base parts into IMember,
 * dropping anything else. Setting the selection and adding or removing listeners go to the
 * delegate unchanged. A null delegate makes those calls do nothing and makes getSelection return
 * an empty selection.
 */
package com.lorsator.uml.ui.refactor;

import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class LorsatorSelectionProvider implements ISelectionProvider {
	private ISelectionProvider delegate;
	
	public LorsatorSelectionProvider(ISelectionProvider delegate) {
		this.delegate = delegate;
	}

	/**
	 * The selection is handed on as given, without mapping Java elements back to edit parts.
	 */
	public void setSelection(ISelection selection) {
		if (delegate != null)
			delegate.setSelection(selection);
	}
	
	public ISelection getSelection() {
	
		List selection = new ArrayList();
		
		if (delegate != null) {
		
			// The delegate's selection must be an IStructuredSelection, and each model element
			// must fit the cast for its part kind, or a ClassCastException follows.
			Iterator i = ((IStructuredSelection)delegate.getSelection()).iterator();
	
			while (i.hasNext()) {
				Object element = i.next();
				// Classifier and package parts are tested before BaseEditPart, so a part passing
				// an earlier test is never added as an IMember.
				if (element instanceof ClassifierEditPart)
					selection.add((IType)((ClassifierEditModel)((ClassifierEditPart)element).getModel()).getModelElement());
				else if (element instanceof PackageEditPart) 
					selection.add((IPackageFragment)((PackageEditModel)((PackageEditPart)element).getModel()).getModelElement());
				else if (element instanceof BaseEditPart)
					selection.add((IMember)((MemberEditModel)((BaseEditPart)element).getModel()).getModelElement());
			}
		}
		return new StructuredSelection(selection);
	}
	
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (delegate != null)
			delegate.addSelectionChangedListener(listener);
	}
	
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if (delegate != null)
			delegate.removeSelectionChangedListener(listener);
	}
}
