/*
 * Lets the user turn a sequence-diagram return wire into a return, a thrown exception or a plain
 * message. The constructor registers the return tab and the wire-properties tab. createDialogArea
 * builds both into one TabFolder, each with its own model adapter. okPressed reads the return
 * tab's mode and label and writes them to the wire, its source end and its target. Field changes
 * reach validateInput through the static validateDialog hook.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.SequenceReturnWireTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Element;

public class SequenceReturnWireDialog extends DialogBase {
 
    /**
     * Any field change re-runs validateInput through the static validateDialog helper.
     */
    private final IDialogFieldListener dialogFieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
        	validateDialog(SequenceReturnWireDialog.this);
        }
    };
	
    private GraphicalEditModel graphicalModel;
    private SequenceReturnWireEditModel wireModel;
    private boolean creating;
	private SequenceReturnWireTabItem returnTab;
	private WirePropertiesTabItem wirePropertiesTab;
	
	private String title;
	private String message;
	private String helpText;
	private String shellText;
    private DataHolder dataHolder6;
    
    private boolean typeNameUnique;
    private List<Node> nodes;
    private Object contextObject;
    private boolean hasContext;
    private boolean validationFailed;
	
	/**
	 * hasContext is true when the wire represents a model element and later selects the read-only
	 * tab area; contextObject keeps the wire's title as it was at construction.
	 */
	public SequenceReturnWireDialog(Shell parent, IProject project, SequenceReturnWireEditModel wireModel, boolean creating) {
		super(parent, project);
		this.graphicalModel = wireModel.getParent();
		this.wireModel = wireModel;
		this.hasContext = (wireModel.getRepresentedElement() != null);
		this.contextObject = wireModel.getTitle();
		
		this.creating = creating;
		// Adds SWT.RESIZE to the inherited shell style so the dialog can be resized.
		int style = getShellStyle() | SWT.RESIZE;
		setShellStyle(style);
		
		// Tabs are registered in the same order createDialogArea builds them: the return tab
		// first, then wire properties.
		returnTab = new SequenceReturnWireTabItem(this);
        addTab(returnTab);
        wirePropertiesTab = new WirePropertiesTabItem();
        addTab(wirePropertiesTab);
        
        // One fixed text serves as both the header title and the shell text.
        title = "Return";
        shellText = title; 
	}
	
	@Override
	public void initFromModel(SchemaEditModel editModel) {
		super.initFromModel(editModel);
		
		// The represented element must be a UML Element or null, otherwise the cast throws
		// ClassCastException; when it is null the delegate's stereotypes are requested instead.
		Element context = (Element) editModel.getRepresentedElement();
		if (context == null) {
			editModel.getDelegate().getStereotypes();		
		}
	}		
	
    @Override
    public Control createDialogArea(Composite parent)
    {
        setTitle(title);
        setMessage(message);
        getShell().setText(shellText);
        
	    TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
	    tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    // A fresh DataHolder for each dialog area, registered through setDataHolder only after
	    // both tabs are created.
	    dataHolder6 = new DataHolder();
        SequenceReturnWireTabItem largetTabItemByRow;
        WirePropertiesTabItem wirePropertiesTabItem;
        
        largetTabItemByRow = returnTab;        
        largetTabItemByRow.setWire(wireModel);
        // getModelHolder builds a new adapter on each call, so the two tabs never share one
        // adapter instance.
        largetTabItemByRow.create(getModelHolder(), tabFolder, getNotifier(), typeNameUnique);
        
        wirePropertiesTabItem = wirePropertiesTab;   
        wirePropertiesTabItem.setContent(wireModel);
        wirePropertiesTabItem.create(getModelHolder(), tabFolder, getNotifier(), typeNameUnique);
           
        setDataHolder(dataHolder6);	
	    // hasContext decides whether the base class builds the tab area read-only.
	    return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasContext);
    }
    
	@Override
	public void onContentsCreated() { 
        validateInput();        
    }	
    
	@Override
	public void okPressed() {
		
		String label;
		// Return and throw modes use the trimmed label, falling back to "Return" or "Throw
		// Exception" when it is blank; e.g. "  result " becomes "result". The source end gets the
		// label, while the wire's own return text records only the mode.
		if (returnTab.getTheReturnSelection()){
     		if (returnTab.getLabelField().getText().trim().equalsIgnoreCase(""))
     			label = "Return";
     		else
     			label = returnTab.getLabelField().getText().trim();
     		
     		((SequenceEndEditModel)wireModel.getSourceEnd()).setReturnText(label);
     		wireModel.setReturnText("Return");
     	}else if (returnTab.getTheThrowSelection()){
     		if (returnTab.getLabelField().getText().trim().equalsIgnoreCase(""))
     			label = "Throw Exception";
     		else
     			label = returnTab.getLabelField().getText().trim();
     		
     		((SequenceEndEditModel)wireModel.getSourceEnd()).setReturnText(label);
     		wireModel.setReturnText("Throw Exception");
     	
     	}
     	else{
     		// With neither mode selected, the tab's label message is used as is and the wire's
     		// return text is cleared.
     		label=returnTab.getLabelMessage();
     		((SequenceEndEditModel)wireModel.getSourceEnd()).setReturnText(label);
     		wireModel.setReturnText("");
     	}
     
     	// The wire and target titles are set and the wire refreshed before the base class handles
     	// OK.
     	wireModel.setTitle(label);
        wireModel.getTarget().setTitle(label);
        wireModel.refresh4();
     	
		super.okPressed();
	}    
    
    private void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
    
    /**
     * Returns the list last given to setNodes, or null if none was set.
     */
    @Override
    public List getAdditionalTabs() {
        return nodes;
    }

    @Override
    public ModelDataHolder getModelHolder()
    {
        return new ModelElementAdapter((IClassifierBuilder)super.modelBuilder, getEditModel(), properties);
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
	  
    /**
     * Acts only once the OK button exists, the type name is not unique and validation has failed;
     * it then looks up the type-name-exists message.
     */
    private void validateInput() {
        if (getButton(IDialogConstants.OK_ID) != null && !typeNameUnique && validationFailed) {
        	UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
        }
    }
    
    @Override
    public String getDescription() {
        return "";
    }
    
    @Override
    public String getWindowTitle() {
        return UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturn.button.label");
    }
    
    /**
     * Uses the tooltip text while dirty checking is disabled, otherwise the same label that
     * getWindowTitle returns.
     */
    @Override
    public String getDialogTitle() {
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturn.button.tooltip");
        }
        return UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturn.button.label");
    }
    
    public String getDefaultName()
    {
        return null;
    }

	/**
	 * Static entry point used by dialogFieldListener to run validateInput on the given dialog.
	 */
	public static void validateDialog(SequenceReturnWireDialog dialog) {
		dialog.validateInput();	
	}	    

}
