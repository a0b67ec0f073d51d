/*
 * Edits a state on a diagram through a tabbed dialog and writes the results back to the state's
 * edit model when OK is pressed. The constructor decides whether a stereotype tab is shown, based
 * on whether the owning schema represents a UML element, and picks the creation or edit texts.
 * createDialogArea builds the tabs, and StateAdapter listens to the state tab's fields to
 * revalidate the name or toggle fields by thread count. okPressed copies the name and applies any
 * concurrency change as a command. Only when the stereotype tab is present does it copy
 * stereotypes and internal activities into the model's comment, nodes and label.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.StateTabItem;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Region;

public class StateDialog extends DialogBase {

	private StateEditModel stateModel;
	private GraphicalEditModel diagramModel;
	private StateAdapter stateAdapter;
	private StateTabItem stateTab;
	/**
	 * A new holder is created on every createDialogArea call.
	 */
	private DataHolder holder;
	private String dialogTitle;
	private String titleText;
	private String messageText;
	private boolean creating;
	private String initialName;
	/**
	 * Recomputed from scratch by resetNameCheck before each validation.
	 */
	private boolean nameExists;
	/**
	 * Null until okPressed runs with the stereotype tab; getAdditionalTabs returns it as is.
	 */
	private List<Node> nodes;
	private boolean hasContainerStereotype;
	private List<InternalActivity> activities;
	private MultipleStereotypeTabItem stereotypeTab;

	public StateDialog(Shell aShell, StateEditModel aStateModel, boolean isCreating, GraphicalEditModel parent, String initialName, final Region activeRegion) {
		super(aShell, aStateModel.getProject());
		diagramModel = parent;
		stateModel = aStateModel;

		// When the parent is not itself a SchemaEditModel, its container is cast to one and
		// checked instead, so that container must be a SchemaEditModel.
		hasContainerStereotype = diagramModel instanceof SchemaEditModel ? (((SchemaEditModel) diagramModel).getRepresentedElement() != null) : (((SchemaEditModel) diagramModel.getContainer()).getRepresentedElement() != null);
		this.creating = isCreating;
		// make the dialog resizable
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		if (hasContainerStereotype) {
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
		}
		stateTab = new StateTabItem(this, activeRegion);
		addTab(stateTab);

		stateAdapter = new StateAdapter();

		// Both branches set dialogTitle to the title text; initialName is stored only when editing
		// and stays null when creating.
		if (isCreating) {
			this.titleText = UMLResources.getText(692);
			this.messageText = UMLResources.getText(693);
			dialogTitle = titleText;
		} else {
			this.titleText = UMLResources.getText(710);
			this.messageText = UMLResources.getText(711);
			dialogTitle = titleText;
			this.initialName = initialName;
		}
	}

	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(this.titleText);
		setMessage(this.messageText);
		getShell().setText(dialogTitle);
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		holder = new DataHolder();
		stateTab.setModel(stateModel);
		stateTab.setModifyListener(stateAdapter);
		stateTab.create(getModelHolder(), tabFolder, getNotifier(), false);
		if (hasContainerStereotype) {
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), false);
		}
		setDataHolder(holder);
		return (Composite)super.createReadOnlyTabArea(parent, tabFolder, hasContainerStereotype);
	}

	@Override
	public Control createButtonBar(Composite parent) {
		final Control control = super.createButtonBar(parent);
		// OK starts enabled whatever the name is; updateOkButton re-evaluates it only after the
		// name field changes.
		getButton(Dialog.OK).setEnabled(true);
		getShell().setText(dialogTitle);
		return control;
	}

	@Override
	public void initFromModel(SchemaEditModel editModel) {
		super.initFromModel(editModel);
		StateEditModel state = (StateEditModel) editModel;
		stateTab.setName(state.getItemName());
	}

	@Override
	public void okPressed() {
		stateModel.setItemName(stateTab.getName());
		boolean alignement = stateTab.isAlignement();
		int nbrThreads = 0;
		try {
		    // A non-numeric or empty count leaves 0, which differs from any non-zero depth and so
		    // still triggers a command. Example: "3" against depth 1 builds a command for 3
		    // threads.
		    nbrThreads = Integer.parseInt(stateTab.getnbThreads());
		} catch (NumberFormatException e) {
			// keep default
		}
		
		if ((nbrThreads!=stateModel.getDepth()) || (alignement!=stateModel.isExpanded())) {
			SetConcurrencyCommand cmd = new SetConcurrencyCommand(stateModel, nbrThreads, alignement);
			// When creating, the command only runs; when editing it runs through the state item
			// controller's command stack.
			if (creating) {
				cmd.execute();
			}
			else {
				AbstractModelController graphicalEditController = (AbstractModelController) stateModel.getDomainFactory().getControllerFactory().getStateItemController();
				graphicalEditController.executeCommand(cmd);
			}
		}
		if (hasContainerStereotype) {
			stateModel.setComment(stereotypeTab.getContainerSterotype());
			setNodes(stereotypeTab.getAppliedStereotypes());
			// Activities are read from the tab only on this branch; without the stereotype tab the
			// label is left untouched.
			List<InternalActivity> activities = stateTab.getActivities();
			setActivities(activities);
			if (!getActivities().isEmpty()) {
				// Each activity becomes "type / name", plus " = value" when the trimmed value is
				// not empty, and entries are joined with ", ". The substring drops the trailing
				// two characters. Example: (entry, init, "") and (do, run, "5") give "entry /
				// init, do / run = 5".
				String activityString = "";
				for(InternalActivity act:getActivities()) {
					activityString+=act.getType()+" / "+act.getName();
					if (!act.getValue().trim().equals("")) {
						activityString+=" = "+act.getValue();
					}
					activityString+=", ";
				}
				activityString = activityString.substring(0, activityString.length()-2);
				stateModel.setLabel(activityString);
			} else {
				stateModel.setLabel("");
			}
		} 
		// Listeners are notified before the cache is cleared and before super.okPressed closes the
		// dialog.
		stateModel.fireModelChanged();
		stateModel.clearCache();
		super.okPressed();
	}

	private void setActivities(List<InternalActivity> activities) {
		this.activities = activities;
	}

	public List<InternalActivity> getActivities() {
		return activities;
	}

	private void setNodes(List<Node> activeStereotypes) {
		this.nodes = activeStereotypes;
	}

	@Override
	public List getAdditionalTabs() {
		return nodes;
	}

	@Override
	public ModelDataHolder getModelHolder() {
		// Builds a new adapter on every call; modelBuilder must be an IClassifierBuilder, or the
		// cast fails.
		return new ModelElementAdapter((IClassifierBuilder) modelBuilder, getEditModel(), properties);
	}

	@Override
	public String getDescription() {
		return messageText;
	}

	public String getHelpId() {
		return null;
	}

	@Override
	public String getWindowTitle() {
		return dialogTitle;
	}

	@Override
	public String[] getStereotypeValues() {
		return null;
	}

	@Override
	public int getFragmentType() {
		return 0;
	}

	@Override
	public int getDiagramType() {
		return 0;
	}

	@Override
	public String getDialogTitle() {
		return this.titleText;
	}

	/**
	 * Does nothing until the button bar exists. The name check runs first, and its result is also
	 * pushed into the tab. When the name is empty and already taken, the duplicate message wins
	 * because it is assigned last.
	 */
	private void updateOkButton() {
		
		if (getButton(Dialog.OK) != null) {
			resetNameCheck();
			
			stateTab.setElementExist(nameExists);

			boolean enabled = true;
			String errorMessage = null;

			String name = stateTab.getName();
			if (name == null || name.equals("")) {
				enabled = false;
				errorMessage = UMLResources.getText(577);
			}
			if (nameExists) {
				enabled = false;
				errorMessage = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
			}
			getButton(Dialog.OK).setEnabled(enabled);
			setErrorMessage(errorMessage);
		}
	}

	private void resetNameCheck() {
		nameExists = false;
		// The search starts from the diagram that contains the parent, which must be a
		// StateDiagramEditModel.
		StateDiagramEditModel diagramEditModel = (StateDiagramEditModel) diagramModel.getContainer();
		checkNameConflicts(diagramEditModel);
	}

	/**
	 * Recurses into states and compartments so nested states are compared as well; any other state
	 * with an equal name sets nameExists.
	 */
	private void checkNameConflicts(GraphicalEditModel diagramModel) {
		for (Iterator iter = diagramModel.getChildren().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			if (element instanceof StateEditModel) {
				StateEditModel state = ((StateEditModel) element);
				// The identity test keeps the edited state from conflicting with itself; names are
				// compared case-sensitively.
				if (state != stateModel && (state).getItemName().equals(stateTab.getName())) {
					this.nameExists = true;
				}
			}
			if ((element instanceof StateEditModel) || (element instanceof CompartmentEditModel))
				checkNameConflicts(element);
		}

	}

	/**
	 * Handles only the name field and the thread-count field; changes to any other field are
	 * ignored.
	 */
	private class StateAdapter implements IDialogFieldListener {

		public void dialogFieldChanged(DialogField field) {
			if (field == getStateTab(StateDialog.this).nameField) {
				validateDialog(StateDialog.this);
			}
			else if (field == getStateTab(StateDialog.this).nbOfThreadField) {
				// Only the exact text "1" enables the activity field and disables alignment. Any
				// other text, including "01" or an empty field, does the reverse.
				boolean enabled = getStateTab(StateDialog.this).nbOfThreadField.getText().equals("1");
				getStateTab(StateDialog.this).activityField.setEnabled(enabled);
				getStateTab(StateDialog.this).alignmentField.setEnabled(!enabled);
			}
		}
	}

	/**
	 * These static accessors let StateAdapter reach the private tab and the validation through the
	 * outer instance.
	 */
	public static StateTabItem getStateTab(StateDialog dialog) {
		return dialog.stateTab;
	}

	public static void validateDialog(StateDialog dialog) {
		dialog.updateOkButton();
	}
}
