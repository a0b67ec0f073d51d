/*
 * Classifier data holder whose behaviour all comes from AbstractClassifierDataHolder; the
 * constructor passes builder, schema edit model and properties straight through, and the class
 * adds the ClassDataHolder type.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ClassDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

public class ClassifierDataHolder2 extends AbstractClassifierDataHolder implements ClassDataHolder {
	private boolean dirty;

	public ClassifierDataHolder2(IClassifierBuilder builder, SchemaEditModel model, Properties properties) {
		super(builder, model, properties);
	}
}
