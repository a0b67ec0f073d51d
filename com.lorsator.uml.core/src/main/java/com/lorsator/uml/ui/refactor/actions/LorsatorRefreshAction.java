/*
 * Runs the JDT refresh on the Java elements behind a diagram selection, then refreshes the diagram
 * views for the original selection. Each run stores both the original and the converted selection
 * in fields, which the private helpers read. Those helpers pass font, color, edit-model disposal,
 * delegate-model and workspace refreshes on to EditModelSelectionHelper, the ClassEditModel or
 * EditorUtil.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.ui.actions.RefreshAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorRefreshAction extends RefreshAction {

	/**
	 * Both are set at the start of each run. originalSelection keeps the diagram objects, and
	 * convertedSelection holds the Java elements given to the JDT refresh.
	 */
	private IStructuredSelection originalSelection, convertedSelection;

	public LorsatorRefreshAction(IWorkbenchSite site) {
		super(site);
	}

	public void run(IStructuredSelection sel) {

		this.originalSelection = sel;
		this.convertedSelection = EditModelSelectionHelper.getUnderlyingElements(sel);

		super.run(convertedSelection);

		// This runs after the JDT refresh, so the diagram update sees the refreshed Java model.
		EditModelSelectionHelper.refreshAll(originalSelection, getShell());
	}

	/**
	 * Always enabled, whatever is selected.
	 */
	public boolean isEnabled() {
		return true;
	}

	/* Delegation to EditModelSelectionHelper */
	private void updateModelSelection() {
		EditModelSelectionHelper.changeSelectedFont(this.originalSelection,
				getShell());
	}

	private void updateModelSelectionQuietly() {
		EditModelSelectionHelper.changeSelectedColor(this.originalSelection,
				getShell(), false);
	}

	private void refreshEditModel() {
		// Only the first ClassEditModel in the original selection is touched. If there is none,
		// nothing happens.
		ClassEditModel classEditModel = EditModelSelectionHelper.getFirstClassEditModel(this.originalSelection);
		if(classEditModel != null)
			classEditModel.dispose2();
	}

	private void refreshDelegateModel() {
		ClassEditModel classEditModel = EditModelSelectionHelper.getFirstClassEditModel(this.originalSelection);
		if(classEditModel == null)
			return;
		IDelegateModel delegate = classEditModel.getDelegate();
		// Only a UML2DelegateClass delegate is refreshed: its wires first, then the delegate
		// itself with a null progress monitor.
		if(delegate instanceof UML2DelegateClass) {
			UML2DelegateClass cd = (UML2DelegateClass) delegate;
			if(cd != null) {
				cd.refreshWiresIfVisible(true);
				cd.refresh((IProgressMonitor) null);
			}
		}
	}

	private void refreshWorkspaceFiles() {

		// Refreshes the workspace as a whole, not only the selected elements.
		EditorUtil.refreshWorkspace();
	}
}
