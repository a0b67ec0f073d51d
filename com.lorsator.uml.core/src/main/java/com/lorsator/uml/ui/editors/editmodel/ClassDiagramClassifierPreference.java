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

	/**
	 * How operations show their parameters (types, names, kinds) and their return type.
	 */
	boolean getShowMethodsParameterTypes();

	void setShowMethodsParameterTypes(boolean show);

	boolean getShowMethodsParameterNames();

	void setShowMethodsParameterNames(boolean show);

	boolean getShowMethodsParameterKinds();

	void setShowMethodsParameterKinds(boolean show);

	boolean getShowMethodsReturnType();

	void setShowMethodsReturnType(boolean show);

	/**
	 * The labels of the comparators that sort the attributes, methods and literals.
	 */
	String getAttributeSorter();

	void setAttributeSorter(String sorter);

	String getMethodSorter();

	void setMethodSorter(String sorter);

	String getLiteralSorter();

	void setLiteralSorter(String sorter);

	/**
	 * The compartments shown: attributes 1, operations 2, names 4.
	 */
	int getDisplayFlags();

	/**
	 * Whether the classifier shows its compartments under the default label (false once a
	 * compartment label marks some of them hidden).
	 */
	void setLabelsShown(boolean labelsShown);

	void setShowAssociations(boolean show);
}
