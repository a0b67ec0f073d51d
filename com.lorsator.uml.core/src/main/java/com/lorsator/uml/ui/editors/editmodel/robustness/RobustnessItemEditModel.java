package com.lorsator.uml.ui.editors.editmodel.robustness;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * An Item edit model in the Robustness domain
 */
public interface RobustnessItemEditModel extends SchemaEditModel {
	/**
	 * Kind of this robustness item, as each implementing edit model reports it.
	 */
	public String getKind();
}
