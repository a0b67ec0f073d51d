/*
 * Edits a transition's event, effect, trigger and guard on a General tab placed ahead of the
 * inherited wire property tabs. Values are seeded through initFromModel, setValues or the setters.
 * Each text field writes its contents back into its string on every edit, and edits to event,
 * effect and trigger then rerun updateOkState. Duplicate checking runs only when the second
 * constructor has supplied lists of existing events, effects and triggers, which are compared
 * position by position. The getters turn null into an empty string.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog for editing the event, effect, trigger and guard
 * of a transition.
 */
public class TransitionDialog extends WirePropertiesSelectionDialog {
	
	private String message;
	private String title;
	private String guard = "";
	private String effect = "";
	private String event = "";
	private String trigger = "";
	private Text guardText;
	private Text effectText;
	private Text eventText;
	private Text triggerText;

	private String originalEffect = "";
	private String originalTrigger = "";
	private String originalEvent = "";
	/**
	 * These are parallel arrays: index i of the three lists describes one existing transition. The
	 * effect and trigger arrays must therefore be at least as long as the event array.
	 */
	private String[] existingEffects = new String[0];
	private String[] existingTriggers = new String[0];
	private String[] existingEvents = new String[0];
	/**
	 * Set only by the second constructor; when false, updateOkState enables OK without checking
	 * anything.
	 */
	private boolean checkDuplicates;
	
	/**
	 * Constructor for TransitionDialog
	 * 
	 * @param parentShell the parent shell
	 * @param pTitle the title of the dialog
	 * @param pMessage the message text
	 * 
	 */
	public TransitionDialog(Shell parentShell, String pTitle, String pMessage) {
		// SWT.RESIZE is added to the inherited shell style so the tabbed area can be resized.
		super(parentShell);
		setShellStyle(getShellStyle()| SWT.RESIZE);
		title = pTitle;
		message = pMessage;
		
		existingEvents = new String[0];
		existingEffects = new String[0];
		existingTriggers = new String[0];
		checkDuplicates = false;
 	}

	/**
	 * Constructor for TransitionDialog that checks for duplicate transitions
	 * 
	 * @param parentShell the parent shell
	 * @param pTitle the title of the dialog
	 * @param pMessage the message text
	 * 
	 */
	public TransitionDialog(Shell parentShell, String pTitle, String pMessage,
														String[] pExistingEvents, String[] pExistingEffects,
														String[] pExistingTriggers) {
		super(parentShell);
		setShellStyle(getShellStyle()| SWT.RESIZE);
		title = pTitle;
		message = pMessage;

		// The arrays are stored by reference, and updateOkState reads them on every edit.
		existingEvents = pExistingEvents;
		existingEffects = pExistingEffects;
		existingTriggers = pExistingTriggers;
 		checkDuplicates = true;
	}

	/**
	 * Sets the initial guard in the text field
	 * 
	 * @param newGuard the guard
	 * 
	 */
	public void setGuard(String newGuard) {
 		guard = newGuard;
 	}

	/**
	 * Returns the guard
	 * 
	 * @return the guard assigned to that transition.
	 * 
	 */
	public String getGuard() {
 		if (guard == null)
 			return "";
 		else
 			return guard;
 	}
	
	/**
	 * Sets the initial effect in the text field
	 * 
	 * @param newEffect the effect
	 * 
	 */
	public void setEffect(String newEffect) {
 		effect = newEffect;
 	}

	/**
	 * Returns the effect
	 * 
	 * @return the effect, or an empty string
	 * 
	 */
	public String getEffect() {
 		if (effect == null)
 			return "";
 		else
 			return effect;
 	}
	
	/**
	 * Sets the initial trigger in the text field
	 * 
	 * @param newTrigger the trigger
	 * 
	 */
	public void setTrigger(String newTrigger) {
 		trigger = newTrigger;
 	}

	/**
	 * Returns the trigger
	 * 
	 * @return the trigger, or an empty string
	 * 
	 */
	public String getTrigger() {
 		if (trigger == null)
 			return "";
 		else
 			return trigger;
 	}

