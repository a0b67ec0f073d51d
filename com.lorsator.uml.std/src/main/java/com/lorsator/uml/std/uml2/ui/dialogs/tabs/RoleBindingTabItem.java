package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.ComboButtonDialogField;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Tab that shows only a name field for a role binding; the other fields are never filled here.
 */
public class RoleBindingTabItem extends AbstractExtensionTabItem implements
		AssociationDialogConstants, TrackableState {
	private DialogBase container;

	private RoleBindingEditModel wire;

	/**
	 * Text shown on the tab; getId returns tabLabel instead.
	 */
	private String tabTitle = UMLResources.getIndexedString(53);

	private StringDialogField nameDialogField;

	private StringDialogField typeDialogField;

	private StringDialogField defaultValueDialogField;

	private ExtensionTabItemNotifier notifier;

	private boolean isLeaf;

	private Button leafButton;

	private ComboButtonDialogField typeField;

	private String name;

	private StringButtonDialogField valueField;

	private IProject project;

	private String type;

	private Text defaultValueText;

	private Label typeText;

	private Button defaultValueButton;

	private Combo aggregationCombo;

	private Combo multiplicityCombo;

	private String qualifiersLabels[] = { "Leaf", "Ordered", "Static", "Unique",
			"Derived", "Derived Union", "Read Only" };

	/**
	 * Tab item Id
	 */
	private String tabLabel = Messages.getMessage(118);

	/**
	 * Exist boolean.
	 */
	private boolean elementExist;

	/**
	 * The constructor
	 */
	public RoleBindingTabItem(DialogBase container) {
		// The dialog is kept, but create() builds its widgets in the given tab folder.
		this.container = container;
	}

	/**
	 * This tab keeps no state to compare, so callers always get null.
	 */
	public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * Create tab item for Main tabs.
	 * 
	 * @param modelHolder -
	 *            model data holder.
	 * @param container -
	 *            Tab folder.
	 * @param notifier -
	 *            tab item notifier.
	 * @param editable -
	 *            not used by this tab.
	 * @return Returns the extension tab item
	 */
	public TabItem create(ModelDataHolder modelHolder,
			TabFolder container, ExtensionTabItemNotifier notifier,
			boolean editable) {

		Composite composite = new Composite(container, SWT.NONE);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 30;
		layout.marginWidth = 15;
		composite.setLayout(layout);

		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(layoutData);

		TabItem tabAttribute = new TabItem(container, SWT.NONE);
		tabAttribute.setText(tabTitle);
		tabAttribute.setControl(composite);
		tabAttribute.setImage(SystemResourcesManager
				.getImage(SystemResourcesManager.UML_ATTRIBUTE));

		createLabel(composite);

		return tabAttribute;
	}

	/**
	 * Create label.
	 * 
	 * @param container -
	 *            composite.
	 */
	private void createLabel(Composite container) {
		// Builds the labelled name row, using the width rule of the properties tab (50
		// characters).
		nameDialogField = new StringDialogField();
		nameDialogField
				.setLabelText(UMLResources
						.getString("CompositeStructureDiagram.properties.name.label"));
		// Takes the value stored by setName, so setName must run before create().
		nameDialogField.setText(name);
		nameDialogField.doFillIntoGrid(container, 2);

		int labelWidthChars = 50;
		PixelConverter converter = new PixelConverter(container);
		int valueFieldWidth = converter
				.convertWidthInCharsToPixels(labelWidthChars);

		LayoutUtil.setHorizontalGrabbing(nameDialogField
				.getTextControl(container));
		LayoutUtil.setWidthHint(nameDialogField.getTextControl(container),
				valueFieldWidth);
	}

	/**
	 * This method returns the ID of this tab item
	 * 
	 * @return String the label of the tabItem as its ID
	 */
	public String getId() {
		return tabLabel;
	}

	/**
	 * This method is for read the tab item elements
	 */
	public void read() {
		// No elements to read
	}

	/**
	 * This method is for save the tab item elements.
	 */
	public void save() {
	}

	/**
	 * Setter for field wire
	 * 
	 * 
	 */
	public void setWire(RoleBindingEditModel wire) {
		this.wire = wire;
	}

	/**
	 * Setter for field name
	 * 
	 * 
	 */
	public void setName(String name) {
		// Only an initial value; once the tab exists, changes go through the text field.
		this.name = name;
	}

	public String getName() {
		// Valid only after create(); it returns the current field text.
		return nameDialogField.getText();
	}

	/**
	 * Returns the associated project.
	 * 
	 * @return the associated project
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Sets the associated project.
	 * 
	 * @param project
	 *            the associated project
	 */
	public void setProject(IProject project) {
		// Only stored for callers; nothing in this tab reads it.
		this.project = project;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
