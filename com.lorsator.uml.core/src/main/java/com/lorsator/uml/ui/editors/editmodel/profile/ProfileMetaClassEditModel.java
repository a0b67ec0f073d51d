/*
 * Meta class edit model for profiles, a SchemaEditModel with no extra members, made by
 * ProfileFactory.
 */
package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public interface ProfileMetaClassEditModel extends SchemaEditModel {
}
