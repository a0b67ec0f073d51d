/*
 * Menu item that selects a presentation style. Running its action writes the style name to the
 * instance-scope preference "UMLPreference.style" under the core plug-in node and saves it. Each
 * time the item is contributed to a menu, its check mark is recomputed from that same preference.
 * Several contributors built with different style names therefore show as checked only those whose
 * name equals the stored value.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;

import java.io.IOException;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class PresentationMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

	protected class PresentationAction extends Action {

		private String presentationStyle;

		public PresentationAction(String style, ImageDescriptor icon) {
			super(style, icon);
			this.presentationStyle = style;
		}
		
		public void run() {
			InstanceScope scope = new InstanceScope();
			ScopedPreferenceStore sps = new ScopedPreferenceStore(scope, "com.lorsator.uml.core");
			sps.setValue("UMLPreference.style", presentationStyle);
			try {
				// A failed save is only printed, and run still returns normally.
				sps.save();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}
	
	public BasicContextMenuProvider provider;
	public PresentationAction presentationAction;
	private String style;

	public PresentationMenuContributor(BasicContextMenuProvider provider, String presentation, ImageDescriptor icon) {
		// Qualified superclass constructor call: ProtectedAccessMenuContributors is an inner class
		// of BasicContextMenuProvider and needs this provider as its enclosing instance.
		provider.super();
		this.provider = provider;		
		style = presentation;
		setAction(new PresentationAction(presentation, icon));
	}
	
	@Override
	public void contribute(IMenuManager menu) {
		// Rechecked on every contribution so that the mark follows changes made by other items
		// since the menu was last built.
		updateCheckedState(style);
		super.contribute(menu);
	}

	private void updateCheckedState(String aLayoutStyle) {
		boolean on = false;
		InstanceScope scopeContext = new InstanceScope();
		String styleName = new ScopedPreferenceStore(scopeContext, "com.lorsator.uml.core").getString("UMLPreference.style");
		if(styleName.equals(aLayoutStyle)){
			on = true;
		}
		getAction().setChecked(on);
	}
}
