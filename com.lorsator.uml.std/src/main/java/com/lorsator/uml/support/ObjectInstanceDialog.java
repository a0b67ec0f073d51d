/*
 * Edits an object instance through a tabbed dialog. The constructor registers an instance tab and,
 * only when the edit model already has a UML element, a stereotype tab. createDialogArea builds
 * these inside a TabFolder, and onContentsCreated copies the edit model's values into the instance
 * tab and refreshes the OK button. okPressed writes the tab values back, rebinds the instance's
 * classifier when there is a specification, and refreshes the model before closing. searchNames
 * walks the diagram tree to flag a duplicate name in nameExists, which updateOkButton turns into
 * an error message.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ObjectInstanceTabItem;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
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
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Namespace;

public class ObjectInstanceDialog extends DialogBase{
	/**
	 * Re-runs the OK-button check (updateOkButton) on every text change.
	 */
	private final ModifyListener textListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			updateOkButton();
			}
		};
	private boolean newElement;
	private ObjectInstanceEditModel instanceModel;
	private MultipleStereotypeTabItem stereotypeTab;
	private ObjectInstanceTabItem instanceTab;
	/**
	 * True when the edit model already wraps a UML element. It decides whether the stereotype tab
	 * exists and whether okPressed touches the InstanceSpecification.
	 */
	private boolean hasSpecification;
	private GraphicalEditModel graphicalModel;
	private IProject targetProject;
	private String nameLabel;
	/**
	 * Set only by searchNames or setNameExists, and read by updateOkButton to block OK.
	 */
	private boolean nameExists;
	/**
	 * The name at construction time, so searchNames does not count the instance's own unchanged
	 * name as a duplicate.
	 */
	private Object originalName;
	private Element ownerElement;
	private String title;
	private String message;
	private boolean readOnly;
	private String windowTitle;
	private DataHolder dataHolder;
	private List<Node> nodes;
	
	public ObjectInstanceDialog(Shell parentShell, 
						ObjectInstanceEditModel instanceModel, 
						IProject project,
						boolean newElement,
						GraphicalEditModel graphicalModel,
						String diag,
						String dialogTitle,
						String defaultMessage,
						String fragmentLabel)
	{
		// The base dialog takes the project of the instance model, while the project argument is
		// kept separately in targetProject.
		super(parentShell, instanceModel.getProject());
		this.graphicalModel = graphicalModel;
		this.instanceModel = instanceModel;
		targetProject = project;
		// hasSpecification is fixed here, before the tabs are added, because it chooses whether
		// the stereotype tab is registered at all.
		hasSpecification = (instanceModel.getUmlElement()!=null);
		originalName = instanceModel.getItemName();
		this.newElement = newElement;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		if (hasSpecification)
			addTab(stereotypeTab = new MultipleStereotypeTabItem(this));
		addTab(instanceTab = new ObjectInstanceTabItem(this));
		title = dialogTitle;
		message = defaultMessage;
		nameLabel = fragmentLabel;
		windowTitle = title;
	}

	@Override
	public void initFromModel(SchemaEditModel model) {
		super.initFromModel(model);
		// For an instance, the tab gets the UML name and the simple name of the first classifier,
		// or "" when there is none. For a partition or activity, a next free name is generated
		// under ownerElement with the prefix "Partition" or "Action".
		if (model instanceof ObjectInstanceEditModel)
		{
			ObjectInstanceEditModel instEditModel = (ObjectInstanceEditModel)model;
			InstanceSpecification instance = (InstanceSpecification)instEditModel.getUmlElement();
			instanceTab.setProject(getProject());
			instanceTab.setName(instance.getName());
		if (instance.getClassifiers().size()>0)
		{
			instanceTab.setType(instance.getClassifiers().get(0).getName());
		}
		else
			instanceTab.setType("");
		}
		else if (model instanceof PartitionEditModel)
			instanceTab.setName(getNextDiagramElementName((Namespace) ownerElement, "Partition"));
		else if (model instanceof ActivityEditModel)
			instanceTab.setName(getNextDiagramElementName((Namespace) ownerElement, "Action"));					
	}

	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		getShell().setText(windowTitle);
		TabFolder tabFolder = new TabFolder(parent, SWT.NULL);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
		dataHolder = new DataHolder();
		// The label must reach the tab before create builds its widgets.
		instanceTab.setNameLabel(nameLabel);
		instanceTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		// The stereotype tab was only constructed when hasSpecification is true, so it is created
		// under the same condition.
		if (hasSpecification)
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		setDataHolder(dataHolder);
		return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasSpecification);
	}
	
	@Override
	public void onContentsCreated() 
	{
		// Null name and value become "" so the tab's text fields and the empty-name check in
		// updateOkButton never see null.
		instanceTab.setName((instanceModel.getItemName() == null) ? "" : instanceModel.getItemName());
		// The tab's actif flag maps to attributesVisible and multiObject maps to
		// operationsVisible, and okPressed writes them back the same way.
		instanceTab.setActif(instanceModel.isAttributesVisible());
		instanceTab.setMultiObject(instanceModel.isOperationsVisible());		
		instanceTab.setState((instanceModel.getValue() == null) ? "" : instanceModel.getValue());
		// The slot map is handed over first, and initFieldId2value then initialises the tab's
		// fields from it.
		instanceTab.setFieldId2value(instanceModel.getSlots());
		new ArrayList<Object>();
		instanceTab.initFieldId2value();
		// The type is the qualified name of the instance's first classifier, "" when it has none.
		InstanceSpecification instance = (InstanceSpecification)instanceModel.getUmlElement();
		instanceTab.setType(instance == null || instance.getClassifiers().isEmpty() ? "" : UMLModelHelper.getUMLFullQualifiedName(instance.getClassifiers().get(0)));
		// Runs last so the OK button reflects the prefilled name, for example disabled with an
		// error when the name is "".
		updateOkButton();
	}

	@Override
	public void okPressed() 
	{
		// Copies the tab values into the edit model. With an element, it also replaces the
		// classifier. refresh4 runs only after every setter, and before the dialog closes.
		instanceModel.setItemName(instanceTab.getName());
		instanceModel.setAttributesVisible(instanceTab.isActif());
		instanceModel.setOperationsVisible(instanceTab.isMultiObject());
		instanceModel.setValue(instanceTab.getState());
		// applyOkPressed runs before the slot map is read back with getFieldId2value.
		instanceTab.applyOkPressed();
		instanceModel.setSlots((HashMap)instanceTab.getFieldId2value());		
		if (hasSpecification)
		{
			// The stereotype tab's text is stored as the model's comment, and its applied
			// stereotypes are kept for getAdditionalTabs.
			instanceModel.setComment(stereotypeTab.getContainerSterotype());
			setNodes(stereotypeTab.getAppliedStereotypes());
			InstanceSpecification spec = (InstanceSpecification)instanceModel.getUmlElement();
			// A classifier picked in the tab takes precedence. Otherwise the tab's type is treated
			// as a JDT IType, bound in the project's model manager and converted with
			// toClassifier.
			if(instanceTab.getSelectedType()!=null)
			{
			// Both branches end by adding the chosen classifier. They differ only in whether an
			// existing first classifier is unlinked first; the classifier itself stays in the model.
			if(spec.getClassifiers()!=null && !spec.getClassifiers().isEmpty() && spec.getClassifiers().get(0)!= null )
			{
				// add appends, so the new classifier goes to the end of the list. With classifiers
				// [A, B], choosing C gives [B, C].
				spec.getClassifiers().remove(0);
				spec.getClassifiers().add((Classifier)instanceTab.getSelectedType());
			}
			else
			{
			spec.getClassifiers().add((Classifier)instanceTab.getSelectedType());
			}
			}
			else if(instanceTab.getType()!=null)
	    	{
			// The cast assumes getType returns an IType whenever no classifier was selected.
			IType it = (IType)instanceTab.getType();
			UMLModelCore.getModelManager(getProject()).bindClassifier(it, false);
			if(spec.getClassifiers()!=null && !spec.getClassifiers().isEmpty() && spec.getClassifiers().get(0)!= null )
			{
				spec.getClassifiers().remove(0);
				spec.getClassifiers().add(UMLModelCore.toClassifier(getProject(), it));
			}
			else
			{
			spec.getClassifiers().add(UMLModelCore.toClassifier(getProject(), it));
			}
	    	}
		}
		instanceModel.refresh4();
		super.okPressed();
			}
	
	private void setNodes(List<Node> nodes) 
	{
		this.nodes = nodes;
	}
	
	@Override
	public List getAdditionalTabs() 
	{
	// Null until okPressed runs with a specification.
	return nodes;
}
	@Override
	public ModelDataHolder getModelHolder() {
		// Builds a new adapter on each call from the inherited modelBuilder, cast to
		// IClassifierBuilder.
		return new ModelElementAdapter((IClassifierBuilder) modelBuilder, getInstanceModel(), properties);
	}
	
	@Override
	public String getDescription() 
	{
		return message;
	}

	@Override
	public String getWindowTitle() 
	{
		return windowTitle;
	}
	
	@Override
	public int getDiagramType() 
	{
		// Both type getters return 0, and getStereotypeValues returns null.
		return 0;
	}
	
	@Override
	public int getFragmentType() 
	{
		return 0;
	}
	
	@Override
	public String getDialogTitle() 
	{
		return title;
	}
	
	@Override
	public String[] getStereotypeValues() 
	{
		return null;
	}
	
	public void updateOkButton()
	{
		String message = null;
		// Nothing happens before the button bar exists or in read-only mode.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null && !readOnly) 
		{
			boolean valid = true;
			instanceTab.setElementExist(nameExists);
			// The tab is told about the duplicate first, so it can mark the name field even though
			// the check below may replace the message.
			if (nameExists) 
			{
				message = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
				valid = false;
			}
			// Checked after the duplicate test, so when the name is both duplicate and "" the user
			// sees only the enter-name message.
			if (instanceTab.getName().equals("")) 
			{
				message = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
				valid = false;
			}
			setErrorMessage(message);
			// A null message clears any earlier error.
			button.setEnabled(!readOnly && valid && !instanceTab.getName().equals(""));
		}
	}
	
	private void checkNameUnique()
	{
		// Assumes the root's first child is the activity model and its first child a compartment.
		// An empty child list throws IndexOutOfBoundsException.
		GraphicalEditModel activityModel = (GraphicalEditModel)graphicalModel.getRoot().getChildren().get(0);
		CompartmentEditModel comp = (CompartmentEditModel)activityModel.getChildren().get(0);
		// Reset before each search, because searchNames only ever sets the flag to true.
		nameExists = false;
		searchNames(comp);
		}
	
	/**
	 * Walks the children recursively and sets nameExists when another element of the
	 * same kind already uses the entered name.
	 */
	private void searchNames(GraphicalEditModel parent)
	{
		StateItemEditModel stateItem;
		StructuredActivityEditModel structuredActivity;
		for(Iterator i =  parent.getChildren().iterator();i.hasNext();)
		{
			Object comp1 = i.next();		
			// Partitions and structured activities are searched recursively, unless they are of
			// the edited model's own class. A structured activity is searched through its first
			// child, cast to a compartment.
			if(comp1 instanceof PartitionEditModel && !instanceModel.getClass().isInstance(comp1))
				searchNames((GraphicalEditModel)comp1);
		if(comp1 instanceof StructuredActivityEditModel && !instanceModel.getClass().isInstance(comp1))
			{ 
			structuredActivity =(StructuredActivityEditModel)comp1;
			searchNames((CompartmentEditModel)structuredActivity.getChildren().get(0));
			}
			if(comp1 instanceof StateItemEditModel)
				stateItem = (StateItemEditModel)comp1;
			else
				stateItem = null;
				// isInstance(null) is false, so children that are not StateItemEditModel are never
				// compared.
				if (instanceModel.getClass().isInstance(stateItem))
				{
				// Editing "A" and leaving it "A" is not a conflict, because the entered name
				// equals originalName.
				if( stateItem.getItemName().equals(instanceTab.getName()) &&!instanceTab.getName().equals(originalName))
				{
				nameExists = true;
				// break stops only this level's loop. Callers higher in the recursion keep
				// iterating, but nameExists stays true.
				break;
				}
				}
		}
	}
	
public IProject getTargetProject() {
		return targetProject;
	}

	/**
	 * Changes only targetProject, not the project the base dialog received from the instance
	 * model.
	 */
	public void setProject(IProject project2) {
		this.targetProject = project2;
	}
	
	public String getHelpText()
	{
		return null;
	}

	public boolean isNameExists() {
		return nameExists;
	}

	public void setNameExists(boolean nameExists) {
		this.nameExists = nameExists;
	}

	public ObjectInstanceEditModel getInstanceModel() {
		return instanceModel;
	}

	public void setInstanceModel(ObjectInstanceEditModel instanceModel) {
		this.instanceModel = instanceModel;
	}

	@Override
	public SchemaEditModel getEditModel() 
	{
		return getInstanceModel();
	}

}
