/*
 * Shows a tabbed dialog for creating or editing a use case and writes the result back to its
 * UseCaseEditModel. The constructor creates the properties, normal-flow and description tab
 * objects, plus a stereotype tab when the model has a UML element. initFromModel copies model
 * values into the dialog's string fields, and createDialogArea builds the SWT tab folder and fills
 * each tab from them, adding one tab per alternate flow plus an empty one. Edits in any tab call
 * validate, which enables OK only for a non-empty, unused name. okPressed copies tab values back
 * into the edit model and refreshes the use case's documentation comment.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AlternateFlowTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.FullDescriptionTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.NormalFlowTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.PropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UseCase;

public class UseCaseDialog extends DialogBase {

    /**
     * Alternate flow texts: loaded from the model's extension points, then rebuilt in okPressed
     * from the text widgets.
     */
    private ArrayList alternateFlows;
    private ComboDialogField typeField;
    
	/**
	 * This listener and modifyListener both route every change through validate, so the OK button
	 * state follows each edit in any tab.
	 */
	private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			validate(UseCaseDialog.this);
		}
	};
	
    /**
     * Shared with every AlternateFlowTabItem and filled in tab order with each tab's text widget;
     * okPressed reads the alternate flows from it.
     */
    private List alternateFlowHolders = new ArrayList();
    
    private final ModifyListener modifyListener = new ModifyListener(){
    	public void modifyText(ModifyEvent modifyevent)
    	{
    		validate(UseCaseDialog.this);    		
    	}
    };
    
    private String summary;
    private String message;
    private String title;
    private String name;
    private String normalFlow;
    private String postCondition;
    private String preCondition;
    private String rank;
    private String trigger;
    private String priority;
    private String scope;
    private String complexity;
    private String application;
    private String extensionPoint;    
    private String dialogTitle;
    private boolean modified;
    private boolean readOnly;
    private UseCaseEditModel editModel2;
    /**
     * Set only when editing; it stays null for a new element, so isNameTaken then treats any model
     * with the typed name as a clash.
     */
    private String originalName;
    private GraphicalEditModel diagramModel  ;
    private PropertiesTabItem propertiesTab; 
    private MultipleStereotypeTabItem stereotypeTab;
    private DataHolder dataHolder4;    
    private List appliedStereotypes;
    private NormalFlowTabItem normalFlowTab; 
    private FullDescriptionTabItem descriptionTab;
    private UseCaseEditModel originalModel;
    private boolean newElement;
    private boolean hasStereotypes;
    
	public UseCaseDialog(Shell parentShell, UseCaseEditModel editModel2, boolean newElement, GraphicalEditModel diagramModel, String name) {
		super(parentShell,editModel2.getProject());		
		this.diagramModel = diagramModel;
		// hasStereotypes is fixed here. It decides whether stereotypeTab exists, and
		// createDialogArea and okPressed use it before touching that tab, because otherwise the
		// tab is null.
		hasStereotypes = editModel2.getUmlElement() != null;
		this.originalModel = editModel2;
		this.editModel2 = editModel2;
		this.newElement = newElement;
		 
		int style = getShellStyle();
		style |= 16;
		setShellStyle(style);
		
		// The diagram's container must be a DiagramEditModel or this cast throws; its represented
		// element becomes the namespace of the properties tab.
		propertiesTab = new PropertiesTabItem(this,(Namespace)((DiagramEditModel)diagramModel.getContainer()).getRepresentedElement());    	
        addTab(propertiesTab);

        normalFlowTab = new NormalFlowTabItem(this); 
    	addTab(normalFlowTab);

        descriptionTab = new FullDescriptionTabItem(this);
        addTab(descriptionTab);
		
		if (hasStereotypes) {
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
		}	
		 
	    	// Only the title resource differs between a new and an existing element; the message
	    	// is the same for both.
	    	if  (newElement) {
	    		
	    	 title = UMLResources.getString(589);
	     	 dialogTitle = title;
	     	message = UMLResources.getString(626);
	    	
	    	}
	    	else{ 
	    	 this.originalName = name;
	    	 title = UMLResources.getString(625);
	     	 dialogTitle = title;
	     	message = UMLResources.getString(626);
	    	 }			
	}

	/**
	 * The tab creators read the fields set here, so this has to run before createDialogArea. Each
	 * dialog field is paired with one model property and okPressed writes the same pairs back,
	 * e.g. the normal flow comes from getPrecondition and returns through setPrecondition.
	 */
	public void initFromModel(SchemaEditModel editModel) { 
		super.initFromModel(editModel);
				
		if (editModel instanceof UseCaseEditModel) {
			editModel2 = (UseCaseEditModel) editModel;
			
			setModified(editModel2.isModified2());
	        setAlternateFlows(editModel2.getExtensionPoints());	 	
	        // Only stores the documentation in summary; the description tab takes its text
	        // directly from the edit model in createDescriptionTab.
	        rebuildTabs(editModel2.getDocumentation());
			setName(editModel2.getItemName());
			setNormalFlow(editModel2.getPrecondition());
			setPostCondition(editModel2.getPostcondition());
			setPreCondition(editModel2.getDescription());
			setRank(editModel2.getAuthor());
			setTrigger(editModel2.getVersion());
			setPriority(editModel2.getStatus2());
			setScope(editModel2.getPriority());
			setComplexity(editModel2.getNote3());
			setApplication(editModel2.getFlow());
			setExtensionPoint(editModel2.getTrigger());
			setReadOnly(editModel2.isVisible());
		}
	}
 
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isModified() {
	    
	    return modified;
	}
	 
	public void setAlternateFlows(ArrayList alternateFlows) {
		this.alternateFlows = alternateFlows;
	} 
 
	public ArrayList getAlternateFlows() {
		return alternateFlows;
	}
	
	/**
	 * Null until okPressed has run with the stereotype tab present.
	 */
	public List getAdditionalTabs()
    {
        return appliedStereotypes;
    }		
	
	public void rebuildTabs(String summary) {
	    this.summary = summary; 
	} 

	public String getDocumentation(){
	// Maps a null description to an empty string, so okPressed can compare the result with ""
	// directly.
	return descriptionTab.getDescription() == null ? "" : descriptionTab.getDescription();
	}

	public void setName(String name) {
		this.name = name;
	}	
	
	public String getName() {
		return name;
	} 
	
	public void setNormalFlow(String normalFlow) {
	   this.normalFlow = normalFlow;
	}

	public String getNormalFlow() {
	    return normalFlow;
	}
	
	public void setPostCondition(String postCondition){
		this.postCondition = postCondition;
	}
	public String getPostCondition(){
		return postCondition;
	}	

	public void setPreCondition(String preCondition){
		this.preCondition = preCondition;
	}
	public String getPreCondition(){
		return preCondition;
	}

	public void setRank(String rank){
		this.rank = rank;
	}
	public String getRank(){
		return rank;
	}

	public void setTrigger(String trigger){
		this.trigger = trigger;
	}
	public String getTrigger(){
		return trigger;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly; 
	}
	
	public void createButtonsForButtonBar(Composite arg0) {
		super.createButtonsForButtonBar(arg0);
		Button okButton = getButton(IDialogConstants.OK_ID); // ok button
		// OK starts disabled and stays so until a field change runs validate and updateOkButton
		// decides otherwise.
		okButton.setEnabled(false);		
	}	
	
	public Control createDialogArea(Composite parentComposite) { 
	    
        setTitle(title);
        setMessage(message);        
        getShell().setText(dialogTitle);
    
		Composite composite = parentComposite;
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
        tabFolder.setLayoutData(gd);
		
        // A fresh DataHolder is created on each call and handed to setDataHolder once all tabs
        // exist.
        dataHolder4 = new DataHolder();        
		createPropertiesTab(tabFolder);
        createNormalFlowTab(tabFolder);
		createAlternateFlowTabs(tabFolder);		
		createDescriptionTab(tabFolder);
		 
	      	if (hasStereotypes)
	    		stereotypeTab.create(getModelHolder(),tabFolder, getNotifier(), readOnly);
				      
	      	setDataHolder(dataHolder4);  
	      	 
	      	Composite composite2 = (Composite) super.createPlainTabArea(parentComposite, tabFolder, hasStereotypes);
			return composite2;
	} 
	
	private void createDescriptionTab(TabFolder tabFolder)
    {
		descriptionTab.setDescription(editModel2.getDocumentation());
		descriptionTab.setModifyListner(modifyListener);
		descriptionTab.create(getModelHolder(),tabFolder, getNotifier(), readOnly);
    } 
	
	private void createNormalFlowTab(TabFolder tabFolder) {
	    normalFlowTab.setNormalFlow(getNormalFlow());       
        normalFlowTab.setModifyListener(modifyListener);
        normalFlowTab.create(getModelHolder(),tabFolder, getNotifier(), readOnly);
	}
	
	 private void createPropertiesTab(TabFolder tabFolder)
	 {
	        
	        propertiesTab.setName(name);
	        propertiesTab.setPostCondition(postCondition);
	        propertiesTab.setPreCondition(preCondition);
	        propertiesTab.setRank(rank);
	        propertiesTab.setTrigger(trigger);
	        propertiesTab.setPriority(priority);
	        propertiesTab.setScope(scope);
	        propertiesTab.setComplexity(complexity);
	        propertiesTab.setApplication(application);
	        propertiesTab.setExtensionPoint(extensionPoint);
	        propertiesTab.setIDialogFieldListener(fieldListener);
	        // Unlike the other tabs, this one is created with a null notifier and never read-only.
	        propertiesTab.create(getModelHolder(), tabFolder, null, false);
	 }
	 
	public void okPressed() {
		 
		// Rebuilds the list from the text widgets: each text is trimmed and blanks are dropped, so
		// tabs holding "A ", "" and " B" give ["A", "B"]; an emptied tab removes its flow and the
		// spare empty tab adds nothing.
		alternateFlows = new ArrayList();
		Iterator iter = alternateFlowHolders.iterator();
		while (iter.hasNext()) {
			StyledText st = (StyledText) iter.next();
			String text = st.getText().trim();
			if (!text.equals(""))
				alternateFlows.add(text);
		}
				
		// Writes back the same field-to-property pairs initFromModel read, plus the abstract flag,
		// which only the properties tab supplies.
		editModel2.setItemName(propertiesTab.getName());
		editModel2.setPostcondition(propertiesTab.getPostCondition());
		editModel2.setDescription(propertiesTab.getPreCondition());
		editModel2.setAuthor(propertiesTab.getRank());
		editModel2.setVersion(propertiesTab.getTrigger());
		editModel2.setStatus2(propertiesTab.getPriority());
		editModel2.setPriority(propertiesTab.getScope());
		editModel2.setNote3(propertiesTab.getComplexity());
		editModel2.setFlow(propertiesTab.getApplication());
		editModel2.setTrigger(propertiesTab.getExtensionPoint());
		editModel2.setAbstract(propertiesTab.getAbstract());
		
		editModel2.setPrecondition(normalFlowTab.getNormalFlow());
		editModel2.setDocumentation(getDocumentation());		
		editModel2.setExtensionPoints(getAlternateFlows());		
		
		if (hasStereotypes)
    		setAppliedStereotypes(stereotypeTab.getAppliedStereotypes());
		
		// getUmlElement() may be null, as the constructor's hasStereotypes check shows, so the null test
		// below is needed.
		UseCase useCase = (UseCase)editModel2.getUmlElement();
		
		// An empty description leaves the existing owned comments as they are; otherwise all of
		// them are replaced by one comment holding the text.
		if (useCase != null && !getDocumentation().equals("")) {
			useCase.getOwnedComments().clear();
			useCase.createOwnedComment().setBody(getDocumentation());	
		}
		
		// Called last, after the edit model and the UML element are updated.
		super.okPressed();

	}
	
	private void setAppliedStereotypes(List list)
    {
        appliedStereotypes = list;
    }

    private void updateOkButton()
	{
		Button okButton = this.getButton(IDialogConstants.OK_ID); // ok button
		// getButton returns null until the button bar has been created; in read-only mode nothing
		// here runs, so OK keeps the disabled state from createButtonsForButtonBar.
		if(okButton != null && !readOnly)
		{
			String message = null;
			boolean typeExists = isNameTaken();
			boolean canFinish = true;
			propertiesTab.setElementExist(typeExists);
			if(typeExists)
			{
				message =  UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
				canFinish = false;
			}

			String methodName = propertiesTab.getName();
			
			// Checked after the clash test, so the empty-name message replaces a clash message
			// when both apply.
			if(methodName.equals(""))
			{
				message =  UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
				canFinish = false;
			}
			
			setErrorMessage(message);
			// Enables OK only when the name is non-empty and not taken by another use case.
			okButton.setEnabled(!readOnly && canFinish && !propertiesTab.getName().equals("")); 
		}
	}	
	
	private void createAlternateFlowTabs(TabFolder tabFolder) {
		

		if (alternateFlows != null) {
			Iterator iter = alternateFlows.iterator();
			
			while (iter.hasNext()) { 
				// Each existing flow gets its own tab, whose text widget is appended to
				// alternateFlowHolders after create, keeping that list in the same order as the
				// flows.
				AlternateFlowTabItem alternateFlowTab = new AlternateFlowTabItem(this);
				addTab(alternateFlowTab);
				alternateFlowTab.setAlternativeFlowHolders(alternateFlowHolders);
								
				alternateFlowTab.setInitialValue((String) iter.next());
				alternateFlowTab.setModifyListener(modifyListener);
				alternateFlowTab.create(getModelHolder(),tabFolder, getNotifier(), readOnly);
				
				alternateFlowHolders.add(alternateFlowTab.getTextHolder());
				
			}		
		}
		
		// always add one empty tab for entering a new alternate flow
		AlternateFlowTabItem alternateFlowTab = new AlternateFlowTabItem(this);
		// This trailing tab starts with a null initial value and gives room for one new flow;
		// okPressed drops it if it is left blank.
		addTab(alternateFlowTab);
		alternateFlowTab.setAlternativeFlowHolders(alternateFlowHolders); 
		
		alternateFlowTab.setInitialValue(null);
		alternateFlowTab.setModifyListener(modifyListener);
		alternateFlowTab.create(getModelHolder(),tabFolder, getNotifier(), readOnly);
		
		alternateFlowHolders.add(alternateFlowTab.getTextHolder());
		
	}
	
	public String getDescription() {
		return message;
	}
	
	public String getWindowTitle() {
		return dialogTitle;
	}

	public String[] getStereotypeValues() {
		return null;
	} 

	public int getFragmentType() {
		return 2;
	} 

	public int getDiagramType() {
		return 8;
	}
	
	public String getDialogTitle() {  
		return title; 
	} 
	 
	public ModelDataHolder getModelHolder(){
		// Builds a new UseCaseData on every call, so each tab's create receives its own holder.
		return new UseCaseData((IClassifierBuilder)modelBuilder, getEditModel(), properties);
	}
	
    /**
     * Only use-case and component diagram containers are checked; for any other container the name
     * is never reported as taken.
     */
    private boolean isNameTaken()
    {    
        DiagramEditModel diagram = null;
        
        if (diagramModel.getContainer() instanceof UseCaseDiagramEditModel)
        	diagram = (UseCaseDiagramEditModel)diagramModel.getContainer();
        else
        	if (diagramModel.getContainer() instanceof ComponentDiagramEditModel)
        		diagram = (ComponentDiagramEditModel)diagramModel.getContainer();
        
        if(diagram != null)
        {
            Map elements = diagram.getStyleMap();
            // Looks up the typed name in the diagram's style map. Editing "Login" without renaming
            // finds the model named "Login", equal to originalName, so there is no clash; renaming
            // it to an existing "Logout" finds that model and reports one.
            UseCaseEditModel model = (UseCaseEditModel) elements.get(propertiesTab.getName());
            if(model != null && !model.getItemName().equals(originalName))
                return true;
        }
        return false;
    }	   
	public String getHelpText() {
		return null;
	}

	public String getPriority() {
		return priority;
	} 

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getComplexity() {
		return complexity;
	}

	public void setComplexity(String complexity) {
		this.complexity = complexity;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getExtensionPoint() {
		return extensionPoint;
	}

	public void setExtensionPoint(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}
	
	/**
	 * Single entry point used by both field listeners.
	 */
	public static void validate(UseCaseDialog dialog)
	{
		dialog.updateOkButton();
	}
}
