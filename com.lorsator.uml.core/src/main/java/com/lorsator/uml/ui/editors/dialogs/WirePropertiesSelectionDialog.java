/*
 * Builds a resizable title-area dialog whose tab holds orthogonal and direct router radio buttons
 * and an auto-route check box, and writes those choices back to a WireEditModel. Callers must pass
 * the model to initFromModel before the dialog area is built, because building the tab selects a
 * radio from routerType and enables the radios from the model. Radio clicks change only
 * routerType. OK runs applyChanges, which pushes the router type and check box state into the
 * model and then updates its wires. The read-only flag controls both the radios and the OK button.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 *
 * WirePropertiesSelectionDialog class. This is a base dialog used for changing the properties
 * of a wire object.
 *
 */
public class WirePropertiesSelectionDialog extends LorsatorTitleAreaDialog {

    private Button orthogonalRouterButton;

    private Button autoRouteCheckbox;

    private WireEditModel editModel;

    private Button straightRouterButton;

    /**
     * Current router choice. It starts from the user preference, is replaced by the model's value
     * in initFromModel, and follows radio clicks. It reaches the model only in applyChanges.
     */
    private RouterType routerType;

    /**
     * Seeds the check box when it is created. applyChanges reads the check box itself, not this
     * field.
     */
    private boolean autoRoute=false;

    private boolean readOnly=false;

    public static final int BUTTON_OK = 0;

    public static final int BUTTON_CANCEL = 1;

    public static final int BUTTON_APPLY = 2;

    /**
     * These router codes are compared with RouterType.getValue and passed to RouterType.get when
     * the radios are clicked.
     */
    public static final int ROUTER_NONE = 0;

    public static final int ROUTER_ORTHOGONAL = 1;

    public static final int ROUTER_DIRECT = 2;

