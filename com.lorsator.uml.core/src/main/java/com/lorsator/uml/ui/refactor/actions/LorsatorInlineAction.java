/*
 * Adapts the JDT inline refactoring to diagram selections. It converts the selection to underlying
 * model objects both when deciding enablement and before running the inherited action.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.InlineAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorInlineAction extends InlineAction {

	public LorsatorInlineAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// Only a single IMethod qualifies; fields, types and multi-selections disable the action.
		if(sel.size() != 1 || !(sel.getFirstElement() instanceof IMethod))
			return false;
		
		IMember element = (IMember) sel.getFirstElement();
		boolean fIsStatic = false;
		try { fIsStatic = Flags.isStatic(element.getFlags());
		} catch(JavaModelException e) { }
		
		// A non-static method with a declaring type that reports isBinary disables the action. A
		// failed flag read leaves the method treated as non-static.
		boolean isBinary = element.getDeclaringType() != null && !fIsStatic && element.getElementType() == IJavaElement.METHOD && ((IMethod) element).isBinary();
		return !isBinary && JavaModelHelper.isEditable(element);
	}

	public void run(IStructuredSelection sel) {
		// The selection is converted again because run gets the unconverted one.
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}
}
