/*
 * Builds the node tab of a deployment node dialog, with a name field, a deployment type combo and
 * an instance-level checkbox. create lays out the widgets and pre-fills the name with the next
 * free "NodeN" name, found by getNextNodeName and recupMax scanning the diagram's package. It then
 * calls initFields, which fills the fields from the NodeEditModel and the holder's tagged values.
 * Edits write the name into the tagged values and tell the notifier, and beforeCompletion copies
 * the widget values back into the model. setModel must run before create, and create must run
 * before beforeCompletion, checkPerformCompletion or dispose, because these use the model and the
 * widgets without null checks.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.DeploymentNodeDialog;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.J2eeLaunchConfigs;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.pelteno.utils.Properties;

import java.util.Iterator;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Package;

/**
 * Node Extension tab item insert into the uml profile tabitem
 */
public class NodeTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

	/**
	 * The same localized string is the visible tab text and the identifier returned by getId.
	 */
	private String tabLabel = Messages.getString(0x7a);
	
	/** Name text. */
	private Text nameText;
	/** Type combo box. */
	private Combo typeCombo;
	/** Instance Level button. */
	private Button instanceLevelButton;
	/** Model deployement annotation tagged values */
	private Properties taggedValues;
	/** Owning dialog */
	private DeploymentNodeDialog container;
	
	private GraphicalEditModel context;
	/**
	 * Highest numeric suffix found so far by getNextNodeName and recupMax, where -1 means no
	 * matching node name was found. Only those two methods assign it and neither sets it back to
	 * -1, so a later call starts from the value the previous call left.
	 */
	private int lastIndex = -1;
	private boolean isReadOnly;
	/**The model object that contain the data belong to the tab*/
	private NodeEditModel model;
	
	/**
	 * Creates a new node tab item.
	 * 
	 * @param container the container
	 * @param context the edit model the tab works on
	 */
	public NodeTabItem(DialogBase container, GraphicalEditModel context) {
		// The cast fails with ClassCastException unless the dialog is a DeploymentNodeDialog;
		// checkValidityModel depends on it through getDeploymentNode.
		this.container = (DeploymentNodeDialog)container;
		this.context= context;
	}

	public String getId() {
		return tabLabel; 
	}
	
	@Override
	public void  beforeCompletion()
	{
		// Copies the three widget values into the model; the widgets exist only after create.
		model.setTitle(nameText.getText());
		String value= typeCombo.getText();
		model.setDeploymentSpec(value);
		model.setDeployed(instanceLevelButton.getSelection());
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.external.profile.ExtensionTabItem#create(com.lorsator.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public TabItem create(ModelDataHolder holder, 
			               TabFolder tabFolder, 
			               final ExtensionTabItemNotifier notifier,
			               boolean readOnly) 
	{
		
		// Kept locally as well as passed to the base class, because the isReadOnly override
		// returns this field.
		isReadOnly= readOnly;
		setReadOnly(readOnly);
		// The name listener writes into this map, initFields reads the server type from it, and
		// save removes that type.
		taggedValues= holder.getTaggedValues();
	
		Composite composite = new Composite(tabFolder, SWT.NONE);
		
		// Set layout on Tab Component
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// Prepare grid date for the Tab Component
		GridData compositData = new GridData();
		compositData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(compositData);

		// Create Tab
		TabItem tabItem2 = new TabItem(tabFolder, SWT.NULL);
		tabItem2.setText(tabLabel);
		tabItem2.setControl(composite);
		tabItem2.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
	    
	    // Name row
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(UMLResources.getString(0x350));
		GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		nameLabel.setLayoutData (gd);
		nameText= new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 200;
		nameText.setLayoutData(gd);
		nameText.setEditable(!isReadOnly());
		// The default name needs the context's container to be a DiagramEditModel whose UML
		// element is a Namespace, or the casts throw. initFields later replaces this name if the
		// model has a title.
		nameText.setText( getNextNodeName((Namespace) ((DiagramEditModel) context.getContainer()).getUmlElement()
				, "Node") );
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// if someone try to put a name for the node
				// that means that for the developper it is an instance
				if(!nameText.getText().equals(""))
				{
					// Typing any non-empty name ticks the instance-level box, but clearing the
					// name never unticks it.
					instanceLevelButton.setSelection(true);
				}
				// Every keystroke mirrors the current name into the tagged values, including an
				// empty name.
				taggedValues.put("profile.object.name", nameText.getText());
				notifier.hasChanged(NodeTabItem.this);
			}
		});
		nameText.setFocus();
		
		// Type row
		Label typeLabel = new Label (composite, SWT.NONE);
		typeLabel.setText(UMLResources.getString(0x351));
	    gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
	    typeLabel.setLayoutData (gd);
		typeCombo = new Combo(composite, SWT.NONE);
		gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 200;
		typeCombo.setLayoutData(gd);
		typeCombo.setEnabled(!isReadOnly());
		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				notifier.hasChanged(NodeTabItem.this);
			}
		});
		// The modify listener covers typed text and this listener covers choosing an entry from
		// the list, so either kind of change reaches the notifier.
		typeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				notifier.hasChanged(NodeTabItem.this);
			}
		});
		// Instance Level row
		Label instanceLevelLabel = new Label(composite, SWT.NONE);
		instanceLevelLabel.setText(UMLResources.getString(0x356));
	    gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
	    instanceLevelLabel.setLayoutData (gd);
	    instanceLevelButton= new Button(composite, SWT.CHECK);
	    gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);	    
	    instanceLevelButton.setLayoutData(gd);
	    instanceLevelButton.setEnabled(!isReadOnly());
	    // Must run after all three widgets are assigned, because initFields writes into each of
	    // them.
	    initFields();
	
		return tabItem2;
	}

	
	@Override
	public void dispose() {
		nameText.dispose();
		typeCombo.dispose();
		instanceLevelButton.dispose();
	}

	/* (non-Javadoc)
	 * @see com.lorsator.common.comparaison.TrackableState#read()
	 */
	public void read() {
	}
	
	/* (non-Javadoc)
	 * @see com.lorsator.common.comparaison.TrackableState#save()
	 */
	public void save() {		
		typeCombo.getText();
		// With this key gone, a later initFields on the same map takes the type from
		// model.getDeploymentSpec().
		taggedValues.remove("j2ee.server.type");
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem#checkPerformCompletion()
	 */
	@Override
	public void checkPerformCompletion(){
		String beName = nameText.getText().trim();
		String beType = typeCombo.getText().trim();
		
		// Errors only when both trimmed fields are blank. For example, name "  " and type "" give
		// the error, while name "" and type "x" go on to the base check.
		if (beName.equals("") && beType.equals("")) // No name
	    {
			setErrorStatus(UMLResources.getString(0x3b3));
	    }		
		else super.checkPerformCompletion();
	}

	/**
	 * Initialize the tab with the node attributes
	 */
	private void initFields()
	{
		// A null title leaves the generated default name in place.
		String value = model.getTitle();
		if (value!= null)
		{
			SWTHelper.setTextControlText(nameText, value);
		}
		
		value= null;
		// The type comes from a launch configuration when the stored key names one. If the key is
		// missing, or no configuration matches it, the model's deployment spec is used instead,
		// and a null spec leaves the combo untouched.
		String id= taggedValues.get("j2ee.server.type");
		if (id != null)
		{
			ILaunchConfiguration config= J2eeLaunchConfigs.findConfigurationByName(id);
			if (config != null)
				value= config.getName();	
		}
		if (value== null)
				value= model.getDeploymentSpec();	
		if (value != null)
		{
			SWTHelper.setComboText(typeCombo, value);
		}
		
		// Instance Level initialisation
		boolean instanceLevel= model.isDeployed();
		instanceLevelButton.setSelection(instanceLevel);
	}
	
	public boolean checkValidityModel() {
		String name=nameText.getText();
		// Returns true when a NodeEditModel child of the dialog's deployment node has exactly the
		// same title as the typed name. The comparison is case-sensitive and does not trim.
		for (Iterator iter = container.getDeploymentNode().getChildren().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if(element instanceof NodeEditModel && ((NodeEditModel)element).getTitle().equals(name))
				return true;
		}
		return false;
	}
	
	/**
	 * This method returns the next free node name
	 * following a sequence Node1,Node2,Node3...
	 * @param nameSpace -> name space
	 * @param typeMoment the name prefix
	 * @return the next node name
	 */
	public String getNextNodeName(Namespace nameSpace, String typeMoment)
	{		
		// inits
		Package packageConteneur = null;
		// For a namespace that is not a Package, nothing is scanned, so the result depends only on
		// the current lastIndex.
		if (nameSpace instanceof Package)
			packageConteneur = (Package) nameSpace;

		if (packageConteneur != null) {
			EList listContenu = packageConteneur.getPackagedElements();
			Iterator it = listContenu.iterator();
			Element elem;
			while (it.hasNext()) {
				elem = (Element) it.next();
				// Looks at Nodes packaged directly in the package and at Nodes they directly own,
				// one level deep only.
				if ((elem instanceof Node)) {
					lastIndex = recupMax(elem, typeMoment);

					if (!elem.getOwnedElements().isEmpty()) {
						for (Iterator iter = elem.getOwnedElements().iterator(); iter
								.hasNext();) {
							Element element = (Element) iter.next();
							if (element instanceof org.eclipse.uml2.uml.Node) {
								lastIndex = recupMax(element, typeMoment);
							}

						}
					}

				}
			}
		}
		// Example with prefix "Node": existing "Node", "Node2" and "Node7" give 7, so the result
		// is "Node8". Only "Node" gives 0, so "Node1". No matches leave -1, so also "Node1".
		if (lastIndex == -1) {
			return typeMoment + 1;
		} else {
			lastIndex = lastIndex + 1;
			return typeMoment + lastIndex;
		}

	}
	
	/**
	 * Raises lastIndex to the numeric suffix of the element's name when the name starts with the
	 * prefix, and returns the new value. The cast assumes a NamedElement, which holds for the
	 * Nodes passed in by getNextNodeName.
	 */
	public int recupMax(Element elem,String typeMoment){
		// get last name number
		// get the name
	 	String elemName = ((NamedElement) elem).getName();
		if (elemName != null) {						
			if (elemName.startsWith(typeMoment)) {
				String number = elemName.substring(typeMoment
						.length());
				// if there is only the name without any number
				if (number.length() == 0) {
					// A bare prefix counts as suffix 0. The parseInt of the empty string that
					// follows then throws and is ignored.
					lastIndex = Math.max(lastIndex, 0);
				}
				// A suffix that is not a number, as in "NodeA", is ignored. A negative one such as
				// "Node-3" parses to -3 and never beats a value already reached.
				try {
					lastIndex = Math.max(lastIndex,
							Integer.parseInt(number));					
				} catch (Exception e) {
				}
			}
		}
		return lastIndex;
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.external.profile.ExtensionTabItem#getAssociatedStereotype()
	 */
	@Override
	public String getAssociatedStereotype()
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.lorsator.common.comparaison.TrackableState#getCurrentState()
	 */
	public DataHolder getCurrentState()
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.external.profile.ExtensionTabItem#isReadOnly()
	 */
	@Override
	public boolean isReadOnly()
	{
		return isReadOnly;
	}
	/**
	 * Must be called before create, because initFields and beforeCompletion dereference the model.
	 */
	public void setModel(NodeEditModel model) {
		this.model=model;
		
	}
}
