/*
 * Adapts the JDT extract-interface refactoring to selections from the diagram. Both the enablement
 * check and run first map the selection to its underlying model objects through
 * EditModelSelectionHelper, then use the inherited action.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ExtractInterfaceAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorExtractInterfaceAction extends ExtractInterfaceAction {

	public LorsatorExtractInterfaceAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		// Enabled only for exactly one converted element that is an IType and that JavaModelHelper
		// reports as editable. Any exception during the check gives false instead of propagating.
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		if(sel.size() != 1)
			return false;

		Object selectedObject = sel.getFirstElement();
		try {
			if(!(selectedObject instanceof IType))
				return false;
			boolean fIsStatic = false;
			IMember member = (IMember) selectedObject;
			try { fIsStatic = Flags.isStatic(member.getFlags());
			} catch(JavaModelException e) { }
			
			return JavaModelHelper.isEditable(member);
		} catch (Exception e) {
			return false;
		}
	}

	public void run(IStructuredSelection sel) {
		// run receives the raw selection again, so it is converted here as well.
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}
}
