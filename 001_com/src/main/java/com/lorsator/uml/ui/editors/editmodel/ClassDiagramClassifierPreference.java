package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for classifier preferences
 */

public abstract interface ClassDiagramClassifierPreference extends ClassDiagramElementPreference {

	void setFontName(String fontName);

	String getFontName();

	void setBold(boolean isBold);

	boolean isBold();

	/**
	 * Colors are passed as strings, and this interface fixes no format for them.
	 */
	void setFontColor(String fontColor);

	String getFontColor();

	void setLineColor(String lineColor);

	String getLineColor();

	void setItalic(boolean isItalic);

	boolean isItalic();

	void setUnderline(boolean isUnderline);

	boolean isUnderline();

	void setStrikeThrough(boolean isStrikeThrough);

	boolean isStrikeThrough();

	void setShadow(boolean shadow);

	boolean isShadow();

	void copyFrom(ClassDiagramClassifierPreference preference);

	boolean isShowAttributes();

	void setShowAttributes(boolean flag);

	boolean isShowOperations();

	void setShowOperations(boolean flag);

	boolean isShowStereotypes();

	void setShowStereotypes(boolean flag);

	/**
	 * Sets the same flag that isShowNames reads.
	 */
	void setShowNames(boolean showPackages);

	boolean isShowNames();

	/**
	 * Font size has a getter but no setter here.
	 */
	int getFontSize();

	void setUmlPreference(UMLClassDiagramPreference umlPreference);

	void setShowProperties(boolean flag);

	boolean isShowProperties();

	/**
	 * Whether the classifier shown with this preference is abstract.
	 */
	void setAbstract(boolean isAbstract);

	boolean isAbstract();
}
