/*
 * Gives use cases a data holder that carries the UseCaseDataHolder type while getting all of its
 * state and behaviour from AbstractClassifierDataHolder.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.UseCaseDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

public class UseCaseData extends AbstractClassifierDataHolder implements UseCaseDataHolder {

	public UseCaseData(IClassifierBuilder builder, SchemaEditModel editModel, Properties properties) {
		super(builder, editModel, properties);
	}

}
