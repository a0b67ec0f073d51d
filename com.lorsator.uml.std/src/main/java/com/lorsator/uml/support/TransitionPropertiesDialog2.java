/*
 * Edits a state-diagram transition in a tabbed properties dialog with a control-flow tab for
 * event, arguments, guard and action, a wire-properties tab, and a stereotype tab that exists only
 * when the transition's container represents a model element. Setters keep a value in a field and
 * also push it into the control-flow tab, while getters read the tab's current value, so after the
 * dialog opens the tab is the source of truth. Edits in the tab fire modifyListener, which runs
 * refreshOkState to enable or disable OK and set the error message. okPressed copies the tab
 * values, and stereotypes when present, back into the TransitionEditModel before the dialog
 * closes.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ControlFlowTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TransitionPropertiesDialog2 extends DialogBase
{
	/**
	 * Each setter in these pairs stores its value for the initial display and forwards it to
	 * controlFlowTab. Each getter ignores the field and returns what the tab currently holds.
	 */
	public void rebuildTabs(String when) { action = when; controlFlowTab.setAction(when); }
	public String getAction() { return controlFlowTab.getAction(); }

	public void setArguments(String args) { arguments = args; controlFlowTab.setArguments(args); }
	public String getArguments() { return controlFlowTab.getArguments(); }

	public void setConditionGuard(String guard) { conditionGuard = guard; controlFlowTab.setConditionGuard(guard); }
	public String getConditionGuard() { return controlFlowTab.getConditionGuard(); }

	/**
	 * Loads action, effect, guard and event from the edit model into the fields and the
	 * control-flow tab. The cast means sem must be a TransitionEditModel.
	 */
	@Override
	public void initFromModel(SchemaEditModel sem)
	{
		super.initFromModel(sem);

		TransitionEditModel tem = (TransitionEditModel)sem;
		rebuildTabs(tem.getAction());
		setArguments(tem.getEffect());
		setConditionGuard(tem.getGuard());
		// An event beginning with "default", for example "default1", is shown as empty. A null
		// event takes the else branch and is passed through unchanged.
		if (tem.getEvent() != null && tem.getEvent().startsWith("default"))
			setEvent("");
		else
		    setEvent(tem.getEvent());
	}

	/**
	 * Sets the fields without touching the tab. It also records the original event, arguments and
	 * guard, which refreshOkState treats as an accepted combination.
	 */
	public void setValues(String event, String args, String guard, String when)
	{
		this.event = event;
		this.arguments = args;
		this.conditionGuard = guard;
		this.action = when;
		
		originalEvent = event;
		originalArguments = args;
		originalConditionGuard = guard;
	}

	public void setEvent(String event) { this.event = event; controlFlowTab.setEvent(event); }
	public String getName(){ return controlFlowTab.getName(); }

	/**
	 * hasModel is computed once here and decides whether the stereotype tab is built. Every later
	 * use of stereotypeTab in okPressed and createDialogArea is guarded by it.
	 */
	public TransitionPropertiesDialog2(Shell parentShell, TransitionEditModel theModel, boolean editable, GraphicalEditModel graphicalModel, String elementName)
	{
		super(parentShell, theModel.getProject());
		
	    this.graphicalModel = graphicalModel;
	    this.transitionModel = theModel;
	    // The stereotype tab exists only when the diagram has a model; every later use of
	    // stereotypeTab must be guarded by hasModel.
	    hasModel = ((SchemaEditModel) theModel.getContainer()).getRepresentedElement() != null;
	    this.editable = editable;
	    
	    setShellStyle(getShellStyle()|SWT.RESIZE);

		if (hasModel)
		{
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
		}
		
		controlFlowTab = new ControlFlowTabItem(this);
		addTab(controlFlowTab);
		
		wirePropertiesTab = new WirePropertiesTabItem();
		addTab(wirePropertiesTab);
		
		label = UMLResources.getString("StateDiagram.properties.controlFlow.label");
		description = UMLResources.getString("StateDiagram.properties.controlFlow.description");
		title = label;
		
   	 	origName = elementName;
	}

	/**
	 * Enables OK when no name is required or the event is non-empty. This setEnabled runs after
	 * refreshOkState, so on first display its result replaces the one refreshOkState set.
	 */
	@Override
	public Control createButtonBar(Composite parent) 
	{
		Control bar = super.createButtonBar(parent);
		
		boolean valid = !nameRequired;
        if (!valid)
		{
            if (event != null)
				valid = !event.equals("");
        }
        refreshOkState();
		getButton(IDialogConstants.OK_ID).setEnabled(valid);
		getShell().setText(UMLResources.getText(868));
		return bar;
	}

	/**
	 * Builds the tab folder and creates each tab's controls. controlFlowTab gets hasModel, the
	 * listener and the event before create, so those values are in place when its widgets are
	 * built.
	 */
	@Override
	public Control createDialogArea(Composite parent) 
	{
		setTitle(label);
		setMessage(description);
		getShell().setText(title);

    	TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_VERTICAL|GridData.FILL_HORIZONTAL);
    	tabFolder.setLayoutData(gd);

   	 	dataHolder = new DataHolder();

		controlFlowTab.setHasModel(hasModel);
		controlFlowTab.setModifyListener(modifyListener);
		controlFlowTab.setEvent(event);
		// Each create call receives a fresh ModelElementAdapter from getModelHolder.
		controlFlowTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		if (hasModel)
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		wirePropertiesTab.setContent(transitionModel);
		wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);

		setDataHolder(dataHolder);
    	return (Composite)createReadOnlyTabArea(parent, tabFolder, hasModel);
	}

    /**
     * Recomputes whether OK is allowed. It does nothing until the OK button exists, and nothing in
     * read-only mode.
     */
    private void refreshOkState()
	{
		if (getButton(IDialogConstants.OK_ID) != null && !readOnly)
		{
	        boolean valid = true;
			String errorMessage = null;

			// The duplicate-name result is only passed to the tab as a flag and does not change
			// valid here.
			boolean alreadyExists = hasDuplicateTransition();
			controlFlowTab.setElementExist(alreadyExists);
			
			// The event field is overwritten with the tab's current name, so later reads of event
			// see what the user typed.
			event = controlFlowTab.getName();
			if (event == null || event.equals(""))
			{
				// An empty event is accepted for a transition. Only a non-transition model gets
				// message 577 and a disabled OK.
				if (transitionModel instanceof TransitionEditModel)
				{
					// A transition may have no event
					valid = true;
				}
				else
				{
					valid = false;
					errorMessage = UMLResources.getText(577);
				}
			}
			else
			{
			    boolean isInvalidCombination = false;
			    // A combination identical to the originals from setValues is accepted. One that
			    // matches existing entry i in all three of event, arguments and guard disables OK
			    // and shows message 981 with those values, and the loop stops at the first such
			    // match.
			    for (int i = 0; i < existingEvents.length && !isInvalidCombination; i++)
			    {
				    // Invalidate exact same event, argument and condition guard combination
			        if (event.equals(originalEvent) && arguments.equals(originalArguments) && conditionGuard.equals(originalConditionGuard))
			        {
			            // Assume unchanged is ok
			            isInvalidCombination = false;
			        }
			        else if (event.equals(existingEvents[i]) && arguments.equals(existingArguments[i]) && conditionGuard.equals(existingConditionGuards[i]))
			        {
			        	isInvalidCombination = true;
			        	valid = false;
					    errorMessage = UMLResources.getString(981, event, arguments, conditionGuard);
			        }
			    }
			}
			// A null errorMessage clears any message shown earlier.
			getButton(IDialogConstants.OK_ID).setEnabled(valid);
			setErrorMessage(errorMessage);
        }
	}

	/**
	 * Reports whether another transition already leaves the same source with this name and reaches
	 * the same target. Every label of the source is cast to WireEditModel, so a source label of
	 * any other type throws ClassCastException.
	 */
	private boolean hasDuplicateTransition()
	{
	    SchemaEditModel source = (SchemaEditModel)transitionModel.getSource();
	    SchemaEditModel target = (SchemaEditModel)transitionModel.getTarget();
	 
	    Iterator it = source.getLabels().iterator();
	    while (it.hasNext())
	    {
	        WireEditModel wire = (WireEditModel)it.next();
	        // Only transition labels whose text equals the name currently in the tab are
	        // candidates.
	        if ((wire instanceof TransitionEditModel) && wire.getLabel() != null && wire.getLabel().equals(controlFlowTab.getName()))
	        {
	            // Keeping the name the dialog opened with (origName) never counts as a duplicate,
	            // so an unchanged transition does not flag itself.
	            if (!controlFlowTab.getName().equals(origName))
	            {
	                // A name match counts only when the wire is also among the target's links, so
	                // equal names on transitions to other targets are allowed.
	                if (target.getLinks().contains(wire))
	                {
	                    return true;
	                }
	            }
	        }
	    }
	    return false;
	}

	private void createEditorTab(TabFolder tabFolder)
	{
		Composite editorArea = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout(); layout.numColumns = 2; layout.marginHeight = 5; layout.marginWidth = 5;
		editorArea.setLayout(layout);
		
		TabItem editorTab = new TabItem(tabFolder, SWT.NULL);
		editorTab.setText(UMLResources.getText(54));
		editorTab.setControl(editorArea);
		editorTab.setImage(SystemResourcesManager.getImage(SystemResourcesManager.transitionIcon));
		
		Label label;

		// Event
		label = new Label(editorArea, SWT.NONE);
		label.setText(UMLResources.getText(713));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		label.setLayoutData(gd);

		eventText = new Text(editorArea, SWT.BORDER|SWT.SINGLE);
		eventText.setText(getName());
		eventText.setFocus();
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		eventText.setLayoutData(gd);
		eventText.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					setEvent(eventText.getText());
			 		revalidate(TransitionPropertiesDialog2.this);
				}
			}
		);
		
		// Arguments
		label = new Label(editorArea, SWT.NONE);
		label.setText(UMLResources.getText(714));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		label.setLayoutData(gd);
		argumentsText = new Text(editorArea, SWT.BORDER|SWT.SINGLE);
		argumentsText.setText(getArguments());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		argumentsText.setLayoutData(gd);
		argumentsText.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					setArguments(argumentsText.getText());
			 		revalidate(TransitionPropertiesDialog2.this);
				}
			}
		);
		
		// Condition guard
		label = new Label(editorArea, SWT.NONE);
		label.setText(UMLResources.getText(715));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		label.setLayoutData(gd);
		conditionGuardText = new Text(editorArea, SWT.BORDER|SWT.SINGLE);
		conditionGuardText.setText(getConditionGuard());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		conditionGuardText.setLayoutData(gd);
		conditionGuardText.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					setConditionGuard(conditionGuardText.getText());
			 		revalidate(TransitionPropertiesDialog2.this);
				}
			}
		);

		// Action
		label = new Label(editorArea, SWT.NONE);
		label.setText(UMLResources.getText(716));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		label.setLayoutData(gd);
		actionText = new Text(editorArea, SWT.BORDER|SWT.SINGLE);
		actionText.setText(getAction());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		actionText.setLayoutData(gd);
		actionText.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					rebuildTabs(actionText.getText());
				}
			}
		);
	
		eventText.setEditable(!isReadOnly());
		argumentsText.setEditable(!isReadOnly());
		conditionGuardText.setEditable(!isReadOnly());
		actionText.setEditable(!isReadOnly());
	}
	
	/**
	 * Writes the values back in the order action, effect, guard, event, taken from the tab through
	 * the getters rather than from the fields.
	 */
	@Override
	public void okPressed()
	{
	    transitionModel.setAction(getAction());
	    transitionModel.setEffect(getArguments());
	    transitionModel.setGuard(getConditionGuard());
		transitionModel.setEvent(getName());

	    // The container stereotype goes into the model comment, and the applied stereotypes are
	    // kept for getAdditionalTabs.
	    if (hasModel)
	    {
			transitionModel.setComment(stereotypeTab.getContainerSterotype());
	    	setAppliedStereotypes(stereotypeTab.getAppliedStereotypes());
	    }

		// The model is refreshed before super.okPressed closes the dialog.
		transitionModel.refresh4();
		
		super.okPressed();
	}
	
	/**
	 * Holds the stereotypes captured at OK, and stays null when there is no model or OK was not
	 * pressed. getAdditionalTabs returns it as is.
	 */
	private List appliedStereotypes;
	
	private void setAppliedStereotypes(List<Node> list) { appliedStereotypes = list; }

	/**
	 * Builds a new adapter on each call. modelBuilder must be an IClassifierBuilder or the cast
	 * throws.
	 */
	@Override
	public ModelDataHolder getModelHolder()
	{
	    return (new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties));
	}

	/**
	 * A static entry point for listeners, so any holder of the dialog can trigger refreshOkState.
	 */
	static public void revalidate(TransitionPropertiesDialog2 tpd) { tpd.refreshOkState(); }
    public static Text getNameText(TransitionPropertiesDialog2 tpd) { return tpd.eventText; }
    public static Text getArgumentsText(TransitionPropertiesDialog2 tpd) { return tpd.argumentsText; }
    public static Text getConditionGuardText(TransitionPropertiesDialog2 tpd) { return tpd.conditionGuardText; }
    public static Text getActionText(TransitionPropertiesDialog2 tpd) { return tpd.actionText; }

    //*************************************************************************************************************************
    // Dialog texts and element information
	//*************************************************************************************************************************
	
	public String getHelpText() { return null; }
	@Override
	public String getDescription() { return description; }
	@Override
	public String getWindowTitle() { return title; }
	@Override
	public String [] getStereotypeValues() { return null; }
	@Override
	public int getFragmentType() { return 0; }
	@Override
	public int getDiagramType() { return 0; }
	@Override
	public String getDialogTitle() { return label; }
	@Override
	public List getAdditionalTabs() { return appliedStereotypes; }

    /**
     * Values shown when the dialog opens. event is also rewritten by refreshOkState.
     */
    private String action = ""; // for initial editing
    private String arguments = ""; // for initial editing 
    private String conditionGuard = ""; // for initial editing 
    private String event = ""; // for initial editing

    /**
     * Baseline combination set by setValues. refreshOkState accepts a combination equal to it.
     */
    private String originalArguments = ""; // for duplication check 
    private String originalConditionGuard = ""; // for duplication check 
    private String originalEvent = ""; // for duplication check
    
    /**
     * Parallel arrays indexed together: entry i of each forms one event, arguments and guard
     * combination that refreshOkState rejects.
     */
    private String[] existingArguments = new String[0]; // for validation check 
    private String[] existingConditionGuards = new String[0]; // for validation check 
    private String[] existingEvents = new String[0]; // for validation check

	private Text eventText;
	private Text argumentsText;
	private Text conditionGuardText;
	private Text actionText;
	private String originalName;
    private GraphicalEditModel graphicalModel;
    private TransitionEditModel transitionModel;
    
    /**
     * Created only when hasModel is true, and otherwise stays null.
     */
    private MultipleStereotypeTabItem stereotypeTab;
    private ControlFlowTabItem controlFlowTab;
    
    private WirePropertiesTabItem wirePropertiesTab;

	private String label;
	private String description;
	private String title;
    private boolean editable;
    private boolean readOnly;
    private String origName;

	/**
	 * Shared by the control-flow tab so that every edit there re-runs validation.
	 */
	private final ModifyListener modifyListener = new ModifyListener() { public void modifyText(ModifyEvent e) { revalidate(TransitionPropertiesDialog2.this); } };
	private DataHolder dataHolder;
	
	/**
	 * When false, createButtonBar enables OK without checking the event.
	 */
	private boolean nameRequired;

	private boolean hasModel;
	
}
