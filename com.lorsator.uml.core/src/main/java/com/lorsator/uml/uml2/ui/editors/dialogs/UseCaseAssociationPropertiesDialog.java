/*
 * Edits a use case association through a single properties tab. initFromModel stores the
 * association and must run before createTabs, because createTab reads both of its ends to fill the
 * widgets. The tab offers a name, a stereotype, and an aggregation, role name, multiplicity and
 * navigable flag for each end. applyChanges copies the widget values back into the edit model's
 * ends and then into the model. The two aggregation radio groups are linked, and OK stays disabled
 * from tab creation until an aggregation choice is made.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.WirePropertiesSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.RadioGroup;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * The source end is treated as end 1 and the target end as end 2 everywhere, both when widgets are
 * filled and when changes are applied.
 */
public class UseCaseAssociationPropertiesDialog extends WirePropertiesSelectionDialog implements
        AssociationDialogConstants {

    private IProject project;

    private Combo end1MultiplicityCombo;

    private Combo end2MultiplicityCombo;

    private Combo stereotypeCombo;

    private RadioGroup end1AggregationGroup;

    private RadioGroup end2AggregationGroup;

    private UseCaseAssociationEditModel associationModel;

    private SelectionButtonDialogField end1NavigableField;

    private SelectionButtonDialogField end2NavigableField;

    /**
     * These are only the preset choices. Both multiplicity combos are DROP_DOWN, so a user can
     * type any other text, and applyChanges passes on the combo text rather than an index.
     */
    public String[] multiplicities = new String[] { "0..1", "1", "*", "1..*" };

    private StringDialogField nameField;

    private Text end1RoleText;

    private Text end2RoleText;

    /**
     * Holds the last value the modify listener read from getSelectionIndex. SWT gives -1 when the
     * combo text matches none of its items, for example when the user types "2..5" by hand.
     */
    private int end1SelectionIndex = -1;

    private int end2SelectionIndex = -1;

    /**
     * Preset items for the stereotype combo. applyChanges stores the combo text, not an index, as
     * the association's comment.
     */
    private String[] stereotypes = new String[] { "streo1", "stereo2" };

    /**
     * Resolved once, when the class is loaded, and shared as the label text of both aggregation
     * groups.
     */
    private static final String aggregationLabel = UMLResources
            .getStringByKey("UMLClassCodeEditorPart.toolBar.aggregationButton.label");

    public UseCaseAssociationPropertiesDialog(Shell shell, IProject project) {
        super(shell);
        this.project = project;
    }

    /**
     * The returned array is used as both the labels and the values of each aggregation group.
     * linkAggregation and the applyEnd settings compare selections against names such as "Shared"
     * and "None", so those comparisons see the entries returned here. When the notation preference
     * is not 1.X, entry 1 is replaced by another resource string.
     */
    public String[] getAggregationItems() {
        String[] items = UMLResources.getStringArray(329);

        if (!UMLPreferences.isNotation1X()) {
            items[1] = UMLResources.getString(1298);
        }

        return items;
    }

    /**
     * Builds the association tab and its fields.
     */
    private void createTab(TabFolder parent, String title, UseCaseAssociationEditModel associationModel) {

        // Both casts assume the association's ends are use case ends. A different end type fails
        // here with a ClassCastException.
        UseCaseEndEditModel end1Model = (UseCaseEndEditModel) associationModel.getSourceEnd();
        UseCaseEndEditModel end2Model = (UseCaseEndEditModel) associationModel.getTargetEnd();

        Composite composite = new Composite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        // Four columns hold a label/widget pair for each end side by side. The name field spans
        // all four, and the stereotype label takes one column while its combo spans the other
        // three.
        int numColumns = 4;
        layout.numColumns = numColumns;
        layout.marginHeight = 20;
        layout.horizontalSpacing = 20;
        layout.verticalSpacing = 15;
        layout.marginWidth = 20;

        composite.setLayout(layout);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;

        composite.setLayoutData(data);

        TabItem tab = new TabItem(parent, SWT.NULL);
        tab.setText(title);
        tab.setControl(composite);
        tab.setImage(SystemResourcesManager.getImage(ModelImageProvider.compareFieldImage));

        createNameField(associationModel, composite, numColumns);

        createStereotypeField(associationModel, composite);

        // Each end's group adds two cells, a label and the radios, so end 1 and end 2 share one
        // four-column row. The same pairing lays out the role name and multiplicity rows.
        end1AggregationGroup = createAggregationGroup(composite, end1Model);
        end2AggregationGroup = createAggregationGroup(composite, end2Model);

        // The groups are linked in both directions. If end 1 is set to Composition, end 2 is reset
        // to None, and the same happens from end 2 to end 1. So at most one end holds Shared or
        // Composition when the choice is made through these groups.
        linkAggregation(end1AggregationGroup, end2AggregationGroup);
        linkAggregation(end2AggregationGroup, end1AggregationGroup);

        end1RoleText = createRoleNameText(composite, end1Model);
        end2RoleText = createRoleNameText(composite, end2Model);

        end1MultiplicityCombo = createMultiplicityCombo(composite, end1Model);
        // Fires on every text change, including typed text, so end1SelectionIndex follows whatever
        // the combo currently shows.
        end1MultiplicityCombo.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                end1SelectionIndex = end1MultiplicityCombo.getSelectionIndex();

            }
        });

        end2MultiplicityCombo = createMultiplicityCombo(composite, end2Model);
        end2MultiplicityCombo.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                end2SelectionIndex = end2MultiplicityCombo.getSelectionIndex();

            }
        });

        // Each navigable field fills two cells no matter what numColumns is, so the two checkboxes
        // end up in one row.
        end1NavigableField = createNavigableField(composite, numColumns, end1Model);
        end2NavigableField = createNavigableField(composite, numColumns, end2Model);
    }

    /**
     * Fills a full row (numColumns cells) with the name label and text, starting from the
     * association's title.
     */
    private void createNameField(UseCaseAssociationEditModel associationModel, Composite composite,
            int numColumns) {
        nameField = new StringDialogField();
        nameField.setLabelText(UMLResources.getString(57));
        nameField.setText(associationModel.getTitle());
        nameField.doFillIntoGrid(composite, numColumns);

    }

    /**
     * Fills one label cell and a combo spanning three cells. If the association has no comment,
     * the combo starts empty. setFocus gives the stereotype combo the initial focus.
     */
    private void createStereotypeField(UseCaseAssociationEditModel associationModel, Composite composite) {
        Label stereotypeLabel = new Label(composite, SWT.NONE);
        stereotypeLabel.setText(UMLResources.getString(859));
        stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        stereotypeCombo = new Combo(composite, 4096);
        stereotypeCombo.setItems(stereotypes);

        if (associationModel.getComment() != null) {
            stereotypeCombo.setText(associationModel.getComment());
        }
        GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        layoutData.widthHint = 230;
        layoutData.horizontalSpan = 3;

        stereotypeCombo.setLayoutData(layoutData);
        stereotypeCombo.setFocus();
    }

    /**
     * Adds a listener only to group1, so two calls with the arguments swapped are needed for the
     * link to work both ways. Any selection in group1, even None, enables the OK button and button
     * 10.
     */
    private void linkAggregation(final RadioGroup group1, final RadioGroup group2) {
        group1.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                if (group1.getSelection().equals("Shared") || group1.getSelection().equals("Composition")) {
                    group2.setSelection("None");
                }

                setButtonsEnabled(true);
            }

        });
    }

    /**
     * Adds a label and a single-line text that start from the end's title. A null title leaves the
     * text empty.
     */
    private Text createRoleNameText(Composite composite, UseCaseEndEditModel memberEnd) {
        Label roleNameLabel = new Label(composite, SWT.NONE);
        roleNameLabel.setText(UMLResources.getString(855));
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.widthHint = 50;
        roleNameLabel.setLayoutData(layoutData);
        Text roleNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.widthHint = 250;

        if (memberEnd.getTitle() != null) {
            roleNameText.setText(memberEnd.getTitle());
        }

        roleNameText.setLayoutData(layoutData);
        return roleNameText;
    }

    /**
     * A checkbox that starts from the end's navigable flag.
     */
    private SelectionButtonDialogField createNavigableField(Composite composite, int numColumns,
            UseCaseEndEditModel memberEnd) {
        SelectionButtonDialogField field = new SelectionButtonDialogField(SWT.CHECK);
        field.setLabelText(UMLResources.getString(74));
        field.setSelection(memberEnd.isNavigable());
        field.doFillIntoGrid(composite, 2);

        return field;
    }

    /**
     * Adds a label and an editable combo with the preset multiplicities. When the end has a
     * multiplicity, its cardinality text is shown.
     */
    private Combo createMultiplicityCombo(Composite composite, UseCaseEndEditModel memberEnd) {
        Label multiplicityLabel = new Label(composite, SWT.NONE);
        multiplicityLabel.setText(UMLResources.getString(70));
        multiplicityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Combo multiplicityCombo = new Combo(composite, SWT.DROP_DOWN);
        multiplicityCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        multiplicityCombo.setItems(multiplicities);

        if (memberEnd.getMultiplicity() != null) {
            multiplicityCombo.setText(memberEnd.getMultiplicity().getCardinality());
        }

        if (memberEnd.getMultiplicity() != null) {
            multiplicityCombo.setText(memberEnd.getMultiplicity().getCardinality());
        }

        return multiplicityCombo;
    }

    /**
     * Selects the radio whose value matches the end's aggregation name, after mapping the model
     * name to the one the group shows.
     */
    private RadioGroup createAggregationGroup(Composite composite, UseCaseEndEditModel memberEnd) {

        Label aggregationLabelLabel = new Label(composite, SWT.NONE);
        aggregationLabelLabel.setText(aggregationLabel);
        aggregationLabelLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        RadioGroup aggregationGroup = new RadioGroup(composite, 8);
        aggregationGroup.setLabels(getAggregationItems());
        aggregationGroup.setValues(getAggregationItems());
        String metaclassId = memberEnd.getAggregation().getName();

        // The model names shared aggregation "Aggregration"; the group shows it as "Shared"
        if (metaclassId.equals("Aggregration")) {
            metaclassId = "Shared";
        }
        aggregationGroup.setSelection(metaclassId);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 250;
        aggregationGroup.setLayoutData(gridData);

        return aggregationGroup;
    }

    /**
     * Initializes the dialog with the association's properties.
     */
    @Override
    public void initFromModel(WireEditModel associationModel) {
        // Stores the association so createTabs can build the tab from it.
        super.initFromModel(associationModel);
        this.associationModel = (UseCaseAssociationEditModel) associationModel;
    }

    /**
     * Apply the changes specific to this dialog to the model.
     */
    @Override
    public void applyChanges() {
        // Reads the model back through getEditModel rather than the field set in initFromModel.
        UseCaseAssociationEditModel associationModel = (UseCaseAssociationEditModel) getEditModel();
        associationModel.setTitle(nameField.getText());
        associationModel.setComment(stereotypeCombo.getText());
        // The visible label combines name and stereotype, so it is rebuilt from the current widget
        // text on every apply.
        associationModel.setLabelText(buildNameLabel());

        UseCaseEndEditModel end1Model = (UseCaseEndEditModel) associationModel.getSourceEnd();
        applyEnd1Settings(end1Model);

        UseCaseEndEditModel end2Model = (UseCaseEndEditModel) associationModel.getTargetEnd();
        applyEnd2Settings(end2Model);

        // The ends are modified in place, set back, and only then is updateEnds called, so it sees
        // both ends' new settings together.
        associationModel.setSourceEnd(end1Model);
        associationModel.setTargetEnd(end2Model);
        associationModel.updateEnds();

        // The superclass step runs after this dialog's own changes are in the model.
        super.applyChanges();
    }

    /**
     * Joins the name and the stereotype with a line break and wraps the stereotype in guillemets.
     * For example, name "uses" with stereotype "include" gives "uses\n«include»". An empty
     * stereotype still gives "uses\n«»".
     */
    private String buildNameLabel() {

        StringBuilder labelText = new StringBuilder(String.valueOf(nameField.getText()))
                .append("\n")
                .append((char) 171) // opening guillemet
                .append(stereotypeCombo.getText()) // add stereotype
                .append((char) 187); // closing guillemet

        return labelText.toString();
    }

    /**
     * Maps the shown "Shared" back to the model name before AggregationType.getByName. Other
     * selections such as "None" or "Composition" are looked up as they are. The role, navigable
     * flag and raw multiplicity text come straight from the end 2 widgets.
     */
    private void applyEnd2Settings(UseCaseEndEditModel end2Model) {

        String end2AggregationType = end2AggregationGroup.getSelection();

        if (end2AggregationType.equals("Shared")) {
            end2AggregationType = "Aggregration";
        }

        end2Model.setAggregationKind(AggregationType.getByName(end2AggregationType));
        end2Model.setNavigable(end2NavigableField.isSelected());
        end2Model.setTitle(end2RoleText.getText());
        end2Model.setMultiplicityText(end2MultiplicityCombo.getText());
    }

    /**
     * The same steps as applyEnd2Settings, using the end 1 widgets.
     */
    private void applyEnd1Settings(UseCaseEndEditModel end1Model) {

        String end1AggregationType = end1AggregationGroup.getSelection();
        if (end1AggregationType.equals("Shared")) {
            end1AggregationType = "Aggregration";
        }
        end1Model.setAggregationKind(AggregationType.getByName(end1AggregationType));
        end1Model.setNavigable(end1NavigableField.isSelected());
        end1Model.setTitle(end1RoleText.getText());
        end1Model.setMultiplicityText(end1MultiplicityCombo.getText());
    }

    /**
     * Adds the association tab to the given folder.
     */
    @Override
    public void createTabs(TabFolder tabFolder) {
        // allow resizing
        setShellStyle(getShellStyle() | SWT.RESIZE);

        // Uses the association stored by initFromModel, so it needs that call to come first.
        createTab(tabFolder, UMLResources.getString(54),
                associationModel);

        // Keeps OK disabled until an aggregation radio is selected (see linkAggregation). The null
        // checks in setButtonsEnabled cover the case where the buttons do not exist yet.
        setButtonsEnabled(false);

        super.createTabs(tabFolder);
    }

    /**
     * Turns the OK button and the button with id 10 on or off together, skipping any button that
     * has not been created.
     */
    public void setButtonsEnabled(boolean enable) {
        Button button = getButton(IDialogConstants.OK_ID);
        if (button != null) {
            button.setEnabled(enable);
        }
        button = getButton(10);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

}
