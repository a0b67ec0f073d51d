package com.lorsator.uml.std.external.profile;

import java.util.List;

/**
 * Holder for an enumeration literal, which is handled as a member.
 */
public interface EnumerationLiteralDataHolder extends MemberDataHolder {

	/**
	 * Returns the list of slots.
	 * 
	 * @return List
	 */
	public List getSlots();

}
