/*
 * Implements one tab of an association properties dialog that edits a single end of an association
 * between a source and a target classifier. setContent must run first: it stores the end's
 * IAssociationEndBuilder and classifier views and works out whether either side is an interface.
 * create then builds the SWT controls, loads them from the builder through
 * fillAssociationEndContent, and only afterwards attaches listeners. The listeners keep type text,
 * multiplicity, dimension, ordering and modifiers consistent with each other and report each
 * change to the notifier. checkPerformCompletion validates the inputs, prepare copies them back
 * into the builder and validates the atomic operation, and getCurrentState snapshots the controls
 * for change tracking.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.support.ProjectTypes;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.AssociationPropertiesDialog2;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.properties.sections.dependency.AssociationGeneralSection;
import com.lorsator.uml.ui.util.RadioGroup;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.dialogs.QualifierAttributePropertiesDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.SubtypeScope;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.uml2.Multiplicity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Besides the dialog tab contract, it implements TrackableState, so its getCurrentState snapshot
 * is used to tell whether the user has changed anything in this end.
 */
public class AssociationEndTabItem
    extends AbstractExtensionTabItem
    implements AssociationDialogConstants, TrackableState
{

    /**
     * Owning dialog, asked whether an association is being created, for its shell and its edit
     * model, and told when the end fields should be enabled.
     */
    private final AssociationPropertiesDialog2 parent;

    // fields
    private Button abstractButton;

    private Button accessorsReadOnlyButton;

    private Button attributeBrowseButton;

    private Button defaultValueButton;

    private Button finalButton;

    /**
     * Opens a type dialog limited to subtypes of java.util.Map; its choice fills mapClassText and
     * becomes the builder's member type name.
     */
    private Button mapBroweButton;

    private Button navigableButton;

    private Button orderedButton;

    private Button qualifierButton;

    private Button staticButton;

    private Button transientButton;

    private Button typeButton;

    private Button useAccessorsButton;

    private Button volatileButton;

    /**
     * Views of the two linked classifiers. A status equal to "UML" makes setContent skip the Java
     * type lookup and keeps the use-accessors checkbox cleared and disabled.
     */
    private ClassifierEditModel sourceClassifierView;

    private ClassifierEditModel targetClassifierView;

    private Combo associationEndTypeCombo;

    private Combo dimensionCombo;

    /**
     * Editable drop-down, so it can hold free text such as "2..5" as well as the preset choices;
     * checkMultiplicity decides whether the text is accepted.
     */
    public Combo multiplicityCombo;

    private Combo nameCombo;

    private IAssociationEndBuilder associationEndBuilder;

    private IProject project;

    /**
     * Java type of the source classifier, found by setContent only when the source view's status
     * is not "UML"; the attribute dialog and the empty-type fallback in prepare read it.
     */
    private IType sourceType;

    /**
     * Java type of the target classifier, resolved under the same "UML" status rule as sourceType;
     * when set, it decides isInterfaceTarget.
     */
    private IType targetType;

    private Label qualifierAttributeLabel;

    private RadioGroup accessorVisibilityRadioGroup;

    public RadioGroup visibilityRadioGroup;

    private StereotypeComposite stereotypeComposite;

    private String tabTitle;

    public Text initialValueText;

    private Text mapClassText;

    private Text nameText;

    private Text qualifierAttributeText;

    private Text typeText;

    /**
     * Property names that checkPerformCompletion offers to reuse; isCleanProperty treats a null
     * array as matching nothing.
     */
    private String[] cleanProperties;

    /**
     * When true, the next initFields call keeps the current dimension, multiplicity and type text
     * instead of reloading them, and resets the flag.
     */
    private boolean changeAttribute = false;

    /**
     * Set by setContent; prepare writes nothing when it is false, and enableFields disables every
     * editor except the qualifier checkbox.
     */
    private boolean isClassifierModifiable;

    /**
     * Navigability the builder had when setContent ran, kept after the user toggles the checkbox.
     */
    public boolean isInitialNavigable = false;

    /**
     * True when the source side is a Java interface, or a UML Interface when no Java type was
     * found.
     */
    private boolean isInterfaceSource = false;

    /**
     * True when the target side is an interface; it forces static and final, locks visibility,
     * transient, volatile and the accessor options, and couples the static, final and
     * use-accessors checkboxes in their listeners.
     */
    private boolean isInterfaceTarget = false;

    /**
     * Re-entrancy guard set by the multiplicity listener while it rewrites the type text, so the
     * type listener does not change multiplicity back.
     */
    private boolean modifyingMultiplicity = false;

    /**
     * Re-entrancy guard set while the type text or the dimension code changes the multiplicity
     * combo, so the multiplicity listener does not recompute the type.
     */
    private boolean modifyingType = false;

    /**
     * Property name read from the builder by the last fillAssociationEndContent call; it is only
     * exposed through getNameOld and setNameOld.
     */
    private String nameOld = null;

    /**
     * Java field the builder reported during the last fillAssociationEndContent call; it is only
     * exposed through getFieldOld and setFieldOld.
     */
    private IField fieldOld;

    /**
     * Target qualified name with "::" turned into dots and the first segment removed, or the
     * simple name when no qualified name exists.
     */
    private String targetTypeName;

    /**
     * Source name in the same dotted form; checkPerformCompletion treats a type text equal to it
     * as a self link.
     */
    private String sourceTypeName;

    /**
     * Permission to be navigable, set by setNavigable; when false the navigable checkbox is
     * cleared and disabled and every other editor is disabled.
     */
    private boolean canbeNavigable = true;

    public AssociationEndTabItem(AssociationPropertiesDialog2 parent, IProject project, String tabTitle)
    {
        this.parent = parent;
        this.tabTitle = tabTitle;
        this.project = project;
    }

    /**
     * Fully qualified java.util names that restrict the type dialogs and the subtype checks that
     * pick collection types and the ordered state.
     */
    public static final String COLLECTION_CLASS = Collection.class.getName();

    public static final String COLLECTION_MAP_CLASS = Map.class.getName();

    public static final String COLLECTION_LIST_CLASS = List.class.getName();

    public static final String COLLECTION_SET_CLASS = Set.class.getName();

    /**
     * Returns the aggregation kind selected in the association end type combo.
     * 
     * @return the aggregation kind.
     */
    public AggregationKind getAssociationEndType()
    {
        // Index order must match getAggregationValues, which prepare and initFields also rely on:
        // 0 none, 1 shared, 2 composite. With nothing selected the index is -1 and an UnknownError
        // is thrown.
        switch (associationEndTypeCombo.getSelectionIndex())
        {
            case 0:
                return AggregationKind.NONE_LITERAL;
            case 1:
                return AggregationKind.SHARED_LITERAL;
            case 2:
                return AggregationKind.COMPOSITE_LITERAL;
            default:
                throw new UnknownError(associationEndTypeCombo.getSelectionIndex() + "");
        }
    }

    public IAssociationEndBuilder getBuilder()
    {
        return associationEndBuilder;
    }

    public boolean isClassifierModifiable()
    {
        return isClassifierModifiable;
    }

    /**
     * Must be called before create, because create, initFields and enableFields read the builder,
     * the classifier views and the interface flags set here.
     */
    public void setContent(IAssociationEndBuilder associationEndBuilder, boolean isClassifierModifiable,
        ClassifierEditModel sourceClassifierView, ClassifierEditModel targetClassifierView)
    {
        this.associationEndBuilder = associationEndBuilder;
        this.isClassifierModifiable = isClassifierModifiable;
        this.sourceClassifierView = sourceClassifierView;
        this.targetClassifierView = targetClassifierView;

        // Example: a qualified name "Model::shop::Order" becomes "Model.shop.Order" and then
        // "shop.Order" by cutting up to the first dot; a name with no dot is kept whole, since
        // indexOf returns -1 and substring starts at 0.
        targetTypeName = ((Classifier)targetClassifierView.getRepresentedElement()).getQualifiedName();
        if (targetTypeName != null)
        {
            targetTypeName = targetTypeName.replaceAll("::", ".");
            targetTypeName = targetTypeName.substring(targetTypeName.indexOf(".") + 1, targetTypeName.length());
        }
        else
        {
            // Without a qualified name the plain classifier name is used instead.
            targetTypeName = ((Classifier)targetClassifierView.getRepresentedElement()).getName();
        }
        sourceTypeName = ((Classifier)sourceClassifierView.getRepresentedElement()).getQualifiedName();
        if (sourceTypeName != null)
        {
        	sourceTypeName = sourceTypeName.replaceAll("::", ".");
            sourceTypeName = sourceTypeName.substring(sourceTypeName.indexOf(".") + 1, sourceTypeName.length());
        }
        else
       {
            sourceTypeName = ((Classifier)sourceClassifierView.getRepresentedElement()).getName();
        }
        // The Java type is looked up only when the view's status is null or differs from "UML";
        // otherwise the field keeps its earlier value, null for a fresh tab.
        if(sourceClassifierView.getStatus() == null || !sourceClassifierView.getStatus().equals("UML")) 
        		this.sourceType = UMLModelHelper.findJavaType(project, (Type)sourceClassifierView.getRepresentedElement());
         if(targetClassifierView.getStatus() == null || !targetClassifierView.getStatus().equals("UML")) 
        		 this.targetType = UMLModelHelper.findJavaType(project, (Type)targetClassifierView.getRepresentedElement());
        // Captured before any user edits so later checks can compare against the starting
        // navigability.
        this.isInitialNavigable = associationEndBuilder.isNavigable();

        try
        {
            // A resolved Java type decides through IType.isInterface; otherwise the UML element is
            // checked for being an Interface. A JavaModelException leaves the flags not yet
            // computed at their earlier values.
            this.isInterfaceTarget = this.targetType != null ? targetType.isInterface() : ((Classifier)targetClassifierView.getRepresentedElement()) instanceof Interface;
            this.isInterfaceSource = this.sourceType != null ? sourceType.isInterface() : ((Classifier)sourceClassifierView.getRepresentedElement()) instanceof Interface;
           
        }
        catch (JavaModelException e)
        {
        }
    }

    public String getId()
    {
        return tabTitle;
    }

    /**
     * Writes into whichever name control create built: the combo for non-property builders, the
     * text field otherwise.
     */
    public void setName(String name)
    {
        if (nameCombo != null)
        {
            SWTHelper.setComboText(nameCombo, name);
        }
        else
        {
            SWTHelper.setTextControlText(nameText, name);
        }
    }

    /**
     * Returns the combo text when the combo exists, else the text field, else an empty string when
     * create has not built either.
     */
    public String getName()
    {
        String name = "";
        if (nameCombo != null)
        {
            return nameCombo.getText();
        }
        else
        {
            if (nameText != null)
            {
                name = nameText.getText();
            }
            return name;
        }
    }

    /**
     * Reads the checkbox directly, so it needs create to have run.
     */
    public boolean isNavigable()
    {
        return navigableButton.getSelection();
    }

    /**
     * Compares the two views by identity, so two distinct view objects of the same classifier do
     * not count as a self link.
     */
    public boolean isSelfLink()
    {
        if (sourceClassifierView == targetClassifierView)
        {
            return true;
        }
        return false;
    }

    /**
     * Copies navigability, name and multiplicity from the builder, not from the widgets, so
     * prepare must have updated the builder first for the user's edits to appear. A non-navigable
     * end gets a null title, so no name label is shown on it.
     */
    public void apply(AssociationEndEditModel model)
    {
        boolean navigable = associationEndBuilder.isNavigable();
        String name = associationEndBuilder.getPropertyName();
        model.setNavigable(navigable);
        if (navigable)
        {
            model.setTitle(name);
        }
        else
        {
            model.setTitle(null);

        }
        model.setMultiplicity(associationEndBuilder.getMultiplicity());
        model.setNameText(name);
        if (qualifierButton != null && qualifierButton.getSelection())
        {}
    }

    @Override
    public void beforeCompletion()
    {}

    /**
     * Reverts the atomic operation through its undo step; perform below re-applies it through
     * redo.
     */
    public void commit(IAtomicOperation operation, IProgressMonitor monitor) throws JavaModelException
    {
        operation.undo(monitor);
    }

    /**
     * Builds every control in a fixed order, fills them from the builder and only then adds
     * listeners; getBuilder must already return a builder, so setContent has to be called first.
     */
    public TabItem create(ModelDataHolder holder, TabFolder folder, ExtensionTabItemNotifier notifier, boolean readOnly)
    {
        // Use this boolean to determine that the dialog box
        // will be using in ReadOnly mode.
        this.setReadOnly(readOnly);

        // Creates parent composite for this tab item
        Composite composite = new Composite(folder, SWT.NONE);
        // Two columns: almost every row below adds a label then one control, and wide groups use a
        // horizontal span of 2. Adding a single control without its pair shifts every following
        // row.
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.marginHeight = 5;
        gl.marginWidth = 5;
        composite.setLayout(gl);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(gd);

        // Creates tab item
        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(tabTitle);
        item.setControl(composite);
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.ASSOCIATION_IMAGE));

        // Navigable
        Label navigableLabel = new Label(composite, SWT.NULL);
        // Label texts come from UMLResources by numeric key, as do all other labels in this
        // method.
        navigableLabel.setText(UMLResources.getString(74));
        navigableLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        navigableButton = new Button(composite, SWT.CHECK);
        GridData navigableData = new GridData(GridData.FILL_HORIZONTAL);
        navigableButton.setLayoutData(navigableData);
        // Starts from the builder's navigability; initFields later also requires canbeNavigable.
        navigableButton.setSelection(getBuilder().isNavigable());

        Label nameLabel = new Label(composite, SWT.NULL);
        nameLabel.setText(UMLResources.getString(66));
        nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Exactly one of nameText and nameCombo is created; setName, getName, getCurrentState and
        // the modify listener all branch on which one is non-null.
        if (getBuilder().isProperty())
        {
            nameText = new Text(composite, SWT.BORDER);
            GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
            nameData.widthHint = 200;
            nameText.setLayoutData(nameData);
        }
        else
        {
            nameCombo = new Combo(composite, SWT.BORDER);
            GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
            nameData.widthHint = 200;
            nameCombo.setLayoutData(nameData);
        }

        // Stereotype composite
        stereotypeComposite = new StereotypeComposite(composite, SWT.NULL);
        // Spans both grid columns so the stereotype editor takes a full row.
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 2;
        stereotypeComposite.setLayoutData(data2);

        // The dialog-wide lock flag decides whether new stereotypes can be added here.
        if (AssociationPropertiesDialog2.LOCKED_FLAG)
        {
            stereotypeComposite.setEnabledAddNewStereotype(false);
        }
        else
        {
            stereotypeComposite.setEnabledAddNewStereotype(true);
        }

        // Component type
        Label typeLabel = new Label(composite, SWT.NULL);
        typeLabel.setText(UMLResources.getString(68));
        typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Parent for type <text, button>
        Composite typeComposite = new Composite(composite, SWT.NULL);

        // Inner two-column grid with no margins holds the type text and its browse button in the
        // right-hand cell.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        typeComposite.setLayoutData(data);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        typeComposite.setLayout(gridLayout);

        typeText = new Text(typeComposite, SWT.SINGLE | SWT.BORDER);
        GridData typeGD = new GridData(GridData.FILL_HORIZONTAL);
        typeText.setLayoutData(typeGD);
        // Not editable by typing; the type changes through the browse button and through the
        // dimension, multiplicity and ordered listeners.
        typeText.setEditable(false);

        typeButton = new Button(typeComposite, SWT.PUSH);
        typeButton.setText(UMLResources.getString(948));
        GridData typeButtonGD = new GridData(3);
        typeButton.setLayoutData(typeButtonGD);

        // Dimension
        Label dimensionLabel = new Label(composite, SWT.NULL);
        dimensionLabel.setText(UMLResources.getString(71));
        dimensionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Read-only so only the preset digit choices can be picked; "0" means a non-array type and
        // is replaced by the builder's dimension in initFields.
        dimensionCombo = new Combo(composite, SWT.READ_ONLY);
        dimensionCombo.setItems(DIGIT_CHOICES);
        SWTHelper.setComboText(dimensionCombo, "0");

        GridData dimensionData = new GridData(GridData.FILL_HORIZONTAL);
        dimensionCombo.setLayoutData(dimensionData);

        // Multiplicity
        Label multiplicityLabel = new Label(composite, SWT.NULL);
        multiplicityLabel.setText(UMLResources.getString(70));
        multiplicityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        multiplicityCombo = new Combo(composite, SWT.DROP_DOWN);
        GridData multiplicityData = new GridData(GridData.FILL_HORIZONTAL);
        multiplicityCombo.setLayoutData(multiplicityData);
        // ALL_CHOICES supplies the preset multiplicities; the first entry is used when the builder
        // has no multiplicity.
        multiplicityCombo.setItems(ALL_CHOICES);

        if (getBuilder().getMultiplicity() != null)
        {
            multiplicityCombo.setText(getBuilder().getMultiplicityString());
        }
        else
        {
            multiplicityCombo.setText(ALL_CHOICES[0]);
        }

        // Modifiers
        // Ordered
        Label orderedLabel = new Label(composite, SWT.NULL);
        orderedLabel.setText(UMLResources.getString(73));
        orderedLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        orderedButton = new Button(composite, SWT.CHECK);
        GridData orderedData = new GridData(GridData.FILL_HORIZONTAL);
        orderedButton.setLayoutData(orderedData);

        // Type
        Label endTypeLabel = new Label(composite, SWT.NULL);
        endTypeLabel.setText(UMLResources.getString(328));
        endTypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Item order from getAggregationValues must stay none, shared, composite so selection
        // indexes map to AggregationKind correctly.
        associationEndTypeCombo = new Combo(composite, SWT.READ_ONLY);
        associationEndTypeCombo.setItems(getAggregationValues());
        GridData endTypeData = new GridData(GridData.FILL_HORIZONTAL);
        associationEndTypeCombo.setLayoutData(endTypeData);

        //
        // Qualifier
        //
        Label qualifierLabel = new Label(composite, SWT.NULL);
        qualifierLabel.setText(UMLResources.getString(25));
        GridData qualifierLabelData = new GridData(GridData.FILL_HORIZONTAL);
        qualifierLabelData.verticalAlignment = GridData.CENTER;

        qualifierLabel.setLayoutData(qualifierLabelData);

        // Three columns: the qualifier checkbox, map class text and its browse button on the first
        // row, then the attribute label, attribute text and its browse button.
        Composite qualifierComposite = new Composite(composite, SWT.NULL);
        GridLayout qualifierGridLayout = new GridLayout();
        qualifierGridLayout.numColumns = 3;
        qualifierComposite.setLayout(qualifierGridLayout);
        qualifierComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        qualifierButton = new Button(qualifierComposite, SWT.CHECK);
        mapClassText = new Text(qualifierComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        mapClassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        mapBroweButton = new Button(qualifierComposite, SWT.NONE);
        mapBroweButton.setText(UMLResources.getString(948));

        qualifierAttributeLabel = new Label(qualifierComposite, SWT.NULL);
        qualifierAttributeLabel.setText(UMLResources.getString(26));

        qualifierAttributeText = new Text(qualifierComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        qualifierAttributeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        attributeBrowseButton = new Button(qualifierComposite, SWT.NONE);
        attributeBrowseButton.setText(UMLResources.getString(948));

        // visibility group

        Group visibilityGroup = new Group(composite, SWT.NULL);
        // Visibility group spans both columns of the outer grid and holds a three-column grid of
        // its own.
        visibilityGroup.setText(UMLResources.getString(556));
        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        gdata.horizontalSpan = 2;
        visibilityGroup.setLayoutData(gdata);
        visibilityGroup.setLayout(new FillLayout());

        Composite visibilityComposite = new Composite(visibilityGroup, SWT.NULL);
        GridLayout visibilityLayout = new GridLayout();
        visibilityLayout.numColumns = 3;
        visibilityComposite.setLayout(visibilityLayout);

        Label visibilityLabel = new Label(visibilityComposite, SWT.NULL);
        visibilityLabel.setText(UMLResources.getString(76));
        visibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Radio group of Java visibilities; names and values come from the same JavaConstants
        // tables used by the accessor radio group.
        visibilityRadioGroup = new RadioGroup(visibilityComposite, 8);
        visibilityRadioGroup.setNames(JavaConstants.VISIBILITY_NAMES);
        visibilityRadioGroup.setValues(JavaConstants.VISIBILITY_VALUES);
        GridData radioData = new GridData(GridData.FILL_HORIZONTAL);
        radioData.widthHint = 200;
        radioData.horizontalSpan = 2;
        visibilityRadioGroup.setLayoutData(radioData);

        // Preselects from getVisibility2 only when the builder has one; initFields sets it again
        // later.
        if (getBuilder().getVisibility2() != null)
        {
            visibilityRadioGroup.setSelected(getBuilder().getVisibility2());
        }

        // Initial value
        Label initialValueLabel = new Label(visibilityComposite, SWT.NULL);
        // Initial value row: label, editable text and a button that fills in a default through
        // resetDefaultValue.
        initialValueLabel.setText(UMLResources.getString(77));
        initialValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        initialValueText = new Text(visibilityComposite, SWT.SINGLE | SWT.BORDER);
        GridData initialValueData = new GridData(GridData.FILL_HORIZONTAL);
        initialValueText.setLayoutData(initialValueData);

        // Leaves the text empty when the builder has no default value.
        if (getBuilder().getDefaultValue() != null)
        {
            initialValueText.setText(getBuilder().getDefaultValue());
        }

        defaultValueButton = new Button(visibilityComposite, SWT.NONE);
        defaultValueButton.setText(Messages.getMessage(105));

        // Java Modifiers
        Label modifiersLabel = new Label(visibilityComposite, SWT.NULL);
        // Five-column grid, one column per modifier checkbox.
        modifiersLabel.setText(UMLResources.getString(581));
        modifiersLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite modifiersComposite = new Composite(visibilityComposite, SWT.NULL);
        modifiersComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout gl2 = new GridLayout();
        gl2.marginHeight = 0;
        gl2.marginWidth = 0;
        gl2.numColumns = 5;
        gl2.horizontalSpacing = 2;

        modifiersComposite.setLayout(gl2);

        staticButton = new Button(modifiersComposite, SWT.CHECK);
        staticButton.setText(UMLResources.getString(75));
        GridData staticData = new GridData(GridData.FILL_HORIZONTAL);
        staticButton.setLayoutData(staticData);

        finalButton = new Button(modifiersComposite, SWT.CHECK);
        finalButton.setText(UMLResources.getString(80));
        GridData finalData = new GridData(GridData.FILL_HORIZONTAL);
        finalButton.setLayoutData(finalData);

        abstractButton = new Button(modifiersComposite, SWT.CHECK);
        abstractButton.setText(UMLResources.getString(933));
        GridData abstractData = new GridData(GridData.FILL_HORIZONTAL);
        abstractButton.setLayoutData(abstractData);

        transientButton = new Button(modifiersComposite, SWT.CHECK);
        transientButton.setText(UMLResources.getString(79));
        GridData transientData = new GridData(GridData.FILL_HORIZONTAL);
        transientButton.setLayoutData(transientData);

        volatileButton = new Button(modifiersComposite, SWT.CHECK);
        volatileButton.setText(UMLResources.getString(78));
        GridData volatileData = new GridData(GridData.FILL_HORIZONTAL);
        volatileButton.setLayoutData(volatileData);

        //
        // Use accessors group
        //

        Group accessorsGroup = new Group(composite, SWT.NULL);
        // Accessor options span both columns: use-accessors and read-only checkboxes, then an
        // accessor visibility radio group.
        accessorsGroup.setText(UMLResources.getString(557));
        GridData gdata2 = new GridData(GridData.FILL_HORIZONTAL);
        gdata2.horizontalSpan = 2;
        accessorsGroup.setLayoutData(gdata2);
        accessorsGroup.setLayout(new FillLayout());

        Composite compAccessorsGroup = new Composite(accessorsGroup, SWT.NULL);

        GridLayout gridLayoutAcessorsGroup = new GridLayout();
        gridLayoutAcessorsGroup.numColumns = 3;

        compAccessorsGroup.setLayout(gridLayoutAcessorsGroup);

        Label useAccessorsLabel = new Label(compAccessorsGroup, SWT.NULL);
        useAccessorsLabel.setText(UMLResources.getString(493));
        useAccessorsLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        useAccessorsButton = new Button(compAccessorsGroup, SWT.CHECK);
        GridData useAccesorsData = new GridData(GridData.FILL_HORIZONTAL);
        useAccessorsButton.setLayoutData(useAccesorsData);

        accessorsReadOnlyButton = new Button(compAccessorsGroup, SWT.CHECK);
        GridData accReadOnlyData = new GridData(GridData.FILL_HORIZONTAL);
        accessorsReadOnlyButton.setLayoutData(accReadOnlyData);
        accessorsReadOnlyButton.setText(UMLResources.getString(1297));

        Label accessorVisibilityLabel = new Label(compAccessorsGroup, SWT.NULL);
        accessorVisibilityLabel.setText(UMLResources.getString(498));
        accessorVisibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        accessorVisibilityRadioGroup = new RadioGroup(compAccessorsGroup, 8);
        accessorVisibilityRadioGroup.setNames(JavaConstants.VISIBILITY_NAMES);
        accessorVisibilityRadioGroup.setValues(JavaConstants.VISIBILITY_VALUES);
        GridData radioData2 = new GridData(GridData.FILL_HORIZONTAL);
        radioData2.widthHint = 200;
        radioData2.horizontalSpan = 2;
        accessorVisibilityRadioGroup.setLayoutData(radioData2);

        // Filling happens before addListeners, so the values set while loading reach no listener:
        // the tab is not marked dirty and the initial value is not cleared by the multiplicity and
        // type listeners.
        fillAssociationEndContent();

        // Add listeners
        addListeners(notifier);

        return item;
    }

    /**
     * Computes one enabled flag from the argument, the parent's creating state, canbeNavigable and
     * isClassifierModifiable, then applies it with per-control exceptions; it also writes static
     * and final into the builder for interface targets and updates the qualifier controls.
     */
    public void enableFields(boolean enabled)
    {
        // While the parent is creating the association, the navigable checkbox and all end fields
        // are disabled whatever was passed in.
        if (parent.isCreatingAssociation())
        {
            navigableButton.setEnabled(false);
            enabled = false;
        }

        // not navigable can not be navigable !
        if (!canbeNavigable)
        {
            // An end that may not be navigable keeps its checkbox disabled along with every other
            // field.
            navigableButton.setEnabled(false);
            enabled = false;
        }
        // Example: enabled true on a non-modifiable classifier gives false, so every editor except
        // the qualifier checkbox ends up disabled.
        enabled = isClassifierModifiable && enabled;

        if (nameCombo != null)
        {
            nameCombo.setEnabled(enabled);
        }
        if (nameText != null)
        {
            nameText.setEnabled(enabled);
        }

        typeText.setEnabled(enabled);
        typeButton.setEnabled(enabled);
        dimensionCombo.setEnabled(enabled);
        // Multiplicity depends only on isClassifierModifiable, so it stays editable even for a
        // non-navigable end.
        multiplicityCombo.setEnabled(isClassifierModifiable);
        // Ordering is offered only for multiplicities ending in "*", such as "*", "0..*" or
        // "1..*"; checkOrdered may change this again after the multiplicity changes.
        orderedButton.setEnabled(enabled && multiplicityCombo.getText().endsWith("*"));
        defaultValueButton.setEnabled(enabled);
        initialValueText.setEditable(enabled);
        visibilityRadioGroup.setEnabled(enabled);
        staticButton.setEnabled(enabled);
        // Abstract is never offered for an interface target.
        abstractButton.setEnabled(enabled && !isInterfaceTarget);
        finalButton.setEnabled(enabled);
        transientButton.setEnabled(enabled);
        volatileButton.setEnabled(enabled);

        associationEndTypeCombo.setEnabled(enabled);

        // Accessor generation is unavailable when either classifier view has the "UML" status.
        if( (sourceClassifierView.getStatus()!=null && sourceClassifierView.getStatus().equals("UML")) ||
        		(targetClassifierView.getStatus()!=null && targetClassifierView.getStatus().equals("UML")) )
        	useAccessorsButton.setEnabled(false);
        else
        	useAccessorsButton.setEnabled(enabled);
        // Accessor visibility and read-only options follow the use-accessors checkbox as well as
        // the shared flag.
        accessorVisibilityRadioGroup.setEnabled(enabled && useAccessorsButton.getSelection());

        accessorsReadOnlyButton.setEnabled(enabled && useAccessorsButton.getSelection());

        // Interface target: visibility, transient, volatile, static, final and all accessor
        // options are locked, while the initial value stays enabled. The builder itself is set
        // static and final here, not only the checkboxes.
        if (isInterfaceTarget)
        {
            visibilityRadioGroup.setEnabled(false);
            transientButton.setEnabled(false);
            volatileButton.setEnabled(false);
            associationEndBuilder.setStatic(true);
            associationEndBuilder.setFinal(true);
            staticButton.setEnabled(false);
            finalButton.setEnabled(false);
            initialValueText.setEnabled(true);
            useAccessorsButton.setEnabled(false);
            accessorsReadOnlyButton.setEnabled(false);
            accessorVisibilityRadioGroup.setEnabled(false);
        }

        qualifierButton.setEnabled(true);

        // The builder's isAllowedDefault decides whether the qualifier checkbox is ticked.
        boolean isQualifier = associationEndBuilder.isAllowedDefault();
        qualifierButton.setSelection(isQualifier);

        qualifierButton.setEnabled(enabled);

        // From here the flag also requires the qualifier, so the map class and attribute controls
        // are enabled only for an editable, qualified end; the map class controls additionally
        // exclude interface targets.
        enabled = enabled && isQualifier;

        mapClassText.setEnabled(enabled && !isInterfaceTarget);
        mapBroweButton.setEnabled(enabled && !isInterfaceTarget);

        qualifierAttributeText.setEnabled(enabled);
        qualifierAttributeLabel.setEnabled(enabled);
        attributeBrowseButton.setEnabled(enabled);

        // Shows the builder's member type for a qualified end, otherwise java.util.Map as the
        // default map class.
        if (associationEndBuilder.isAllowedDefault())
        {
            String mapClassName = associationEndBuilder.getMemberTypeName();
            SWTHelper.setTextControlText(mapClassText, mapClassName);
        }
        else
        {
            SWTHelper.setTextControlText(mapClassText, Map.class.getName());
        }

    }

    /**
     * Applies the prepared operation through its redo step.
     */
    public void perform(IAtomicOperation operation, IProgressMonitor monitor) throws JavaModelException
    {
        operation.redo(monitor);

    }

    /**
     * Copies the widget values into the builder, mirrors some of them into
     * AssociationGeneralSection's static state according to the AtomicOperationCoordinator phase,
     * then validates the operation. Nothing happens when the classifier is not modifiable.
     */
    public void prepare(IAtomicOperation operation, IProgressMonitor monitor) throws JavaModelException
    {

        if (isClassifierModifiable)
        {

            // Defaults to navigable when the checkbox has not been created.
            boolean isNavigable = true;

            if (navigableButton != null)
            {
                associationEndBuilder.setNavigable(navigableButton.getSelection());
                isNavigable = navigableButton.getSelection();
            }
            // Without a multiplicity combo, a "[*]" multiplicity takes the preferred collection
            // type as member and container type with a "null" default, and "[1]" only gets the
            // "null" default.
            if (multiplicityCombo == null)
            {
                if (associationEndBuilder.getMultiplicityString().equals("[*]"))
                {
                    associationEndBuilder.setMemberTypeName(UMLPreferences.getAssociationCollectionType());
                    associationEndBuilder.setContainerTypeName(UMLPreferences.getAssociationCollectionType());
                    associationEndBuilder.setDefaultValue("null");
                }
                else if (associationEndBuilder.getMultiplicityString().equals("[1]"))
                {
                    associationEndBuilder.setDefaultValue("null");
                }
            }
            // Without the abstract checkbox the builder is made non-abstract.
            if (abstractButton == null)
            {
                associationEndBuilder.setAbstract(false);
            }
            if (isNavigable)
            {
                // Widget values are copied into the builder only in completion mode; outside it
                // only multiplicity, aggregation and name are written.
                if (DialogBase.isCompletionMode())
                {
                    // Interface builders first receive public static final defaults with accessors
                    // off; the widget values copied below override any of these whose widget
                    // exists.
                    if (associationEndBuilder.isInterface())
                    {
                        associationEndBuilder.setDefaultValue("null");
                        associationEndBuilder.setVisibility("public");
                        associationEndBuilder.setEnabled(false);
                        associationEndBuilder.setStatic(true);
                        associationEndBuilder.setFinal(true);
                    }

                    // Applied stereotypes are turned into the builder's property map form.
                    if (stereotypeComposite != null)
                    {
                        associationEndBuilder.setStereotypes(StereotypeCompositeHelper.buildPropertyMap(stereotypeComposite
                            .getAppliedStereotypes()));
                    }
                    // Set the type name of the association end
                    String typeName = "";
                    // An empty type text makes the member type fall back to the source Java type's
                    // qualified name, while the container type receives the text as typed, even
                    // when empty.
                    if (typeText != null)
                    {
                        typeName = typeText.getText();
                        associationEndBuilder.setMemberTypeName(typeName.equals("") ? sourceType.getFullyQualifiedName() : typeName);
                        associationEndBuilder.setContainerTypeName(typeName);
                    }
                    // Each remaining block copies one control into the builder, skipping controls
                    // that were never created.
                    if (orderedButton != null)
                    {
                        associationEndBuilder.setOrdering(orderedButton.getSelection());
                    }

                    if (visibilityRadioGroup != null)
                    {
                        associationEndBuilder.setVisibility(visibilityRadioGroup.getSelected());
                    }
                    if (useAccessorsButton != null)
                    {
                        associationEndBuilder.setEnabled(useAccessorsButton.getSelection());
                    }
                    if (accessorsReadOnlyButton != null)
                    {
                        associationEndBuilder.setReadOnly(accessorsReadOnlyButton.getSelection());
                    }
                    if (accessorVisibilityRadioGroup != null)
                    {
                        associationEndBuilder.setVisibility2(accessorVisibilityRadioGroup.getSelected());
                    }

                    if (initialValueText != null)
                    {
                        associationEndBuilder.setDefaultValue(initialValueText.getText());
                    }
                    if (staticButton != null)
                    {
                        associationEndBuilder.setStatic(staticButton.getSelection());
                    }
                    if (finalButton != null)
                    {
                        associationEndBuilder.setFinal(finalButton.getSelection());
                    }
                    if (abstractButton != null)
                    {
                        associationEndBuilder.setAbstract(abstractButton.getSelection());
                    }
                    if (volatileButton != null)
                    {
                        associationEndBuilder.setVolatile(volatileButton.getSelection());
                    }
                    if (transientButton != null)
                    {
                        associationEndBuilder.setTransient(transientButton.getSelection());
                    }
                    // For a qualified end the map class text overwrites the member type set from
                    // the type text above, so the later write wins.
                    boolean isQualifier = false;
                    if (qualifierButton != null)
                    {
                        isQualifier = qualifierButton.getSelection();
                    }
                    associationEndBuilder.setUsingQualifier(isQualifier);
                    if (isQualifier)
                    {
                        if (mapClassText != null)
                        {
                            associationEndBuilder.setMemberTypeName(mapClassText.getText());
                        }
                    }
                }

                // Calculate the dimension of the current type.
                int dim = getComboDimension();
                // Set the multiplicity of the association end
                if (multiplicityCombo != null)
                {
                    // Parses the multiplicity text together with the dimension, then mirrors the
                    // text into the general section: phase 2 for the source end, phase 3 for the
                    // target end. Any exception from the mirroring is swallowed so it cannot stop
                    // prepare.
                    associationEndBuilder.parseMultiplicity(dim, multiplicityCombo.getText());
                    try
                    {
                        if (AtomicOperationCoordinator.getPhase() == 2)
                        {
                            AssociationGeneralSection.setSourceMultiplicity(multiplicityCombo.getText());
                        }
                        else
                        {
                            if (AtomicOperationCoordinator.getPhase() == 3)
                                AssociationGeneralSection.setTargetMultiplicity(multiplicityCombo.getText());
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                }
                // Set the aggregation type.
                if (!UML2DelegateAssociation.getAssociationCreated())
                {

                    // Aggregation is written only while UML2DelegateAssociation reports that no
                    // association has been created yet. Indexes match getAssociationEndType, and
                    // in completion mode the same index is mirrored to the source or target
                    // selector by phase; an index of -1 writes nothing.
                    if (associationEndTypeCombo != null)
                    {
                        switch (associationEndTypeCombo.getSelectionIndex())
                        {
                            case 0:
                                associationEndBuilder.setAggregationKind(AggregationKind.NONE_LITERAL);
                                if (DialogBase.isCompletionMode())
                                {
                                    try
                                    {

                                        if (AtomicOperationCoordinator.getPhase() == 2)
                                            AssociationGeneralSection.selectSourceType(0);
                                        else if (AtomicOperationCoordinator.getPhase() == 3)
                                        {
                                            AssociationGeneralSection.selectTargetType(0);
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }

                                break;
                            case 1:
                                associationEndBuilder.setAggregationKind(AggregationKind.SHARED_LITERAL);
                                if (DialogBase.isCompletionMode())
                                {
                                    try
                                    {
                                        if (AtomicOperationCoordinator.getPhase() == 2)
                                            AssociationGeneralSection.selectSourceType(1);
                                        else if (AtomicOperationCoordinator.getPhase() == 3)
                                        {
                                            AssociationGeneralSection.selectTargetType(1);
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }

                                break;
                            case 2:
                                associationEndBuilder.setAggregationKind(AggregationKind.COMPOSITE_LITERAL);
                                if (DialogBase.isCompletionMode())
                                {
                                    try
                                    {
                                        if (AtomicOperationCoordinator.getPhase() == 2)
                                            AssociationGeneralSection.selectSourceType(2);
                                        else if (AtomicOperationCoordinator.getPhase() == 3)
                                        {
                                            AssociationGeneralSection.selectTargetType(2);
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                                break;

                        }
                    }
                }
            }
            else
            // not navigable
            {
                // A non-navigable end is reset: no ordering, empty visibility, null default, no
                // modifiers, no qualifier and no aggregation.
                associationEndBuilder.setOrdering(false);
                associationEndBuilder.setVisibility("");
                associationEndBuilder.setDefaultValue((String)null);
                associationEndBuilder.setStatic(false);
                associationEndBuilder.setFinal(false);
                associationEndBuilder.setVolatile(false);
                associationEndBuilder.setTransient(false);
                associationEndBuilder.setUsingQualifier(false);
                associationEndBuilder.setAggregationKind(AggregationKind.NONE_LITERAL);
            }

            // The condition reduces to: write the name when the dialog has a shell, or when it has
            // none but the name is not empty, so a shell-less run never stores an empty name.
            if ((parent.getShell() != null) || (parent.getShell() == null && (getName().compareTo("") != 0)))
            {
                associationEndBuilder.setPropertyName(getName());
            }

            // Phase 3 is the target end, the last one, so the coordinator is reset to phase 0
            // before validating.
            if (AtomicOperationCoordinator.getPhase() == 3)
            {
                AtomicOperationCoordinator.setPhase(0);
            }
            // Validation runs after all builder updates so it sees the final values.
            operation.validate(monitor);

            // Swap the section state between 1 and 2
            if (AssociationGeneralSection.getState() == 1)
            {
                // Each prepare call flips the general section's state between 1 and 2; any other
                // value is left unchanged.
                AssociationGeneralSection.setState(2);
            }
            else
            {
                if (AssociationGeneralSection.getState() == 2)
                {
                    AssociationGeneralSection.setState(1);
                }
            }

        }
    }

    public void read()
    {}

    public void save()
    {}

    /**
     * Returns the aggregation labels in none, shared, composite order; outside 1.X notation the
     * shared entry is replaced by a different resource text.
     */
    public String[] getAggregationValues()
    {
        String[] aggregations = UMLResources.getStringArray(329);

        if (!UMLPreferences.isNotation1X())
        {
            // change the shared aggregation to aggregation
            aggregations[1] = UMLResources.getString(1298);
        }

        return aggregations;
    }

    /**
     * Example: "2" gives 2; an empty or non-numeric text, or any parse failure, gives 0, and a
     * missing combo is read as "0".
     */
    public int getComboDimension()
    {
        String dimensionString = "0";

        if (dimensionCombo != null)
        {
            dimensionString = dimensionCombo.getText();
        }
        try
        {
            return Integer.parseInt(dimensionString);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Strips array dimensions from the builder's target type name through JavaModelHelper, then
     * appends one "[]" per dimension: for a stripped name com.x.Foo and dimension 2 the result is
     * com.x.Foo[][].
     */
    public String getDimensionType(int dimension)
    {
        String packageType = JavaModelHelper.stripArrayDimensions(associationEndBuilder.getTargetTypeName());
        StringBuffer dimensionBuffer = new StringBuffer();
        for (int i = 0; i < dimension; i++)
        {
            dimensionBuffer.append("[]");
        }
        return packageType + dimensionBuffer.toString();
    }

    /**
     * Checks run in order and the first failure sets the status and returns; the last step calls
     * the superclass completion. Read-only tabs clear the error status, and non-navigable ends
     * skip validation entirely.
     */
    @Override
    public void checkPerformCompletion()
    {

        if (isReadOnly())
        {
            setErrorStatus(null);
            return;
        }
        if (!isNavigable())
        {
            super.checkPerformCompletion(); // Completes the association even without a name on this side.
            return;
        }

        // Status returned by the JDT field name check.
        IStatus status;

        String name = getName();

        // An empty name is rejected before the Java identifier check.
        if (name.equals(""))
        {
            setErrorStatus("The name field can't be empty");
            return;
        }

        if (name != null)
        {

            // JavaConventions validates the name as a Java field identifier, so "2items" or
            // "class" fail and the JDT status is shown as is.
            status = JavaConventions.validateFieldName(name);

            if (!status.isOK())
            {
                setStatus(status);
                return;
            }

        }

        String typeName = null;
        if (isInitialNavigable)
        {
            typeName = associationEndBuilder.getPropertyName();
        }

        // The value checked from here on is the type text shown to the user.
        typeName = typeText.getText();

        // An empty type is an error; an unknown non-empty type only raises a warning below and
        // validation continues.
        if (typeName.equals(""))
        {
            setErrorStatus("Invalid type");
            return;
        }
        // Builtin types, Java types and model elements named like the text are all accepted
        // without warning.
        if (!ProjectTypes.isBuiltinType(typeText.getText())
            && !ProjectTypes.containsJavaType(sourceClassifierView.getProject(), typeText.getText())
            && !ProjectTypes.containsElementNamed(sourceClassifierView.getProject(), typeText.getText()))
        {
            setWarningStatus(UMLResources.getString(1421));
        }
        boolean isSelfLink = false;

        // A self link is detected by comparing the type text with the dotted source name from
        // setContent.
        if (typeName.equals(sourceTypeName))
        {
            isSelfLink = true;
        }

        String multiplicity = multiplicityCombo.getText();

        // Malformed multiplicities are rejected first; see checkMultiplicity.
        if (checkMultiplicity(multiplicity) == false)
        {
            setErrorStatus(UMLResources.getString(1247, typeName));
            return;
        }
        else
        {
            // A non-array self link must be single-valued, so "0..*" gives error 982. Every other
            // case must be multi-valued: a type java.util.List with multiplicity "1" gives error
            // 983.
            if (getComboDimension() == 0 && isSelfLink)
            {
                if (!multiplicity.equals("0..1") && !multiplicity.equals("1"))
                // multiplicity unsupported
                {
                    setErrorStatus(UMLResources.getString(982, typeName));
                    return;
                }
            }
            else
            {
                if (multiplicity.equals("0..1") || multiplicity.equals("1")
                    || multiplicity.equals("1")) // multiplicity unsupported
                {
                    setErrorStatus(UMLResources.getString(983,
                        multiplicity, typeName));
                    return;
                }
            }
        }

        // A final end needs a non-blank initial value.
        if (finalButton.getSelection() && initialValueText.getText().trim().equals(""))
        {
            setErrorStatus(Messages.getMessage(100));
            return;
        }

        // When a renamed end matches a property from cleanProperties, the user may reuse it: its
        // member annotation is attached, the end made navigable and the tab refilled before
        // completion. Declining restores the builder's name. The dialog is opened on the name
        // combo's shell.
        if (!name.equals(getBuilder().getPropertyName()))
        {
            if (isCleanProperty(name))
            {
                IAssociationEndBuilder end = getBuilder();
                if (MessageDialog.openConfirm(nameCombo.getShell(), UMLResources.getString(987),
                    "Use the existing property for this association end ?"))
                {
                    IType type = end.getJavaType();

                    IMemberAnnotation annotation = PointsFactory.getJavaCodeManager().getMemberAnnotation(type, name);
                    if (annotation != null)
                    {
                        end.setAnnotation(annotation);
                        end.setNavigable(true);
                        fillAssociationEndContent();
                    }

                    super.checkPerformCompletion();
                    return;
                }
                else
                {
                    setName(end.getPropertyName());
                }
            }
        }

        super.checkPerformCompletion();
    }

    /**
     * Reloads every control from the builder, then recomputes enablement, qualifier display, name
     * and ordered state; checkPerformCompletion calls it again after attaching an existing
     * annotation.
     */
    public void fillAssociationEndContent()
    {
        String name = null;
        initFields();

        enableFields(associationEndBuilder.isNavigable());

        // the name
        if (associationEndBuilder != null)
        {

            // The qualifier is filled before the name so the map class and attribute texts match
            // the builder.
            fillQualifier();

            getBuilder();
            name = associationEndBuilder.getPropertyName();
            // Records the name and field as loaded, readable later through getNameOld and
            // getFieldOld.
            this.nameOld = name;
            this.fieldOld = getBuilder().getField();

            if (nameCombo != null)
            {
                SWTHelper.setComboText(nameCombo, name);
            }
            else
            {
                SWTHelper.setTextControlText(nameText, name);
            }
        }

        // checks the orderd button'state.
        checkOrdered();
    }

    /**
     * Examples with a target com.x.Foo: a qualified end gives "new java.util.HashMap()"; dimension
     * 2 gives "new com.x.Foo[0][0]"; dimension 0 with "1" or "0..1" gives "new com.x.Foo()"; any
     * other multiplicity gives "new java.util.ArrayList()".
     */
    public void resetDefaultValue()
    {
        // Dimension Type
        int dim = getComboDimension();
        String multiplicity = multiplicityCombo.getText();
        if (qualifierButton.getSelection())
        {
            SWTHelper.setTextControlText(initialValueText, "new " + HashMap.class.getName() + "()");
        }
        else
        {
            String type = JavaModelHelper.stripArrayDimensions(associationEndBuilder.getTargetTypeName());
            if (dim > 0)
            {
                for (int i = 0; i < dim; i++)
                {
                    type = type + "[0]";
                }
                SWTHelper.setTextControlText(initialValueText, "new " + type);
            }
            else
            {
                if (multiplicity.equals("0..1") || multiplicity.equals("1"))
                {
                    SWTHelper.setTextControlText(initialValueText, "new " + type + "()");
                }
                else
                {
                    SWTHelper.setTextControlText(initialValueText, "new " + ArrayList.class.getName() + "()");
                }
            }
        }
    }

    /**
     * Linear exact-match search; a null array matches nothing.
     */
    private boolean isCleanProperty(String name)
    {
        if (cleanProperties != null)
        {
            for (int i = 0; i < cleanProperties.length; i++)
            {
                if (cleanProperties[i].equals(name))
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if the multiplicty is over 1.
     * 
     * @param multiplicty the multiplicier.
     * @return <code>true</code> if the multiplicty is over 1.
     */
    private boolean isMultiplicityOverOne(String multiplicty)
    {
        // Any other text, including "0..*", "2" or an unparsable one, counts as over one.
        if (multiplicty.equals("0..1") || multiplicty.equals("1") || multiplicty.equals("1"))
           return false;
        else
           return true;
    }

    /**
     * Adds listeners.
     * 
     * @param notifier the notifier.
     */
    private void addListeners(ExtensionTabItemNotifier notifier)
    {
        // The parent enables its end fields only when this checkbox is cleared and the parent was
        // creating the association.
        navigableButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                // Notifies the dialog
                parent.setEndFieldsEnabled(!navigableButton.getSelection() && parent.wasCreatingAssociation());
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        // Shared by the name control and, further down, by the qualifier attribute and map class
        // texts: each edit marks the tab dirty, rechecks ordering and copies the name control's
        // text into the builder's property name.
        ModifyListener modifyListener = new ModifyListener(){

            public void modifyText(ModifyEvent event)
            {
                // dirty
                notifier.hasChanged(AssociationEndTabItem.this);
                checkOrdered();

                associationEndBuilder.setPropertyName((nameText != null) ? nameText.getText() : nameCombo.getText());
            }

        };
        if (nameCombo != null)
        {
            nameCombo.addModifyListener(modifyListener);
        }
        else
        {
            nameText.addModifyListener(modifyListener);
        }

        // The chosen Collection or List subtype gets one "[]" per current dimension and is stored
        // both in the type text and in the builder's member type.
        typeButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent event)
            {
                IType type = chooseCollection();
                if (type != null)
                {
                    StringBuffer collectionType = new StringBuffer(type.getFullyQualifiedName());
                    // Get the dimension
                    int dim = getComboDimension();
                    for (int i = 0; i < dim; i++)
                    {
                        collectionType.append("[]");
                    }
                    SWTHelper.setTextControlText(typeText, collectionType.toString());

                    // The builder must be informed also of this manual change of type
                    associationEndBuilder.setMemberTypeName(collectionType.toString());

                }
            }

        });
        // Skipped while the multiplicity listener rewrites the type. Otherwise the member type
        // follows the text, multiplicity becomes "*" unless the text equals the source's qualified
        // name or the multiplicity is already "*" or "1..*", and the initial value is cleared.
        typeText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent event)
            {
                if (modifyingMultiplicity)
                    return;

                modifyingType = true;

                associationEndBuilder.setMemberTypeName(typeText.getText());

                if (!typeText.getText().equals(((Classifier)sourceClassifierView.getRepresentedElement()).getQualifiedName())
                    && (!multiplicityCombo.getText().equals("*") && !multiplicityCombo.getText().equals("1..*")))
                {
                    SWTHelper.setComboText(multiplicityCombo, "*");
                }

                SWTHelper.setTextControlText(initialValueText, "");

                notifier.hasChanged(AssociationEndTabItem.this);
                checkOrdered();

                modifyingType = false;
            }

        });
        // Source qualified name captured once when listeners are added; updateTypeText uses it as
        // the type of single-valued ends.
        final String source = sourceClassifierView.getQualifiedName();

        // Skipped while the type or dimension code is changing the multiplicity. It recomputes the
        // type text under the modifyingMultiplicity guard, then sets the initial value to "null"
        // for "1" or a final end and clears it otherwise.
        multiplicityCombo.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent event)
            {

                if (modifyingType)
                {
                    return;
                }

                modifyingMultiplicity = true;

                updateTypeText(source);

                modifyingMultiplicity = false;

                if (multiplicityCombo.getText().equals("1")
                    || finalButton.getSelection())
                {
                    SWTHelper.setTextControlText(initialValueText, "null");
                }
                else
                {
                    SWTHelper.setTextControlText(initialValueText, "");
                }
                notifier.hasChanged(AssociationEndTabItem.this);
                checkOrdered();
            }

        });

        dimensionCombo.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent event)
            {

                // Ordering is offered here only for arrays; checkOrdered at the end of the
                // listener may change this.
                int dim = getComboDimension();
                orderedButton.setEnabled((dim > 0) && isClassifierModifiable && isNavigable());

                // Refresh the type number of dimensions according to the dimension
                // dim is the new dimension chosen by the user
                associationEndBuilder.parseMultiplicity(dim, multiplicityCombo.getText());
                // Example: dimension 1 with target com.x.Foo sets the type text to com.x.Foo[];
                // dimension 0 sets it back to com.x.Foo.
                String type = getDimensionType(dim);
                SWTHelper.setTextControlText(typeText, type);

                // Set the multiplicity to 0..1
                if (dim == 0)
                {

                    // Dropping to dimension 0 sets multiplicity to "0..1" under the modifyingType
                    // guard, so the multiplicity listener does not recompute the type just set.
                    modifyingType = true;

                    SWTHelper.setComboText(multiplicityCombo, "0..1");

                    modifyingType = false;
                }

                SWTHelper.setTextControlText(initialValueText, "");

                notifier.hasChanged(AssociationEndTabItem.this);
                checkOrdered();

            }

        });

        // Changing the aggregation only marks the tab dirty; prepare reads the combo later.
        associationEndTypeCombo.addSelectionListener(new SelectionListener(){

            public void widgetSelected(SelectionEvent e)
            {
                notifier.hasChanged(AssociationEndTabItem.this);
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        initialValueText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent event)
            {
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        // checkQualifier updates the qualifier controls and the builder; the dirty adapter added
        // below reports the change.
        qualifierButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                checkQualifier();
            }

        });

        // Unlike the type browse, the map class text gets the array suffixes while the builder
        // receives the plain qualified name of the chosen map type.
        mapBroweButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent event)
            {
                IType type = chooseTypeCollection(COLLECTION_MAP_CLASS);
                if (type != null)
                {
                    StringBuffer collectionType = new StringBuffer(type.getFullyQualifiedName());
                    // Get the dimension
                    int dim = getComboDimension();
                    for (int i = 0; i < dim; i++)
                    {
                        collectionType.append("[]");
                    }
                    SWTHelper.setTextControlText(mapClassText, collectionType.toString());
                    associationEndBuilder.setMemberTypeName(UMLModelHelper.getQualifiedName(type));
                }
            }

        });

        // Edits the qualifier attribute in a separate dialog on the source Java type's project; on
        // OK the builder's qualifier property is replaced and the qualifier texts refreshed.
        attributeBrowseButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent event)
            {
                QualifierAttributePropertiesDialog dialog =
                    new QualifierAttributePropertiesDialog(UMLPlugin.getShell(), sourceType.getJavaProject()
                        .getProject(), sourceType);

                dialog.setProperty(associationEndBuilder.getQualifierProperty());

                dialog.create();

                if (dialog.open() == Window.OK)
                {
                    Property newProperty = dialog.getProperty();

                    associationEndBuilder.setQualifierProperty(newProperty);
                    fillQualifier();
                }
            }

        });

        // For an interface target, static and final move together, abstract takes the opposite
        // value and stays disabled, the initial value is editable only when static, and
        // use-accessors takes the opposite value.
        staticButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                if (isInterfaceTarget)
                {
                    boolean selected = staticButton.getSelection();
                    finalButton.setSelection(selected);
                    abstractButton.setSelection(!selected);
                    abstractButton.setEnabled(false);
                    initialValueText.setEnabled(selected);

                    useAccessorsButton.setEnabled(true);
                    useAccessorsButton.setSelection(!selected);
                    notifier.hasChanged(AssociationEndTabItem.this);
                }
            }

        });

        orderedButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {

                int dim = getComboDimension();
                boolean isDim = dim > 0 ? true : false;

                // Ordered
                if (orderedButton.getSelection())
                {
                    // Checking ordered keeps a List subtype or an array type as is; otherwise the
                    // type becomes the preferred ordered collection type.
                    if (UMLModelHelper.isSubtypeName(project, COLLECTION_LIST_CLASS, typeText.getText()))
                    {
                        return;
                    }
                    if (isDim)
                    {
                        return;
                    }
                    else
                    {

                        String associationOrderingCollectionType =
                            UMLPreferences.getAssociationOrderingCollectionType();

                        SWTHelper.setTextControlText(typeText, associationOrderingCollectionType);

                    }
                }
                else
                {

                    // Unchecking ordered on an array drops it to a single value: multiplicity
                    // "0..1" under the type guard, dimension 0, builder multiplicity reparsed and
                    // the non-array type shown, then ordering disabled. Without an array the type
                    // becomes java.util.Collection.
                    if (isDim)
                    {

                        modifyingType = true;

                        SWTHelper.setComboText(multiplicityCombo, "0..1");
                        modifyingType = false;

                        // Update the dimension to 0
                        SWTHelper.setComboText(dimensionCombo, "0");

                        associationEndBuilder.parseMultiplicity(0, multiplicityCombo.getText());
                        String type = getDimensionType(0);
                        SWTHelper.setTextControlText(typeText, type);
                        orderedButton.setEnabled(false);
                    }
                    else
                    {
                        SWTHelper.setTextControlText(typeText, COLLECTION_CLASS);
                    }
                }

            }

        });

        // Fills the initial value from the current qualifier, dimension and multiplicity, then
        // marks the tab dirty.
        defaultValueButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent event)
            {
                resetDefaultValue();
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        // For an interface target, final and static are coupled as in the static listener. A final
        // end always gets read-only accessors, and that checkbox is locked while final is set.
        finalButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                if (isInterfaceTarget)
                {
                    boolean selected = finalButton.getSelection();
                    staticButton.setSelection(selected);
                    abstractButton.setSelection(!selected);
                    initialValueText.setEnabled(selected);

                    useAccessorsButton.setEnabled(true);
                    useAccessorsButton.setSelection(!selected);

                }

                if (finalButton.getSelection())
                {
                    accessorsReadOnlyButton.setSelection(true);
                }

                accessorsReadOnlyButton.setEnabled(!finalButton.getSelection());
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        // For an interface target, using accessors clears final and static and disables the
        // initial value, and the accessor visibility stays disabled; otherwise visibility follows
        // the checkbox.
        useAccessorsButton.addSelectionListener(new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                boolean selected = useAccessorsButton.getSelection();

                if (isInterfaceTarget)
                {
                    finalButton.setSelection(!selected);
                    staticButton.setSelection(!selected);
                    initialValueText.setEnabled(!selected);
                    accessorVisibilityRadioGroup.setEnabled(false);
                }
                else
                {
                    accessorVisibilityRadioGroup.setEnabled(selected);
                }
                accessorsReadOnlyButton.setEnabled(selected);
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        });

        // Dirty-only listener for controls whose values are read only later in prepare or
        // getCurrentState.
        SelectionAdapter dirtyAdapter = new SelectionAdapter(){

            public void widgetSelected(SelectionEvent e)
            {
                notifier.hasChanged(AssociationEndTabItem.this);
            }

        };

        accessorVisibilityRadioGroup.addSelectionListener(dirtyAdapter);
        staticButton.addSelectionListener(dirtyAdapter);
        abstractButton.addSelectionListener(dirtyAdapter);
        transientButton.addSelectionListener(dirtyAdapter);
        volatileButton.addSelectionListener(dirtyAdapter);
        qualifierButton.addSelectionListener(dirtyAdapter);
        visibilityRadioGroup.addSelectionListener(dirtyAdapter);
        accessorsReadOnlyButton.addSelectionListener(dirtyAdapter);
        // The qualifier texts reuse the name listener, so their changes also mark the tab dirty
        // and recheck ordering.
        qualifierAttributeText.addModifyListener(modifyListener);
        mapClassText.addModifyListener(modifyListener);

    }

    /**
     * Accepts "*", a positive integer, "n..*" with n >= 0, and "a..b" with 0 <= a <= b. Examples:
     * "3" and "0..*" pass, "0" and "-1" fail on the > 0 test, "5..2" fails, "..3" fails because
     * the dots must not start the text, and null fails.
     */
    private boolean checkMultiplicity(String multiplicity)
    {
        if (multiplicity == null)
            return false;
        // Test the case when multiplicity contains only one element
        try
        {
            // the case of *
            if (multiplicity.equals("*"))
            {
                // A plain "*" is accepted before any number parsing.
                return true;
            }
            // case of Integer.
            return Integer.parseInt(multiplicity) > 0;
        }
        catch (Exception e)
        {
            // Test cases like 0..* and n..m
            int dotIndex = multiplicity.indexOf("..");
            // Falls back to the range form once plain integer parsing fails.
            if (dotIndex < 1)
                return false;

            String first = multiplicity.substring(0, dotIndex);
            String second = multiplicity.substring(dotIndex + 2);

            try
            {
                int a = Integer.parseInt(first);
                if (second.equals("*"))
                    return a >= 0;
                int b = Integer.parseInt(second);
                return a >= 0 && a <= b;
            }
            catch (Exception e1)
            {
                return false;
            }
        }

    }

    /**
     * Single multiplicities ("0..1", "1") and Set subtypes force ordering off and disabled. List
     * subtypes and arrays force it on. In all remaining cases it is enabled only for a modifiable
     * classifier and a navigable end.
     */
    private void checkOrdered()
    {
        boolean optionality1 = (multiplicityCombo.getText().equals("0..1")
            || multiplicityCombo.getText().equals("1"));

        if (optionality1)
        {
            orderedButton.setSelection(false);
            orderedButton.setEnabled(false);
        }
        else
        {
            // The array suffix is stripped before the Set check, so a Set array is still treated
            // as unordered.
            if (UMLModelHelper.isSubtypeName(project, COLLECTION_SET_CLASS, JavaModelHelper.stripArrayDimensions(typeText.getText())))
            {
                // unorder set
                orderedButton.setSelection(false);
                orderedButton.setEnabled(false);
            }
            else
            {
                boolean isOrdered = UMLModelHelper.isSubtypeName(project, COLLECTION_LIST_CLASS, typeText.getText());
                boolean isDimension = getComboDimension() > 0 ? true : false;

                if (isOrdered || isDimension)
                {
                    orderedButton.setSelection(true);
                    orderedButton.setEnabled(isClassifierModifiable && isNavigable());
                }
                else
                {
                    orderedButton.setEnabled(isClassifierModifiable && isNavigable());
                }
            }
        }
    }

    /**
     * Enables the attribute controls from the checkbox and records the choice in the builder; the
     * map class text also requires a non-interface target.
     */
    private void checkQualifier()
    {
        boolean enabled = qualifierButton.getSelection();
        qualifierAttributeText.setEnabled(enabled);
        qualifierAttributeLabel.setEnabled(enabled);
        attributeBrowseButton.setEnabled(enabled);
        mapClassText.setEnabled(enabled && !isInterfaceTarget);
        mapBroweButton.setEnabled(!isInterfaceTarget);
        associationEndBuilder.setUsingQualifier(enabled);
    }

    /**
     * Ordered ends may only pick List subtypes; unordered ends may pick any Collection subtype.
     */
    private IType chooseCollection()
    {
        if (orderedButton.getSelection())
        {
            return chooseTypeCollection(COLLECTION_LIST_CLASS);
        }
        else
        {
            return chooseTypeCollection(COLLECTION_CLASS);
        }
    }

    private IType chooseTypeCollection(String collectionType)
    {

        try
        {
            IType jCollectionType = UMLModelHelper.findType(project, collectionType);

            // Create type selection dialog
            SubtypeScope scope = new SubtypeScope(jCollectionType);
            // The type dialog is limited to subtypes of the given type and allows a single
            // selection; cancelling, an empty result or a JavaModelException gives null.
            SelectionDialog dialog =
                JavaUI.createTypeDialog(typeButton.getShell(),
                    new ProgressMonitorDialog(typeButton.getShell()), scope,
                    512, false);

            dialog.setTitle(UMLResources.getString(475));
            dialog.setMessage(UMLResources.getString(476));

            // Display the dialog
            if (dialog.open() != Window.OK)
            {
                // Exits the method
                return null;
            }

            // Only the first selected type is returned.
            LogManager.info("User selected a collection type");

            Object[] results = dialog.getResult();
            if (results == null)
            {
                LogManager.warning("No collection type chosen!");
                return null;
            }
            LogManager.info("type selected class =" + results[0].getClass().getName());
            LogManager.info("Chosen collection type =" + ((IType)results[0]));

            return (IType)results[0];
        }
        catch (JavaModelException e)
        {

            LogManager.error("Unable to find collection type", e);
            return null;
        }
    }

    /**
     * The value type kept in the end annotation's qualifier (the map class of a qualified end), or
     * null when the end has no qualifier.
     */
    private String getQualifierTypeName()
    {
        // Assumes the builder's annotation is an association end annotation; the cast fails with a
        // ClassCastException otherwise.
        Qualifier qualifier = ((IAssociationEndAnnotation)associationEndBuilder.getAnnotation()).getQualifier();
        return qualifier == null ? null : qualifier.getValueType();
    }

    /**
     * Ticks the qualifier from the builder, shows the qualifier's value type as the map class only
     * when it resolves to a Map subtype and otherwise java.util.Map, and shows the qualifier
     * attribute as its type name followed by its name.
     */
    private void fillQualifier()
    {
        boolean isQualifier = associationEndBuilder.isAllowedDefault();
        qualifierButton.setSelection(isQualifier);
        // Update the name of the java qualifier type
        String mapClassName = Map.class.getName();
        // The stored value type goes through the library's generic Java name conversion before it
        // is looked up in the builder's project.
        String qualifierTypeName = getQualifierTypeName();
        qualifierTypeName = qualifierTypeName == null ? null : com.pelteno.uml2.model.UMLModelHelper.genericJavaQualifiedName(qualifierTypeName);

        // Find the IType of this type name.
        IType qualifierIType = null;

        if (qualifierTypeName != null)
        {
            qualifierIType = UMLModelHelper.findType(associationEndBuilder.getProject(), qualifierTypeName);
        }

        // An unresolved or non-Map value type falls back to the java.util.Map default.
        if (qualifierIType == null || !JavaModelHelper.isSubtypeOf(qualifierIType, Map.class))
        {
            qualifierIType = null;
        }
        else
        {
            mapClassName = qualifierTypeName;
        }
        SWTHelper.setTextControlText(mapClassText, mapClassName);

        // Expects the builder to return a qualifier property; an untyped one shows as "unknown",
        // so a property key typed String shows "String key".
        Property attr = associationEndBuilder.getQualifierProperty();
        Type qualifierType = attr.getType();
        String typeName = qualifierType == null ? "unknown" : qualifierType.getName();
        String attrText = typeName + " " + attr.getName();
        SWTHelper.setTextControlText(qualifierAttributeText, attrText);
    }

    private void initFields()
    {

        // The parent's edit model is expected to be a WireEditModel; its project scopes the
        // stereotype lookup.
        WireEditModel wire = (WireEditModel)parent.getEditModel();

        // Stereotypes fields
        stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForNamespace(wire.getProject(),
            (Namespace)sourceClassifierView.getRepresentedElement(), UMLPackage.eINSTANCE.getProperty()));
        // Applicable stereotypes are those valid for a Property in the source namespace; applied
        // ones are read from the end's UML element.
        stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElement(wire.getProject(),
            associationEndBuilder.getUmlElement()));

        // A pending changeAttribute skips the dimension, multiplicity and type reload once; the
        // modifier and aggregation fields below are always reloaded.
        if (changeAttribute)
        {
            changeAttribute = false;
        }
        else

        {

            // Fill fields
            Multiplicity multi = associationEndBuilder.getMultiplicity();

            // A missing multiplicity is replaced by a fresh Multiplicity so its cardinality and
            // kind can still be read.
            if (multi == null)
            {
                multi = new Multiplicity();
            }

            SWTHelper.setComboText(dimensionCombo, associationEndBuilder.getDimension() + "");
            SWTHelper.setComboText(multiplicityCombo, multi.getCardinality());
            IType type = (IType)sourceClassifierView.getModelElement();
            String typeName = ((IAssociationEndAnnotation)associationEndBuilder.getAnnotation()).getMemberTypeName();
            // For a qualified n-ary end the qualifier's value type replaces the annotation's
            // member type as the candidate collection type.
            if (associationEndBuilder.isAllowedDefault() && multi.isNary())
            {
                String qualifierTypeName = getQualifierTypeName();
                if (qualifierTypeName != null)
                {
                    typeName = qualifierTypeName;
                }
            }

            // Uses the source view's Java type name when present, otherwise the dotted source name
            // from setContent.
            if (type != null)
            {
                initTypeText(UMLModelHelper.getQualifiedName(type), multi.isSingle(), associationEndBuilder.getDimension(), associationEndBuilder
                    .isOrdering(), typeName);
            }
            else
            {
                initTypeText(sourceTypeName, multi.isSingle(), associationEndBuilder.getDimension(), associationEndBuilder
                    .isOrdering(), typeName);
            }
        }
        // Fill the use accessors
        if( (sourceClassifierView.getStatus()!=null && sourceClassifierView.getStatus().equals("UML")) ||
        		(targetClassifierView.getStatus()!=null && targetClassifierView.getStatus().equals("UML")) )
        	useAccessorsButton.setSelection(false);
        else
        	useAccessorsButton.setSelection(associationEndBuilder.isEnabled());
        // Use-accessors stays cleared for classifiers with the "UML" status; the other modifiers
        // come straight from the builder.
        accessorsReadOnlyButton.setSelection(associationEndBuilder.isReadOnly2());
        accessorVisibilityRadioGroup.setSelected(associationEndBuilder.getVisibility());
        orderedButton.setSelection(associationEndBuilder.isOrdering());
        // Shown as navigable only if the builder says so and canbeNavigable allows it.
        navigableButton.setSelection(associationEndBuilder.isNavigable() && canbeNavigable);
        SWTHelper.setTextControlText(initialValueText, associationEndBuilder.getDefaultValue());
        visibilityRadioGroup.setSelected(associationEndBuilder.getVisibility2());
        staticButton.setSelection(associationEndBuilder.isStatic());
        finalButton.setSelection(associationEndBuilder.isFinal());
        abstractButton.setSelection(associationEndBuilder.isAbstract());
        transientButton.setSelection(associationEndBuilder.isTransient());
        volatileButton.setSelection(associationEndBuilder.isVolatile());

        // Maps the builder's aggregation kind to the label at the matching index; a null kind
        // leaves the combo unchanged.
        AggregationKind aggregationKind = associationEndBuilder.getAggregationKind();

        String[] aggregatioValues = getAggregationValues();
        if (aggregationKind != null)
        {
            switch (aggregationKind.getValue())
            {
                case AggregationKind.NONE:
                {
                    SWTHelper.setComboText(associationEndTypeCombo, aggregatioValues[0]);
                    break;
                }
                case AggregationKind.SHARED:
                {
                    SWTHelper.setComboText(associationEndTypeCombo, aggregatioValues[1]);
                    break;
                }
                case AggregationKind.COMPOSITE:
                {
                    SWTHelper.setComboText(associationEndTypeCombo, aggregatioValues[2]);
                    break;
                }
            }
        }
        // Interface target: transient and volatile are cleared and visibility forced public. A
        // static final end has accessors off; otherwise accessors follow the builder with public
        // accessor visibility.
        if (isInterfaceTarget)
        {
            transientButton.setSelection(false);
            volatileButton.setSelection(false);
            visibilityRadioGroup.setSelected("public");
            if (associationEndBuilder.isStatic() && associationEndBuilder.isFinal())
            {
                useAccessorsButton.setSelection(false);
                accessorVisibilityRadioGroup.setSelected(associationEndBuilder.getVisibility());

            }
            else
            {
                useAccessorsButton.setSelection(associationEndBuilder.isEnabled());
                accessorVisibilityRadioGroup.setSelected("public");
            }
        }

    }

    /**
     * Returns the current state of Fields.
     * 
     * @return the current state.
     */
    public DataHolder getCurrentState()
    {
        // Values are added in a fixed order and some only conditionally, so two snapshots compare
        // equal only when taken from the same code; adding or reordering entries changes what
        // counts as a change.
        DataHolder state = new DataHolder();
        // Name
        if (nameText != null)
        {
            state.add(nameText.getText());
        }
        else
        {
            state.add(nameCombo.getText());
        }
        // stereotype
        state.add(stereotypeComposite.getAppliedStereotypes());
        // Dimension
        state.add(dimensionCombo.getText());
        // Multiplicity
        state.add(multiplicityCombo.getText());
        // Type
        state.add(typeText.getText());
        // Accessors
        state.add(useAccessorsButton.getSelection());
        state.add(accessorsReadOnlyButton.getSelection());
        state.add(accessorVisibilityRadioGroup.getSelected());
        // Ordered
        state.add(orderedButton.getSelection());
        // Navigable
        state.add(navigableButton.getSelection());
        // Initial value
        state.add(initialValueText.getText());
        // Visibility
        state.add(visibilityRadioGroup.getSelected());
        // Static
        state.add(staticButton.getSelection());
        // final
        state.add(finalButton.getSelection());
        // Abstract
        state.add(abstractButton.getSelection());
        // Transient
        state.add(transientButton.getSelection());
        // Volatile
        state.add(volatileButton.getSelection());
        // Aggregation
        AggregationKind aggregationKind = associationEndBuilder.getAggregationKind();
        // The aggregation kind comes from the builder, while the combo text is added only when
        // that kind is not null.
        state.add(aggregationKind);
        if (aggregationKind != null)
        {
            state.add(associationEndTypeCombo.getText());
        }
        // interface target
        state.add(isInterfaceTarget);
        // Interface targets add their locked modifier states from both the controls and the
        // builder.
        if (isInterfaceTarget)
        {
            state.add(transientButton.getSelection());
            state.add(volatileButton.getSelection());
            state.add(visibilityRadioGroup.getSelected());
            state.add(associationEndBuilder.isStatic());
            state.add(associationEndBuilder.isFinal());
            state.add(associationEndBuilder.isAbstract());
            state.add(associationEndBuilder.isTransient());
            state.add(associationEndBuilder.isVolatile());
            state.add(useAccessorsButton.getSelection());
            state.add(accessorVisibilityRadioGroup.getSelected());

        }
        // Map
        state.add(qualifierButton.getSelection());
        // Map class and attribute texts count only while the qualifier is ticked.
        if (qualifierButton.getSelection())
        {
            state.add(mapClassText.getText());
            state.add(qualifierAttributeText.getText());
        }

        return state;
    }

    /**
     * The sourceType parameter here is a type name string and hides the field of the same name.
     * Single-valued ends show it with dimension "0"; multi-valued ends show an array type or a
     * collection type.
     */
    private void initTypeText(String sourceType, boolean optionality, int dim, boolean ordered, String typeCombo)
    {
        // The optionality is one of the kinds 0..1 or mandatory
        if (optionality) // 0..1 or 1
        {
            // Set the dimension to 0
            SWTHelper.setComboText(dimensionCombo, "0");
            // Example: multiplicity "1" for an Order end shows the source name Order and resets
            // dimension to 0.
            SWTHelper.setTextControlText(typeText, sourceType);
        }
        else
        // (0..* or 1..*)
        {
            // Test dimension
            if (dim == 0)
            {
                // Ordered, non-array: typeCombo is kept only if it is a List subtype, otherwise
                // the preferred ordered collection type is shown.
                if (ordered)
                {
                    if (UMLModelHelper.isSubtypeName(project, COLLECTION_LIST_CLASS, typeCombo))
                    {
                        SWTHelper.setTextControlText(typeText, typeCombo);
                    }
                    else
                    {
                        String associationOrderingCollectionType =
                            UMLPreferences.getAssociationOrderingCollectionType();
                        SWTHelper.setTextControlText(typeText, associationOrderingCollectionType);

                    }
                }
                else
                {
                    // Unordered, non-array: typeCombo is kept only if it is a Collection subtype,
                    // otherwise the preferred collection type is shown.
                    if (!UMLModelHelper.isSubtypeName(project, COLLECTION_CLASS, typeCombo))
                    {
                        String associationCollectionType = UMLPreferences.getAssociationCollectionType();
                        SWTHelper.setTextControlText(typeText, associationCollectionType);
                    }
                    else
                    {
                        SWTHelper.setTextControlText(typeText, typeCombo);
                    }
                }
            }
            else
            {
                // Arrays show the target type with one "[]" per dimension, for example com.x.Foo[]
                // for dimension 1.
                String type = getDimensionType(dim);
                SWTHelper.setTextControlText(typeText, type);
            }
        }
    }

    private void updateTypeText(String source)
    {
        // Prefers the combo text over the builder's multiplicity string whenever the combo exists.
        String multiplicity = associationEndBuilder.getMultiplicityString();

        if (multiplicityCombo != null)
        {
            multiplicity = multiplicityCombo.getText();
        }

        // Invalid multiplicity text leaves the type unchanged. Example: "0..*", dimension 0,
        // unordered and type java.util.ArrayList keeps ArrayList as a Collection subtype.
        if (checkMultiplicity(multiplicity))
        {
            initTypeText(source, !isMultiplicityOverOne(multiplicity), getComboDimension(), orderedButton.getSelection(),
                typeText.getText());
        }

    }

    public String getNameOld()
    {
        return nameOld;
    }

    public void setNameOld(String nameOld)
    {
        this.nameOld = nameOld;
    }

    public IField getFieldOld()
    {
        return fieldOld;
    }

    public void setFieldOld(IField fieldOld)
    {
        this.fieldOld = fieldOld;
    }

	/**
	 * Sets whether the end may be navigable, not its current navigability; false clears and
	 * disables the checkbox and the other editors the next time initFields and enableFields run.
	 */
	public void setNavigable(boolean canbeNavigable) {
		this.canbeNavigable  =canbeNavigable;
		
	}

}
