/*
 * Gives static entry points to the license checks, each taking a bridge and forwarding one call to
 * a single shared ILicenseController. The controller is built lazily by LicenseLoader on the first
 * call and kept in a static field. So the bridge passed to that first call decides which
 * controller every later call uses, whatever bridge the later calls pass.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseErrorSender;
import com.lorsator.uml.diagram.LicenseLoader;
import com.pelteno.bridges.IBridge;

import org.eclipse.core.resources.IProject;

public class HiddenLicenseManager {

	private static ILicenseController licenseController;

	public static boolean canAddNewChild(IBridge bridge,int nChildrenCount) {
	    return getLicenseController(bridge).canAddNewChild(nChildrenCount);
	}
	
	public static boolean canLoadDiagram(IBridge bridge,IProject project, Object diagram) {
	    return getLicenseController(bridge).canLoadDiagram(project,diagram);
	}
	
	/**
	 * The global flag is passed straight through as the controller's second argument.
	 */
	public static boolean isFeatureEnable(IBridge bridge,int feature, boolean global) {
	    return getLicenseController(bridge).isFeatureEnable(feature,global);
	}
	
	public static boolean canExportDiagramImage(IBridge bridge,boolean useWatermark) {
	    return getLicenseController(bridge).canExportDiagramImage(useWatermark);
	}
	
	public static void setProjectTag(IBridge bridge,IProject project) {
	    getLicenseController(bridge).setProjectTag(project);
	}

	public static boolean canCreateDiagram(IBridge bridge,IProject project) {
	    return getLicenseController(bridge).canCreateDiagram(project);
	}

	public static void setDiagramTag(IBridge bridge,IProject project, Object diagram) {
	    getLicenseController(bridge).setDiagramTag(project, diagram);
	}

	public static void check(IBridge bridge) {
	    getLicenseController(bridge).check();
	}

	public static boolean canStartPlugin(IBridge bridge,int pluginType) {
	    // Passes the fixed NULL_SENDER as the sender instead of building one here.
	    return getLicenseController(bridge).canStartPlugin(pluginType, LicenseErrorSender.NULL_SENDER);
	}

	public static boolean checkProjectLicense(IBridge bridge,IProject projet, boolean showMessage) {
	    return getLicenseController(bridge).checkProjectLicense(projet, showMessage);
	}

	/**
	 * Once set, the field is never reset here, so bridges given to later calls are ignored.
	 */
	public static ILicenseController getLicenseController(IBridge bridge) {
		if(licenseController==null)
		{
			licenseController= LicenseLoader.createLicenseController(bridge);
		}
		return licenseController;
	}
}
