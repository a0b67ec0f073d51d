package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseErrorSender;
import com.pelteno.bridges.IBridge;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;

/**
 * LicenseManager
 * All methods are static:only one instance should be activated.
 * The static method will call the initialized ILicense Controller to
 * actually do the work.
 *---------------------------------------------------------
 */
public class LicenseManager{
    /*Plugin types */
	public static final int J2EE_PLUGIN=0;
	public static final int DOC_PLUGIN=1;
	public static final int DATABASE_PLUGIN=2;
	public static final int STD_PLUGIN=3;
	public static final int ARCHITECT_PLUGIN=4;

    private static ILicenseController licenseController;
    private static LicenseErrorSender publicMessageDisplay;

    /**
	 * Used to display error dialog and send the error to the log.
	 *---------------------------------------------------------
	 */
    static class MessageDisplay implements LicenseErrorSender {
	    private boolean errorDialogHasBeenShown = false;
		public IBridge bridge;
		public MessageDisplay(IBridge bridge) {
			this.bridge=bridge;
		}
		public void sendLicenseError(IErrorDialogCreator errorDialogCreator,boolean showMessageDialog) {
	    	if(!errorDialogHasBeenShown || showMessageDialog){
	    		errorDialogHasBeenShown = true;
	    		Display.getDefault().asyncExec(errorDialogCreator.create());
	    	}
    		bridge.error(errorDialogCreator.getMessage());
		}
	};

	private static LicenseErrorSender getMessageDisplay(IBridge bridge){
		if(publicMessageDisplay==null) {
			publicMessageDisplay = new MessageDisplay(bridge);
		}
		return publicMessageDisplay;
	}

    /**
	 * return true if a new child may be added
	 *---------------------------------------------------------
	 */
	public static boolean canAddNewChild(IBridge bridge,int nChildrenCount) {
	    return getLicenseController(bridge).canAddNewChild(nChildrenCount);
	}

	/**
	 * return true if this diagram may be loaded
	 *---------------------------------------------------------
	 */
	public static boolean canLoadDiagram(IBridge bridge,IProject projet, Object root) {
	    return getLicenseController(bridge).canLoadDiagram(projet,root);
	}

	/**
	 * return true if the given feature is enable
	 *---------------------------------------------------------
	 */
	public static boolean isFeatureEnable(IBridge bridge,int nFeature, boolean showMessage) {
	    return getLicenseController(bridge).isFeatureEnable(nFeature,showMessage);
	}

	/**
	 * return true if diagram image may be exported
	 *---------------------------------------------------------
	 */
	public static boolean canExportDiagramImage(IBridge bridge,boolean showMessage) {
	    return getLicenseController(bridge).canExportDiagramImage(showMessage);
	}

	/**
	 * return true if this project can create new diagram
	 *---------------------------------------------------------
	 */
	public static boolean canCreateDiagram(IBridge bridge,IProject projet) {
	    return getLicenseController(bridge).canCreateDiagram(projet,getMessageDisplay(bridge));
	}

	/**
	 * Sets the tag on the given diagram
	 *---------------------------------------------------------
	 */
	public static void setDiagramTag(IBridge bridge,IProject projet, Object root) {
	    getLicenseController(bridge).setDiagramTag(projet,root);
	}

	/**
	 * Sets the tag on the given project
	 *---------------------------------------------------------
	 */
	public static void setProjectTag(IBridge bridge,IProject projet) {
	    getLicenseController(bridge).setProjectTag(projet);
	}

	/**
	 * Do the license check; return true if license is ok
	 *---------------------------------------------------------
	 */
	public static boolean check(IBridge bridge) {
	    return getLicenseController(bridge).check();
	}

    /**
     * return true if the given plugin can startup
     *---------------------------------------------------------
     */
	public static boolean canStartPlugin(IBridge bridge,int nPluginType) {
	    return getLicenseController(bridge).canStartPlugin(nPluginType,getMessageDisplay(bridge));
	}


	/**
	 * return the license message
	 *---------------------------------------------------------
	 */
	public static String getLicenseMessage(IBridge bridge) {	
	    return getLicenseController(bridge).getLicenseMessage();
	}
	
	/**
	 * return the license type to show in the logo
	 *---------------------------------------------------------
	 */
	public static String getLicenseTypeForLogo(IBridge bridge) {	
	    return getLicenseController(bridge).getLicenseTypeForLogo();
	}
	

    /**
     * return true if the project license file is ok
     *---------------------------------------------------------
     */
	public static boolean checkProjectLicense(IBridge bridge,IProject projet, boolean showMessage){
	    return getLicenseController(bridge).checkProjectLicense(projet, showMessage);
	}


	private static ILicenseController getLicenseController(IBridge bridge) {
		if(licenseController==null) {
			licenseController= HiddenLicenseManager.getLicenseController(bridge);
		}
		return licenseController;
	}
}
