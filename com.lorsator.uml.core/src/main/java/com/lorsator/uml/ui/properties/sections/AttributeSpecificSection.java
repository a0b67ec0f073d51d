/*
 * Builds and drives a tabbed property-sheet section that edits one UML attribute (a Property)
 * shown by an AttributeEditPart: its name, visibility, modifier checkboxes, type, array dimension
 * and a suggested default value. createControls builds the widgets first. setInput then binds the
 * section to the first selected edit part, taking from it the AttributeEditModel, the Property and
 * a new properties dialog. refresh copies property and model state back into the widgets. The name
 * field and the radio buttons write into the Property, mark the dialog dirty and call refresh, and
 * the visibility field carries the chosen kind from a listener to refresh. The name and
 * default-value texts, the radio and check buttons and the type combo live in static fields, and
 * the create...Layout methods build the FormData that places each widget.
 */
package com.lorsator.uml.ui.properties.sections;

import java.lang.reflect.Modifier;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.user.color.ColorManager;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.jdt.JavaConstants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Overrides createControls, setInput and refresh of AbstractPropertySection. The listeners assume
 * setInput has already run, because the property, edit model and dialog they use are only assigned
 * there.
 */
public class AttributeSpecificSection extends AbstractPropertySection {

    private MemberEditModel memberEditModel;

    private ControllerBase modelHelper;

    private ClassifierEditPart typeHelper;

    private Hyperlink hyperlink;

    private Classifier classifier;

    public static Table propertyTable;

    private Composite formComposite;

    public static TableItem propertyTableItem;

    public ISelection selection;

    private AttributeEditPart selectedElement;

    private AttributeEditModel attributeEditModel;

    public Element element;

    public SchemaEditModel schemaEditModel;

    private CLabel nameLabel;

    private CLabel defaultLabel;

    private Button anchorButton;

    /**
     * Static, like the other widgets declared static here: every instance of the section shares
     * one Text, and each createControls call replaces it with the newest one.
     */
    public static Text nameText;

    public static Text defaultValueText;

    private Button spareButton;

    public static Button publicButton;

    public static Button privateButton;

    public static Button protectedButton;

    public static Button packageButton;

    private CLabel spareLabel;

    private Group visibilityGroup;

    private Group modifiersGroup;

    private Group defaultValueGroup;

    public static Button staticButton;

    public static Button finalButton;

    public static Button abstractButton;

    public static Button transientButton;

    public static Button volatileButton;

    /**
     * Copies of the checkbox states. Only refresh writes them, reading each one from the edit
     * model every time it runs.
     */
    private boolean volatileSelected;

    private boolean abstractSelected;

    private boolean staticSelected;

    private boolean transientSelected;

    private boolean finalSelected;

    private EDataType[] dataTypes;

    private EClass eClass;

    private ClassEditModel classEditModel;

    /**
     * Editable combo (SWT.NONE rather than READ_ONLY), so its text may be any typed name as well
     * as one of the listed items.
     */
    public static Combo typeCombo;

    private static final String STRING_TYPE_NAME = "java.lang.String";

    private CLabel typeLabel;

    private Button browseButton;

    private CLabel secondRowLabel;

    private Text secondRowText;

    private Button unusedButton;

    /**
     * Bit set in java.lang.reflect.Modifier form. setInput seeds it from the model's
     * getVisibility(), and the Private button replaces it with Modifier.PRIVATE alone.
     */
    private int modifierFlags;

    // Reference to the Attribute EditModel of the selected attribute
    private SchemaEditModelImpl schemaModel;

    private String attributeName;

    public IModelBuilder modelBuilder;

    private IPropertyBuilder propertyBuilder;

    private Property property;

    /**
     * The visibility that refresh shows in the radio buttons. setInput copies it from the
     * property, and each radio listener stores the new kind here through setVisibilityKind before
     * calling refresh.
     */
    private VisibilityKind visibility;

