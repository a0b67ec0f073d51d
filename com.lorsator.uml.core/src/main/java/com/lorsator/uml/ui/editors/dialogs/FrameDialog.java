/*
 * Edits a combined-fragment frame of a sequence diagram and turns the edits into a
 * CombinedFragmentCommand. The constructors seed valuesByType, which holds one list of compartment
 * values per frame type name. createDialogArea then builds the name or ref row, and loadValues
 * fills the list for the model's type from its compartment children. loadValues also selects that
 * type in typeCombo, whose listener rebuilds the compartment area for it. Field listeners write
 * into those lists, into values (one resize level per compartment row) and into minCount and
 * maxCount, and okPressed packs the label, the chosen list and the levels into the command that
 * getCommand returns.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.CombinedFragmentCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;

/**
 * A title-area dialog whose readOnly flag disables every input and keeps OK off through
 * validateInput.
 */
public class FrameDialog extends LorsatorTitleAreaDialog {

	/**
	 * Frame type selector; it is created only when frameKind does not contain "REF", so it is null
	 * on the reference path.
	 */
	private ComboDialogField typeCombo;
	
	/**
	 * Points at the last combo made by createResizeCombo; each compartment row keeps its own combo
	 * in a local.
	 */
	private ComboDialogField resizeCombo;

	private StringDialogField nameField;

	private Command command;

	/**
	 * Three-column area under the name grid that holds the fields for the selected type; its
	 * children are disposed and rebuilt on each type change.
	 */
	private Composite compartmentArea;

	private FrameEditModel frameModel;

	/**
	 * Maps each frame type name to its list of compartment values: Strings, plus a Boolean at
	 * index 6 for the seven-row layouts.
	 */
	private Map valuesByType = new HashMap();

	/**
	 * Resize levels, one per compartment row in build order; every layout method starts it afresh.
	 */
	private List values;

	/**
	 * Label sent to the command, kept in step with the name field by its listener.
	 */
	private String initialName;

	/**
	 * Empty for the non-reference constructors; a value containing "REF" selects the reference
	 * layout here and in okPressed.
	 */
	private String frameKind;
	
	private SequenceDiagramEditModel diagramModel;
	
	/**
	 * Chooses the new-frame titles and default texts, and is passed on to the command.
	 */
	private boolean isNew;
	
	private boolean readOnly;
	
	private StringDialogField refField;
	
	private StringDialogField conditionField;
	
	private StringDialogField minField;
	
	private StringDialogField maxField;
	
	/**
	 * Loop bounds, read from an existing loop guard and later updated by DialogFieldListener.
	 */
	private int minCount;
	
	private int maxCount;
	
	private String defaultName;
	
	public FrameDialog(Shell shell, SequenceDiagramEditModel diagramModel, FrameEditModel frameModel, 
			boolean isNew, String defaultName) {
		this(shell, diagramModel, frameModel, isNew);
		// defaultName prefills the name field of a new frame; with the four-argument constructor
		// it stays null.
		this.defaultName = defaultName;
	}

    public FrameDialog(Shell shell, SequenceDiagramEditModel diagramModel, FrameEditModel frameModel, boolean isNew) {
        super(shell);

		// Only this constructor makes the shell resizable.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.diagramModel = diagramModel;
        this.frameModel = frameModel;
        this.isNew = isNew;
        // Existing frames with a null status are read as CombinedFragments, and for a loop
        // operator the bounds come from the guard of operand 0.
        if(!isNew && frameModel.getStatus() == null) {
        	CombinedFragment combinedFragment = (CombinedFragment)frameModel.getRepresentedElement();
        	if(combinedFragment.getInteractionOperator().equals(InteractionOperatorKind.LOOP_LITERAL)) {
        		// The casts require the guard's maxint and minint to be LiteralInteger values; any
        		// other frame leaves both counts at 0.
        		maxCount = ((LiteralInteger)combinedFragment.getOperands().get(0).getGuard().getMaxint()).getValue();
        		minCount = ((LiteralInteger)combinedFragment.getOperands().get(0).getGuard().getMinint()).getValue();
        	}
        }
		// readOnly is the inverse of isVisible2 and drives every setEditable and setEnabled call
		// below.
		readOnly = !frameModel.isVisible2();
		initialName = ""; //$NON-NLS-1$
		frameKind = ""; //$NON-NLS-1$
		// One list per entry of FrameType.NAMES, keyed by that name, so getCurrentValues can look
		// up whatever typeCombo shows, since the combo uses the same names as items.
		for (int i = 0; i < FrameType.NAMES.length; i++) {
			List values = new ArrayList();
			valuesByType.put(FrameType.NAMES[i], values);
			switch (FrameType.getByName(FrameType.NAMES[i]).getValue()) {
			// Type values 0 and 3 get six empty strings plus a Boolean at index 6, the exact shape
			// createCompartmentFields reads; createTypeFields sends only these two values there.
			case 0:
			case 3:
				values.add(""); //$NON-NLS-1$
				values.add(""); //$NON-NLS-1$
				values.add(""); //$NON-NLS-1$
				values.add(""); //$NON-NLS-1$
				values.add(""); //$NON-NLS-1$
				values.add(""); //$NON-NLS-1$
				values.add(Boolean.FALSE);
				break;
			// These values get one empty string, the single slot read by createSingleField or, for
			// value 1, the condition slot of createIterationFields; unlisted values get an empty
			// list.
			case 1:
			case 2:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				values.add(""); //$NON-NLS-1$
				break;
			case 4:
				values.add(""); //$NON-NLS-1$
				break;
			default:
				break;
			}
		}
	}
    
