/*
 * Collects indexed entries and candidate lists for a diagram edit, then lets the user pick among
 * the candidates through a selection dialog. Subclasses supply execution and validity. applyTo
 * reads the name and id indexes filled beforehand, opens the dialog only when there is enough to
 * choose from, and records the outcome in the state field, which getKind exposes. reset empties
 * every list and map so the same delegate can be refilled.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.pelteno.utils.UniqueList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Interaction;

public abstract class AbstractDelegate implements DiagramEditCallback {

	// 0: too few entries to choose from, 1: dialog confirmed, 2: dialog cancelled
	private int state = 0;

	public DelegateContext diagram;
	
	public List uniqueItems = new UniqueList();

	public List candidates = new ArrayList();

	public List selectedCandidates = new ArrayList();

	public Map nameIndex = new HashMap();

	public Map idIndex = new HashMap();

	public Map typeIndex = new HashMap();
	
	private Interaction interaction;
	
	public AbstractDelegate(DelegateContext diagram) {
		this.diagram = diagram;
	}

	public abstract int getState();

	public abstract void execute(IProgressMonitor monitor);

	public abstract boolean isValid();

	/**
	 * The accessors reach the index fields under different names: getTypeMap returns nameIndex and
	 * getEndMap returns idIndex.
	 */
	public Map getTypeMap() {
		return nameIndex;
	}

	public Map getEndMap() {
		return idIndex;
	}

	public List getAttributes() {
		return uniqueItems;
	}

	public List getOperations() {
		return candidates;
	}

	public List getAssociations() {
		return selectedCandidates;
	}
	
	public Map getLiteralMap() {
		return typeIndex;
	}
	
	public void reset() {
		uniqueItems.clear();
		idIndex.clear();
		typeIndex.clear();
		nameIndex.clear();
		candidates.clear();
		selectedCandidates.clear();
	}

	public void applyTo(DiagramEditModel model) {
		int N = nameIndex.size();
		int M = idIndex.size();
		// Needs at least one name entry and two id entries; for example, one name and one id gives
		// state 0 and no dialog.
		if (N < 1 || M < 2) {
			setState(0);
		} else {
			CallsSelectionDialog dlg = new CallsSelectionDialog(model,
					nameIndex, candidates);
			if (dlg.open() == Window.OK) {
				// The keys the user left unselected replace selectedCandidates and are then
				// removed from idIndex.
				selectedCandidates = dlg.getUnselectedKeys();
				Iterator iter = selectedCandidates.iterator();
				for (; iter.hasNext(); idIndex.remove(iter.next()))
					;
				setState(1);
			} else {
				setState(2);
			}
		}
	}

	private void setState(int state) {
		this.state = state;
	}

	public int getKind() {
		return state;
	}

}
