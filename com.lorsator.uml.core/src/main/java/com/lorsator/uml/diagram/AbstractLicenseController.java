/*
 * Computes a numeric license status once, in the constructor, from a property map and a bridge to
 * the host, and later permission checks read that status. The constructor runs its checks in a
 * fixed order: project limit through discovery, version, expiry date, license flag, version-bound
 * expiry, then type. The first check that fails sets the status, and 10001 is the only value that
 * check(), checkProjectLicense() and canStartPlugin() accept. Property values are looked up under
 * keys produced by LicenseCheck.xorWithDefaultKey, and the expiry logic takes the earlier of a
 * parsed date and a timestamp plus a day count.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IDiagramBridge;
import com.pelteno.license.IErrorDialogCreator;
import com.pelteno.license.ILicenseController;
import com.pelteno.license.LicenseConstants;
import com.pelteno.license.LicenseLimitation;

import java.io.FileNotFoundException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public abstract class AbstractLicenseController implements ILicenseController {
	private boolean initialized = false;
	public Map properties;
	/**
	 * Written only by the constructor and checkProjectLimit; 10001 is the passing value and every
	 * other value makes check() return false.
	 */
	private int licenseStatus = 0;
	public HashMap attributes = new HashMap();
	/**
	 * Filled from the discovery responses and handed with projectLimit to the error dialog; it
	 * stays null when the limit is -1 or discovery fails.
	 */
	private List projects;
	private int projectLimit = 0;
	
	public IBridge bridge;
	
	protected static class ExpiredError extends Error 
	{
		private static final long serialVersionUID = 1L;

		public ExpiredError() {}
	}
	
	static class ProjectInfo
	{
		public boolean enabled = false;
		public String key = null;

		public ProjectInfo() {}
	}
	
	/**
	 * The first failing check wins: each failure either returns early or ends the else-if chain,
	 * so later checks never overwrite its status. An empty or null map first sets 10000, which a
	 * later step can still overwrite.
	 */
	public AbstractLicenseController(IBridge bridge, Map properties) {
		this.bridge = bridge;
		this.properties = properties;
		if (!initialized) {
			try {
				if (properties == null || properties.isEmpty()) {
					licenseStatus = 10000;
				}
				// checkProjectLimit has already set the status when it returns false, so the
				// constructor returns without checking the version.
				if (!checkProjectLimit(properties)) return;
				if (!LicenseCheck.isVersionAllowed(bridge, properties)) {
					licenseStatus = 15;
					return;
				}
				// An expiry date already in the past gives 10; a null date moves on to the flag
				// check.
				Date exp = getExpiryDate();
				if ((exp != null) && exp.before(new Date())) {
					licenseStatus = 10;
				}
				else if (!isLicenseFlagSet(properties)) {
					licenseStatus = 15;
				}
				else if (!isNotExpired(properties)) {
					licenseStatus = 100;
				}
				else if (!isTypeAllowed(properties)) {
					licenseStatus = 10000;
				}
				else
					licenseStatus = 10001;
			} catch (FileNotFoundException e) {
				licenseStatus = 1000;
				this.properties = Collections.EMPTY_MAP;
			} catch (Throwable e) {
				licenseStatus = 10000;
			} finally {
				initialized = true;
			}
		}
	}
	
	/**
	 * A limit of -1 skips discovery and passes. Otherwise discovery keyed by the parsed user id
	 * must succeed, and the number of responses must stay below the limit: with a limit of 3, two
	 * responses pass and three give 10010.
	 */
	private boolean checkProjectLimit(Map p) {
		projectLimit = MapValueParser.parseInt(p, LicenseCheck.xorWithDefaultKey(""));
		if (projectLimit == -1) return true;
		long userId = MapValueParser.parseLong(p, LicenseCheck.xorWithDefaultKey(""));
		MulticastDiscoveryListener.start(bridge, userId);
		LicenseDiscovery dsc = LicenseDiscovery.getInstance(bridge, userId);
		if (!dsc.discover()) {
			licenseStatus = 10100;
			return false;
		}
		projects = dsc.getResponses();
		if (projects.size() >= projectLimit) {
			licenseStatus = 10010;
			return false;
		}
		return true;
	}
	
	
	private boolean checkLicenseKey(Map p) {
		return LicenseCheck.isUserAllowed(bridge, p);
	}
	
	public boolean canAddNewChild(final int figureType) {
		return true;
	}
	
	/**
	 * checkStartup runs first, whatever the status; on failure the policy gets the dialog creator
	 * built from the current status.
	 */
	public boolean canStartPlugin(int pluginType, LicenseErrorSender policy) {
		bridge.getSystem().checkStartup();
		if (licenseStatus != 10001) {
			policy.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		return true;
	}
	
	public boolean canLoadDiagram(IProject project, Object diagram) {
		return true;
	}
	
	public boolean isFeatureEnable(int licenseType, boolean warning) {
		return true;
	}
	
	public boolean canExportDiagramImage(final boolean grayscale) {
		return true;
	}
	
	public boolean isActive() {
		return true;
	}
	
	public boolean canCreateDiagram(IProject project) {
		return canCreateDiagram(project, LicenseErrorSender.NULL_SENDER);
	}
	
	public boolean canCreateDiagram(IProject proj, LicenseErrorSender policy) {
		return true;
	}
	
	public String getLicenseTypeForLogo() {
		final int type = getLicenseType();		
		return LicenseConstants.getLicenseTypeForLogo(type);
	}
	
	
	/**
	 * Builds the type name padded with spaces, then the expiry date's toString only for type 10,
	 * then the notice if it is non-empty.
	 */
	public String getLicenseMessage() {
		StringBuffer buffer = new StringBuffer();
		Date exp = getExpiryDate();
		String notice = getLicenseNotice();
		
		buffer.append(" "+LicenseConstants.getLicenseType(getLicenseType())+" ");

		if ((getLicenseType() == 10)
			&& (exp != null))
			buffer.append(exp+"");
		
		if ((notice != null) && (!notice.equals("")))
			buffer.append(notice+"");
		
		return buffer.toString();
	}
	
	public boolean check() {
		switch (licenseStatus) {
		case 10001 :
			return true;
		default :
			return false;
		}
	}
	
	public boolean checkProjectLicense(IProject project, final boolean validate) {
		switch (licenseStatus) {
		case 10001 :
			return true;
		default :
			return false;
		}
	}
	
	private Object getAttribute(String key) {
		return properties == null ? null : properties.get(key);
	}
	
	public int getLicenseType() {
		return parseLicenseType((String)getAttribute(LicenseCheck.xorWithDefaultKey("")));
	}

	/**
	 * Only a single-character value is mapped, case-insensitively; null or any other length gives
	 * 0.
	 */
	private int parseLicenseType(String key) {
		if (key == null) {
			return 0;
		} else if (key.length() != 1) {
			return 0;
		} else {
			return LicenseConstants.getLicenseTypeValue(key.toLowerCase().charAt(0));
		}
	}
	
	public int licenseTypeOf(Map p) {
		return parseLicenseType((String)p.get(LicenseCheck.xorWithDefaultKey("")));
	}
	
	/**
	 * Types 10 and 1000 pass outright; every other type, 0 included, needs the license flag.
	 */
	public boolean isTypeAllowed(final Map p) {
		switch (licenseTypeOf(p)) {
		case 10 :
		case 1000 :
			return true;
		default :
			return isLicenseFlagSet(p);
		}
	}
	
	public int getStatus() {
		return licenseStatus;
	}
	
	public boolean isProjectValid(IProject project) {
		return true;
	}
	
	public String getLicenseOwner() {
		return (String) properties.get(LicenseCheck.xorWithDefaultKey(""));
	}
	
	public String getLicenseNotice() {
		return (String) properties.get(LicenseCheck.xorWithDefaultKey(""));
	}
	
	/**
	 * True only when the stored value equals the constant derived from LicenseCheck; a missing
	 * value gives false.
	 */
	public boolean isLicenseFlagSet(final Map p) {
		String encrypted = (String)properties.get(LicenseCheck.xorWithDefaultKey(""));
		if ((encrypted != null) && (encrypted.equals(LicenseCheck.xorWithDefaultKey(""))))
			return true;
		return false;
	}
	
	/**
	 * A date that fails to parse, or that lies in the future, counts as not expired. A past or
	 * current date passes only if LicenseCheck reports a major version match.
	 */
	private boolean isNotExpired(final Map p) {
		String exp = (String) properties.get(LicenseCheck.xorWithDefaultKey(""));
		Date exp2 = null;
		if (exp != null) 
			exp2 = LicenseCheck.dateFormat.parse(exp, new ParsePosition(0));
		if (exp2 != null && !exp2.after(new Date())) {
			return LicenseCheck.isMajorVersionMatch(bridge, p);
		}
		return true;
	}
	
	/**
	 * Adds the day count to a millisecond timestamp: with length 30, a timestamp on 1 March gives
	 * 31 March, and the lenient calendar rolls the day field over month ends. A non-numeric
	 * timestamp yields null, but a non-numeric length throws out of this method.
	 */
	private Date computeExpiryDate(Map p, String timestamp) {
		String expiryLength = (String) p.get(LicenseCheck.xorWithDefaultKey(""));
		if ((expiryLength == null) || (timestamp == null)) return null;
		int length = Integer.parseInt(expiryLength);
		try {
			long timeVal = Long.parseLong(timestamp);
			Date timestampDate = new Date(timeVal);
			Date currentDate = new Date();
			// a timestamp lying in the future yields a date already in the past
			if (timestampDate.after(currentDate)) {
				GregorianCalendar date = new GregorianCalendar();
				date.setTime(currentDate);
				// Going back length plus 10 days puts the result strictly before today; with
				// length 30 it is 40 days ago.
				date.set(Calendar.DATE, date.get(Calendar.DATE)-length-10);
				return date.getTime();
			} else {
				GregorianCalendar date = new GregorianCalendar();
				date.setTime(timestampDate);
				date.set(Calendar.DATE, date.get(Calendar.DATE)+length);
				return date.getTime();
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	/**
	 * Returns the earlier of the parsed date and the computed one when both exist, otherwise
	 * whichever exists, otherwise null.
	 */
	private Date getExpiryDate() {
		String exp = (String) properties.get(LicenseCheck.xorWithDefaultKey(""));		
		Date exp2 = null;
		if (exp != null) 
			exp2 = LicenseCheck.dateFormat.parse(exp, new ParsePosition(0));
		String expLength = (String) properties.get(LicenseCheck.xorWithDefaultKey(""));
		Date expLength2 = computeExpiryDate(properties, expLength);
		if ((expLength2 != null) && (exp2 != null))
			if (expLength2.after(exp2)) return exp2;
			else return expLength2;
		else if (exp2 != null) return exp2;
		else
			return expLength2;
	}
	
	/**
	 * The host builds the dialog from the status, the discovered projects and the limit, so these
	 * fields must already be set.
	 */
	public IErrorDialogCreator getErrorMessageDialog() {
		return bridge.getSystem().createStateErrorMessageDialogCreator(
				licenseStatus, projects, projectLimit);
	}

	public boolean isDiagramLocked(Object diagram) {
		return false;
	}

	/**
	 * Stores the license type and a key built from the bridge and project on the diagram through
	 * the diagram bridge.
	 */
	public void setDiagramTag(IProject project, Object diagram) {
		IDiagramBridge diagBridge = bridge.getDiagram();
		diagBridge.setTag(diagram, getLicenseType());
		diagBridge.setKey(diagram, new LicenseKey(bridge, project).toKeyString());
	}

	public IBridge getBridge() {
		return bridge;
	}

	public void setProjectTag(IProject project) {
		LicenseLimitation.setProjectTag(bridge, project, getLicenseType());
	}
}