    /**
     * Delegates, then stores defaultName, which the ref field shows when the first compartment has
     * no kind.
     */
    public FrameDialog(Shell shell, SequenceDiagramEditModel diagramModel, FrameEditModel frameModel,
			String frameKind, String defaultName, boolean isNew) {
    	this(shell, diagramModel, frameModel, frameKind, isNew);
    	this.defaultName = defaultName;
    }

    /**
     * Builds a dialog for a reference frame; only the REF name gets a list, with one slot for the
     * referenced name, and no loop bounds are read.
     */
    public FrameDialog(Shell shell, SequenceDiagramEditModel diagramModel, FrameEditModel frameModel,
    		String frameKind, boolean isNew) {
        super(shell);

		this.diagramModel = diagramModel;
        this.frameModel = frameModel;
        this.isNew = isNew;
		readOnly = !frameModel.isVisible2();
		initialName = ""; //$NON-NLS-1$
		// frameKind is tested with a case-sensitive contains("REF"), so any kind holding that text
		// takes the reference path.
		this.frameKind = frameKind;
		List values = new ArrayList();
		values.add(""); //$NON-NLS-1$
		// Setting REF on the model makes loadValues fill the REF list from the children and skip
		// typeCombo.
		frameModel.setFrameType(FrameType.REF);
		valuesByType.put(FrameType.REF.getName(), values);
		((FrameCompartmentEditModel)frameModel.getChildren().get(0)).getKind();
	}

	public Command getCommand() {
		// Null until okPressed has run.
		return command;
	}

	public void validateInput() {
		// With errorMessage null and nameValid true, each call clears the error and enables OK
		// exactly when the dialog is not read-only; most field listeners call it after storing
		// their edit.
		String errorMessage = null;
		boolean nameValid = true;
		
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && nameValid);
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK is disabled when the button bar is built and is turned on only by a later listener
		// call.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		// createNameSection must run before loadValues: it creates typeCombo and compartmentArea,
		// which the combo listener fills once loadValues selects the type.
		createNameSection(composite);
		loadValues();
		setOkEnabled(!readOnly);

