/*
 * Wire-end edit model for profiles, adding nothing to WireEndEditModel; ProfileFactory creates it.
 */
package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

public interface ProfileEndEditModel extends WireEndEditModel {
}
