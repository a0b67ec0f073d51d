/*
 * Shows a tabbed properties dialog for a deployment node whose edit model may be a device, an
 * execution environment or a plain node. The constructor registers the node tab and the stereotype
 * tab. createDialogArea then builds a TabFolder and creates the node tab, the inherited
 * tagged-values tab and the stereotype tab in that order, each from its own model holder. The
 * title and description texts are chosen from the runtime type of getEditModel(); a disabled dirty
 * check takes precedence over that type for the dialog title and the description.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class DeploymentNodeDialog extends AbstractStereotypeDialog {

    /**
     * Node handed to the constructor and returned by getDeploymentNode; the title, description and
     * holder logic read getEditModel() instead.
     */
    private GraphicalEditModel model;

    private MultipleStereotypeTabItem stereotypeTab;
    private NodeTabItem nodeTab;
    private DataHolder dataHolder14;

    public DeploymentNodeDialog(Shell shell, IProject project, boolean disableDirtyCheck, GraphicalEditModel deploymentNode) {
        super(shell, project);
        this.model = deploymentNode;
        setDirtyCheckDisabled(disableDirtyCheck);

        // The node tab gets the deployment node at construction, and tabs are registered in the
        // order they should appear.
        nodeTab = new NodeTabItem(this, deploymentNode);
        addTab(nodeTab);
        stereotypeTab = new MultipleStereotypeTabItem(this);
        addTab(stereotypeTab);
    }

    @Override
    public Control createDialogArea(Composite parent) {

        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        dataHolder14 = new DataHolder();

        // create tab items
        nodeTab.setModel((NodeEditModel) getEditModel());
        // Each call to getModelHolder() builds a new adapter, so no tab shares a holder instance
        // with another.
        nodeTab.create(getModelHolder(), tabFolder, notifier, isReadOnly());
        taggedValuesTab.create(getModelHolder(), tabFolder, notifier, isReadOnly());
        stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), isReadOnly());
        // The data holder is set only after all three tabs exist.
        setDataHolder(dataHolder14);

        return (Composite) super.createPlainTabArea(parent, tabFolder, true);
    }

    @Override
    public String getDescription() {
        // With the dirty check disabled this message replaces every type-specific description.
        if (isDirtyCheckDisabled()) {
            return UMLResources.getMessage(839);
        }
        if (getEditModel() instanceof DeviceEditModel) {
            return UMLResources.getString("DeploymentDiagram.properties.device.description");
        } else if (getEditModel() instanceof ExecutionEnvironmentEditModel) {
            return UMLResources.getString("DeploymentDiagram.properties.executionEnvironment.description");
        }
        return UMLResources.getMessage(846);
    }

    @Override
    public String getWindowTitle() {
        // Unlike getDialogTitle, the window title ignores the dirty-check flag and depends only on
        // the edit model's type.
        if (getEditModel() instanceof DeviceEditModel) {
            return UMLResources.getString("DeviceDialog.window.title");
        } else if (getEditModel() instanceof ExecutionEnvironmentEditModel) {
            return UMLResources.getString("ExecutionEnvironmentDialog.window.title");
        }
        return UMLResources.getMessage(898);
    }

    @Override
    public String[] getStereotypeValues() {
        return StereotypeConstants.EMPTY_STEREOTYPES_D;
    }

    @Override
    public int getFragmentType() {
        return 1;
    }

    @Override
    public int getDiagramType() {
        return 256;
    }

    @Override
    public String getDialogTitle() {
        if (isDirtyCheckDisabled()) {
            return UMLResources.getMessage(838);
        }
        if (getEditModel() instanceof DeviceEditModel) {
            return UMLResources.getString("DeviceDialog.window.title");
        } else if (getEditModel() instanceof ExecutionEnvironmentEditModel) {
            return UMLResources.getString("ExecutionEnvironmentDialog.window.title");
        }
        return UMLResources.getMessage(845);
    }

    @Override
    public ModelDataHolder getModelHolder() {
        return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
    }

    public GraphicalEditModel getDeploymentNode() {
        return model;
    }

    public String getHelpKey() {
        return null;
    }

}
