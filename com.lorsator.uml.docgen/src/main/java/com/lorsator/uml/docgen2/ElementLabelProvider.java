/*
 * Labels template descriptors by their id and returns an empty string for any other object,
 * including null.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.domain.IMetaModelLabelProvider;

import org.eclipse.jface.viewers.LabelProvider;

public class ElementLabelProvider extends LabelProvider implements IMetaModelLabelProvider {
  public String getText(Object obj) {
    if (obj instanceof TemplateDescriptor) {
    	TemplateDescriptor desc = (TemplateDescriptor) obj;
      return (obj == null) ? "" : desc.getId();
    }
    return "";
  }
}
