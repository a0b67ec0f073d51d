package com.lorsator.uml.actions;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * This action creates the file menu where the user can create a diagram using a wizard.
 */
public class NewDiagramAction extends Action implements IMenuCreator, IWorkbenchWindowPulldownDelegate
{

   private Menu menu = null;

   /** The XML element that defines each wizard. */
   private final static String WIZARD_ELEMENT = "wizard";
   /** The XML attribute that defines the category of the wizard. */
   private final static String CATEGORY_ATTRIBUTE = "category";
   /** The category ID for our wizards. */
   private final static String UML_CATEGORY = "com.lorsator.uml";
   /** The XML attribute that defines the name of the wizard. */
   private final static String NAME_ATTRIBUTE = "name";

   /**
    * Construct our action.
    */
   public NewDiagramAction()
   {

      // Define this action as a menu.
      setMenuCreator(this);

      // Define the help context.
      PlatformUI.getWorkbench().getHelpSystem()
            .setHelp(this, "org.eclipse.jdt.ui.open_class_wizard_action");
   }

   /**
    * Loads the actions.
    */
   public static Action[] loadDiagramActions()
   {
      // Create our list.
      ArrayList actions = new ArrayList();

      // Step through all the extensions.
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      // Wizards are found through the workbench newWizards extension point. If that point is
      // absent, the result is an empty array and the menu has no items.
      IExtensionPoint point = registry.getExtensionPoint("org.eclipse.ui", "newWizards");
      if (point != null)
      {
         IConfigurationElement[] elements = point.getConfigurationElements();
         for (int i = 0; i < elements.length; i++)
         {
            IConfigurationElement current = elements[i];
            // Only "wizard" elements in this plug-in's category are kept. Calling equals on the
            // constant means an element with no category attribute is simply skipped.
            if (current.getName().equals(WIZARD_ELEMENT)
                  && UML_CATEGORY.equals(current.getAttribute(CATEGORY_ATTRIBUTE)))
            {

               System.out.println(current.getAttribute(NAME_ATTRIBUTE));

               // Add the new action.
               actions.add(new OpenDiagramWizardAction(current));
            }
         }
      }

      // Actions keep the registry's element order, which becomes the menu order.
      return (Action[]) actions.toArray(new Action[actions.size()]);
   }

   /**
    * Returns the menu.
    * 
    * @param parent
    *           The parent menu.
    * @return The menu.
    */
   public Menu getMenu(Menu parent)
   {
      return null;
   }

   /**
    * Returns the menu.
    * 
    * @param parent
    *           The parent menu.
    * @return The menu.
    */
   public Menu getMenu(Control parent)
   {

      // See if we have never made the menu.
      if (menu == null)
      {

         // Create the menu.
         menu = new Menu(parent);

         // Add all of our file actions.
         Action[] actions = loadDiagramActions();
         for (int i = 0; i < actions.length; i++)
         {
            // An index of -1 appends each item, so the menu follows the order returned by
            // loadDiagramActions.
            new ActionContributionItem(actions[i]).fill(menu, -1);
         }
      }

      // The menu is built once and cached. Later calls return the same instance until dispose, so
      // wizards are not reloaded in between.
      return menu;
   }

   /**
    * Disposes the menu.
    */
   public void dispose()
   {

      // Clean up the menu.
      if (menu != null)
      {
         menu.dispose();
         // Clearing the field lets the next getMenu call build a fresh menu instead of returning a
         // disposed one.
         menu = null;
      }
   }

   /**
    * Does nothing.
    * 
    * @param window
    *           The workbench window.
    */
   public void init(IWorkbenchWindow window)
   {
   }

   /**
    * Does nothing.
    * 
    * @param action
    *           The action.
    */
   public void run(IAction action)
   {
   }

   /**
    * Does nothing.
    * 
    * @param action
    *           The action.
    * @param selection
    *           The selection.
    */
   public void selectionChanged(IAction action, ISelection selection)
   {
   }
}
