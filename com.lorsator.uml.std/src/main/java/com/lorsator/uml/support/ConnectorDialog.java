/*
 * Edits a connector through a tabbed dialog. The constructor registers a connector tab, a wire
 * properties tab and, only when the edit model has a represented element, a stereotype tab.
 * createDialogArea builds their widgets, initFromModel fills the connector tab, and okPressed
 * copies tab values back into the edit model and refreshes it. The hasStereotypes flag, fixed at
 * construction, guards every use of stereotypeTab, so that tab is never dereferenced while null.
 * Validation enables OK only for a writable dialog whose name is non-empty and not flagged as a
 * duplicate.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ConnectorTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Connector;

/**
 * The dialog shown when creating or modifying a connector model object. These are used within composite structure
 * diagrams.
 */
public class ConnectorDialog extends DialogBase {

    @SuppressWarnings("unused")
    private final IDialogFieldListener dialogFieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            refreshOkState(ConnectorDialog.this);
        }
    };

    // --------------------------------
    // INSTANCE FIELDS
    // --------------------------------
    private GraphicalEditModel diagramModel;
    private ConnectorEditModel connectorModel;
    private boolean created;
    private MultipleStereotypeTabItem stereotypeTab;
    private ConnectorTabItem connectorTab;
    private WirePropertiesTabItem wirePropertiesTab;
    private String dialogTitle;
    private String dialogMessage;
    private String initialName;
    private String windowTitle;
    /**
     * A fresh holder is made on each createDialogArea call and registered only after all tabs are
     * created.
     */
    private DataHolder dataHolder15;
    private boolean readOnly;
    /**
     * Stereotypes captured by okPressed and returned by getAdditionalTabs; null until okPressed
     * runs, and it stays null when there are no stereotypes.
     */
    private List<Node> nodes;
    /**
     * Name at construction; a typed name equal to it is never flagged as a duplicate, so keeping
     * the current name passes the check.
     */
    private Object originalName;

    private boolean hasStereotypes;
    /**
     * Written only by the duplicate-name scan and read by updateValidation.
     */
    private boolean duplicateName;

    // ------------------------------------
    // CONSTRUCTORS
    // ------------------------------------
    /**
     * Simple constructor.
     *
     * @param connectorModel the connector controlled by this dialog
     */
    public ConnectorDialog(Shell shell, ConnectorEditModel connectorModel, boolean created,
                           String title, String dialogTitle) {
        super(shell, connectorModel.getProject());

        this.diagramModel = connectorModel.getContainer();
        this.connectorModel = connectorModel;
        // Decided once here; a model without a represented element gets no stereotype tab for the
        // dialog's lifetime.
        this.hasStereotypes = connectorModel.getRepresentedElement() != null;
        this.originalName = connectorModel.getName();
        this.created = created;

        // Makes dialog resizable
        setShellStyle(getShellStyle() | SWT.RESIZE);

        //TABS CREATION
        // Stereotype Tab
        if (hasStereotypes) {
            // Added before the other tabs, and only when stereotypes apply.
            stereotypeTab = new MultipleStereotypeTabItem(this);
            addTab(stereotypeTab);
        }

        // Connector Tab
        connectorTab = new ConnectorTabItem(this);
        addTab(connectorTab);

        // Wire Properties Tab
        wirePropertiesTab = new WirePropertiesTabItem();
        addTab(wirePropertiesTab);

        this.dialogTitle = dialogTitle;
        this.initialName = initialName;
        this.windowTitle = dialogTitle;
    }

    // ------------------------------------
    // INSTANCE METHODS
    // ------------------------------------
    /**
     * Initializes the tab fields with data from the given model.
     *
     * @param data
     */
    @Override
    public void initFromModel(SchemaEditModel data) {
        super.initFromModel(data);
        // The model element is cast to Connector before the instanceof check, so the data must
        // carry a Connector or no element at all.
        Connector connector = (Connector)data.getRepresentedElement();

        if (data instanceof ConnectorEditModel) {
            ConnectorEditModel c = (ConnectorEditModel)data;
            connectorTab.setName(c.getName());
            // Without a Connector, visibility and leaf keep the tab defaults and only name and
            // type are filled.
            if (connector != null) {
                connectorTab.setVisibility(connector.getVisibility().toString());
                connectorTab.setLeaf(connector.isLeaf());
            }

            // A null status becomes an empty string, so the type field never receives null.
            if (c.getStatus() != null) {
                connectorTab.setType(c.getStatus());
            } else {
                connectorTab.setType("");
            }
        }
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // set the dialog title
        setTitle(dialogTitle);
        setMessage(dialogMessage);
        getShell().setText(windowTitle);

        // create the tabbed area
        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        dataHolder15 = new DataHolder();
        // Each create call gets its own adapter because getModelHolder builds a new one per call.
        connectorTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);

        if (hasStereotypes) {
            // Multiple Stereotypes Tab Creation
            stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
        }
        // The wire tab is given the connector before create builds its widgets.
        wirePropertiesTab.setContent(connectorModel);
        wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
        setDataHolder(dataHolder15);

        // The same hasStereotypes flag tells the base class whether a stereotype tab is in the
        // folder.
        return (Composite)super.createReadOnlyTabArea(parent, tabFolder, hasStereotypes);
    }

    @Override
    public void onContentsCreated() {
        // Validating once the contents exist makes OK start disabled when the name is empty.
        updateValidation();
    }

    @Override
    public void okPressed() {
        // All tab values are written before refresh4, so the refresh sees the final name,
        // visibility, leaf and status, and only then does the base class handle OK.
        connectorModel.setName(connectorTab.getName());
        connectorModel.setVisibility(connectorTab.getVisibility());
        connectorModel.setLeaf(connectorTab.isLeaf());
        connectorModel.setStatus(connectorTab.getType());

        if (hasStereotypes) {
            connectorModel.setComment(stereotypeTab.getContainerSterotype());
            setNodes(stereotypeTab.getAppliedStereotypes());
        }

        connectorModel.refresh4();
        super.okPressed();
    }

    private void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public List getAdditionalTabs() {
        return nodes;
    }

    @Override
    public ModelDataHolder getModelHolder() {
        // Built on each call from the inherited modelBuilder and properties, which must be an
        // IClassifierBuilder.
        return new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties);
    }

    @Override
    public String[] getStereotypeValues() {return null;}

    @Override
    public int getFragmentType() {return 0;}

    @Override
    public int getDiagramType() {return 0;}

    private void updateValidation() {
        // The OK button may not exist yet; then neither the message nor the button changes.
        Button okButton = getButton(OK);

        if (okButton != null) {
            // Read-only dialogs skip validation entirely, leaving the button and message as they
            // were.
            if (!readOnly) {
                String errMsg = null;
                boolean valid = true;

                if (duplicateName) {
                    errMsg = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
                    valid = false;
                }

                // Checked after the duplicate test so its message wins: a duplicate flag with an
                // empty name shows the enter-name error.
                if (connectorTab.getName().equals("")) {
                    errMsg = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
                    valid = false;
                }

                setErrorMessage(errMsg);
                // With readOnly already false and the empty name folded into valid, the button
                // ends up enabled exactly when valid is true.
                okButton.setEnabled(!readOnly && valid && !connectorTab.getName().equals(""));
            }
        }

    }

    private void checkDuplicateName() {
        // 0. Dig down so we're on the right GraphicalEditModel.
        GraphicalEditModel canvasContents = (GraphicalEditModel)diagramModel
                .getChildren()
                .get(0);

        //Top level CompartmentEditModel
        CompartmentEditModel topLevelCompartment = (CompartmentEditModel)canvasContents
                .getChildren()
                .get(0);

        // Reset before scanning so the result reflects only the current name.
        duplicateName = false;
        scanForDuplicateName(topLevelCompartment);
    }

    /**
     * Recursively looks for another element of the connector's type with the same name.
     */
    private void scanForDuplicateName(GraphicalEditModel topLevelCompartment) {
        GraphicalEditModel nestedEditModel = null;
        StateItemEditModel stateChild = null;
        // Matches use the runtime class of the edited connector model, so only elements of that
        // class are compared.
        Class<? extends ConnectorEditModel> clazz = connectorModel.getClass();

        for (Object element : topLevelCompartment.getChildren()) {
            // Partitions are descended into unless they are themselves of the connector's class.
            if (element instanceof PartitionEditModel
                    && !clazz.isInstance(element)) {
                nestedEditModel = (GraphicalEditModel)element;
                scanForDuplicateName(nestedEditModel);
            }

            // A structured activity is scanned through its first child, which must be a
            // compartment.
            if (element instanceof StructuredActivityEditModel
                    && !clazz.isInstance(element)) {
                nestedEditModel = (CompartmentEditModel)((StructuredActivityEditModel)element)
                        .getChildren()
                        .get(0);
                scanForDuplicateName(nestedEditModel);
            }

            // Elements that are not state items become null, and isInstance(null) is false, so
            // they are never compared.
            stateChild =
                    element instanceof StateItemEditModel ? (StateItemEditModel)element : null;

            if (clazz.isInstance(stateChild)) {
                if (stateChild.getDisplayName().equals(connectorTab.getName())) {
                    if (!connectorTab.getName().equals(originalName)) {
                        duplicateName = true;
                        // The break ends only this level; enclosing calls keep looping, but the
                        // flag stays true because the scan never clears it.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String getDescription() {
        // Disabled dirty checking selects the toolbar tool-tip text; otherwise the connector
        // description is shown.
        return isDirtyCheckDisabled()
                ? UMLResources.getString("CompositeStructureDiagram.toolBar.connectorButton.toolTipText")
                : UMLResources.getString("CompositeStructureDiagram.properties.connector.description");
    }

    @Override
    public String getWindowTitle() {
        return UMLResources.getString("ConnectorDialog.window.title");
    }

    @Override
    public String getDialogTitle() {
        // Disabled dirty checking selects the connector label; otherwise the connector description
        // is shown.
        return isDirtyCheckDisabled()
                ? UMLResources.getString("CompositeStructureDiagram.properties.connector.label")
                : UMLResources.getString("CompositeStructureDiagram.properties.connector.description");
    }

    public String getHelpContext() {
        return null;
    }

    /**
     * refresh the status of the ok button.
     */
    static public void refreshOkState(ConnectorDialog dialog) {
        dialog.updateValidation();
    }
}
