package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DisplayOptionsListener;

/**
 * Holds the display settings for a whole class diagram and also acts as a DisplayOptionsListener.
 */
public interface UMLClassDiagramPreference extends ClassDiagramPreference, DisplayOptionsListener
{
	/**
	 * Defines whether packages should be shown.
	 */
	public void setShowPackages(boolean show);
	public boolean isShowPackages();


	/**
	 * Defines whether classes should be shown.
	 */
	public void setShowClasses2(boolean show);
	/**
	 * Read here, but written by setShowClasses2, so the two names do not form a standard bean
	 * property.
	 */
	public boolean isShowClasses();


	/**
	 * Sets whether interfaces should be shown.
	 */
	public void setShowInterfaces(boolean show);
	public boolean isShowInterfaces();


	/**
	 * Sets whether enumerations should be shown.
	 */
	public void setShowEnums(boolean show);
	public boolean isShowEnums();


	/**
	 * Sets whether data types should be shown.
	 */
	public void setShowDataTypes(boolean show);
	public boolean isShowDataTypes();


	/**
	 * Sets whether associations should be shown.
	 */
	public void setShowAssociations2(boolean show);
	/**
	 * Read here, but written by setShowAssociations2, so the two names do not form a standard bean
	 * property.
	 */
	public boolean isShowAssociations();


	/**
	 * The setting for the diagram name
	 */
	public void setDiagramName(String diagramName);
	/**
	 * A plain string here, while UseCaseDiagramEditModel returns a Map from getDiagramName.
	 */
	public String getDiagramName();


	/**
	 * Defines whether dependencies should be shown.
	 */
	public void setShowDependencies(boolean visible);
	public boolean isShowDependencies();


	/**
	 * Sets the layout mode for this diagram.
	 */
	public void setLayoutMode(int mode);
	/**
	 * The layout mode is a plain int, and this interface defines no values for it.
	 */
	public int getLayoutMode();


	/**
	 * Defines whether generalizations should be shown.
	 */
	public void setShowGeneralizations(boolean show);
	public boolean isShowGeneralizations();


	/**
	 * Defines whether realizations should be shown.
	 */
	public void setShowRealizations(boolean show);
	public boolean isShowRealizations();


	/**
	 * Defines whether usages should be shown.
	 */
	public void setShowUsages(boolean show);
	public boolean isShowUsages();


	/**
	 * Defines whether nested classes should be shown.
	 */
	public void setShowNesting(boolean show);
	public boolean isShowNesting();


	/**
	 * Defines whether comments should be shown by default.
	 */
	public void setShowComments(boolean show);
	public boolean isShowComments();


	/**
	 * Defines whether notes should be shown by default.
	 */
	public void setShowNotes(boolean b);
	/**
	 * A diagram-wide default, separate from the per-classifier isShowNotes in
	 * UMLClassDiagramClassifierPreference.
	 */
	public boolean isShowNotes();


	/**
	 * Defines whether template parameters should be shown.
	 */
	public void setShowTemplates(boolean visible);
	public boolean isShowTemplates();


	/**
	 * Defines whether roles or properties should be shown.
	 */
	public void setShowRoles(boolean visible);
	public boolean isShowRoles();


	/**
	 * Defines whether ports should be shown.
	 */
	public void setShowPorts(boolean showPorts);
	public boolean isShowPorts();


	/**
	 * Defines whether composite attributes should be shown.
	 */
	public void setShowParts(boolean show);
	public boolean isShowParts();


	/**
	 * Sets whether subsystems should be shown.
	 */
	public void setShowSubsystems(boolean showSubsystems);
	public boolean isShowSubsystems();


	/**
	 * Sets whether models should be shown.
	 */
	public void setShowModels(boolean showModels);
	public boolean isShowModels();


	/**
	 * Sets whether profiles should be shown.
	 */
	public void setShowProfiles(boolean show);
	public boolean isShowProfiles();


	/**
	 * Sets whether primitives should be shown.
	 */
	public void setShowPrimitives(boolean show);
	public boolean isShowPrimitives();


	/**
	 * Sets whether signals should be shown.
	 */
	public void setShowSignals(boolean show);
	public boolean isShowSignals();


	/**
	 * Sets whether eventReceptions should be shown.
	 */
	public void setShowEvents(boolean show);
	public boolean isShowEvents();


	/**
	 * Indicates whether actors should be shown or not.
	 */
	public void setShowActors(boolean show);
	public boolean isShowActors();


	/**
	 * Sets whether use cases should be shown.
	 */
	public void setShowUseCases(boolean show);
	public boolean isShowUseCases();


	/**
	 * Sets whether artifacts should be shown.
	 */
	public void setShowArtifacts(boolean show);
	public boolean isShowArtifacts();


	/**
	 * Get whether nodes should be shown by default.
	 */
	public boolean isShowNodes();
	public void setShowNodes(boolean b);


	/**
	 * Get whether components should be shown by default.
	 */
	public boolean isShowComponents();
	public void setShowComponents(boolean b);


	/**
	 * Get whether deployment relationships should be shown by default.
	 */
	public boolean isShowDeployments();
	public void setShowDeployments(boolean b);


	/**
	 * Sets whether labels should be shown by default at each end of the 
	 * association.
	 */
	public void setShowLabels(boolean b);
	public boolean isShowLabels();


	/**
	 * Sets whether elements should show their owned members or not.
	 */
	public void setShowOwned(boolean show);
	public boolean isShowOwned();


	/**
	 * Sets whether elements should show their members
	 */
	public boolean isShowMembers();
	public void setShowMembers(boolean b);


	/**
	 * The root package, title and model name of the view selection.
	 */
	public String getRootPackage();
	public void setRootPackage(String rootPackage);

	public String getTitle();
	public void setTitle(String title);

	public String getModelName();
	public void setModelName(String modelName);


	/**
	 * Whether attributes are shown as properties by default.
	 */
	public boolean isShowAttributeProperty();

}
