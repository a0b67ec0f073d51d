/*
 * Properties dialog for a port in a diagram. The constructor decides whether a stereotype tab
 * exists, which requires the edit model to have a UML element. initFromModel fills the port tab
 * from the edit model, createDialogArea builds the tabs in a tab folder, and okPressed writes the
 * tab values back to the port model and refreshes it. OK is enabled only for a non-empty name that
 * no other port of the same class already uses; this is found by walking the edit-model tree from
 * the root.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.PortPropertyTabItem;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Element;

/**
 * This class implements the port properties dialog.
 */
public class PortPropertiesDialog
    extends DialogBase
{

	/**
	* Listener that refreshes the OK button state when a dialog field changes.
	*/
	private final IDialogFieldListener fieldListener= new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			// Recomputes the OK button and the error message whenever a field changes.
			refresh(PortPropertiesDialog.this);
		}
	};
    /**
     * the GraphicalEditModel
     */
    private GraphicalEditModel graphicalModel;
    private PortEditModel portModel;


    private boolean creating;

    private MultipleStereotypeTabItem stereotypeTab;
    /**
     * The PortPropertyTabItem.
     */
    private PortPropertyTabItem portTab;

    private String title;
    private String message;
    private String description;
    private String shellTitle;

    private DataHolder dataHolder;
	private boolean readOnly;
	private List<Node> nodes;
	/**
	 * The name at construction time; a port that keeps this name is not reported as a duplicate of
	 * itself.
	 */
	private Object originalName;
	private boolean hasStereotypes;
	/**
	 * checkDuplicatePorts writes this just before updateOkButton reads it.
	 */
	private boolean nameExists;

    /**
     * The Constructor.
     * @param parentShell Shell
     */
    public PortPropertiesDialog(Shell parentShell, PortEditModel portModel,
            boolean creating, GraphicalEditModel graphicalModel, String contextID, String title,
            String message, String description) {
        super(parentShell, portModel.getProject());
        this.graphicalModel = graphicalModel;
        this.portModel = portModel;
        
    	// The graphical model is cast to SchemaEditModel, so it must be one. A null UML element
    	// means there is no stereotype tab, and every later stereotype step checks this flag.
    	hasStereotypes = ((SchemaEditModel) graphicalModel).getUmlElement() != null;
    	originalName = portModel.getName();
        this.creating = creating;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        
        if (hasStereotypes) {
        	stereotypeTab= new MultipleStereotypeTabItem(this);
        	addTab(stereotypeTab);
        }
        
        portTab = new PortPropertyTabItem(this);

        addTab(portTab);


        this.title = title;
        this.message = message;
        this.description = description;
        // The title, message and shell title are only stored here; createDialogArea applies them
        // once the shell exists.
        shellTitle = title;
    }

    
    /**
     * Init Model
     */
    @Override
	public void initFromModel(SchemaEditModel portModel) {
        super.initFromModel(portModel);

		Element umlModel = portModel.getUmlElement();

		// When the model has no UML element, its edit state is reset to the initial CREATING state
		// before the fields are filled.
		if (umlModel == null) {
			portModel.setState(EditModelState.CREATING);
		}    	
    	
        // Fields are filled only for a PortEditModel; any other SchemaEditModel gets just the base
        // initialization.
        if (portModel instanceof PortEditModel) {
            PortEditModel pModel =(PortEditModel)portModel;

            portTab.setProject(getProject());

            portTab.setName(pModel.getName() );
            portTab.setService(pModel.isService());
            // A null type, default value, multiplicity or aggregation is shown as an empty string,
            // so the tab never receives null.
            if (pModel.getType() != null) {
                portTab.setType(pModel.getType());
            } else {
                portTab.setType("");
            }
            if (pModel.getDefaultValue() != null) {
                portTab.setDefaultValue(pModel.getDefaultValue());
            } else {
                portTab.setDefaultValue("");
            }
            if (pModel.getMultiplicity() != null) {
                portTab.setMultiplicity(pModel.getMultiplicity());
            } else {
                portTab.setMultiplicity("");
            }
            if (pModel.getAggregation() != null) {
                portTab.setAggregation(pModel.getAggregation());
            } else {
                portTab.setAggregation("");
            }
        }
    }


    /**
     * Create the Content
     * @param parent Composite the parent of the content
     * @return Control the composite wrapping the dialog controls
     */
	@Override
	public Control createDialogArea(Composite parent) {

		setTitle(title);
		setMessage(message);

        getShell().setText(shellTitle);

        // create a tab folder
        final TabFolder folder = new TabFolder(parent, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // A fresh DataHolder is made each time the area is built and is handed to the base after
        // the tabs are created.
        dataHolder= new DataHolder();
        portTab.create(getModelHolder(), folder, getNotifier(), readOnly);
        if (hasStereotypes) {
        	stereotypeTab.create(getModelHolder(), folder, getNotifier(), readOnly);
        }
        setDataHolder(dataHolder);
        
        Control control= (Composite) super.createReadOnlyTabArea(parent, folder, hasStereotypes);
        return control;
    }



    @Override
    public void onContentsCreated() {
        // Runs the name checks once the buttons exist, so a dialog opened with an empty or
        // duplicate name starts with OK disabled.
        updateOkButton();
    }


    /**
     * Update the model.
     */
    @Override
    public void okPressed() {

    	portModel.setName(portTab.getName());
        portModel.setDefaultValue(portTab.getDefaultValue());
        // Aggregation is stored in lower case whatever case the tab returns.
        portModel.setAggregation(portTab.getAggregation().toLowerCase());
        portModel.setMultiplicity(portTab.getMultiplicity());
        portModel.setType(portTab.getType());
    	portModel.setDefaultValue(portTab.getDefaultValue());
        portModel.setService(portTab.isService());
        if (hasStereotypes) {
        	// The container stereotype from the stereotype tab is stored as the port comment, and
        	// the applied stereotypes are kept for getAdditionalTabs.
        	portModel.setComment(stereotypeTab.getContainerSterotype());
        	setNodes(stereotypeTab.getAppliedStereotypes());
        }

        // The edit model is refreshed before the base okPressed runs.
        portModel.refresh4();

        super.okPressed();
    }

	private void setNodes(List<Node> nodes) {
		this.nodes = nodes;		
	}
	
	@Override
	public List getAdditionalTabs() {
		// Null until okPressed runs with a stereotype tab.
		return nodes;
	}
	
	@Override
	public ModelDataHolder getModelHolder() {
		// Builds a new adapter on every call, around the current modelBuilder cast to
		// IClassifierBuilder.
		return new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties);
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
    

    private void updateOkButton() {
        Button okButton = getButton(IDialogConstants.OK_ID);
        // Before the button bar exists getButton returns null, and nothing is checked; a read-only
        // dialog is also left as it is.
        if (okButton != null && !readOnly) {
            String message = null;
            boolean enable = true;
            checkDuplicatePorts();
            portTab.setElementExist(nameExists);
            if (nameExists) {
                message = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
                enable = false;
            }
            // Checked after the duplicate test, so an empty name shows the enter-name message
            // instead of the duplicate one.
            if (portTab.getName().equals("")) {
                message = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
                enable = false;
            }
            setErrorMessage(message);
            okButton.setEnabled(!readOnly && enable && !portTab.getName().equals(""));
        }
    }
    

    
    private void checkDuplicatePorts() {
    	
    	// Assumes the root's first child is a partition whose first child is a compartment; ports
    	// are searched from that compartment down.
    	GraphicalEditModel partitionModel= (GraphicalEditModel)graphicalModel.getRoot().getChildren().get(0);
    	CompartmentEditModel compartmentModel= (CompartmentEditModel)partitionModel.getChildren().get(0);
    
    	// Reset before each search, because findDuplicatePort only ever sets it to true.
    	nameExists= false;
    	
    	findDuplicatePort(compartmentModel);
    	
    }
    
    private void findDuplicatePort(GraphicalEditModel model) {
    	
    	Iterator it= model.getChildren().iterator();
    	while(it.hasNext()) {
    		Object object= it.next();		

    		// Nested partitions and the first compartment of structured activities are searched
    		// recursively, unless the child is itself of the port model's class.
    		if ((object instanceof PartitionEditModel)) {			
    			if (!portModel.getClass().isInstance(object))
    			 findDuplicatePort((GraphicalEditModel)object);
    		}

    		if ((object instanceof StructuredActivityEditModel)) {
        		if (!portModel.getClass().isInstance(object))
	      			 findDuplicatePort((CompartmentEditModel)((StructuredActivityEditModel)object).getChildren().get(0));    			
    		}
    		
    		StateItemEditModel stateItemModel= null;
    		if (object instanceof StateItemEditModel) {    		
    			stateItemModel= (StateItemEditModel)object;
    		}
   			// isInstance(null) is false, so children that are not StateItemEditModel never match.
   			// Example: for a port first named "p1", typing "p2" while a sibling port is shown as
   			// "p2" sets nameExists, but typing "p1" back does not.
   			if (portModel.getClass().isInstance(stateItemModel) 
   					&& stateItemModel.getDisplayName().equals(portTab.getName())
   					&& !portTab.getName().equals(originalName)) {
   				nameExists= true;
   				// Ends only this level's loop; a match found in a nested call leaves nameExists
   				// true while the outer levels go on.
   				break;
   			}
    		
    	}
    }

    /**
     * Get the properties dialog description
     *
     * @return the properties dialog description
     */
    @Override
    public String getDescription() {
        // With the dirty check disabled, the port tool-bar tooltip text is used as the
        // description; otherwise the port properties description is used.
        return isDirtyCheckDisabled()?UMLResources.getString("CompositeStructureDiagram.toolBar.PortButton.toolTipText"): UMLResources.getString("CompositeStructureDiagram.properties.Port.description");
    }

    /**
     * Get the properties dialog window title
     *
     * @return the properties dialog window title
     */
    @Override
    public String getWindowTitle() {
        return UMLResources.getString("CompositeStructureDiagram.properties.Port.label");
    }

	@Override
	public String getDialogTitle() {
		// Same switch as getDescription: the label when the dirty check is disabled, the
		// description otherwise.
		return isDirtyCheckDisabled()?UMLResources.getString("CompositeStructureDiagram.properties.Port.label"):UMLResources.getString("CompositeStructureDiagram.properties.Port.description");
	}


	public PortPropertyTabItem getPortTab() {
		return portTab;
	}
	
	

	public String getHelpText() {

		return null;
	}


	/**
	 * Static entry point the field listener uses to reach the private updateOkButton.
	 */
	public static void refresh(PortPropertiesDialog dialog) {
	    dialog.updateOkButton();
	}
}
