/*
 * Provides the general tab of a relationship dialog. The tab has two display-only check boxes
 * showing whether the relationship is user defined and whether it is auto detected, plus a name
 * field and a stereotype picker. create lays out the widgets. init then fills the picker from
 * either the edited element or, for a new element, the target namespace, and enableFields sets the
 * check boxes from the model. save hands the chosen stereotype names to the dialog only for
 * user-defined relationships or realizations. The widgets are fields shared by these steps, so
 * create must run before save, getStereotypes or getDependancyName.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import org.eclipse.uml2.uml.NamedElement;
import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.support.DataHolderUtils;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.WireDialog;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.properties.sections.dependency.DependencyGeneralSection;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Usage;

public class DependencyTabItem extends DialogBase.StereotypeTabItem {
	private Button fAutoDetected;
	private Button fUserDefined;
	private EClass elementType;
	private IModelBuilder builder;
	/**
	 * Used only when there is no edit model yet. Together with elementType, it lists the
	 * stereotypes that may apply to a new element.
	 */
	private SchemaEditModel modelContainer; 
	private StereotypeComposite stereotypeComposite;
	/**
	 * Used both as the tab id and as the tab caption.
	 */
	private String tabLabel = UMLResources.getString(54);
	public Text dependencyName;
	
	public DependencyTabItem(AbstractStereotypeDialog container, SchemaEditModel modelContainer, EClass elementType){
		super(container);		
		this.modelContainer = modelContainer;
		this.elementType = elementType;
	}
	
	public String getId() {
		return tabLabel;
	}
	
	public Map getStereotypes() {
		return StereotypeCompositeHelper.buildPropertyMap(stereotypeComposite.getAppliedStereotypes());
	}
	
	public List getStereotypeNodes() {
		return stereotypeComposite.getAppliedStereotypes();
	}
	
	public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder, 
					      ExtensionTabItemNotifier listener, boolean readOnlyMode) {
		// Copied into a final local so the anonymous stereotype listener below can report changes
		// back to the dialog.
		final ExtensionTabItemNotifier notifier = listener;
		setReadOnly(readOnlyMode);
		builder = DataHolderUtils.getModelBuilder(dataHolder);
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;   
		composite.setLayoutData(gd);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(composite);
	    item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.DEPENDENCY_ICON));

	
    	// Both check boxes are disabled later in enableFields, so they only display state and the
    	// user cannot toggle them.
    	fUserDefined = new Button(composite, SWT.CHECK );    	
    	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    	fUserDefined.setLayoutData(gridData);    	
    	fUserDefined.setText(UMLResources.getString(1268));

    	fAutoDetected = new Button(composite, SWT.CHECK );    	
    	GridData gidData1 = new GridData(GridData.FILL_HORIZONTAL);
    	fAutoDetected.setLayoutData(gidData1);    	
    	fAutoDetected.setText(UMLResources.getString(1269));
    	
    	//  Name of Dependancy    	
    	Label lblName = new Label(composite, SWT.NONE);
    	GridData name2 = new GridData(GridData.FILL_HORIZONTAL);
    	lblName.setLayoutData(name2);
    	lblName.setText("Name");
    	
    	dependencyName = new Text(composite, SWT.BORDER );
    	 
    	// Prefills the name from the static state of the general properties section when that
    	// section is editing a dependency. Any exception while reading it leaves the field empty.
    	// init may later overwrite this text with the edited element's own name.
    	try {
			if (DependencyGeneralSection.editModel instanceof DependencyEditModel) {
				dependencyName.setText(DependencyGeneralSection.elementName );
			} else {
				dependencyName.setText("");
			}
		} catch (Exception e) {
			dependencyName.setText("");
		}
		GridData depName  = new GridData (GridData.FILL_HORIZONTAL);
		depName.widthHint  = 200;
		dependencyName.setLayoutData (depName);

		stereotypeComposite = new StereotypeComposite (composite, SWT.NONE);
    	GridData gridData2 = new GridData (GridData.FILL_BOTH);
    	gridData2.horizontalSpan = 2;
		stereotypeComposite.setLayoutData(gridData2);
		// Each stereotype change is forwarded to the dialog notifier, with this tab as the source.
		stereotypeComposite.setListener(new StereotypeComposite.ListenerAdapter() {
			public void stereotypesChanged() {
				notifier.hasChanged(DependencyTabItem.this);
			}
		});
		// init and enableFields run last because both write into the check boxes, the name field
		// and the stereotype composite built above.
		init();
		enableFields();
		return item;
	}
	
	public void read() {
	}

	/**
	 * Nothing is written back unless the relationship is marked user defined or is a realization.
	 * In that case, the applied stereotype node names are merged into one string and set on the
	 * dialog.
	 */
	public void save(){
		boolean isUserDefined = fUserDefined.getSelection();
		WireEditModel model = (WireEditModel)getModel();
		if(isUserDefined || model instanceof RealizationEditModel ){
			List nodes = stereotypeComposite.getAppliedStereotypes();
			setContainerStereotype(HelperFactory.stereotypeString.merge (
					StereotypeCompositeHelper.getNodeNames(nodes)));
			getContainer();
		}
	}
	
	/**
	 * Adds the named stereotype only when the dependency can take it and does not already have it.
	 * The model's comment is cleared in every case.
	 */
	private void applyStereotype(DependencyEditModel model, String stereotypeName) {
		Dependency dependency = (Dependency) model.getRepresentedElement();
		Stereotype stereotype =  dependency.getApplicableStereotype(stereotypeName);
		if (stereotype != null && !dependency.isStereotypeApplied(stereotype))
			model.addStereotype(stereotype);
		model.setComment("");
	}
	
	private WireDialog getContainer(){
		return (WireDialog)this.container;
	}
	
	/**
	 * Requires the container to be a WireDialog holding a WireEditModel whose element is a
	 * DirectedRelationship; the casts fail otherwise.
	 */
	private void enableFields(){
		 WireEditModel model = (WireEditModel) getContainer().getEditModel();
		 DirectedRelationship relationShipModel = (DirectedRelationship)model.getRepresentedElement();
		 boolean isEnabled = model.isEditable();
		 // A relationship counts as user defined when it is locked in its project; a Usage counts
		 // as user defined in every case.
		 boolean isUserDefined = UMLModelCore.isElementLocked(model.getProject(),relationShipModel);
		 
		 if (relationShipModel instanceof Usage )
				isUserDefined = true;
		 
		 fUserDefined.setEnabled(false);
		 fUserDefined.setSelection(isUserDefined);		 
		 fAutoDetected.setEnabled(false);
		 // Auto detection is checked only for Dependency elements; any other directed relationship
		 // shows the box cleared.
		 if (relationShipModel instanceof Dependency)
				fAutoDetected.setSelection(UMLModelCore.checkDependency(model.getProject(),(Dependency)relationShipModel));
		else
			fAutoDetected.setSelection(false);		
		 
		 // Only the stereotype picker follows the model's editable flag; the name field keeps the
		 // state it was created with.
		 stereotypeComposite.setEnabled( isEnabled );
	}
	
	private void init() {
		SchemaEditModel model = getModel();
		// Without an edit model the element is still being created. Applicable stereotypes then
		// come from the container namespace and the requested element type, and nothing is marked
		// as applied. Both values must have been passed to the constructor, or an
		// IllegalStateException is thrown.
		if(null == model ) {
			if( elementType == null || modelContainer == null ) {
				throw  new IllegalStateException("uninitialized elements ...");
			}
			stereotypeComposite.setApplicableStereotypes(
					StereotypeCompositeHelper.getNodesForNamespace(modelContainer.getProject(),
					(Namespace)modelContainer.getRepresentedElement(), elementType));
		} else {
			Element modelElement = (Element) model.getRepresentedElement();
			IProject project  = getModel().getProject();
			stereotypeComposite.setApplicableStereotypes(
					StereotypeCompositeHelper.getNodesForElementValues(project, modelElement));
			stereotypeComposite.setAppliedStereotypes( 
					StereotypeCompositeHelper.getNodesForElement(project, modelElement));
		
			// Replaces any name taken from the general section with the edited element's own name,
			// using "" when the element has none.
			if (model instanceof DependencyEditModel && dependencyName != null)
			{
			DependencyEditModel depModel = (DependencyEditModel) model;
				
				if (depModel.getRepresentedElement() instanceof NamedElement) {
					String elementName = ((NamedElement) depModel.getRepresentedElement()).getName();
					dependencyName.setText(elementName != null ? elementName : "");
				}
			}			
		} 
	}
/**
 * Reads the widget directly, so it only works after create has built the name field.
 */
public String getDependancyName() {
	return dependencyName.getText();
}
}
