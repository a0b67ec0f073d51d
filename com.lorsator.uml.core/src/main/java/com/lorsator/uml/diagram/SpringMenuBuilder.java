/*
 * Pops up a drop-down menu under a toolbar item whose entries set Spring service profile values on
 * the model through ProfileServiceAction. The groups cover transaction type, remoting type,
 * interceptors, config-only, remote port and no tagged value. The constructor builds the whole
 * menu tree, places it just below the tool item and shows it at once, so each new instance opens a
 * fresh menu. counter and selectedProfile are static, so the instance getters and setters share
 * one value across all builders.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.SpringEditModelBuilder;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

public class SpringMenuBuilder {

    /**
     * Submenu and entry labels are read from the resource bundle once, when the class loads.
     */
    private static final String transactionMenuLabel = UMLResources.getString("ClassDiagram.toolBar.Spring1.label");

    private static final String remotingMenuLabel = UMLResources.getString("ClassDiagram.toolBar.Spring2.label");

    private static final String interceptorLabel = UMLResources.getString("ClassDiagram.toolBar.Spring3.label");

    private static final String configOnlyMenuLabel = UMLResources.getString("ClassDiagram.toolBar.Spring4.label");

    private static final String remotePortLabel = UMLResources.getString("ClassDiagram.toolBar.Spring5.label");

    private static final String configTrueLabel = UMLResources.getString("ClassDiagram.menu.entity_true.label");

    private static final String configFalseLabel = UMLResources.getString("ClassDiagram.menu.entity_false.label");

    /**
     * Handed to every ProfileServiceAction, so each entry acts through the toolbar's edit domain.
     */
    public ToolBarEditDomain editDomain;

    /**
     * Static: setCounter on any instance changes the value every instance reads.
     */
    private static int counter = 0;

    /**
     * Public and static, so it can also be read or changed without the accessors.
     */
    public static String selectedProfile = null;

    /**
     * The same builder class is passed to every action in this menu.
     */
    private static final Class modelBuilderClass = SpringEditModelBuilder.class;

    public SpringMenuBuilder(ToolBarEditDomain editDomain, ToolItem toolItem) {
        super();

        this.editDomain = editDomain;

        MenuManager menuMgr = new MenuManager("Spring", "SpringMenus");
        
        // All items and submenus are added to the manager before the SWT menu is created from it.
        addMenuItems(menuMgr);
        

        // The temporary Menu's parent is the toolbar's shell, so the popup is created on the same
        // shell as the tool item.
        Menu menu = menuMgr.createContextMenu(new Menu(toolItem.getParent().getShell()).getParent().getShell());

        Rectangle iconBox = toolItem.getBounds();
        // Converts the item's top-left corner from toolbar to display coordinates, then moves down
        // by the item's height. For example, an item at (40, 0) with height 22 on a toolbar whose
        // origin is at display (100, 200) opens at (140, 222).
        Point pt = toolItem.getParent().toDisplay(new Point(iconBox.x, iconBox.y));
        menu.setLocation(pt.x, pt.y + iconBox.height);

        // Made visible immediately, so constructing a builder is what opens the menu.
        menu.setVisible(true);
    }

    /**
     * Builds no menu and leaves editDomain null; useful only for the static counter and profile
     * accessors.
     */
    public SpringMenuBuilder() {
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        SpringMenuBuilder.counter = counter;
    }

    public String getSelectedProfile() {
        return selectedProfile;
    }

    public void setSelectedProfile(String selectedProfile) {
        SpringMenuBuilder.selectedProfile = selectedProfile;
    }

    /**
     * Menu order: transaction submenu, remoting submenu, interceptors entry, config-only submenu,
     * remote port entry, then the no-tagged-value entry.
     */
    private void addMenuItems(MenuManager menuMgr) {

        addTransactionTypeMenu(menuMgr);

        addRemotingTypeMenu(menuMgr);

        // Top-level entries pass null as the value, where the submenu entries pass the chosen
        // option.
        menuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_interceptors", null, 4, interceptorLabel,
                SystemResourcesManager.interceptorsIcon));

        addConfigOnlyMenu(menuMgr);

        menuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remote_port", null, 5, remotePortLabel,
                SystemResourcesManager.remotePortIcon));

        // Its label is the literal "NoTaggedValue", not a resource string.
        menuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass, "AndroMDA Profile Service::Service", null,
                5,
                "NoTaggedValue", SystemResourcesManager.notaggedValueIcon));
    }

    private void addTransactionTypeMenu(MenuManager menuMgr) {

        // The submenu id equals its label; the remoting and config-only submenus are built the
        // same way.
        MenuManager transactionTypemenuMgr = new MenuManager(transactionMenuLabel, transactionMenuLabel);

        // Each of the seven transaction entries passes the same string as value and label, and all
        // of them use group number 1.
        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_MANDATORY", 1,
                "PROPAGATION_MANDATORY", SystemResourcesManager.mandatoryIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_NESTED", 1,
                "PROPAGATION_NESTED", SystemResourcesManager.nestedIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_NEVER", 1,
                "PROPAGATION_NEVER", SystemResourcesManager.neverIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_NOT_SUPPORTED", 1,
                "PROPAGATION_NOT_SUPPORTED", SystemResourcesManager.notSupportedIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_REQUIRED",
                1, "PROPAGATION_REQUIRED", SystemResourcesManager.requiredIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_REQUIRES_NEW",
                1, "PROPAGATION_REQUIRES_NEW", SystemResourcesManager.requiredNewIcon));

        transactionTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_transaction_type", "PROPAGATION_SUPPORTS",
                1, "PROPAGATION_SUPPORTS", SystemResourcesManager.supportsIcon));

        menuMgr.add(transactionTypemenuMgr);
    }

    private void addRemotingTypeMenu(MenuManager menuMgr) {

        MenuManager remotingTypemenuMgr = new MenuManager(remotingMenuLabel, remotingMenuLabel);

        // Five remoting entries, each with the same string as value and label and group number 2.
        remotingTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", "none", 2, "none",
                SystemResourcesManager.remoteNoneIcon));

        remotingTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", "rmi", 2, "rmi",
                SystemResourcesManager.rmiIcon));

        remotingTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", "httpinvoker", 2,
                "httpinvoker", SystemResourcesManager.httpIcon));

        remotingTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", "burlap", 2, "burlap",
                SystemResourcesManager.burlapIcon));

        remotingTypemenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", "hessian", 2, "hessian",
                SystemResourcesManager.hessianIcon));

        menuMgr.add(remotingTypemenuMgr);
    }

    private void addConfigOnlyMenu(MenuManager menuMgr) {

        MenuManager configOnlymenuMgr = new MenuManager(configOnlyMenuLabel, configOnlyMenuLabel);

        // The values are the strings "true" and "false", while the labels come from the resource
        // bundle.
        configOnlymenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_config_only", "true",
                3, configTrueLabel, SystemResourcesManager.trueIcon));

        configOnlymenuMgr.add(new ProfileServiceAction(editDomain, modelBuilderClass,
                "AndroMDA Profile Service::andromda_spring_service_config_only", "false",
                3, configFalseLabel, SystemResourcesManager.falseIcon));
        menuMgr.add(configOnlymenuMgr);
    }

}
