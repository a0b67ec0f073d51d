/*
 * Edits a part, the UML Property behind an OwnedAttributeEditModel, in a tabbed dialog. The
 * constructor adds a part tab and, when the diagram model has a represented element, a stereotype
 * tab. initFromModel loads the Property's flags, type, default, multiplicity and aggregation into
 * the part tab. Each field change calls revalidate, which re-runs validateInput to set the error
 * message and OK state. okPressed copies the tab values into the edit model and, with a
 * specification, sets the Property's type directly.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.PartNodePropertyTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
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
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class PartPropertiesDialog extends DialogBase{
	/**
	 * Registered on the part tab in createDialogArea, so validation follows every field edit.
	 */
	private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field)
		{
			revalidate(PartPropertiesDialog.this);
		}
	};
	private boolean newElement;
	private OwnedAttributeEditModel attributeModel;
	private GraphicalEditModel graphicalModel;
	private String title;
	private String message;
	private String windowTitle;
	private DataHolder dataHolder;
	private boolean readOnly;
	private List<Node> nodes;
	private boolean hasSpecification;
	private Object originalName;
	private boolean nameExists;
	private PartNodePropertyTabItem partTab;
	private MultipleStereotypeTabItem stereotypeTab;
	private String nameLabel;
	
	public PartPropertiesDialog(Shell shell, OwnedAttributeEditModel partElementModel, boolean addMode, GraphicalEditModel diagram, String name, String type, String defaultMessage, String defaultName)
	{
		super(shell, partElementModel.getProject());
		graphicalModel = diagram;
		attributeModel=partElementModel;
		// Unlike the part's own element, this tests the diagram model's represented element, and
		// the result gates both the stereotype tab and the direct type update in okPressed.
		hasSpecification = ((SchemaEditModel)graphicalModel).getRepresentedElement()!=null;
		newElement = addMode;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		if (hasSpecification)
			addTab(stereotypeTab = new MultipleStereotypeTabItem(this));
		addTab(partTab = new PartNodePropertyTabItem(this));
		title = type;
		message = defaultMessage;
		nameLabel=defaultName;
		windowTitle = title;
	}

	@Override
	public void initFromModel(SchemaEditModel model)
	{
		super.initFromModel(model);
		// Loads a missing element through the delegate first, so the Property read below exists.
		// Fields are filled only for OwnedAttributeEditModel.
		if (((Element)model.getRepresentedElement())== null)
		{
			model.getDelegate().loadModel(UMLPlugin.NullProgressMonitor);
		}
			if (model instanceof OwnedAttributeEditModel)
			{
				OwnedAttributeEditModel attribute=(OwnedAttributeEditModel)model;
				Property part = (Property)attribute.getRepresentedElement();        
				partTab.setProject(getProject());			
				partTab.setName(attribute.getItemName());
				// Visibility and aggregation are shown as their enum's toString, and null type,
				// default or aggregation become "".
				partTab.setVisibility(part.getVisibility().toString());
				partTab.setLeaf(part.isLeaf());
				partTab.setOrdered(part.isOrdered());
				partTab.setStatic(part.isStatic());
				partTab.setUnique(part.isUnique());
				partTab.setDervied(part.isDerived());
				partTab.setDerivedUnion(part.isDerivedUnion());
				partTab.setReadOnly(part.isReadOnly());
				partTab.setSelectedType(part.getType());
				// The type text carries a kind prefix, so an Actor named Client shows as "<Actor>
				// Client".
				if(part.getType()!=null)
				partTab.setType(getElementPrefix(part.getType())+part.getType().getName());
				else
					partTab.setType("");
				if(part.getDefault()!=null)
				partTab.setDefaultValue(part.getDefault());
				else
					partTab.setDefaultValue("");
				// The lower and upper bounds are turned into the short notation by
				// updateMultiplicity.
				updateMultiplicity(part);
				if(part.getAggregation()!=null)
				partTab.setAggregation(part.getAggregation().toString());
				else
					partTab.setAggregation("");
				}
	}
	/**
	 * Returns "" for any kind not listed, such as a DataType.
	 */
	private String getElementPrefix(Element element)
	{
		String prefix = "";
	
		// Class is tested last because Component, Node and Activity are subclasses of Class in
		// UML2 and would otherwise get "<Class> ".
		if(element instanceof org.eclipse.uml2.uml.Actor)
			prefix = "<Actor> ";
		else if(element instanceof org.eclipse.uml2.uml.Collaboration)
			prefix = "<Collaboration> ";
		else if(element instanceof org.eclipse.uml2.uml.UseCase)
			prefix = "<UseCase> ";
		else if(element instanceof org.eclipse.uml2.uml.Component)
			prefix = "<Component> ";
		else if(element instanceof org.eclipse.uml2.uml.Activity)
			prefix = "<Activity> ";
		else if(element instanceof org.eclipse.uml2.uml.Node)
			prefix = "<Node> ";
		else if(element instanceof org.eclipse.uml2.uml.Interface)
			prefix = "<Interface> ";
		else if(element instanceof org.eclipse.uml2.uml.Class)
			prefix = "<Class> ";
		return prefix;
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
		// The listener is set before create, so the fields built by create can report changes.
		partTab.setIDialogFieldListener(fieldListener);
		partTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		if (hasSpecification)
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		setDataHolder(dataHolder);
		// hasSpecification tells the base which tab layout to build.
		return (Composite) super.createReadOnlyTabArea(parent, tabFolder, hasSpecification);
	}
	
