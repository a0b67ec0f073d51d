/*
 * Makes the JDT convert-nested-to-top-level refactoring work on diagram selections: both the
 * enablement check and run first map selected edit parts to their Java elements with
 * getUnderlyingModelObjects.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ConvertNestedToTopAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorConvertNestedToTopAction extends
		ConvertNestedToTopAction {

	public LorsatorConvertNestedToTopAction(IWorkbenchSite site) {
		super(site);
	}

	
	public boolean isEnabled() {
		
		
		IStructuredSelection original = (IStructuredSelection) getSelection();
		
		IStructuredSelection selection = EditModelSelectionHelper.getUnderlyingModelObjects(original);
		
		// The action is enabled only when exactly one element remains after mapping, that element
		// is a member type, and canConvertToTopLevel approves it. A Java model failure disables
		// the action.
		if(selection.size() != 1){
			return false;
		}

		Object firstElement = selection.getFirstElement();

		try {
			if (!(firstElement instanceof IType && ((IType)firstElement).isMember()))
				return false;
			
			IMember member =  (IMember)selection.getFirstElement();
			
			int flags = 0;
			boolean isStatic = false;
			try {
				flags = member.getFlags();
				isStatic = Flags.isStatic(flags);
			} catch (JavaModelException e) { ; }

			return JavaModelHelper.canConvertToTopLevel((IJavaElement)member);
			
		} catch (JavaModelException e) {
			return false;
		}
	}
	
	@Override
	public void run(IStructuredSelection selection) {
		IStructuredSelection selection2 = EditModelSelectionHelper.getUnderlyingModelObjects(selection);		
		super.run(selection2);
	}
}
