/*
 * Builds the properties tab for a sequence return wire: a label text field filled from the wire's
 * target end, then a "Return" and a "Throw Exception" check box. setWire must be called before
 * create, because createLabel, createTheReturn and createTheThrow all read the wire. The two
 * check-box listeners clear each other, so the user cannot leave both checked. The dialog reads
 * the results back through getTheReturnSelection, getTheThrowSelection and getLabelMessage, and
 * read and save here do nothing.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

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
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.support.IconRegistry;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SequenceReturnWireTabItem extends AbstractExtensionTabItem implements AssociationDialogConstants, TrackableState {

	/** The container of this page */
	@SuppressWarnings("unused")
	private DialogBase container;

	/**
	 * Both boxes start from the wire's return text. That text can equal at most one of "Return"
	 * and "Throw Exception", so at most one box starts checked.
	 */
	private SelectionButtonDialogField theReturn, theThrow;
	private SequenceReturnWireEditModel wire;
	private String tabTitle = UMLResources.getString(54);
	private String tabLabel = Messages.getString(118);
	private StringDialogField labelField;
	/**
	 * Set in create and used only for the label field's editability; the check boxes follow the
	 * wire's source instead.
	 */
	private boolean readOnly;

	public SequenceReturnWireTabItem(DialogBase container) {
		this.container = container;
	}

	public void createTheReturn(Composite composite) {
		theReturn = new SelectionButtonDialogField(SWT.CHECK);
		theReturn.setLabelText("Return");
		// The match ignores case, so "RETURN" checks the box and any other text leaves it
		// unchecked. getReturnText() must not return null, or equalsIgnoreCase throws.
		theReturn.setSelection((wire.getReturnText().equalsIgnoreCase("Return")) ? true : false);
		theReturn.doFillIntoGrid(composite, 3);

		// When the source is a return edit model, the box is shown but greyed out, so its initial
		// state cannot be changed.
		if (wire.getSource() instanceof SequenceReturnEditModel) {
			theReturn.setEnabled(false);
		} else {
			theReturn.setEnabled(true);
		}

		// Only checking this box clears the other one. Unchecking it leaves the other alone, so
		// both may end up unchecked.
		theReturn.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				if (theReturn.isSelected()) {
					theThrow.setSelection(false);
				}
			}
		});
	}

	public void createTheThrow(Composite composite) {
		theThrow = new SelectionButtonDialogField(SWT.CHECK);
		theThrow.setLabelText("Throw Exception");
		// Same rule as for the return box: checked only when the return text equals "Throw
		// Exception", ignoring case.
		theThrow.setSelection((wire.getReturnText().equalsIgnoreCase("Throw Exception")) ? true : false);
		theThrow.doFillIntoGrid(composite, 3);

		if (wire.getSource() instanceof SequenceReturnEditModel) {
			theThrow.setEnabled(false);
		} else {
			theThrow.setEnabled(true);
		}
		// Mirrors the return box's listener. createTheReturn must already have run, or theReturn
		// is null when this fires.
		theThrow.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				if (theThrow.isSelected()) {
					theReturn.setSelection(false);
				}
			}
		});

	}

	/**
	 * Rows appear in the order of the calls below: label, then Return, then Throw.
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder tabfolder, ExtensionTabItemNotifier notifier, boolean bIsReadOnly) {
		int nbr = 4;
		readOnly = bIsReadOnly;

		Composite composite = new Composite(tabfolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = nbr;
		layout.marginHeight = 20;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 15;
		layout.marginWidth = 20;

		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);

		TabItem aTabItem = new TabItem(tabfolder, SWT.NONE);
		aTabItem.setText(tabTitle);
		aTabItem.setControl(composite);

		aTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));

		createLabel(composite);
		createTheReturn(composite);
		createTheThrow(composite);

		return aTabItem;
	}

	public void createLabel(Composite parent) {
		labelField = new StringDialogField();
		labelField.setLabelText(UMLResources.getString(532));
		labelField.setFocus();

		// The target end must be a SequenceEndEditModel, or the cast fails. Its references are
		// resolved before getNameLabel() so the text shown comes from the model.
		SequenceEndEditModel targetSource = (SequenceEndEditModel) wire.getTargetEnd();
		// Resolving proxies first makes getNameLabel() read the loaded model rather than an
		// unresolved reference.
		EcoreUtil.resolveAll(targetSource);
		LabelEditModel labelEditModel = targetSource.getNameLabel();

		labelField.setText(labelEditModel.getTitle());

		labelField.doFillIntoGrid(parent, 3);

		// In read-only mode the text stays visible but cannot be edited.
		labelField.getTextControl(parent).setEditable(!readOnly);

		LayoutUtil.setHorizontalGrabbing(labelField.getTextControl(parent));
	}

	/**
	 * The returned array is the resource array. When the 1.x notation preference is off, its
	 * second entry is replaced, so the resource must hold at least two entries.
	 */
	public String[] getAggregationValues() {
		String[] valueLit = UMLResources.getStringArray(329);
		if (!UMLPreferences.isNotation1X()) {
			valueLit[1] = UMLResources.getString(1298);
		}
		return valueLit;
	}

	public String getId() {
		return tabLabel;
	}

	public void read() {
	}

	public void save() {
	}

	/**
	 * Must be called before create; until then wire is null and the create helpers would throw.
	 */
	public void setWire(SequenceReturnWireEditModel wire) {
		this.wire = wire;
	}

	@Override
	public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * Valid only after create, since theReturn is built there.
	 */
	public boolean getTheReturnSelection() {
		return theReturn.isSelected();
	}

	public boolean getTheThrowSelection() {
		return theThrow.isSelected();
	}

	public String getLabelMessage() {
		return labelField.getText();
	}

	public StringDialogField getLabelField() {
		return labelField;
	}
}
