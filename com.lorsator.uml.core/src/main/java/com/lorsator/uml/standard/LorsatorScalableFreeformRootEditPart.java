/*
 * Freeform root edit part whose getZoomManager hands out a single LorsatorZoomManager, created
 * lazily over the scaled layers and the viewport figure.
 */
package com.lorsator.uml.standard;

import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

/**
 * Lorsator's root edit part of the diagram viewers: a zoomable, freeform root whose zoom manager
 * is a {@link LorsatorZoomManager}.
 */
public class LorsatorScalableFreeformRootEditPart extends ScalableFreeformRootEditPart {

	/**
	 * Null until the first getZoomManager call; after that, every caller shares this instance.
	 */
	private LorsatorZoomManager zoomManager;

	public LorsatorScalableFreeformRootEditPart() {
		super();
	}

	/**
	 * The zoom manager of the scaled layers, made on first use.
	 */
	@Override
	public LorsatorZoomManager getZoomManager() {
		if (zoomManager == null) {
			// The casts rely on the superclass making the scaled layers a ScalableFigure and the
			// root figure a Viewport.
			zoomManager = new LorsatorZoomManager((ScalableFigure) getScaledLayers(), (Viewport) getFigure());
		}
		return zoomManager;
	}

	/**
	 * The layers that zoom: the printable layers and the grid.
	 */
	@Override
	public LayeredPane getScaledLayers() {
		return super.getScaledLayers();
	}

	/**
	 * The layers that are printed: the primary and the connection layers.
	 */
	@Override
	public LayeredPane getPrintableLayers() {
		return super.getPrintableLayers();
	}
}
