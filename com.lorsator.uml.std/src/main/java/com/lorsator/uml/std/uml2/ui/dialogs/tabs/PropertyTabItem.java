/*
 * Builds and runs one tab of an attribute or property dialog. createContent lays out SWT dialog
 * fields for the name, the type, a generic element type, the array dimension, visibility, the
 * default value, modifiers, accessors and, for ID properties, a generator strategy. The type is
 * either a UML classifier picked from a model browser or a Java type typed into a combo.
 * initFields (also reached through read) copies the IPropertyBuilder's values into those fields,
 * and enableFields decides which of them can be edited. checkPerformCompletion validates the input
 * and save writes it back to the builder. The inner AttributeAdapter keeps related checkboxes
 * consistent and reports each edit through the notifier that createContent stores, so
 * createContent must run before the other methods.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.AttributePropertiesDialog;
import com.lorsator.uml.support.ProjectTypes;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.AttributeAnnotationImpl;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.IPropertyPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.util.ComboButtonDialogField;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.jdt.JavaConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.BindingKey;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/** 
 * A tab item for the properties of an attribute.
 * Contains user interface for
 * <ul>
 * <li>name</li>
 * <li>type</li>
 * <li>generic type</li>
 * <li>dimension</li>
 * <li>default value</li>
 * <li>accessor (get/set) generation</li>
 * <li>read only directive</li>
 * <li>static attribute</li>
 * <li>final attribute</li>
 * <li>transient attribute</li>
 * <li>volatile attribute</li>
 * </ul>
 *
 */
public class PropertyTabItem extends MemberTabItem {

	/**
	 * Set by the constructors from the JDT type. They stay false when that type is null or the
	 * lookup throws.
	 */
	private boolean isInInterface;
	private boolean isInEnum;
	/**
	 * Stored by createContent and used by AttributeAdapter and the radio-button listeners. It is
	 * null until createContent has run.
	 */
	private ExtensionTabItemNotifier notifier;
	/**
	 * Defaults to true. The second constructor overwrites it, and when an existing property is
	 * edited, createContent recomputes it from the element's "UML" annotation.
	 */
	private boolean isJavaProperty = true;


	// =========== UI FIELDS
	private String[] modifiersLabels = new String[] {
		"static", "final", "abstract", "transient", "volatile"
	};

    /**
     * The order matches NONE_IDX through SEQUENCE_IDX. save turns the selected position into the
     * matching GenerationType constant.
     */
    public static final String[] GENERATOR_TYPES = {"None", "Auto", "Identity", "Table", "Sequence"};

    // indices of the modifier checkboxes
	private int STATIC_IDX = 0;
	/**
	 * These follow the order of modifiersLabels: static 0, final 1, abstract 2, transient 3,
	 * volatile 4. They must stay in step with that array.
	 */
	private int FINAL_IDX = STATIC_IDX + 1;
	private int ABSTRACT_IDX = FINAL_IDX + 1;
	private int TRANSIENT_IDX = ABSTRACT_IDX + 1;
	private int VOLATILE_IDX = TRANSIENT_IDX + 1;

	/**
	 * getSelectedVisibility reads JavaConstants.VISIBILITY_VALUES by these same positions, so a
	 * selected button at index 3 yields the fourth value in that array.
	 */
	private int PUBLIC_IDX = 0; // do not change the order of PUBLIC, PROTECTED, PACKAGE, PRIVATE
	private int PROTECTED_IDX = PUBLIC_IDX + 1;
	private int PACKAGE_IDX = PROTECTED_IDX + 1;
	private int PRIVATE_IDX = PACKAGE_IDX + 1;
	
	/**
	 * Positions 0 to 4 in GENERATOR_TYPES and in the generator radio group.
	 */
	private int NONE_IDX = 0;
    private int AUTO_IDX = NONE_IDX + 1;
    private int IDENTITY_IDX = AUTO_IDX + 1;
    private int TABLE_IDX = IDENTITY_IDX + 1;
    private int SEQUENCE_IDX = TABLE_IDX + 1;

	/**
	 * Its text is parsed as an int by getDiemnsionValue and manageArrayType. Empty or non-numeric
	 * text counts as dimension 0.
	 */
	private ComboDialogField dimensionField;

	private StringDialogField nameField;
	private StringButtonDialogField valueField;

	/**
	 * Holds the UML classifier type. It exists only when createContent builds the UML layout, and
	 * is null otherwise.
	 */
	private StringButtonsDialogField  metaTypeField;
	/**
	 * A ComboButtonsDialogField with its own radio button in the UML layout, and a plain
	 * ComboButtonDialogField otherwise. Its text may carry "[]" suffixes, one per array dimension.
	 */
	private ComboButtonDialogField typeField;
	/**
	 * Holds the collection element type. Whether it is enabled is the signal
	 * checkPerformCompletion and save use to treat the type as parameterized.
	 */
	private ComboButtonDialogField genericField;
	
	private SelectionButtonDialogFieldGroup attributeVisibilityField;
	private SelectionButtonDialogFieldGroup modifiersField;
	private SelectionButtonDialogFieldGroup accessorVisibilityField;
    private SelectionButtonDialogField useAccessorsField;
    
	private SelectionButtonDialogField readOnlyField;
    
	/**
	 * These two fields are created only when the container reports an ID property, and are null
	 * otherwise.
	 */
	private SelectionButtonDialogFieldGroup generatorTypeField;
    private StringDialogField generatorNameField;
    
	/**
	 * Set when the user picks a type through the type browse button. save passes it to
	 * builder.setJavaType when it is not null.
	 */
	public IType classType;
	/**
	 * The radio button that selects the UML classifier type. It is null outside the UML layout,
	 * which is why checkPerformCompletion and save test it before reading it.
	 */
	private Button metaTypeButton;

	/**
	 * The radio button that selects the Java type combo. Like metaTypeButton, it exists only in
	 * the UML layout.
	 */
	private Button javaButton;

	private IProject project;
	
