/*
 * Builds a properties tab with a name field and a row of visibility radio buttons. Both are preset
 * from values passed to setName and setVisibility before create is called. After create, getName
 * and getVisibility read the user's current entries from the widgets, so neither may be called
 * earlier. A listener passed to setIDialogFieldListener before create is attached to the name
 * field; one passed later is not attached. read and save do nothing.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.pelteno.jdt.JavaConstants;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class CollaborationUseTabItem extends AbstractExtensionTabItem implements AssociationDialogConstants, TrackableState {

    /**
     * Text shown on the tab header, separate from tabLabel, which getId returns.
     */
    private String tabTitle = UMLResources.getString(53);

    private StringDialogField nameDialogField;

    /**
     * Preset visibility string; when the radio group is built it is compared, ignoring case, with
     * each VISIBILITY_VALUES entry.
     */
    private String visibility;

    /**
     * Preset name shown in the name field; null shows as an empty field.
     */
    private String name;

    private SelectionButtonDialogFieldGroup propertyVisibilityField;

    /**
     * Identifier returned by getId.
     */
    private String tabLabel = Messages.getString(118);

    private boolean elementExist;

    /**
     * Listener attached to the name field in createLabel; only a value set before create takes
     * effect.
     */
    private IDialogFieldListener iDialogFieldListener;

    public DataHolder getCurrentState() {
        return null;
    }

    public CollaborationUseTabItem(DialogBase container) {
    }

    /**
     * Creates the tab item.
     */
    public TabItem create(ModelDataHolder modelDataHolder, TabFolder tabFolder, ExtensionTabItemNotifier extensionTabItemNotifier, boolean isEditable) {
        TabItem collaborationUseTabItem;
        Label spaceLabel;
        GridLayout gridLayout;
        GridData gridData;

        // Builds a four-column grid composite inside the folder, wraps it in a tab with the
        // properties icon, then adds the name row, the visibility row and a trailing spacer label.
        Composite mainContainerComposite = new Composite(tabFolder, SWT.NULL);

        // The name field spans all four columns, and the visibility group is laid out across four
        // as well.
        int colSpan = 4;

        // Grid layout
        gridLayout = new GridLayout();
        gridLayout.numColumns = colSpan;
        gridLayout.marginHeight = 20;
        gridLayout.horizontalSpacing = 40;
        gridLayout.verticalSpacing = 15;
        gridLayout.marginWidth = 20;
        mainContainerComposite.setLayout(gridLayout);
        // Grid data
        gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
        // Overrides the HORIZONTAL_ALIGN_BEGINNING given above, so the composite fills the width
        // it grabs.
        gridData.horizontalAlignment = GridData.FILL;
        mainContainerComposite.setLayoutData(gridData);
        collaborationUseTabItem = new TabItem(tabFolder, SWT.NULL);
        collaborationUseTabItem.setText(tabTitle);
        collaborationUseTabItem.setControl(mainContainerComposite);
        collaborationUseTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
        // Composite name label
        createLabel(mainContainerComposite, colSpan);
        // Visibility
        createVisibility(mainContainerComposite);
        // Space label
        spaceLabel = new Label(mainContainerComposite, SWT.NONE);
        spaceLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        return collaborationUseTabItem;

    }

    /**
     * Creates the composite visibility.
     */
    private void createVisibility(Composite mainContainerComposite) {

        // Creates four radio buttons labelled from VISIBILITY_NAMES; button i stands for
        // VISIBILITY_VALUES[i], which getVisibility relies on.
        propertyVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
        propertyVisibilityField.setLabelText(UMLResources.getString(87));
        // A button is selected when its value equals the preset ignoring case. A null or unmatched
        // preset leaves every button unselected; a preset differing only in case from
        // VISIBILITY_VALUES[2] selects the third button.
        propertyVisibilityField.setSelection(0, JavaConstants.VISIBILITY_VALUES[0].equalsIgnoreCase(visibility));
        propertyVisibilityField.setSelection(1, JavaConstants.VISIBILITY_VALUES[1].equalsIgnoreCase(visibility));
        propertyVisibilityField.setSelection(2, JavaConstants.VISIBILITY_VALUES[2].equalsIgnoreCase(visibility));
        propertyVisibilityField.setSelection(3, JavaConstants.VISIBILITY_VALUES[3].equalsIgnoreCase(visibility));
        propertyVisibilityField.doFillIntoGrid(mainContainerComposite, 4);

    }// end method createVisibility

    /**
     * Creates the composite label.
     */
    private void createLabel(Composite mainContainerComposite, int colSpan) {
        // Composite name label
        nameDialogField = new StringDialogField();

        nameDialogField.setLabelText(UMLResources.getMessage("CompositeStructureDiagram.properties.name.label"));

        nameDialogField.setText((name != null) ? name : "");
        // Inserts an empty spacer into the grid ahead of the name field's own cells.
        StringDialogField.createEmptySpace(mainContainerComposite, 100);
        nameDialogField.doFillIntoGrid(mainContainerComposite, colSpan);
        // The listener is attached last, after the preset text is set and the field is in the
        // grid.
        nameDialogField.setDialogFieldListener(iDialogFieldListener);

    }// end method createLabel

    public String getId() {
        return tabLabel;
    }

    public void read() {
    }// end method read

    public void save() {
    }// end method save

    public void setName(String newName) {
        this.name = newName;
    }// end method setName

    /**
     * Reads the widget's current text rather than the preset name; nameDialogField exists only
     * after create.
     */
    public String getName() {
        return nameDialogField.getText();
    }// end method getName

    public void setVisibility(String newVisibility) {
        this.visibility = newVisibility;
    }// end method setVisibility

    /**
     * Returns the value at the index of the first selected button, or null when none is selected,
     * as happens when the preset matched no value.
     */
    public String getVisibility() {
        for (int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++) {
            if (propertyVisibilityField.isSelected(i)) {
                return JavaConstants.VISIBILITY_VALUES[i];
            }
        }
        return null;
    }// end method getVisibility

    public void setElementExist(boolean elementExist) {
        this.elementExist = elementExist;
    }// end method setElementExist

    public void setIDialogFieldListener(IDialogFieldListener listener) {
        this.iDialogFieldListener = listener;
    }// end method setIDialogFieldListener
}
