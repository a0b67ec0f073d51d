/*
 * Lets the user set two display flags, short package name format and highlighting, for several
 * package shapes at once. The constructor wraps each given PackageEditModel in a
 * PackageViewSelectionInfo, which reads the model's current flags. The two inner groups seed their
 * controls from those infos and write the user's choices back into them. applySelections then
 * saves the flags into each model's preference and releases the model. Where the infos disagree on
 * a flag, the matching control starts in a gray, mixed state.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.util.RadioGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class PackageViewMultiSelectionDialog extends TitleAreaDialog {

	/**
	 * One PackageViewSelectionInfo per edit model, in the order the constructor's collection
	 * yields them; both inner groups read and write these shared objects.
	 */
	public Collection selections = new ArrayList();

	/**
	 * Each element of classDiagrams must be a PackageEditModel, otherwise the cast throws
	 * ClassCastException.
	 */
	public PackageViewMultiSelectionDialog(Shell parentShell, Collection classDiagrams) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		for (Iterator iterator = classDiagrams.iterator(); iterator.hasNext();) {
			PackageEditModel editModel = (PackageEditModel) iterator.next();
			PackageViewSelectionInfo info = new PackageViewSelectionInfo(editModel);
			selections.add(info);
		}

	}

	/**
	 * Each info is saved before its model is released, so the preference and expanded state are
	 * written from the flags the groups last set.
	 */
	public void applySelections() {
		for (Iterator iterator = selections.iterator(); iterator.hasNext();) {
			PackageViewSelectionInfo info = (PackageViewSelectionInfo) iterator.next();
			info.savePreferences();
			info.releaseModel();
		}
	}

	@Override
	public void buttonPressed(int buttonId) {
		// Button id 10 is the extra default button added in createButtonsForButtonBar; it applies
		// the current flags without closing the dialog, while OK and Cancel take the standard path
		// through the superclass.
		if (10 == buttonId) {
			applySelections();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	@Override
	public void createButtonsForButtonBar(Composite parent) {
		// Passing true makes this apply button, not OK, the default button of the shell.
		createButton(parent, 10, UMLResources.getString(96), true);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite.setLayoutData(data);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		setTitle(UMLResources.getString(97));
		setMessage(UMLResources.getString(959));
		getShell().setText(UMLResources.getString(893));
		// The groups read selections while building their controls, so the constructor must have
		// filled the collection before the dialog area is created.
		createGroups(composite);
		return composite;
	}

	@Override
	public void okPressed() {
		applySelections();
		super.okPressed();
	}

	/**
	 * Takes the container of the first info's edit model as the diagram; returns null when
	 * selections is empty, and a container that is not a ClassDiagramEditModel makes the cast
	 * throw.
	 */
	private ClassDiagramEditModel getEditModel() {
		ClassDiagramEditModel isDiagramEditModel = null;
		Iterator iterator = selections.iterator();
		if (iterator.hasNext()) {
			Object packageEditModel = ((PackageViewSelectionInfo) iterator.next()).editModel.getContainer();
			isDiagramEditModel = ((ClassDiagramEditModel) packageEditModel);
		}

		return isDiagramEditModel;
	}

	/**
	 * Create the groups.
	 * 
	 * @param parent
	 *            The parent composite to contain the groups
	 */
	private void createGroups(Composite parent) {

		// The stereotype check box group is created first, so it sits above the package radio
		// group in the one-column grid layout.
		GridData stereoButtonFontData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		new StereotypeGroup(parent, stereoButtonFontData);

		GridData packagebuttonFontData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		new PackageGroup(parent, packagebuttonFontData);
	}

	class PackageGroup extends Composite {

		private final String selectAllLabel = UMLResources.getString(821);

		private final String selectNoneLabel = UMLResources.getString(822);

		/**
		 * Labels and values are paired by index: the first label selects the value "true" and the
		 * second the value "false".
		 */
		private final String choiceLabels[] = new String[] { selectNoneLabel, selectAllLabel };

		private final String choiceValues[] = new String[] { String.valueOf(true), String.valueOf(false) };

		private RadioGroup radioGroup;

		public PackageGroup(Composite parent, GridData packageButtonFontData) {
			super(parent, SWT.NONE);

			setLayoutData(packageButtonFontData);
			GridLayout layout = new GridLayout();
			setLayout(layout);

			Group radio1Group = new Group(this, SWT.NONE);
			GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			radio1Group.setLayoutData(data);
			radio1Group.setText(UMLResources.getString(823));

			GridLayout layout1 = new GridLayout();
			radio1Group.setLayout(layout1);
			radioGroup = new RadioGroup(radio1Group, SWT.VERTICAL);
			radioGroup.setLabels(choiceLabels);
			radioGroup.setValues(choiceValues);

			GridData radioData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			radioGroup.setGridData(radioData);
			initSelection();
			SelectionListener listener = new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					handleSelection(PackageGroup.this);
				}

				public void widgetDefaultSelected(SelectionEvent event) {
					handleSelection(PackageGroup.this);
				}
			};
			radioGroup.addSelectionListener(listener);
		}

		public void setValue(boolean state) {
			radioGroup.setSelectedValue(String.valueOf(state));
		}

		private boolean getValue() {
			return Boolean.valueOf(radioGroup.getSelectedValue()).booleanValue();
		}

		/**
		 * Compares each info's packageVisible with the previous one and stops at the first
		 * difference. For example, flags true, true, false end with allSame false at the third
		 * info, so the radio group falls back to the diagram preference and is grayed; flags true,
		 * true select "true".
		 */
		private void initSelection() {
			boolean allSame = true;
			Iterator keys = selections.iterator();
			Object key = null;
			while (keys.hasNext()) {
				Object presult = keys.next();
				if (key == null) {
					key = presult;
				} else
				// keys are different
				if (((PackageViewSelectionInfo) key).packageVisible != ((PackageViewSelectionInfo) presult).packageVisible) {
					allSame = false;
					break;
				} else {
					key = presult;
				}
			}
			if (allSame) {
				// an empty selection shows "false"
				radioGroup.setSelectedValue(String.valueOf(key != null && ((PackageViewSelectionInfo) key).packageVisible));
			} else {
				// The mixed case needs at least two infos, so getEditModel has a first info to
				// read here.
				ClassDiagramPreference preference = editModelOf(PackageViewMultiSelectionDialog.this).getDiagramPreference();
				radioGroup.setSelectedValue(String.valueOf(preference.isShortPackageNameFormat()));
				radioGroup.setButtonColor(ColorConstants.gray);
			}

		}

		/**
		 * Writes the chosen radio value into every info, replacing a mixed state, and sets the
		 * label color back to black.
		 */
		private void applySelection() {
			boolean selected = getValue();
			Iterator iterator = selections.iterator();
			while (iterator.hasNext()) {
				((PackageViewSelectionInfo) iterator.next()).packageVisible = selected;
			}
			radioGroup.setLabelColor(ColorConstants.black);
		}

		public static void handleSelection(PackageGroup group) {
			group.applySelection();
		}
	}

	class StereotypeGroup extends Composite {

		private final String label = UMLResources.getString(820);

		private Button checkBox;

		public StereotypeGroup(Composite parent, GridData packageButtonFontData) {
			super(parent, SWT.NONE);

			setLayoutData(packageButtonFontData);
			GridLayout layout = new GridLayout();
			setLayout(layout);

			Group group = new Group(this, SWT.NONE);
			GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			group.setLayoutData(data);
			group.setText(UMLResources.getString(835));

			GridLayout groupLayout = new GridLayout();
			group.setLayout(groupLayout);

			checkBox = new Button(group, SWT.CHECK);
			checkBox.setText(label);
			updateCheckState();
			SelectionListener listener = new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					handleSelection(StereotypeGroup.this);
				}

				public void widgetDefaultSelected(SelectionEvent event) {
					handleSelection(StereotypeGroup.this);
				}
			};

			checkBox.addSelectionListener(listener);

		}

		/**
		 * Same scan as initSelection in PackageGroup, applied to stereotypeVisible: a uniform set
		 * shows its common value, while a mixed set shows a checked gray box.
		 */
		private void updateCheckState() {
			boolean differentState = false;
			Iterator keys = selections.iterator();
			Object key = null;
			while (keys.hasNext()) {
				Object presult = keys.next();
				if (key == null) {
					key = presult;
				} else
				// keys are different
				if (((PackageViewSelectionInfo) key).stereotypeVisible != ((PackageViewSelectionInfo) presult).stereotypeVisible) {
					differentState = true;
					break;
				} else {
					key = presult;
				}
			}
			if (!differentState) {
				// an empty selection leaves the box unchecked
				checkBox.setSelection(key != null && ((PackageViewSelectionInfo) key).stereotypeVisible);
			} else {
				// The gray foreground marks the mixed state that applyCheckState tests for.
				checkBox.setForeground(ColorConstants.gray);
				checkBox.setSelection(true);
			}
		}

		private void applyCheckState() {
			// a gray (mixed) check box leaves the selections unchanged
			if (checkBox.getForeground().equals(ColorConstants.black)) {
				boolean state = checkBox.getSelection();
				for (Iterator iterator = selections.iterator(); iterator.hasNext();) {
					((PackageViewSelectionInfo) iterator.next()).stereotypeVisible = state;
				}
			}
			// Setting black after the test means that, when the box starts gray, the first toggle
			// only clears the gray mark and each later toggle writes the state to every info.
			checkBox.setForeground(ColorConstants.black);
		}

		public static void handleSelection(StereotypeGroup group) {
			group.applyCheckState();
		}
	}

	/**
	 * Static entry used by PackageGroup to reach the diagram edit model through the enclosing
	 * dialog.
	 */
	public static ClassDiagramEditModel editModelOf(PackageViewMultiSelectionDialog dialog) {
		return dialog.getEditModel();
	}

}
