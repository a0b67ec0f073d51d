/*
 * Decides whether the installed license plugin and the running system meet the limits in a
 * properties map, which loadProperties reads from a stream through MapStreamReader. The version,
 * user and host checks each first resolve the license plugin bundle through the bridge's system
 * and accept when no such bundle is installed. They then look up a property under a key produced
 * by xorWithDefaultKey and compare its tokens with the bundle version, the current user name, or
 * the machine's host names and IP addresses. The XOR helpers share the defaultKey and xorMask
 * constants.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.license.LicenseConstants;
import com.pelteno.utils.InetAddressInfo;
import com.pelteno.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

/**
 * Checks if the base version is within bounds and the user
 * and host, host and ip combos are allowed.
 */
public class LicenseCheck {
	
	/**
	 * Key XORed into each character by xorWithDefaultKey, through which every property key here is
	 * produced.
	 */
	private static final int defaultKey = 4267;
	/**
	 * Mask that xorChars applies to each character read by readEncodedString.
	 */
	private static final int xorMask = 216; 

	public static final String EMPTY = "";
	/**
	 * Both values are copied from MapStreamReader when this class initializes; skipStep sets the
	 * byte spacing used by readEncodedString.
	 */
	public static int minVersion = MapStreamReader.headerOffset;
	public static int skipStep = MapStreamReader.skipStep;


	public static SimpleDateFormat dateFormat = 
			new SimpleDateFormat(xorWithDefaultKey(EMPTY));

	/**
	 * Checks if version is allowed
	 */
	public static boolean isVersionAllowed(IBridge bridge, Map propertiesMap) throws Exception {
		
		Bundle ownerBundle = 
			Platform.getBundle(bridge.getSystem().getLicensePluginID());
		// Without a license plugin the version limit is not applied and the method accepts.
		if (ownerBundle == null) {
			return true;
		}
		String pluginVersion = (String)ownerBundle.getHeaders().get((EMPTY));
		Version versionIdentifier = 
			new Version(pluginVersion);
		// Major, minor and micro in that order, so the token at position count is compared with
		// the component of the same rank.
		int[] versionComponents = new int[3];
		
		versionComponents[0] = versionIdentifier.getMajor();
		versionComponents[1] = versionIdentifier.getMinor();
		versionComponents[2] = versionIdentifier.getMicro();
		
		String versions = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
		StringTokenizer tokenizer = new StringTokenizer(versions,EMPTY);
		int count = 0;
		// The first token that differs decides. Example: plugin 2.3.0 with tokens 2 and 4 gives 2
		// equal, then 4 > 3, so true; tokens 2 and 1 give 1 < 3, so false. If all tokens are
		// equal, the method accepts.
		while(tokenizer.hasMoreTokens()) {
			String val = tokenizer.nextToken();
			// A sentinel token ends the comparison and the method accepts.
			if (val.equals(EMPTY) || val.equals(EMPTY)) {
				break;
			}
			// A non-numeric token throws NumberFormatException out of the method.
			int intVal = Integer.parseInt(val);
			
			if (intVal > versionComponents[count]) {
				return true;
			} else if (intVal < versionComponents[count]) {
				return false;
			}
			count++;
		}		
		return true;
	}

