/*
 * Supplies stereotype names read from the graphical model's comment, split by
 * HelperFactory.stereotypeString. A null or empty comment gives a single empty-string name instead
 * of null.
 */
package com.lorsator.uml.support;

import com.pelteno.uml2.helpers.HelperFactory;

public class StereotypedLabel extends ProfileMenuContributor {
	public StereotypedLabel(int postFixRez, int profileId) {
		super(256, postFixRez, profileId);
	}
	
	@Override
	public String[] getStereotypeNames() {
		String[] result = null;
		if (getGraphicalModel().getComment() != null && ! getGraphicalModel().getComment().equals("")) {
			result = HelperFactory.stereotypeString.asArray(getGraphicalModel().getComment());
        } else {
			result = new String[] { ""};
		}
		return result;
	}

}
