/*
 * Shows one tab in which the user names a component, and carries that name between an edit model,
 * a tagged-value holder and the dialog. create builds the tab, fills the name field either with
 * the model's title or with a generated name taken from the component's container, and hooks edits
 * so each change goes into the holder and is reported to the notifier. The model's title is only
 * written back in beforeCompletion, after checkPerformCompletion has turned away a blank name.
 * Both methods read the text widget that create builds, so create must run first.
 * getNextComponentName and recupMax find the next free numeric suffix for a name prefix, keeping
 * the running maximum in a field.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Tab item which manages the name of a component
 */
public class ComponentTabItem extends AbstractExtensionTabItem
	implements ExtensionTabItem, TrackableState {

	/** title of the tab **/
     private String tabLabel = Messages.getString(122);
     
	/**
	 * Built in create and read by beforeCompletion and checkPerformCompletion, so those calls
	 * depend on create having run.
	 */
	private Text nameText;

	/**
	 * Highest numeric suffix seen so far, where -1 means none. The field is not reset between
	 * scans, so a later call to getNextComponentName starts from whatever the previous one left.
	 */
	private int lastIndex=-1;
	private ComponentEditModel model;
	/**
	 * Constructor
	 * @param dialog
	 * @param model
	 */
    public ComponentTabItem(DialogBase dialog,
    		ComponentEditModel model) {
    	// The model supplies the initial title and receives the final name.
    	this.model = model;
    }

    
    public String getId() {
        return tabLabel;
    }

	@Override
	public void beforeCompletion() {
		// Edits in the field only reach the holder while the dialog is open, and this is the point
		// where the model's title is updated.
		model.setTitle(nameText.getText());
	}
	
	/**
	 * Creates the component's tabItem from tabFolder.
	 * @param tabFolder
	 * @return
	 */
	public TabItem create(final ModelDataHolder holder,
			TabFolder tabFolder, 
			final ExtensionTabItemNotifier notifier, 
			boolean readOnly) {
		
		// Kept in the superclass and read back through isReadOnly further down to decide whether
		// the field can be edited.
		super.setReadOnly(readOnly);
		
		// create a new composite which contains the component's mainPanel
		Composite mainPanel = new Composite(tabFolder, SWT.NONE);
		GridLayout layout= new GridLayout();
		// Two columns put the label and the text field on one row.
		layout.numColumns = 2;
		layout.marginHeight = 30;
		layout.marginWidth= 15;
		mainPanel.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment=GridData.FILL;
		mainPanel.setLayoutData(gridData);

		// Create a tab item, insert mainPanel and set caption
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(mainPanel);
		tabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
		
        Label nameLabel = new Label(mainPanel, SWT.NONE);
        nameLabel.setText(UMLResources.getMessage(848));
        nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameText = new Text(mainPanel, SWT.SINGLE | SWT.BORDER);
        GridData gridAddressData = new GridData(GridData.FILL_HORIZONTAL);
        gridAddressData.widthHint =200;
        // With no title yet, the field is prefilled with a generated name based on the component's
        // container. The modify listener is not attached until below, so this prefill is neither
        // written to the holder nor reported to the notifier.
        if(model.getTitle()==null){
        	Component component = (Component)model.getRepresentedElement();
        	nameText.setText(UMLModelHelper.getNextElementName((Element) component.eContainer(), "Component", UMLPackage.eINSTANCE.getComponent()));
        }
        nameText.setLayoutData(gridAddressData);
        nameText.setEditable(!isReadOnly());
        
		// Every edit stores the current text under the "profile.object.name" tagged value and
		// tells the notifier that this tab changed.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				holder.getTaggedValues().put("profile.object.name", nameText.getText());
				notifier.hasChanged(ComponentTabItem.this);
			}
		});
		
		nameText.setFocus();

        // Replaces the prefilled text only when the model already carries a title.
        initFields();
		
		return tabItem;
	}


	@Override
	public void dispose() {
		super.dispose();
	}

	
	public void read(){
	}
	
	public void save(){
		
	}
	
	@Override
	public void checkPerformCompletion() {
		
		// A name made only of spaces counts as empty. It sets the error status and returns before
		// the superclass check runs.
		if (nameText.getText().trim().equals("")) {
			setErrorStatus(UMLResources.getMessage(968));
			return;
		}
		
		super.checkPerformCompletion();
	}
	
    /**
     * Initializes the fields provided by this dialog.
     */
    private void initFields() {
        String value = model.getTitle();
        if (value != null) {
            SWTHelper.setTextControlText(nameText, value);
        }
    }
    
    /**
     * Retrieves the name of the next component
     * @param owner
     * @param prefix
     * @return String
     */
    public String getNextComponentName(Namespace owner, String prefix) {
    	
    	// Only a Package owner is scanned. Any other namespace leaves pack null, and the result
    	// then depends on lastIndex alone.
    	org.eclipse.uml2.uml.Package pack = null;
		if (owner instanceof org.eclipse.uml2.uml.Package)
			pack = (org.eclipse.uml2.uml.Package) owner;
    	
    	if(pack!=null){
			// Looks at Components packaged directly in the owner and at Components they own one
			// level down; deeper nesting is not visited.
			for (Iterator itr = pack.getPackagedElements().iterator(); itr.hasNext();) {
			    Element child = (Element) itr.next();
			    if(child instanceof Component){
			    	lastIndex = recupMax(child, prefix);
				    if(!child.getOwnedElements().isEmpty()){
		            	for (Iterator itrr= child.getOwnedElements().iterator(); itrr.hasNext();) {
						   Element owed = (Element) itrr.next();
						   if(owed instanceof Component){
							   lastIndex = recupMax(owed, prefix);
						   }
		            	}
				    }
			    }
			}
    	}
        // Example with lastIndex starting at -1 and prefix "Component": names "Component" and
        // "Component3" raise it to 3, giving "Component4". With no match it stays -1 and the
        // result is "Component1".
        return lastIndex==-1?prefix + 1:prefix + ++lastIndex;
    }
    
    /**
     * Raises lastIndex to the numeric suffix of the element's name when that name starts with the
     * prefix, then returns the field. Suffixes that are not integers, such as "ComponentA", leave
     * it unchanged.
     */
    public int recupMax(Element child, String prefix){
    	String name = ((NamedElement) child).getName();
	    
        if ((name!=null)&&(name.startsWith(prefix))) { 
        	String suffix = name.substring(prefix.length());
            // A name equal to the prefix counts as index 0. The parse of the empty suffix that
            // follows fails and is swallowed.
            if (suffix.length() == 0) {
                lastIndex = Math.max(lastIndex, 0);
            }
            try {
                int s = Integer.parseInt(suffix);
                lastIndex = Math.max(lastIndex, s);
            }
            catch (Exception cannotHappen) {
            	//do nothing
            }
	    }
        return lastIndex;
    }


	public DataHolder getCurrentState() {
		return null;
	}
}
