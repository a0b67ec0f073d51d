package com.lorsator.uml.standard;

import org.eclipse.gef.Disposable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class LorsatorZoomAction extends Action implements ZoomListener, Disposable {

	public LorsatorZoomManager zoomManager;

	public LorsatorZoomAction(String text, ImageDescriptor image, LorsatorZoomManager manager) {
		super(text, image);
		zoomManager = manager;
		// Registers at construction, so the manager must not be null. dispose must be called, or
		// the manager keeps a reference to this action.
		manager.addZoomListener(this);
	}

	/**
	 * Returns the ZoomManager that is controlling this action.
	 * 
	 * @return the ZoomManager
	 */
	public LorsatorZoomManager getZoomManager() {
		return zoomManager;
	}

	/**
	 * On dispose, removes itself as a zoom listener.
	 * 
	 * @see org.eclipse.gef.Disposable#dispose()
	 */
	public void dispose() {
		zoomManager.removeZoomListener(this);
	}

}
