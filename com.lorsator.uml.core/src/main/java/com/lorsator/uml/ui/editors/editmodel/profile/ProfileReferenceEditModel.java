/*
 * Reference edit model for profiles: a WireEditModel with no extra members, made by
 * ProfileFactory.
 */
package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

public interface ProfileReferenceEditModel extends WireEditModel {
}
