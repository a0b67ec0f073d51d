/*
 * Builds a zoom submenu with a localized label, whose four entries wrap actions looked up in the
 * given action registry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;

public class ZoomMenuGroupContributor extends MenuGroupContributor {
	
	private static final String ZOOM_LABEL_KEY = "DiagramContextMenuProvider_zoom_menu_label";//$NON-NLS-1$
	
	public ZoomMenuGroupContributor(ActionRegistry actionRegistry) {
		super(UMLResources.getString(ZOOM_LABEL_KEY), "item-zoom");
		// Must be assigned before addZoomActions runs, because that method reads this field to
		// find the actions.
		this.actionRegistry = actionRegistry;
		addZoomActions();
	}
	
	/**
	 * Adds entries for zoom in, zoom out, fit to window and no zoom in that order, each looked up
	 * by its ID at call time.
	 */
	public void addZoomActions() {
		addContributor(new ActionEnabledMenuContributor(actionRegistry.getAction(GEFActionConstants.ZOOM_IN)));
		addContributor(new ActionEnabledMenuContributor(actionRegistry.getAction(GEFActionConstants.ZOOM_OUT)));
		addContributor(new ActionEnabledMenuContributor(actionRegistry.getAction("item-zoom-fit-window")));
		addContributor(new ActionEnabledMenuContributor(actionRegistry.getAction("item-zoom-none")));
	}
	
	public ActionRegistry actionRegistry;
}
