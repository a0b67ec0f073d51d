/*
 * Settings of a diagram canvas as an active model object: grid display and snapping, rulers with
 * their unit, visibility and snapping, horizontal and vertical ruler objects, canvas origin and
 * size, an integer zoom level, and whether connection feedback is enabled. SHOW_GRID_KEY is a
 * fixed string key declared alongside these settings.
 */
package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface Board extends ActiveObject {

	String SHOW_GRID_KEY = "Board.SHOW_GRID"; //$NON-NLS-1$

	void setShowGrid(boolean show);

	boolean isSnapToGrid();

	void setSnapToGrid(boolean sap);

	boolean isShowRulers();

	void setOrigin(Point origin);

	Point getOrigin();

	void setSize(Dimension size);

	Dimension getSize();

	void setHorizontalRuler(Ruler lastRuler);

	Ruler getHorizontalRuler();

	void setRulerUnit(RulerUnit unit);

	RulerUnit getRulerUnit();

	void setShowRulers(boolean show);

	boolean isRulerVisible();

	void setRulerSnap(boolean snap);

	boolean isRulerSnap();

	void setVerticalRuler(Ruler vRuler);

	Ruler getVerticalRuler();

	void setSnapEnabled(boolean snap);

	boolean isSnapEnabled();

	void setZoom(int zoom);

	int getZoom();

	boolean isGridShown();

	boolean isConnectionFeedbackEnabled();

	void setConnectionFeedbackEnabled(boolean enabled);
}
