/*
 * Properties-dialog tab listing the UML profiles whose usage is unset or "studio", and, on apply,
 * bringing the project in line with that list. It works on state inherited from
 * AbstractProfileTab: the profiles list, oldProfileMap keyed by profile id, the changed flag and
 * the project.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.std.external.AbstractProfileTab;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

/************************************************************************************
 * This class describes a tab in the properties dialog listing the UML profiles.
 ***********************************************************************************/

public class UmlProfileTab extends AbstractProfileTab {

  public UmlProfileTab() {
    setLabel("UML profiles");
  }

  public void addProfile(String anImportType, LibraryKind aCategory) {
    doAddProfile(anImportType, aCategory, "studio");
  }

  public void performApply() {
    if (!changed)
      return;

    Iterator iter = profiles.iterator();
    while (iter.hasNext()) {
      ProfileDescription el = (ProfileDescription) iter.next();
      String key = el.getId();
      // Ids missing from oldProfileMap are applied and recorded, and known ids are removed. The
      // map then holds only profiles no longer listed, which the loop below unapplies and removes.
      if (!oldProfileMap.containsKey(key)) {
        
        UMLModelCore.applyProfile(project, el);
        UMLProjectProperties.addProfileDescription(project, el);
      } else {
        oldProfileMap.remove(key);
      }
    }

    iter = oldProfileMap.values().iterator();
    while (iter.hasNext()) {
      ProfileDescription el = (ProfileDescription) iter.next();
      UMLModelCore.unapplyProfile(project, el);
      UMLProjectProperties.removeProfileDescription(project, el);
    }
    // Clearing the flag makes another apply do nothing until the tab changes again.
    changed = false;
  }

  @Override
  public boolean select(ProfileDescription d) {
    // Profiles without a usage are shown to every product; others only when tagged "studio".
    String productKey = d.getUsage();

    if (productKey != null && !"studio".equals(productKey)) {
      return false;
    }

    return true;
  }
}
