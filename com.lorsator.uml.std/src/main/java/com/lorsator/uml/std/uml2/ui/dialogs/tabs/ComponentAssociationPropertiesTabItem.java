/*
 * Builds the properties tab for a component association. It holds a name field and, for each end,
 * an aggregation radio group, a role text, a multiplicity combo and a navigable checkbox, all
 * preset from the model given to setWire. setWire must be called before create, which reads both
 * ends from that model; afterwards the getters return the widgets' current values. Listeners tie
 * the two ends together: choosing Shared or Composite on one end resets the other to None, and
 * unchecking one end's navigability keeps the other end navigable. read and save do nothing.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.RadioGroup;
import com.pelteno.uml2.Multiplicity;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Property;

public class ComponentAssociationPropertiesTabItem extends AbstractExtensionTabItem implements AssociationDialogConstants,
        TrackableState {

    /** The container for this tab item. */
    private DialogBase container;

    /** The component association being edited. */
    private ComponentAssociationEditModel wire;

    /**
     * Text on the tab header; tabLabel below is the separate identifier returned by getId.
     */
    private String tabTitle = UMLResources.getString(54);

    private StringDialogField nameDialogField;

    private RadioGroup sourceAssociationEndTypeRadioGroup;

    private RadioGroup targetAssociationEndTypeRadioGroup;

    private Text sourceRoleText;

    private Text targetRoleText;

    private Combo sourceMultiplicityCombo;

    private Combo targetMultiplicityCombo;

    private SelectionButtonDialogField sourceNavigableDialogField;

    private SelectionButtonDialogField targetNavigableDialogField;

    /**
     * Index of the chosen source multiplicity item, refreshed on every text change; it stays -1
     * until then and also while the typed text matches no item.
     */
    private int sourceSelectionIndex = -1;// by default

    private int targetSelectionIndex = -1;// by default

    /**
     * Label text shared by both aggregation rows, looked up once when the class loads.
     */
    private static final String AGGREGATION_LABEL = UMLResources
            .getMessage("UMLClassCodeEditorPart.toolBar.aggregationButton.label");

    private String tabLabel = Messages.getString(118);

    public DataHolder getCurrentState() {
        return null;
    }

    public ComponentAssociationPropertiesTabItem(DialogBase container) {
        this.container = container;
    }

    public TabItem create(ModelDataHolder modelDataHolder, TabFolder tabFolder, ExtensionTabItemNotifier extensionTabItemNotifier,
            boolean isEditable) {
        GridLayout gridLayout;
        GridData gridData;
        TabItem tabItem;

        // Both ends are cast to ComponentEndEditModel; if setWire was never called, wire is null
        // and this throws NullPointerException.
        ComponentEndEditModel sourceEnd = (ComponentEndEditModel) wire.getSourceEnd();

        ComponentEndEditModel targetEnd = (ComponentEndEditModel) wire.getTargetEnd();

        // Tab widget
        Composite mainContainerComposite = new Composite(tabFolder, SWT.NULL);
        // With four columns, each end's label and control take two cells, so the source and target
        // versions of a setting sit side by side on one row; the name field spans all four.
        final int colSpan = 4;
        gridLayout = new GridLayout();
        gridLayout.numColumns = colSpan;
        gridLayout.marginHeight = 20;
        gridLayout.horizontalSpacing = 20;
        gridLayout.verticalSpacing = 15;
        gridLayout.marginWidth = 20;
        mainContainerComposite.setLayout(gridLayout);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        mainContainerComposite.setLayoutData(gridData);
        tabItem = new TabItem(tabFolder, SWT.NULL);
        tabItem.setText(tabTitle);
        tabItem.setControl(mainContainerComposite);
        tabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));

        // Composite name label
        createLabel(wire, mainContainerComposite, colSpan);

        // Composite source end aggregation
        sourceAssociationEndTypeRadioGroup = createAggregation(mainContainerComposite, sourceEnd);

        // Composite target end aggregation
        targetAssociationEndTypeRadioGroup = createAggregation(mainContainerComposite, targetEnd);

        // Action listner add on aggregation radio button to validate source and
        // target selection
        createAggregationAddListner(sourceAssociationEndTypeRadioGroup, targetAssociationEndTypeRadioGroup);
        // Registered in both directions so a whole-part choice on either end clears the other.
        createAggregationAddListner(targetAssociationEndTypeRadioGroup, sourceAssociationEndTypeRadioGroup);

        // composite sourceRole
        sourceRoleText = createRole(mainContainerComposite, sourceEnd);

        // composite targetRole
        targetRoleText = createRole(mainContainerComposite, targetEnd);

        // composite multiplicity
        sourceMultiplicityCombo = createMultiplicity(mainContainerComposite, sourceEnd);
        // Records the selection index whenever the combo text changes, whether the user picks an
        // item or types.
        sourceMultiplicityCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                sourceSelectionIndex = sourceMultiplicityCombo.getSelectionIndex();
            }
        });

        // composite multiplicity
        targetMultiplicityCombo = createMultiplicity(mainContainerComposite, targetEnd);
        targetMultiplicityCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                targetSelectionIndex = targetMultiplicityCombo.getSelectionIndex();
            }
        });

        // composite navigable
        sourceNavigableDialogField = createIsNavigable(mainContainerComposite, colSpan, sourceEnd);
        // Each checkbox fills two columns, so the source and target checkboxes share one row.
        targetNavigableDialogField = createIsNavigable(mainContainerComposite, colSpan, targetEnd);

        // Action listner add on navigable checkbox
        createNavigeableAddListner(sourceNavigableDialogField, targetNavigableDialogField, sourceMultiplicityCombo, sourceRoleText,
                targetMultiplicityCombo, targetRoleText);

        // Action listner add on navigable checkbox
        createNavigeableAddListner(targetNavigableDialogField, sourceNavigableDialogField, targetMultiplicityCombo, targetRoleText,
                sourceMultiplicityCombo, sourceRoleText);

        return tabItem;

    }// end method create

    /**
     * The combo offers ALL_CHOICES but also accepts typed text.
     */
    private Combo createMultiplicity(Composite mainContainerComposite, ComponentEndEditModel componentEndEditModel) {
        Property property;
        Combo multiplicityCombo;
        Label multiplicityLabel;

        property = (Property) componentEndEditModel.getRepresentedElement();

        multiplicityLabel = new Label(mainContainerComposite, SWT.NULL);
        multiplicityLabel.setText(UMLResources.getString(70));

        multiplicityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        multiplicityCombo = new Combo(mainContainerComposite, SWT.DROP_DOWN);
        multiplicityCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        multiplicityCombo.setItems(ALL_CHOICES);
        // A represented Property takes precedence: Multiplicity turns its lower and upper bounds
        // into the cardinality text. Otherwise the end's multiplicity label title is used; with
        // neither, the combo text stays empty.
        if (property != null) {
            Multiplicity multiplicity = new Multiplicity();
            multiplicity.setLower(property.getLower());
            multiplicity.setUpper(property.getUpper());
            multiplicityCombo.setText(multiplicity.getCardinality());
        }
        else if (componentEndEditModel.getMultiplicityLabel() != null) {
            multiplicityCombo.setText(componentEndEditModel.getMultiplicityLabel().getTitle());
        }
        return multiplicityCombo;
    }// end method createMultiplicity

    private void createLabel(ComponentAssociationEditModel link, Composite mainContainerComposite, final int colSpan) {
        nameDialogField = new StringDialogField();
        nameDialogField.setLabelText(UMLResources.getString(57));

        // A null title shows as an empty field.
        nameDialogField.setText(link.getTitle() != null ? link.getTitle() : "");

        nameDialogField.doFillIntoGrid(mainContainerComposite, colSpan);
        // Set focus on name field
        nameDialogField.setFocus();
    }// end method createLabel

    private RadioGroup createAggregation(Composite mainContainerComposite, ComponentEndEditModel componentEndEditModel) {
        RadioGroup radioGroup;
        GridData data;

        Label label = new Label(mainContainerComposite, SWT.NONE);
        label.setText(AGGREGATION_LABEL);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        radioGroup = new RadioGroup(mainContainerComposite, 8);
        // Items and values are the same array, so the selected value is the displayed option text.
        radioGroup.setItems((getAggregationValues()));
        radioGroup.setValues((getAggregationValues()));
        // The preset comes from the represented Property's aggregation when there is one, and
        // otherwise from the end model itself.
        String value = componentEndEditModel.getRepresentedElement() != null ? ((Property) componentEndEditModel.getRepresentedElement())
                .getAggregation().getLiteral() : componentEndEditModel.getAggregation().getLiteral();
        // Two literals are renamed to the option texts that the radio group and the cross-end
        // listener use, so Composition becomes Composite; any other literal is selected as it is.
        if (value.equals("Aggregration")) {
            value = "Shared";
        }
        if (value.equals("Composition")) {
            value = "Composite";
        }
        radioGroup.setSelectedValue(value);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        radioGroup.setLayoutData(data);
        return radioGroup;
    }// end method createAggregation

    public String[] getAggregationValues() {

        // Loads the option texts; when the 1.x notation preference is off, entries 1 and 2 are
        // replaced by other resource texts, so the array needs at least three entries.
        String[] values = UMLResources.getStringArray(329);
        if (!UMLPreferences.isNotation1X()) {

            values[1] = UMLResources.getString(1298);
            values[2] = UMLResources.getMessage("AssociationPropertiesSelection.associationEnd.association.type.Composite");
        }

        return values;
    }// end method getAggregationValues

    private void createAggregationAddListner(final RadioGroup source, final RadioGroup target) {
        // Selecting Shared or Composite on source sets target to None; the comparison is exact and
        // case-sensitive, so any other text leaves target alone.
        source.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (source.getSelectedValue().equals("Shared") || source.getSelectedValue().equals("Composite")) {
                    target.setSelectedValue("None");
                }
            }
        });
    }// end method createAggregationAddListner

    private void createNavigeableAddListner(final SelectionButtonDialogField source, final SelectionButtonDialogField target,
            final Combo sourceCombo, final Text sourceRoleText, final Combo targetMultiplicityCombo, final Text targetRoleText) {

        // Keeps at least one end navigable and enables a role text only on a checked end. For
        // example, with source unchecked and target checked, unchecking target rechecks source,
        // enables the source multiplicity combo and role text, and disables the target role text.
        // The combo of the end being unchecked is not changed.
        source.setDialogFieldListener(new IDialogFieldListener() {
            public void dialogFieldChanged(DialogField field) {
                if (!source.isSelected()) {
                    if (!target.isSelected()) {
                        target.setSelection(true);
                        targetMultiplicityCombo.setEnabled(true);
                        targetRoleText.setEnabled(true);
                    }
                    sourceRoleText.setEnabled(false);
                }
                else {
                    sourceRoleText.setEnabled(true);
                }
            }
        });
    }// end method createNavigeableAddListner

    public String getId() {
        return tabLabel;
    }// end method getId

    public void read() {
    }

    public void save() {
    }// end method save

    public void setWire(ComponentAssociationEditModel wire) {
        this.wire = wire;
    }

    /**
     * These getters read the widgets' current values and therefore need create to have run.
     */
    public String getAssociationName() {
        return nameDialogField.getText();
    }

    /**
     * Returns the selected radio value, which is the displayed option text rather than a model
     * aggregation literal.
     */
    public String getSourceAgregationKind() {
        return sourceAssociationEndTypeRadioGroup.getSelectedValue();
    }

    public String getTargetAgregationKind() {
        return targetAssociationEndTypeRadioGroup.getSelectedValue();
    }

    public boolean isSourceEndNavigable() {
        return sourceNavigableDialogField.isSelected();
    }

    public boolean isTargetEndNavigable() {
        return targetNavigableDialogField.isSelected();
    }

    /**
     * Returns whatever text the combo shows, including typed text that is not in ALL_CHOICES.
     */
    public String getSourceMultiplicity() {
        return sourceMultiplicityCombo.getText();
    }

    public String getTargetMultiplicity() {
        return targetMultiplicityCombo.getText();
    }

    public String getSourceRoleName() {

        return sourceRoleText.getText();
    }

    public String getTargetRoleName() {
        return targetRoleText.getText();
    }

    private Text createRole(Composite mainContainerComposite, ComponentEndEditModel componentEndEditModel) {

        Text roleText;
        Property property;
        Label label = new Label(mainContainerComposite, SWT.NULL);
        label.setText(UMLResources.getString(855));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 50;
        label.setLayoutData(gridData);
        roleText = new Text(mainContainerComposite, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 250;
        // Presets the end's title when dirty checking is disabled, before the choices below.
        if (DialogBase.isDirtyCheckDisabled()) {
            roleText.setText(componentEndEditModel.getTitle());
        }
        // composite sourceRole
        property = (Property) componentEndEditModel.getRepresentedElement();
        // A represented Property's name wins, with a null name shown as empty. Otherwise a
        // non-empty name label title is used, and failing that the end's own title.
        if (property != null) {
            roleText.setText(property.getName() != null ? property.getName() : "");
        }
        else if (componentEndEditModel.getNameLabel() != null && !"".equals(componentEndEditModel.getNameLabel().getTitle())) {
            roleText.setText(componentEndEditModel.getNameLabel().getTitle());
        }
        else {
            roleText.setText(componentEndEditModel.getTitle());
        }
        // The role text starts enabled only for a navigable end; the navigability listeners toggle
        // it later.
        roleText.setEnabled(componentEndEditModel.isNavigable());
        roleText.setLayoutData(gridData);
        return roleText;
    }// end method createRole

    private SelectionButtonDialogField createIsNavigable(Composite mainContainerComposite, int colSpan,
            ComponentEndEditModel componentEndEditModel) {

        SelectionButtonDialogField navigableDialogField = new SelectionButtonDialogField(SWT.CHECK);
        navigableDialogField.setLabelText(UMLResources.getString(74));
        // The checkbox starts from the end's current navigability.
        navigableDialogField.setSelection(componentEndEditModel.isNavigable());
        navigableDialogField.doFillIntoGrid(mainContainerComposite, 2);
        return navigableDialogField;
    }// end method createIsNavigable
}
