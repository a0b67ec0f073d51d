/*
 * Context-menu group that sets a Hibernate entity's dynamic-insert option. It adds a true entry
 * and a false entry, each a ProviderContextMenuContributor bound to the same selection-aware
 * provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EntityDynamicInsertMenu
  extends MenuGroupContributor
{
  /**
   * The three labels are looked up once, when the class loads, so changes to the resources later
   * are not picked up.
   */
  private static final String ENTITY_DYNAMIC_LABEL = UMLResources.getString(
    "ClassDiagram.menu.entity_dynamic.label");
  private static final String ENTITY_TRUE_LABEL = UMLResources.getString(
    "ClassDiagram.menu.entity_true.label");
  private static final String ENTITY_FALSE_LABEL = UMLResources.getString(
    "ClassDiagram.menu.entity_false.label");
  public SelectionDependentContextMenuProvider provider;
  
  public EntityDynamicInsertMenu(SelectionDependentContextMenuProvider p)
  {
    super(ENTITY_DYNAMIC_LABEL, "EntityDynamicInsert");
    this.provider = p;
    
    // The two contributors share the provider, the "Hibernate" group, the profile-qualified
    // property name and the final argument. They differ only in label, image and value, and the
    // label doubles as the value.
    addContributor(new ProviderContextMenuContributor(
      this.provider, 
      ENTITY_TRUE_LABEL, 
      SystemResourcesManager.TRUE_IMAGE, 
      "Hibernate", 
      "AndroMDA Profile Persistence::" + "andromda_hibernate_entity_dynamicInsert", 
      ENTITY_TRUE_LABEL, 
      2));
    addContributor(new ProviderContextMenuContributor(
      this.provider, 
      ENTITY_FALSE_LABEL, 
      SystemResourcesManager.FALSE_IMAGE, 
      "Hibernate", 
      "AndroMDA Profile Persistence::" + "andromda_hibernate_entity_dynamicInsert", 
      ENTITY_FALSE_LABEL, 
      2));
  }
}
