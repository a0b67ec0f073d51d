package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * This interface is used to define an attributes on a stereotype
 */
public interface ProfileStereotypeAttributeEditModel extends SchemaEditModel {
  
  String getAttributeName();

  /**
   * @return the name of the attribute's type
   */
  String getTypeName();
}
