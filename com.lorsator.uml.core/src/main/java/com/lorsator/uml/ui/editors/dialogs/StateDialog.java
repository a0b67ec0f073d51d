/*
 * Edits one state of a state or activity diagram in a dialog: its name, its internal transitions
 * and its concurrency. When the dialog opens, the state's multi-line label is parsed into
 * InternalTransition rows and shown in a four-column table. The name, region count and
 * expanded/fixed choice are read from the StateEditModel. Add and Edit open an
 * InternalTransitionCreationDialog that changes the table's rows, while one shared field listener
 * checks the name and switches controls on or off when the region count changes. On OK the rows
 * are written back into one label, the name is stored, and a SetConcurrencyCommand runs only when
 * the region count or expanded flag differs from the model.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.commands.state.TransitionLabelParser;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class StateDialog extends LorsatorTitleAreaDialog {
	/**
	 * Parsed transitions that seed the table; okPressed replaces this with the table's elements,
	 * and formatTransitions reads it to rebuild the label.
	 */
	private Collection transitions;

	private ComboDialogField concurrencyField;
	private ListDialogField transitionList;
	private SelectionButtonDialogFieldGroup concurrencyGroup;
	/**
	 * One listener shared by the name field and the concurrency combo; StateAdapter tells them
	 * apart by identity.
	 */
	private StateAdapter fieldListener;
	private StateEditModel stateModel;
	private StringDialogField nameField;
	/**
	 * True when opened from the toolbar; it picks the title texts and makes okPressed run the
	 * concurrency command directly rather than through the state item controller.
	 */
	private boolean fromToolbar;
	public GraphicalEditModel editModel;

	/**
	 * Positions in the button label array built in createTransitionList; the five constants must
	 * keep matching that order.
	 */
	private static final int ADD_BUTTON_INDEX = 0;
	private static final int REMOVE_BUTTON_INDEX = 1;
	private static final int EDIT_BUTTON_INDEX = 2;
	private static final int UP_BUTTON_INDEX = 3;
	private static final int DOWN_BUTTON_INDEX = 4;

	public StateDialog(Shell parentShell, StateEditModel state, GraphicalEditModel editModel, boolean fromToolbar) {
		super(parentShell);
		
		// allow resize for state labels
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		this.stateModel = state;
		this.editModel = editModel;
		this.fromToolbar = fromToolbar;
		
		// Starts empty so parseTransitions can append to it before the table exists.
		transitions = new ArrayList();

		fieldListener = new StateAdapter();
	}

	/*
	 * @see Dialog#createButtonBar(Composite)
	 */
	public Control createButtonBar(Composite parent) {
		return super.createButtonBar(parent);
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		String title = null;
		String message = null;

		// The state diagram texts are used when the edit model, or the state's parent, is a
		// StateDiagramEditModel. Every other case gets the activity diagram texts.
		if (editModel instanceof StateDiagramEditModel || stateModel.getParent() instanceof StateDiagramEditModel) { 
			getShell().setText(UMLResources.getMessage(873));
			
			if (fromToolbar) {
				title	= UMLResources.getMessage(692);
				message	= UMLResources.getMessage(693);
			} else {
				title	= UMLResources.getMessage(710);
				message	= UMLResources.getMessage(711);
			}
		} else {
			getShell().setText(UMLResources.getString("ActivityDialog.window.title"));
			
			if (fromToolbar) {
				title	= UMLResources.getString("ActivityDiagram.toolbar.STATEButton.label");
				message	= UMLResources.getString("ActivityDiagram.toolbar.stateButton.tooltip");
			} else {
				title	= UMLResources.getString("ActivityDiagram.properties.state.label");
				message	= UMLResources.getString("ActivityDiagram.properties.state.description");
			}
	
		}
		
		setTitle(title);
		setMessage(message);

		Composite area = (Composite) super.createDialogArea(parent);

		createStateArea(area);

		return area;
	}

	/*
	 * @see Dialog#okPressed()
	 */
	public void okPressed() {
		// The table holds its own copy of the rows, so the field is replaced with the table's
		// elements before formatTransitions reads it.
		transitions.clear();
		transitions = transitionList.getElements();

		stateModel.setLabel(formatTransitions());
		stateModel.setItemName(nameField.getText());

		// Radio button index 1 is the one selected when the model is expanded (see
		// createConcurrencyGroup), so this reads the expanded choice.
		boolean isExpanded			= concurrencyGroup.isSelected(1);
		int concurrencyRegions		= 0;

		// Text that is not an integer, such as an empty entry or a typed word, leaves the count at
		// 0, and that 0 then goes through the comparison below.
		try {
			concurrencyRegions = Integer.parseInt(concurrencyField.getText());
		} catch (NumberFormatException nfe) {
		}
		
		// Example: depth 1 and not expanded, the user picks "3" with fixed still selected; 3
		// differs from 1, so a command sets three regions. Unchanged values create no command.
		if (concurrencyRegions != stateModel.getDepth() || isExpanded != stateModel.isExpanded()) {
			SetConcurrencyCommand c = new SetConcurrencyCommand(stateModel, concurrencyRegions, isExpanded);
	
			// Otherwise the controller comes from the model's domain factory, is cast to
			// AbstractModelController and executes the command.
			if (fromToolbar) {
				c.execute();
			} else {
				AbstractModelController controller	= (AbstractModelController)stateModel.getDomainFactory().getControllerFactory().getStateItemController();
				controller.executeCommand(c);
			}
		}

		// Fires after the label, the name and any concurrency command, so one notification follows
		// all of those updates.
		stateModel.fireModelChanged();

		super.okPressed();
	}

	/**
	 * It is required that each state label be in a given format and here we transform
	 * the meaningful parts of the label into a Collection of InternalTransitions, which
	 * is used for the ListDialogField widget inside this Dialog.
	 * @param label An UML-formatted state label
	 */
	private void parseTransitions(String label) {
		// Each newline-separated line of the label becomes one row; StringTokenizer skips empty
		// tokens, so blank lines add nothing and an empty label leaves the list empty.
		StringTokenizer st = new StringTokenizer(label, "\n");

		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// TransitionLabelParser splits the line into event, arguments, guard and action, which
			// become the new row's constructor arguments.
			TransitionLabelParser p	= TransitionLabelParser.parse(token);
			transitions.add(new InternalTransition(p.getEvent(), p.getArguments(), p.getGuard(), p.getAction()));
		}
	}

	/**
	 * Create a State Label out of the transitions inside this Dialog.
	 * @return A UML-formatted State Label
	 */
	private String formatTransitions() {
		// Writes one line per row and joins them with "\n" so parseTransitions can split them
		// again. Example: name "entry", trigger "x", guard "g > 0", effect "log" gives entry(x) [g
		// > 0] / log; with trigger, guard and effect empty the line is just entry.
		StringBuffer buf	= new StringBuffer();
		boolean first		= true;
		String name			= null;
		String event		= null;
		String guard		= null;
		String action		= null;
		InternalTransition transition		= null;

		Iterator i = transitions.iterator();

		while(i.hasNext()) {
			transition = (InternalTransition)i.next();

			name	= transition.getName();
			event	= transition.getTrigger();
			guard	= transition.getGuard();
			action	= transition.getEffect();
			
			// The first flag keeps a newline from coming before the first line; with no rows the
			// result is the empty string.
			if (first == false)
				buf.append("\n");

			buf.append(name);
			
			if (event != null && !event.equals(""))
				buf.append("(" + event + ")");

			if (guard != null && !guard.equals(""))
				buf.append(" [" + guard + "]");

			if (action != null && !action.equals(""))
				buf.append(" / " + action);

			first = false;
		}

		return buf.toString();
	}

	/**
	 * Collects each existing row's name, trigger and guard into parallel arrays, where index i is
	 * row i, and gives them to the creation dialog. On OK the built row is appended, the table is
	 * redrawn and the new row is selected.
	 */
	private void addTransition() {
		InternalTransition transition		= null;

		int itemCount = transitionList.getSize();

		String[] names		= new String[itemCount];
		String[] events		= new String[itemCount];
		String[] guards		= new String[itemCount];
		
		List l = transitionList.getElements();
		
		for (int i = 0; i < itemCount; i++) {
			transition = (InternalTransition)l.get(i);

			names[i] = transition.getName();
			events[i] = transition.getTrigger();
			guards[i] = transition.getGuard();
		}

		InternalTransitionCreationDialog d = new InternalTransitionCreationDialog(getShell(), names, events, guards);

		if (d.open() == Window.OK) {
			transition = d.buildTransition();
			transitionList.addElement(transition);
			transitionList.refresh();
			transitionList.selectElements(new StructuredSelection(transition));
		}
	}

	/**
	 * Called through TransitionAdapter for the list's buttons; Add and Edit open dialogs here, and
	 * the list field is given the Remove, Up and Down indices in createTransitionList.
	 */
	private void handleButton(DialogField field, int index) {
		switch(index) {
			case ADD_BUTTON_INDEX:
				addTransition();	// add new transition dialog
				break;
			case EDIT_BUTTON_INDEX:
				editTransition();
				break;
			case REMOVE_BUTTON_INDEX:
				break;
			case UP_BUTTON_INDEX:
				break;
			case DOWN_BUTTON_INDEX:
				break;
		}

		// Runs after every press, so Edit turns on once the first row is added and off again when
		// the table is emptied.
		transitionList.enableButton(EDIT_BUTTON_INDEX, !transitionList.getElements().isEmpty());	// only allow edits if there's something there
	}

	/**
	 * An empty name disables OK and shows an error message; any other text clears the message by
	 * passing null.
	 */
	private void validateName() {
		boolean valid	= true;
		String message	= null;

		if (nameField.getText().equals("")) {
			valid = false;
			message = UMLResources.getMessage(350);
		}

		// getButton returns null before the button bar exists, hence the check.
		Button okButton = getButton(IDialogConstants.OK_ID);

		if (okButton != null)
			okButton.setEnabled(valid);

		setErrorMessage(message);
	}

	private void createConcurrencyGroup(Composite parent) {
		// concurrency switch
		Group concurrencyGroupComposite = new Group(parent, SWT.NONE);

		concurrencyGroupComposite.setText(UMLResources.getMessage(640));

		GridData gd		= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan	= 3;

		concurrencyGroupComposite.setLayoutData(gd);

		GridLayout layout	= new GridLayout();
		layout.numColumns	= 2;

		concurrencyGroupComposite.setLayout(layout);

		// number of concurrency regions
		concurrencyField = new ComboDialogField(SWT.BORDER|SWT.DROP_DOWN);
		concurrencyField.setLabelText(UMLResources.getMessage(121));
		// The combo is an editable drop-down, so besides 1 to 9 any text can be typed; okPressed
		// parses it.
		concurrencyField.setItems(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9"});

		// The model's depth is the region count shown at first.
		int itemCount = stateModel.getDepth();

		concurrencyField.setText(Integer.toString(itemCount));
		concurrencyField.setDialogFieldListener(fieldListener);

		concurrencyField.doFillIntoGrid(concurrencyGroupComposite, 2);
		// The combo and the radio group are enabled only when the model's isVisible2 is true; the
		// name field and the transition table follow the same rule.
		concurrencyField.getComboControl(concurrencyGroupComposite).setEnabled(stateModel.isVisible2());

		LayoutUtil.setHorizontalGrabbing(concurrencyField.getComboControl(concurrencyGroupComposite));

		// expanded / fixed
		String[] expandLinks	= new String[] {
										UMLResources.getMessage(325),
										UMLResources.getMessage(326)
		};

		String[]  buttonNames1 = new String[] {
										UMLResources.getMessage(325),
										UMLResources.getMessage(326)
		};

		// Two radio buttons: index 0 is selected when the model is fixed and index 1 when it is
		// expanded; okPressed reads index 1.
		concurrencyGroup = new SelectionButtonDialogFieldGroup(SWT.RADIO, expandLinks, 2);
		concurrencyGroup.setLabelText(UMLResources.getMessage(720));
		
		if (stateModel.isExpanded()) {
			concurrencyGroup.setSelection(1, true);
		} else {
			concurrencyGroup.setSelection(0, true);
		}

		concurrencyGroup.doFillIntoGrid(concurrencyGroupComposite, 2);
		
		concurrencyGroup.getSelectionButtonsGroup(concurrencyGroupComposite).setEnabled(stateModel.isVisible2());
		LayoutUtil.setHorizontalGrabbing(concurrencyGroup.getSelectionButtonsGroup(concurrencyGroupComposite));
	}

	/**
	 * Lays out a three-column grid: the name row spans all three columns, followed by the
	 * transition table and then the concurrency group.
	 */
	private void createStateArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);

		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		contents.setLayout(layout);

		// A width of 50 average characters, used as the name field's width hint.
		int textWidth = new PixelConverter(contents).convertWidthInCharsToPixels(50);

		// state name
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getMessage(702));
		
		String name = stateModel.getItemName();
		
		if (name == null)
			name = "";

		nameField.setText(name);
		nameField.setFocus();
		nameField.doFillIntoGrid(contents, 3);
		nameField.getTextControl(contents).setEditable(stateModel.isVisible2());

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(contents));
		LayoutUtil.setWidthHint(nameField.getTextControl(contents), textWidth);
		nameField.setDialogFieldListener(fieldListener);

		// transitions list
		createTransitionList(contents);

		// concurrency area
		createConcurrencyGroup(contents);
	}

	/**
	 * Parses the model's label, with null treated as empty, into transitions, hands the table a
	 * copy, and wires up its buttons and double-click.
	 */
	private void createTransitionList(Composite parent) {
		TransitionAdapter adapter	= new TransitionAdapter();
		String[] buttons			= new String[] {
										UMLResources.getMessage(347),
										UMLResources.getMessage(348),
										UMLResources.getMessage(349),
										UMLResources.getMessage(136),
										UMLResources.getMessage(137)
		};

		InternalTransitionLabelProvider labelProvider	= new InternalTransitionLabelProvider();
		// Button labels come in ADD, REMOVE, EDIT, UP, DOWN order, matching the index constants.
		transitionList	= new ListDialogField(adapter, buttons, labelProvider);
		transitionList.setLabelText(UMLResources.getMessage(327));

		String[] columnNames	= new String[] {
										UMLResources.getMessage(351),
										UMLResources.getMessage(352),
										UMLResources.getMessage(353),
										UMLResources.getMessage(354)
		};

		// Four columns, which InternalTransitionLabelProvider fills as name, trigger, guard and
		// effect.
		ListDialogField.ColumnsDescription columns	= new ListDialogField.ColumnsDescription(columnNames, true);
		transitionList.setTableColumns(columns);
		
		String label = stateModel.getLabel();
		
		if (label == null)
			label = "";

		parseTransitions(label);

		// feed in elements when it's time
		transitionList.setElements(new ArrayList(transitions));

		// The list field is told which buttons remove and move rows; Add and Edit go through
		// handleButton.
		transitionList.setRemoveButtonIndex(REMOVE_BUTTON_INDEX);
		transitionList.setUpButtonIndex(UP_BUTTON_INDEX);
		transitionList.setDownButtonIndex(DOWN_BUTTON_INDEX);

		transitionList.doFillIntoGrid(parent, 3);
		// Double-clicking a row edits it, the same as the Edit button.
		transitionList.getTableViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				editTransition();				
			}
		});

		transitionList.setEnabled(stateModel.isVisible2());

		LayoutUtil.setHorizontalGrabbing(transitionList.getListControl(parent));

		// With no rows there is nothing to edit, so Edit starts disabled; handleButton updates it
		// later.
		if (transitions.isEmpty())
			transitionList.enableButton(EDIT_BUTTON_INDEX, false);
	}

	private class TransitionAdapter implements IListAdapter {
		public void customButtonPressed(ListDialogField field, int index) {
			handleButton(field, index);
		}

		public void selectionChanged(ListDialogField field) {
		}

		public void doubleClicked(ListDialogField field) {
			// double clicks are handled by the IDoubleClickListener on the TableViewer
		}
	}

	/**
	 * Edits only the first selected row. The dialog gets that row plus every row's name, trigger
	 * and guard, including the row being edited.
	 */
	private void editTransition() {
		List selection	= transitionList.getSelectedElements();
		InternalTransition transition		= null;

		if (!selection.isEmpty()) {
			int itemCount = transitionList.getSize();

			String[] names		= new String[itemCount];
			String[] events		= new String[itemCount];
			String[] guards		= new String[itemCount];
			
			List l = transitionList.getElements();
			
			for (int i = 0; i < itemCount; i++) {
				transition = (InternalTransition)l.get(i);

				names[i] = transition.getName();
				events[i] = transition.getTrigger();
				guards[i] = transition.getGuard();
			}
			
			transition			= (InternalTransition)selection.get(0);
			InternalTransitionCreationDialog d = new InternalTransitionCreationDialog(getShell(), transition, names, events, guards);
	
			if (d.open() == Window.OK) {
				InternalTransition t = d.buildTransition();
	
				// Copying the values into the existing object keeps the same instance in the
				// table, so it can be reselected without removing and reinserting it.
				transition.setName(t.getName());
				transition.setTrigger(t.getTrigger());
				transition.setGuard(t.getGuard());
				transition.setEffect(t.getEffect());
	
				transitionList.refresh();
				transitionList.selectElements(new StructuredSelection(transition));
			}
		}
	}

	/**
	 * Supplies the text for each table column from an InternalTransition and shows no images.
	 */
	private class InternalTransitionLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 is name, 1 trigger, 2 guard, 3 effect; any other index yields null.
		 */
		public String getColumnText(Object element, int columnIndex) {
			InternalTransition transition = (InternalTransition)element;

			switch(columnIndex) {
				case 0:
					return transition.getName();
				case 1:
					return transition.getTrigger();
				case 2:
					return transition.getGuard();
				case 3:
					return transition.getEffect();
			}

			return null;
		}
	}

	/**
	 * Returns the name field's current text.
	 */
	public String getFieldValue() {
		return nameField.getText();
	}

	/**
	 * Reacts to edits in the name field and the concurrency combo, the only two fields that
	 * register this listener.
	 */
	private class StateAdapter implements IDialogFieldListener {
		public void dialogFieldChanged(DialogField field) {
			if (field == nameField) {
				validateName();
			} else if (field == concurrencyField) {
				// Exactly "1" means one region: the transition table is enabled and the
				// expanded/fixed group disabled. Any other text, such as "3" or "", does the
				// reverse.
				boolean isStateSelected = concurrencyField.getText().equals("1");

				transitionList.setEnabled(isStateSelected);
				concurrencyGroup.setEnabled(!isStateSelected);
			}
		}		
	}
}
