/*
 * Reads license property files from the install folder and the user license path, picks an
 * ILicenseController implementation from the license type, and reports problems through one
 * asynchronous error dialog. createLicenseController calls readLicenseMap, which reads the global
 * file and then a user file named by a key in it. Each file is opened twice: once for checksum
 * verification and once for property loading. When the global license has type 10 and there is no
 * user file with entries, the global map is stamped and saved to the user path.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.license.ILicenseController;
import com.pelteno.license.LicenseConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;

/**
 * Contains functionality to read and verify the license. This controller is responsible for licenses validation. For a valid license creates an ILicenseController implementation.
 * 
 */
public class LicenseLoader {
	/**
	 * Shared by every error path so at most one error dialog is queued while the class is loaded;
	 * it is never reset.
	 */
	private static boolean messageShown;
	private static final String EMPTY_KEY = "";
	private static final String EMPTY_VALUE = "";
	
	static {
		messageShown = false;
	}

	/**
	 * Creates license controller based on license specified by user.
	 * 
	 * @param bridge
	 * @return instance of ILicenseController interface that implemented according to entered license.
	 */
	public static ILicenseController createLicenseController(IBridge bridge) {
		Map map = Collections.EMPTY_MAP;
		
		try {
			map = readLicenseMap(bridge);
			// Codes 10, 100/200/500 and 1000 each select a controller class; any other code falls
			// through to BridgeAdapter.
			switch (LicenseCheck.getLicenseType(map)) {
			case 10:
			 return new ProjectLicenseChecker2(bridge, map);
			case 100:
			case 200:
			case 500:
				return new BridgeBackedObject(bridge, map);
			case 1000:
				return new ProjectLicenseChecker(bridge, map);
			}
			
			return new BridgeAdapter(bridge, map);
			
		} catch (Exception e) {
			// Any failure while reading or choosing is printed and rethrown as an
			// IllegalStateException with no message.
			e.printStackTrace();
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Reads the global license file and, if present, the user license file.
	 * 
	 * @param bridge
	 */	
	private static Map readLicenseMap(IBridge bridge) throws IOException {
		String licenseFolder = Platform.resolve(bridge.getSystem().getInstallURL()).getFile();
    	Map map = readLicenseFile(bridge, licenseFolder + File.separatorChar + LicenseCheck.xorWithDefaultKey(""), false);
    	if (map == null) {
    		map = readLicenseFile(bridge, licenseFolder + File.separatorChar + LicenseCheck.xorWithDefaultKey(""), false );
    	}
    	
    	int globalLicenseType = LicenseCheck.getLicenseType(map);
        	
    	IPath userFilePath = null;
		Map nmap = null;
		
		// The user path is only derived when a global map was read; otherwise userFilePath and
		// nmap stay null.
		if (map != null) {
    		String str = (String)map.get(LicenseCheck.xorWithDefaultKey(""));
    		userFilePath = bridge.getSystem().getUserLicenseFilePath(str);
    		nmap = readLicenseFile(bridge, userFilePath.toOSString(), false);
    	}
		
		int userLicenseType = LicenseCheck.getLicenseType(nmap);
		//Try to use user license file.
		if (nmap != null && !nmap.isEmpty()) {
	        if (globalLicenseType == 10
	            	&& userLicenseType == 10)
	            	return nmap;
		}
		else if (globalLicenseType == 10) {
			//Use global if user license not defined.
			//Save global to user license.
		     if (userFilePath == null) {
		          	// Falls back to the default path when no user path was derived.
		          	userFilePath = new Path(LicenseConstants.DEFAULT_FILE_PATH);
		     }
		     return saveLicense(map, userFilePath);
		}
	        
	    // The error is shown for a null or empty map, but that map is still returned to the
	    // caller.
	    if (map == null || map.isEmpty()) {
	        	String message = bridge.getMessage().licenseFileMissing(EMPTY_VALUE);
				showLicenseError(bridge, message);
	    }
	         					
	    return map;
	}
    public static Map readLicenseFile(IBridge bridge, String path, boolean showError) {
    	if (!canReadLicenseFile(bridge, path, showError))
    		return null;
            
		try {
			// The checksum pass consumes the first stream, so a second stream is opened to load
			// the properties.
			FileInputStream inputChecksumStream = new FileInputStream(path);
			LicenseVerifier.verifyChecksum(inputChecksumStream);
			inputChecksumStream.close();
			
			FileInputStream fileStream = new FileInputStream(path);
			Map map = LicenseCheck.loadProperties(fileStream);
			fileStream.close();
			return map;
		} catch (IOException e) {
		}
		
		// An IOException in either pass yields an empty map, while an unreadable or missing file
		// yields null.
		return Collections.EMPTY_MAP;
	}
	
	
    /**
     * Missing and unreadable files both report the same licenseFileMissing message, and only when
     * showError is true.
     */
    public static boolean canReadLicenseFile(IBridge bridge, String str, boolean showError) {
    	File file = new File(str);
    	if (!file.exists()) {
    		if (showError) {
    			String message = bridge.getMessage().licenseFileMissing(str);
    			showLicenseError(bridge, message);
    		}
    		return false;
    	}
    	if (!file.canRead()) {
    		if (showError) {
    			String message = bridge.getMessage().licenseFileMissing(str);
    			showLicenseError(bridge, message);
    		}
    		return false;
    	}
    	return true;
    }
    static private void showLicenseError(IBridge bridge, String message) {
    	if (!messageShown) {
    		messageShown = true;
			Display display = Display.getDefault();
			// asyncExec queues the dialog on the UI thread, so this can be called from any thread.
			display.asyncExec(bridge.getSystem().createErrorMessageDialogRunnable(message));
    	}
    }


    private static final Map saveLicense(Map map, IPath path) {
        // Stamps the map in place with the current time in milliseconds as a string before writing
        // it.
        map.put(LicenseCheck.xorWithDefaultKey(""),
        System.currentTimeMillis() + EMPTY_VALUE);
        	
        LicenseWriter writer = new LicenseWriter(map);
        	
        try {
            writer.save(path.toOSString());
		} catch (Exception e) {
			// A failed save is only printed; the stamped map is still returned.
			e.printStackTrace();
		}
		
        return map;
    }
}
