/*
 * Stereotype edit model for profiles: a SchemaEditModel adding no members, made by ProfileFactory.
 */
package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public interface ProfileStereotypeEditModel extends SchemaEditModel {
}