	/**
	 * @see WirePropertiesSelectionDialog#initFromModel(WireEditModel)
	 */
	@Override
	public void initFromModel(WireEditModel wm) {
		 // The cast means only transition wires may be passed, and the model's action becomes the
		 // trigger.
		 super.initFromModel(wm);
		 TransitionEditModel m = (TransitionEditModel)wm;
		 setGuard(m.getGuard());
		 setEffect(m.getEffect());
		 setTrigger(m.getAction());
		 setEvent(m.getEvent());
	}

	/**
	 * Unlike initFromModel, this also records the starting event, effect and trigger, so
	 * updateOkState can tell an unchanged transition from a duplicate. pAction is stored as the
	 * effect and pEffect as the trigger.
	 */
	public void setValues(String pEvent, String pAction, String pEffect, String pGuard) {
		event = pEvent;
	 	effect = pAction;
	 	trigger = pEffect;
	 	guard = pGuard;

	 	originalEvent = pEvent;
	 	originalEffect = pAction;
	 	originalTrigger = pEffect;
	}

	/**
	 * Sets the initial event in the text field
	 * 
	 * @param newEvent the event
	 * 
	 */
	public void setEvent(String newEvent) {
 		event = newEvent;
 	}

	/**
	 * Returns the event
	 * 
	 * @return the event, or an empty string
	 * 
	 */
	public String getEvent() {
 		if (event == null)
 			return "";
 		else
 			return event;
 	}

	/**
	 * @see LorsatorTitleAreaDialog#createButtonBar(Composite)
	 */
	@Override
 	public Control createButtonBar(Composite parent) {
 		Control ctrl = super.createButtonBar(parent);
 		
 		// This is computed before updateOkState but applied after it, so at creation OK follows
 		// this expression alone. With checking off, OK is enabled. With checking on, OK is enabled
 		// for any non-empty event, while any error message set by updateOkState stays visible.
 		boolean enableButtonOK = (!checkDuplicates) ||
 														(event != null) && !event.equals("");
 		
 		updateOkState();
 		getButton(IDialogConstants.OK_ID).setEnabled(enableButtonOK);
		// The shell caption comes from a fixed resource string, whatever title was passed in.
		getShell().setText(UMLResources.getString(868));	
 		return ctrl;
 	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		
 		setTitle(title);
 		setMessage(message);
 		
		return composite;
	}

	@Override
	public void createTabs(TabFolder tabFolder) {
		// We place our own General tab as the first
		createGeneralTab(tabFolder);
		// and then we invoke inherited method
		super.createTabs(tabFolder);
	}

	/**
	 * Checks first for an empty event, then for a duplicate in the existing lists. It reads the
	 * string fields, which the modify listeners keep in step with the text controls.
	 */
	private void updateOkState() {
		
		if (!checkDuplicates) {
			 // We have no events to check
			 getButton(IDialogConstants.OK_ID).setEnabled(true);
			 return;
		}
		
		// default
		boolean enableButton = true;
		String message = null;
		
		if (event != null && !event.equals("")) {
			
			boolean lFlag = false;
			// The loop stops at the first match, so only that match's message is shown.
			for (int i = 0; i < existingEvents.length && !lFlag; i++) {

			 // When event, effect and trigger all equal the values from setValues, no comparison
			 // is made, so reopening an existing transition is not flagged as its own duplicate.
			 // effect and trigger are dereferenced here, so they must be non-null once checking is
			 // on.
			 if (!((event.equals(originalEvent) && effect.equals(originalEffect) &&
					trigger.equals(originalTrigger)))) {

				 // Example: existing lists {"go"}, {""}, {""} and fields "go", "", "" with
				 // different originals give a match at i = 0, which disables OK.
				 lFlag = event.equals(existingEvents[i]) &&
							 effect.equals(existingEffects[i]) &&
							 trigger.equals(existingTriggers[i]);
				 if (lFlag) {
						enableButton = false;
						message = UMLResources.getString(981, event, effect, trigger);
				 }
			 }
			}

		} else {
			// do not allow empty events
			enableButton = false;
			message = UMLResources.getString(577);
		}
		
		// A null message clears any earlier error.
		getButton(IDialogConstants.OK_ID).setEnabled(enableButton);
		setErrorMessage(message);
	}
	
