/*
 * Enumeration data holder with no behaviour of its own: it passes the builder, schema edit model
 * and properties to AbstractClassifierDataHolder and exposes the result as an
 * EnumerationDataHolder.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.EnumerationDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

/**
 * This type represents the data holder for enumerations.
 */

public class EnumerationClassifier extends AbstractClassifierDataHolder
implements EnumerationDataHolder {

	public EnumerationClassifier(IClassifierBuilder builder,
		SchemaEditModel schemaEditModel, Properties properties) {
		super(builder, schemaEditModel, properties);
	}

}