	/**
	 * Checks if the major version matches
	 */
	public static boolean isMajorVersionMatch(IBridge bridge, Map propertiesMap) {
		
		Bundle ownerBundle = 
			Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (ownerBundle == null) {
			return true;
		}		
		String pluginVersion = (String)ownerBundle.getHeaders().get((EMPTY));
		Version versionIdentifier = 
			new Version(pluginVersion);
		int majorComponent = versionIdentifier.getMajor();
		
		String versions = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
		// Unlike isVersionAllowed, a missing property rejects instead of accepting.
		if (versions == null) {
			return false;
		}
		StringTokenizer tokenizer = new StringTokenizer(versions,EMPTY);
		String val = null;
		// Only the first token is compared, and no tokens at all means accept. Example: plugin
		// 3.1.0 passes with a first token of 3 and fails with 2.
		if (tokenizer.hasMoreTokens()) {
			val = tokenizer.nextToken();
			if (val.equals(EMPTY) || val.equals(EMPTY)) {
				return false;
			}
			int intVal = Integer.parseInt(val);
			
			if (intVal != majorComponent) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the license type for a one-character type value
	 */
	public static int getLicenseType(Map propertiesMap) {
		// A null map, or a type value that is not exactly one character, gives type 0. Otherwise
		// the lowercased character is mapped through LicenseConstants.
		if (propertiesMap == null) {
			return 0;
		}
		
		String type = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
		if ((type == null) || (type.length() != 1) ) {
			//use default type
			return 0;
		}
		return LicenseConstants.getLicenseTypeValue(type.toLowerCase().charAt(0)); 
	}
	
	/**
	 * Checks if the current user is allowed
	 */
	public static boolean isUserAllowed(IBridge bridge, Map propertiesMap) {
			
		Bundle ownerBundle = 
			Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (ownerBundle == null) {
			return true;
		}

		String allowedUserName = 
			(String)propertiesMap.get(xorWithDefaultKey(EMPTY));
		// A missing or empty allowed-user list means no user limit.
		if (allowedUserName == null || allowedUserName.length() == 0) {
			return true;
		}
		String currentUserName = bridge.getSystem().getUserName();
		StringTokenizer tokenizer = new StringTokenizer(allowedUserName,EMPTY);
		// Each listed name is trimmed of tabs and spaces at both ends and compared
		// case-insensitively with the system user name, and the first match accepts.
		while (tokenizer.hasMoreTokens()) {
			allowedUserName = tokenizer.nextToken();
			allowedUserName = StringUtil.trimLeadingTabsAndSpaces( 
					StringUtil.trimTrailingTabsAndSpaces(allowedUserName));
			if ((allowedUserName != null) && allowedUserName.equalsIgnoreCase(currentUserName)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Check if the host is allowed
	 */
	public static boolean isHostAllowed(IBridge bridge, Map propertiesMap) {
				
		Bundle ownerBundle = 
			Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (ownerBundle == null) {
			return true;
		}

		InetAddressInfo[] nameIPs = bridge.getSystem().getNameIPs();
		String host = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
		// With no host list, the method falls back to a single host and IP pair read under two
		// further keys. If either value is missing, it accepts.
		if (host == null || host.length() == 0) {
			host = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
			String ip = (String)propertiesMap.get(xorWithDefaultKey(EMPTY));
			if (host != null && ip != null) {
				boolean intendedHost = matchesHostAndIp(nameIPs,host,ip);				
				return intendedHost;
			} else {
				return true;
			}
		}
		// This tokenizer uses the default whitespace delimiters. Any listed host that matches one
		// of the machine's name and IP entries accepts.
		StringTokenizer tokenizer = new StringTokenizer(host);
		while (tokenizer.hasMoreTokens()) {
			host = tokenizer.nextToken();
			boolean intendedHost = matchesHost(nameIPs,host);				
			if (intendedHost) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if the current host name is allowed
	 */
	public static boolean matchesHost(
		InetAddressInfo[] info,
		String hostname) {
		
		// An empty info array yields false.
		for (int i = 0; i < info.length; i++) {
			if (info[i].nameIPMatches(hostname)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Checks if the current host and ip is allowed
	 */
	public static boolean matchesHostAndIp(
		InetAddressInfo[] info,
		String hostname,
		String ip) {
		
		for (int i = 0; i < info.length; i++) {
			if (info[i].nameIPMatches(hostname, ip)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Loads the properties from the resource stream
	 */
	public static Map loadProperties(InputStream stream) throws IOException {

		// IOException from the reader propagates to the caller.
		return MapStreamReader.readMap(stream);

	}
	/**
	 * Reads a length-prefixed string whose characters are spread
	 * skipStep bytes apart and decodes it.
	 */
	private static String readEncodedString(
		InputStream stream) throws IOException 
	{
		// Layout is one length byte, then each character byte, each followed by skipStep-1 skipped
		// bytes. With skipStep 3 and length 2, that spans 1+2+(1+2)*2 = 9 bytes. At end of stream
		// read returns -1, and the array allocation then throws NegativeArraySizeException.
		int length = stream.read();
		char[] chars = new char[length];
		stream.skip(skipStep - 1);
		for (int i = 0; i < length; i++) {
			chars[i] = (char)stream.read();
			stream.skip(skipStep - 1);
		}
		char[] decodedChars = xorChars(chars);
		return new String(decodedChars);
	}

	
	/**
	 * Utility method to XOR characters in place with a fixed mask
	 */
	public static char[] xorChars(char[] chars) {
		for(int i = 0; i < chars.length; i++) {
			// Mutates the given array and returns that same array.
			chars[i] = (char)((int)(chars[i]) ^ xorMask);
		}
		return chars;
	}
	
	/**
	 * Utility method to XOR a string with the default key
	 */
	public static String xorWithDefaultKey(String string) {
		// XOR undoes itself, so applying this twice returns the original string.
		return xorString(string,defaultKey);
	}

	/**
	 * Utility method to XOR a string with an arbitrary
	 * key
	 */
	public static String xorString(String string,int key) {
		int length = string.length();
		char[] chars = new char[length];
		for(int index = 0; index < length; index++) {
			chars[index] = (char)((int)(string.charAt(index)) ^ key);
		}
		// The result is interned, so equal results share one instance.
		return new String(chars).intern();
	}
}
