/*
 * Contract for a whole diagram's edit model. It extends ModuleEditModel with the diagram's
 * contents, selection clearing and refresh, links to ChangeListener2 targets, and the board. It
 * also covers options and default options, hidden elements, string properties, title, note and
 * label, bounds, zoom, grid and margin settings, and ruler, snapping and auto-layout flags.
 * DiagramConverter reads its eResource() URI to name a derived file, so implementations are
 * expected to belong to an EMF resource.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.ChangeListener2;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.emf.common.util.EMap;

public interface DiagramEditModel extends ModuleEditModel {
	Collection getContents();
	void addLink(ChangeListener2 target);
	void clearSelection();
	void refresh2();
	void removeLink(ChangeListener2 target);
	void setBoard(Board board);
	Board getBoard();
	void setOptions(DiagramOptions options);
	DiagramOptions getOptions();
	void setHiddenElements(HashSet hiddenElements);
	HashSet getHiddenElements();
	String getDiagramType();
	/**
	 * Properties are exposed as an EMF EMap, while putProperty sets a single String key to a
	 * String value.
	 */
	EMap getProperties2();
	boolean isLocked3();
	void setModified(boolean modified);
	boolean isModified3();
	void setTitle3(String title);
	String getNote2();
	void setNote2(String note);
	String getLabel();
	void setWidth(int width);
	int getWidth();
	void setHeight(int height);
	int getHeight();
	void setX(int x);
	int getX();
	void setY(int y);
	int getY();
	void setTitleLabel(LabelObjectEditModel titleLabel);
	LabelObjectEditModel getTitleLabel();
	void setAuthor(String author);
	void setZoom(double zoom);
	double getZoom();
	DiagramOptions getDefaultOptions();
	int getGridWidth();
	void setGridWidth(int width);
	int getGridHeight();
	void setGridHeight(int height);
	int getMarginLeft();
	void setMarginLeft(int value);
	int getMarginTop();
	void setMarginTop(int value);
	int getSpacing();
	void setSpacing(int value);
	int getDepth();
	void setDepth(int value);
	void putProperty(String key, String value);
	void setGridVisible(boolean value);
	boolean isGridVisible();
	boolean isSnapToGrid();
	void setSnapToGrid(boolean snapToGrid);
	boolean isRulerVisible();
	void setRulerVisible(boolean rulerVisible);
	void setAutoLayout(boolean autoLayout);
	boolean isAutoLayout();
}
