/*
 * Diagnostic selection action that prints to standard output when run and is always enabled.
 */
package com.lorsator.uml.ui.refactor.actions;

import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorTestAction extends SelectionDispatchAction {


	public LorsatorTestAction(IWorkbenchSite site) {
		super(site);
		setText("testAction_name");
	}

	public void run(IStructuredSelection sel) {
		System.out.println("LorsatorTestAction.run(selection)-: "+sel);
		// After printing, the structured-selection run goes on to the inherited dispatch.
		super.run(sel);
	}

	public void run() {
		// The no-argument run only prints the runtime class and does nothing else.
		System.out.println("LorsatorTestAction.run()-deb-class="+this.getClass());
	
	}

	public boolean isEnabled() {
		return true;
	}

}
