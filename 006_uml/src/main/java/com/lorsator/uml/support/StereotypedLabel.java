package com.lorsator.uml.support;

import com.pelteno.uml2.helpers.HelperFactory;

public class StereotypedLabel extends ProfileMenuContributor {
	public StereotypedLabel(int postFixRez, int profileId) {
		super(256, postFixRez, profileId);
	}
	
	/**
	 * Never returns null; with no stereotype text it returns one empty name rather than an empty
	 * array.
	 */
	@Override
	public String[] getStereotypeNames() {
		String[] result = null;
		if (getStereotypeText() != null && ! getStereotypeText().equals("")) {
			result = HelperFactory.stereotypeString.asArray(getStereotypeText());
        } else {
			result = new String[] { ""};
		}
		return result;
	}

}
