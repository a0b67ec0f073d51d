/*
 * Resets the zoom of the given LorsatorZoomManager to 1.0 and keeps itself enabled only while the
 * zoom differs from that.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorZoomAction;
import com.lorsator.uml.standard.LorsatorZoomManager;

public class NoZoomAction extends LorsatorZoomAction {

	public NoZoomAction(LorsatorZoomManager zoomManager) {
		super(UMLResources.getText(603), SystemResourcesManager.zoomOffIcon, zoomManager);
		this.setId("item-zoom-none");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		getZoomManager().setZoom(1.0);
	}

	/**
	 * Enabled only while the zoom differs from 100%.
	 */
	public void zoomChanged(double zoom) {
		// The zoom argument is unused and the manager is read instead; with the 0.01 tolerance a
		// zoom of 1.005 counts as 1.0 and disables the action.
		setEnabled(Math.abs(getZoomManager().getZoom() - 1.0) > 0.01);	
	}
}
