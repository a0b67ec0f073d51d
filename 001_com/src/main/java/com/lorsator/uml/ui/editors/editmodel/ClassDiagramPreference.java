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
}
