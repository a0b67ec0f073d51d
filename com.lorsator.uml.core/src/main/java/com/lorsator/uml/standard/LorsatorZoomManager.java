package com.lorsator.uml.standard;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Stack;

import org.eclipse.draw2d.FreeformListener;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class LorsatorZoomManager extends ZoomManager {

	public DiagramEditModel			editModel;

	private RangeModel				horizontalRangeModel;

	private RangeModel				verticalRangeModel;

	private Stack					zoomStates	= new Stack();

	private boolean					zoomedToFit	= false;

	public LorsatorZoomManager(ScalableFigure scalableFigure, Viewport viewport) {
		super(scalableFigure, viewport);
	}

	public void setEditModel(DiagramEditModel editModel) {
		this.editModel = editModel;
	}

	public DiagramEditModel getEditModel() {
		return editModel;
	}

	public boolean isZoomedToFit() {
		return zoomedToFit;
	}

	/**
	 * Sets the zoom and, if enabled in the preferences, stores it in the edit model.
	 * 
	 * @param zoom
	 */
	public void setZoom(double zoom) {
		// Changes under 0.01 are ignored, so they neither clear zoomedToFit nor rewrite the edit
		// model; going from 1.0 to 1.005 does nothing.
		if (Math.abs((getZoom() - zoom)) < 0.01)
			return;

		// Any real zoom change drops the fit state; zoomToFit sets it back to true only after this
		// call returns.
		zoomedToFit = false;
		super.setZoom(zoom);
		if (UMLPreferences.saveZoomAndScrollingLocation()) {
			if (editModel != null) {
				editModel.setZoom(zoom);
			}
		}
	}

	/**
	 * Returns the zoom at which the whole figure fits into the client area.
	 * 
	 * @return
	 */
	public double getFitZoom() {
		// The bounds are translated into the figure's own coordinates so that the ratio is
		// measured against the figure rather than its parent.
		Rectangle pageBounds = getScalableFigure().getBounds().getCopy();
		getScalableFigure().translateFromParent(pageBounds);
		Rectangle clientArea = getViewport().getClientArea();
		// Worked example: a client area of 800x600 and a page of 1600x900 give 0.5 and about
		// 0.667, so 0.5 is returned. A zero page width or height makes that ratio Infinity.
		double zom_h = (double) clientArea.width / pageBounds.width;
		double zom_v = (double) clientArea.height / pageBounds.height;
		return Math.min(zom_h, zom_v);
	}

	public void clearZoomStates() {
		this.zoomStates.clear();
	}

	/**
	 * Restores zoom and view location from the edit model and starts listening
	 * to scrolling and extent changes.
	 */
	public void initializeModel(DiagramEditModel editModel) {
		setEditModel(editModel);
		Viewport vp = getViewport();
		// The levels are set before the saved zoom is restored, so that zoom is applied against
		// this list. Next and previous levels step through it, and 20.0 is the largest.
		setZoomLevels(new double[]{0.125, 0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 6.0, 8.0, 10.0, 12.0, 16.0, 20.0});

		setZoom(editModel.getZoom());
		// Validate after zooming so that the scroll ranges match the new zoom before the view
		// location is applied.
		vp.validate();
		// The edit model's width and height hold the saved scroll values, as written by
		// ZoomUpdater, not a size.
		setViewLocation(new Point(editModel.getWidth(), editModel.getHeight()));

		/*
		 * When a new page is added to an existing model, we need to 
		 * refresh the zoom's fit value.
		 */
		ZoomUpdater zoomUpdater = new ZoomUpdater();

		horizontalRangeModel = vp.getHorizontalRangeModel();
		horizontalRangeModel.addPropertyChangeListener(zoomUpdater);
		verticalRangeModel = vp.getVerticalRangeModel();
		verticalRangeModel.addPropertyChangeListener(zoomUpdater);
		((ScalableFreeformLayeredPane) getScalableFigure()).addFreeformListener(zoomUpdater);

		// Must refresh zoom's fit value.
		getFitZoom();
	}

	/**
	 * Restores the most recently saved zoom state, if any.
	 */
	public void restoreZoomState() {
		if (zoomStates.isEmpty()) {
			return;
		}
		Viewport viewport = getViewport();
		// States form a stack, so nested saves are restored in reverse order.
		ZoomState zs = (ZoomState) zoomStates.pop();
		setZoom(zs.getZoom());
		viewport.validate();
		setViewLocation(zs.getViewLocation());
	}

	public void saveZoomState() {
		zoomStates.push(createZoomState());
	}

	public void zoomToFit() {
		setZoom(getFitZoom());
		zoomedToFit = true;
	}

	public void zoomInAt(Point location) {
		zoomAt(location, getNextZoomLevel());
	}

	/**
	 * Zooms so that the given rectangle fills the visible area, limited to the maximum zoom.
	 */
	public void zoomToRectangle(Rectangle rectangle) {
		Rectangle clientArea = getViewport().getClientArea().getCopy();
		Rectangle sfBounds = getScalableFigure().getBounds();
		// Use the figure bounds when the figure is smaller than the visible area.
		if (clientArea.width > sfBounds.width)
			clientArea.width = sfBounds.width;
		if (clientArea.height > sfBounds.height)
			clientArea.height = sfBounds.height;

		double zoomValue = getZoom();
		// Worked example: at zoom 1.0, a client area of 800x600 and a rectangle of 200x300 give
		// min(4, 2) = 2, so the new zoom is 2.0. A zero-sized rectangle gives Infinity, which the
		// cap below limits.
		double zom_h = (double) clientArea.width / rectangle.width;
		double zom_v = (double) clientArea.height / rectangle.height;

		zoomValue *= Math.min(zom_h, zom_v);

		if (zoomValue > getMaxZoom())
			zoomValue = getMaxZoom();

		zoomAt(rectangle.getCenter(), zoomValue);
	}

	public void zoomOutAt(Point location) {
		zoomAt(location, getPreviousZoomLevel());
	}

	public ZoomState createZoomState() {
		Viewport viewport = getViewport();
		return new ZoomState(getZoom(),
				viewport.getHorizontalRangeModel().getValue(),
				viewport.getVerticalRangeModel().getValue());
	}

	/**
	 * Zooms to the given value, keeping the given location at the same offset
	 * from the center of the visible area.
	 * 
	 * @param location
	 * @param zoomValue
	 */
	public void zoomAt(Point location, double zoomValue) {
		Viewport viewport = getViewport();
		Rectangle sfBounds = getScalableFigure().getBounds();
		Rectangle clientArea = getViewport().getClientArea().getCopy();
		// Use the figure bounds when the figure is smaller than the visible area.
		if (clientArea.width > sfBounds.width)
			clientArea.width = sfBounds.width;
		if (clientArea.height > sfBounds.height)
			clientArea.height = sfBounds.height;

		Point center = clientArea.getCenter().getCopy();
		Point topLeft = getViewport().getViewLocation();
		double currentZoom = getZoom();
		// The center is a copy, so translating it here leaves clientArea unchanged.
		Point origZoomCenter = center.translate(-topLeft.x, -topLeft.y);
		Dimension delta = location.getDifference(origZoomCenter);
		double ratio = zoomValue / currentZoom;
		// The offset scales with the zoom ratio: at 1.0 going to 2.0, an offset of (50, 20)
		// becomes (100, 40).
		delta.scale(ratio);

		// Apply the new zoom before changing the view location.
		setZoom(zoomValue);

		// The view location is read again because setting the zoom can move it.
		topLeft = getViewport().getViewLocation();
		topLeft.translate(delta);
		setViewLocation(topLeft);
	}

	public int getVerticalScrollValue() {
		// This is null until initializeModel has run.
		return verticalRangeModel.getValue();
	}

	/**
	 * Stores scroll positions in the edit model and refreshes the fit zoom.
	 */
	class ZoomUpdater implements PropertyChangeListener, FreeformListener {

		public ZoomUpdater() {
			super();
		}

		public void notifyFreeformExtentChanged() {
			getFitZoom();
		}

		/**
		 * Listeners are only added by initializeModel, after editModel is set.
		 */
		public void propertyChange(PropertyChangeEvent event) {
			if (UMLPreferences.saveZoomAndScrollingLocation()) {
				if (event.getPropertyName().equals("value")) {
					Integer value = (Integer) event.getNewValue();
					// The horizontal model writes the width; any other source, which is the
					// vertical model, writes the height.
					if (event.getSource() == getHorizontalRangeModel(LorsatorZoomManager.this)) {
						editModel.setWidth(value);
					}
					else {
						editModel.setHeight(value.intValue());
					}
				}
			}
			if (event.getPropertyName().equals("maximum")) {
				RangeModel source = (RangeModel) event.getSource();
			}
			getFitZoom();
		}

	}

	/**
	 * A zoom value together with a view location.
	 */
	static class ZoomState {
		public Point	viewLocation;

		public double	zoom;

		public ZoomState(double zoom, int x, int y) {
			this.zoom = zoom;
			this.viewLocation = new Point(x, y);
		}

		public void setViewLocation(Point viewLocation) {
			this.viewLocation = viewLocation;
		}

		public Point getViewLocation() {
			return this.viewLocation;
		}

		public double getZoom() {
			return this.zoom;
		}
	}

	public static RangeModel getHorizontalRangeModel(LorsatorZoomManager zoomManager) {
		return zoomManager.horizontalRangeModel;
	}

}
