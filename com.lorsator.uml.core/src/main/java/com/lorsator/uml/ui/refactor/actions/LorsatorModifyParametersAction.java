/*
 * Lets the JDT change-method-signature refactoring work on diagram selections. The selection is
 * converted to underlying model objects for the enablement check and again before the inherited
 * run.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ModifyParametersAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorModifyParametersAction extends ModifyParametersAction {

	public LorsatorModifyParametersAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel	= EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// Exactly one converted element is required, and it must be an IMethod.
		if(sel.size() != 1 || !(sel.getFirstElement() instanceof IMethod))
			return false;
		
		IMethod element = (IMethod) sel.getFirstElement();
		boolean fIsStatic = false;
		try { fIsStatic = Flags.isStatic(element.getFlags());
		} catch(JavaModelException e) { }
		
		boolean isBinary = false;
		// Binary status is queried only for non-static methods that have a declaring type. If the
		// flags cannot be read, the method counts as non-static.
		if(element.getDeclaringType() != null && !fIsStatic && element.getElementType() == IJavaElement.METHOD)
			isBinary = element.isBinary();
		// Enabled when the method is not binary and JavaModelHelper reports it as editable.
		return !isBinary && JavaModelHelper.isEditable(element);
	}

	public void run(IStructuredSelection sel) {
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}
}
