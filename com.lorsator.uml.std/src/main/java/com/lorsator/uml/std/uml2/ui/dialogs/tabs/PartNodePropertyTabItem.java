/*
 * Builds one SWT tab of a part's property dialog, laying out name, visibility radios, qualifier
 * check boxes, type, default value, multiplicity and aggregation in a four-column grid. Callers
 * push initial values through the setters, which only store them in fields, and create() then
 * copies those fields into newly made widgets. After create() the getters read the live widgets
 * rather than the fields, so setters must run before create() and getters only after it. The type
 * can be picked from Java types of the project or from UML classifiers of the model, and the
 * default value can be regenerated from whatever type text is showing.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.ComboButtonDialogField;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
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
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/**
 * Most values exist twice: a plain field seeded by its setter, and the widget built from it in
 * create(); a setter called after create() changes only the field and nothing on screen.
 */
public class PartNodePropertyTabItem extends AbstractExtensionTabItem implements AssociationDialogConstants, TrackableState
{
	private DialogBase container;
	private UseCaseAssociationEditModel wire;
	private String tabTitle = UMLResources.getMessage(53);
	private StringDialogField nameDialogField;
	private StringDialogField defaultValueDialogField;
	private String visibility;
	private String name;
	private String defaultValue;
	private String multiplicity;
	private String aggregation;
	private SelectionButtonDialogFieldGroup propertyVisibilityField;
	private SelectionButtonDialogFieldGroup qualifiersField;
	private ExtensionTabItemNotifier notifier;
	private boolean isLeaf;
	private boolean isOrdered;
	private boolean isStatic;
	private boolean isUnique;
	private boolean isDervied;
	private boolean isDerivedUnion;
	private boolean isReadOnly;
	private ComboDialogField dimensionField;
	private ComboButtonDialogField typeField;
	/**
	 * Not bound to any widget: getParameterType returns this stored value, "String" unless
	 * setParameterType replaced it.
	 */
	private String parameterType = "String"; //$NON-NLS-1$
	private StringButtonDialogField valueField;
	private IProject project;
	private String type;
	private Text defaultValueText;
	private Label typeText;
	private Button defaultValueButton;
	private Combo aggregationCombo;
	private Combo multiplicityCombo;
	/**
	 * Set by the model browser and by setSelectedType; the Java browse button updates only the
	 * type label and leaves this value as it was.
	 */
	public Element selectedType;

	/**
	 * Positions here are an index contract: createQualifiers seeds box i and the qualifier getters
	 * read box i in this same order (Leaf = 0 through Read Only = 6), so reordering labels means
	 * renumbering both.
	 */
	private String[] qualifiersLabels =
	    {
			"Leaf", "Ordered", "Static", "Unique", "Derived", "Derived Union", "Read Only"
	};

	/**
	 * The tab item id label
	 */
	private String tabLabel = Messages.getMessage(118);;
	private static final String AGGREGATION_LABEL = UMLResources.getString("UMLClassCodeEditorPart.toolBar.aggregationButton.label"); //$NON-NLS-1$
	private boolean elementExist;
	/**
	 * Attached to the name field when createLabel runs, so setIDialogFieldListener must be called
	 * before create(); a later call does not reach the existing field.
	 */
	private IDialogFieldListener iDialogFieldListener;

	/**
	 * Constructor for PartNodePropertyTabItem including the properties container
	 *
	 * @param container the enclosing class which implements this tab item
	 */
	public PartNodePropertyTabItem(DialogBase container)
	{
		this.container = container;
	}

	/**
	 * Implementation of TrackableState interface
	 *
	 * @return the data holder which wraps the state snapshot
	 */
	@Override
	public DataHolder getCurrentState()
	{
		return null;
	}

