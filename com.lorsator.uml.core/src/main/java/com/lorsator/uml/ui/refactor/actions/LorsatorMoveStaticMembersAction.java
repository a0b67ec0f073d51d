/*
 * Adapts the JDT move-static-members refactoring to diagram selections. Structured selections are
 * converted to underlying model objects before the enablement check and before running. Text
 * selections are passed through unchanged.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.refactoring.actions.MoveStaticMembersAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorMoveStaticMembersAction extends MoveStaticMembersAction {

	public LorsatorMoveStaticMembersAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// Exactly one converted element is required.
		if(sel.size() != 1)
			return false;
		Object selElement = sel.getFirstElement();
		try {
			boolean enabled;
			if(selElement instanceof IMember) {
				int flags = ((IMember) selElement).getFlags();
				// Only a static member that is editable enables the action. Instance members,
				// non-members and a JavaModelException while reading the flags all give false.
				if(Flags.isStatic(flags))
					enabled = JavaModelHelper.isEditable((IMember) sel.getFirstElement());
				else
					enabled = false;
			} else {
				enabled = false;
			}
			return enabled;
		} catch(JavaModelException e) {
			return false;
		}
	}

	public void run(IStructuredSelection sel) {
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}

	/**
	 * Text selections need no conversion and go straight to the inherited handler.
	 */
	public void run(ITextSelection sel) {
		super.run(sel);
	}
}
