/*
 * Builds the "New" submenu contribution for a classifier in a diagram. The constructor registers
 * five child contributors in a fixed order, and all of them share one selection provider.
 * addLinkMenu then decides on each menu request whether the group applies. The labels of three
 * children are looked up once, as static constants.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * "New" context menu group of a selected classifier: attributes, methods, a constructor and inner
 * classes and interfaces. It shares its id with the other "New" groups, so their items end up in
 * one submenu.
 */
public class ClassMenuGroupContributor extends MenuGroupContributor {

    /**
     * The same provider is handed to every child contributor, so they all see the same selection.
     */
    public SelectionDependentContextProvider provider;

    /**
     * Static finals are resolved when the class is initialized, so these labels keep the text they
     * had at that moment.
     */
    private static final String constructorLabel = UMLResources.getString("ClassifierEditPart.contextMenu.new.java.constructor.label");
    private static final String innerClassLabel = UMLResources.getString("ClassifierEditPart.contextMenu.new.java.innerClass.label");
    private static final String innerInterfaceLabel = UMLResources.getString("ClassifierEditPart.contextMenu.new.java.innerInterface.label");

    public ClassMenuGroupContributor(SelectionDependentContextProvider provider) {
        // The group label comes from UMLResources by number, and the NEW id together with
        // "group.open" places the group in the context menu.
        super(UMLResources.getLabel(167), IPopupMenuConstants.NEW, "group.open", true);
        this.provider = provider;
        // Items appear in the order added.
        this.addContributor(new AttributeMenuGroup(provider));
        this.addContributor(new JavaMethodMenuGroup(provider));
        this.addContributor(new NewConstructorContributor(provider, constructorLabel, SystemResourcesManager.umlConstructorIcon));
        this.addContributor(new NewInnerClassMenuProvider(provider, innerClassLabel, SystemResourcesManager.newClassToolImage));
        this.addContributor(new NewInterfaceMenuContributor(provider, innerInterfaceLabel, SystemResourcesManager.newInterfaceToolImage));
    }

    /**
     * Offered only when exactly one element is selected and it shows a classifier.
     */
    @Override
    public boolean addLinkMenu(IMenuManager menu) {
        // Zero or several selected elements hide the group: selecting two classes returns false
        // even if both are classifiers.
        if (provider.getSelectionCount() != 1) {
            return false;
        }
        // With one selection, the first entry of getSelectedOrChildren is the element tested, and
        // its model, not the edit part itself, must be a ClassifierEditModel.
        EditPart editPart = provider.getSelectedOrChildren().get(0);
        return editPart.getModel() instanceof ClassifierEditModel;
    }
}
