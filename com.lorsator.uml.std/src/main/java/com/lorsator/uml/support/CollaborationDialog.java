/*
 * Edits a UML collaboration in a tabbed dialog: a name and visibility tab always, plus a
 * stereotype tab only when the diagram's schema model already holds a UML element. initFromModel
 * copies the collaboration's name and visibility into the tab. Field edits go through the shared
 * change listener into updateOkButton. okPressed writes the tab values back to both the edit model
 * and the UML element, then refreshes. The hasSchema flag, fixed in the constructor, guards every
 * access to the stereotype tab, which stays null without a schema.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.CollaborationUseTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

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
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.VisibilityKind;

public class CollaborationDialog extends DialogBase {

    // editmodel
    private GraphicalEditModel graphicalModel; 
    /**
     * The same object as the constructor's model argument, cast once so okPressed can reach the
     * collaboration-specific accessors.
     */
    private CollaborationEditModel collaborationModel; 
    
    // properties
    private boolean hasSchema;
    private boolean editable;
    /**
     * Read by updateOkButton; while true the OK button stays disabled with the name-exists
     * message, unless an empty name replaces that message.
     */
    private boolean nameExists;

    // Stereotype tab material
    private MultipleStereotypeTabItem stereotypeTab;
    private DataHolder dataHolder13;
	/**
	 * Stereotype nodes captured in okPressed; getAdditionalTabs returns null before that, or
	 * always when there is no schema.
	 */
	private List<Node> nodes;
    
    private Object modelName;
    
    private String title;
    private String message;
    private String helpText;
    private String shellTitle;
    
    private CollaborationUseTabItem collaborationTab;
    /**
     * Every field change revalidates the dialog through validateDialog, so the OK button and error
     * message follow the current name.
     */
    private final IDialogFieldListener changeListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            validateDialog(CollaborationDialog.this);
        }
    };
    /**
     * While true, updateOkButton leaves the OK button and error message untouched; the value is
     * also passed to each tab's create call.
     */
    private boolean locked;
    
	/******************* Constructor **********************/
    public CollaborationDialog(Shell shell,  
            ItemEditModel model,
            boolean editable, 
            GraphicalEditModel graphicalModel,
            String profile, 
            String title, 
            String message,
			String helpText)
    {
        super(shell, model.getProject());
        this.graphicalModel = graphicalModel;
        this.collaborationModel = (CollaborationEditModel)model;
        // Requires graphicalModel to be a SchemaEditModel, otherwise the cast throws
        // ClassCastException; hasSchema is true only if that model holds a UML element.
        this.hasSchema = ((SchemaEditModel)graphicalModel).getUmlElement() != null;
        this.modelName = model.getItemName();
        this.editable = editable;

        // Adds resizing to whatever style the base dialog already uses.
        setShellStyle(getShellStyle() | SWT.RESIZE);

        // build tabs
        if (hasSchema) {
	        // Created only here, so stereotypeTab stays null whenever hasSchema is false.
	        stereotypeTab = new MultipleStereotypeTabItem(this);
	        addTab(stereotypeTab);
        }
        collaborationTab = new CollaborationUseTabItem(this);
        addTab(collaborationTab);

        this.title = title;
        this.message = message;
        this.helpText = helpText;

        // The shell caption reuses the page title; createDialogArea applies both.
        shellTitle = this.title;
    }
    
	@Override
    public void initFromModel(SchemaEditModel model) {
        super.initFromModel(model);
        
        // Initialize the dialog fields from the model
        Collaboration type = (Collaboration)model.getUmlElement();

        collaborationTab.setName(((CollaborationEditModel)model).getItemName());	
        collaborationTab.setVisibility(type.getVisibility().toString());	
    }

    @Override
	public Control createDialogArea(Composite parent) {
        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);

		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        dataHolder13 = new DataHolder();

        // Attached before create so the listener is already set when the tab builds its fields.
        collaborationTab.setIDialogFieldListener(changeListener);
        // getModelHolder builds a fresh adapter on every call, so the two tabs receive separate
        // holder objects.
        collaborationTab.create(getModelHolder(), tabFolder, getNotifier(), locked);
        
        if (hasSchema) {
	        stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), locked);
        }

        setDataHolder(dataHolder13);

		// The tab folder is wrapped by the base class's read-only area, with hasSchema passed
		// along.
		return (Composite)super.createReadOnlyTabArea(parent, tabFolder, hasSchema);
	}

    @Override
	public void onContentsCreated() {
		// Runs once the buttons exist, so the first check sees a real OK button instead of null.
		updateOkButton();
    }

    @Override
	public void okPressed() {

        // The name goes to both the edit model and the UML element, and visibility is parsed from
        // the tab's text back into a VisibilityKind.
        collaborationModel.setItemName(collaborationTab.getName()); 
        Collaboration c = (Collaboration)collaborationModel.getUmlElement();
        c.setVisibility(VisibilityKind.get(collaborationTab.getVisibility()));
        c.setName(collaborationTab.getName());

        // save stereotype
        if (hasSchema) {
            // The container stereotype is stored as the edit model's comment, and the applied
            // stereotypes are kept for getAdditionalTabs.
            collaborationModel.setComment(stereotypeTab.getContainerSterotype());
            setNodes(stereotypeTab.getAppliedStereotypes());
        }
        
        // Refresh comes after every value is written, and before the base class finishes the OK
        // handling.
        collaborationModel.refresh4();
        super.okPressed();
	}
    
    private void setNodes(List<Node> nodes) {
		this.nodes = nodes;
	}

	@Override
	public List getAdditionalTabs() {
		return nodes;
	}

    @Override
    public ModelDataHolder getModelHolder() {
        return new ModelElementAdapter(
                (IClassifierBuilder)modelBuilder, getEditModel(),properties);
    }
	
	@Override
	public String[] getStereotypeValues() {
		return null;
	}

    @Override
    public int getDiagramType() {
        return 0;
    }

    @Override
    public int getFragmentType() {
        return 0;
    }

    /**
     * Does nothing before the OK button exists or while locked. The empty-name test runs second,
     * so its message replaces the name-exists one. For example, with nameExists true and an empty
     * name, the enter-a-name error shows and OK is disabled. A valid state clears the message by
     * passing null.
     */
    private void updateOkButton() {
        Button ok = getButton(IDialogConstants.OK_ID);
        if (ok != null && !locked) {
            String errorMesssage = null;
            boolean valid = true;
            if (nameExists) {
                errorMesssage = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists"); //$NON-NLS-1$
                valid = false;
            }
            
            if (collaborationTab.getName().equals("")) {
                errorMesssage = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName"); //$NON-NLS-1$
                valid = false;
            }  
            setErrorMessage(errorMesssage);
            ok.setEnabled(!locked && valid && !collaborationTab.getName().equals(""));
        }
    }

    /**
     * Static entry point the change listener uses to revalidate a given dialog.
     */
    public static void validateDialog(CollaborationDialog tabDialog) {
        tabDialog.updateOkButton();
    }
    
    @Override
    public String getDescription() {
    	// Uses the toolbar button's tooltip text when dirty checking is disabled, otherwise the
    	// collaboration property description.
    	if (isDirtyCheckDisabled()) {
    		return UMLResources.getString("CompositeStructureDiagram.toolBar.CollaborationButton.toolTipText");
    	}
    	
    	return UMLResources.getString("CompositeStructureDiagram.properties.collaboration.description");
    }
    
    @Override
    public String getWindowTitle() {
    	return UMLResources.getString("CollaborationDialog.window.title");
    }
    
    @Override
    public String getDialogTitle() {
    	// Same switch as getDescription, choosing the property label instead of the tooltip.
    	if (isDirtyCheckDisabled()) {
    		return UMLResources.getString("CompositeStructureDiagram.properties.collaboration.label");
    	}
        return UMLResources.getString("CompositeStructureDiagram.properties.collaboration.description");
    }
    
    public String getHelpId() {
    	return null;
    }
}
