/*
 * Collects the name, trigger, guard and effect of an internal transition, either a new one or one
 * being edited, and blocks OK while the input is invalid. The constructor builds four text fields
 * and fills them from the transition or with blanks, and createDialogArea lays them out. Every
 * edit runs validateFields through the listener adapter and hands the status to updateStatus.
 * After OK, the caller gets the result from buildTransition.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class InternalTransitionCreationDialog extends StatusDialog {

	private InternalTransition transition;
	private StringDialogField nameField;
	private StringDialogField triggerField;
	private StringDialogField effectField;
	private StringDialogField guardField;
	private StatusInfo status;
	private IDialogSettings dialogSettings;

	private String[] triggers = new String[0];
	private String[] guards = new String[0];
	private String[] names = new String[0];

	/**
	 * Opens in creation mode, with no transition to edit.
	 */
	public InternalTransitionCreationDialog(Shell parent, String[] names, String[] triggers, String[] guards) {
		this(parent, null, names, triggers, guards);
	}

	/**
	 * names, triggers and guards describe existing transitions as parallel arrays. validateFields
	 * indexes triggers and guards with positions from names, so they need at least names.length
	 * entries.
	 */
	public InternalTransitionCreationDialog(Shell parentShell, InternalTransition transition, String[] names, String[] triggers, String[] guards) {
		super(parentShell);

		if (transition == null) {
			setTitle(UMLResources.getMessage(345));
		} else {
			setTitle(UMLResources.getMessage(345));
		}
		this.transition = transition;
		this.names = names;
		this.triggers = triggers;
		this.guards = guards;

		this.dialogSettings = JavaPlugin.getDefault().getDialogSettings();

		status = new StatusInfo();

		NewTransitionAdapter adapter = new NewTransitionAdapter();


		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getMessage(713));
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);

		triggerField = new StringDialogField();
		triggerField.setDialogFieldListener(adapter);
		triggerField.setLabelText(UMLResources.getMessage(714));

		guardField = new StringDialogField();
		guardField.setLabelText(UMLResources.getMessage(715));
		guardField.setDialogFieldListener(adapter);

		effectField = new StringDialogField();
		effectField.setLabelText(UMLResources.getMessage(716));
		effectField.setDialogFieldListener(adapter);


		if (transition == null) {// not editing
			nameField.setText("");
			triggerField.setText("");
			guardField.setText("");
			effectField.setText("");
		} else {
			nameField.setText(transition.getName());
			triggerField.setText(transition.getTrigger());
			guardField.setText(transition.getGuard());
			effectField.setText(transition.getEffect());
		}

	}

	/**
	 * In creation mode this returns a new transition. In edit mode it writes the field values into
	 * the transition passed in and returns that same object, so the caller's instance changes in
	 * place.
	 */
	public InternalTransition buildTransition() {
		if (transition == null)
			return new InternalTransition(this.nameField.getText(), this.triggerField.getText(), this.guardField.getText(), this.effectField.getText());
		transition.setName(this.nameField.getText());
		transition.setTrigger(this.triggerField.getText());
		transition.setGuard(this.guardField.getText());
		transition.setEffect(this.effectField.getText());
		return transition;
	}

	@SuppressWarnings("restriction")
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		PixelConverter converter = new PixelConverter(parent);

		// Only the name field gets this 75-character width hint; the other text controls just take
		// spare horizontal space.
		int widthHint= converter.convertWidthInCharsToPixels(75);


		Composite inner= new Composite(composite, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.marginWidth= 0;
		layout.numColumns= 2;
		inner.setLayout(layout);

		// Each field spans both grid columns, with its label and its text control.
		nameField.doFillIntoGrid(inner, 2);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));


		triggerField.doFillIntoGrid(inner, 2);
		LayoutUtil.setHorizontalGrabbing(triggerField.getTextControl(parent));

		guardField.doFillIntoGrid(inner, 2);
		LayoutUtil.setHorizontalGrabbing(guardField.getTextControl(parent));

		effectField.doFillIntoGrid(inner, 2);
		LayoutUtil.setHorizontalGrabbing(effectField.getTextControl(parent));



		(transition == null ? nameField : triggerField).postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(composite);

		return composite;
	}

	@SuppressWarnings("restriction")
	private class NewTransitionAdapter implements IDialogFieldListener {

		/**
		 * Runs on every change in any of the four fields, so the OK state follows the input as the
		 * user types.
		 */
		public void dialogFieldChanged(DialogField field) {

			updateStatus(validateFields());
		}
	}

	private StatusInfo validateFields() {
		StatusInfo status = new StatusInfo();

		@SuppressWarnings("deprecation")
		String name = nameField.getText();
		@SuppressWarnings("deprecation")
		String trigger = triggerField.getText();
		@SuppressWarnings("deprecation")
		String guard = guardField.getText();
		@SuppressWarnings("unused")
		String effect = effectField.getText();

		// An empty name fails at once, before the duplicate check.
		if (name.length() == 0) {
			status.setError(UMLResources.getMessage(577));
			return status;
		}

		// A clash needs name, trigger and guard all equal to one existing entry; effect is not
		// compared. Name a, trigger t, guard g clashes with an entry a, t, g but not with a, t, h.
		// When editing, values unchanged from the transition skip every entry, so its own entry
		// never clashes.
		for (int i = 0; i < names.length; i++) {

			// the transition being edited does not clash with itself
			if (transition != null && transition != null && name.equals(transition.getName()) && trigger.equals(transition.getTrigger()) && guard.equals(transition.getGuard())) {
				continue;
			}

			if (name.equals(names[i])
					&& trigger.equals(triggers[i])
					&& guard.equals(guards[i])) {
				status.setError(UMLResources.formatMessage(981, name, trigger, guard));
				// The first clash ends the search, and the error message is formatted with the
				// name, trigger and guard.
				break;
			}
		}

		// An untouched StatusInfo means valid input. StatusDialog disables OK only when the status
		// is an error.
		return status;
	}

}
