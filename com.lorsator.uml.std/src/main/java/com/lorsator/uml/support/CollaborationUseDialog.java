/*
 * Edits a UML collaboration use in a tabbed dialog with a collaboration tab for name and
 * visibility, plus a stereotype tab only when the diagram model represents a UML element. The
 * constructor registers the tabs, and initFromModel loads the element's values into the
 * collaboration tab. createDialogArea builds both tabs into one folder and wires the field
 * listener, so each edit rechecks the OK button. On OK, the tab values are written back to the
 * edit model, the applied stereotypes are kept for getAdditionalTabs, and the model is refreshed
 * before the base class finishes.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.CollaborationUseTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.CollaborationUse;

public class CollaborationUseDialog extends DialogBase {

    /**
     * Any change in a collaboration tab field rechecks the name, so the OK button and error text
     * follow the current input.
     */
    private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            updateOkButton();
        }
    };

    private GraphicalEditModel diagramModel;
    private CollaborationUseEditModel editModel;
    private boolean isNew;
    private MultipleStereotypeTabItem stereotypeTab;
    private CollaborationUseTabItem collaborationTab;

    private String title;
    private String message;
    private String description;
    private String shellTitle;
    private DataHolder dataHolder;
    private boolean readOnly;
    private List<Node> nodes;
    private Object originalName;
    private boolean nameExists;

    private boolean hasStereotypes;

    public CollaborationUseDialog(Shell shell, ItemEditModel editModel,
                                  boolean newObject, GraphicalEditModel diagramModel,
                                  String name, String title,
                                  String message, String description) {
        super(shell, editModel.getProject());
        this.diagramModel = diagramModel;
        this.editModel = (CollaborationUseEditModel) editModel;

        // This flag is decided once here and later controls whether the stereotype tab is created,
        // built and read on OK, which keeps those three places in step. The cast means a diagram
        // model that is not a SchemaEditModel fails here with a ClassCastException.
        hasStereotypes = ((SchemaEditModel) diagramModel).getRepresentedElement() != null;
        originalName = editModel.getItemName();

        this.isNew = newObject;

        setShellStyle(getShellStyle() | SWT.RESIZE);

        // Tabs are only registered here; their controls are built later in createDialogArea.
        if (hasStereotypes) {
            stereotypeTab = new MultipleStereotypeTabItem(this);
            addTab(stereotypeTab);
        }
        collaborationTab = new CollaborationUseTabItem(this);
        addTab(collaborationTab);

        this.title = title;
        this.message = message;
        this.description = description;
        this.shellTitle = this.title;
    }

    @Override
    public void initFromModel(SchemaEditModel editModel) {
        super.initFromModel(editModel);

        // Assumes the edit model represents a CollaborationUse; the visibility enum reaches the
        // tab in its string form.
        CollaborationUse elem = (CollaborationUse) editModel.getRepresentedElement();
        CollaborationUseEditModel cueEditModel = (CollaborationUseEditModel) editModel;
        collaborationTab.setName(cueEditModel.getItemName());
        collaborationTab.setVisibility(elem.getVisibility().toString());
    }

    @Override
    public Control createDialogArea(Composite parent) {

        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);

        final TabFolder folder = new TabFolder(parent, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                                          | GridData.HORIZONTAL_ALIGN_FILL
                                          | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

        dataHolder = new DataHolder();

        // The listener is set before create so the tab's fields report changes from the start.
        collaborationTab.setIDialogFieldListener(fieldListener);
        collaborationTab.create(getModelHolder(), folder, getNotifier(), readOnly);

        if (hasStereotypes) {
            stereotypeTab.create(getModelHolder(), folder, getNotifier(), readOnly);
        }

        setDataHolder(dataHolder);

        // hasStereotypes tells the base class whether the stereotype tab is present in the folder.
        return (Composite) super.createReadOnlyTabArea(parent, folder, hasStereotypes);
    }

    @Override
    public void onContentsCreated() {
        // Runs once the buttons exist, so an empty initial name disables OK at once rather than on
        // the first edit.
        updateOkButton();
    }

    @Override
    public void okPressed() {
        String name = collaborationTab.getName();
        String visibility = collaborationTab.getVisibility();

        editModel.setItemName(name);
        editModel.setVisibility(visibility);

        // The stereotype tab's container stereotype is stored as the model's comment, and the
        // applied stereotypes become the list that getAdditionalTabs returns.
        if (hasStereotypes) {
            String containerStereotype = stereotypeTab.getContainerSterotype();
            editModel.setComment(containerStereotype);
            this.setNodes(stereotypeTab.getAppliedStereotypes());
        }

        // The model is updated before super.okPressed so the changes are in place when the base
        // class ends the dialog.
        editModel.refresh4();

        super.okPressed();
    }

    private void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    /**
     * Null until OK has been pressed with the stereotype tab present.
     */
    @Override
    public List getAdditionalTabs() {
        return nodes;
    }

    @Override
    public ModelDataHolder getModelHolder() {
        // Builds a new adapter on each call, so the collaboration and stereotype tabs each receive
        // their own instance; modelBuilder is cast to IClassifierBuilder.
        return new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties);
    }

    @Override
    public String[] getStereotypeValues() {
        return null;
    }

    @Override
    public int getFragmentType() {
        return 0;
    }

    @Override
    public int getDiagramType() {
        return 0;
    }

    /**
     * Updates the error message and the OK button from the current name.
     */
    private void updateOkButton() {
        // getButton returns null before the button bar exists, so a call made earlier does
        // nothing.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if ((okButton != null)&&(!readOnly)) {
            boolean validated = true;
            String message = null;
            if (nameExists) {
                validated = false;
                message = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
            }
            // The empty-name check runs last, so its message replaces the duplicate-name message
            // when both apply.
            if (collaborationTab.getName().equals("")) {
                validated = false;
                message = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
            }

            setErrorMessage(message);
            okButton.setEnabled(!readOnly && validated && !collaborationTab.getName().equals(""));
        }
    }

    @Override
    public String getDescription() {
        // The description text depends on whether dirty checking is disabled in the base class.
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString("CompositeStructureDiagram.toolBar.CollaborationUseButton.toolTipText");
        } else {
            return UMLResources.getString("CompositeStructureDiagram.properties.collaborationUse.description");
        }
    }

    @Override
    public String getWindowTitle() {
        return UMLResources.getString("CollaborationUseDialog.window.title");
    }

    @Override
    public String getDialogTitle() {
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString("CompositeStructureDiagram.properties.collaborationUse.label");
        } else {
            return UMLResources.getString("CompositeStructureDiagram.properties.collaborationUse.description");
        }
    }

    public String getDescriptionText() {
        return null;
    }

}
