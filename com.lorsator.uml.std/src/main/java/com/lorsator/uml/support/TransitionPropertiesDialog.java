/*
 * Dialog that edits a transition between two states through a transition tab, an optional
 * stereotype tab and a wire properties tab. The constructor builds the tabs. initFromModel and the
 * setters push the model's values into the transition tab. createDialogArea creates the tab
 * controls against a fresh data holder. Every text change in the transition tab reruns
 * validateInput, which enables or disables OK and shows an error for an empty name or a repeated
 * event, arguments and guard. okPressed writes the name, action and guard back to the model, plus
 * the comment and applied stereotypes when the stereotype tab exists.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.TransitionTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

public class TransitionPropertiesDialog extends DialogBase {
	
	private String action = "";
	private String arguments = "";
	private String conditionGuard = "";
	private String event = "";
	/**
	 * Set only by setOriginalValues; validateInput skips its duplicate search while the current
	 * event, arguments and guard still equal these, so an unchanged transition never collides with
	 * itself.
	 */
	private String originalArguments = "";
	private String originalGuard = "";
	private String originalEvent = "";
	private String initialName;
	private String initialValue;
	private Text actionText;
	private Text argumentsText;
	private Text guardText;
	private Text eventText;
	/**
	 * Parallel arrays in which index i of each describes one existing transition, so all three
	 * need the same length; validateInput walks them by the length of existingEvents.
	 */
	private String[] existingArguments = new String[] {};
	private String[] existingGuards = new String[] {};
	private String[] existingEvents = new String[] {};
	private boolean creating;
	private GraphicalEditModel parentModel;

	private TransitionEditModel transitionModel;

	private boolean forCreation;

	private MultipleStereotypeTabItem stereotypeTab;

	private TransitionTabItem transitionTab;

	private String title;
	private String message;
	private String shellTitle;

	private String originalName;
	
	/**
	 * Given to the transition tab through setModifyListener, so each edit there revalidates the
	 * dialog.
	 */
	private final	ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				refreshButtonState(TransitionPropertiesDialog.this);
			}
	};
	private boolean readOnly;
	private DataHolder dataHolder;
	private List appliedStereotypes;
	private boolean hasStereotypeTab;

	private WirePropertiesTabItem wirePropertiesTab;

	public TransitionPropertiesDialog(Shell shell, TransitionEditModel aTransitionModel, boolean forCreation, GraphicalEditModel aParentModel, String originalName) {
		super(shell, aTransitionModel.getProject());
		this.parentModel = aParentModel;
		this.transitionModel = aTransitionModel;
		// The stereotype tab exists only when the transition's container represents a UML element,
		// and the container must be a SchemaEditModel. The same flag sets the transition tab's
		// has-model setting and decides what okPressed writes back.
		hasStereotypeTab = ((SchemaEditModel) aTransitionModel.getContainer()).getRepresentedElement() != null;
		this.forCreation = forCreation;
		setShellStyle(getShellStyle() | SWT.RESIZE);

		if (hasStereotypeTab) {
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
		}
		transitionTab = new TransitionTabItem(this);
		addTab(transitionTab);
		wirePropertiesTab = new WirePropertiesTabItem();
		addTab(wirePropertiesTab);
		
		title				= UMLResources.getString("StateDiagram.properties.transition.label");
		message			= UMLResources.getString("StateDiagram.properties.transition.description");
		shellTitle = title;
		this.originalName = originalName;
	}
	
	public void rebuildTabs(String anAction)
	{
		this.action = anAction;
		transitionTab.setAction(anAction);
	}
	
	public String getAction()
	{
		return transitionTab.getAction();
	}

	public void setArguments(String anArguments)
	{
		this.arguments = anArguments;
		transitionTab.setArguments(anArguments);
	}
	
	public void setConditionGuard(String aConditionGuard)
	{
		this.conditionGuard = aConditionGuard;
		transitionTab.setConditionGuard(aConditionGuard);
	}


	public String getConditionGuard()	{
		
		return transitionTab.getConditionGuard();
	}
	

	@Override
	public void initFromModel(SchemaEditModel model) {
		super.initFromModel(model);
		TransitionEditModel atransitionModel = (TransitionEditModel)model;
		rebuildTabs(atransitionModel.getAction());
		setArguments(atransitionModel.getEffect());
		setConditionGuard(atransitionModel.getGuard());
		// Events whose text starts with default are shown as an empty event; a null event is
		// passed on as null.
		if(atransitionModel.getEvent() != null && atransitionModel.getEvent().startsWith("default")) {
			setEvent("");
		} else {
			setEvent(atransitionModel.getEvent());
		}
	}
	
	/**
	 * Sets both the current values and the originals used by the duplicate check; the action has
	 * no original copy.
	 */
	public void setOriginalValues(String anEvent, String anArguments, String aConditionguard, String anAction)
	{
		this.event = anEvent;
		this.arguments = anArguments;
		this.conditionGuard = aConditionguard;
		this.action = anAction;
		this.originalEvent = anEvent;
		this.originalArguments = anArguments;
		this.originalGuard = aConditionguard;
	}
	

	public void setEvent(String anEvent)
	{
		this.event = anEvent;
		transitionTab.setEvent(anEvent);
	}	
	
	public String getName()	{
		return transitionTab.getName();
	}

	@Override
	public Control createButtonBar(Composite parent) {
		// The OK button only exists after super.createButtonBar, and validateInput returns early
		// without it, hence the order. The enabled state that validateInput picks is then replaced
		// by load, which is false only while creating with an empty event.
		Control bar = super.createButtonBar(parent);
		boolean load = true;
		if(creating && (event == null || event.equals(""))) 
			load = false;
		validateInput();
		getButton(IDialogConstants.OK_ID).setEnabled(load);				
		getShell().setText(shellTitle);
		return bar;
	}
	
	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		getShell().setText(shellTitle);
		// The transition tab gets its listener, event and creation flag before create builds its
		// controls. The stereotype tab is created only if the constructor added it, and the wire
		// tab is given the transition model first.
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		tabFolder.setLayoutData(data);

		dataHolder = new DataHolder();
		transitionTab.setHasModel(hasStereotypeTab);
		transitionTab.setModifyListener(modifyListener);
		transitionTab.setEvent(event);
		transitionTab.setForCreation(forCreation);
		transitionTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		if(this.hasStereotypeTab){
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		}
		wirePropertiesTab.setContent(transitionModel);
		wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		setDataHolder(dataHolder);		
		return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasStereotypeTab);
	}

	private void validateInput() {
			// Nothing runs before the button bar exists or when the dialog is read-only, so the OK
			// state then stays as it was.
			if(getButton(IDialogConstants.OK_ID) == null || readOnly)
				return;
			boolean duplicateTransition = hasDuplicateTransition();
			transitionTab.setElementExist(duplicateTransition);
		String errorMessage = null;
		boolean valid = true;

		// The event checked is the name typed in the transition tab, and it is written back to the
		// event field. An empty name is invalid except for a StateTransitionEditModel.
		event = transitionTab.getName(); 
		if (event == null || event.equals("")){
			if((transitionModel instanceof StateTransitionEditModel) == false) {
				valid = false;
				errorMessage = UMLResources.getMessage(577);
			}
		} else {
			boolean existeDeja = false;
			for (int i = 0;
						i < existingEvents.length && !existeDeja;
						i++) {
				// For example, with originals e, a, g and current values e, a, x, the unchanged
				// exemption does not apply. If existingEvents[0], existingArguments[0] and
				// existingGuards[0] are e, a and x, OK is disabled and message 981 reports that
				// event, arguments and guard. The loop stops at the first match.
				if (!((event.equals(originalEvent) && arguments.equals(originalArguments) && conditionGuard.equals(originalGuard)))
						&& event.equals(existingEvents[i]) && arguments.equals(existingArguments[i]) && conditionGuard.equals(existingGuards[i]))
				{
					existeDeja = true;
					valid = false;
					errorMessage = UMLResources.formatMessage(981, event, arguments, conditionGuard);
				}
			}
		}
		getButton(IDialogConstants.OK_ID).setEnabled(valid);		
		setErrorMessage(errorMessage);
	
	}

	/**
	 * A duplicate is a transition label on the source whose title equals the name typed in the tab
	 * and which also appears among the target's links, that is, another transition between the
	 * same two states with that name. Keeping the original name never counts as a duplicate. The
	 * result only flags the transition tab and does not change the OK state.
	 */
	private boolean hasDuplicateTransition() {
		boolean result = false;
		SchemaEditModel modelSource = (SchemaEditModel)transitionModel.getSource();
		SchemaEditModel modelTarget = (SchemaEditModel)transitionModel.getTarget();
		for (Iterator transitions = modelSource.getLabels().iterator(); transitions.hasNext();) {
			WireEditModel transition = (WireEditModel) transitions.next();
			if(transition instanceof TransitionEditModel) {
				if(transition.getTitle() != null && transition.getTitle().equals(transitionTab.getName()) && !transitionTab.getName().equals(originalName)){
					if(modelTarget.getLinks().contains(transition))
						return true;
				}
			}
		}
		return result;
	}

	@Override
	public void okPressed() {
		// Values are read from the tab, not from the fields. The model is refreshed once with the
		// new action and once with the action cleared, and the action is then set again without a
		// further refresh before the dialog closes.
		transitionModel.setAction(getAction());
		transitionModel.setGuard(getConditionGuard());
		transitionModel.setTitle(getName());
		if(hasStereotypeTab) {
			transitionModel.setComment(stereotypeTab.getContainerSterotype());
			setAppliedStereotypes(stereotypeTab.getAppliedStereotypes());
		}
		transitionModel.refresh4();	
		transitionModel.setAction(null);
		transitionModel.refresh4();
    transitionModel.setAction(getAction());
		super.okPressed();
	}

	private void setAppliedStereotypes(List<Node> appliedStereotypes) {
		this.appliedStereotypes = appliedStereotypes;
	}

	@Override
	public ModelDataHolder getModelHolder(){
		// A new adapter is built on each call from the base dialog's model builder and properties;
		// the builder must be an IClassifierBuilder.
		return new ModelElementAdapter(
						(IClassifierBuilder)modelBuilder,
						getTransitionModel(),
						properties);
	}
	
  @Override
  public String getDescription() {
  	return message;
  }

  @Override
  public String getWindowTitle() {
  	return shellTitle;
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
  	return title;
  }

  @Override
  public List getAdditionalTabs() {
  	// Returns the stereotypes applied when OK was pressed, or null before OK or when there is no
  	// stereotype tab.
  	return appliedStereotypes;
  }


	public TransitionEditModel getTransitionModel() {
		return transitionModel;
	}
	
	public String getHelpContext() {
		return null;
	}

	@Override
	public SchemaEditModel getEditModel() {
		return getTransitionModel();
	}

	/**
	 * Static entry point used by the modify listener to rerun validation on the given dialog.
	 */
	public static void refreshButtonState(TransitionPropertiesDialog dialog) {
		dialog.validateInput();
	}

}