    public WirePropertiesSelectionDialog(Shell shell) {
        super(shell);
        this.routerType = UMLPreferences.getRouterAssociation();
        int shellStyle = getShellStyle();
        // Keeps the inherited shell style bits and adds resizing.
        this.setShellStyle(shellStyle | SWT.RESIZE);
    }
    public void initFromModel(WireEditModel editModel) {
        this.editModel=editModel;

        setRouterType(editModel.getRouterType());
        setReadOnly(editModel.isVisible());
        autoRoute=editModel.isLocked();
        // The check box exists only after createGeneralTab has run. Before that, the autoRoute
        // field carries the value into the new widget.
        if(autoRouteCheckbox!=null) {
            autoRouteCheckbox.setSelection(autoRoute);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Only the radios are refreshed here; updateOkButton is not called.
        updateRouterButtons();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setRouterType(RouterType routerType) {
        this.routerType = routerType;
        // Enables OK only while not read-only. The radio selection is not changed, so a
        // programmatic change after creation is not shown.
        updateOkButton();
    }

    public RouterType getRouterType() {
        return routerType;
    }

    public WireEditModel getEditModel() {
        return editModel;
    }

    /**
     *  Enables the router buttons only for connected, editable wires.
     */
    public void updateRouterButtons() {
        // editModel must already be set. Because setReadOnly and initRouterSelection both come
        // here, calling either before initFromModel throws NullPointerException.
        boolean enableFlag=(editModel.isConnected() && !isReadOnly());
        if (orthogonalRouterButton != null)
            orthogonalRouterButton.setEnabled(enableFlag);
        if (straightRouterButton != null)
            straightRouterButton.setEnabled(enableFlag);
    }

    public String getDialogTitle() {
        return UMLResources.getString(903);
    }

    public void setupTitleArea() {
        setTitle(UMLResources.getString(156));
        setMessage(UMLResources.getString(155));
        getShell().setText (getDialogTitle());
        setTitleImage(SystemResourcesManager.getImage(SystemResourcesManager.generalizationPropertyWizardImage));
    }

    /**
     * Applies changes made to the GUI to the edit model
     */
    public void applyChanges() {
        // setting selection values
        editModel.setRouterType(routerType);
        // Reads the live check box, so this works only while the dialog area exists.
        editModel.setLocked(autoRouteCheckbox.getSelection());
        // Bounds are refreshed only for locked wires. updateWires runs in every case.
        if(editModel.isLocked()) {
            editModel.refreshBounds();
        }
        editModel.updateWires();
    }

    @Override
    public void buttonPressed(int buttonId) {
        // Only id 10 (BUTTON_APPLY + 8) applies changes without closing. Every other id, including
        // OK (0) and Cancel (1), is passed to the superclass.
        if (BUTTON_APPLY + 8 == buttonId) {
            applyChanges();
        } else {
            super.buttonPressed(buttonId);
        }
    }

    @Override
    public void createButtonsForButtonBar(Composite parent) {
        createButton(parent, BUTTON_OK, IDialogConstants.OK_LABEL, false);
        createButton(parent, BUTTON_CANCEL, IDialogConstants.CANCEL_LABEL, false);
        // At this point the OK button exists, so its enabled state can finally reflect read-only
        // status.
        updateOkButton();
        getButton(BUTTON_OK).setFocus();
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite outer =(Composite)super.createDialogArea(parent);
        TabFolder folder = new TabFolder(outer, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.FILL_BOTH));
        createTabs(folder);
        // Runs after createTabs, so subclasses that add tabs still get the title, message and
        // image set here unless they overwrite them afterwards.
        setupTitleArea();
        return outer;
    }
    public void createTabs(TabFolder folder) {
        createGeneralTab(folder);
    }

    public void initRouterSelection() {
        selectRouterButton();
        updateRouterButtons();
    }

    public void selectRouterButton( ) {
        // Any value other than 1 selects the straight button, including ROUTER_NONE (0).
        if(routerType.getValue() == WirePropertiesSelectionDialog.ROUTER_ORTHOGONAL) {
            orthogonalRouterButton.setSelection(true);
        } else {
            straightRouterButton.setSelection(true);
        }
    }

    @Override
    public void okPressed() {
        // Changes are applied before the superclass closes the dialog. After closing, the check
        // box that applyChanges reads would be gone.
        applyChanges();
        super.okPressed();
    }

    public void updateOkButton() {
        // Returns null before the button bar is built, for example when initFromModel calls
        // setRouterType early.
        Button b=getButton(BUTTON_OK);
        if(b!=null) {
            b.setEnabled(!isReadOnly());
        }
    }
    private void createGeneralTab(TabFolder folder) {
        Composite inner = new Composite(folder, SWT.NONE);
        GridData data;
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight=5;
        layout.marginWidth=5;
        inner.setLayout(layout);
        data=new GridData();
        data.horizontalAlignment = GridData.FILL;
        inner.setLayoutData(data);
        // create tab item
        TabItem generalTab = new TabItem(folder, SWT.NONE);
        generalTab.setText(UMLResources.getString(157));
        generalTab.setControl(inner);
        generalTab.setImage(SystemResourcesManager.getImage(SystemResourcesManager.routerIcon));
        String label;
        Group group1=new Group(inner,SWT.NONE);
        data=new GridData(GridData.FILL_HORIZONTAL);
        group1.setLayoutData(data);
        group1.setLayout(new RowLayout());
        group1.setText(UMLResources.getString(158));

        //create orthogonal router type button
        label=UMLResources.getString(159);
        orthogonalRouterButton=new Button(group1, SWT.RADIO);
        orthogonalRouterButton.setText(label);
        orthogonalRouterButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                setRouterType(RouterType.get(ROUTER_ORTHOGONAL));
            }
        });
        //create direct router type button
        label=UMLResources.getString(160);
        straightRouterButton = new Button(group1, SWT.RADIO);
        straightRouterButton.setText(label);
        straightRouterButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                setRouterType(RouterType.get(ROUTER_DIRECT));
            }
        });

        String autoRouteText = UMLResources.getString(162);
        autoRouteCheckbox=new Button(inner, SWT.CHECK);
        autoRouteCheckbox.setText(autoRouteText);
        autoRouteCheckbox.setSelection(autoRoute);
        // Needs the editModel set by initFromModel, and both radio buttons to exist.
        initRouterSelection();
    }
}
