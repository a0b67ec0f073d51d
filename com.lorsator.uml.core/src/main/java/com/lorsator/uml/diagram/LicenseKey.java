/*
 * Represents a license key as a build id, an optional revision, a project name and a user name,
 * and converts between those fields and the hex-encoded key string through HexCodec. One
 * constructor parses a hex key; the other builds a key for a project from the current system build
 * id and user name. matchesProject and matchesUser compare the stored fields against the live
 * system. The two toKeyString methods re-encode the fields, with or without the user name.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.license.KeyDataFormatException;
import com.pelteno.license.LicenseConstants;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;

/**
 * Reads and writes license keys. A decoded license key has the form
 * "<build id>[-<revision>] <project name>[/<user name>]".
 */
public final class LicenseKey 
{

	public LicenseKey(IBridge bridge, String licenseKey)
	{
		this.bridge = bridge;

		// The whole key is decoded before it is tokenized, and the tokenizer splits on whitespace
		// by default.
		String licenseKeyString = HexCodec.fromHexString(licenseKey);

		//	1.	Read buildId
		StringTokenizer stringTokenizer = new StringTokenizer(licenseKeyString);
		if (stringTokenizer.hasMoreTokens()){
			// Example: a decoded string of "512-3 demo/alice" gives the first token "512-3", which
			// is split below into buildId "512" and revision 3.
			buildId = stringTokenizer.nextToken();

			//	Parse revision
			int index = buildId.indexOf(VERSION_SEPARATOR);
			if (index != -1) {
				String buildIdRevision = buildId.substring(index + VERSION_SEPARATOR.length());
				buildId = buildId.substring(0, index);
				// A revision that is not an integer is ignored and leaves revision at 0, the same
				// as having no revision.
				try {
					revision = Integer.parseInt(buildIdRevision);
				} catch (NumberFormatException numberFormatException) {}
			}

			//	2.	Read project name
			if (stringTokenizer.hasMoreTokens()) {
				String token = stringTokenizer.nextToken();
				// The project name is taken from the decoded string rather than from the token, so
				// it runs from the token's first occurrence up to the first "/" after it and keeps
				// any spaces. Example: "512 my demo/alice" gives projectName "my demo" and
				// userName "alice"; with no "/", the rest of the string is the name and userName
				// is empty.
				if (licenseKeyString.indexOf(token) != -1) {
					int startIndex = licenseKeyString.indexOf(token);
					if (startIndex != -1) {
						int endIndex = licenseKeyString.indexOf(PATH_SEPARATOR, startIndex);
						if (endIndex == -1) {
							projectName = licenseKeyString.substring(startIndex);
							userName = "";
						} else {
							projectName = licenseKeyString.substring(startIndex, endIndex);
							userName = licenseKeyString.substring(endIndex + PATH_SEPARATOR.length());
						}
					}
				} else {
					projectName = token;
					userName = "";
				}
			} else {
				// A key with a build id but no project part throws here; an empty or
				// all-whitespace key throws with "arg1" below instead.
				throw new KeyDataFormatException("arg2");
			}
		} else {
			throw new KeyDataFormatException("arg1");			
		}
	}

	public LicenseKey(IBridge bridge, org.eclipse.core.resources.IProject project)
	{
		this.bridge = bridge;
		// The build id is the system value as a string, and revision stays 0, so encoding this key
		// writes no revision.
		buildId = "" + bridge.getSystem().getBuildID();
		projectName = project.getName();
		userName = bridge.getSystem().getUserName();
	}

	/**
	 * Returns true if the current build id equals the build id read from the license key and the name of the 
	 * given project equals the project name read from the license key.
	 * 
	 * @param project	The project
	 * @return 			True if both build id and project name match, false otherwise
	 */
	public final boolean matchesProject(IProject project)
	{
		final String buildMajorMinorMicro = "" + bridge.getSystem().getBuildID();
		// Revision is not compared, so keys that differ only in revision match the same project.
		if (buildMajorMinorMicro.equals(buildId) && projectName.equals(project.getName())) {
			return true;
		}
		return false;
	}

	public final boolean matchesUser ()
	{
		// userName is empty for parsed keys without a "/", so such a key matches only an empty
		// system user name.
		return userName.equals(bridge.getSystem().getUserName());
	}

	public final String toKeyString()
	{
		StringBuffer stringBuffer = new StringBuffer(buildId);
		// A revision of 0 is never written, so parsing the result gives 0 back. Example: buildId
		// "512", revision 3 and project "demo" encode the bytes of "512-3 demo".
		if (revision != 0) {
			stringBuffer.append(VERSION_SEPARATOR);
			stringBuffer.append(revision);
		}
		stringBuffer.append(" ");
		stringBuffer.append(projectName);
		// getBytes with no argument uses the platform default charset.
		byte licenseKeyBytes[] = stringBuffer.toString().getBytes();
		return HexCodec.toHexString(licenseKeyBytes);
	}

	public final String toKeyStringWithUser()
	{
		StringBuffer stringBuffer = new StringBuffer(buildId);
		if (revision != 0) {
			stringBuffer.append(VERSION_SEPARATOR);
			stringBuffer.append(revision);
		}
		stringBuffer.append(" ");
		stringBuffer.append(projectName);
		// An empty user name writes no "/", so the result is then the same as toKeyString.
		if (userName.length() > 0) {
			stringBuffer.append(PATH_SEPARATOR);
			stringBuffer.append(userName);
		}
		byte licenseKeyBytes[] = stringBuffer.toString().getBytes();
		return HexCodec.toHexString(licenseKeyBytes);
	}

	/**
	 * A key names no licence type (its form is above): the project keys come with an evaluation
	 * licence, so the key must match the project.
	 */
	public int getType() {
		return LicenseConstants.EVALUATION_TYPE;
	}

	public String getBuildId() {
		return buildId;
	}

	public void setBuildId(String string) {
		buildId = string;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String string) {
		projectName = string;
	}

	public String getUserName2() {
		return userName;
	}

	public void setUserName(String string) {
		userName = string;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int i) {
		revision = i;
	}

	//	Members
	public static final String		PATH_SEPARATOR = "/";
	public static final String		VERSION_SEPARATOR = "-";
	/**
	 * Zero means no revision; both encoders omit it in that case.
	 */
	public int						revision = 0;
	public String					buildId;
	public String					projectName;
	public String					userName;
	public IBridge					bridge;
}
