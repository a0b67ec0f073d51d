/*
 * Shows a tabbed dialog for editing an object flow's name, its stereotypes and its wire
 * properties. The stereotype tab exists only when the diagram's container schema has a represented
 * element. The constructor builds the tabs, and createDialogArea lays them out in a TabFolder.
 * Each edit in the object flow tab re-runs the OK-button check, which rejects a name already used
 * by another flow between the same schemas. okPressed copies the label into the model and keeps
 * the applied stereotypes, which getAdditionalTabs then returns.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ObjectFlowTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.FlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class ObjectFlowDialog extends DialogBase {
    
    /**
     * Shared with the object flow tab in createDialogArea, so each text change re-validates the
     * name and the OK button.
     */
    private final ModifyListener modifyListener = new ModifyListener() {
        
        /**
         * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
         */
        public void modifyText(ModifyEvent arg0) {
            refreshOkButton();
        }
        
    };
    
    private GraphicalEditModel graphicalModel;

    private ObjectFlowEditModel objectFlowModel;

    private boolean readOnly;

    private MultipleStereotypeTabItem stereotypeTab;
    private ObjectFlowTabItem objectFlowTab;
    private WirePropertiesTabItem wirePropertiesTab;
    
    private String title;
    private String message;
    private String shellTitle;
    /**
     * A fresh holder is made each time the dialog area is built and is handed to the base class
     * with setDataHolder.
     */
    private DataHolder dataHolder12;
    private boolean locked;
    /**
     * Stays null until OK is pressed with the stereotype tab present.
     */
    private List<Node> nodes;
	/**
	 * The flow's name before editing, so keeping the same name is not reported as a duplicate.
	 */
	private String oldName;
	private boolean hasStereotypes;

    public ObjectFlowDialog(Shell parent, ObjectFlowEditModel objectFlowModel, boolean readOnly, GraphicalEditModel graphicalModel, String type) {
        super(parent, objectFlowModel.getProject());
        this.graphicalModel = graphicalModel;
        this.objectFlowModel = objectFlowModel;

        this.oldName= objectFlowModel.getTitle(); 
        // Both casts throw if graphicalModel or its container is not a SchemaEditModel; the flag
        // is true only when that container has a represented element.
        this.hasStereotypes=((SchemaEditModel)((SchemaEditModel)graphicalModel).getContainer()).getRepresentedElement()!=null;
        this.readOnly = readOnly;
        
        int shellStyle = getShellStyle();
        shellStyle |= SWT.RESIZE;
        setShellStyle(shellStyle);
        
        // Initialize tabs
        if (hasStereotypes) {
            // The stereotype tab is registered through setStereotypeTab rather than addTab, and is
            // skipped entirely without a represented element.
            stereotypeTab = new MultipleStereotypeTabItem(this);
            setStereotypeTab(stereotypeTab);
        }
        objectFlowTab = new ObjectFlowTabItem(this);
        addTab(objectFlowTab);
        wirePropertiesTab = new WirePropertiesTabItem();
        addTab(wirePropertiesTab);
        title = UMLResources.getString("ObjectFlowDialog.window.title"); //$NON-NLS-1$
        message = UMLResources.getString("StateDiagram.properties.objectFlow.description"); //$NON-NLS-1$
        shellTitle = title;
    }

    /**
     * @see TabFolderDialogBase#createDialogArea(Composite)
     */
    @Override
    public Control createDialogArea(Composite parent) {
        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);
        
        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        dataHolder12 = new DataHolder();
        objectFlowTab.setModifyListener(modifyListener);
        objectFlowTab.setHasModel(this.hasStereotypes);
        // All three tabs get the same notifier and lock flag, but each getModelHolder call builds
        // a new adapter, so the tabs do not share one holder.
        objectFlowTab.create(getModelHolder(), tabFolder, getNotifier(), locked);
        
        if (hasStereotypes)
          stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), locked);
        
        wirePropertiesTab.setContent(objectFlowModel);
        wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), locked);
        
        setDataHolder(dataHolder12);
        return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasStereotypes);
    }
    
    /**
     * @see DialogBase#initFromModel(SchemaEditModel)
     */
    @Override
    public void initFromModel(SchemaEditModel model) {
        super.initFromModel(model);
        // Name
        String name = model.getTitle();
        
       // Generated names are hidden, so "default3" shows an empty label while "flowA" shows as is.
       if (name!=null && name.startsWith("default")) //$NON-NLS-1$
    	 objectFlowTab.setLabel(""); //$NON-NLS-1$
       else
    	   objectFlowTab.setLabel(model.getTitle());
       
       
       // Resetting oldName to the model's title makes checkNameExists accept the name the dialog
       // opened with.
       this.oldName=model.getTitle();
        
    }
    
    /**
     * @see DialogBase#okPressed()
     */
    @Override
    public void okPressed() {
        
        // Update model from tabs
        objectFlowModel.setTitle(objectFlowTab.getLabel());
        // The one label becomes the title, label text and display name, so all three stay in step.
        objectFlowModel.setLabelText(objectFlowTab.getLabel());	
        objectFlowModel.setDisplayName(objectFlowTab.getLabel());	
        if (hasStereotypes) {
            // The stereotype tab's container stereotype is stored as the model comment, and its
            // applied stereotypes become the list getAdditionalTabs returns.
            objectFlowModel.setComment(stereotypeTab.getContainerSterotype());
        	this.setNodes(stereotypeTab.getAppliedStereotypes());
            
        }
        
        // Runs before super.okPressed, so the model is updated before the dialog closes.
        objectFlowModel.refresh4();
        super.okPressed();
    }
    
	private void setNodes(List<Node> getAppliedStereotypes) {
		
		this.nodes= getAppliedStereotypes;
		
	}

	@Override
	public List getAdditionalTabs() {
		
		return this.nodes;
	}
	
    @Override
    public ModelDataHolder getModelHolder() {
        // Builds a new adapter on each call; modelBuilder must be an IClassifierBuilder or the
        // cast throws.
        return new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties);
    }
    
    /**
     * @see DialogBase#getDescription()
     */
    @Override
    public String getDescription() {
        return message;
    }
    
    /**
     * @see DialogBase#getWindowTitle()
     */
    @Override
    public String getWindowTitle() {
        return shellTitle;
    }

    /**
     * @see DialogBase#getStereotypeValues()
     */
    @Override
    public String[] getStereotypeValues() {
        return null;
    }

    /**
     * @see DialogBase#getFragmentType()
     */
    @Override
    public int getFragmentType() {
        return 0;
    }

    /**
     * @see DialogBase#getDiagramType()
     */
    @Override
    public int getDiagramType() {
        return 0;
    }

    /**
     * @see DialogBase#getDialogTitle()
     */
    @Override
    public String getDialogTitle() {
        return title;
    }
    
    private void refreshOkButton() {
        // Update OK button
        Button okButton = getButton(IDialogConstants.OK_ID);
        // The button is null until the dialog's buttons exist, and while locked the check is
        // skipped so the button keeps its current state.
        if (okButton!=null && !locked) {
            boolean enabled = true;
            boolean elementExist=this.checkNameExists();
			objectFlowTab.setElementExist(elementExist);
            String error = null;
			
            // For example, typing "b" while another flow in both schemas is titled "b" sets the
            // duplicate-name error and disables OK.
            if (elementExist) {
				error = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists"); //$NON-NLS-1$
				enabled = false;
			}
            
            // For a FlowEditModel an empty name shows no error, but OK still stays disabled
            // because the final check rejects an empty name in every case.
            if(objectFlowTab.getName().equals(""))
            { 	if (objectFlowModel instanceof FlowEditModel)	
            			enabled = true;
            	else
				{
				error = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");	//$NON-NLS-1$
				enabled = false;
				}
			}
			
            // Passes null when no problem was found, so the last error is replaced.
            setErrorMessage(error);
            okButton.setEnabled(!locked  && enabled && !objectFlowTab.getName().equals("")); //$NON-NLS-1$
        }
    }
    
    
    
    /**
     * Looks for another object flow with the typed name among the source schema's labels that is
     * also among the target schema's links. A match with the name the flow had when opened never
     * counts, so typing back "a" after opening on "a" returns false. Each label must be a
     * WireEditModel, because each one is cast before the type test.
     */
    private boolean checkNameExists() {
		
    	
    	   	// check if new name exists in model
    	SchemaEditModel model= ((SchemaEditModel)objectFlowModel.getSource());
    	SchemaEditModel parentSchema =(SchemaEditModel)objectFlowModel.getTarget();
    	
		List wires = model.getLabels();
		
		for (Iterator iter = wires.iterator(); iter.hasNext();) {
			WireEditModel baseModel = (WireEditModel) iter.next();	
			if(baseModel instanceof ObjectFlowEditModel)		
			{
				ObjectFlowEditModel objflow= (ObjectFlowEditModel) baseModel;
			
				if (objflow.getTitle()!=null && objflow.getTitle().equals(objectFlowTab.getName()) && !objectFlowTab.getName().equals(oldName)) {
						
					if (parentSchema.getLinks().contains(objflow))
						return true;
				}
			}

		}
			return false;
	}
    
    public String getHelpId() {
        return null;
    }
    
}