	private void createGeneralTab(TabFolder tabFolder) {
		
		Composite generalComposite = new Composite(tabFolder, SWT.NULL);
		GridLayout generalLayout = new GridLayout();
	 	generalLayout.numColumns = 2;
	 	generalLayout.marginHeight = 5;
	 	generalLayout.marginWidth = 5;
	 	generalComposite.setLayout(generalLayout);
		
	 	TabItem tabItemGeneral = new TabItem(tabFolder, SWT.NULL);
	 	tabItemGeneral.setText(UMLResources.getString(54));
	 	tabItemGeneral.setControl(generalComposite);
	 	tabItemGeneral.setImage(SystemResourcesManager.getImage(
	 													SystemResourcesManager.transitionIcon));		
	 	
		// Labels take a 150-pixel width hint and texts a 250-pixel one in the two-column grid, so
		// each row holds a label and then its field.
		final Label eventLabel = new Label(generalComposite, SWT.NULL);
		eventLabel.setText(UMLResources.getString(713));
		GridData labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelGridData.widthHint = 150;
		eventLabel.setLayoutData(labelGridData);
		
		eventText = new Text(generalComposite, SWT.BORDER 
											| SWT.SINGLE);
		// Filled through the getters, so a null field shows as empty text.
		eventText.setText(getEvent());
		eventText.setFocus();
		GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.widthHint = 250;
		eventText.setLayoutData(textGridData);
		eventText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setEvent(getEventText(TransitionDialog.this).getText());
			 	refreshState(TransitionDialog.this);
			}
		});

		final Label effectLabel = new Label(generalComposite, SWT.NULL);
		effectLabel.setText(UMLResources.getString(714));
		labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelGridData.widthHint = 150;
		effectLabel.setLayoutData(labelGridData);
		
		effectText = new Text(generalComposite, SWT.BORDER 
											| SWT.SINGLE);
		effectText.setText(getEffect());
		textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.widthHint = 250;
		effectText.setLayoutData(textGridData);
		effectText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setEffect(getEffectText(TransitionDialog.this).getText());
			 	refreshState(TransitionDialog.this);
			}
		});
	 	
	 		 	
		final Label triggerLabel = new Label(generalComposite, SWT.NULL);
		triggerLabel.setText(UMLResources.getString(715));
		labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelGridData.widthHint = 150;
		triggerLabel.setLayoutData(labelGridData);
		
		triggerText = new Text(generalComposite, SWT.BORDER 
											| SWT.SINGLE);
		triggerText.setText(getTrigger());
		textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.widthHint = 250;
		triggerText.setLayoutData(textGridData);
		triggerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setTrigger(getTriggerText(TransitionDialog.this).getText());
			 	refreshState(TransitionDialog.this);
			}
		});

		final Label guardLabel = new Label(generalComposite, SWT.NULL);
		guardLabel.setText(UMLResources.getString(716));
		labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelGridData.widthHint = 150;
		guardLabel.setLayoutData(labelGridData);
		
		guardText = new Text(generalComposite, SWT.BORDER 
											| SWT.SINGLE);
		guardText.setText(getGuard());
		textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.widthHint = 250;
		guardText.setLayoutData(textGridData);
		guardText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Guard edits do not rerun updateOkState because the guard is not part of the
				// duplicate check.
				setGuard(getGuardText(TransitionDialog.this).getText());
			}
		});
		// Editability follows the inherited read-only flag, which is read once when the tab is
		// built.
		eventText.setEditable(!isReadOnly());
		effectText.setEditable(!isReadOnly());
		triggerText.setEditable(!isReadOnly());
		guardText.setEditable(!isReadOnly());
	}
	
	/**
	 * The listeners reach the controls and updateOkState through these static helpers.
	 */
	public static Text getEventText(TransitionDialog dialog){
		return dialog.eventText;
	}
	
	public static void refreshState(TransitionDialog dialog){
		dialog.updateOkState();
	}
	
	public static Text getEffectText(TransitionDialog dialog){
		return dialog.effectText;
	}
	
	public static Text getTriggerText(TransitionDialog dialog){
		return dialog.triggerText;
	}
	
	public static Text getGuardText(TransitionDialog dialog){
		return dialog.guardText;
	}

}
