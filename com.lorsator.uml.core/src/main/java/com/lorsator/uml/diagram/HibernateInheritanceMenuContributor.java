/*
 * Assembles a submenu of Hibernate inheritance choices for a class diagram's context menu. The
 * constructor registers the group with its own label and the id "hibernate_Inheritance", then adds
 * five child contributors in a fixed order, each built from the shared selection-dependent menu
 * provider. All five children pass the same category string and the same qualified property name.
 * They differ only in their label and icon, so the label text is what tells the entries apart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class HibernateInheritanceMenuContributor extends MenuGroupContributor
{

    /**
     * Public and set once in the constructor; each child contributor receives this same provider
     * when it is built, so reassigning the field later does not change what the children hold.
     */
    public SelectionDependentContextMenuProvider menuProvider;

    /**
     * Resolved once when the class loads; the bundle keys for the group label and the five entries
     * follow a numbered pattern, with keys 1 to 5 matching the order in which the entries are
     * added below.
     */
    private final static String inheritanceLabel =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance.label");

    private final static String inheritanceLabel1 =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance1.label");

    private final static String inheritanceLabel2 =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance2.label");

    private final static String inheritanceLabel3 =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance3.label");

    private final static String inheritanceLabel4 =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance4.label");

    private final static String inheritanceLabel5 =
        UMLResources.getString("ClassDiagram.menu.H_Inheritance5.label");

    public HibernateInheritanceMenuContributor(SelectionDependentContextMenuProvider menuProvider) {

        // The superclass call comes first and gives the group its label and menu id before any
        // children are attached.
        super(inheritanceLabel, "hibernate_Inheritance");

        this.menuProvider = menuProvider;
        // Each entry passes its label in two argument positions, as the visible text and again
        // after the property name, so changing one bundle string changes both uses at once.
        addContributor(new ProviderContextMenuContributor(this.menuProvider,
                                                          inheritanceLabel1,
                                                          SystemResourcesManager.classObjIcon,
                                                           "Hibernate", "AndroMDA Profile Persistence::andromda_hibernate_inheritance", inheritanceLabel1, 2));
        // Entries two, three and five share the Hibernate icon; only the first and fourth use
        // different icons.
        addContributor(new ProviderContextMenuContributor(this.menuProvider,
                                                          inheritanceLabel2,
                                                          SystemResourcesManager.hibernateIcon,
                                                           "Hibernate", "AndroMDA Profile Persistence::andromda_hibernate_inheritance", inheritanceLabel2, 2));
        addContributor(new ProviderContextMenuContributor(this.menuProvider,
                                                           inheritanceLabel3,
                                                           SystemResourcesManager.hibernateIcon,
                                                           "Hibernate", "AndroMDA Profile Persistence::andromda_hibernate_inheritance", inheritanceLabel3, 2));
        addContributor(new ProviderContextMenuContributor(this.menuProvider,
                                                           inheritanceLabel4,
                                                           SystemResourcesManager.interfacePublicIcon,
                                                           "Hibernate", "AndroMDA Profile Persistence::andromda_hibernate_inheritance", inheritanceLabel4, 2));
        addContributor(new ProviderContextMenuContributor(this.menuProvider,
                                                           inheritanceLabel5,
                                                           SystemResourcesManager.hibernateIcon,
                                                           "Hibernate", "AndroMDA Profile Persistence::andromda_hibernate_inheritance", inheritanceLabel5, 2));
    }

}
