/*
 * Builds the properties tab of a connector dialog: a name field, a type label with a "Browse
 * Model.." button that picks an Association, a row of visibility radio buttons and a leaf check
 * box. Callers hand in the initial values through setName, setType, setVisibility and setLeaf
 * before create, because the builder helpers read those fields when they fill the widgets. After
 * create, getName, getType, getVisibility and isLeaf read the widgets rather than the fields. The
 * default value, multiplicity and aggregation getters fall back to their stored fields while the
 * matching widget is null, and create builds none of those widgets.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.ComboButtonDialogField;
import com.pelteno.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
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
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Tab item for connector's properties
 */
public class ConnectorTabItem extends AbstractExtensionTabItem 
							  implements AssociationDialogConstants,TrackableState {

	/** Owning dialog **/
	private DialogBase container;
	/**
	 * Stored by setWire.
	 */
	private ConnectorEditModel wire; 
	private String tabTitle = UMLResources.getMessage(53);
	private StringDialogField nameDialogField;
	private StringDialogField typeDialogField;
	private StringDialogField defaultValueDialogField;
	/**
	 * Values pushed in by the setters before create and used to seed the widgets; afterwards the
	 * getters read the widgets instead.
	 */
	private String visibility;
	private String name;
	private String defaultValue;
	private String multiplicity;
	private String aggregation;
	private SelectionButtonDialogFieldGroup propertyVisibilityField;
	private SelectionButtonDialogFieldGroup qualifiersField;
	private ExtensionTabItemNotifier notifier;
	private boolean isLeaf;
	private Button leafButton;
	private ComboButtonDialogField typeField;
	/**
	 * Returned unchanged by getParameterType unless setParameterType replaces it.
	 */
	private String parameterType = "String";
	
	private StringButtonDialogField valueField;
	private IProject project;
	private String type;
	private Text defaultValueText;
	private Label typeText;
	private Button defaultValueButton;
	private Combo aggregationCombo;
	private Combo multiplicityCombo;
	private String qualifiersLabels[] = {"Leaf", "Ordered", "Static", "Unique", "Derived", "Derived Union", "Read Only"};
	/** identifier of the tab **/
    private String tabLabel = Messages.getString(118);
    
    /** main aggregation label */
    private static final String AGGREGATION_LABEL = UMLResources.getString("UMLClassCodeEditorPart.toolBar.aggregationButton.label");
	
    private boolean elementExist;
    
    /**
     * The owning dialog is stored but the layout parent comes from the TabFolder passed to create.
     */
    public ConnectorTabItem(DialogBase container) {
    	this.container = container;
	}
    
    public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * Widgets are added in a fixed order (name, type label, browse button, visibility, leaf), and
	 * the 4-column grid wraps them into rows in that order.
	 */
	public TabItem create(final ModelDataHolder element, TabFolder tabFolder, final ExtensionTabItemNotifier notifier, boolean editable) {
		// create a new composite which contains the tab's fields
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout layout= new GridLayout();
		// Passed to the helpers so the name row spans the full width of the grid.
		int ncol = 4;
		layout.numColumns = ncol;
		layout.marginHeight = 20;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 15;
		layout.marginWidth= 20;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment=GridData.FILL;
		composite.setLayoutData(gridData);
		
		// Create a tab item, insert mainPanel and set caption
		TabItem propertyTabItem = new TabItem(tabFolder, SWT.NONE);
		propertyTabItem.setText(tabTitle);
		propertyTabItem.setControl(composite);
		propertyTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));		
		
		// Create Name panel  
		createLabel(composite, ncol);
				
		// Create Type panel  
		createTypeLabel(composite, ncol);
		gridData = new GridData(SWT.FILL);
		
		// The active workbench window's shell becomes the parent of the model browser opened by
		// the button.
		final Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		Button typeButton = new Button(composite, SWT.NONE);
		typeButton.setText("Browse Model..");
		gridData = new GridData(SWT.FILL);
		typeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The browser is limited to the Association metaclass and works from getProject(),
				// so setProject should have been called before the button is used.
				ModelBrowser modelBrowser=new ModelBrowser(shell,getProject(), 
						"Select UML type", 
						UMLPackage.eINSTANCE.getAssociation());
				
				modelBrowser.open();
				Element selectedElement = modelBrowser.getSelectedElement();
				// With no element selected the type label keeps its current text.
				if (selectedElement == null)
					return;
				getNameType(selectedElement);
				// Example: choosing an Association named "A1" shows "<Association> A1". Any other
				// element kind gets an empty tag, "<> name". getType later returns this whole
				// string, tag included.
				typeText.setText("<"+getNameType(selectedElement)+"> "+((NamedElement)selectedElement).getName());
			}
		});
		
		// Create Visibility panel  
		createVisibility(composite);
	
		// Create Leaf panel 
		createIsLeaf(composite, ncol);
		
		return propertyTabItem;
	}

	/**
	 * Return the type name shown in the type label
	 * @param element
	 * @return String
	 */
	private String getNameType(Element element) {
		// Association is the only kind given a tag; everything else maps to an empty string.
		if(element instanceof Association)
			return "Association";
		return "";
	}

	/**
	 * Create visibility
	 * @param composite Composite class
	 */
	private void createVisibility(Composite composite) {
		// One radio button per visibility name, laid out four per row. Each is selected only when
		// its value equals the stored visibility, so a null or unknown visibility leaves none
		// selected.
		propertyVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
		propertyVisibilityField.setLabelText(UMLResources.getMessage(87));
		propertyVisibilityField.setSelection(0, JavaConstants.VISIBILITY_VALUES[0].equals(visibility));
		propertyVisibilityField.setSelection(1, JavaConstants.VISIBILITY_VALUES[1].equals(visibility));
		propertyVisibilityField.setSelection(2, JavaConstants.VISIBILITY_VALUES[2].equals(visibility));
		propertyVisibilityField.setSelection(3, JavaConstants.VISIBILITY_VALUES[3].equals(visibility));
		propertyVisibilityField.doFillIntoGrid(composite, 4);
	}

	/**
	 * Create name field
	 * @param composite Composite class
	 * @param ncol number of columns
	 */
	private void createLabel(Composite composite, int ncol) {
		nameDialogField = new StringDialogField();
		nameDialogField.setLabelText(UMLResources.getString("CompositeStructureDiagram.properties.name.label"));
		// Shows the name given to setName before create.
		nameDialogField.setText(name);
		nameDialogField.doFillIntoGrid(composite, ncol);
	}

	/**
	 * Create typeLabel
	 * @param composite Composite class
	 * @param ncol number of columns
	 */
	private void createTypeLabel(Composite composite, int ncol) {
		
		Label typeLabel = new Label(composite,SWT.NONE);
		typeLabel.setText(UMLResources.getMessage(149));
		typeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));
		
		// The type label spans two columns, which with its caption and the browse button fills the
		// 4-column row.
		typeText 	   = new Label(composite, SWT.NONE);
		GridData ngridData = new GridData(SWT.FILL);
		ngridData.widthHint = 350;
		ngridData.horizontalSpan=2;
		typeText.setLayoutData(ngridData);
		// SWT's Label.setText rejects null, so setType must be called before create.
		typeText.setText(type);
	}
	
	/**
	 * Create isLeaf
	 * @param composite Composite class
	 * @param ncol number of columns
	 */
	private void createIsLeaf(Composite composite, int ncol) {
		
		Label leafLabel = new Label(composite,SWT.NONE);
		leafLabel.setText(UMLResources.getString("CompositeStructureDiagram.connectorDialog.leaf.label"));
		leafLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		leafButton = new Button(composite,SWT.CHECK);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		leafButton.setLayoutData(gridData);
		// Starts from the value given to setLeaf; isLeaf later reads the check box, not this
		// field.
		leafButton.setSelection(isLeaf);
	}
	
	public String getId() {
		return tabLabel;
	}
	
	public void read(){
		
	}
	
	public void save(){
		
	}

	public void setWire(ConnectorEditModel wire) {
		this.wire=wire;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		// Reads the widget, so it works only after create.
		return nameDialogField.getText();
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getVisibility() {
		// Returns the value at the index of the first selected radio button, which relies on
		// VISIBILITY_VALUES and VISIBILITY_NAMES having the same order. It returns null when no
		// button is selected.
		for (int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++) {
			if (propertyVisibilityField.isSelected(i))
				return JavaConstants.VISIBILITY_VALUES[i];
		}
		return null;
	}

	public boolean isLeaf() {
		return leafButton.getSelection();
	}

	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}
	
	public void setParameterType(String parameterTypeExpressions) {
		this.parameterType = parameterTypeExpressions;
	}

	public String getParameterType() {
		return parameterType;
	}
	
	public IProject getProject() {
		return project;
	}
	public void setProject(IProject project) {
		this.project = project;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		// After browsing this includes the "<kind> " prefix, not just the element name.
		return typeText.getText();
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return Returns the defaultValue.
	 */
	public String getDefaultValue() {
		// Before a text widget exists, the value from setDefaultValue is returned.
		return defaultValueText != null ? defaultValueText.getText() : defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public String getMultiplicity() {
		return multiplicityCombo != null ? multiplicityCombo.getText() : multiplicity;
	}
	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}
	
    public String[] getAggregationValues() {
        // The index order matches the mapping helpers below: 0 None, 1 Shared, 2 Composite.
        final String[] values = new String[3];
        values[0] = "None";
        values[1] = "Shared";
        values[2] = "Composite";
        
        return values;
    }
	
    private int getSelectedAggregationIndex() {
		// The stored aggregation must be non-null. Any string other than "Shared" or "Composite"
		// maps to index 0.
		if(aggregation.equals("Shared")) return 1;
		else if(aggregation.equals("Composite")) return 2;
		return 0;
    }
    
    private String getSelectedAggregationString(int index) {
		// Any index other than 1 or 2, including -1 for no selection, maps to "None".
		if(index==1) return "Shared";
		else if(index==2) return "Composite";
		return "None";
    }
    
	public String getAggregation() {
		// Until an aggregation combo exists, the value given to setAggregation is returned
		// unchanged.
		if (aggregationCombo == null)
			return aggregation;
		return getSelectedAggregationString(aggregationCombo.getSelectionIndex());
	}
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	
}
