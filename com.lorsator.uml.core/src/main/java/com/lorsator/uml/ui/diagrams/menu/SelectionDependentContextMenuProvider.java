/*
 * Builds a diagram editor's context menu on each showing: a main group of contributors first, then
 * items from the single selected node, the single selected connection or the root diagram, then a
 * trailing group. Both groups have no name or id, so buildContextMenu points each one at the menu
 * with addOrderMenu before calling contribute. Their children are then added directly into the
 * menu in the order they were registered. The contributors receive this provider and query it for
 * the selection through getSelectionCount, getSelectedOrChildren and getEffectiveChildren, which
 * fall back to the root part's children when nothing is selected. The three-argument constructor
 * registers a single contributor instead of the full list.
 */
package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.diagram.EditorMenuGroupContributor;
import com.lorsator.uml.diagram.RepairSequenceMessageMenu;
import com.lorsator.uml.diagram.ObjectFlowMenuContributor;
import com.lorsator.uml.diagram.AddUml2MenuContributor;
import com.lorsator.uml.diagram.LinksMenuContributor;
import com.lorsator.uml.diagram.ShowViewMenuGroupContributor;
import com.lorsator.uml.diagram.ClassDiagramMenuGroup;
import com.lorsator.uml.diagram.ShowHideCompartmentsMenu;
import com.lorsator.uml.diagram.AddUml2MenuContributor2;
import com.lorsator.uml.diagram.PresentationStyleMenuContributor;
import com.lorsator.uml.diagram.RepairDiagramMenuContributor;
import com.lorsator.uml.diagram.ConnectorMenuContributor;
import com.lorsator.uml.diagram.TransitionsMenuContributor;
import com.lorsator.uml.diagram.JavaDocMenuContributor2;
import com.lorsator.uml.diagram.ElementFormatMenuGroup;
import com.lorsator.uml.diagram.AddUml2MenuContributor3;
import com.lorsator.uml.diagram.RefactorMenuContributor;
import com.lorsator.uml.diagram.AssociationMenuContributor;
import com.lorsator.uml.diagram.ClassDiagramMenuContributor;
import com.lorsator.uml.diagram.SequenceLifelineLayoutContributor;
import com.lorsator.uml.diagram.AddBehaviorMenuGroupContributor;
import com.lorsator.uml.diagram.DependenciesMenuGroup;
import com.lorsator.uml.diagram.ActionEnabledMenuContributor;
import com.lorsator.uml.diagram.ExportMenuContributor;
import com.lorsator.uml.diagram.ConnectionRouterMenuGroup;
import com.lorsator.uml.diagram.DragState;
import com.lorsator.uml.diagram.SequenceDisplayMenuGroup;
import com.lorsator.uml.diagram.ClassMenuGroupContributor;
import com.lorsator.uml.diagram.AddTemplateSignatureContributor;
import com.lorsator.uml.diagram.AlignmentMenuContributor;
import com.lorsator.uml.diagram.InterfaceLollipopMenuContributor;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.IncludeMenuContributor;
import com.lorsator.uml.diagram.SortMenuGroupContributor;
import com.lorsator.uml.diagram.StereotypeMenuContributor;
import com.lorsator.uml.diagram.PsmPreferencesMenuGroup;
import com.lorsator.uml.diagram.GenerateJavaContributor;
import com.lorsator.uml.diagram.ResizeMenuContributor;
import com.lorsator.uml.diagram.ModelValidationMenuContributor;
import com.lorsator.uml.diagram.ExtendMenuContributor;
import com.lorsator.uml.diagram.ZoomMenuGroupContributor;
import com.lorsator.uml.diagram.ArrangeMenuGroupContributor;
import com.lorsator.uml.diagram.ControlFlowMenuGroup;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.diagram.Adduml2MenuGroup;
import com.lorsator.uml.diagram.ArrangeMenuContributor;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.AddDiagramMenuContributor;
import com.lorsator.uml.diagram.NewElementMenuGroup;
import com.lorsator.uml.diagram.HibernateMenuGroup;
import com.lorsator.uml.diagram.PackageInformationMenuGroup;
import com.lorsator.uml.diagram.InheritanceMenuGroup2;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.diagram.SelectionMenuGroup;
import com.lorsator.uml.diagram.LinkThicknessMenuContributor2;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.actions.ActionFactory;

