package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseErrorSender;

import org.eclipse.core.resources.IProject;

public interface ILicenseController {
	
	/**
	 * return true if this diagram may be loaded
	 *---------------------------------------------------------
	 */
	public boolean canLoadDiagram(IProject projet, Object root);

	/**
	 * return true if this project can create new diagram
	 *---------------------------------------------------------
	 */
	public boolean canCreateDiagram(IProject projet);

	/**
	 * return true if this project can create new diagram
	 *---------------------------------------------------------
	 */
	public boolean canCreateDiagram(IProject projet,LicenseErrorSender sender);

	/**
	 * return true if license is ok
	 *---------------------------------------------------------
	 */
	public boolean check();

	/**
	 * return true if the given feature is enable
	 *---------------------------------------------------------
	 */
	public boolean isFeatureEnable(int feature, boolean showMessage);

	/**
	 * return true if diagram image may be exported
	 *---------------------------------------------------------
	 */
	public boolean canExportDiagramImage(boolean showMessage);

	/**
	 * return true if a new child may be added
	 *---------------------------------------------------------
	 */
	public boolean canAddNewChild(int nSize);

	/**
	 * Sets the tag on the given diagram
	 *---------------------------------------------------------
	 */
	public void setDiagramTag(IProject project, Object obDiagram);

	/**
	 * Sets the tag on the given project
	 *---------------------------------------------------------
	 */
	public void setProjectTag(IProject project);

	/**
	 * return true if the license file of the project is ok
	 *---------------------------------------------------------
	 */
	public boolean checkProjectLicense(IProject project, boolean showMessage);

	/**
	 * return true if the diagram is locked (From the license)
	 *---------------------------------------------------------
	 */
	public boolean isDiagramLocked(Object obPackage);

	/**
	 * return true if the given plugin can startup
	 *---------------------------------------------------------
	 */
	public boolean canStartPlugin(int nPluginType,LicenseErrorSender errorMessageDisplay);
	
	/**
	 * Return the license message
	 *---------------------------------------------------------
	 */
	public String getLicenseMessage();

	/**
	 * Return the message to show in the logo
	 *---------------------------------------------------------
	 */
	public String getLicenseTypeForLogo();

	public IErrorDialogCreator getErrorMessageDialog();	
}
