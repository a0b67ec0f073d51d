/*
 * Context menu contributor whose action shows or hides one kind of wire for the edit parts the
 * provider reports as selected, or their children. Running the action hands that list to
 * applyWires, which takes the diagram edit model from the first child of the viewer's root edit
 * part and dispatches each part by its model or edit part type. Classifiers and packages go
 * through delegate objects and recurse into nested parts, while schema, object instance, state and
 * activity parts get dependency, link, transition or flow wires. The flow, transition and instance
 * helpers skip a model element already represented by one of the part's connections.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier.WiresType;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.Vertex;

/**
 * Menu contributor that shows or hides all wires of one type for the selection
 *
 */
public class WiresContextMenuProvider extends
        BasicContextMenuProvider.ProtectedAccessMenuContributors
{
    /**
     * Creates a new instance
     * 
     * @param provider The provider providing the context menu
     * @param label The label for the menu
     * @param icon The icon to appear in the menu
     * @param type The type of item to show    
     */
    public WiresContextMenuProvider(
            SelectionDependentContextProvider provider, String label,
            ImageDescriptor icon, WiresType type, boolean show)
    {
        ((BasicContextMenuProvider) provider).super();
        // Kept so the action can ask for the selection when it runs; the same provider, cast to
        // BasicContextMenuProvider, is the enclosing instance of the inherited inner class.
        this.provider = provider;
        // Each contributor owns one action, fixed to one wire type and one show flag.
        setAction(new ShowAllWiresAction(label, icon, type, show));
    }

    /**
     * Shows or hides the wires of the given type on the selected edit parts
     */
    protected class ShowAllWiresAction extends Action
    {
        private WiresType type;

        private boolean   show;

        public ShowAllWiresAction(final String label, final ImageDescriptor icon,
                final WiresType wiresType,
                final boolean showInst)
        {
            super(label, icon);
            this.type = wiresType;
            this.show = showInst;
        }

        /**
         * @see Action#run
         */
        public void run()
        {
            // The selection is read when the action runs, not when the menu is built.
            List selectedEds = provider.getSelectedOrChildren();

            // WiresContextMenuProvider.this is the contributor that created this action.
            applyWiresTo(WiresContextMenuProvider.this, type, show, selectedEds);
        }
    }

    /**
     * Public, and assigned in the constructor; ShowAllWiresAction reads it on every run.
     */
    public SelectionDependentContextProvider provider;

    /**
     * Shows or hides the wires of the given type for each edit part,
     * descending into nested edit parts
     */
    private void applyWires(WiresType type, boolean show, List selectedEds)
    {

        // The first child of the root edit part must be an AbstractDiagramEditPart with a
        // DiagramEditModel, or the casts fail; each recursive call reads it again.
        DiagramEditModel dem = (DiagramEditModel) ((AbstractDiagramEditPart) getViewer()
                .getRootEditPart().getChildren().get(0)).getModel();
        IDomainFactory domainFactory = dem.getDomainFactory();

        for (int i = 0; i < selectedEds.size(); i++)
        {
            // The elements of the list are taken to be graphical edit parts; the name refers to
            // one part, not a list.
            GraphicalEditPart children = (GraphicalEditPart) selectedEds.get(i);

            // Each part is refreshed before its model and children are inspected, so the checks
            // below see its current children.
            children.refresh();

            // Branch order matters: classifier models are checked first, then package edit parts,
            // then schema models, and only then the wire type; a part that matches an earlier test
            // never reaches the type branches.
            if (children.getModel() instanceof ClassifierEditModel)
            {
                applyClassifierWires(type, dem, domainFactory, children, show);
                // Nested parts sit in the third child, taken as a compartment edit part; a
                // classifier part with two or fewer children is not descended into.
                if (children.getChildren() != null
                        && children.getChildren().size() > 2)
                    applyWires(type, show, ((CompartmentEditPart) children.getChildren().get(2))
                            .getChildren());
            }

            else if (children instanceof PackageEditPart)
            {
                // A package gets wires of its own only for the dependencies type, but its children
                // are visited for every type.
                if (type.equals(WiresType.dependencies))
                    applyPackageWires(type, dem, domainFactory, children, show);
                applyWires(type, show, children.getChildren());
            }
            else if (children.getModel() instanceof SchemaEditModel
                    && type.equals(WiresType.dependencies))
                showDependencyWires(show, children);
            else if (type.equals(WiresType.nestedWires))
            {
                // Nested wires are applied to object instances. Parts that are not object
                // instances are ignored.
                showInstanceWires(children, show);
            }
            else if (type.equals(WiresType.realizations))
            {
                // The realizations type is handled here as state transitions.
                showTransitionWires(children, show);
            }
            else if (type.equals(WiresType.links))
            {
                // An activity diagram part is not an activity node itself; its first child holds
                // the flow parts, so the method recurses into that child's children with the same
                // type.
                if (children instanceof ActivityDiagramEditPart)
                {
                    GraphicalEditPart actFlow = (GraphicalEditPart) children
                            .getChildren().get(0);
                    applyWires(type, show, actFlow.getChildren());
                }
                else
                    showObjectFlowWires(children, show);
            }
            else if (type.equals(WiresType.connections))
            {
                // Same descent into the first child as for links, but the leaf parts get control
                // flows instead of object flows.
                if (children instanceof ActivityDiagramEditPart)
                {
                    GraphicalEditPart actFlow = (GraphicalEditPart) children
                            .getChildren().get(0);
                    applyWires(type, show, actFlow.getChildren());
                }
                else
                    showControlFlowWires(children, show);
            }
        }
    }

    /**
     * @param show
     * @param children
     */
    private void showControlFlowWires(GraphicalEditPart children, boolean show)
    {
        // Only activity items are handled; any other part reaching this branch is ignored.
        if (!(children.getModel() instanceof ActivityItemEditModel))
            return;
        ActivityItemEditModel dem = (ActivityItemEditModel) children.getModel();
        ActivityFlowEditPart delegate = (ActivityFlowEditPart) dem.getDelegate();

        ActivityNode act = (ActivityNode) dem.getRepresentedElement();

        boolean isConnectionFound;
        // Outgoing edges are filtered to control flows. Example: a node with two outgoing control
        // flows, one already drawn as a connection, leads to a single addControlFlow call, for the
        // other one.
        for (Iterator it = act.getOutgoings().iterator(); it.hasNext();)
        {
            ActivityEdge element = (ActivityEdge) it.next();
            if (!(element instanceof ControlFlow)) continue;

            isConnectionFound = false;
            // Linear scan of the part's connections; the null check skips wires that represent no
            // model element.
            for (Iterator it2 = dem.getConnections().iterator(); it2
                    .hasNext();)
            {
                WireEditModel element2 = (WireEditModel) it2.next();
                if (element2.getRepresentedElement() != null
                        && element2.getRepresentedElement().equals(element))
                {
                    isConnectionFound = true;
                    break;
                }
            }
            if (!isConnectionFound) delegate
                    .addControlFlow((ControlFlow) element, show);
        }

        return;
    }

    /**
     * @param show
     * @param children
     */
    private void showObjectFlowWires(GraphicalEditPart children, boolean show)
    {
        // Same steps as showControlFlowWires, but only object flows are kept and they go to
        // addObjectFlow.
        if (!(children.getModel() instanceof ActivityItemEditModel)) return;
        ActivityItemEditModel dem = (ActivityItemEditModel) children.getModel();
        ActivityFlowEditPart delegate = (ActivityFlowEditPart) dem.getDelegate();

        ActivityNode act = (ActivityNode) dem.getRepresentedElement();

        boolean isConnectionFound;
        for (Iterator it = act.getOutgoings().iterator(); it.hasNext();)
        {
            ActivityEdge element = (ActivityEdge) it.next();
            if (!(element instanceof ObjectFlow)) continue;

            isConnectionFound = false;
            for (Iterator it2 = dem.getConnections().iterator(); it2
                    .hasNext();)
            {
                WireEditModel element2 = (WireEditModel) it2.next();
                if (element2.getRepresentedElement() != null
                        && element2.getRepresentedElement().equals(element))
                {
                    isConnectionFound = true;
                    break;
                }
            }
            if (!isConnectionFound) delegate
                    .addObjectFlow((ObjectFlow) element, show);
        }

        return;
    }

    /**
     * @param children
     * @param show
     */
    private void showTransitionWires(GraphicalEditPart children, boolean  show)
    {
        if (!(children.getModel() instanceof StateItemEditModel)) return;
        StateItemEditModel dem = (StateItemEditModel) children.getModel();
        // The state model's delegate is cast to a transition delegate, whose
        // setTransitionHighlighted receives the show flag.
        TransitionDelegateModel delegate = (TransitionDelegateModel) dem.getDelegate();

        Vertex state = (Vertex) dem.getRepresentedElement();

        boolean isConnectionFound;
        // Every outgoing transition is taken with no type filter, unlike the activity flow
        // helpers.
        for (Iterator it = state.getOutgoings().iterator(); it.hasNext();)
        {
            Transition element = (Transition) it.next();

            isConnectionFound = false;
            for (Iterator it2 = dem.getConnections().iterator(); it2
                    .hasNext();)
            {
                WireEditModel element2 = (WireEditModel) it2.next();
                if (element2.getRepresentedElement() != null
                        && element2.getRepresentedElement().equals(element))
                {
                    isConnectionFound = true;
                    break;
                }
            }
            if (!isConnectionFound) delegate.setTransitionHighlighted(element, show);
        }

        return;

    }

    /**
     * @param children
     * @param show
     */
    private void showInstanceWires(GraphicalEditPart children, boolean show)
    {
        if (!(children.getModel() instanceof ObjectInstanceEditModel)) return;
        ObjectInstanceEditModel dem = (ObjectInstanceEditModel) children.getModel();
        InstanceSpecification representedElement = (InstanceSpecification) dem
                .getRepresentedElement();
        ObjectInstanceCreationTool tool = (ObjectInstanceCreationTool) dem.getDelegate();

        // Scans every instance specification owned anywhere under the model that contains the
        // selected instance, not only those in the diagram.
        for (Iterator it = representedElement.getModel().allOwnedElements()
                .iterator(); it.hasNext();)
        {
            Element element = (Element) it.next();
            if (!(element instanceof InstanceSpecification)) continue;
            boolean isConnectionFound = false;
            for (Iterator it2 = dem.getConnections().iterator(); it2
                    .hasNext();)
            {
                WireEditModel element2 = (WireEditModel) it2.next();
                if (element2.getRepresentedElement() != null
                        && element2.getRepresentedElement() instanceof InstanceSpecification
                        && element2.getRepresentedElement().equals(element))
                {
                    isConnectionFound = true;
                    break;
                }
            }
            // An instance already represented by a connection of this part is skipped.
            if (isConnectionFound) continue;

            for (Iterator it2 = ((InstanceSpecification) element).getSlots()
                    .iterator(); it2.hasNext();)
            {
                Slot slot = (Slot) it2.next();

                for (Iterator it3 = slot.getValues().iterator(); it3.hasNext();)
                {
                    ValueSpecification val = (ValueSpecification) it3.next();
                    // A slot whose value points back to the selected instance marks this instance
                    // as related to it; its other slots are then scanned for instance values
                    // naming another instance.
                    if ((val instanceof InstanceValue)
                            && ((InstanceValue) val).getInstance().equals(
                                    representedElement))
                    {
                        for (Iterator it4 = ((InstanceSpecification) element)
                                .getSlots().iterator(); it4.hasNext();)
                        {
                            Slot slot2 = (Slot) it4.next();
                            // The slot that refers to the selected instance is passed over.
                            if (slot2.equals(slot)) continue;
                            for (Iterator it5 = slot2.getValues().iterator(); it5
                                    .hasNext();)
                            {
                                ValueSpecification val2 = (ValueSpecification) it5
                                        .next();
                                if ((val2 instanceof InstanceValue)
                                        && !((InstanceValue) val2).getInstance()
                                                .equals(representedElement))
                                {
                                    // Example: if instance B has slot s1 holding the selected
                                    // instance A and slot s2 holding C, a link from B to C is
                                    // created or removed according to show; a value in s2 that
                                    // also names A is ignored.
                                    tool.createLinkTo((InstanceSpecification) element,
                                            ((InstanceValue) val2).getInstance(),
                                            show);
                                }
                            }
                        }
                    }
                }
            }
        }

        return;

    }

    /**
     * @param children
     */
    private void showDependencyWires(boolean show, GraphicalEditPart children)
    {
        // Reached only for schema models when the type is dependencies; every client dependency of
        // the represented element is passed on, with no check against existing connections.
        SchemaEditModel dem = (SchemaEditModel) children.getModel();
        UML2DelegateModel fEditPart = (UML2DelegateModel) dem.getDelegate();

        NamedElement supClass = (NamedElement) dem.getRepresentedElement();
        Collection rels = supClass.getClientDependencies();

        for (Iterator it = rels.iterator(); it.hasNext();)
        {
            Dependency element = (Dependency) it.next();
            // No second element is given and the scope is the diagram; the show flag decides
            // whether the wire is shown or hidden.
            fEditPart.createWireWithRouter(element, null,
                    ShowScope.IN_DIAGRAM, show);
        }
    }

    /**
     * @param domainFactory
     * @param dem
     * @param children
     */
    private void applyClassifierWires(WiresType type, DiagramEditModel dem,
            IDomainFactory domainFactory, GraphicalEditPart children, boolean show)
    {
        // The same model object is cast twice, as a schema model to read the classifier and as a
        // classifier model for the delegate.
        SchemaEditModel modEdit = (SchemaEditModel) children.getModel();
        Classifier classifier = (Classifier) modEdit.getRepresentedElement();
        ClassifierEditModel dem2 = (ClassifierEditModel) children.getModel();
        // A new delegate is built for each part on each call, with the diagram's project and
        // domain factory, and it performs the wire changes for the type.
        UML2DelegateClassifier subflow = new UML2DelegateClassifier(dem2,
                classifier, dem.getProject(), domainFactory);
        subflow.addWires(type, show);
    }

    /**
     * @param domainFactory
     * @param dem
     * @param children
     */
    private void applyPackageWires(WiresType type, DiagramEditModel dem,
            IDomainFactory domainFactory, GraphicalEditPart children, boolean show)
    {
        // The package is read from the edit part's model object, not from the edit model.
        PackageEditPart model = (PackageEditPart) children;
        PackageEditModel dem2 = (PackageEditModel) children.getModel();
        org.eclipse.uml2.uml.Package classifier = (org.eclipse.uml2.uml.Package) model
                .getModelObject();
        PackageEditCommand subflow = new PackageEditCommand(dem2, classifier, dem
                .getProject(), domainFactory);
        subflow.addWires(type, show);
    }

    /**
     * Applies the wires of the given type to the selected edit parts
     * 
     * @param menuProvider
     * @param type
     * @param show
     * @param selectedEds
     */
    public static void applyWiresTo(WiresContextMenuProvider menuProvider,
            WiresType type, boolean show, List selectedEds)
    {
        // Static entry point that forwards to the given contributor's private recursive method.
        menuProvider.applyWires(type, show, selectedEds);

    }
}
