/*
 * Builds context-menu entries that create a Java class, each one a CreateJavaClassAction that may
 * be tagged with AndroMDA profile stereotypes. The constructors hand their arguments unchanged to
 * SelectionMenuContributor. Three createItem overrides cover a list of selected objects, a single
 * model object, and no selection. The first two build the action and then add stereotypes by
 * numeric code before returning it, so the returned entry already carries them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Contributes menu items that create a class through CreateJavaClassAction. The stereotype code
 * chooses which profile stereotypes the new class receives.
 */
public class ContextMenuItemFactory2 extends SelectionMenuContributor
{

  /**
   * Takes the selected objects as a list along with the stereotype code. Both are passed to the
   * superclass as given.
   */
  public ContextMenuItemFactory2(SelectionDependentContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String templateName, String menuItemPath, List<Object> oSelectClasses, int stereotype)
  {
    super(contextMenuProvider, actionLabel, icon, templateName, menuItemPath, oSelectClasses, stereotype);
  }

  public ContextMenuItemFactory2(SelectionDependentContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String templateName, String menuItemPath, Object modelObject, int stereotype)
  {
    super(contextMenuProvider, actionLabel, icon, templateName, menuItemPath, modelObject, stereotype);
  }

  /**
   * Takes no selection and no stereotype code. The fourth argument goes to the superclass
   * unchanged.
   */
  public ContextMenuItemFactory2(SelectionDependentContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String stereotypeName, String menuItemPath)
  {
    super(contextMenuProvider, actionLabel, icon, stereotypeName, menuItemPath);
  }

  /**
   * The whole list is passed to the action as its class argument. Stereotypes apply to the one
   * action, not to each element.
   */
  @Override
  public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String templateName, String path, List<Object> javaClass, int stereotype)
  {
    CreateJavaClassAction javaClassAction = new CreateJavaClassAction(contextMenuProvider, actionLabel, icon,
        templateName, path, javaClass);
    // Codes: 1 is service, 2 is entity, 3 is entity plus manageable, and 4 is message-driven. 0
    // and any other value, including 5 in this overload, add no stereotype.
    switch (stereotype)
    {
    case 1:
      javaClassAction.addStereotype("AndroMDA Profile Service::Service", null);
      break;
    case 2:
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Entity", null);
      break;
    case 3:
      // Code 3 adds two stereotypes to the same action, Entity first and then Manageable.
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Entity", null);
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Manageable", null);
      break;
    case 4:
      javaClassAction.addStereotype("AndroMDA Profile Service::MessageDriven", null);
      break;
    case 0:
    }
    // The action is returned even when the code added nothing, so an unknown code still yields a
    // working menu entry.
    return javaClassAction;
  }

  @Override
  public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String templateName, String path, Object javaClass, int stereotype)
  {
    // Same as the list overload, except the action receives a single object.
    CreateJavaClassAction javaClassAction = new CreateJavaClassAction(contextMenuProvider, actionLabel, icon,
        templateName, path, javaClass);
    // Same codes as the list overload, plus 5, which applies service and web service together.
    switch (stereotype)
    {
    case 1:
      javaClassAction.addStereotype("AndroMDA Profile Service::Service", null);
      break;
    case 2:
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Entity", null);
      break;
    case 3:
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Entity", null);
      javaClassAction.addStereotype("AndroMDA Profile Persistence::Manageable", null);
      break;
    case 4:
      javaClassAction.addStereotype("AndroMDA Profile Service::MessageDriven", null);
      break;
    // For example, code 5 here adds Service and then WebService, but the same code in the list
    // overload adds nothing.
    case 5:
      javaClassAction.addStereotype("AndroMDA Profile Service::Service", null);
      javaClassAction.addStereotype("AndroMDA Profile Webservice::WebService", null);
      break;
    case 0:
    }
    return javaClassAction;
  }

  /**
   * No code is passed in, so there is nothing to switch on.
   */
  @Override
  public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String actionLabel,
      ImageDescriptor icon, String templateName, String path)
  {
    // This variant applies no stereotype.
    return new CreateJavaClassAction(contextMenuProvider, actionLabel, icon, templateName, path);
  }
}