    private IStructuredSelection structuredSelection;

    private Button optionButton;

    /**
     * Made anew by setInput for the selected field, and every edit in this section calls its
     * markDirty. It stays null until setInput has run, so no listener may fire before that.
     */
    private IModelElementPropertiesDialog propertiesDialog;

    /**
     * Type name taken from the property in setInput and pushed into typeCombo. updateDefaultValue
     * uses a local of the same name read from the combo instead.
     */
    private String typeName;

    private CLabel dimensionLabel;

    /**
     * Array dimension chooser offering 0 to 3. It is editable, so any text can appear, and
     * parseDimension turns that text into an int.
     */
    private Combo dimensionCombo;

    private ComboDialogField typeComboField;

    /**
     * Built with null passed to its constructor. updateDefaultValue writes the suggested default
     * into it through SWTHelper, alongside defaultValueText.
     */
    private StringButtonDialogField defaultValueField;

    /**
     * Casts the public modelBuilder field. A null field passes through as null, while a builder of
     * another kind throws ClassCastException.
     */
    private IPropertyBuilder castModelBuilder() {
        return (IPropertyBuilder) this.modelBuilder;
    }

    /**
     * Builds the widgets in one FormLayout composite, top to bottom: name row, Visibility group,
     * Modifiers group, the hidden Default value group, type row, hidden Browse button and
     * dimension row. Order matters, because each create...Layout call attaches to widgets made
     * earlier, and a widget not yet created is still null when its neighbour's FormData is built.
     */
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) {
        // Lets the base class keep the page, whose widget factory builds the controls below.
        super.createControls(parent, tabbedPropertySheetPage);

        this.formComposite = getWidgetFactory().createFlatFormComposite(parent);

        // Name
        this.nameLabel = getWidgetFactory().createCLabel(this.formComposite,
                "Name : ");

        this.nameLabel.setLayoutData(createNameLabelLayout());

        nameText = getWidgetFactory().createText(this.formComposite, "");

        nameText.setLayoutData(createNameTextLayout());

        // a key listener that updates the name of the attribute
        // when Enter is pressed

        nameText.addKeyListener(new KeyAdapter() {

            // Only Enter commits the name. Other keys just edit the text. The property is renamed
            // first so that setItemName copies the new name into the edit model before
            // listeners are notified. refresh() then reloads the text from the property.
            public void keyPressed(KeyEvent e) {
                if (e.keyCode == SWT.CR) {

                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                    getProperty().setName(((Text) e.widget).getText());
                    getEditModel().setItemName(getProperty().getName());
                    getEditModel().fireModelChanged();

                    refresh();
                }

            }
        });

        // Visibility

        this.visibilityGroup = getWidgetFactory().createGroup(formComposite,
                "Visibility");
        // Each group gets its own FormLayout so its buttons can be attached to one another inside
        // the group.
        this.visibilityGroup.setLayout(new FormLayout());
        this.visibilityGroup.setLayoutData(this.createVisibilityGroupLayout());

        publicButton = getWidgetFactory().createButton(this.visibilityGroup,
                "Public", SWT.FLAT | SWT.RADIO);

        publicButton.setLayoutData(createPublicButtonLayout());

        publicButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // SWT fires a radio selection event both for the button losing selection and for
                // the one gaining it, so this check lets only the newly chosen button write to the
                // property.
                if (publicButton.getSelection() == true) {
                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                    getProperty().setVisibility(VisibilityKind.PUBLIC_LITERAL);
                    // This call must come before refresh, because refresh redraws the radio
                    // buttons from the stored visibility field rather than from the property.
                    // Without it, the old kind would be checked again.
                    setVisibilityKind(AttributeSpecificSection.this,
                            getProperty().getVisibility());

                    refresh();

                }
            }
        });

        protectedButton = getWidgetFactory().createButton(this.visibilityGroup,
                "Protected", SWT.FLAT | SWT.RADIO);
        protectedButton.setLayoutData(createProtectedButtonLayout());

        protectedButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // Same steps as the Public button, with PROTECTED_LITERAL.
                if (protectedButton.getSelection() == true) {
                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                    getProperty().setVisibility(
                            VisibilityKind.PROTECTED_LITERAL);
                    setVisibilityKind(AttributeSpecificSection.this,
                            getProperty().getVisibility());

                    refresh();

                }
            }
        });

        packageButton = getWidgetFactory().createButton(this.visibilityGroup,
                "Package", SWT.FLAT | SWT.RADIO);

        packageButton.setLayoutData(createPackageButtonLayout());

        packageButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // Same steps as the Public button, with PACKAGE_LITERAL.
                if (packageButton.getSelection() == true) {
                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                    getProperty().setVisibility(VisibilityKind.PACKAGE_LITERAL);
                    setVisibilityKind(AttributeSpecificSection.this,
                            getProperty().getVisibility());

                    refresh();

                }
            }
        });

        privateButton = getWidgetFactory().createButton(this.visibilityGroup,
                "Private", SWT.FLAT | SWT.RADIO);

        privateButton.setLayoutData(createPrivateButtonLayout());

        privateButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // Same steps as the Public button, plus a reset of the modifier flags below.
                if (privateButton.getSelection() == true) {
                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                    getProperty().setVisibility(VisibilityKind.PRIVATE_LITERAL);
                    setVisibilityKind(AttributeSpecificSection.this,
                            getProperty().getVisibility());
                    // Assigns rather than adds a bit, so other bits are dropped: PRIVATE|STATIC
                    // (2|8 = 10) becomes 2.
                    setModifierFlags(AttributeSpecificSection.this,
                            Modifier.PRIVATE);

                    refresh();

                }
            }
        });

        // Modifiers

        this.modifiersGroup = getWidgetFactory().createGroup(formComposite,
                "Modifiers");
        this.modifiersGroup.setLayout(new FormLayout());
        this.modifiersGroup.setLayoutData(this.createModifiersGroupLayout());

        staticButton = getWidgetFactory().createButton(this.modifiersGroup,
                "Static", SWT.FLAT | SWT.CHECK);
        staticButton.setLayoutData(this.createStaticButtonLayout());

        staticButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Static, Abstract, Transient and Volatile only mark the dialog dirty here. The
                // state these boxes show comes from the edit model in refresh.
                getPropertiesDialog(AttributeSpecificSection.this).markDirty();

            }
        });

        finalButton = getWidgetFactory().createButton(this.modifiersGroup,
                "Final", SWT.FLAT | SWT.CHECK);
        finalButton.setLayoutData(this.createFinalButtonLayout());

        finalButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // The group is made visible before the branch, and the unchecked branch hides it
                // again, so in the end the group follows the checkbox.
                getDefaultValueGroup(AttributeSpecificSection.this).setVisible(true);

                if (finalButton.getSelection() == true) {

                    defaultValueText.setVisible(true);
                    getDefaultLabel(AttributeSpecificSection.this).setVisible(true);
                    getDefaultValueGroup(AttributeSpecificSection.this).setVisible(true);

                    // Fills defaultValueText from the current type and dimension before it shows;
                    // for example, type int with dimension 0 gives 0.
                    updateDefaultValue();
                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();
                }

                else {

                    defaultValueText.setVisible(false);
                    getDefaultLabel(AttributeSpecificSection.this).setVisible(false);
                    getDefaultValueGroup(AttributeSpecificSection.this).setVisible(false);

                    getPropertiesDialog(AttributeSpecificSection.this).markDirty();

                }

            }
        });

        abstractButton = getWidgetFactory().createButton(this.modifiersGroup,
                "Abstract", SWT.FLAT | SWT.CHECK);
        // Created disabled, so the user cannot toggle it, but refresh still sets its check state
        // from the model.
        abstractButton.setEnabled(false);
        abstractButton.setLayoutData(this.createAbstractButtonLayout());

        abstractButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                getPropertiesDialog(AttributeSpecificSection.this).markDirty();

            }
        });

        transientButton = getWidgetFactory().createButton(this.modifiersGroup,
                "Transient", SWT.FLAT | SWT.CHECK);

        transientButton.setLayoutData(this.createTransientButtonLayout());

        transientButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                getPropertiesDialog(AttributeSpecificSection.this).markDirty();

            }
        });

        volatileButton = getWidgetFactory().createButton(this.modifiersGroup,
                "Volatile", SWT.FLAT | SWT.CHECK);

        volatileButton.setLayoutData(this.createVolatileButtonLayout());

        volatileButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                getPropertiesDialog(AttributeSpecificSection.this).markDirty();

            }
        });

        getWidgetFactory().createCLabel(this.modifiersGroup, " ");

        FormData modifiersData = new FormData();
        modifiersData.top = new FormAttachment(publicButton, 0);

        // Default Value set

        this.defaultValueGroup = getWidgetFactory().createGroup(formComposite,
                "Default value");
        this.defaultValueGroup.setLayout(new FormLayout());
        this.defaultValueGroup.setLayoutData(this.createDefaultGroupLayout());
        // The Default value group, its label and its text all start hidden, and only the Final
        // listener shows them.
        this.defaultValueGroup.setVisible(false);

        // default value label
        this.defaultLabel = getWidgetFactory().createCLabel(
                this.defaultValueGroup, "Default");

        this.defaultLabel.setLayoutData(this.createDefaultLabelLayout());
        this.defaultLabel.setVisible(false);

        defaultValueText = getWidgetFactory().createText(
                this.defaultValueGroup, "");

        defaultValueText.setLayoutData(this.createDefaultTextLayout());
        // initially not visible

        defaultValueText.setVisible(false);

        this.typeLabel = new CLabel(this.formComposite, SWT.NONE);
        this.typeLabel.setText("Type : ");
        this.typeLabel.setBackground(ColorManager.BACKGROUND);
        this.typeLabel.setLayoutData(createTypeLabelLayout());

        // Type Choice

        typeCombo = new Combo(formComposite, SWT.NONE);

        // The list offers the primitive type names plus String. Any other type must be typed in,
        // which the editable combo allows.
        String[] words = new String[] { "boolean", "byte", "char", "double",
                "float", "int", "long", "short", "String" };

        typeCombo.setItems(words);

        typeCombo.setLayoutData(createTypeComboLayout());

        // Fires when an item is picked from the list; typing alone sends no selection event, so it
        // does not reach this listener.
        typeCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // Writes the new suggestion even while the default group is hidden; for example,
                // picking boolean with dimension 0 puts false into defaultValueText.
                updateDefaultValue();

                getPropertiesDialog(AttributeSpecificSection.this).markDirty();

                refresh();

            }
        });

        // browse button

        this.browseButton = getWidgetFactory().createButton(this.formComposite,
                "  Browse...", SWT.FLAT);
        this.browseButton.setLayoutData(createBrowseButtonLayout());
        // Placed right of the type combo but kept hidden; no listener is attached to it here.
        this.browseButton.setVisible(false);

        this.dimensionLabel = new CLabel(this.formComposite, SWT.NONE);
        this.dimensionLabel.setText("Dimension : ");
        this.dimensionLabel.setBackground(ColorManager.BACKGROUND);
        this.dimensionLabel.setLayoutData(createDimensionLabelLayout());

        this.dimensionCombo = new Combo(formComposite, SWT.NONE);

        String[] dimensionWords = new String[] { "0", "1", "2", "3" };

        this.dimensionCombo.setItems(dimensionWords);
        // Starts at 0, so updateDefaultValue suggests a scalar default until another dimension is
        // picked or typed.
        this.dimensionCombo.setText("0");

        this.dimensionCombo.setLayoutData(createDimensionComboLayout());

        this.defaultValueField = new StringButtonDialogField(null);

    }// End Control Method

    // Binds the section to the selected attribute
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        // The selection must be structured and its first element an AttributeEditPart whose model
        // is an AttributeEditModel; Assert.isTrue throws otherwise, and the casts throw
        // ClassCastException.
        Assert.isTrue(selection instanceof IStructuredSelection);
        this.selectedElement = (AttributeEditPart) ((IStructuredSelection) selection)
                .getFirstElement();

        AttributeEditModel model = (AttributeEditModel) selectedElement
                .getModel();

        setEditModel(model);

        // The property and edit model must be stored before refresh or any listener runs, because
        // both read them through getters.
        setProperty((Property) model.getUmlElement());

        // Seeds the visibility field that refresh shows.
        this.visibility = property.getVisibility();

        // Runs after the cast to AttributeEditModel, so the model must be of both types.
        Assert.isTrue(model instanceof SchemaEditModelImpl);

        this.schemaModel = (SchemaEditModelImpl) model;

        setPropertyBuilder(this.castModelBuilder());

        // Variable to hold attribute modifiers values
        this.modifierFlags = model.getVisibility();

        this.attributeName = property.getName();

        // this will return the type
        this.typeName = property.getType().getName();

        // this will return the comment
        model.getComment();

        // Shows the type name read just above. property.getType() is dereferenced there without a
        // null check, so an attribute with no type stops setInput before this line.
        typeCombo.setText(typeName);

        // The model element must be a JDT IField. The dialog is built for it with the plugin shell
        // and the parent classifier model, then given the same edit model.
        IField iField = (IField) model.getModelElement();
        this.propertiesDialog = PointsFactory.getClassDiagramPoints()
                .createAnnotatedFieldDialog(UMLPlugin.getShell(),
                        (ClassifierEditModel) model.getParentModel(), iField);

        this.propertiesDialog.setEditModel(model);
    }

    /**
     * Redraws the widgets from the property, the edit model and the visibility field. It reads
     * nothing back from the widgets, so each checkbox shows only what the edit model returns.
     */
    public void refresh() {

        this.attributeEditModel = getEditModel();
        nameText.setText(property.getName());

        // Each checkbox takes the getter on its line, paired by position: Volatile from isOrdered,
        // Abstract from isStatic, Static from isLeaf, Transient from isNative and Final from
        // isUnique.
        this.volatileSelected = attributeEditModel.isOrdered();
        this.abstractSelected = attributeEditModel.isStatic();
        this.staticSelected = attributeEditModel.isLeaf();
        this.transientSelected = attributeEditModel.isNative();
        this.finalSelected = attributeEditModel.isUnique();

        volatileButton.setSelection(volatileSelected);
        abstractButton.setSelection(abstractSelected);
        staticButton.setSelection(staticSelected);
        transientButton.setSelection(transientSelected);
        finalButton.setSelection(finalSelected);
        updateVisibilityButtons(visibility);

        attributeEditModel.resetSelection();

    }

    /**
     * Unchecks all four radio buttons. updateVisibilityButtons does not call it, since each of its
     * branches sets all four itself.
     */
    public void clearVisibilityButtons() {
        publicButton.setSelection(false);
        protectedButton.setSelection(false);
        privateButton.setSelection(false);
        packageButton.setSelection(false);
    }

    /**
     * Compares the string form of the kind, ignoring case, against VISIBILITY_VALUES entries 0, 1
     * and 3 and the literal package. A match checks one radio button and unchecks the other three.
     * The tests are separate ifs, so if nothing matches no button changes, and a null kind becomes
     * the text null.
     */
    public void updateVisibilityButtons(VisibilityKind selectedVisibility) {
        String visibilityKind = selectedVisibility + "";

        // if, select the public visibility button
        if (visibilityKind.equalsIgnoreCase(JavaConstants.VISIBILITY_VALUES[0])) {
            publicButton.setSelection(true);
            protectedButton.setSelection(false);
            privateButton.setSelection(false);
            packageButton.setSelection(false);
        }
        // if, select the protected visibility button
        if (visibilityKind.equalsIgnoreCase(JavaConstants.VISIBILITY_VALUES[1])) {
            publicButton.setSelection(false);
            protectedButton.setSelection(true);
            privateButton.setSelection(false);
            packageButton.setSelection(false);
        }
        // if, select the private visibility button
        if (visibilityKind.equalsIgnoreCase(JavaConstants.VISIBILITY_VALUES[3])) {
            publicButton.setSelection(false);
            protectedButton.setSelection(false);
            privateButton.setSelection(true);
            packageButton.setSelection(false);
        }
        // if, select the package visibility button
        if (visibilityKind.equalsIgnoreCase("package")) {
            publicButton.setSelection(false);
            protectedButton.setSelection(false);
            privateButton.setSelection(false);
            packageButton.setSelection(true);
        }

    }

    // true if all bits of flag are set in flags
    private boolean hasFlag(int flags, int flag) {

        // Needs every bit of flag, not just one: with flags 10 (PRIVATE|STATIC), flag 8 gives 10&8
        // = 8, which is true, while flag 9 gives 8, which is false; a flag of 0 is always true.
        if ((flags & flag) == flag)
            return true;
        else
            return false;
    }

    // Layout for a few fields
    public FormData createTopLeftLayout() {
        // Pins the widget 10 pixels from the left edge and to the top. With no right or bottom
        // attachment, it keeps its preferred size.
        FormData data = new FormData();

        data.left = new FormAttachment(0, 10);
        data.top = new FormAttachment(0, 0);

        return data;
    }

    public FormData createFillLayout() {
        // Stretches the widget over the whole parent, from 0% to 100% on both axes, with a
        // 10-pixel top margin.
        FormData data = new FormData();

        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(0, 10);
        data.bottom = new FormAttachment(100, 0);

        return data;
    }

    private FormData createNameLabelLayout() {
        FormData data = new FormData();

        // A negative offset lifts the label 5 pixels above the top edge; the text beside it uses
        // -4 so the two line up.
        data.top = new FormAttachment(0, -5);
        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);

        return data;
    }

    private FormData createNameTextLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(this.nameLabel, 5);
        // Ends at 45% of the width. The name text, both groups and both combos share this right
        // edge.
        data.right = new FormAttachment(45, 0);
        data.top = new FormAttachment(0, -4);

        return data;
    }

    private FormData createDimensionComboLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(this.dimensionLabel, 5);
        data.right = new FormAttachment(45, 0);
        // Sits 8 pixels under the type combo, with the same top as the dimension label so the row
        // lines up.
        data.top = new FormAttachment(this.typeCombo, 8, SWT.BOTTOM);

        return data;
    }

    private FormData createPublicButtonLayout() {
        FormData data = new FormData();

        // First button of the visibility row, 10% in from the left. Protected, Package and Private
        // follow in that order, each 5 pixels right of the one before.
        data.left = new FormAttachment(10, 0);
        data.top = new FormAttachment(nameText, 5);

        return data;
    }

    private FormData createProtectedButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(publicButton, 5);
        return data;
    }

    private FormData createPackageButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(protectedButton, 5);

        return data;
    }

    private FormData createPrivateButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(packageButton, 5);

        return data;
    }

    public FormData createVisibilityGroupLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);
        data.right = new FormAttachment(45, 0);
        data.top = new FormAttachment(nameText, 4, SWT.BOTTOM);
        return data;
    }

    public FormData createModifiersGroupLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);
        data.right = new FormAttachment(45, 0);
        // Stacks the Modifiers group 2 pixels under the Visibility group.
        data.top = new FormAttachment(this.visibilityGroup, 2, SWT.BOTTOM);

        return data;
    }

    private FormData createStaticButtonLayout() {
        FormData data = new FormData();

        // Starts the modifier row the same way, with Static, Final, Abstract, Transient and
        // Volatile chained 5 pixels apart.
        data.left = new FormAttachment(10, 0);
        data.top = new FormAttachment(nameText, 5);

        return data;
    }

    private FormData createFinalButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(staticButton, 5);

        return data;
    }

    private FormData createAbstractButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(finalButton, 5);

        return data;
    }

    private FormData createTransientButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(abstractButton, 5);

        return data;
    }

    private FormData createVolatileButtonLayout() {
        FormData data = new FormData();

        data.top = new FormAttachment(nameText, 5);
        data.left = new FormAttachment(transientButton, 5);

        return data;
    }

    public FormData createTypeLabelLayout() {

        FormData data = new FormData();

        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);
        // Puts the type row 8 pixels under the Modifiers group; the type combo and Browse button
        // use the same top.
        data.top = new FormAttachment(this.modifiersGroup, 8, SWT.BOTTOM);

        return data;

    }

    public FormData createSecondRowLabelLayout() {

        FormData data = new FormData();

        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);
        data.top = new FormAttachment(this.secondRowLabel, 8, SWT.BOTTOM);

        return data;

    }

    public FormData createDimensionLabelLayout() {

        FormData data = new FormData();

        data.left = new FormAttachment(this.anchorButton, 10, SWT.LEFT);
        data.top = new FormAttachment(this.typeCombo, 8, SWT.BOTTOM);

        return data;

    }

    public FormData createTypeComboLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(this.typeLabel, 5);
        data.right = new FormAttachment(45, 0);
        data.top = new FormAttachment(this.modifiersGroup, 8, SWT.BOTTOM);

        return data;

    }

    public FormData createSecondRowFieldLayoutTwo() {

        FormData data = new FormData();

        data.left = new FormAttachment(this.dimensionLabel, 5);
        // Shares the 45% right edge used by the fields above.
        data.right = new FormAttachment(45, 0);
        data.top = new FormAttachment(this.secondRowLabel, 8, SWT.BOTTOM);

        return data;

    }

    public FormData createBrowseButtonLayout() {

        FormData data = new FormData();

        // Places the button 5 pixels right of the type combo's right edge.
        data.left = new FormAttachment(typeCombo, 5);
        data.top = new FormAttachment(this.modifiersGroup, 8, SWT.BOTTOM);

        return data;

    }

    private FormData createDefaultLabelLayout() {
        FormData data = new FormData();

        data.left = new FormAttachment(10, 0);
        data.top = new FormAttachment(visibilityGroup, 5);

        return data;
    }

    private FormData createDefaultTextLayout() {
        FormData data = new FormData();

        // Zero offset, so the text starts right at the label's right edge.
        data.left = new FormAttachment(defaultLabel, 0);
        data.top = new FormAttachment(visibilityGroup, 5);

        return data;
    }

    public FormData createDefaultGroupLayout() {
        FormData data = new FormData();

        // Sits right of the Modifiers group and 2 pixels under the Visibility group, which is the
        // same top edge the Modifiers group has.
        data.left = new FormAttachment(this.modifiersGroup, 5);
        data.top = new FormAttachment(visibilityGroup, 2, SWT.BOTTOM);

        return data;
    }

    public FormData createSecondRowButtonLayout() {
        FormData data = new FormData();

        // Places the button 5 pixels right of secondRowText and 7 pixels under the type combo.
        data.left = new FormAttachment(this.secondRowText, 5);
        data.top = new FormAttachment(this.typeCombo, 7, SWT.BOTTOM);

        return data;

    }

    public DiagramEditor getDiagramEditor() {
        // Throws ClassCastException if the section is shown for a part other than a DiagramEditor.
        final IWorkbenchPart part = getPart();
        return (DiagramEditor) part;
    }

    public boolean shouldUseExtraSpace() {
        // Asks the tabbed page to give this section any spare vertical space.
        return true;
    }

    public AttributeEditModel getEditModel() {
        return this.attributeEditModel;
    }

    public void setEditModel(AttributeEditModel model) {
        this.attributeEditModel = model;
    }

    public IPropertyBuilder getPropertyBuilder() {
        return this.propertyBuilder;
    }

    public void setPropertyBuilder(IPropertyBuilder propertyBuilder) {
        this.propertyBuilder = propertyBuilder;
    }

    public Property getProperty() {
        return this.property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    /**
     * Suggests a default initializer from the type combo text and the dimension, writing it to
     * defaultValueField and, for scalar types only, to defaultValueText.
     */
    public void updateDefaultValue() {

        int dim = parseDimension();

        String typeName = this.typeCombo.getText();
        this.defaultValueField.setText(this.dimensionCombo.getText());

        SWTHelper.setButtonFieldText(this.defaultValueField, "");
        // A positive dimension builds an array creation with one [0] per level and returns early,
        // leaving defaultValueText unchanged; for example, int with dimension 2 gives new
        // int[0][0]. A zero, negative or unparsable dimension takes the scalar branch.
        if (dim > 0) {
            for (int i = 0; i < dim; i++) {
                typeName += "[0]";
            }
            SWTHelper.setButtonFieldText(this.defaultValueField, "new "
                    + typeName);
            return;
        } else {
            // For names the helper accepts, boolean gives false, float gives 0F and every other
            // name gives 0.
            if (JavaModelHelper.isVoidOrPrimitive(typeName)) {
                if ("boolean".equals(typeName)) {
                    SWTHelper.setButtonFieldText(this.defaultValueField, "false");
                    defaultValueText.setText("false");
                } else if ("float".equals(typeName)) {
                    SWTHelper.setButtonFieldText(this.defaultValueField, "0F");
                    defaultValueText.setText("0F");
                } else {
                    SWTHelper.setButtonFieldText(this.defaultValueField, "0");
                    defaultValueText.setText("0");
                }

            } else {
                // A name the helper rejects, such as Foo, gives new Foo().
                SWTHelper.setButtonFieldText(this.defaultValueField, "new "
                        + typeName + "()");
                defaultValueText.setText("new " + typeName + "()");
            }
        }

    }

    /**
     * Returns 0 when the text is not an int, such as an empty string, x or a number with a leading
     * space. Any int is returned as typed, including -1 or values above 3.
     */
    public int parseDimension() {
        int dim = 0;
        try {
            dim = Integer.parseInt(this.dimensionCombo.getText());
        } catch (NumberFormatException e) {
        }
        return dim;
    }

    /**
     * Returns the dialog from the last setInput, or null before the first one.
     */
    public static IModelElementPropertiesDialog getPropertiesDialog(
            AttributeSpecificSection section) {

        return section.propertiesDialog;

    }

    public static Property getProperty(AttributeSpecificSection section) {
        return section.property;
    }

    public static AttributeEditModel getEditModel(AttributeSpecificSection section) {
        return section.attributeEditModel;
    }

    /**
     * Stores the kind that refresh will show; the Property is not changed here.
     */
    public static void setVisibilityKind(AttributeSpecificSection section,
            VisibilityKind visibilityKind) {
        section.visibility = visibilityKind;
    }

    /**
     * Overwrites the whole flag set rather than adding bits.
     */
    public static void setModifierFlags(AttributeSpecificSection section,
            int modifierFlags) {
        section.modifierFlags = modifierFlags;
    }

    /**
     * Gives the Final listener the group it shows and hides.
     */
    public static Group getDefaultValueGroup(AttributeSpecificSection section) {
        return section.defaultValueGroup;

    }

    /**
     * Gives the Final listener the label it shows and hides with the group.
     */
    public static CLabel getDefaultLabel(AttributeSpecificSection section) {
        return section.defaultLabel;
    }

} // end class
