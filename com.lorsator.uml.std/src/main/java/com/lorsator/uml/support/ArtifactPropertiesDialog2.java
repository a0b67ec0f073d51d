/*
 * Shows an artifact's properties in a dialog with two tabs: an artifact tab bound to the graphical
 * edit model passed in, and a multiple-stereotype tab, added in that order by the constructor.
 * createDialogArea builds a tab folder that fills its parent, creates both tabs against model
 * holders from getModelHolder and the dialog's notifier, installs a fresh DataHolder and then lets
 * the base class wrap the folder. Title and description are picked by the dirty-check-disabled
 * flag, while stereotype choices, fragment type and diagram type are fixed values.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ArtifactTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class ArtifactPropertiesDialog2 extends AbstractStereotypeDialog {
    private ArtifactTabItem artifactTab;
    private MultipleStereotypeTabItem stereotypeTab;
    private DataHolder dataHolder20;

    /**
     * The dirty-check flag is stored before the tabs exist; it selects the strings returned by
     * getDescription and getDialogTitle.
     */
    public ArtifactPropertiesDialog2(Shell parent, IProject project,
            boolean checkDisabled, GraphicalEditModel model) {
        super(parent, project);
        setDirtyCheckDisabled(checkDisabled);
        artifactTab = new ArtifactTabItem(this, model);
        addTab(artifactTab);
        stereotypeTab = new MultipleStereotypeTabItem(this);
        addTab(stereotypeTab);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createDialogArea(Composite parent) {
        // Title, message and shell text are cleared each time the area is built.
        setTitle(""); //$NON-NLS-1$
        setMessage(""); //$NON-NLS-1$
        getShell().setText(""); //$NON-NLS-1$

        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // empty each time a new create occurs
        this.dataHolder20 = new DataHolder();

        // Each getModelHolder call builds a new ModelElementAdapter, so the two tabs get separate
        // adapter objects over the same builder, edit model and properties.
        artifactTab.create(getModelHolder(), tabFolder, getNotifier(), false);
        stereotypeTab
                .create(getModelHolder(), tabFolder, getNotifier(), false);
        // The holder is installed only after both tabs have been created on the folder.
        setDataHolder(dataHolder20);

        // The base class lays out the tab area around the folder; its result is cast to Composite,
        // so it must be one.
        return (Composite)super.createTabArea(parent, tabFolder, true);
    }
    public String getHelpId() {
    	return null;
    }
    @Override
    public String getDescription() {
        // With dirty checking disabled the description and title use one resource pair (796 and
        // 795), otherwise the other (807 and 806).
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString(796);
        }
        return UMLResources.getString(807);
    }

    @Override
    public String getWindowTitle() {
        return UMLResources.getString(878);
    }

    @Override
    public String[] getStereotypeValues() {
        return StereotypeConstants.COMPONENT_STEREOTYPES;
    }

    @Override
    public int getFragmentType() {
        return 4;
    }

    @Override
    public int getDiagramType() {
        return 256;
    }

    @Override
    public String getDialogTitle() {
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString(795);
        }
        return UMLResources.getString(806);
    }

    @Override
    public ModelDataHolder getModelHolder() {
        return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
    }
}
