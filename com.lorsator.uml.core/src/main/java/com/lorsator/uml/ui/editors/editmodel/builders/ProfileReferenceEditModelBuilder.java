/*
 * Creates the edit model for a profile reference wire through the profile factory instead of the
 * main edit model factory, and locks it before returning.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;

public class ProfileReferenceEditModelBuilder extends WireToolBuilder {

	public ProfileReferenceEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		ProfileReferenceEditModel profileReferenceEditModel = ProfileFactory.INSTANCE.createProfileReferenceEditModel();
		// Locked from the start, as object link wires are.
		profileReferenceEditModel.setLocked(true);
		return profileReferenceEditModel;
	}
}
