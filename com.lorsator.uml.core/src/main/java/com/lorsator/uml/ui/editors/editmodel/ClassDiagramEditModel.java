package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;

/**
 * Interface for a class diagram edit model
 */

public interface ClassDiagramEditModel extends DiagramEditModel, StereotypableElement {

	ClassDiagramOptions getOptions();

	/**
	 * The options, created and stored when none are set.
	 */
	ClassDiagramOptions getClassDiagramOptions();

	void setPreference(ClassDiagramPreference preference);

	ClassDiagramPreference getPreference();

	/**
	 * The diagram preference and the class diagram preference are the preference above.
	 */
	ClassDiagramPreference getDiagramPreference();

	void setDiagramPreference(ClassDiagramPreference preference);

	ClassDiagramPreference getClassDiagramPreference();

	void setClassDiagramPreference(ClassDiagramPreference preference);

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

	/**
	 * The PSM code generation preferences bits.
	 */
	public int getPSMCodeGenerationPreferences();

	public void setPSMCodeGenerationPreferences(int value);

	public void setGridVisible(boolean isVisible);

	/**
	 * Counts the class edit models in the diagram, nested ones included.
	 */
	public int countClasses();

	/**
	 * Whether the wire options of the diagram leave every kind of connection hidden.
	 */
	public boolean isConnectionsHidden();

	/**
	 * Refreshes the diagram so that its wires follow the links the model has now.
	 */
	public void refreshWires();

	/**
	 * Whether the package of the diagram stands for no Java package, as the default diagrams'
	 * packages named "." or "/name" do.
	 */
	public boolean isVirtual();

	/**
	 * Whether loading the diagram reports no problem to the user.
	 */
	public boolean isQuiet();
}
