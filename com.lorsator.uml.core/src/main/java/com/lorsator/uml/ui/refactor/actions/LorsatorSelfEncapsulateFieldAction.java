/*
 * Adapts the JDT self-encapsulate-field refactoring to diagram selections. The selection is
 * converted to underlying model objects for the enablement check and again before the inherited
 * run.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.SelfEncapsulateFieldAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorSelfEncapsulateFieldAction extends SelfEncapsulateFieldAction {

	public LorsatorSelfEncapsulateFieldAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		sel = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
		// Exactly one IField must be selected after conversion.
		if(sel.size() != 1 || !(sel.getFirstElement() instanceof IField))
			return false;
		
		IField element = (IField) sel.getFirstElement();
		boolean fIsStatic = false;
		try { fIsStatic = Flags.isStatic(element.getFlags());  }	catch(JavaModelException e) {	}
		// Enablement depends only on the editability of the field, not on whether it is static.
		return JavaModelHelper.isEditable(element);
	}

	public void run(IStructuredSelection sel) {
		// run converts the selection itself because it receives the unconverted one.
		super.run(EditModelSelectionHelper.getUnderlyingModelObjects(sel));
	}
}
