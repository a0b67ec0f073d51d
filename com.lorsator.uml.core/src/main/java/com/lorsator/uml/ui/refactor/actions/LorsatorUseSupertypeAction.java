/*
 * Adapts the JDT use-supertype refactoring to diagram selections. Both the enablement check and
 * run convert the selection to underlying model objects first.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.UseSupertypeAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorUseSupertypeAction extends UseSupertypeAction {

	public LorsatorUseSupertypeAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// Only a single IType qualifies after conversion.
		if(sel.size() != 1 || !(sel.getFirstElement() instanceof IType))
			return false;
		
		IType element = (IType) sel.getFirstElement();
		boolean fIsStatic = false;
		try { fIsStatic = Flags.isStatic(element.getFlags());  }	catch(JavaModelException e) {	}
		// Enablement rests solely on JavaModelHelper reporting the type as editable.
		return JavaModelHelper.isEditable(element);
	}

	public void run(IStructuredSelection sel) {
		// The raw selection passed to run is converted again before delegating.
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}
}
