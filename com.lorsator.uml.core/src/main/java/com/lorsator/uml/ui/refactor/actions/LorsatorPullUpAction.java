/*
 * Decides when the JDT pull-up refactoring may run on a diagram selection, then runs it on the
 * converted elements. isEnabled converts with getUnderlyingModelObjects and treats a single
 * element and a multi-element selection separately. run converts with getUnderlyingElements
 * instead.
 */
package com.lorsator.uml.ui.refactor.actions;

import java.util.Iterator;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.PullUpAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorPullUpAction extends PullUpAction {

	public LorsatorPullUpAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// An empty converted selection disables the action.
		if(sel.isEmpty())
			return false;

		// single selection
		if(sel.size() == 1)
		{
			// check types
			if(sel.getFirstElement() instanceof IType)
			{
				IType type = (IType) sel.getFirstElement();
				try
				{
					// A lone interface or nested type disables the action. If the query fails, the
					// trace is printed and the member check below still decides.
					if(type.isInterface() || type.isMember())
						return false;
				}
				catch (JavaModelException e)
				{
					e.printStackTrace();
				}
			}

			// check members
			if (sel.getFirstElement() instanceof IMember)
			{
				IMember element = (IMember) sel.getFirstElement();
				boolean fIsStatic = false;
				try { fIsStatic = Flags.isStatic(element.getFlags());  }	catch(JavaModelException e) {	}
				
				boolean isBinary = false;
				// Binary status counts only for non-static methods with a declaring type. A failed
				// flag read treats the member as non-static.
				if(element.getDeclaringType() != null && !fIsStatic && element.getElementType() == IJavaElement.METHOD)
				{
					if(element instanceof IMethod)					
						isBinary = ((IMethod)element).isBinary(); 
				}
					// Returns the result for a single member. A single element that is not an
					// IMember falls through to the loop below, which marks it invalid.
					return !isBinary && JavaModelHelper.isEditable(element);
			}
		}

		// check for type as criterion for isEnabled()
		boolean valid = true;
		IType firstType = null;
		// For several elements, each must be a member, and all must share the declaring type of
		// the first one checked. Example: fields a and b plus method m of class C pass, but adding
		// a method of D stops at D with false.
		for(Iterator<?> iter = sel.iterator(); iter.hasNext();)
		{
			Object element = iter.next();
			
			// check types
			if(element instanceof IType)
			{
				IType type = (IType) element;
				try
				{
					// An interface or member type anywhere in the selection returns false at once.
					if(type.isInterface() || type.isMember())
						return false;
				}
				catch (JavaModelException e)
				{
					e.printStackTrace();
				}
			}
			
			// An element that is not a Java member makes the whole selection invalid.
			if(!(element instanceof IMember)) {
				valid = false;
				break;
			}
			// Types are grouped by their own declaring type and then skip the generic member
			// check. A failed query counts as invalid.
			if(element instanceof IType) {
				try {
					if(!((IType)element).isMember()) {
						valid = false;
						break;
					}
					IType type = (IType) element;
					if(firstType == null)
						firstType = type.getDeclaringType();
					else if(!firstType.equals(type.getDeclaringType())) {
						valid = false;
						break;
					}
					continue;
				} catch(JavaModelException e) {
					valid = false;
					break;
				}
			}
			// Every other member is compared with the reference declaring type set by the first
			// element.
			IMember member = (IMember) element;
			if(firstType == null)
				firstType = member.getDeclaringType();
			else if(!firstType.equals(member.getDeclaringType())) {
				valid = false;
				break;
			}
		}
		return valid;
	}

	public void run(IStructuredSelection sel) {
		super.run(EditModelSelectionHelper.getUnderlyingElements(sel));
	}
}
