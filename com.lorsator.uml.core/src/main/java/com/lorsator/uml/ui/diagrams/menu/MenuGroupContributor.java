/*
 * Holds an ordered list of child menu contributors and writes them into one menu level, either the
 * menu it is given or a submenu found or created by its id. contribute resolves the target manager
 * through addExplorerMenu, filters each child through shouldContribute, and lets the accepted
 * children contribute in list order. It then records that manager as this group's item and passes
 * the group to the base class, unless the target is the menu itself or the menu already holds that
 * submenu. Groups built with a name and id become submenus; groups without them must first be
 * pointed at a menu with addOrderMenu, because addExplorerMenu then returns that stored item.
 * shouldContribute hides the delete entry for port labels in composite structure diagrams, and
 * hides several format and structure entries when interface connection kinds are selected.
 */
package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.actions.DeleteAction;
import com.lorsator.uml.diagram.ShowHideCompartmentsMenu;
import com.lorsator.uml.diagram.ConnectorMenuContributor;
import com.lorsator.uml.diagram.ElementFormatMenuGroup;
import com.lorsator.uml.diagram.RefactorMenuContributor;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.ComponentInterfaceEditPart;
import com.lorsator.uml.diagram.SortMenuGroupContributor;
import com.lorsator.uml.diagram.StereotypeMenuContributor;
import com.lorsator.uml.diagram.LabelEditPart3;
import com.lorsator.uml.diagram.AddJavaDocMenuGroup;
import com.lorsator.uml.diagram.ResizeMenuContributor;
import com.lorsator.uml.diagram.PackageInformationMenuGroup;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class MenuGroupContributor extends BasicMenuContributor {

    /** ordered items, list <MenuContributor> */
    public List contributors = new ArrayList();

    /**
     * Text of the submenu created by addExplorerMenu; set together with groupId only by
     * createLinkAction, so both stay null for groups built from a menu, link text or link action.
     */
    private String groupName;

    private String groupId;

    public MenuGroupContributor(IMenuManager menu) {

        // Chains to the three-argument constructor with no link text and a false flag, leaving
        // name and id null so that addOrderMenu may be used later.
        this(menu, (String)null,false);
    }

    public MenuGroupContributor(String name, String id) {

        // Runs the menu-only constructor first; createLinkAction then rejects a null name or id
        // before either is stored.
        this((IMenuManager)null);

        /* check values and initialize variables */
        createLinkAction(name, id);
    }

    public MenuGroupContributor(String name, String id, String linkText, boolean menubar) {

        this((IMenuManager)null, linkText, menubar);

        /* check values and initialize variables */
        createLinkAction(name, id);
    }

    public MenuGroupContributor(IMenuManager manager, String linkText, boolean menubar) {

        super(linkText, menubar, manager);
    }

    public MenuGroupContributor(String name, String id, ItemMenuContributor linkAction, boolean menubar) {

        this((IMenuManager)null, linkAction, menubar);

        /* check values and initialize variables */
        createLinkAction(name, id);
    }

    public MenuGroupContributor(IMenuManager manager, ItemMenuContributor linkAction, boolean menubar) {

        super(linkAction, menubar, manager);
    }

    /**
     * check values and initialize variables
     *
     */
    private void createLinkAction(String name, String id)
     {
        // Name and id are required together, because addExplorerMenu throws IllegalStateException
        // for a name without an id, and addOrderMenu refuses any group that has either.
        if (name == null || id == null) {
            throw new IllegalArgumentException("name and id must be non null");
        }
        this.groupName = name;
        this.groupId = id;
    }

    /**
     * Tells whether the given child contributes to the given menu.
     */
    public boolean shouldContribute(IMenuManager manager, MenuContributor entry) {

        /**
         * skip the delete item for a port label in a composite structure diagram.
         */
        if ((entry instanceof BasicMenuContributor)
        		&& ((BasicMenuContributor)entry).getAction() instanceof DeleteAction) {
            // The action's first selected object decides the case. A port label is recognized by
            // its model being a LabelObjectEditModel whose container is a composite structure
            // diagram and whose owner diagram is a port.
            DeleteAction action = (DeleteAction)((BasicMenuContributor)entry).getAction();

            if (action.getSelectedObjects().get(0) instanceof LabelEditPart3) {
                LabelEditPart3 part = (LabelEditPart3)action.getSelectedObjects().get(0);

                if (part.getModel() instanceof LabelObjectEditModel
                        && ((LabelObjectEditModel)part.getModel()).getContainer() instanceof CompositeStructureDiagramEditModel
                        && ((LabelObjectEditModel)part.getModel()).getOwnerDiagram() instanceof PortEditModel) {
                    return false;
                }
            }
        }

        /**
         * these contributors are skipped when the selection holds interface connection kinds.
         */
        if ((entry instanceof SortMenuGroupContributor)
                || (entry instanceof PackageInformationMenuGroup)
                || (entry instanceof ShowHideCompartmentsMenu)
                || (entry instanceof AddJavaDocMenuGroup)
                || (entry instanceof RefactorMenuContributor)
                || (entry instanceof ResizeMenuContributor)
                || (entry instanceof ElementFormatMenuGroup)
                ||(entry instanceof ConnectorMenuContributor)
                ||(entry instanceof StereotypeMenuContributor)) {

            // Filtering only applies when the menu being filled is the provider itself; for any
            // other manager these entries are always offered.
            if (manager instanceof SelectionDependentContextMenuProvider) {

                SelectionDependentContextMenuProvider provider = (SelectionDependentContextMenuProvider)manager;

                // With nothing selected the entries stay, even though getSelectedOrChildren would
                // otherwise fall back to the root's children.
                if (provider.getSelectedEditParts2().size() == 0) {
                    return true;
                }

                // The selection is non-empty here, so this is the selected parts; one matching
                // part anywhere in it removes the entry for the whole menu.
                List<EditPart> children = provider.getSelectedOrChildren();

                for (int i = 0; i < children.size(); i++) {
                    GraphicalEditPart element = (GraphicalEditPart)children.get(i);

                    if (element instanceof InterfaceEditPart2) {

                        /**
                         * skip for connection, required and provider interface kinds.
                         */
                    	if (element.getModel() instanceof InterfaceEditModel) {
                            InterfaceEditModel model = (InterfaceEditModel)element.getModel();

                            String type = model.getKind().getName();

                            // The kind name is compared ignoring case, so a kind named "Required"
                            // also hides the entry.
                            if (type.equalsIgnoreCase("connection") || type.equalsIgnoreCase("required") || type.equalsIgnoreCase("provider"))
                                return false;
                        }
                    } else if (element instanceof ComponentInterfaceEditPart) {

                        /**
                         * skip for component interfaces.
                         */
                        if (element.getModel() instanceof ComponentInterfaceEditModel)
                            return false;

                        /**
                         * skip for connection, required and provider interface kinds.
                         */
                    	if (element.getModel() instanceof InterfaceEditModel) {
                            InterfaceEditModel model = (InterfaceEditModel)element.getModel();

                            String type = model.getKind().getName();

                            if (type.equalsIgnoreCase("connection") || type.equalsIgnoreCase("required") || type.equalsIgnoreCase("provider"))
                                return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void contribute(IMenuManager menu) {

        // Subclasses override addLinkMenu to drop the whole group, children included; in this
        // class it always returns true.
        if (!addLinkMenu(menu)) {
        	return ;
        }

        // Declared outside the try so the error message can name the failing child and its index;
        // if addExplorerMenu throws, entry is still null and the index is 0.
        int i = 0;
        MenuContributor entry = null;
        IMenuManager manager;

        try {

            // For the main group, which has no id, this is the menu stored by addOrderMenu, so its
            // children are added straight into the context menu.
            manager = addExplorerMenu(menu);

            for (i = 0; i < contributors.size(); i++) {
                entry = (MenuContributor) contributors.get(i);
                if (shouldContribute(manager, entry)) {
                    entry.contribute(manager);
                }
            }

        } catch (RuntimeException e) {

            // Wraps any runtime failure with the current child's class, its text and its position,
            // and keeps the original exception as the cause.
            String entryName = entry == null ? "" : entry.getClass().getName();
            throw new RuntimeException("Error on menu item " + entryName + " : " + entry + " (child index: " + i + "). Follow stack trace to find the root error.", e);
        }

        // Stores the resolved manager as this group's item, so a later addExplorerMenu call on an
        // unnamed group returns it. For the main group, manager equals menu, so the check below is
        // false and nothing more is added.
        setContributionItem(manager);

        // When menu is the frame, or already holds this submenu, the group item is not added to it a second time.
        if (menu != getContributionItem() && (groupId == null || menu.find(groupId) != manager)){	/* not root menu*/
            super.contribute(menu);
        }
    }

    /**
     * Returns the menu manager that receives this group's children.
     */
    public IMenuManager addExplorerMenu(IMenuManager menu) {

        // Reuses a submenu already registered under the id, so repeated builds append into it
        // instead of creating a duplicate.
        if(groupId != null) {
            IContributionItem item = menu.find(groupId);

            // No item under the id yet: a new submenu is returned, and contribute later passes it
            // to the base class to be added to the menu.
            if(item == null) {
                return new MenuManager(groupName, groupId);
            }

            if(!(item instanceof IMenuManager)) {
                throw new IllegalArgumentException("The menu contains a non valid item under id: '" + groupId + "' : '" + item + "'. The argument must be an instance of IMenuManager. (menu:" + menu + ")");
            }

            return (IMenuManager) item;

        } else if(groupName != null) {
            // A name without an id cannot be looked up, so it is rejected.
            throw new IllegalStateException("Menu group with name : " + groupName + " should have a non null id.");
        }

        // Neither name nor id: returns the item set through addOrderMenu or by a previous
        // contribute; it must be an IMenuManager, or the cast fails.
        return (IMenuManager) getContributionItem();
    }

    /**
     * add a contributor for this object
     *
     * @param entry contributor to add
     * @return boolean true
     */
    public boolean addContributor(MenuContributor entry) {
    	// Appends, so the child is contributed after all earlier ones; the same contributor added
    	// twice will contribute twice.
    	return contributors.add(entry);
    }

    /**
     * clear contributors from this object
     */
    public void validateContributor() {
    	// Empties the child list; the group then adds no items but still resolves and records its
    	// manager when contributed.
    	contributors.clear();
    }

    /**
     * remove the contributor at the given index
     *
     * @param entry index of the contributor to remove
     * @return the removed contributor
     */
    public MenuContributor applyLayoutMode(int entry) {
    	// Removes by position and shifts later children down one place; an index outside the list
    	// throws IndexOutOfBoundsException.
    	return (MenuContributor) contributors.remove(entry);
    }

    public boolean removeContributor(MenuContributor entry) {
        // Removes the first child equal to the argument and reports whether one was found.
        return contributors.remove(entry);
    }

    /**
     * Uses the given menu itself as this group's item; only allowed without name and id.
     */
    public void addOrderMenu(IMenuManager manager) {

        if (groupId != null || groupName != null)
            throw new IllegalArgumentException("This operation is not allowed for this instance, you have set properties name and id (probably in construction)");

        setContributionItem(manager);
    }

    @Override
    public boolean addLinkMenu(IMenuManager manager) {

            // This group is always offered; subclasses narrow the condition to hide it.
            return true;
    }
}
