/*
 * Provides an SWT panel that shows applied stereotypes as a tree with name and value columns,
 * beside a column of push buttons for adding, editing, removing and reordering them. Two lists
 * hold the state: stereotypes that can still be applied and those already applied. Adding moves
 * nodes from the first list to the second, and removing moves them back. After each change,
 * refresh() rebuilds the viewer input from the applied list and recomputes which buttons are
 * enabled. Once a Java element has been set through setCompilationUnitInfos, every button press
 * also writes the applied stereotypes back to that Java type through a classifier builder run as
 * an atomic operation.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.common.view.util.ViewUtilities;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ValueStringRepresenter;
import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeLabelProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeTreeContentProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeTreeViewer;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class StereotypeComposite extends Composite {
    /**
     * Target of the write-back; set together with javaElement by setCompilationUnitInfos.
     */
    public IProject project = null;
    /**
     * Button presses write back to source only while this is non-null.
     */
    public IJavaElement javaElement = null;

    public static final ValueStringRepresenter VALUE_STRING_REPRESENTER = ValueStringRepresenter.DEFAULT;

    /**
     * Used by edit() to turn the selected node into the name shown in the property dialog.
     */
    public static final ValueStringRepresenter STEREOTYPE_STRING_REPRESENTER = new StereotypeNameCleaner();

    private StereotypeTreeViewer viewer;

    /**
     * Stereotypes not yet applied; addStereotype moves chosen nodes out of this list and remove
     * moves them back in.
     */
    private List<Node> applicableStereotypes;

    /**
     * Stereotypes shown in the tree, in tree order; moveUp and moveDown swap neighbours in place,
     * and applyStereotypes reads this list.
     */
    private List<Node> appliedStereotypes;

    /**
     * Name snapshot rebuilt by setApplicableStereotypes; isApplicableStereotype compares against
     * it rather than the live list, so later add and remove moves do not change its answer.
     */
    private List<Node> initialApplicableStereotypes;

    private Button newStereotypeButton;

    private Button editButton;

    private Button removeButton;

    private Button moveUpButton;

    private Button moveDownButton;

    /**
     * Optional callback, notified after add, after edit and after a remove that found nodes, but
     * not after moves.
     */
    private ListenerAdapter listener;

    /**
     * Callers override only stereotypesChanged; the default does nothing.
     */
    public static abstract class ListenerAdapter {
        public void stereotypesChanged() {
        }
    }
    
    /**
     * Flattens the applied stereotypes into a property map, resolves the Java type and runs a
     * classifier operation on it. If javaElement is a source type it is used directly; otherwise
     * its parent is taken as the type, so a member selected inside a class resolves to that class.
     * Requires javaElement to be non-null, which ButtonListener checks first; when no builder is
     * produced for the type, nothing is written.
     */
    public void applyStereotypes() {
        Map map = StereotypeCompositeHelper.buildPropertyMap(getAppliedStereotypes());
        
        IType type = null;
        if (javaElement instanceof SourceType) {
            type = (IType) javaElement;
        } else {
            type = (IType) javaElement.getParent();
        }
        IClassifierBuilder classifierBuilder = PointsFactory.getModelBuilderFactory().createClassifierBuilderFromType(project, type);
        
        if (classifierBuilder != null) {
            classifierBuilder.setStereotypes(map);
          
            // The single operation is wrapped in a coordinator and run with the plugin's null
            // progress monitor, so no progress is reported.
            AtomicOperationCoordinator operationCoordinator = new AtomicOperationCoordinator();
            operationCoordinator.addOperation(PointsFactory.getJavaCodeManager().createClassifierOperation(classifierBuilder));
            operationCoordinator.execute(UMLPlugin.NullProgressMonitor);
        }
    }
    
    /**
     * Until this is called, button presses change only the in-memory lists.
     */
    public void setCompilationUnitInfos(IJavaElement activeContext, IProject activeProject) {
        javaElement = activeContext;
        project = activeProject;
    }
    /**
     * Connects the viewer's cell-editing protocol to PropertyNode values.
     */
    class TableTreeCellModifier implements ICellModifier {
        private boolean editable = true;

        public TableTreeCellModifier() {
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        /**
         * Returns an empty string when the node is not a property or its value is null, so a cell
         * editor never receives null.
         */
        public Object getValue(Object object, String property) {
            Object value = "";
            Node node = (Node) object;
            if (INodeType.PROPERTY_KIND == node.getKind()) {
                Object tmp = ((PropertyNode) node).getValue();
                if (tmp == null) {
                    value = "";
                } else {
                    value = tmp;
                }
            }
            return value;
        }

        /**
         * Returning false for every cell means the viewer never starts in-place editing; values
         * change through the edit dialog.
         */
        public boolean canModify(Object object, String property) {
            return false;
        }

        /**
         * Expects a TreeItem whose data is a PropertyNode; the value is stored as a String.
         */
        public void modify(Object modifiedItem, String property, Object value) {
            TreeItem item = (TreeItem) modifiedItem;
            Node node = (Node) item.getData();
            // Only the value column is written; the name column is ignored, and refresh() then
            // rebuilds the whole tree.
            if (VALUE_COLUMN.equals(property)) {
                ((PropertyNode) node).setValue((String) value);
                refresh();
            }
        }
    }

    /**
     * One listener shared by all five buttons; it dispatches on the event source, then writes back
     * to source after any press, including one whose dialog was cancelled.
     */
    private class ButtonListener extends SelectionAdapter {
        public void widgetSelected(SelectionEvent event) {
            if (event.widget == newStereotypeButton) {
                addStereotype();
            } else if (event.widget == removeButton) {
                remove();
            } else if (event.widget == editButton) {
                edit();
            } else if (event.widget == moveUpButton) {
                moveUp();
            } else if (event.widget == moveDownButton) {
                moveDown();
            }
            
            if(javaElement != null) {
                applyStereotypes();
            }
        }
    }

    /**
     * Set by setEnabled; when false, every selection-dependent button stays disabled and
     * double-click editing is ignored.
     */
    private boolean isEditable = true;

    /**
     * Starts with three empty lists so that refresh and the name helpers work before any setter is
     * called; createContent must run last because it builds the viewer that refresh reads.
     */
    public StereotypeComposite(Composite parent, int style) {
        super(parent, style);
        initialApplicableStereotypes = new ArrayList<Node>();
        applicableStereotypes = new ArrayList<Node>();
        appliedStereotypes = new ArrayList<Node>();

        createContent();
    }

    private static final String NEW_STEREOTYPE_LABEL = UMLResources.getString(1149);

    private static final String NEW_PROPERTY_LABEL = UMLResources.getString(1150);

    private static final String EDIT_LABEL = UMLResources.getString(1151);

    private static final String REMOVE_LABEL = UMLResources.getString(1152);

    private static final String MOVE_UP_LABEL = "Move up";

    private static final String MOVE_DOWN_LABEL = "Move down";

    private static final String NO_SELECTION_ERROR = UMLResources.getString(1155);

    private static final String EMPTY_SELECTION_ERROR = UMLResources.getString(1156);

    /**
     * Column property keys; modify() acts only on VALUE_COLUMN.
     */
    private static final String NAME_COLUMN = "stereotype_property_name";

    private static final String VALUE_COLUMN = "property_value";

    /**
     * Keeps the caller's list itself as the live applicable list and rebuilds the snapshot, with
     * each entry a new StereotypeNode made from a name; the tree is not redrawn because it shows
     * only applied stereotypes.
     */
    public void setApplicableStereotypes(List<Node> applicableStereotypes) {
        this.applicableStereotypes = applicableStereotypes;
        initialApplicableStereotypes = new ArrayList<Node>();
        for (StereotypeNode stereotype : (List<StereotypeNode>) (List) applicableStereotypes) {
            StereotypeNode node = new StereotypeNode(stereotype.getName());
            PropertyNode[] properties = stereotype.getProperties();
            for (int i = 0; i < properties.length; i++) {
                PropertyNode pn = new PropertyNode(properties[i].getStereotype(), properties[i].getProperty());
                pn.setValue(properties[i].getValue());
            }
            initialApplicableStereotypes.add(node);
        }
    }

    /**
     * Keeps the caller's list itself, so later add, remove and move operations change it in place,
     * then redraws.
     */
    public void setAppliedStereotypes(List<Node> appliedStereotypes) {
        this.appliedStereotypes = appliedStereotypes;
        refresh();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Node> getAppliedStereotypes() {
        return appliedStereotypes;
    }

    /**
     * Only the editable flag, the buttons and the cell modifier's flag follow the argument.
     */
    public void setEnabled(boolean enabled) {
        isEditable = enabled;
        if (editButton != null) {
            enableButtons();
            ((TableTreeCellModifier) viewer.getCellModifier()).setEditable(isEditable);
        }
    }
    public void setListener(ListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * The viewer holds TreeNode2 wrappers rather than Node objects, so the first selected wrapper
     * is mapped back to its Node; SWT.SINGLE keeps the selection to at most one element, and an
     * empty selection yields null.
     */
    public Node getSelectedNode() {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        if (selection.isEmpty()) {
            return null;
        }
        TreeNode2<String> stringNode2 = (TreeNode2<String>) selection.getFirstElement();
        return StereotypeNodeRepresenter.nodeOf(stringNode2);
    }

    /**
     * Same lookup as getSelectedNode, but returns the wrapper itself.
     */
    public TreeNode2<String> getSelectionNodeHolder() {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        if (selection.isEmpty()) {
            return null;
        }
        return (TreeNode2<String>) selection.getFirstElement();
    }

    /**
     * Buttons fill the box width and align to the top, with a width hint from the platform's
     * button sizing so their labels fit.
     */
    public Button createButton(Composite parent, String label, SelectionListener listener) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(label);
        button.addSelectionListener(listener);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.verticalAlignment = GridData.BEGINNING;
        data.widthHint = SWTUtil.getButtonWidthHint(button);
        button.setLayoutData(data);
        return button;
    }

    /**
     * Matches by name only, so two nodes with equal names count as the same stereotype.
     */
    private boolean isApplicableStereotype(StereotypeNode node) {
        for (Iterator iterator = initialApplicableStereotypes.iterator(); iterator.hasNext();) {
            StereotypeNode candidate = (StereotypeNode) iterator.next();
            if (node.getName().equals(candidate.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorted names of applicable stereotypes minus those already applied. List.remove(Object)
     * drops only the first match, so applicable [A, B, A] with applied [A] yields [A, B].
     */
    private String[] getAvailableStereotypes() {
        List list = new ArrayList();
        for (StereotypeNode s : (List<StereotypeNode>) (List) applicableStereotypes) {
            list.add(s.getName());
        }
        for (StereotypeNode s : (List<StereotypeNode>) (List) appliedStereotypes) {
            list.remove(s.getName());
        }
        String[] names = new String[list.size()];
        list.toArray(names);
        Arrays.sort(names);
        return names;
    }

    /**
     * Zero margins keep the buttons flush with the table.
     */
    private Composite getButtonBox(Composite parent) {
        Composite box = new Composite(parent, SWT.NONE);
        box.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        box.setLayout(layout);

        // Every button except New starts disabled; enableButtons then sets them from the current
        // selection.
        ButtonListener listener = new ButtonListener();
        setNewStereotypeButton(createButton(box, NEW_STEREOTYPE_LABEL, listener));
        editButton = createButton(box, EDIT_LABEL, listener);
        editButton.setEnabled(false);
        removeButton = createButton(box, REMOVE_LABEL, listener);
        removeButton.setEnabled(false);
        moveUpButton = createButton(box, MOVE_UP_LABEL, listener);
        moveUpButton.setEnabled(false);
        moveDownButton = createButton(box, MOVE_DOWN_LABEL, listener);
        moveDownButton.setEnabled(false);
        enableButtons();
        return box;
    }

    /**
     * Names in property order, unsorted, unlike the stereotype name helpers.
     */
    private String[] getPropertyNames(StereotypeNode stereotype) {
        List list = new ArrayList();
        PropertyNode[] properties = stereotype.getProperties();
        for (int i = 0; i < properties.length; i++) {
            list.add(properties[i].getName());
        }
        String[] names = new String[list.size()];
        list.toArray(names);
        return names;
    }

    /**
     * Sorted names of the given nodes; each element must be a StereotypeNode for the cast.
     */
    private String[] getStereotypeNames(List list) {
        List names = new ArrayList();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            StereotypeNode node = (StereotypeNode) iterator.next();
            names.add(node.getName());
        }
        String[] stereotypes = new String[names.size()];
        names.toArray(stereotypes);
        Arrays.sort(stereotypes);
        return stereotypes;
    }

    /**
     * Builds the single-selection, full-row tree with three columns. The viewer's own
     * resizeColumns runs on every resize, a double-click edits the selection and each selection
     * change recomputes button states.
     */
    private Control getTableTreeControl(Composite parent) {
        viewer = new StereotypeTreeViewer(parent, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
        Tree tree = viewer.getTree();
        TreeColumn nameColumn = new TreeColumn(tree, SWT.NONE);
        TreeColumn valueColumn = new TreeColumn(tree, SWT.NONE);
        TreeColumn planeColumn = new TreeColumn(tree, SWT.NONE);
        viewer.setContentProvider(new StereotypeTreeContentProvider());
        viewer.setLabelProvider(new StereotypeLabelProvider());
        TableTreeCellModifier modifier = new TableTreeCellModifier();
        viewer.setCellModifier(modifier);
        viewer.getTree().addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent event) {
                viewer.resizeColumns();
            }
        });

        viewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent e) {
                editNodeValue();
            }
        });

        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent e) {
                enableButtons();
            }
        });
        return viewer.getTree();
    }

    /**
     * Expects the selected node to be a StereotypeNode; with no selection, an error dialog is
     * shown.
     */
    private void addProperty() {
        StereotypeNode stereotype = (StereotypeNode) getSelectedNode();
        if (stereotype == null) {
            MessageDialog.openError(getShell(), NEW_PROPERTY_LABEL, NO_SELECTION_ERROR);
            return;
        }

        String[] names = getPropertyNames(stereotype);
        StereotypePropertyDialog dialog = new StereotypePropertyDialog(getShell(), null, null, names, null);
        boolean OkButtonPressed = dialog.open() == Dialog.OK;

        if (OkButtonPressed) {
            String propertyName = dialog.getName();
            // The new property is built from the name alone, so it has no UML property behind it,
            // and it is appended to the stereotype's children.
            PropertyNode property = new PropertyNode(propertyName);
            property.setValue(dialog.getValue());
            stereotype.getChildren().add(property);
            refresh();
        }
    }

    /**
     * Applied names go to the dialog, and the offered tree is built from the applicable list after
     * stereotypes whose profile is named JavaProfile are dropped.
     */
    public void addStereotype() {
        String[] names = getStereotypeNames(appliedStereotypes);
        String[] availableNames = getAvailableStereotypes();
        // The filtered list replaces the field, so Java-profile stereotypes stay out of it until
        // setApplicableStereotypes is called again.
        applicableStereotypes = removeJavaStereotypes(applicableStereotypes);
        StereotypeDialog dialog = new StereotypeDialog(getShell(), null, names,
                StereotypeCompositeHelper.buildRepresenterTree(applicableStereotypes));
        boolean OkButtonPressed = dialog.open() == Dialog.OK;

        if (OkButtonPressed) {
            List selectedStereotypes = dialog.getSelectedNodes();
            // Cancel or an empty choice leaves both lists untouched and sends no notification.
            if(selectedStereotypes == null || selectedStereotypes.size() == 0) {
                return;
            }
            
            // removeAll drops every equal entry from the applicable list; addAll appends the
            // chosen nodes after the existing applied ones, in the order the dialog returns them.
            applicableStereotypes.removeAll(selectedStereotypes);
            appliedStereotypes.addAll(selectedStereotypes);
            refresh();
            if (listener != null) {
                listener.stereotypesChanged();
            }
        }
    }

    /**
     * Returns a new list; every node must have a stereotype with a profile, since each of them is
     * dereferenced.
     */
    private List<Node> removeJavaStereotypes(List<Node> applicableStereotypes) {
        List<Node> list = new ArrayList<Node>();
        for (Node node : applicableStereotypes) {
            if (!node.getStereotype().getProfile().getName().equals("JavaProfile")) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * First live applicable node with the given name, or null.
     */
    private Node getApplicableStereotype(String name) {
        for (Iterator iterator = applicableStereotypes.iterator(); iterator.hasNext();) {
            StereotypeNode node = (StereotypeNode) iterator.next();
            if (node.getName().equals(name)) {
                return node;
            }
        }
        return null;
    }

    /**
     * True if any applied node's name equals the fixed qualified name below.
     */
    private boolean isServiceTypeApplied(List<Node> applied) {
        for (Iterator iterator = applied.iterator(); iterator.hasNext();) {
            StereotypeNode node = (StereotypeNode) iterator.next();
            String name = node.getName();
            if (name.equals("AndroMDA Profile Service::andromda_service_type")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out a two-column grid: the tree on the left grows in both directions from a minimum of
     * 30 characters by 6 rows, and the button box on the right fills the height but takes no extra
     * width.
     */
    public void createContent() {
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        setLayout(layout);
        PixelConverter pixelConverter = new PixelConverter(this);
        // The tree must be built before the button box, because getButtonBox ends with
        // enableButtons, which reads the viewer's selection.
        Control table = getTableTreeControl(this);
        GridData tableGrid = new GridData();
        tableGrid.horizontalAlignment = GridData.FILL;
        tableGrid.grabExcessHorizontalSpace = true;
        tableGrid.verticalAlignment = GridData.FILL;
        tableGrid.grabExcessVerticalSpace = true;
        tableGrid.horizontalSpan = 1;
        tableGrid.widthHint = pixelConverter.convertWidthInCharsToPixels(30);
        tableGrid.heightHint = pixelConverter.convertHeightInCharsToPixels(6);
        table.setLayoutData(tableGrid);
        Composite buttons = getButtonBox(this);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = false;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = 1;
        buttons.setLayoutData(gridData);
    }

    /**
     * Only a property node opens a dialog; for a stereotype node the method just refreshes and
     * notifies. The dialog gets the current value as text and, when allowed values exist, their
     * labels, so the returned text is mapped back to the matching allowed object.
     */
    public void edit() {
        Node selected = getSelectedNode();
        if (selected == null) {
            MessageDialog.openError(getShell(), EDIT_LABEL, EMPTY_SELECTION_ERROR);
            return;
        }

        String selectedName = STEREOTYPE_STRING_REPRESENTER.represent(selected);
        String[] names = new String[0];
        if (selected.getKind() == INodeType.PROPERTY_KIND) {
            PropertyNode property = (PropertyNode) selected;
            // The property's parent is taken as its StereotypeNode, whose property names are
            // passed to the dialog.
            StereotypeNode stereotype = (StereotypeNode) property.getParent();
            String currentValue = VALUE_STRING_REPRESENTER.represent(property.getValue());
            names = getPropertyNames(stereotype);
            List allowedValues = property.getAllowedValues();
            String[] allowedStringValues = null;
            if (allowedValues != null) {
                Object[] objects = allowedValues.toArray();
                allowedStringValues = ViewUtilities.getLabels(objects, VALUE_STRING_REPRESENTER);
            }
            StereotypePropertyDialog dialog = new StereotypePropertyDialog(getShell(), selectedName, currentValue, names, allowedStringValues);
            boolean OkButtonPressed = dialog.open() == Dialog.OK;
            if (OkButtonPressed) {
                // The name is read back from the same node, so it stays the same; only the value
                // is replaced.
                String newName = selected.getName();
                Object value = dialog.getValue();
                property.setName(newName);
                if (allowedValues != null) {
                    // findByLabel maps the chosen label back to an element of allowedValues
                    // through the same representer that produced the labels.
                    value = ViewUtilities.findByLabel(allowedValues.toArray(), VALUE_STRING_REPRESENTER, (String) value);
                }
                property.setValue(value);
            }
        }

        // Refresh and notification also run when the dialog was cancelled or a stereotype was
        // selected.
        refresh();

        if (null != listener) {
            listener.stereotypesChanged();
        }
    }

    /**
     * Double-click path: it does nothing when the panel is not editable or nothing is selected, so
     * edit()'s empty-selection error never appears from here.
     */
    private void editNodeValue() {
        if (!isEditable) {
            return;
        }

        Node selected = getSelectedNode();
        if (selected == null) {
            return;
        }

        edit();
    }

    /**
     * Derives button states from the selection. For a stereotype, Remove is on, Edit is off, and
     * Up and Down follow its position: with three applied, index 0 disables Up, index 2 disables
     * Down and index 1 enables both. If any applied name contains AutoDetected, all four buttons
     * go off for every stereotype selection. For a property, the move buttons are off and Edit and
     * Remove follow its read-only flag.
     */
    private void enableButtons() {
        if (!isEditable) {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            return;
        }

        Node selected = getSelectedNode();
        int selectedIndex = -1;
        if (selected == null) {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            return;
        }
        switch (selected.getKind()) {
            case INodeType.STEREOTYPE_KIND:

                // indexOf uses equals; a single applied stereotype is both first and last, so both
                // move buttons end up disabled.
                selectedIndex = appliedStereotypes.indexOf(selected);
                moveUpButton.setEnabled(true);
                moveDownButton.setEnabled(true);
                if (selectedIndex == 0) {
                    moveUpButton.setEnabled(false);
                }
                if (selectedIndex == appliedStereotypes.size() - 1) {
                    moveDownButton.setEnabled(false);
                }
                editButton.setEnabled(false);
                removeButton.setEnabled(true);
                if (containsAutoDetectedStereotype()) {
                    editButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    moveDownButton.setEnabled(false);
                    moveUpButton.setEnabled(false);
                }
                break;
            case INodeType.PROPERTY_KIND:
                moveDownButton.setEnabled(false);
                moveUpButton.setEnabled(false);
                PropertyNode property = (PropertyNode) selected;
                editButton.setEnabled(!property.isReadOnly());
                removeButton.setEnabled(!property.isReadOnly());
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the selection with its successor: set returns the node it overwrote, and that node
     * goes into the old slot. With size 3, index 1 swaps with index 2, while index 2 fails the
     * guard because 2 > 3 - 2.
     */
    private void moveDown() {
        Node selected = getSelectedNode();
        int index = appliedStereotypes.indexOf(selected);
        if (index > appliedStereotypes.size() - 2) {
            return;
        }
        Node stereotype = appliedStereotypes.set(index + 1, selected);
        appliedStereotypes.set(index, stereotype);
        refresh();
    }

    /**
     * Swaps the selection with its predecessor the same way; index 0 fails the guard, so the first
     * node stays in place.
     */
    private void moveUp() {
        Node selected = getSelectedNode();
        int index = appliedStereotypes.indexOf(selected);
        if (index < 1) {
            return;
        }
        Node stereotype = appliedStereotypes.set(index - 1, selected);
        appliedStereotypes.set(index, stereotype);
        refresh();
    }

    /**
     * Rebuilds the viewer input from the applied list on every call; expandAll then opens every
     * node to show its properties, and enableButtons re-reads the selection.
     */
    public void refresh() {
        viewer.setInput(StereotypeCompositeHelper.buildRepresenterTree(appliedStereotypes));
        viewer.expandAll();
        viewer.resizeColumns();
        enableButtons();
    }

    /**
     * Moves the child nodes that StereotypeNodeRepresenter reports for the selected wrapper from
     * the applied list back to the applicable list, and notifies only if at least one was found.
     * An empty selection shows the error dialog under the Edit title.
     */
    public void remove() {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        if (selection.isEmpty()) {
            MessageDialog.openError(getShell(), EDIT_LABEL, EMPTY_SELECTION_ERROR);
            return;
        }

        TreeNode2<String> stringNode2 = (TreeNode2<String>) selection.getFirstElement();
        List selectedElementNodes = StereotypeNodeRepresenter.childNodesOf(stringNode2);
        appliedStereotypes.removeAll(selectedElementNodes);
        applicableStereotypes.addAll(selectedElementNodes);

        if (selectedElementNodes.size() > 0 && listener != null) {
            listener.stereotypesChanged();
        }

        refresh();
    }

    /**
     * Removes every node with the given name through the iterator, which avoids concurrent
     * modification, and returns the last one removed, or null if none matched.
     */
    private StereotypeNode removeStereotype(List list, String name) {
        StereotypeNode removed = null;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            StereotypeNode candidate = (StereotypeNode) iterator.next();
            if (candidate.getName().equals(name)) {
                removed = candidate;
                iterator.remove();
            }
        }
        return removed;
    }

    /**
     * Affects only the New button, which enableButtons never changes.
     */
    public void setEnabledAddNewStereotype(boolean enable) {
        newStereotypeButton.setEnabled(enable);
    }

    /**
     * True as soon as any applied name contains the substring AutoDetected anywhere.
     */
    private boolean containsAutoDetectedStereotype() {
        boolean isRemoved = false;
        List<Node> allAppliedStereotypes = getAppliedStereotypes();
        for (StereotypeNode node : (List<StereotypeNode>) (List) allAppliedStereotypes) {
            if (node.getName().contains("AutoDetected")) {
                isRemoved = true;
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Called from getButtonBox to store the New button.
     */
    public void setNewStereotypeButton(Button newStereotypeButton) {
        this.newStereotypeButton = newStereotypeButton;
    }
}