@Override
public void onContentsCreated() {
		// Sets the initial error message and OK state once the controls exist.
		this.validateInput();
}

	@Override
	public void okPressed() 
	{
		// Writes every tab value back, with the type also kept as text. The part's delegate copies
		// them onto the UML property once the dialog returns OK.
		attributeModel.setItemName(partTab.getName());
		attributeModel.setLeaf(partTab.isLeaf());
		attributeModel.setOrdered(partTab.isOrdered());
		attributeModel.setStatic(partTab.isStatic());
		attributeModel.setUnique(partTab.isUnique());
		attributeModel.setDerived(partTab.isDervied());
		attributeModel.setDerivedUnion(partTab.isDerivedUnion());
		attributeModel.setReadOnly(partTab.isReadOnly());
		// The visibility text is passed to setType, the aggregation to setQualifiers and the
		// prefixed type text to setName.
		attributeModel.setType(partTab.getVisibility());
		attributeModel.setLeaf(partTab.isLeaf());
		attributeModel.setQualifiers(partTab.getAggregation());
		attributeModel.setMultiplicity(partTab.getMultiplicity());
		attributeModel.setName(partTab.getType());
		attributeModel.setDefaultValue(partTab.getDefaultValue());		
		// The selected type goes straight onto the UML Property here, while the stereotype text is
		// stored as the model's comment and the applied stereotypes are kept for
		// getAdditionalTabs.
		if (hasSpecification)
		{
			((Property)attributeModel.getRepresentedElement()).setType((Type)partTab.getSelectedType());
			attributeModel.setComment(stereotypeTab.getContainerSterotype());
			setNodes(stereotypeTab.getAppliedStereotypes());
			}
			super.okPressed();
	}
	
	/**
	 * The width is three times the larger of the summed name lengths plus 50 and the default
	 * value's length. Lengths 4, 6 and 1 give (11+50)*3 = 183, and the height is fixed at 45.
	 */
	private Dimension getSelectedTab()
	{
		int textvalue = 0;
		if(attributeModel.getDefaultValue() != null)
		{
			textvalue = Math.max((attributeModel.getDisplayName().length()+attributeModel.getName().length()+attributeModel.getMultiplicity().length()+50)*3,(attributeModel.getDefaultValue().length())*3);
		}
		else 
			textvalue = (attributeModel.getDisplayName().length()+attributeModel.getName().length()+attributeModel.getMultiplicity().length()+50)*3;
		return new Dimension(textvalue,45);
	}
	
	private void setNodes(List<Node> nodes) 
	{
		this.nodes = nodes;
	}


	@Override
	public List getAdditionalTabs() {
		return nodes;
	}

	@Override
	public ModelDataHolder getModelHolder() {
		return new ModelElementAdapter((IClassifierBuilder) modelBuilder, getEditModel(), properties);
	}

	@Override
	public String[] getStereotypeValues()
	{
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

	@Override
	public String getDialogTitle() {
		// isDirtyCheckDisabled picks between the part label and the part description text.
		if (isDirtyCheckDisabled())		
			return UMLResources.getString("CompositeStructureDiagram.properties.Part.label");
			else
		return UMLResources.getString("CompositeStructureDiagram.properties.Part.description");
}

	@Override
	public String getDescription() {
		if (isDirtyCheckDisabled())		
			return  UMLResources.getString("CompositeStructureDiagram.toolBar.PartButton.toolTipText");
			else
		return UMLResources.getString("CompositeStructureDiagram.properties.Part.description");
	}

	@Override
	public String getWindowTitle() {
		return UMLResources.getString("PartDialog.window.title");
			
	}

	private void updateMultiplicity(Property property) 
	{
		// An upper bound of -1 stands for unbounded "*". Any other pair is printed as
		// lower..upper, so bounds 2 and 5 give "2..5".
		if(property.getLower()==0 && property.getUpper()==1)
			partTab.setMultiplicity("0..1");
		else if(property.getLower()==1 && property.getUpper()==1)
			partTab.setMultiplicity("1");
		else if(property.getLower()==0 && property.getUpper()==-1)
			partTab.setMultiplicity("*");
		else if(property.getLower()==1 && property.getUpper()==-1)
			partTab.setMultiplicity("1..*");
		else
			partTab.setMultiplicity(property.getLower()+".."+property.getUpper());
	}

	/**
	 * Does nothing until the OK button exists or when the dialog is read-only, so calls from early
	 * field events are harmless.
	 */
	private void validateInput()
	{
		String message = null;
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null && !readOnly) 
		{
			boolean valid = true;
			
			if (nameExists) 
			{
				message = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
				valid = false;
			}
			// Tested after the duplicate check, so an empty name's message replaces the duplicate
			// message.
			if (partTab.getName().equals("")) 
			{
				message = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
				valid = false;
			}
			setErrorMessage(message);
			button.setEnabled(!readOnly && valid && !partTab.getName().equals(""));
		}
	}

	/**
	 * Static entry point used by the anonymous field listener to reach the private validateInput.
	 */
	public static void revalidate(PartPropertiesDialog dialog)
	{
		dialog.validateInput();
		}
	
	public String getHelpText()
	{
		return null;
	}
}