public class SelectionDependentContextMenuProvider extends BasicContextMenuProvider
        implements SelectionDependentContextProvider {

    /** all information about this menu. */
    private MenuGroupContributor mainGroup = new MenuGroupContributor((IMenuManager)null);

    /** items contributed after the selection-specific items. */
    private MenuGroupContributor trailingGroup = new MenuGroupContributor((IMenuManager)null);

    public SelectionDependentContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {

        super(viewer);

        // The registry must be set before the contributors are created, since several of them take
        // it or fetch actions from it in addAllContributors.
        actionRegistry = registry;

        addAllContributors();
    }

    public SelectionDependentContextMenuProvider(EditPartViewer viewer, ActionRegistry registry, boolean xdocletGen) {

        super(viewer);

        actionRegistry = registry;

        // Registers only the reduced contributor set, in place of addAllContributors.
        addLegacyContributors();
    }

    /**
     * Adds only the reduced set of contributors.
     */
    private void addLegacyContributors() {
        mainGroup.addContributor(new HibernateMenuGroup(this));
    }

    /**
     * add all default-children at once.
     */
    private void addAllContributors() {

        mainGroup.addContributor(new EditorMenuGroupContributor(this));

        // Named separators mark groups such as "group.new" and "group.open" in the menu; entries
        // later in this list pass the same names, as the undo entry does with "group-actions".
        mainGroup.addContributor(new SeparatorContributor("group.new"));
        mainGroup.addContributor(new AddBehaviorMenuGroupContributor(this));

        mainGroup.addContributor(new SeparatorContributor("group.open"));

        mainGroup.addContributor(new GenerateJavaContributor(this));
        // An unnamed separator only draws a line between neighbouring entries.
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new ShowHideCompartmentsMenu(this));
        // Contributes only when exactly one use case is selected, because its addLinkMenu returns
        // false otherwise.
        mainGroup.addContributor(new ShowHideUseCasePropertiesMenuContributor(this));
        mainGroup.addContributor(new ShowViewMenuGroupContributor(this));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new JavaDocMenuContributor2(this));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new ModelValidationMenuContributor(this));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new RepairDiagramMenuContributor(this));
        mainGroup.addContributor(new SequenceLifelineLayoutContributor(this));
        mainGroup.addContributor(new RepairSequenceMessageMenu(this));

        mainGroup.addContributor(new SeparatorContributor("group-model"));
        mainGroup.addContributor(new SeparatorContributor());

        // The refactor, sort, package information, compartment, resize, format, stereotype and
        // connector contributors are among the types that MenuGroupContributor.shouldContribute
        // drops when interface connection kinds are selected.
        mainGroup.addContributor(new RefactorMenuContributor(actionRegistry, this));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new ZoomMenuGroupContributor(actionRegistry));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new SelectionMenuGroup(this));

        mainGroup.addContributor(new SeparatorContributor());
        mainGroup.addContributor(new SortMenuGroupContributor(this));

        mainGroup.addContributor(new LinkThicknessMenuContributor2(this));

        mainGroup.addContributor(new ConnectionRouterMenuGroup(this));
        mainGroup.addContributor(new SequenceDisplayMenuGroup(this));

        mainGroup.addContributor(new PackageInformationMenuGroup(this));

        mainGroup.addContributor(new SeparatorContributor("group.show"));
        mainGroup.addContributor(new SeparatorContributor("group-tools"));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new AssociationMenuContributor(this));
        mainGroup.addContributor(new InheritanceMenuGroup2(this));
        mainGroup.addContributor(new DependenciesMenuGroup(this));
        mainGroup.addContributor(new IncludeMenuContributor(this));
        mainGroup.addContributor(new ExtendMenuContributor(this));
        mainGroup.addContributor(new LinksMenuContributor(this));
        mainGroup.addContributor(new TransitionsMenuContributor(this));
        mainGroup.addContributor(new ObjectFlowMenuContributor(this));
        mainGroup.addContributor(new ControlFlowMenuGroup(this));

        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new ResizeMenuContributor(this));
        mainGroup.addContributor(new ArrangeMenuContributor(this));
        mainGroup.addContributor(new ArrangeMenuGroupContributor(this));

        mainGroup.addContributor(new SeparatorContributor("group-actions"));

        mainGroup.addContributor(new ClassDiagramMenuContributor(this));

        mainGroup.addContributor(new SeparatorContributor("group-file"));
        mainGroup.addContributor(new SeparatorContributor("additions"));
        mainGroup.addContributor(new SeparatorContributor("group-generate"));
        mainGroup.addContributor(new SeparatorContributor("group-profiles"));
        mainGroup.addContributor(new SeparatorContributor("group-links"));
        mainGroup.addContributor(new SeparatorContributor("group-preferences"));
        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new PsmPreferencesMenuGroup(this));

        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new StereotypeMenuContributor(this, actionRegistry));
        mainGroup.addContributor(new ConnectorMenuContributor(this, actionRegistry));

        mainGroup.addContributor(new SeparatorContributor());

        mainGroup.addContributor(new SeparatorContributor("group.properties"));

        mainGroup.addContributor(new AddUml2MenuContributor3(this));
        mainGroup.addContributor(new AddUml2MenuContributor2(this));
        mainGroup.addContributor(new AddUml2MenuContributor(this));
        mainGroup.addContributor(new Adduml2MenuGroup(this));

        // Undo, redo and delete are added as plain action contributors. Each string argument is
        // the registry id of the action placed by the previous entry, starting from the
        // "group-actions" marker.
        mainGroup.addContributor(new BasicMenuContributor("group-actions", false, actionRegistry.getAction(ActionFactory.UNDO.getId())));
        mainGroup.addContributor(new BasicMenuContributor(ActionFactory.UNDO.getId(), false, actionRegistry.getAction(ActionFactory.REDO.getId())));
        mainGroup.addContributor(new BasicMenuContributor(ActionFactory.REDO.getId(), false, actionRegistry.getAction(ActionFactory.DELETE.getId())));

        // The hide, view selector and classifier preference actions are fetched by plain string
        // keys, which must match ids registered in actionRegistry; the strings before them are the
        // delete id and the "group.show" and "group-preferences" markers.
        mainGroup.addContributor(new ActionEnabledMenuContributor(ActionFactory.DELETE.getId(), true, actionRegistry.getAction("item-hide")));

        mainGroup.addContributor(new AlignmentMenuContributor(this));

        mainGroup.addContributor(new ActionEnabledMenuContributor("group.show", false, actionRegistry.getAction("viewSelector")));

        mainGroup.addContributor(new ActionEnabledMenuContributor("group-preferences", false, actionRegistry.getAction("classifierPreference")));

        mainGroup.addContributor(new ElementFormatMenuGroup(this));

        mainGroup.addContributor(new PresentationStyleMenuContributor(this));

        // These five go to trailingGroup and are contributed after the selection-specific items,
        // while the three added after them still go to mainGroup.
        trailingGroup.addContributor(new ClassMenuGroupContributor(this));
        trailingGroup.addContributor(new NewElementMenuGroup(this));
        trailingGroup.addContributor(new DragState(this));
        trailingGroup.addContributor(new ClassDiagramMenuGroup(this));
        trailingGroup.addContributor(new ExportMenuContributor(this));
        mainGroup.addContributor(new AddDiagramMenuContributor(this));
        mainGroup.addContributor(new InterfaceLollipopMenuContributor(this));
        mainGroup.addContributor(new AddTemplateSignatureContributor(this));
    }

    /**
     * build this menu.
     */
    public void buildContextMenu(IMenuManager menu) {

        // The main group has no name or id, so it must be pointed at this menu before contribute,
        // which then adds its children straight into it; this is repeated on every build.
        mainGroup.addOrderMenu(menu);
        mainGroup.contribute(menu);

        // A single node or connection contributes its own entries, and an empty selection lets the
        // root diagram part contribute; with two or more selected parts nothing is added here.
        if (getSelectionCount() == 1 && getSelectedOrChildren().get(0) instanceof AbstractNodeEditPart) {

            AbstractNodeEditPart part = (AbstractNodeEditPart)getSelectedOrChildren().get(0);

            ((MenuContributor)part).contribute(menu);

            if (part instanceof EnumerationEditPart2) {

                // For enumerations, the item at fixed position 46 of the menu as built so far is
                // removed; any exception, such as the menu holding fewer items, is ignored and the
                // menu stays as it is.
                IContributionItem items[] = menu.getItems();

                try {
                    menu.remove(items[46]);
                } catch (Exception e) {
                }
            }
        } else if (getSelectionCount() == 1 && getSelectedOrChildren().get(0) instanceof AbstractConnectionEditPart) {
            ((WireEditPart)getSelectedOrChildren().get(0)).contribute(menu);
        } else if (getSelectionCount() == 0) {
            ((MenuContributor)getRootDiagramPart()).contribute(menu);
            // With nothing selected, the entry carrying the delete action's id is removed after
            // all earlier contributions, so the background menu has no delete item.
            menu.remove(ActionFactory.DELETE.getId());
        }

        // Trailing items are contributed after the per-selection items, using the same
        // addOrderMenu-then-contribute order as the main group.
        trailingGroup.addOrderMenu(menu);
        trailingGroup.contribute(menu);
    }

    /**
     * number of elements selected.
     */
    public int getSelectionCount() {
        // Counts only explicitly selected parts, unlike getSelectedOrChildren.
        return getSelectedEditParts2().size();
    }

    /**
     * The selected edit parts, or the children of the root part when nothing is selected.
     */
    public List<EditPart> getSelectedOrChildren() {

        List<EditPart> list = getSelectedEditParts2();

        // For example, with no selection on a diagram holding three top-level nodes, the three
        // root children are returned.
        if (list.isEmpty())
            list = getRootDiagramPart().getChildren();

        return list;
    }

    @Override
    public EditPartViewer getViewer() {
        // Delegates to the base class; declared here because SelectionDependentContextProvider
        // requires it.
        return super.getViewer();
    }

    /**
     * return the list of selected edit-parts in the viewer.
     */
    public List<EditPart> getSelectedEditParts2() {
        // Every other selection query in this class goes through this call.
        return getViewer().getSelectedEditParts();
    }

    /**
     * The children to which the operation should be applied.
     * In case of a single selected package, the package is deselected and its children are returned.
     */
    public List<EditPart> getEffectiveChildren() {

        List<EditPart> list = getSelectedOrChildren();
        EditPartViewer viewer=getViewer();

        // Side effect: a lone package is deselected in the viewer before its children are
        // returned. The check also matches when nothing is selected and the root has exactly one
        // child that is a package; deselect is then called on an unselected part.
        if (list.size() == 1 && list.get(0) instanceof PackageEditPart) {

            PackageEditPart part = (PackageEditPart)list.get(0);

            viewer.deselect(part);
            list = part.getChildren();
        }

        return list;
    }

    public MemberEditModel getMemberAt(Event event) {
        throw new UnsupportedOperationException("not supported yet");
    }

    /**
     * the main group for all menu-items.
     */
    public MenuGroupContributor getMainGroup() {
        // Callers can add or remove contributors through this group; changes take effect at the
        // next build.
        return mainGroup;
    }

    public boolean isSingleContainerSelected() {

        // Uses the explicit count, so an empty selection with a single package under the root
        // returns false here, unlike getEffectiveChildren.
        if (getSelectionCount() == 1 && getSelectedOrChildren().get(0) instanceof PackageEditPart) {
            return true;
        }

        return false;
    }
}
