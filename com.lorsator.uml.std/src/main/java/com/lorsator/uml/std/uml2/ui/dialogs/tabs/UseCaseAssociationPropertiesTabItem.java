/*
 * Builds a properties tab for a use-case association and fills it from the edit model given to
 * setWire. For each of the source and target ends it shows an aggregation radio group, a role
 * text, a multiplicity combo and a navigable checkbox, plus one association-name field. Listeners
 * keep the two ends consistent. Picking Shared or Composite on one end resets the other to None,
 * and unchecking one end's navigability can force the other end on. read and save are empty, so
 * the edited values leave the tab only through the getters. setWire must run before create, and
 * the getters work only after create has built the widgets.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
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

public class UseCaseAssociationPropertiesTabItem extends AbstractExtensionTabItem
	implements AssociationDialogConstants, TrackableState
{
	private DialogBase container;
	private UseCaseAssociationEditModel wire;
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
	 * Stays -1 until the source combo fires a modify event, then holds its selection index, which
	 * SWT reports as -1 when the text was typed rather than picked from the list.
	 */
	private int sourceSelectionIndex = -1;
	private int targetSelectionIndex = -1;
	private String tabLabel = Messages.getString(118);

	public UseCaseAssociationPropertiesTabItem(DialogBase container)
	{	
		this.container = container;
	}

	public DataHolder getCurrentState()
	{
		return null;
	}

	public TabItem create(ModelDataHolder mdh, TabFolder tabFolder, ExtensionTabItemNotifier notifier,
			boolean readOnly)
	{
		// Both ends are cast, so the wire's ends must be UseCaseEndEditModel instances or create
		// throws ClassCastException.
		UseCaseEndEditModel sourceEnd = (UseCaseEndEditModel)wire.getSourceEnd();
		UseCaseEndEditModel targetEnd = (UseCaseEndEditModel)wire.getTargetEnd();
		String sourceClassName = "";
		String targetClassName = "";
		// Only the source's container is tested, yet both titles are taken when it is a class
		// diagram; otherwise both names stay empty.
		if (wire.getSource().getContainer() instanceof ClassDiagramEditModel)
		{
			sourceClassName = wire.getSource().getTitle();
			targetClassName = wire.getTarget().getTitle();
		}
		Composite advPackage = new Composite(tabFolder, SWT.NONE);
		// Four columns: the name field spans a whole row, and each later row holds a label/control
		// pair for the source end followed by the same pair for the target end.
		int x = 4;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = x;
		gridLayout.marginHeight = 20;
		gridLayout.horizontalSpacing = 20;
		gridLayout.verticalSpacing = 15;
		gridLayout.marginWidth = 20;
		advPackage.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = 4;
		advPackage.setLayoutData(gridData);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabTitle);
		tabItem.setControl(advPackage);
		tabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
		createLabel(wire, advPackage, x);
		sourceAssociationEndTypeRadioGroup = createAggregation(advPackage, sourceEnd);
		targetAssociationEndTypeRadioGroup = createAggregation(advPackage, targetEnd);

		// Registered in both directions, so a choice on either end can clear the other end.
		createAggregationAddListner(sourceAssociationEndTypeRadioGroup, targetAssociationEndTypeRadioGroup);
		createAggregationAddListner(targetAssociationEndTypeRadioGroup, sourceAssociationEndTypeRadioGroup);

		sourceRoleText = createRole(advPackage, sourceEnd, sourceClassName);
		targetRoleText = createRole(advPackage, targetEnd, targetClassName);
		sourceMultiplicityCombo = createMultiplicity(advPackage, sourceEnd);
		// The recorded index is separate from getSourceMultiplicity, which returns the combo text.
		sourceMultiplicityCombo.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					sourceSelectionIndex = sourceMultiplicityCombo.getSelectionIndex();
				}
			}
		);

		targetMultiplicityCombo = createMultiplicity(advPackage, targetEnd);
		
		targetMultiplicityCombo.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					targetSelectionIndex = targetMultiplicityCombo.getSelectionIndex();
				}
			}
		);
		
		sourceNavigableDialogField = createIsNavigable(advPackage, x, sourceEnd);
		targetNavigableDialogField = createIsNavigable(advPackage, x, targetEnd);
		
		// The second call swaps the arguments, so each navigable checkbox guards the other end.
		createNavigeableAddListner(sourceNavigableDialogField, targetNavigableDialogField,
								   sourceMultiplicityCombo, sourceRoleText, targetMultiplicityCombo,
								   targetRoleText);
		

		createNavigeableAddListner(targetNavigableDialogField, sourceNavigableDialogField,
								   targetMultiplicityCombo, targetRoleText, sourceMultiplicityCombo,
								   sourceRoleText);

		return tabItem;

	}

	/**
	 * Starts with the represented Property's lower and upper bounds, formatted by
	 * Multiplicity.getCardinality. Without a Property it falls back to the multiplicity label's
	 * title, and an empty title on a non-navigable end is shown as "*". With neither, the combo
	 * text stays empty. The combo is a drop-down, so the user can also type any value.
	 */
	private Combo createMultiplicity(Composite panel, UseCaseEndEditModel end)
	{
		Label label = new Label(panel, SWT.NONE);
		label.setText(UMLResources.getString(70));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Combo multis = new Combo(panel, SWT.DROP_DOWN);
		multis.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		multis.setItems(AssociationDialogConstants.ALL_CHOICES);
		Property prop = (Property)end.getRepresentedElement();
		if(prop != null)
		{
			Multiplicity mult = new Multiplicity();
			mult.setLower(prop.getLower());
			mult.setUpper(prop.getUpper());
			multis.setText(mult.getCardinality());
		}
		else if(end.getMultiplicityLabel() != null)
		{
			multis.setText(end.getMultiplicityLabel().getTitle());
			if(end.getMultiplicityLabel().getTitle().equals("") && !end.isNavigable())
			{
				multis.setText("*");
			}
		}
		return multis;

	}

	private void createLabel(UseCaseAssociationEditModel wire, Composite composite, int x)
	{
		// An absent wire title becomes an empty string, so the field never receives null.
		nameDialogField = new StringDialogField();
		nameDialogField.setLabelText(UMLResources.getString(57));
		nameDialogField.setText(wire.getTitle() != null ? wire.getTitle() : "");
		nameDialogField.doFillIntoGrid(composite, x);
	}

	/**
	 * The same array serves as both labels and values of the radio group, and the model's kind
	 * name is converted before it is used as the selection. Names other than the two converted
	 * ones, for example "None", are passed unchanged.
	 */
	private RadioGroup createAggregation(Composite composite, UseCaseEndEditModel end)
	{
		Label label = new Label(composite, SWT.NONE);
		label.setText("Type");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		RadioGroup rg = new RadioGroup(composite, 8);
		rg.setItems(getAggregationValues());
		rg.setValues(getAggregationValues());
		// map the model's aggregation kind name to the radio group's value
		String type = end.getAggregation().getName();
		if (type.equals("Aggregration"))
			type = "Shared";
		if (type.equals("Composition"))
			type = "Composite";
		rg.setSelection(type);
		GridData rgData = new GridData(GridData.FILL_HORIZONTAL);
		rgData.widthHint = 250;
		rg.setLayoutData(rgData);
		return rg;

	}

	/**
	 * Index 1 is replaced unless the 1.X notation preference is on, so the resource array must
	 * have at least two entries.
	 */
	public String[] getAggregationValues()
	{
		String[] aggValues = UMLResources.getStrings(329);
		if (!UMLPreferences.isNotation1X())
			aggValues[1] = UMLResources.getString(1298);
		return aggValues;
	}

	/**
	 * Only a Shared or Composite choice touches the other group; choosing None on rg1 leaves rg2
	 * as it was.
	 */
	private void createAggregationAddListner(RadioGroup rg1, RadioGroup rg2)
	{
		rg1.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					if (rg1.getSelection().equals("Shared") || rg1.getSelection().equals("Composite"))
					{
						rg2.setSelection("None");
					}
	
				}
			}
		);

	}

	/**
	 * When dialog1 is unchecked, its role text is disabled but its multiplicity combo stays
	 * enabled. If dialog2 is also unchecked at that moment, dialog2 is re-checked and its controls
	 * enabled, so unchecking one end never leaves both unchecked. For example, unchecking source
	 * while target is unchecked turns target on. Re-checking dialog1 enables its combo and role
	 * text again.
	 */
	private void createNavigeableAddListner(SelectionButtonDialogField dialog1,
			final SelectionButtonDialogField dialog2, final Combo multiplicityCombo1,
			final Text roleText1, final Combo multiplicityCombo2, final Text roleText2)
	{
		dialog1.setDialogFieldListener(
			new IDialogFieldListener()
			{
				public void dialogFieldChanged(DialogField field)
				{
					if (!dialog1.isSelected())
					{
						if (!dialog2.isSelected())
						{
							dialog2.setSelection(true);
							multiplicityCombo2.setEnabled(true);
							roleText2.setEnabled(true);
						}

						roleText1.setEnabled(false);
					}
					else
					{
						multiplicityCombo1.setEnabled(true);
						roleText1.setEnabled(true);
					}
				}
			}
		);

	}

	/**
	 * The role text comes first from the Property's name (empty if null), then from the name
	 * label's title, and last from the end's own title. The className parameter is not read.
	 */
	private Text createRole(Composite advPackage, UseCaseEndEditModel end,
			String className)
	{
		Label associationEndRole1Label = new Label(advPackage, SWT.NONE);
		associationEndRole1Label.setText(UMLResources.getString(855));
		GridData label1GridData = new GridData(GridData.FILL_HORIZONTAL);
		label1GridData.widthHint = 50;
		associationEndRole1Label.setLayoutData(label1GridData);
		Text associationEndRole1Text = new Text(advPackage, SWT.BORDER | SWT.SINGLE);
		GridData text1GridData = new GridData(GridData.FILL_HORIZONTAL);
		text1GridData.widthHint = 250;
		Property prop = (Property)end.getRepresentedElement();
		if(prop != null)
		{
			associationEndRole1Text.setText(prop.getName() != null ? prop.getName() : "");
		}
		else if(end.getNameLabel() != null)
		{
			associationEndRole1Text.setText(end.getNameLabel().getTitle());
		}
		else
		{
			associationEndRole1Text.setText(end.getTitle());
		}

		associationEndRole1Text.setLayoutData(text1GridData);
		// Disabled for a non-navigable end, which matches what the navigable listener does when
		// the box is unchecked.
		associationEndRole1Text.setEnabled(end.isNavigable());
		return associationEndRole1Text;
	}

	private SelectionButtonDialogField createIsNavigable(Composite advPackage, int x, UseCaseEndEditModel end)
	{
		SelectionButtonDialogField isNavigableDialogField = new SelectionButtonDialogField(SWT.CHECK);
		isNavigableDialogField.setLabelText(UMLResources.getString(74));
		isNavigableDialogField.setSelection(end.isNavigable());
		// Spans two of the four columns, so the source and target checkboxes share one row.
		isNavigableDialogField.doFillIntoGrid(advPackage, 2);
		return isNavigableDialogField;
	}

	public String getId()
	{
		return tabLabel;
	}

	/**
	 * Nothing is loaded or stored here; the dialog state lives only in the widgets.
	 */
	public void read()
	{
	}

	public void save()
	{
	}

	public void setWire(UseCaseAssociationEditModel model)
	{
		wire = model;
	}

	/**
	 * Every getter below reads a live widget, so it needs create to have run and the widgets not
	 * yet disposed.
	 */
	public String getAssociationName()
	{
		return nameDialogField.getText();
	}

	public String getSourceAgregationKind()
	{
		return sourceAssociationEndTypeRadioGroup.getSelection();
	}

	public String getTargetAgregationKind()
	{
		return targetAssociationEndTypeRadioGroup.getSelection();
	}

	public boolean isSourceEndNavigable()
	{
		return sourceNavigableDialogField.isSelected();
	}

	public boolean isTargetEndNavigable()
	{
		return targetNavigableDialogField.isSelected();
	}

	public String getSourceMultiplicity()
	{
		return sourceMultiplicityCombo.getText();
	}

	public String getTargetMultiplicity()
	{
		return targetMultiplicityCombo.getText();
	}

	public String getSourceRoleName()
	{
		return sourceRoleText.getText();
	}

	public String getTargetRoleName()
	{
		return targetRoleText.getText();
	}

}
