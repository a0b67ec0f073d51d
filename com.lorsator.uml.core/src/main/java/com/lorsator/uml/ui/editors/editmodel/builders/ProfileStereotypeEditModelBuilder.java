/*
 * Returns a new profile stereotype model made by ProfileFactory rather than EditmodelFactory; the
 * model argument passed to createModel is never read.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;

public class ProfileStereotypeEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return ProfileFactory.INSTANCE.createProfileStereotypeEditModel();
	}

}
