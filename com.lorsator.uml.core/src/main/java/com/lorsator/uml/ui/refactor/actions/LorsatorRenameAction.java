/*
 * Adapts JDT rename to diagram selections in two ways. run converts a single selected element,
 * shows a reminder dialog and opens the standard rename flow. renameElement builds a RenameSupport
 * for a given new name and opens its dialog when the precheck passes. Both accept exactly one
 * element and otherwise only warn. targetSelection holds the converted selection of the latest
 * call.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.actions.RenameAction;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorRenameAction extends RenameAction {

	private IStructuredSelection targetSelection;
	/**
	 * Appended to the title of the reminder dialog.
	 */
	private String attributeName;
	
	public LorsatorRenameAction(IWorkbenchSite site) {
		super(site);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	public void run(IStructuredSelection sel) {
		
		// Null, empty or multi-element selections only produce a warning.
		if(sel == null || sel.isEmpty() || sel.size() > 1) {
			MessageDialog.openWarning(getShell(), "Warning", "Select one element");
		} else {

			this.targetSelection = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
			// The reminder comes before the rename dialog, and the rename proceeds however the
			// reminder is dismissed.
			this.showRenameWarning();

			super.run(this.targetSelection);
		}
	}	
	
	public void renameElement(IStructuredSelection sel, String name) {
		
		if(sel == null || sel.isEmpty() || sel.size() > 1) {
			MessageDialog.openWarning(getShell(), "Warning", "Select one element");
		} else {
			// A MemberEditModel is unwrapped directly to its model element and cast to IMember.
			// Other objects go through the helper.
			if(sel.getFirstElement() instanceof MemberEditModel) {
				IMember member = (IMember) ((MemberEditModel)sel.getFirstElement()).getModelElement();
				this.targetSelection = new StructuredSelection(member);
			} else {
				this.targetSelection = EditModelSelectionHelper.getUnderlyingModelObjects(sel);
			}

			// The first converted element must be an IJavaElement, or this cast throws
			// ClassCastException.
			IJavaElement targetNode = (IJavaElement) this.targetSelection.getFirstElement();

			RenameSupport rs;
			try {
				// Fields, methods and types get a RenameSupport that updates references. Any other
				// element leaves rs null, and nothing opens.
				if (targetNode instanceof IField) {
					rs = RenameSupport.create((IField) targetNode, name, RenameSupport.UPDATE_REFERENCES);
				} else if (targetNode instanceof IMethod) {
					rs = RenameSupport.create((IMethod) targetNode, name, RenameSupport.UPDATE_REFERENCES);
				} else if (targetNode instanceof IType) {
					rs = RenameSupport.create((IType) targetNode, name, RenameSupport.UPDATE_REFERENCES);
				} else {
					rs = null;
				}
	
				if (rs != null) {
					// The dialog opens only if the precheck status is OK, and it uses the plugin
					// shell rather than the site shell. A CoreException is printed and swallowed.
					if (rs.preCheck().isOK()) {
						rs.openDialog(UMLPlugin.getShell());
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void showRenameWarning() {
		Shell shell = getShell();
		
		String message = "Don't forget to select:\n" 
			+"\t- Updates references.\n"
			+"\t- Rename getter.\n" 
			+"\t- Rename setter.\n\n"
			+"Dismatch between models, tags and code may occur when not selecting these options.\n";
		String title = "Warning: Rename Attribut: " + this.attributeName;
		
		MessageDialog.openWarning(shell, title, message);
	}
}
