/*
 * Builds a new stereotype attribute edit model for profiles, taken from the profile factory
 * instead of the main edit model factory, with no further setup.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;

public class ProfileStereotypeAttributeEditModelBuilder extends ElementToolBuilder {

	public ProfileStereotypeAttributeEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return ProfileFactory.INSTANCE.createProfileStereotypeAttributeEditModel();
	}
}