	/**
	 * Creates and returns tab item
	 *
	 * @param modelDataHolder the model data holder
	 * @param tabFolder the tab item folder
	 * @param notifier the OK button notifier
	 * @param typeExist not used by this tab
	 * @return tab item
	 */
	@Override
	public TabItem create(ModelDataHolder modelDataHolder, TabFolder tabFolder, ExtensionTabItemNotifier notifier,
	    boolean typeExist)
	{
		//		create the tab composite
		Composite composite = new Composite(tabFolder, SWT.NONE);
		// Each row is built to fill these four columns: name and visibility fill four, type is
		// label, type text and two browse buttons, default value is label, two-column text and
		// reset button, multiplicity is label plus a three-column combo.
		int numColumns = 4;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = 20;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 15;
		layout.marginWidth = 20;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabTitle);
		item.setControl(composite);
		item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlPropertyIcon));

		// The order of these calls is the order of rows on screen, because each helper appends its
		// widgets to the grid in sequence.
		createLabel(composite, numColumns);

		createVisibility(composite);

		createQualifiers(composite);

		createTypeLabel(composite, 1);

		final Button browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText("Browse Java.."); //$NON-NLS-1$

		data = new GridData(GridData.FILL);
		browseButton.setLayoutData(data);
		browseButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Cancelling yields null and leaves the type text unchanged; on OK the label shows
				// the fully qualified name, for example java.util.List.
				IType iType = chooseType();
				if (iType != null)
				{
					String fullyQualifiedName = iType.getFullyQualifiedName();
					typeText.setText(fullyQualifiedName);
				}
			}
		});

		// Looked up once while the tab is built and captured by the listener below, so the model
		// browser is parented to the window that was active at creation time.
		final Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		final Button browseButton2 = new Button(composite, SWT.NONE);
		browseButton2.setText("Browse Model.."); //$NON-NLS-1$

		browseButton2.setLayoutData(new GridData(GridData.FILL));
		browseButton2.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Only Classifier elements of the project's model are offered; the selection is
				// read after open() returns.
				ModelBrowser dialog = new ModelBrowser(shell, getProject(), "Select UML type", UMLPackage.eINSTANCE.getClassifier());
				dialog.open();
				// Cancelling or choosing nothing keeps the previous selectedType and label text.
				if (dialog.getSelectedElement() == null)
					return;
				selectedType = dialog.getSelectedElement();
				// A Component named Engine shows as "<Component> Engine"; the cast holds because
				// every UML Classifier is a NamedElement.
				typeText.setText("<" + getNameType(selectedType) + "> " + ((NamedElement) selectedType).getName());
			}

			/**
			 * Returns the display name of the UML kind of the given element
			 */
			private String getNameType(Element t)
			{
				// Class is tested last because Component, Node and Activity are subtypes of Class
				// in the UML2 metamodel, so an earlier Class test would label them all "Class".
				if (t instanceof Actor)
					return "Actor";
				if (t instanceof Collaboration)
					return "Collaboration";
				if (t instanceof UseCase)
					return "UseCase";
				if (t instanceof Component)
					return "Component";
				if (t instanceof Activity)
					return "Activity";
				if (t instanceof Node)
					return "Node";
				if (t instanceof Interface)
					return "Interface";
				if (t instanceof org.eclipse.uml2.uml.Class)
					return "Class";
				// Classifiers not listed above, such as a data type, get an empty kind, so the
				// label reads "<> Name".
				return "";
			}
		});
		// Default-value row: a label and a text spanning two columns, with the reset button added
		// next as the fourth cell.
		createDefaultValueLabel(composite, numColumns - 1);

		final Button javaBrowseButton = new Button(composite, SWT.PUSH);
		javaBrowseButton.setText(Messages.getMessage(105));
		data = new GridData(GridData.END);
		javaBrowseButton.setLayoutData(data);
		javaBrowseButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Regenerates the default value from whatever the type label currently shows; an
				// empty type leaves the text untouched.
				resetDefaultValue();
			}
		});

		createMultiplicity(composite);

		createAggregation(composite);

		return item;
	}

	/**
	 * Creates the multiplicity combo box list for the part
	 *
	 * @param parent the parent composite
	 * @return returns a combo-box, presenting the available Multiplicity value
	 */
	private Combo createMultiplicity(Composite parent)
	{
		// set the "Multiplicity" label
		Label label = new Label(parent, SWT.NONE);
		label.setText(UMLResources.getMessage(70));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));

		// Text
		multiplicityCombo = new Combo(parent, SWT.DROP_DOWN);
		GridData gData = new GridData(GridData.FILL);
		gData.widthHint = 20;
		gData.horizontalSpan = 3;
		multiplicityCombo.setLayoutData(gData);
		multiplicityCombo.setItems(AssociationDialogConstants.ALL_CHOICES);
		// SWT rejects a null text here, so setMultiplicity must have supplied a value before
		// create(); the drop-down is editable, so getMultiplicity can return text that is not
		// among ALL_CHOICES.
		multiplicityCombo.setText(multiplicity);

		return multiplicityCombo;
	}

	/**
	 * Creates and sets the propertyVisibility field
	 *
	 * @param parent the parent composite
	 */
	private void createVisibility(Composite parent)
	{

		// set the property visibility field
		propertyVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
		propertyVisibilityField.setLabelText(UMLResources.getMessage(87));

		// set default
		propertyVisibilityField.setSelection(0, JavaConstants.VISIBILITY_VALUES[0].equalsIgnoreCase(visibility));
		// Each radio is selected only when its visibility value equals the stored visibility
		// ignoring case; a null or unmatched visibility leaves all four unselected, and
		// getVisibility then returns null.
		propertyVisibilityField.setSelection(1, JavaConstants.VISIBILITY_VALUES[1].equalsIgnoreCase(visibility));
		propertyVisibilityField.setSelection(2, JavaConstants.VISIBILITY_VALUES[2].equalsIgnoreCase(visibility));
		propertyVisibilityField.setSelection(3, JavaConstants.VISIBILITY_VALUES[3].equalsIgnoreCase(visibility));

		// creates and fills the buttons into the grid
		propertyVisibilityField.doFillIntoGrid(parent, 4);
	}

	/**
	 * Creates and sets the Qualifiers field
	 *
	 * @param parent the parent composite
	 */
	private void createQualifiers(Composite parent)
	{

		// set the qualifiers field
		qualifiersField = new SelectionButtonDialogFieldGroup(SWT.CHECK, qualifiersLabels, qualifiersLabels.length, 0);
		// The column count equals the number of labels, so all seven check boxes sit on a single
		// row.
		qualifiersField.setLabelText(UMLResources.getString("CompositeStructureDiagram.properties.qualifiers.label")); //$NON-NLS-1$

		// set default
		qualifiersField.setSelection(0, isLeaf);

		qualifiersField.setSelection(1, isOrdered);

		qualifiersField.setSelection(2, isStatic);

		qualifiersField.setSelection(3, isUnique);

		qualifiersField.setSelection(4, isDervied);

		qualifiersField.setSelection(5, isDerivedUnion);

		qualifiersField.setSelection(6, isReadOnly);

		// creates and fills the buttons into the grid
		qualifiersField.doFillIntoGrid(parent, 4);
	}

	/**
	 * Creates and sets the name field
	 *
	 * @param parent the parent composite
	 * @param numColumns the number of columns to span
	 */
	private void createLabel(Composite parent, int numColumns)
	{

		// create the name dialog field
		nameDialogField = new StringDialogField();
		nameDialogField.setLabelText(UMLResources.getString("CompositeStructureDiagram.properties.name.label")); //$NON-NLS-1$


		// fills the field into the grid
		nameDialogField.doFillIntoGrid(parent, numColumns);
		// The listener is taken from the field at this moment, which is why it has to be set
		// before create().
		nameDialogField.setDialogFieldListener(iDialogFieldListener);
		// set the name text
		nameDialogField.setText(name);
	}

	private void createTypeLabel(Composite parent, int numColumns)
	{
		// create the type label
		Label label = new Label(parent, SWT.NONE);
		label.setText(UMLResources.getMessage(149));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));

		// A plain Label, so the user changes the type only through the two browse buttons; setType
		// must give a non-null value before create() because SWT rejects null label text.
		typeText = new Label(parent, SWT.NONE);
		GridData gData = new GridData(GridData.FILL);
		gData.widthHint = 350;
		gData.horizontalSpan = 1;
		typeText.setLayoutData(gData);;
		// set the type text
		typeText.setText(type);
	}

	/**
	 * Creates and sets the default value field
	 *
	 * @param parent the parent composite
	 * @param numColumns the number of columns to span
	 */
	private void createDefaultValueLabel(Composite parent, int numColumns)
	{

		// create the default value label
		Label label = new Label(parent, SWT.NONE);
		label.setText(UMLResources.getMessage(86));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));

		// setDefaultValue must have supplied a non-null value before create(), as SWT rejects null
		// text.
		defaultValueText = new Text(parent, SWT.BORDER);
		GridData gData = new GridData(GridData.FILL);
		gData.widthHint = 350;
		gData.horizontalSpan = 2;

		// set the default value text
		defaultValueText.setText(defaultValue);
		defaultValueText.setLayoutData(gData);
	}

	private Combo createAggregation(Composite parent)
	{
		// set the aggregation label
		Label label = new Label(parent, SWT.NONE);
		// Read-only, so only the three fixed values can be chosen; the initial selection comes
		// from the stored aggregation string, which must be non-null before create() since
		// getSelectedAggregationIndex calls a method on it.
		label.setText(AGGREGATION_LABEL);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));

		// Text
		aggregationCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gData = new GridData(GridData.FILL);
		gData.widthHint = 60;
		aggregationCombo.setLayoutData(gData);
		aggregationCombo.setItems(getAggregationValues());
		aggregationCombo.select(getSelectedAggregationIndex());

		return aggregationCombo;
	}

	/**
	 * Returns the tab item id label
	 *
	 * @return id label
	 */
	@Override
	public String getId()
	{
		return tabLabel;
	}

	/**
	 * Reads the model. Implements abstract method
	 *
	 */
	@Override
	public void read()
	{
	}

	/**
	 * Saves current widget information to the model. Implements abstract method
	 *
	 */
	@Override
	public void save()
	{
	}

	/**
	 * Sets the current wire to be read or saved
	 *
	 * @param c current wire
	 */
	public void setWire(UseCaseAssociationEditModel c)
	{
		wire = c;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return nameDialogField.getText();
	}

	/**
	 * @param visibility The visibility to set.
	 */
	public void setVisibility(String visibility)
	{
		this.visibility = visibility;
	}

	/**
	 * @return Returns the selected visibility.
	 */
	public String getVisibility()
	{
		// Returns the visibility value at the first selected radio index, so the radio order must
		// match the order of VISIBILITY_VALUES.
		for (int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++)
		{
			if (propertyVisibilityField.isSelected(i))
			{
				return JavaConstants.VISIBILITY_VALUES[i];
			}
		}
		return null;
	}

	public boolean isLeaf()
	{
		// Index 0 is "Leaf" in qualifiersLabels; every qualifier getter below reads its box by the
		// same fixed position.
		return qualifiersField.isSelected(0);
	}

	public void setLeaf(boolean isLeaf)
	{
		this.isLeaf = isLeaf;
	}

	public boolean isOrdered()
	{
		return qualifiersField.isSelected(1);
	}

	public void setOrdered(boolean isOrdered)
	{
		this.isOrdered = isOrdered;
	}

	public boolean isStatic()
	{
		return qualifiersField.isSelected(2);
	}

	public void setStatic(boolean isStatic)
	{
		this.isStatic = isStatic;
	}

	public boolean isUnique()
	{
		return qualifiersField.isSelected(3);
	}

	public void setUnique(boolean isUnique)
	{
		this.isUnique = isUnique;
	}

	public boolean isDervied()
	{
		return qualifiersField.isSelected(4);
	}

	public void setDervied(boolean isDervied)
	{
		this.isDervied = isDervied;
	}

	public boolean isDerivedUnion()
	{
		return qualifiersField.isSelected(5);
	}

	/**
	 * 
	 * @param elementExist
	 */
	public void setElementExist(boolean elementExist)
	{
		this.elementExist = elementExist;
	}

	public void setDerivedUnion(boolean isDerivedUnion)
	{
		this.isDerivedUnion = isDerivedUnion;
	}

	@Override
	public boolean isReadOnly()
	{
		return qualifiersField.isSelected(6);
	}

	@Override
	public void setReadOnly(boolean isReadOnly)
	{
		this.isReadOnly = isReadOnly;
	}

	public void setParameterType(String type)
	{
		parameterType = type;
	}

	public String getParameterType()
	{
		return parameterType;
	}

	public IProject getProject()
	{
		return project;
	}

	public void setProject(IProject project)
	{
		this.project = project;
	}

	public String getType()
	{
		// Returns the label text as shown: a fully qualified Java name, a "<Kind> name" from the
		// model browser, or the value given to setType.
		return typeText.getText();
	}

	public void setType(String type)
	{
		this.type = type;
	}

	private IType chooseType()
	{
		// A NewClassCreationWizard is put in a WizardDialog and created only so the wizard has a
		// container to hand to TypeSelectionDialog; the wizard dialog is not opened and is closed
		// on both outcomes. The search covers only the project's Java project.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(getProject());
		IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[]
		{ javaProject });
		NewClassCreationWizard wizard = new NewClassCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, wizard);
		wizardDialog.create();

		TypeSelectionDialog dialog = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
		    ((INewWizard) wizard).getContainer(), 0, searchScope);

		dialog.setTitle(UMLResources.getMessage(128));
		dialog.setMessage(UMLResources.getMessage(127));

		if (dialog.open() == Window.OK)
		{
			wizardDialog.close();
			// Only the first result is used, cast to IType.
			return (IType) dialog.getFirstResult();
		}
		else
		{
			wizardDialog.close();
			return null;
		}
	}

	public void resetDefaultValue()
	{
		String type = typeText.getText();

		// Examples: "boolean" gives "false", "float" gives "0F", "int" or "double" gives "0", and
		// "java.util.ArrayList" gives "new java.util.ArrayList()". Which names count as primitive
		// is decided by JavaConstants.isPrimitiveType.
		if (!type.equals(""))
		{

			boolean isJavaType = JavaConstants.isPrimitiveType(type);

			if (isJavaType)
			{
				if ("boolean".equals(type))
					SWTHelper.setTextControlText(defaultValueText, "false"); //$NON-NLS-1$
				else if ("float".equals(type))
					SWTHelper.setTextControlText(defaultValueText, "0F"); //$NON-NLS-1$
				else
					SWTHelper.setTextControlText(defaultValueText, "0"); //$NON-NLS-1$			
			}
			else
			{
				SWTHelper.setTextControlText(defaultValueText, "new " + type + "()"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

	}

	/**
	 * Routes dialog-field events: a changed name or value re-runs the completion check, while a
	 * changed type or dimension also clears the value field so a default written for the old type
	 * does not remain.
	 */
	private class AttributeAdapter implements IDialogFieldListener, IStringButtonAdapter
	{
		@Override
		public void dialogFieldChanged(DialogField field)
		{
			if (field == nameDialogField || field == valueField)
			{
				checkPerformCompletion();
			}
			else if (field == typeField)
			{
				checkPerformCompletion();
				SWTHelper.setButtonFieldText(valueField, ""); //$NON-NLS-1$
			}
			else if (field == dimensionField)
			{
				String type = getType();
				manageArrayType(type);
				SWTHelper.setButtonFieldText(valueField, ""); //$NON-NLS-1$
			}
		}

		@Override
		public void changeControlPressed(DialogField field)
		{
			if (field == typeField)
			{
				IType result = chooseType();
				if (result != null)
				{
					// The '.' separator makes nested types read Outer.Inner rather than
					// Outer$Inner.
					String fullyQualifiedName = result.getFullyQualifiedName('.');
					manageArrayType(fullyQualifiedName);
				}
			}
			else if (field == valueField)
			{
				resetDefaultValue();
				canPerformCompletion();
				notifier.hasChanged(PartNodePropertyTabItem.this);
			}
		}

		/**
		 * Same wizard-container technique as the outer chooseType, but with its own shell and
		 * dialog messages.
		 */
		private IType chooseType()
		{
			IJavaProject javaProject = JavaCore.create(getProject());
			IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[]
			{ javaProject });
			NewClassCreationWizard wizard = new NewClassCreationWizard();
			WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
			wizardDialog.create();

			IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
			TypeSelectionDialog dialog = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
			    ((INewWizard) wizard).getContainer(), 0, searchScope);

			dialog.setTitle(UMLResources.getMessage(94));
			dialog.setMessage(UMLResources.getMessage(93));

			if (dialog.open() == Window.OK)
			{
				wizardDialog.close();
				return (IType) dialog.getFirstResult();
			}
			else
			{
				wizardDialog.close();
				return null;
			}
		}

		private void manageArrayType(String result)
		{

			// Strips any existing "[]" suffix and appends as many pairs as the dimension field
			// says: "int[][]" with dimension "1" becomes "int[]", and with "abc" or an empty
			// dimension it becomes "int". Empty input leaves the type field untouched.
			if (result.equals(""))
			{ //$NON-NLS-1$
				return;
			}

			int arrayIndex = result.indexOf("[]"); //$NON-NLS-1$

			String type;
			// A test of > 0 rather than >= 0 keeps a string that begins with "[]" whole.
			if (arrayIndex > 0)
			{
				type = result.substring(0, arrayIndex);
			}
			else
			{
				type = result;
			}

			int dimension = 0;
			try
			{
				dimension = Integer.parseInt(dimensionField.getText());
			}
			catch (NumberFormatException e)
			{
				// Not a number: no array dimension is applied.
			}

			StringBuffer buffer = new StringBuffer();
			// A zero or negative dimension appends nothing.
			for (int i = 0; i < dimension; i++)
			{
				buffer.append("[]"); //$NON-NLS-1$
			}
			type += buffer.toString();

			SWTHelper.setComboFieldText(typeField, type);
		}
	}

	public String getDefaultValue()
	{
		return defaultValueText.getText();
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public String getMultiplicity()
	{
		return multiplicityCombo.getText();
	}

	public void setMultiplicity(String multiplicity)
	{
		this.multiplicity = multiplicity;
	}

	public String[] getAggregationValues()
	{
		return new String[]
		{ "None", "Shared", "Composite" };
	}

	private int getSelectedAggregationIndex()
	{
		// Matching ignores case, so "COMPOSITE" maps to 2; anything unrecognised, including
		// "Aggregate", falls back to 0 ("None").
		if (aggregation.equalsIgnoreCase("Shared"))
			return 1;
		if (aggregation.equalsIgnoreCase("Composite"))
			return 2;
		return 0;
	}

	private String getSelectedAggregationString(int index)
	{
		// Inverse of getSelectedAggregationIndex; no selection (index -1) also yields "None".
		if (index == 1)
			return "Shared";
		if (index == 2)
			return "Composite";
		return "None";
	}

	public String getAggregation()
	{
		return getSelectedAggregationString(aggregationCombo.getSelectionIndex());
	}

	public void setAggregation(String aggregation)
	{
		this.aggregation = aggregation;
	}

	public Element getSelectedType()
	{
		return selectedType;
	}

	public void setSelectedType(Element e)
	{
		selectedType = e;;
	}

	@Override
	public void checkPerformCompletion()
	{
		// Only an empty name blocks completion; a name of only spaces passes. On success the
		// status is reset to OK before the superclass check runs.
		if (nameDialogField.getText().equals(""))
		{
			setErrorStatus(UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName"));
		}
		else
		{
			setStatus(Status.OK_STATUS);
			super.checkPerformCompletion();
		}
	}

	public void setIDialogFieldListener(IDialogFieldListener iDialogFieldListener)
	{
		this.iDialogFieldListener = iDialogFieldListener;
	}
}
