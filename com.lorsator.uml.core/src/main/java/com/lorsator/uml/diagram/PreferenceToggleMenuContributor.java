/*
 * Keeps one checkable menu action in step with a stored boolean. contribute reads the preference
 * and sets the check mark before handing the action to the superclass. Running the action reads
 * the same key, stores its negation and saves. Each step builds a fresh store, so the only state
 * shared between them is the persisted preference.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;

import java.io.IOException;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Context-menu contributor with one checkable action that flips a single boolean preference in the
 * "com.lorsator.uml.core" instance scope.
 */
public class PreferenceToggleMenuContributor extends
		BasicContextMenuProvider.ProtectedAccessMenuContributors {

	// back reference
	public BasicContextMenuProvider menuProvider;

	public ShowAction showAction;

	private String preferenceKey;

	public PreferenceToggleMenuContributor(
			BasicContextMenuProvider menuProvider, String actionName,
			String preferenceKey) {
		// The superclass is an inner class of BasicContextMenuProvider, so this qualified call is
		// needed to bind the enclosing provider instance.
		menuProvider.super();
		this.menuProvider = menuProvider;
		this.preferenceKey = preferenceKey;
		setAction(new ShowAction(actionName, preferenceKey));
	}

	@Override
	public void contribute(IMenuManager mgr) {
		// Refreshing first makes the check mark reflect any change made since the menu was last
		// shown.
		syncCheckedState(this.preferenceKey);
		super.contribute(mgr);
	}

	private void syncCheckedState(String preferenceKey) {
		InstanceScope preferenceScope = new InstanceScope();
		ScopedPreferenceStore preferenceStore = new ScopedPreferenceStore(
				preferenceScope, "com.lorsator.uml.core");
		// With no default registered, an absent key reads as false, so the first toggle stores
		// true.
		boolean storeVal = preferenceStore.getBoolean(preferenceKey);
		getAction().setChecked(storeVal);
	}

	protected class ShowAction extends Action {

		private String preferenceKey;

		public ShowAction(String name, String preferenceKey) {
			super(name);
			this.preferenceKey = preferenceKey;
		}

		public void run() {
			InstanceScope preferenceScope = new InstanceScope();
			ScopedPreferenceStore preferenceStore = new ScopedPreferenceStore(
					preferenceScope, "com.lorsator.uml.core");
			boolean storeVal = preferenceStore.getBoolean(preferenceKey);
			preferenceStore.setValue(preferenceKey, !storeVal);
			try {
				// If saving fails, the stack trace is printed and the action reports nothing else.
				preferenceStore.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
