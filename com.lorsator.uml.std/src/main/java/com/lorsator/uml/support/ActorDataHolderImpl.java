/*
 * An actor data holder that adds no behaviour of its own and passes the classifier builder, schema
 * model and properties straight to AbstractClassifierDataHolder.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ActorDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

public class ActorDataHolderImpl extends AbstractClassifierDataHolder implements ActorDataHolder
{
	public ActorDataHolderImpl(IClassifierBuilder builder, SchemaEditModel model, Properties properties)
	{
		super(builder, model, properties);
	}
}