	/**
	 * The classifier the property is typed with. It is taken from the existing property when
	 * editing and replaced by the model browser's choice.
	 */
	private Element selectedType;

	
	/**
	 * Records the project and whether the owning JDT type is an interface or an enum, which later
	 * constrains visibility and modifiers. JavaModelException is printed and leaves both flags
	 * false, and isJavaProperty keeps its default of true.
	 */
	public PropertyTabItem(DialogBase dialog, SchemaEditModel modelContainer,
			EClass eProperty, IType jdtType, boolean isReadOnlyTabItem) {
		super(dialog, modelContainer, eProperty, jdtType, null, isReadOnlyTabItem);
		project = modelContainer.getProject();
		if( jdtType != null) {
			try {
				// Both flags drive the defaults chosen in initFields and the locked checkboxes in
				// enableFields.
				isInInterface = jdtType.isInterface();
				isInEnum = jdtType.isEnum();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		// label
		setTabLabel(Messages.getString(122));
	}
	
	/**
	 * Same as the other constructor, but it also takes whether the property is a Java property.
	 * That value matters mainly for new properties, since createContent recomputes it when
	 * editing.
	 */
	public PropertyTabItem(DialogBase dialog, SchemaEditModel modelContainer,
			EClass eProperty, IType jdtType, boolean isReadOnlyTabItem, boolean aJavaProperty) {
		super(dialog, modelContainer, eProperty, jdtType, null, isReadOnlyTabItem);
		isJavaProperty = aJavaProperty;
		project = modelContainer.getProject();
		if( jdtType != null) {
			try {
				isInInterface = jdtType.isInterface();
				isInEnum = jdtType.isEnum();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		// label
		setTabLabel(Messages.getString(122));
	}
	
	/**
	 * Three grid columns, which matches the span of 3 passed to doFillIntoGrid for every top-level
	 * field.
	 */
	public int getNumColumns() {
		return 3;
	}
	public int getMargin() {
		return 5;
	}
	/**
	 * Creates every control of the tab in grid order, seeds it from the builder, and stores the
	 * notifier for later change reports. It finishes by adding the base class controls, so this
	 * tab's fields appear above them.
	 */
	public void createContent(Composite parent, final ExtensionTabItemNotifier notifier) {
		 final Shell shell = parent.getShell();
		this.notifier = notifier;
		AttributeAdapter adapter = new AttributeAdapter();

		// Name
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(83) );
        IPropertyBuilder builder = getBuilder();
		// An existing property supplies its current UML type. It also counts as a Java property
		// exactly when its element has no "UML" EAnnotation.
		if( !isForCreation() )
			selectedType = ((Property)builder.getUmlElement()).getType();
        isJavaProperty = isForCreation()?isJavaProperty:((builder.getUmlElement().getEAnnotation("UML")==null)?true:false);
		// A new ID property starts with the name "id" and, further down, the type "long".
		if ( isForCreation() && ((IPropertyPropertiesDialog) container).isIdProperty() )
			SWTHelper.setStringFieldText(nameField, "id");
		else
			SWTHelper.setStringFieldText(nameField, builder.getPropertyName() );
		nameField.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		nameField.setDialogFieldListener(adapter);
		nameField.setFocus();
		
	// UML layout: the edit model's status is "UML" in any case, or exactly "UML class
	// association", or the property is not a Java property. In this layout two radio buttons
	// choose between a UML classifier and a Java type.
	if((builder.getEditModel().getStatus() != null && ((builder.getEditModel().getStatus().equalsIgnoreCase("UML") || builder.getEditModel().getStatus().equals("UML class association"))))|| !isJavaProperty ) {			
			metaTypeField = new StringButtonsDialogField(adapter);
	        metaTypeField.setButtonLabel(UMLResources.getStringByKey("Dialogs.browseModel.label"));
	        metaTypeField.setDialogFieldListener(adapter);
	        metaTypeField.doFillIntoGrid(parent, 3);
			metaTypeField.setRadioText(UMLResources.getStringByKey("UMLAttributeProperties.type.label"));

			// A new property in the UML layout starts with the classifier radio selected, and the
			// Java combo is disabled further down.
			if(isForCreation()) 
				metaTypeField.setSelection(true);
			
			LayoutUtil.setHorizontalGrabbing(metaTypeField.getTextControl(parent));
			metaTypeButton = metaTypeField.getRadioButton();
			// Toggling the classifier radio enables or disables the classifier field to match.
			metaTypeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					metaTypeField.setEnabled(metaTypeButton.getSelection());
				}
			});
			
			// The browse button opens a model browser limited to UML classifiers. On OK it keeps
			// the chosen element and shows its name, which requires the selection to be a
			// NamedElement.
			metaTypeField.getChangeControl(parent).addSelectionListener(new SelectionAdapter() {
	          public void widgetSelected(SelectionEvent e) {
			 	ModelBrowser modelBrowser = new ModelBrowser(shell, project, "Select UML type", UMLPackage.eINSTANCE.getClassifier());
	          	if (modelBrowser.open() == Window.OK) {
	          		selectedType = modelBrowser.getSelectedElement();
	          		metaTypeField.setText(((NamedElement)selectedType).getName());
	          	}
	          }
	        });  
			
		   PixelConverter converter = new PixelConverter(parent);
	       int widthHint = converter.convertWidthInCharsToPixels(50);
		   typeField = new ComboButtonsDialogField(SWT.NONE, adapter);
		   typeField.setButtonLabel(UMLResources.getString(948));
		   typeField.setItems(JavaConstants.PRIMITIVES);
            // Sets the initial type text. A new ID property gets "long". A positive builder
            // dimension turns the member type into array form, so "int" with dimension 2 becomes
            // "int[][]". Otherwise the member type is shown only if the element has no "MetaType"
            // annotation, because initFields puts meta-typed names into the classifier field.
            if ( isForCreation() && ((IPropertyPropertiesDialog) container).isIdProperty() )
				SWTHelper.setComboFieldText(typeField, "long");
			else if( builder.getDimension() > 0 ) {
				manageArrayType( builder.getMemberTypeName(), builder.getDimension() );
			}
            else if( (builder.getUmlElement()!=null) && (builder.getUmlElement().getEAnnotation("MetaType") == null) ) {
				SWTHelper.setComboFieldText(typeField, builder.getMemberTypeName());
			}
			typeField.doFillIntoGrid(parent, 3);
			((ComboButtonsDialogField)typeField).setRadioText(UMLResources.getString(84));
			if (isForCreation()) {
				typeField.setEnabled(false);
				((ComboButtonsDialogField)typeField).setSelection(false);	
			}
            LayoutUtil.setWidthHint(typeField.getComboControl(parent), widthHint);
			LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
			typeField.setDialogFieldListener(adapter);
			
			// Selecting the Java radio reports a change and enables the combo. The generic field
			// is enabled only if the typed name is found in the project's Java model and is a
			// collection type.
			javaButton = ((ComboButtonsDialogField)typeField).getRadioButton();
			javaButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if( javaButton.getSelection() )
						notifier.hasChanged(PropertyTabItem.this);
					typeField.setEnabled(javaButton.getSelection());
					if( !typeField.isEnabled() )
						genericField.setEnabled(false);
					else {
						try {
							IJavaProject javaProject = JavaCore.create(project);
							IType type = javaProject.findType(typeField.getText(), new NullProgressMonitor());
							genericField.setEnabled(type != null && enableGenericField(type));
						} catch (JavaModelException e1) {
							e1.printStackTrace();
						}
					}
				}
			});
		}else {
			   PixelConverter converter = new PixelConverter(parent);
               int widthHint = converter.convertWidthInCharsToPixels(50);
			   typeField = new ComboButtonDialogField(SWT.NONE, adapter);
			   typeField.setButtonLabel(UMLResources.getString(948));
			   typeField.setLabelText(UMLResources.getString(84));
			   typeField.setItems(JavaConstants.PRIMITIVES);
	            if ( isForCreation() && ((IPropertyPropertiesDialog) container).isIdProperty() )
					SWTHelper.setComboFieldText(typeField, "long");
				else if( builder.getDimension() > 0 ) {
					manageArrayType( builder.getMemberTypeName(), builder.getDimension() );
				}
				else 
					SWTHelper.setComboFieldText(typeField, builder.getMemberTypeName());
				typeField.doFillIntoGrid(parent, 3);
                LayoutUtil.setWidthHint(typeField.getComboControl(parent), widthHint);
				LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
				typeField.setDialogFieldListener(adapter);
		}
		// This listener is added after the combo's initial text is set. genericField and
		// valueField are created further down, and every later text change relies on both
		// existing.
		final Combo typeCombo = typeField.getComboControl(parent);
        typeCombo.addModifyListener(new ModifyListener() {

            // On each edit, it strips array suffixes from the text, resolves the name against the
            // parent class, and looks the result up in the project. When the lookup succeeds, it
            // enables the generic field for collections or parameterized signatures and blocks
            // default values for interfaces.
            public void modifyText( ModifyEvent arg0 ) {
                try {
                    String resolvedType = null;
                    final String typeSignature=JavaModelHelper.stripArrayDimensions(typeCombo.getText());
                    try {
                        // If resolution throws, the raw text is used as the type name.
                        resolvedType = JavaModelUtil.getResolvedTypeName(typeSignature, getParentClass());
                    } 
                    catch (Exception e) {
                        resolvedType = typeSignature;
                    }
                    IType type = null;
                    // If resolvedType is null, type stays null, so the type == null block below
                    // runs as well.
                    if (resolvedType != null)
                        type = UMLModelHelper.findType(modelContainer.getProject(), resolvedType);
                    else {
                        genericField.setEnabled(false);
                        SWTHelper.setComboFieldText(genericField, "String");
                        if( JavaConstants.isPrimitiveType(typeSignature) ||
                                "String".compareTo(typeSignature) == 0 ||
                                isSupportedType(typeSignature) ) {
                            valueField.setEnabled(true);
                        }
                        else {
                            valueField.setEnabled(false);
                            SWTHelper.setStringFieldText((StringDialogField) valueField, "");
                        }
                    }
                    // For an unknown type, the generic field is reset to "String" and disabled. A
                    // default value is allowed only for primitives, String or names
                    // isSupportedType can find; for anything else the value is cleared.
                    if (type == null) {
                        genericField.setEnabled(false);
                        SWTHelper.setComboFieldText(genericField, "String");
                        if(JavaConstants.isPrimitiveType(typeSignature) ||
                                "String".compareTo(typeSignature) == 0 ||
                                isSupportedType(typeSignature)) {
                            valueField.setEnabled(true);
                        }
                        else {
                            valueField.setEnabled(false);
                            SWTHelper.setStringFieldText((StringDialogField) valueField, "");
                        }
                        return;
                    }
                    genericField.setEnabled(enableGenericField(type) ||
                    			enableGenericField(Signature.createTypeSignature(type.getFullyQualifiedName('.'), false)));
                    valueField.setEnabled(!type.isInterface());
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
        });
		// Passing null works only because doFillIntoGrid has already created the combo control.
		installClassAssist(typeField.getComboControl(null));

		//Generic version of attributes
		PixelConverter converter = new PixelConverter(parent);
	       int widthHint = converter.convertWidthInCharsToPixels(50);
		   // The generic element type starts empty and disabled-state neutral. The type listeners,
		   // initFields and enableFields then decide whether it is enabled.
		   genericField = new ComboButtonDialogField(SWT.NONE, adapter);
		   
		   genericField.setLabelText(UMLResources.getString(1430));
		   genericField.setButtonLabel(UMLResources.getString(948));
		   genericField.setItems(JavaConstants.PRIMITIVES_TYPE);
           SWTHelper.setComboFieldText(genericField, "");
           genericField.doFillIntoGrid(parent, 3);
           LayoutUtil.setWidthHint(genericField.getComboControl(parent), widthHint);
		   LayoutUtil.setHorizontalGrabbing(genericField.getComboControl(parent));
		   genericField.setDialogFieldListener(adapter);
		   installClassAssist(genericField.getComboControl(null));
		
		   // The dimension combo starts from the multiplicity's dimension, written as text.
		   dimensionField = new ComboDialogField(SWT.NONE);
		   dimensionField.setLabelText(UMLResources.getString(71));
		   dimensionField.setItems(AssociationDialogConstants.DIGIT_CHOICES);
		   SWTHelper.setComboFieldText(dimensionField, builder.getMultiplicity().getDimension()+"");
		   dimensionField.doFillIntoGrid(parent, 3);
		   dimensionField.setDialogFieldListener(adapter);
		
		
        // Attribute visibility
        Group attGroup            = new Group(parent, SWT.NULL);
        attGroup.setText( UMLResources.getString( 556 ) );
        GridData layoutData       = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 3;
        attGroup.setLayoutData(layoutData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        attGroup.setLayout(gridLayout);
		
        // Each of the four radios is selected when the JavaConstants.VISIBILITY_VALUES entry at
        // its position equals builder.getVisibility2(). A field in an interface is forced to
        // public.
        attributeVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
		attributeVisibilityField.setLabelText(UMLResources.getString(87));
		attributeVisibilityField.setSelection(0, JavaConstants.VISIBILITY_VALUES[0].equals(builder.getVisibility2()) );
		attributeVisibilityField.setSelection(1, JavaConstants.VISIBILITY_VALUES[1].equals(builder.getVisibility2()) );
		attributeVisibilityField.setSelection(2, JavaConstants.VISIBILITY_VALUES[2].equals(builder.getVisibility2()) );
		attributeVisibilityField.setSelection(3, JavaConstants.VISIBILITY_VALUES[3].equals(builder.getVisibility2()) );
		if( isInInterface )
			attributeVisibilityField.setSelection(PUBLIC_IDX, true);
		attributeVisibilityField.doFillIntoGrid(attGroup, 3);
		LayoutUtil.setHorizontalGrabbing(attributeVisibilityField.getSelectionButtonsGroup(attGroup));
		
        // Default value
		valueField = new StringButtonDialogField(adapter);
		valueField.setButtonLabel( Messages.getString( 105 ) );
		valueField.setLabelText(UMLResources.getString(86));
		// The default value and the modifier checkboxes sit in the same group as the attribute
		// visibility.
		SWTHelper.setStringFieldText((StringDialogField) valueField, builder.getDefaultValue());
		valueField.setDialogFieldListener(adapter);
		valueField.doFillIntoGrid(attGroup, 3);
		LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(attGroup));

		// One checkbox per entry of modifiersLabels. The abstract box is left unseeded here;
		// initFields sets it.
		modifiersField = new SelectionButtonDialogFieldGroup(SWT.CHECK, modifiersLabels, modifiersLabels.length);
		modifiersField.setLabelText(UMLResources.getString(581));
		modifiersField.setSelection(STATIC_IDX, builder.isStatic());
		modifiersField.setSelection(FINAL_IDX, builder.isFinal());
		modifiersField.setSelection(TRANSIENT_IDX, builder.isTransient());
		modifiersField.setSelection(VOLATILE_IDX, builder.isVolatile());
		modifiersField.setDialogFieldListener(adapter);
		modifiersField.doFillIntoGrid(attGroup, 3);
		LayoutUtil.setHorizontalGrabbing(modifiersField.getSelectionButtonsGroup(attGroup));
		
        // Accessors
        Group accGroup = new Group(parent, SWT.NULL);
        accGroup.setText(UMLResources.getString(557));
        
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 3;
        accGroup.setLayoutData(layoutData);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        accGroup.setLayout(gridLayout);
   

		useAccessorsField = new SelectionButtonDialogField(SWT.CHECK);
		useAccessorsField.setLabelText(UMLResources.getString(493));
		// In the UML layout, or for a non-Java property, accessor generation is unchecked and
		// disabled. Otherwise the box follows builder.isEnabled() and stays editable only while
		// accessors are off or the builder has no methods.
		if ( (builder.getEditModel().getStatus() != null && ((builder.getEditModel().getStatus().equalsIgnoreCase("UML") || builder.getEditModel().getStatus().equals("UML class association"))))|| !isJavaProperty )
			useAccessorsField.setSelection(false);
		else
			useAccessorsField.setSelection(builder.isEnabled());
		useAccessorsField.setDialogFieldListener(adapter);
        if((builder.getEditModel().getStatus() != null && ((builder.getEditModel().getStatus().equalsIgnoreCase("UML") || builder.getEditModel().getStatus().equals("UML class association"))))|| !isJavaProperty)
        	useAccessorsField.setEnabled(false);
        else
        	useAccessorsField.setEnabled(! builder.isEnabled() || builder.getMethods().isEmpty());
        useAccessorsField.doFillIntoGrid(accGroup, 2);
        
        
        // ReadOnly
        readOnlyField = new SelectionButtonDialogField(SWT.CHECK);
        readOnlyField.setLabelText(UMLResources.getString(1296));
        readOnlyField.setSelection(builder.isReadOnly2());
        readOnlyField.setDialogFieldListener(adapter);
        // The read-only box is editable only when the accessor box is, since read-only concerns
        // the generated accessors.
        readOnlyField.setEnabled(useAccessorsField.isEnabled());
        readOnlyField.doFillIntoGrid(accGroup, 2);
        
        
        accessorVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
        accessorVisibilityField.setLabelText(UMLResources.getString(498));
        accessorVisibilityField.setSelection(0, builder.getVisibility().equals(JavaConstants.VISIBILITY_VALUES[0]));
        accessorVisibilityField.setSelection(1, builder.getVisibility().equals(JavaConstants.VISIBILITY_VALUES[1]));
        accessorVisibilityField.setSelection(2, builder.getVisibility().equals(JavaConstants.VISIBILITY_VALUES[2]));
        accessorVisibilityField.setSelection(3, builder.getVisibility().equals(JavaConstants.VISIBILITY_VALUES[3]));
        // Accessor visibility can be changed only when the builder has accessors enabled.
        accessorVisibilityField.setEnabled(builder.isEnabled());
        accessorVisibilityField.setDialogFieldListener(adapter);
		accessorVisibilityField.doFillIntoGrid(accGroup, 4);
        LayoutUtil.setHorizontalGrabbing(accessorVisibilityField.getSelectionButtonsGroup(accGroup));

        // ID properties get an extra group: five generator radios with None preselected, and a
        // generator name field that is enabled only while a strategy other than None is selected.
        // AttributeAdapter keeps the name field in step as the selection changes.
        if (((IPropertyPropertiesDialog) container).isIdProperty()) {
            //CREATE ID GENERATOR GROUP
            Group generatorGroup = new Group(parent, SWT.NULL);
            generatorGroup.setText(UMLResources.getString(1455));
            layoutData = new GridData(GridData.FILL_HORIZONTAL);
            layoutData.horizontalSpan = 3;
            generatorGroup.setLayoutData(layoutData);
            gridLayout = new GridLayout();
            gridLayout.numColumns = 5;
            generatorGroup.setLayout(gridLayout);

            generatorTypeField = new SelectionButtonDialogFieldGroup(SWT.RADIO, GENERATOR_TYPES, 5);
            generatorTypeField.setLabelText(UMLResources.getString(1456));
            generatorTypeField.setSelection(NONE_IDX, true);
            generatorTypeField.setSelection(AUTO_IDX, false);
            generatorTypeField.setSelection(IDENTITY_IDX, false);
            generatorTypeField.setSelection(TABLE_IDX, false);
            generatorTypeField.setSelection(SEQUENCE_IDX, false);
            generatorTypeField.setDialogFieldListener(adapter);
            generatorTypeField.doFillIntoGrid(generatorGroup, 5);
            LayoutUtil.setHorizontalGrabbing(generatorTypeField.getSelectionButtonsGroup(generatorGroup));

            generatorNameField = new StringDialogField();
            generatorNameField.setLabelText(UMLResources.getString(1457));
            generatorNameField.doFillIntoGrid(generatorGroup, 3);
            LayoutUtil.setHorizontalGrabbing(generatorNameField.getTextControl(generatorGroup));
            generatorNameField.setDialogFieldListener(adapter);
            generatorNameField.setEnabled(!generatorTypeField.isSelected(NONE_IDX));
        }
		
		// and base class controls
		super.createContent(parent, notifier);
	}

	/**
	 * Refreshes every field from the builder and is also what read() calls. It uses metaTypeField,
	 * metaTypeButton and javaButton only in branches that need the UML layout built by
	 * createContent. For new properties it finishes by applying interface and enum defaults.
	 */
	public void initFields() {
		super.initFields();
		
		IPropertyBuilder builder = getBuilder();
		SWTHelper.setStringFieldText(nameField, builder.getPropertyName());
		if (isForCreation() && ((IPropertyPropertiesDialog) container).isIdProperty())
			SWTHelper.setComboFieldText(typeField, "long"); 
		else if( builder.getDimension() > 0 ) {
			manageArrayType( builder.getMemberTypeName(), builder.getDimension() );
		}
		else {
		    String type = builder.getMemberTypeName();
		    
		    // Drops generic arguments, so "java.util.List<String>" is shown as "java.util.List".
		    // The element type is filled in separately below.
		    if(type.indexOf('<')!= -1)
		    	type = type.substring(0, type.indexOf('<')) ;
		    
		    // A "MetaType" annotation means the type is a classifier name. It goes into the
		    // classifier field, and when editing, the classifier radio is selected and both Java
		    // combos are disabled.
		    if( getBuilder().getUmlElement()!=null && getBuilder().getUmlElement().getEAnnotation("MetaType") != null) {
				metaTypeField.setText(type);
				if(!isForCreation()) {
					metaTypeButton.setSelection(true);
					metaTypeField.setEnabled(true);
					javaButton.setSelection(false);
					typeField.setEnabled(false);
					genericField.setEnabled(false);
				}
			}
			else {
				SWTHelper.setComboFieldText(typeField, type );
				// The instanceof test limits the radio handling to the UML layout, where the radio
				// buttons exist.
				if ( typeField instanceof ComboButtonsDialogField && !isForCreation()) {
					metaTypeButton.setSelection(false);	
					javaButton.setSelection(true);
					typeField.setEnabled(true);
					metaTypeField.setEnabled(false);
				}
			}
		}    
		if (!isForCreation()) {
			// The classifier model has status "UML", and the property has no Java field or its own
			// status is "UML". In that case the element type is read from the member type name
			// between the first '<' and the last character, so "List<Order>" gives "Order".
			// Without '<', the Java combo text is looked up in the project to decide whether the
			// generic field is enabled.
			if( ((AttributePropertiesDialog)container).getClassifierModel().getStatus()!= null && ((AttributePropertiesDialog)container).getClassifierModel().getStatus().equals("UML") && 
					(builder.getField()==null || (builder.getEditModel().getStatus() != null && builder.getEditModel().getStatus().equals("UML"))) ) {
				String type = builder.getMemberTypeName();
				if(type.contains("<")) {
					int index = type.indexOf("<");
					int index2 = type.length()-1;
					SWTHelper.setComboFieldText(genericField, type.substring(index+1,index2));
					genericField.setEnabled(true);
				}
				else {
					try {
						IJavaProject javaProject = JavaCore.create(project);
						IType type2 = javaProject.findType(typeField.getText(), new NullProgressMonitor());
						genericField.setEnabled(enableGenericField(type2));
					}catch(Exception e)  {
						
					}
				}
			}
			else {
				// For a property backed by a Java field, the generic argument comes from the
				// field's JDT type signature. For a field typed List<String>,
				// Signature.getTypeArguments returns one argument, which is resolved against the
				// declaring type and shown as the element type.
				String subTypes[] = new String[1];
				 try {
					// Get generic type argument
					if(builder.getField() != null) {	
						String signature = builder.getField().getTypeSignature();
						subTypes = Signature.getTypeArguments(signature);
						if(subTypes.length!=0) {
							String subType = JavaModelUtil.getResolvedTypeName(subTypes[0], builder.getField().getDeclaringType());
							SWTHelper.setComboFieldText(genericField, subType);
							genericField.setEnabled(true);
						}
						else {
							// With no type arguments, the raw field type is resolved and looked
							// up. An unknown type clears and disables the generic field; a known
							// one enables it for collections or parameterized signatures.
							String aFullyQualifiedTypeName = JavaModelUtil.getResolvedTypeName(signature, getBuilder().getField().getDeclaringType());
							IType type = null;
							if(aFullyQualifiedTypeName != null) {
								IJavaProject javaProject = getJavaProject();
								type = javaProject.findType(aFullyQualifiedTypeName, new NullProgressMonitor());
							}
							if(type == null) {
								genericField.setEnabled(false);
								SWTHelper.setComboFieldText(genericField, "");
							}
							else {
								genericField.setEnabled(enableGenericField(type)	|| 
										enableGenericField(signature));
							}
						}
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}	
		SWTHelper.setComboFieldText(dimensionField, builder.getMultiplicity().getDimension()+"");
		// Accessor generation is forced off for UML-status or non-Java properties, as in
		// createContent.
		if ( (builder.getEditModel().getStatus() != null && (builder.getEditModel().getStatus().equalsIgnoreCase("UML") || builder.getEditModel().getStatus().equals("UML association class")))|| !isJavaProperty )
			useAccessorsField.setSelection(false);
		else
			useAccessorsField.setSelection(builder.isEnabled());
        readOnlyField.setSelection(builder.isReadOnly2());
		// setVisibilitySelection compares against literal visibility names, so the builder's
		// visibility strings must not be null.
		setVisibilitySelection(accessorVisibilityField, builder.getVisibility());
		SWTHelper.setStringFieldText((StringDialogField) valueField, builder.getDefaultValue());
		setVisibilitySelection(attributeVisibilityField, builder.getVisibility2());
		
		modifiersField.setSelection(STATIC_IDX, builder.isStatic());
		modifiersField.setSelection(FINAL_IDX, builder.isFinal());
		modifiersField.setSelection(TRANSIENT_IDX, builder.isTransient());
		modifiersField.setSelection(VOLATILE_IDX, builder.isVolatile());
		modifiersField.setSelection(ABSTRACT_IDX, builder.isAbstract());
		// New properties get "id" or the next free generated name, and the name field takes focus.
		if( isForCreation() ) {
			if (((IPropertyPropertiesDialog) container).isIdProperty())
				nameField.setText("id");
			else
				nameField.setText( getNextPropertyName((ClassifierEditModel)modelContainer) );

			nameField.setFocus();
			// Interface fields are public and have no accessors. Because accessors were just
			// cleared, the else branch always runs and checks static and final, making the field a
			// constant.
			if( isInInterface ) {
				useAccessorsField.setSelection(false);
				attributeVisibilityField.setSelection(PUBLIC_IDX, true);
				attributeVisibilityField.setSelection(PRIVATE_IDX, false);
				attributeVisibilityField.setSelection(PROTECTED_IDX, false);
				attributeVisibilityField.setSelection(PACKAGE_IDX, false);
				if( useAccessorsField.isSelected() ) {
					modifiersField.setSelection(STATIC_IDX, false);
					modifiersField.setSelection(FINAL_IDX, false);				
				}
				else {
					modifiersField.setSelection(STATIC_IDX, true);
					modifiersField.setSelection(FINAL_IDX, true);				
				}
				modifiersField.setSelection(ABSTRACT_IDX, false);
				modifiersField.setSelection(TRANSIENT_IDX, false);
				modifiersField.setSelection(VOLATILE_IDX, false);			
			}
			else if( isInEnum ) {
				// Enum fields are public, with accessors and read-only checked and no modifiers
				// selected.
				useAccessorsField.setSelection(true);
				attributeVisibilityField.setSelection(PUBLIC_IDX, true);
				attributeVisibilityField.setSelection(PRIVATE_IDX, false);
				attributeVisibilityField.setSelection(PROTECTED_IDX, false);
				attributeVisibilityField.setSelection(PACKAGE_IDX, false);
				modifiersField.setSelection(STATIC_IDX, false);
				modifiersField.setSelection(FINAL_IDX, false);				
				modifiersField.setSelection(ABSTRACT_IDX, false);
				modifiersField.setSelection(TRANSIENT_IDX, false);
				modifiersField.setSelection(VOLATILE_IDX, false);			
				readOnlyField.setSelection(true);	
			}
		}
	}

	/**
	 * Returns a name not yet used among the classifier's attributes, counting inherited ones
	 * through getAllAttributes. The prefix is "property" in UML or non-Java mode and "attribute"
	 * otherwise. Names that are the bare prefix count as index 0, and non-numeric suffixes are
	 * ignored. For example, "attribute", "attribute3" and "attributeX" give "attribute4". A lone
	 * "attribute" gives "attribute1", and no match at all gives the bare prefix.
	 */
	public String getNextPropertyName( ClassifierEditModel model ) {
		int maxIdx = -1;
		String prefix = "";
		if ( (model.getStatus() != null && ((model.getStatus().equalsIgnoreCase("UML") || 
				model.getStatus().equals("UML association class"))))|| !isJavaProperty)
			prefix = "property";
		else
			prefix = "attribute";
		
		List properties = ((Classifier)model.getRepresentedElement()).getAllAttributes();
		
		for( Iterator iterator=properties.iterator(); iterator.hasNext(); ) {
			Element e = (Element)iterator.next();
			String name = ((NamedElement)e).getName();
			if( (name != null) && name.startsWith(prefix) ) {
				String s = name.substring(prefix.length());
				if( s.length() == 0 )
					maxIdx = Math.max(maxIdx, 0);
				else {
					try {
						int val = Integer.parseInt(s);
						maxIdx = Math.max(maxIdx, val);
					}
					catch (Exception ex) {
					}
				}
			}
		}
		// The pre-increment adds one to the highest index found, giving the first number above
		// every existing suffix.
		return (maxIdx == -1) ? prefix : (prefix + (++maxIdx));
	}
	
	/**
	 * Decides which controls are editable from the tab's read-only state, the UML mode, the owning
	 * type's kind and whether this is an ID property. It runs after the base class has set its own
	 * controls.
	 */
	public void enableFields() {
		super.enableFields();
		
        boolean isEnabled = !isReadOnly();
		
        // The name follows the tab's editability only when the builder's annotation is an
        // AttributeAnnotationImpl with no association-end annotation.
        if( getBuilder().getAnnotation() != null && getBuilder().getAnnotation() instanceof AttributeAnnotationImpl &&
				((AttributeAnnotationImpl)getBuilder().getAnnotation()).getAssociationEndAnnotation() == null)
			nameField.setEnabled(isEnabled);
		else
			nameField.setEnabled(!isEnabled);        
        // The Java type combo stays disabled in the UML layout, for non-Java properties and for
        // meta-typed properties.
        if ( (getBuilder().getEditModel().getStatus() != null && (getBuilder().getEditModel().getStatus().equalsIgnoreCase("UML") || getBuilder().getEditModel().getStatus().equals("UML class association"))) || !isJavaProperty || ( (getBuilder().getUmlElement() != null) && (getBuilder().getUmlElement().getEAnnotation("MetaType") != null)) ) {
			typeField.setEnabled(false);
		} else
			typeField.setEnabled(isEnabled);
        // A new property starts with the generic field disabled. For UML-only existing properties,
        // the empty branch keeps whatever initFields decided.
        if( isForCreation() ) {
			genericField.setEnabled(false);
		}
		else {
			try {
				if( ((AttributePropertiesDialog)container).getClassifierModel().getStatus()!=null && ((AttributePropertiesDialog)container).getClassifierModel().getStatus().equals("UML") && 
						(getBuilder().getField() == null || (getBuilder().getEditModel().getStatus() != null && getBuilder().getEditModel().getStatus().equals("UML")) ) ) {
					// UML-only properties keep the current generic field state
				}
				else {
					// For a property backed by a Java field, the field type is resolved and looked
					// up. If it is unknown and is not a primitive, String or supported type, the
					// generic and default value fields are cleared and disabled. If it is known,
					// the generic field is enabled for collections and the default value is
					// blocked for interfaces.
					if( getBuilder().getField() != null ) {
						String aFullyQualifiedTypeName = JavaModelUtil.getResolvedTypeName(getBuilder().getField().getTypeSignature(), getBuilder().getField().getDeclaringType());
						IType type = null;
						if(aFullyQualifiedTypeName != null) {
							IJavaProject javaProject = getJavaProject();
							type = javaProject.findType(aFullyQualifiedTypeName, new NullProgressMonitor());
						}
						if(type == null) {
							genericField.setEnabled(false);
							SWTHelper.setComboFieldText(genericField, "");
							if(!JavaConstants.isPrimitiveType(JavaModelHelper.stripArrayDimensions(typeField.getText())) &&
									"String".compareTo(JavaModelHelper.stripArrayDimensions(typeField.getText())) != 0 && !isSupportedType(JavaModelHelper.stripArrayDimensions(typeField.getText()))) {
								valueField.setEnabled(false);
								SWTHelper.setStringFieldText((StringDialogField) valueField, "");
							}
						}
						else {
							genericField.setEnabled(enableGenericField(type));
							valueField.setEnabled(!type.isInterface());
						}
					}
					else if ( getBuilder().getUmlElement().getEAnnotation("MetaType") == null ) {
						nameField.setEnabled(true);
						typeField.setEnabled(true);
						genericField.setEnabled(true);
						valueField.setEnabled(true);
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		dimensionField.setEnabled(isEnabled);
        if ( (getBuilder().getEditModel().getStatus() != null && (getBuilder().getEditModel().getStatus().equalsIgnoreCase("UML") || getBuilder().getEditModel().getStatus().equals("UML association class"))) || !isJavaProperty)
        	useAccessorsField.setEnabled(false);
        else
        	useAccessorsField.setEnabled(isEnabled && !isInInterface );
        // Read-only depends on accessors being checked and is locked for enum fields, where
        // initFields and AttributeAdapter keep it checked.
        readOnlyField.setEnabled(useAccessorsField.isSelected() && isEnabled && !isInEnum );
		attributeVisibilityField.setEnabled(isEnabled && !isInInterface );
		// The public radio is disabled for ID properties.
		attributeVisibilityField.getSelectionButton(PUBLIC_IDX).setEnabled( !((IPropertyPropertiesDialog) container).isIdProperty());
		accessorVisibilityField.setEnabled(useAccessorsField.isSelected() && isEnabled && !isInInterface );
		modifiersField.setEnabled(isEnabled);
		// Static and final are locked in interfaces and enums, where their values come from
		// initFields and AttributeAdapter. Final is also locked for ID properties. Abstract is
		// never editable here.
		modifiersField.getSelectionButton(STATIC_IDX).setEnabled(isEnabled && !isInInterface && !isInEnum );
		modifiersField.getSelectionButton(FINAL_IDX).setEnabled(isEnabled && !isInInterface && !isInEnum  && !((IPropertyPropertiesDialog) container).isIdProperty());
		modifiersField.getSelectionButton(ABSTRACT_IDX).setEnabled(false);
		modifiersField.getSelectionButton(VOLATILE_IDX).setEnabled(isEnabled && !isInInterface  );
		modifiersField.getSelectionButton(TRANSIENT_IDX).setEnabled(isEnabled && !isInInterface  );
	}
	
	/**
	 * Adds listeners that depend on the notifier passed by the dialog. The dimension is reapplied
	 * when the type combo loses focus. In the UML layout, a change is reported when the classifier
	 * text differs from the builder's member type name or when the classifier radio is selected.
	 */
	public void addListeners(final ExtensionTabItemNotifier notifier) {
		super.addListeners(notifier);
		
		typeField.getComboControl(null).addFocusListener( new FocusAdapter() {
			public void focusLost(FocusEvent arg0) {
				manageArrayType(typeField.getText());
				
			}
		});
		
		if ( (getBuilder().getEditModel().getStatus() != null &&((getBuilder().getEditModel().getStatus().equalsIgnoreCase("UML") || getBuilder().getEditModel().getStatus().equals("UML class association")))) || !isJavaProperty ) {
			metaTypeField.getTextField().addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if( !metaTypeField.getTextField().getText().equals(getBuilder().getMemberTypeName()) )
						notifier.hasChanged(PropertyTabItem.this);
				}
			});
			metaTypeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {		
					if(metaTypeButton.getSelection() )
						notifier.hasChanged(PropertyTabItem.this);
				}								
			});
		}
	}

	/**
	 * Checks the input in a fixed order and stops at the first problem, setting an error or
	 * warning status. Only input that passes every check reaches the base class check. A read-only
	 * builder or tab clears the status and skips validation entirely.
	 */
	public void checkPerformCompletion() {
		IPropertyBuilder builder = getBuilder();
		if (builder.isReadOnly() || isReadOnly()) {
			setErrorStatus(null);
			return;
		}
		
		String fieldName = nameField.getText();
		String aFieldType;
		// The type comes from the classifier field when its radio is selected, and from the Java
		// combo otherwise.
		if(metaTypeButton != null && metaTypeButton.getSelection())
			aFieldType = metaTypeField.getText();
		else
			aFieldType = typeField.getText();
		
		// Drops array suffixes before the checks, so "int[][]" is checked as "int". Text starting
		// with '[' is kept as is.
		if(aFieldType.indexOf("[")>0) {
			aFieldType = aFieldType.substring(0, aFieldType.indexOf("["));
		}

		if (fieldName.length() == 0) {
			setErrorStatus( UMLResources.getString(88) );
			return;
		} else if ( isJavaProperty && aFieldType.trim().equals("")) {
			setErrorStatus(UMLResources.getString(89) );
			return;			
		}
		else if(genericField.isEnabled()) {
			if(genericField.getText().compareTo("")==0) {
				setWarningStatus(UMLResources.getString(1450));
				return;
			}
			else if ( JavaConstants.isNotStringPrimitiveType(genericField.getText()) ) {
				setErrorStatus(UMLResources.getString(1431) );
				return;
			}
			else if(!isSupportedType(genericField.getText())) {
				setErrorStatus(UMLResources.getString(1432));
				return;
			}
		}
		else {
			// A type that is not built in, not a project Java type and not a named project element
			// only produces a warning.
			if (!ProjectTypes.isBuiltinType(aFieldType) && !ProjectTypes.containsJavaType(builder.getProject(), aFieldType) && 
					!ProjectTypes.containsElementNamed(builder.getProject(), aFieldType) ) {
				setWarningStatus(UMLResources.getString(1421) );
				return;
			}
			
			IStatus fieldNameStatus = JavaConventions.validateFieldName(fieldName);
			if ( !fieldNameStatus.isOK() ) {
				setStatus(fieldNameStatus);
				return;
			}

			String value = valueField.getText();
			// A final Java property must have a default value.
			if (isJavaProperty && modifiersField.isSelected(FINAL_IDX) && (value == null || value.length() == 0)) {
				setErrorStatus( Messages.getString( 100, fieldName ) );
				return;				
			}

			// Duplicate names are checked against the parent class's JDT fields, ignoring the
			// property's original name, and then through the code manager with that original name
			// excluded. Without a parent class, the UML classifier's attributes are searched and
			// the property's own element is ignored.
			String prevName = builder.getOriginalPropertyName();
			if (getParentClass() != null) {
				if (getParentClass().getField(fieldName).exists() && !fieldName.equals(prevName))	{
					setErrorStatus( UMLResources.getString(92, fieldName) ); 
					return;
				}
		
				String[] excludedNames = (prevName == null) ? new String[0] : new String[] {prevName}; 
				IStatus status = PointsFactory.getJavaCodeManager().validateParameterNames(getParentClass(), fieldName, excludedNames);
				if (!status.isOK()) {
					setStatus(status);
					return;
				}				
			}
			else {
				Property existingF = ((Classifier)builder.getEditModel().getRepresentedElement()).getAttribute(fieldName, null);

				if(existingF != null && !existingF.equals(builder.getUmlElement())) {
					setErrorStatus( UMLResources.getString(92, fieldName) ); 
					return;
				} 
			}
		}
		super.checkPerformCompletion();
	}
	
    /**
     * One listener shared by all dialog fields. It revalidates, reports changes through the stored
     * notifier, and keeps the dependent fields consistent.
     */
    private class AttributeAdapter implements IDialogFieldListener, IStringButtonAdapter {

		public void dialogFieldChanged(DialogField field) {
			if( (field == nameField) || (field == valueField) || (field == genericField) || (field == generatorNameField) ) {
				canPerformCompletion();
				notifier.hasChanged(PropertyTabItem.this);
			}
			else if ( field == typeField ) {
				canPerformCompletion();
				notifier.hasChanged(PropertyTabItem.this);
				if( !isForCreation() ) {
					String val = valueField.getText();
					if( !val.equals("") )
						resetDefaultValue();
				}
				genericField.setEnabled(false);
				SWTHelper.setComboFieldText(genericField, "");
			}
			else if( field == accessorVisibilityField ) {
				if( getSelectedVisibility(accessorVisibilityField) != null ) {
					canPerformCompletion();
					notifier.hasChanged(PropertyTabItem.this);
				}
			}
			else if ( field == useAccessorsField ) {
				accessorVisibilityField.setEnabled(useAccessorsField.isSelected() && !isInInterface );
				if( isInEnum ) {
					readOnlyField.setEnabled(false);
					readOnlyField.setSelection(true);
					
				}
				else
					readOnlyField.setEnabled(useAccessorsField.isSelected() && !isReadOnly());				
			}
			else if ( field == dimensionField) {
				String type=getBuilder().getMemberTypeName();
				manageArrayType(type);
				SWTHelper.setButtonFieldText(valueField, "");
			} 
			else if (field == modifiersField) {
				if (isInInterface ) {
					if ( modifiersField.isSelected(STATIC_IDX) ) {
							modifiersField.setSelection(FINAL_IDX, true);
							modifiersField.setSelection(ABSTRACT_IDX, false);
							useAccessorsField.setSelection(false);
							valueField.setEnabled(true);
					}
					else {
						modifiersField.setSelection(FINAL_IDX, false);
						modifiersField.setSelection(ABSTRACT_IDX, true);
						useAccessorsField.setSelection(true);
						readOnlyField.setEnabled(useAccessorsField.isSelected() && !isReadOnly());	
						valueField.setEnabled(false);
					}
				}
				// Final forces read-only on and locks the read-only box, as it does for enum
				// fields.
				if ( modifiersField.isSelected(FINAL_IDX) ) {
					readOnlyField.setSelection(true);
				}
				readOnlyField.setEnabled(!modifiersField.isSelected(FINAL_IDX) && !isInEnum);
				canPerformCompletion();
				notifier.hasChanged(PropertyTabItem.this);
			}
            else if( field == generatorTypeField ) {
                generatorNameField.setEnabled(!generatorTypeField.isSelected(NONE_IDX));
            }
		}
		
        /**
         * Handles the three browse buttons. The type button stores the chosen type in classType
         * and applies the current dimension, so "java.util.List" with dimension 1 becomes
         * "java.util.List[]". The generic button fills in the chosen type's name, and the value
         * button regenerates the default value.
         */
        public void changeControlPressed(DialogField field) {
			if (field == typeField ) {
				classType = chooseType();
				if( classType != null) {
					manageArrayType(classType.getFullyQualifiedName('.'));
					genericField.setEnabled(enableGenericField(classType) || 
							enableGenericField(Signature.createTypeSignature(classType.getFullyQualifiedName('.'),false)));
				}
			}
			else if (field == genericField ) {
				IType type = chooseType();
				if( type != null)
					genericField.setText(type.getFullyQualifiedName());
			}			
			else if ( field == valueField ) {
				resetDefaultValue();
				canPerformCompletion();
				notifier.hasChanged(PropertyTabItem.this);	
			}
		}
    }	

	/**
	 * The inherited builder, seen as the property builder this tab always edits.
	 */
	private IPropertyBuilder getBuilder() {
		return (IPropertyBuilder)builder;
	}

	/**
	 * True for java.util.Collection, List or Set and anything JavaModelHelper finds to be one of
	 * those or a subtype, and for a type named exactly "java.util.Collection".
	 */
	private boolean enableGenericField(IType type){
		 if(JavaModelHelper.isSameOrSubtypeNamed(type,"java.util.Collection<E>") ||
	    		JavaModelHelper.isSameOrSubtypeNamed(type,"java.util.List<E>")  ||
	    		JavaModelHelper.isSameOrSubtypeNamed(type,"java.util.Set<E>") ||
	    		type.getFullyQualifiedName().equals("java.util.Collection")) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when the JDT binding key built from the signature describes a parameterized type.
	 */
	private boolean enableGenericField(String typeSignature){
		BindingKey bindingKey = new BindingKey(typeSignature);
		if(bindingKey.isParameterizedType())
			return true;
		else
			return false;
	}
	
	/**
	 * Fills the default value from the type and dimension. With dimension 2 and type "int[][]" it
	 * gives "new int[0][0]". For scalars, boolean gives "false", float gives "0F" and other
	 * primitives give "0". Any other type gives "new T()", using the type text as written.
	 */
	public void resetDefaultValue() {
		int dimension=getDiemnsionValue();
		String type=typeField.getText();
		if(dimension> 0) {
			int idx = type.indexOf("[]");
			if( idx > 0 )
				type = type.substring(0,idx);
			for(int cpt= 0; cpt< dimension; cpt++)
				type+="[0]";
			SWTHelper.setButtonFieldText(valueField, "new "+type);
		}
		else if( JavaConstants.isPrimitiveType(type)) {	
			if( "boolean".equals(type))
				SWTHelper.setButtonFieldText(valueField, "false");
			else if( "float".equals(type))
				SWTHelper.setButtonFieldText(valueField, "0F");
			else
				SWTHelper.setButtonFieldText(valueField, "0");
		}
		else {
			SWTHelper.setButtonFieldText(valueField, "new "+type + "()");
		}
	}
	
	/**
	 * Opens a type selection dialog scoped to the builder's Java project and returns the first
	 * selected type, or null on cancel. A new-class wizard dialog is created only to supply the
	 * container the selection dialog needs, and it is closed on both paths.
	 */
	private IType chooseType() {
        IJavaProject javaProj = JavaCore.create(getBuilder().getProject());
        IJavaElement[] elements = new IJavaElement[] { javaProj };
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);

		NewClassCreationWizard newClassCreationWizard= new NewClassCreationWizard();
		WizardDialog wizardDialog= new WizardDialog(UMLPlugin.getShell(), newClassCreationWizard);
		wizardDialog.create();
		
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		TypeSelectionDialog dialog = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), 
				((INewWizard)newClassCreationWizard).getContainer(), 0, scope);
		dialog.setTitle(UMLResources.getString(94));
		dialog.setMessage(UMLResources.getString(93));
		
		if (dialog.open() == Window.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		} else {
			wizardDialog.close(); 
			return null;
		}
	}
	
	/**
	 * Rebuilds the type text with as many "[]" as the dimension field holds, after dropping any
	 * existing suffix. For example, "String[]" with dimension 2 becomes "String[][]". Setting the
	 * combo text fires the listeners that reset the generic field, so its previous text is saved
	 * and restored. The builder's member type name is updated at once, before save.
	 */
	private void manageArrayType(String aType) {
		if(aType.equals(""))
			return;
		
		int index = aType.indexOf("[]");
		if(index > 0)
			aType = aType.substring(0,index);
		
		int dimension=0;
		
		try {
			dimension = Integer.parseInt(dimensionField.getText());		
		} catch (NumberFormatException e) {	}
		
		StringBuffer arrayStr = new StringBuffer();
		for(int i=0; i< dimension; i++)
			arrayStr.append("[]");
		
		String newType=aType+arrayStr.toString();
		String previousGenericType=genericField.getText();
		
		SWTHelper.setComboFieldText(typeField, newType );
		SWTHelper.setComboFieldText(genericField, previousGenericType);
		getBuilder().setMemberTypeName(newType);
	}
	
	/**
	 * Like the other overload, but the dimension is given explicitly and the generic field is not
	 * restored. createContent and initFields use it while seeding the fields.
	 */
	private void manageArrayType(String aType, int newDimension) {
		if(aType.equals(""))
			return;
		
		int index = aType.indexOf("[]");
		if(index > 0)
			aType = aType.substring(0,index);

		StringBuffer arrayStr = new StringBuffer();
		for(int i=0; i< newDimension; i++)
			arrayStr.append("[]");
		
		String newType=aType+arrayStr.toString();
		SWTHelper.setComboFieldText(typeField, newType );
		getBuilder().setMemberTypeName(newType);
	}

	/**
	 * Re-reads the builder into the fields.
	 */
	public void read() {
		initFields();
	}
	
	/**
	 * Parses the dimension combo, returning 0 for empty or non-numeric text.
	 */
	public int getDiemnsionValue() {
		int dimension=0;
		try {
			dimension = Integer.parseInt(dimensionField.getText());		
		} catch (NumberFormatException e) {	}
		return dimension;
	}
	
	/**
	 * Writes the fields back to the builder unless the tab is read-only, then calls the base save
	 * in either case. An enabled, non-empty generic field turns "java.util.List" with "String"
	 * into "java.util.List<String>". With a dimension, "java.util.List[]" becomes
	 * "java.util.List<String>[]", which relies on the type text containing '['. The element type
	 * is also recorded on the annotation.
	 */
	public void save() {
		if (!isReadOnly()) {
			IPropertyBuilder builder = getBuilder();
			builder.setPropertyName(nameField.getText());
			if ( classType != null) 
			   builder.setJavaType(classType);
			String type;
			if (metaTypeButton != null && metaTypeButton.getSelection())
				type = metaTypeField.getText();
			else
				type = typeField.getText();
			String genericTypeString = genericField.getText();
			
			if(genericField.isEnabled() && genericTypeString.compareTo("") != 0) {
				if( getDiemnsionValue() > 0 ) {
					String arrayBound = type.substring(type.indexOf('['));
					String coreType = type.substring(0, type.indexOf('['));						
					builder.setMemberTypeName(coreType+"<"+genericTypeString+">"+arrayBound);
					((AttributeAnnotationImpl)builder.getAnnotation()).setElementType(genericTypeString);
				}
				else {
					builder.setMemberTypeName(type+"<"+genericTypeString+">");
					((AttributeAnnotationImpl)builder.getAnnotation()).setElementType(genericTypeString);
				}
			}
			else
				builder.setMemberTypeName(type);
			
			// Arrays get an unbounded upper multiplicity and are marked multi-valued. Non-generic
			// scalars get upper 1, and collections keep their multiplicity.
			int dimession = getDiemnsionValue();
			if(dimession > 0) { 
				builder.getMultiplicity().setUpper(-1);
				builder.setMultiValued(true);
			}
			else if(!genericField.isEnabled())
				builder.getMultiplicity().setUpper(1);
			
			builder.setDimension(dimession);
			// An empty default value is stored as null.
			String value = null;
			if ( valueField.getText().length() != 0 ) 
		        value = valueField.getText();
			builder.setDefaultValue(value);
			builder.setVisibility(getSelectedVisibility(attributeVisibilityField));
			
			builder.setEnabled(useAccessorsField.isSelected());
			builder.setReadOnly(readOnlyField.isSelected());
			builder.setVisibility2(getSelectedVisibility(accessorVisibilityField));
			builder.setStatic(modifiersField.isSelected(STATIC_IDX));
			// Final also marks the property annotation as read-only.
			builder.setFinal(modifiersField.isSelected(FINAL_IDX));
			((IPropertyAnnotation)builder.getAnnotation()).setReadOnly(modifiersField.isSelected(FINAL_IDX));

			
			IType jdtType = builder.getJavaType();
			try {
				// Abstract is forced off when the builder's Java type is an interface. If that
				// check throws, abstract is left unwritten.
				boolean isInt = jdtType != null && jdtType.isInterface();
				if( isInt )
					builder.setAbstract(false);
				else
					builder.setAbstract(modifiersField.isSelected(ABSTRACT_IDX));
			} catch (JavaModelException e) {
				System.out.println("ERROR com.lorsator.uml.std/com.lorsator.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem save()");
				e.printStackTrace();
			}
			builder.setTransient(modifiersField.isSelected(TRANSIENT_IDX));
			builder.setVolatile(modifiersField.isSelected(VOLATILE_IDX));
			
			// For ID properties, the annotation list is rebuilt with "@Id" and, for a chosen
			// strategy, "GenerationType" plus text such as
			// @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="seq"). The generator
			// part is left out when the name is empty.
			if(((IPropertyPropertiesDialog) container).isIdProperty()) {
			    getBuilder().getAnnotations().clear();
			    getBuilder().getAnnotations().add("@Id");
			    String annotationText = "";
			    if(!generatorTypeField.isSelected(NONE_IDX)) {
			        getBuilder().getAnnotations().add("GenerationType");
			        annotationText+="@GeneratedValue(strategy=GenerationType";
			  		 if(generatorTypeField.isSelected(AUTO_IDX))
			             annotationText+=".AUTO";
			         else if(generatorTypeField.isSelected(IDENTITY_IDX))
			             annotationText+=".IDENTITY";
			         else if(generatorTypeField.isSelected(TABLE_IDX))
			             annotationText+=".TABLE";
			         else if(generatorTypeField.isSelected(SEQUENCE_IDX))
			             annotationText+=".SEQUENCE";
			         if(!generatorNameField.getText().equals(""))
			             annotationText+=", generator=\""+generatorNameField.getText()+"\")";
			         else
			             annotationText+=")";
			         getBuilder().getAnnotations().add(annotationText);
			    }
			}
		}	
		super.save();
	}
	
	/**
	 * Returns the JavaConstants.VISIBILITY_VALUES entry at the first selected position, or null
	 * when no radio is selected.
	 */
	private String getSelectedVisibility( SelectionButtonDialogFieldGroup sb ) {
		for( int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++ ) {
			if( sb.isSelected(i) )
				return JavaConstants.VISIBILITY_VALUES[i];
		}
		return null;
	}
	
	/**
	 * Selects the radio whose literal name equals vis. A value matching none of the four leaves
	 * all of them unselected.
	 */
	private void setVisibilitySelection( SelectionButtonDialogFieldGroup sb, String vis ) {
		sb.setSelection(PUBLIC_IDX, vis.equals("public"));
		sb.setSelection(PROTECTED_IDX, vis.equals("protected"));
		sb.setSelection(PRIVATE_IDX, vis.equals("private"));
		sb.setSelection(PACKAGE_IDX, vis.equals("package"));
	}
	
	/**
	 * Reports whether a simple type name can be found in the project. When resolution against the
	 * parent class succeeds, the name is looked up as "java.lang." plus the entry, so "Integer" is
	 * looked up as "java.lang.Integer". When resolution throws, the raw entry is looked up
	 * instead.
	 */
	private boolean isSupportedType(String entry) {
		IType resolvedType = null;
        String aFullyQualifiedTypeName = null;
        boolean resolved = false;
        
        try {
            aFullyQualifiedTypeName = JavaModelUtil.getResolvedTypeName(entry, getParentClass());
            resolved = true;
        } 
        catch (Exception e) {
            aFullyQualifiedTypeName = entry;
            resolved = false;
        }
        
        if(resolved)
            aFullyQualifiedTypeName = "java.lang."+entry;
        
		if(aFullyQualifiedTypeName != null)
			resolvedType = UMLModelHelper.findType(modelContainer.getProject(), aFullyQualifiedTypeName);
		
		if (resolvedType == null)
			return false;
		return true;
	}

	/**
	 * The classifier from the existing property or the model browser. It may be null for new
	 * properties.
	 */
	public Element getSelectedType() {
		return selectedType;
	}


}
