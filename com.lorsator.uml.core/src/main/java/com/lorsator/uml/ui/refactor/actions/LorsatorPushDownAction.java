/*
 * Decides when the JDT push-down refactoring may run on a diagram selection, then runs it on the
 * converted elements. isEnabled converts with getUnderlyingModelObjects and checks one element by
 * its editability, or several elements by kind and declaring type. run converts with
 * getUnderlyingElements.
 */
package com.lorsator.uml.ui.refactor.actions;

import java.util.Iterator;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.PushDownAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorPushDownAction extends PushDownAction {

	public LorsatorPushDownAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		
		// Nothing selected after conversion means the action is disabled.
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
					// A single interface or nested type disables the action. A failed query is
					// printed and the member check still runs.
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
				// Only non-static methods with a declaring type are tested for being binary.
				// Unreadable flags count as non-static.
				if(element.getDeclaringType() != null && !fIsStatic && element.getElementType() == IJavaElement.METHOD)
				{
					if(element instanceof IMethod)					
						isBinary = ((IMethod)element).isBinary(); 
				}
				// Enabled for a single member that is not binary and is editable.
				return !isBinary && JavaModelHelper.isEditable(element);
			}
		}

		// check for type as criterion for isEnabled()
		boolean valid = true;
		IType firstType = null;
		// For several elements, every element must be a field or a non-static, non-constructor
		// method, and all must share one declaring type. Example: field f and method m of C pass,
		// but adding a constructor of C gives false.
		for(Iterator<?> iter = sel.iterator(); iter.hasNext();)
		{
			Object element = iter.next();
			
			// check types
			if(element instanceof IType)
			{
				IType type = (IType) element;
				try
				{
					// Any interface or member type returns false immediately.
					if(type.isInterface() || type.isMember())
						return false;
				}
				catch (JavaModelException e)
				{
					e.printStackTrace();
				}
			}
			
			// Fields are accepted whether static or not and are only grouped by their declaring
			// type.
			if(element instanceof IField) {
				IField field = (IField) element;
				if(firstType == null) {
					firstType = field.getDeclaringType();
				} else if(!firstType.equals(field.getDeclaringType())) {
					valid = false;
					break;
				}
				continue;
			} else if(!(element instanceof IMethod)) {
				valid = false;
				break;
			}
			IMethod method = (IMethod) element;
			try {
				// Constructors, static methods and methods whose flags cannot be read are all
				// rejected.
				if(method.isConstructor() || Flags.isStatic(method.getFlags())) {
					valid = false;
					break;
				}
			} catch(JavaModelException e) {
				valid = false;
				break;
			}
			// The first method or field sets the reference declaring type, and each later element
			// must match it.
			if(firstType == null)
				firstType = method.getDeclaringType();
			else if (!firstType.equals(method.getDeclaringType())) {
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
