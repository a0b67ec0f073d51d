/*
 * Base for dialog extension tabs, with no-op hooks, a read-only flag and a status that starts as
 * OK. canPerformCompletion resets the status to OK, calls the checkPerformCompletion hook and
 * returns whatever status the hook left, so a subclass reports a problem by calling setErrorStatus
 * or setWarningStatus from that hook.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.std.external.profile.ExtensionTabItem;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractExtensionTabItem implements ExtensionTabItem {
	private IStatus status = Status.OK_STATUS;
	private boolean isReadOnly = false;
	
	/**
	 * Default constructor.
	 */
	public AbstractExtensionTabItem() {
		super();
	}
	
	public String getAssociatedStereotype() {
		return null;
	}

	public void setReadOnly(boolean readOnly) {
		isReadOnly = readOnly;
	}
	
	public boolean isReadOnly() {
		return isReadOnly;
	}
	
	public void beforeCompletion() {
	}
	
	public final IStatus canPerformCompletion() {
		status = Status.OK_STATUS;
		checkPerformCompletion();
		return status;
	}
	
	public void checkPerformCompletion() {
	}
	
	public void dispose(){
	}
	
	public void setErrorStatus(String message) {
		// A null message is stored as an empty string.
		status = new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message==null?"":message, null); //$NON-NLS-1$
	}
	
	public void setOKStatus() {
		status = Status.OK_STATUS;
	}
	
	public void setStatus(IStatus newStatus) {
		status = newStatus;
	}
	
	public void setWarningStatus(String message) {
		status = new Status(IStatus.WARNING, "com.lorsator.uml.core", 1, message==null?"":message, null); //$NON-NLS-1$
	}
}
