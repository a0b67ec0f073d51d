/*
 * Pops up a menu of association-creation entries under a toolbar item. The constructor does all
 * the work in order: it keeps the edit domain, fills a MenuManager through addMenus, turns it into
 * an SWT context menu on the tool item's shell, places it below the item and shows it. Every entry
 * is an AssociationCreationAction with the same domain and AssociationEditModelBuilder, differing
 * only in kind string, label and icon. Labels are read from UMLResources once, when the class is
 * loaded.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationEditModelBuilder;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Builds the popup menu of the association tool item and shows it right under the item. Each
 * entry is an AssociationCreationAction that arms the connection tool for one kind of
 * association; the entries below the separator are the persistence multiplicities.
 */
public class AssociationToolBarMenu {

    private static final String assocMenuLabel = UMLResources.getString("ClassDiagram.toolBar.assocMenu.label");
    private static final String directedAssocLabel = UMLResources.getString("ClassDiagram.toolBar.directedAssoc.label");
    private static final String aggregationAssocLabel = UMLResources.getString("ClassDiagram.toolBar.aggregationAssoc.label");
    private static final String compositionAssocLabel = UMLResources.getString("ClassDiagram.toolBar.compositionAssoc.label");
    private static final String associationClassLinkLabel = UMLResources.getString("ClassDiagram.toolBar.associationClassLink.label");
    private static final String oneOneUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneOneUnidirectionalAssoc.label");
    private static final String oneOneBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneOneBidirectionalAssoc.label");
    private static final String oneManyUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneManyUnidirectionalAssoc.label");
    private static final String oneManyBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneManyBidirectionalAssoc.label");
    private static final String manyOneUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyOneUnidirectionalAssoc.label");
    private static final String manyOneBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyOneBidirectionalAssoc.label");
    private static final String manyManyUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyManyUnidirectionalAssoc.label");
    private static final String manyManyBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyManyBidirectionalAssoc.label");

    public ToolBarEditDomain editDomain;

    /**
     * Creating an instance builds the menu and pops it up straight away.
     */
    public AssociationToolBarMenu(ToolBarEditDomain editDomain, ToolItem toolItem)
    {
        // Must be assigned before addMenus, since add passes this field to every action; assigning
        // it later would give the actions a null domain.
        this.editDomain = editDomain;

        // The SWT menu is built only by createContextMenu below, after all entries have been added
        // to the manager.
        MenuManager menuMgr = new MenuManager("Association", "AssociationMenus");
        addMenus(menuMgr);

        Shell shell = toolItem.getParent().getShell();
        Menu menu = menuMgr.createContextMenu(shell);

        // The menu opens just below the tool item, in display coordinates.
        Rectangle toolItemBounds = toolItem.getBounds();
        // Bounds are relative to the toolbar, so the item's top-left corner is converted to
        // display coordinates and the item height added: an item at (40,0), 22 high, in a toolbar
        // whose origin is at display (300,100) puts the menu at (340,122).
        Point point = toolItem.getParent().toDisplay(
            new Point(toolItemBounds.x, toolItemBounds.y));
        menu.setLocation(point.x, point.y + toolItemBounds.height);

        menu.setVisible(true);
    }

    /**
     * Entries appear in call order: five kinds with an empty kind string, a separator, then four
     * multiplicity pairs, each a unidirectional and a bidirectional label sharing one kind.
     */
    private void addMenus(MenuManager menuMgr)
    {
        add(menuMgr, "", assocMenuLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "", directedAssocLabel, SystemResourcesManager.associationIcon);
        // Only aggregation and composition have their own icons; every other entry shows the
        // association icon.
        add(menuMgr, "", aggregationAssocLabel, SystemResourcesManager.aggregationIcon);
        add(menuMgr, "", compositionAssocLabel, SystemResourcesManager.compositionIcon);
        add(menuMgr, "", associationClassLinkLabel, SystemResourcesManager.associationIcon);
        menuMgr.add(new Separator());
        add(menuMgr, "OneToOne", oneOneUnidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "OneToOne", oneOneBidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "OneToMany", oneManyUnidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "OneToMany", oneManyBidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "ManyToOne", manyOneUnidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "ManyToOne", manyOneBidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "ManyToMany", manyManyUnidirectionalLabel, SystemResourcesManager.associationIcon);
        add(menuMgr, "ManyToMany", manyManyBidirectionalLabel, SystemResourcesManager.associationIcon);
    }

    /**
     * The label picks the association builder; the multiplicity entries also need their kind.
     */
    private void add(MenuManager menuMgr, String associationKind, String label, ImageDescriptor icon)
    {
        // A new action is built for each entry every time the menu pops up; the builder is passed
        // as a class, not an instance.
        menuMgr.add(new AssociationCreationAction(editDomain, AssociationEditModelBuilder.class, associationKind, label, icon));
    }
}
