package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;

/**
 * Interface for a class diagram edit model
 */

public interface ClassDiagramEditModel extends DiagramEditModel, StereotypableElement {

	ClassDiagramOptions getOptions();

	void setPreference(ClassDiagramPreference preference);

	ClassDiagramPreference getPreference();

	/**
	 * The preference is given per classifier wrapper, not for the whole diagram.
	 */
	void setClassifierPreference(GraphicalEditModel wrapper, ClassDiagramClassifierPreference pref);

	int getGridHeight();

	/**
	 * Interface methods are implicitly public, so the modifier on these accessors changes nothing.
	 */
	public void setGridHeight(int value);

	public int getMarginLeft();

	public void setMarginLeft(int value);

	public int getMarginTop();

	public void setMarginTop(int value);

	public int getDepth();

	public void setDepth(int value);

	public int getSpacing();

	public void setSpacing(int value);

	public int getGridWidth();

	public void setGridWidth(int value);

	public boolean isGridVisible();

	public void setGridVisible(boolean isVisible);
}
