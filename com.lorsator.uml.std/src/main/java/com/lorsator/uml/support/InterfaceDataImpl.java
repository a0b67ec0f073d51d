/*
 * Exposes an interface's data through InterfaceDataHolder while adding no members of its own, so
 * all behaviour comes from AbstractClassifierDataHolder, to which the constructor hands the
 * builder, edit model and configuration unchanged.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.InterfaceDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

/**
 * Implementation of <code>InterfaceDataHolder</code>.
 */
public class InterfaceDataImpl extends AbstractClassifierDataHolder
	implements InterfaceDataHolder{

	/**
	 * Constructor
	 */
	public InterfaceDataImpl(IClassifierBuilder builder,SchemaEditModel model,Properties configuration){
		super(builder,model,configuration);
	}
}
