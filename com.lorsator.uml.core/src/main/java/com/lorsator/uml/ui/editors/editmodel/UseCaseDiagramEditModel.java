/*
 * A use case diagram with maps for its name and styles, an integer grid width and a snap-to-grid
 * flag.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Map;

public interface UseCaseDiagramEditModel
	extends DiagramEditModel
{
	public Map getDiagramName();

	public Map getStyleMap();


	public int getGridWidth();

	public void setGridWidth(int gridWidth);


	public boolean isSnapToGrid();

	public void setSnapToGrid(boolean snapToGrid);

}
