/*
 * Menu action that zooms the diagram to fit the window and disables itself while the zoom manager
 * reports the zoom as already fitted.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorZoomAction;
import com.lorsator.uml.standard.LorsatorZoomManager;

public class FitWindowZoomAction extends LorsatorZoomAction {

	public FitWindowZoomAction(LorsatorZoomManager theZM) {
		super(UMLResources.getString(545), SystemResourcesManager.samePageMenuIcon, theZM);
		setId("item-zoom-fit-window");		
	}

	public void run() {
		getZoomManager().zoomToFit();
	}

	@Override
	public void zoomChanged(double zoom) {
		// Called on each zoom change, so the enabled state follows the zoom manager's
		// isZoomedToFit after every zoom.
		setEnabled(!getZoomManager().isZoomedToFit());
	}
}
