/*
 * Edits a role-binding edit model in a tabbed dialog. The tabs are a stereotype tab when the model
 * already represents an element, then role-binding and wire-property tabs. The constructor creates
 * the tabs, createDialogArea builds their controls into one tab folder, and okPressed copies the
 * name and stereotype data back to the edit model before the base class finishes. updateOkButton
 * enables OK only when the dialog is not read-only, the name is non-empty and nameExists is false.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.RoleBindingTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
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
import org.eclipse.uml2.uml.Element;

public class RoleBindingDialog extends DialogBase {
    
    private GraphicalEditModel graphicalModel;
    private RoleBindingEditModel editModel;
    private boolean creating;
    private MultipleStereotypeTabItem stereotypeTab;
    private RoleBindingTabItem roleBindingTab;
    private WirePropertiesTabItem wirePropertiesTab;
    private String title;
    private String message;
    private String description;
    private String shellTitle;
    private DataHolder dataHolder;
    private boolean readOnly;
    private List<Node> nodes;
    private Object elementName;
    /**
     * Set in the constructor from whether the model represents an element. It decides whether the
     * stereotype tab exists and whether okPressed reads it.
     */
    private boolean hasStereotype;
    private boolean nameExists;

    /**
     * The tab order is fixed here: stereotype first when present, then role binding, then wire
     * properties.
     */
    public RoleBindingDialog (Shell shell, RoleBindingEditModel editModel, boolean creating, String description, String title) {
        super(shell, editModel.getProject());
        this.graphicalModel = editModel.getContainer();
        this.editModel = editModel;
        this.hasStereotype = editModel.getRepresentedElement() != null;
        this.elementName = editModel.getTitle();
        this.creating = creating;
        // Adds resizing to whatever shell style the base class set.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        
        // create tabs
        if (hasStereotype) {
            stereotypeTab = new MultipleStereotypeTabItem(this);
            addTab(stereotypeTab);
        }
    	roleBindingTab = new RoleBindingTabItem(this);
    	addTab(roleBindingTab);
    	wirePropertiesTab = new WirePropertiesTabItem();
    	addTab(wirePropertiesTab);

        // get title/description
        this.title = title;
        this.description = RoleBindingDialog.this.description;
        this.shellTitle = RoleBindingDialog.this.title;
    }

    @Override
    public void initFromModel (SchemaEditModel model) {
        // When no element is represented yet, the model is loaded through its delegate. The
        // role-binding tab is then given the model's title as its name.
        super.initFromModel(model);

        Element element = (Element) model.getRepresentedElement();
        if (element == null)
            model.getDelegate().loadModel(UMLPlugin.NullProgressMonitor);

        // post to tabs
    	if (model instanceof RoleBindingEditModel) {
    		RoleBindingEditModel classEM = (RoleBindingEditModel) model;
    		roleBindingTab.setName(classEM.getTitle());
    	}
    }

    @Override
    public Control createDialogArea (Composite parent) {
        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);
        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        dataHolder = new DataHolder();
        roleBindingTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
        if (hasStereotype)
        	stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
        wirePropertiesTab.setContent(editModel);
        wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
        setDataHolder(dataHolder);
        return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasStereotype);
    }
    
    @Override
    public void onContentsCreated() {
        // Runs once the dialog contents exist, so the OK button reflects the starting name.
        updateOkButton();
    }

    @Override
    public void okPressed() {
    	
    	// Copies the name to the model title. With stereotypes, it also copies the container
    	// stereotype as the comment and keeps the applied stereotypes for getAdditionalTabs.
    	// refresh4 then runs before the base okPressed.
    	editModel.setTitle(roleBindingTab.getName());
        if (hasStereotype) {
            editModel.setComment(stereotypeTab.getContainerSterotype());
            setNodes(stereotypeTab.getAppliedStereotypes());
        }
    	editModel.refresh4();
        super.okPressed();
    }
    
    private void setNodes(List<Node> nodes)
    {
    	this.nodes = nodes;
    }
    
	@Override
	public List getAdditionalTabs() {
		// Returns null until OK has been pressed on a dialog that has a stereotype tab.
		return nodes;
	}
	
	@Override
	public ModelDataHolder getModelHolder() {
		// Builds a new adapter on every call.
		return (new ModelElementAdapter((IClassifierBuilder) modelBuilder, getEditModel(), properties));			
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

    private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            updateOkButton();
        }
    };
    
    private void updateOkButton() {
    	// getButton returns null before the button bar exists, and the read-only check leaves the
    	// button as it is, so both cases skip the update.
    	Button in = getButton(IDialogConstants.OK_ID);
        if (in != null && !readOnly) {
            boolean enabled = true;
            String name = roleBindingTab.getName();
            String errorMessage = null;
                	
            if (nameExists) {
            	errorMessage = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
            	enabled = false;
            }
            // The empty-name check runs after the duplicate-name check, so its message wins when
            // both apply.
            if (name.equals("")) {
            	errorMessage = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
            	enabled = false;
            }
       	    setErrorMessage(errorMessage);
       	    enabled = !readOnly && enabled;
       	    enabled = enabled && !roleBindingTab.getName().equals("");
            in.setEnabled(enabled);
        }
    }

    
    @Override
    public String getDescription() {
    	// The text depends on whether dirty checking is disabled; getDialogTitle picks its text
    	// the same way.
    	if (isDirtyCheckDisabled())
    		return (UMLResources.getString("CompositeStructureDiagram.toolBar.roleBindingButton.toolTipText"));
        return UMLResources.getString("CompositeStructureDiagram.properties.roleBinding.description"); 
    }

    public String getDefaultName() {
        return null;
    }

    @Override
    public String getWindowTitle() {
    	return UMLResources.getString("RoleBindingDialog.window.title");
    }
    
    @Override
    public String getDialogTitle() {
    	if (isDirtyCheckDisabled())
    		return (UMLResources.getString("CompositeStructureDiagram.properties.roleBinding.label")); 
    	return (UMLResources.getString("CompositeStructureDiagram.properties.roleBinding.description"));
    }
}