		// Title and shell text differ only by whether the frame is new; the strings come from
		// UMLResources by number.
		if (isNew) {
			setTitle(UMLResources.getString(1177));
			setMessage(""); //$NON-NLS-1$
			getShell().setText(UMLResources.getString(1178));
		} else {
			setTitle(UMLResources.getString(1179));
			setMessage(""); //$NON-NLS-1$
			getShell().setText(UMLResources.getString(1180));
		}
		return composite;
	}

	public void setOkEnabled(boolean enabled) {
		// Calls made before the button exists find null and are ignored.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	@Override
	public void okPressed() {
		// super.okPressed runs first, so the command is assembled after the dialog has begun to
		// close; the Enter key listeners also land here.
		super.okPressed();
		
		CombinedFragmentCommand combinedFragmentCommand = new CombinedFragmentCommand(diagramModel, frameModel, isNew);
		
		// Reference frames use the key "ref"; all others use the name shown in typeCombo, the same
		// key getCurrentValues uses.
		String type = frameKind.contains("REF") ? "ref" : typeCombo.getText(); //$NON-NLS-1$ //$NON-NLS-2$
		combinedFragmentCommand.setFragmentType(type);
		List values = ((List)valuesByType.get(type));
		// For ALT and PAR, index 6 is turned into the compartment name "else" or removed, in place
		// in the stored list. Example: ["a", "b", "", "", "", "", TRUE] becomes ["a", "b", "", "",
		// "", "", "else"], while FALSE leaves the six strings.
		if (type.equals(FrameType.ALT.getName()) || type.equals(FrameType.PAR.getName())) {
			if(values.get(6).equals(Boolean.TRUE))
				//add else in case of frame Alt or Par
				values.set(6, "else");
			else
				values.remove(6);
		}
		// initialName holds the name text last seen by its listener; on the reference path it
		// stays the empty string from the constructor.
		combinedFragmentCommand.setLabel(initialName);
		combinedFragmentCommand.setCompartmentNames(values);
		// this.values holds one level from 1 to 10 per compartment row in build order; it is [1]
		// for single, iteration and reference layouts.
		combinedFragmentCommand.setCompartmentSizes(this.values);
		
		command = combinedFragmentCommand;
	}

	private List getCurrentValues() {
		// Returns the live list for the type shown in typeCombo, so listeners that write to it
		// change what okPressed sends; typeCombo must exist.
		return (List)valuesByType.get(typeCombo.getText());
	}

	/**
	 * Builds the upper grid of two columns: for a REF frameKind a single ref field, otherwise the
	 * name field, the type combo and an empty compartmentArea that createTypeFields fills later.
	 */
	private void createNameSection(final Composite composite) {
		
		final Composite nameComposite = new Composite(composite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		nameComposite.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		nameComposite.setLayout(layout);
		
		
		
		PixelConverter converter= new PixelConverter(nameComposite);
		// Fourteen character widths in the parent's font, used as the width hint for labels and
		// text fields throughout the dialog.
		final int convertWidthInCharsToPixels = converter.convertWidthInCharsToPixels(14);

		if (frameKind.contains("REF")) { //$NON-NLS-1$
			//create reference fields for ref combined fragments
			final List refValues = ((List)valuesByType.get(FrameType.REF.getName()));
			
			// A reference frame has one compartment, so the level list is fixed at [1] and no
			// resize combo is made.
			values = new ArrayList();
			values.add(1);
			
			String kind = ((FrameCompartmentEditModel)frameModel.getChildren().get(0)).getKind();
			refField = new StringDialogField();
			refField.setLabelText("Ref :"); //$NON-NLS-1$

			// An existing compartment kind takes precedence over defaultName.
			if(kind != null)
				refField.setText(kind);
			else
				refField.setText(defaultName);
			
			refField.doFillIntoGrid(nameComposite, 2);
			
			refField.setDialogFieldListener(new IDialogFieldListener() {
				public void dialogFieldChanged(DialogField field) {
					// Copies each edit into slot 0 of the REF list, which okPressed sends as the
					// compartment names.
					refValues.set(0, getRefField(FrameDialog.this).getText());
					validateInput();
				}
			});
			
			refField.setFocus();

			LayoutUtil.setWidthHint(refField.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
			LayoutUtil.setHorizontalGrabbing(refField.getTextControl(compartmentArea));
		}
		else {
			//create name field for each combined fragments excepts ref.
			nameField = new StringDialogField();
			nameField.setLabelText("Name :"); //$NON-NLS-1$

			// initialName starts as the model title, so okPressed sends that title if the name
			// listener never fires.
			initialName = frameModel.getTitle();
			nameField.doFillIntoGrid(nameComposite, 2);
			LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(nameComposite));
			LayoutUtil.setWidthHint(nameField.getTextControl(nameComposite), convertWidthInCharsToPixels);
	
			nameField.setDialogFieldListener(new IDialogFieldListener() {
				public void dialogFieldChanged(DialogField field) {
					initialName = getNameField(FrameDialog.this).getText();
					validateInput();
				}
			});
			// A new frame shows defaultName; an existing one shows its title.
			nameField.setText(isNew ? defaultName : frameModel.getTitle());
			nameField.setFocus();
			
			//create combo containing type of combined fragments
			if(!frameKind.contains("REF")) {	
				typeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
				typeCombo.setLabelText(UMLResources.getString(1181));
				// Items are FrameType.NAMES, the same keys as valuesByType, so the selected text
				// finds its list.
				typeCombo.setItems(FrameType.NAMES);
				typeCombo.doFillIntoGrid(nameComposite, 2);
				typeCombo.getComboControl(nameComposite).setEnabled(!readOnly);
				typeCombo.setDialogFieldListener(new IDialogFieldListener() {
					public void dialogFieldChanged(DialogField field) {
			
						// Changing the type disposes every control in compartmentArea and builds
						// the fields for the new type. Texts typed for the old type stay in its
						// own list and reappear if it is chosen again, but the levels in values
						// restart at 1.
						Control[] c = getCompartmentArea(FrameDialog.this).getChildren();
						for (int i = 0; i < c.length; i++) {
							c[i].dispose();
						}
			
						refreshCompartments(FrameDialog.this, convertWidthInCharsToPixels);
						validateInput();
					}
				});
				typeCombo.getComboControl(nameComposite).setEnabled(!readOnly);
	
				LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(nameComposite));
				LayoutUtil.setWidthHint(typeCombo.getLabelControl(nameComposite), convertWidthInCharsToPixels);
			
				typeCombo.getComboControl(nameComposite).addKeyListener(new KeyAdapter() {
	
					/* (non-Javadoc)
					 * Method declared on KeyAdapter.
					 */
					public void keyPressed(KeyEvent keyEvent) {
						// Enter in the combo confirms the dialog directly through okPressed.
						if(keyEvent.keyCode == SWT.CR){
							okPressed();
						}
					}
				});
			}
			
			// Spans both columns of the name grid; its three equal columns fit one compartment row
			// (label and text take two, the resize combo one) or a single field spanning all
			// three.
			compartmentArea = new Composite(nameComposite, SWT.NULL);
			gd = new GridData();
			gd.horizontalAlignment = SWT.FILL;
			gd.horizontalSpan = 2;
			compartmentArea.setLayoutData(gd);
			layout = new GridLayout();
			layout.numColumns=3;
			layout.makeColumnsEqualWidth = true;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			compartmentArea.setLayout(layout);
		}
	}
	
	/**
	 * Adds a "Resize" combo offering levels 1 to 10 in the next cell of compartmentArea and
	 * reserves entry slot of values for it.
	 */
	private ComboDialogField createResizeCombo(final int slot) {
		final List values = new ArrayList();
		
		// Entry i is level i + 1, which the listener relies on when it stores getSelectionIndex()
		// + 1.
		String[] validValues = new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}; //$NON-NLS-1$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
		
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		Composite composite = new Composite(compartmentArea, 2);
		composite.setLayoutData(gd);
		
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		
		resizeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		resizeCombo.setLabelText("Resize "); //$NON-NLS-1$
			
		// This replaces the BEGINNING layout data set above, so the combo block aligns to the end
		// of its cell.
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		resizeCombo.setItems(validValues);
		resizeCombo.doFillIntoGrid(composite, 2);
		resizeCombo.getComboControl(composite).setEnabled(!readOnly);
		
		resizeCombo.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				if(field instanceof ComboDialogField){
					ComboDialogField cb = (ComboDialogField)field;
					// Choosing index 3, shown as "4", stores 4 in values at this combo's slot and
					// enables OK without going through validateInput.
					getValues(FrameDialog.this).set(slot, cb.getSelectionIndex() + 1);
					setOkEnabled(true);
				}
			}
		});
		
		// The local list is new and empty, so the else branch appends a default level of 1 to
		// this.values on each call. After createCompartmentFields resets values and calls this
		// with slots 0 to 6 in order, values is [1, 1, 1, 1, 1, 1, 1] and slot n indexes entry n.
		if(values.size()!=0){
			this.values = values;
		}
		else {
			this.values.add(1);
		}

			
		// Enter here also confirms the dialog.
		resizeCombo.getComboControl(composite).addKeyListener(new KeyAdapter() {
			/* (non-Javadoc)
			 * Method declared on KeyAdapter.
			 */
			public void keyPressed(KeyEvent keyEvent) {
				if(keyEvent.keyCode == SWT.CR){
					okPressed();
				}
			}
		});
			
			
		return resizeCombo;
	}
	
	/**
	 * Builds seven rows for a frame with several compartments: six text fields and an else check
	 * box, each followed by its resize combo, all bound to the current type's list. leader is the
	 * label prefix, giving labels such as leader + " 1:".
	 */
	private void createCompartmentFields(final int convertWidthInCharsToPixels, String leader) {
		
		// Starts a fresh level list that the seven createResizeCombo calls below rebuild in slot
		// order.
		values = new ArrayList();
		
		//create 6 fields for compartments corresponding to combined fragments 
		//which need compartments.
		final List currentValues = getCurrentValues();
		// Requires currentValues to hold Strings at indices 0 to 5 and a Boolean at 6, the shape
		// set by the constructor and by loadValues for ALT and PAR.
		final StringDialogField compartment1Field = new StringDialogField();
		compartment1Field.setLabelText(leader + " " + 1 + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment1Field.doFillIntoGrid(compartmentArea, 2);
		compartment1Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment1Field.setText((String)currentValues.get(0));
		// Created right after its text field, so the combo lands in the third grid column of the
		// same row.
		final ComboDialogField resizeCombo = createResizeCombo(0);
		
		// The level is read from child i only when slot i has text. Text typed by the user may
		// stand in a slot with no child, so the later slots also check that the child exists.
		if(!compartment1Field.getText().equals("")){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(0));
			resizeCombo.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		compartment1Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(0, compartment1Field.getText());
				validateInput();
				// The first compartment may not be blank: text of only spaces turns OK off again
				// after validateInput enabled it.
				if(compartment1Field.getText().trim().equalsIgnoreCase("")) { //$NON-NLS-1$
					setOkEnabled(false);
				}
			}
		});
		
		LayoutUtil.setWidthHint(compartment1Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment1Field.getTextControl(compartmentArea));
		
		final StringDialogField compartment2Field = new StringDialogField();
		compartment2Field.setLabelText(leader + " " + 2 + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment2Field.doFillIntoGrid(compartmentArea, 2);
		compartment2Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment2Field.setText((String)currentValues.get(1));
		final ComboDialogField resizeCombo2 = createResizeCombo(1);
		
		if(!compartment2Field.getText().equals("") && frameModel.getChildren().size() > 1){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(1));
			resizeCombo2.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		// This and the later text listeners each write their text to their own index of
		// currentValues.
		compartment2Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(1, compartment2Field.getText());
				validateInput();
			}
		});

		LayoutUtil.setWidthHint(compartment2Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment2Field.getTextControl(compartmentArea));
		
		StringDialogField compartment3Field = new StringDialogField();
		compartment3Field.setLabelText(leader + " " + 3 + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment3Field.doFillIntoGrid(compartmentArea, 2);
		compartment3Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment3Field.setText((String)currentValues.get(2));
		final ComboDialogField resizeCombo3 = createResizeCombo(2);
		
		if(!compartment3Field.getText().equals("") && frameModel.getChildren().size() > 2){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(2));
			resizeCombo3.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		compartment3Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(2, compartment3Field.getText());
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(compartment3Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment3Field.getTextControl(compartmentArea));
		
		StringDialogField compartment4Field = new StringDialogField();
		compartment4Field.setLabelText(leader + " " + 4 + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment4Field.doFillIntoGrid(compartmentArea, 2);
		compartment4Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment4Field.setText((String)currentValues.get(3));
		final ComboDialogField resizeCombo4 = createResizeCombo(3);

		if(!compartment4Field.getText().equals("") && frameModel.getChildren().size() > 3){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(3));
			resizeCombo4.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		compartment4Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(3, compartment4Field.getText());
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(compartment4Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment4Field.getTextControl(compartmentArea));
		
		StringDialogField compartment5Field = new StringDialogField();
		compartment5Field.setLabelText(leader + " " + 5 + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment5Field.doFillIntoGrid(compartmentArea, 2);
		compartment5Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment5Field.setText((String)currentValues.get(4));
		final ComboDialogField resizeCombo5 = createResizeCombo(4);

		if(!compartment5Field.getText().equals("") && frameModel.getChildren().size() > 4){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(4));
			resizeCombo5.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		compartment5Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(4, compartment5Field.getText());
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(compartment5Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment5Field.getTextControl(compartmentArea));
		
		StringDialogField compartment6Field = new StringDialogField();
		compartment6Field.setLabelText(leader + " " + 6 + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		compartment6Field.doFillIntoGrid(compartmentArea, 2);
		compartment6Field.getTextControl(compartmentArea).setEditable(!readOnly);
		compartment6Field.setText((String)currentValues.get(5));

		final ComboDialogField resizeCombo6 = createResizeCombo(5);

		if(!compartment6Field.getText().equals("") && frameModel.getChildren().size() > 5){ //$NON-NLS-1$
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(5));
			resizeCombo6.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		compartment6Field.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				currentValues.set(5, compartment6Field.getText());
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(compartment6Field.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(compartment6Field.getTextControl(compartmentArea));
		
		final SelectionButtonDialogField elseButton = new SelectionButtonDialogField(SWT.CHECK);
		elseButton.setLabelText(UMLResources.getString(1183));
		// Ticked when index 6 is TRUE, which loadValues sets for ALT and PAR models with exactly
		// seven children.
		elseButton.setSelection(((Boolean) currentValues.get(6)).booleanValue());

		elseButton.doFillIntoGrid(compartmentArea, 2);
		elseButton.getSelectionButton(compartmentArea).setEnabled(!readOnly);

		final ComboDialogField resizeCombo7 = createResizeCombo(6);
		
		// The box may also be ticked by the user, so the level is read from child 6 only when
		// that child is present.
		if(elseButton.isSelected() && frameModel.getChildren().size() > 6){
			FrameCompartmentEditModel fce = 
				((FrameCompartmentEditModel)frameModel.getChildren().get(6));
			resizeCombo7.setText(fce.getLevel() + ""); //$NON-NLS-1$
		}
		
		elseButton.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Stores the Boolean that okPressed turns into an "else" compartment or drops.
				currentValues.set(6, elseButton.isSelected() ? Boolean.TRUE : Boolean.FALSE);
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(elseButton.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
	}

	/**
	 * Builds one text field spanning all three columns for types with a single compartment; with
	 * no resize combo, the level list is just [1].
	 */
	private void createSingleField(final int convertWidthInCharsToPixels) {
		
		values = new ArrayList();
		values.add(1);
		
		final StringDialogField singleCompartmentMessage = new StringDialogField();
		singleCompartmentMessage.setLabelText(UMLResources.getString(1182));
		// valueCopy is the live list from valuesByType, so edits reach okPressed; its index 0 must
		// exist when this runs.
		final List valueCopy = getCurrentValues();
		singleCompartmentMessage.setText((String)valueCopy.get(0));
		singleCompartmentMessage.doFillIntoGrid(compartmentArea, 3);
		singleCompartmentMessage.getTextControl(compartmentArea).setEditable(!readOnly);
		
		singleCompartmentMessage.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				valueCopy.set(0, singleCompartmentMessage.getText());
				validateInput();
			}
		});
		LayoutUtil.setWidthHint(singleCompartmentMessage.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(singleCompartmentMessage.getTextControl(compartmentArea));
	}

	/**
	 * Builds the loop fields: a condition in slot 0 of the current list, and minimum and maximum
	 * counts kept in minCount and maxCount. okPressed does not pass the counts to the command;
	 * callers read them through getMinCount and getMaxCount.
	 */
	private void createIterationFields(final int convertWidthInCharsToPixels) {
		
		values = new ArrayList();
		values.add(1);
		
		final List valueCopy = getCurrentValues();
		conditionField = new StringDialogField();
		conditionField.setLabelText("condition");
		conditionField.setText((String) valueCopy.get(0));
		conditionField.doFillIntoGrid(compartmentArea, 3);
		conditionField.getTextControl(compartmentArea).setEditable(!readOnly);
		
		conditionField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				valueCopy.set(0, getConditionField(FrameDialog.this).getText());
				validateInput();
			}
		});
		
		minField = new StringDialogField();
		minField.setLabelText("Minimum of iterations");
		// A new loop starts at 0; an existing one shows the minCount read from its guard.
		minField.setText(isNew? "0" : minCount + "");
		minField.doFillIntoGrid(compartmentArea, 3);
		minField.getTextControl(compartmentArea).setEditable(!readOnly);
		
		// Each count field gets its own listener object so it can remember its own last accepted
		// text.
		minField.setDialogFieldListener(new DialogFieldListener(minField));
		LayoutUtil.setWidthHint(minField.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(minField.getTextControl(compartmentArea));
		
		maxField = new StringDialogField();
		maxField.setLabelText("Maximum of iterations");
		// The UNLIMITED constant is shown as "*", and DialogFieldListener maps a typed "*" back to
		// it; a new loop shows 1.
		maxField.setText(isNew? "1" : (maxCount == LiteralUnlimitedNatural.UNLIMITED? "*" : maxCount + ""));
		maxField.doFillIntoGrid(compartmentArea, 3);
		maxField.getTextControl(compartmentArea).setEditable(!readOnly);
		
		maxField.setDialogFieldListener(new DialogFieldListener(maxField));
		LayoutUtil.setWidthHint(maxField.getLabelControl(compartmentArea), convertWidthInCharsToPixels);
		LayoutUtil.setHorizontalGrabbing(maxField.getTextControl(compartmentArea));
	}
	
	private void createTypeFields(final int convertWidthInCharsToPixels) {
		// With nothing selected in typeCombo, no fields are built.
		if(typeCombo.getSelectionIndex()== -1){
			return;
		}
		
		FrameType type = FrameType.getByName(typeCombo.getText());
		
		// Values 0 and 3 both get the seven-row layout and differ only in label prefix; value 1
		// gets the iteration fields; values 2 and 4 to 11 get a single field; any other value adds
		// nothing.
		switch (type.getValue()) {
		case 0:
			createCompartmentFields(convertWidthInCharsToPixels, UMLResources.getString(1182));
			break;
		case 1:
			createIterationFields(convertWidthInCharsToPixels);
			break;
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			createSingleField(convertWidthInCharsToPixels);
			break;
		case 3:
			createCompartmentFields(convertWidthInCharsToPixels, "Compartment"); 
			break;
		default:
			break;
		}
		// layout(true) positions and sizes the rows just created.
		compartmentArea.layout(true);
	}

	/**
	 * Fills the list for the model's frame type from its compartment children and selects that
	 * type in typeCombo. A null type falls back to ALT and keeps ALT's default list from the
	 * constructor.
	 */
	private void loadValues() {

		FrameType type = frameModel.getFrameType();
		
		if (type == null) {
			// handled by the fallback below
		} else if (type.getName().equalsIgnoreCase("alt")) { //$NON-NLS-1$
			type = FrameType.ALT;
		} else if (type.getName().equalsIgnoreCase("reg")) { //$NON-NLS-1$
			type = FrameType.REGION;
		} else if (type.getName().equalsIgnoreCase("loop")) { //$NON-NLS-1$
			type = FrameType.LOOP;
		} else if (type.getName().equalsIgnoreCase("opt")) { //$NON-NLS-1$
			type = FrameType.OPT;
		} else if (type.getName().equalsIgnoreCase("par")) { //$NON-NLS-1$
			type = FrameType.PAR;
		} else if (type.getName().equalsIgnoreCase("brk")) { //$NON-NLS-1$
			type = FrameType.BREAK;
		} else if (type.getName().equalsIgnoreCase("seq")) { //$NON-NLS-1$
			type = FrameType.SEQ;
		} else if (type.getName().equalsIgnoreCase("stct")) { //$NON-NLS-1$
			type = FrameType.STRICT;
		} else if (type.getName().equalsIgnoreCase("neg")) { //$NON-NLS-1$
			type = FrameType.NEG;
		} else if (type.getName().equalsIgnoreCase("asrt")) { //$NON-NLS-1$
			type = FrameType.ASSERT;
		} else if (type.getName().equalsIgnoreCase("ign")) { //$NON-NLS-1$
			type = FrameType.IGNORE;
		} else if (type.getName().equalsIgnoreCase("cons")) { //$NON-NLS-1$
			type = FrameType.CONSIDER;
		}

		if (type == null) {
			type = FrameType.ALT;
		} else if (type.getName().equalsIgnoreCase("REF")) { //$NON-NLS-1$
			List menuValues = (List) valuesByType.get(type.getName());
			menuValues.clear();
			EList children = frameModel.getChildren();
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) iterator.next();
				String kind = compartmentEditPart.getKind();
				menuValues.add(kind == null ? "" : kind); //$NON-NLS-1$
			}
		} else {
			List menuValues = (List) valuesByType.get(type.getName());
			menuValues.clear();
			EList children = frameModel.getChildren();
			int childrenCount = children.size();
			String kind1 = null;
			String kind2 = null;
			String kind3 = null;
			String kind4 = null;
			String kind5 = null;
			String kind6 = null;

			// ALT and PAR get seven entries: up to six kinds padded with "", then TRUE only when
			// the model has exactly seven children. For kinds "a", null and "c" the list is ["a",
			// "", "c", "", "", "", FALSE].
			if (type.equals(FrameType.ALT) || type.equals(FrameType.PAR)){
				if (childrenCount > 0) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(0);
					kind1 = compartmentEditPart.getKind();
				}
				if (childrenCount > 1) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(1);
					kind2 = compartmentEditPart.getKind();
				}
				if (childrenCount > 2) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(2);
					kind3 = compartmentEditPart.getKind();
				}
				if (childrenCount > 3) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(3);
					kind4 = compartmentEditPart.getKind();
				}
				if (childrenCount > 4) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(4);
					kind5 = compartmentEditPart.getKind();
				}
				if (childrenCount > 5) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) children.get(5);
					kind6 = compartmentEditPart.getKind();
				}
				menuValues.add(kind1 == null ? "" : kind1); //$NON-NLS-1$
				menuValues.add(kind2 == null ? "" : kind2); //$NON-NLS-1$
				menuValues.add(kind3 == null ? "" : kind3); //$NON-NLS-1$
				menuValues.add(kind4 == null ? "" : kind4); //$NON-NLS-1$
				menuValues.add(kind5 == null ? "" : kind5); //$NON-NLS-1$
				menuValues.add(kind6 == null ? "" : kind6); //$NON-NLS-1$
				// With seven children, child 6 is the else compartment, and
				// createCompartmentFields reads its level for the else row.
				menuValues.add(children.size() == 7 ? Boolean.TRUE : Boolean.FALSE);
			}
			else {
				// Other types get one entry per child in order; a model with no children leaves
				// the list empty.
				for (Iterator iterator = children.iterator(); iterator.hasNext();) {
					FrameCompartmentEditModel compartmentEditPart = (FrameCompartmentEditModel) iterator.next();
					String kind = compartmentEditPart.getKind();
					menuValues.add(kind == null ? "" : kind); //$NON-NLS-1$
				}
			}
		}

		// typeCombo exists only on the non-REF path of createNameSection, so a REF type skips it;
		// for other types, selecting the name lets the combo listener build the matching fields.
		if (! type.getName().equalsIgnoreCase("REF")){ //$NON-NLS-1$
			typeCombo.setText(type.getName());			
		}
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// nameField exists only when frameKind lacks "REF".
		return nameField.getText();
	}
	
	/**
	 * @return Returns the reference
	 */
	public String getRef() {
		// refField exists only when frameKind contains "REF".
		return refField.getText();
	}
	
	/**
	 * @return Returns type of combined fragment.
	 */
	public String getType() {
		// typeCombo exists only on the non-REF path.
		return typeCombo.getText();
	}
	
	/**
	 * @return Minimum of the iteration for a loop
	 */
	public int getMinCount(){
		// Set from the guard of an existing loop, otherwise 0 until DialogFieldListener accepts a
		// new minimum.
		return minCount;
	}
	
	/**
	 * @return Maximum of the iteration for a loop
	 */
	public int getMaxCount(){
		// Set from the guard of an existing loop and by DialogFieldListener, with UNLIMITED
		// standing for "*".
		return maxCount;
	}
	
	/**
	 * The listeners reach the dialog's private fields through these static accessors, passing
	 * FrameDialog.this.
	 */
	public static StringDialogField getMaxField(FrameDialog that) {
		return that.maxField;
	}

	public static int getMaxCount(FrameDialog that) {
		return that.maxCount;
	}

	public static void setMaxCount(FrameDialog that, int maxCount) {
		that.maxCount = maxCount;
	}

	public static StringDialogField getMinField(FrameDialog that) {
		return that.minField;
	}

	public static int getMinCount(FrameDialog that) {
		return that.minCount;
	}

	public static void setMinCount(FrameDialog that, int minCount) {
		that.minCount = minCount;
	}

	public static StringDialogField getRefField(FrameDialog that) {
		return that.refField;
	}

	public static StringDialogField getNameField(FrameDialog that) {
		return that.nameField;
	}

	public static void setInitialName(FrameDialog that, String initialName) {
		that.initialName = initialName;
	}

	public static Composite getCompartmentArea(FrameDialog that) {
		return that.compartmentArea;
	}

	public static void refreshCompartments(FrameDialog that, int convertWidthInCharsToPixels) {
		// The caller must first dispose the old children of compartmentArea, as the type listener
		// does.
		that.createTypeFields(convertWidthInCharsToPixels);
	}

	public static List getValues(FrameDialog that) {
		// Returns the live level list, which each resize listener updates at its slot.
		return that.values;
	}

	public static StringDialogField getConditionField(FrameDialog that) {
		return that.conditionField;
	}
	
	/**
	 * Parses edits of the loop count fields into minCount or maxCount and restores the last
	 * accepted text when an edit does not parse.
	 */
	class DialogFieldListener implements IDialogFieldListener {
		
		/**
		 * Last text accepted, starting as the field's text when the listener is made.
		 */
		public String lastText;

		public DialogFieldListener (StringDialogField field) {
			this.lastText = field.getText();
		}
		
		public void dialogFieldChanged(DialogField field) {
			// Example: minimum "3" sets minCount to 3 and lastText to "3"; typing "3x" makes new
			// Integer throw, and the catch writes "3" back. "*" is accepted only in the max field;
			// in the min field it fails to parse and is reverted.
			try{
				// Empty text is accepted without touching the counts, so the field can be cleared
				// while retyping.
				if(!((StringDialogField)field).getText().equals("")) { //$NON-NLS-1$
					// The same class serves both count fields, so comparing with the dialog's
					// maxField tells them apart.
					if (field.equals(FrameDialog.getMaxField(FrameDialog.this)) && ((StringDialogField)field).getText().equals("*")) {
						this.lastText = ((StringDialogField)field).getText();
						// don't validate if the value was already "*"
						if (FrameDialog.getMaxCount(FrameDialog.this) != LiteralUnlimitedNatural.UNLIMITED) {
							FrameDialog.setMaxCount(FrameDialog.this, LiteralUnlimitedNatural.UNLIMITED);
							validateInput();
						}
					} else {
						// Any text Integer can parse is accepted, negative numbers included;
						// validateInput runs only when the count actually changes.
						Integer value = new Integer(((StringDialogField)field).getText());
						this.lastText = ((StringDialogField)field).getText();
						// don't validate if the value was already the same
						if (field.equals(FrameDialog.getMinField(FrameDialog.this))) {
							if (FrameDialog.getMinCount(FrameDialog.this) != value.intValue()) {
								FrameDialog.setMinCount(FrameDialog.this, value.intValue());
								validateInput();
							}
						} else {
							if (FrameDialog.getMaxCount(FrameDialog.this) != value.intValue()) {
								FrameDialog.setMaxCount(FrameDialog.this, value.intValue());
								validateInput();
							}
						}
					}
				} else {
					// lastText becomes "", so a later bad entry reverts the field to empty.
					this.lastText = ((StringDialogField)field).getText();
				}
			}catch (Exception e) {
				((StringDialogField) field).setText(lastText);
			}
		}
	}
}
