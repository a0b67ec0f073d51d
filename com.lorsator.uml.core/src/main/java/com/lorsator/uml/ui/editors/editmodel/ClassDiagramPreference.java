package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a class diagram preference
 */

public abstract interface ClassDiagramPreference extends DiagramPreference {

	void setDiagramName(String diagramName);

	String getDiagramName();

	boolean isShortPackageNameFormat();

	void setShowClasses(boolean flag);

	boolean isShowClasses();

	void setAuthor(String author);

	String getAuthor();

	void setVersion(String version);

	String getVersion();

	void setShowInterfaces(boolean flag);

	boolean isShowInterfaces();

	void setShowEnums(boolean flag);

	boolean isShowEnums();

	void setShowDataTypes(boolean flag);

	boolean isShowDataTypes();

	void setShowPackages(boolean flag);

	boolean isShowPackages();

	void setShowProfiles(boolean showProfiles);

	boolean isShowProfiles();

	void setShowPrimitives(boolean showPrimitives);

	boolean isShowPrimitives();

	void setShowSignals(boolean showSignals);

	boolean isShowSignals();

	boolean isShowOperations();

	void setShowOperations(boolean value);

	boolean isShowAttributes();

	void setShowAttributes(boolean value);

	boolean isShowAssociations();

	void setShowAssociations(boolean showAssociations);

	/**
	 * Layout mode is a plain int with no setter here.
	 */
	int getLayoutMode();

	/**
	 * Nodes and templates have only getters here, while nesting and comments have only setters.
	 */
	boolean isShowNodes();

	void setShowNesting(boolean showNesting);

	void setShowComments(boolean showComments);

	boolean isShowTemplates();

	/**
	 * How operations show their parameters (types, names, kinds) and their return type.
	 */
	boolean isShowMethodsParameterTypes();

	void setShowMethodsParameterTypes(boolean show);

	boolean isShowMethodsParameterNames();

	void setShowMethodsParameterNames(boolean show);

	boolean isShowMethodsParameterKinds();

	void setShowMethodsParameterKinds(boolean show);

	boolean isShowMethodsReturnType();

	void setShowMethodsReturnType(boolean show);

	boolean isShowClassStereotype();

	void setShowClassStereotype(boolean show);

	boolean isShowPackageStereotype();

	void setShowPackageStereotype(boolean show);

	void setShortPackageNameFormat(boolean shortPackageNameFormat);

	/**
	 * The labels of the comparators that sort attributes, methods and literals by default.
	 */
	String getAttributeSorter();

	String getMethodSorter();

	String getLiteralSorter();

	/**
	 * The third compartment (literals, inner classes) shown by default.
	 */
	boolean isShowLiterlas();

	void setShowLiterlas(boolean show);

	/**
	 * The compartments shown by default: attributes 0x1, methods 0x2, literals 0x4.
	 */
	int getSettingsMask();

	/**
	 * Feature 11, saved as lolipopPresentation: new interfaces are shown as providers (lollipops).
	 */
	boolean isFeatureFlag();
}
