/*
 * Tabbed dialog that edits an association edge between two diagram items, using an association
 * tab, a stereotype tab and a wire tab built in the constructor and created in createDialogArea.
 * On OK, the association tab's values are written back into both end edit models and into the UML
 * Association's member ends. An existing end is reused where one matches, and an owned end is
 * created otherwise; the association title is set last. Toolbar mode marks the dialog as new and
 * switches the title and description texts. setRouterType stores the router type and refreshes
 * whether OK is enabled.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ComponentAssociationPropertiesTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.Multiplicity;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AssociationPropertiesDialog extends AbstractStereotypeDialog {
	
	private SchemaEditModel schemaEditModel;
	private ComponentAssociationEditModel associationModel;
	private String title;
	private String description;
	private String shellTitle;
	/**
	 * A new empty holder is made on each createDialogArea call and passed to setDataHolder.
	 */
	private DataHolder	dataHolder8;
	/**
	 * Starts from the preference default and is overwritten when initFromModel runs.
	 */
	private RouterType	routerType = UMLPreferences.getRouterAssociation();
	private boolean		selected = false;
	private Button		selectionButton;
	private boolean		toolbarMode;
	private ComponentAssociationPropertiesTabItem associationTab;
	private WirePropertiesTabItem wireTab;
	/**
	 * Not assigned anywhere in this class; getAdditionalTabs returns it as it is.
	 */
	private List tabItems;

	private boolean showButtons;

	private MultipleStereotypeTabItem stereotypeTab;

	/**
	 * The UML end chosen or created for the source in updateSourceEnd. updateTargetEnd reads it to
	 * avoid claiming the same end, so the source end must be updated first, as okPressed does.
	 */
	private Property sourceAssociationEnd;

	/**
	 * Leaves associationModel null, while createDialogArea, okPressed and initFromModel all
	 * dereference it.
	 */
	public AssociationPropertiesDialog(Shell  parentShell, IProject project) {
		super(parentShell, project);		
	}	
	
	public AssociationPropertiesDialog(
			Shell			parentShell,
			IProject		project,
			ComponentAssociationEditModel	associationModel,
		    boolean			toolbarMode) {

		super(parentShell, project);
		
		this.associationModel = associationModel;
		// The source and its diagram must be SchemaEditModels. Dialog buttons are shown only when
		// the diagram has a delegate attached, as it has once loaded in an editor.
		showButtons = ((SchemaEditModel) ((SchemaEditModel) associationModel.getSource()).getContainer()).getDelegate() != null;
		
		// Toolbar mode marks the dialog as creating a new association.
		setNew(toolbarMode);	
		setToolbarMode(toolbarMode);
		
		// Default shell title, replaced in toolbar mode, where title itself stays null.
		shellTitle = "Association";
				
		associationTab = new ComponentAssociationPropertiesTabItem(this);
		// createDialogArea creates the three tabs into the folder in this same order.
		addTab(associationTab);
		
		stereotypeTab = new MultipleStereotypeTabItem(this);
		addTab(stereotypeTab);

		wireTab = new WirePropertiesTabItem();
		addTab(wireTab);

		if (toolbarMode) {
			shellTitle = UMLResources.getString("ObjectDiagram.toolbar.associationButton.label");
			description = UMLResources.getString("ObjectDiagram.toolbar.associationButton.label");			
		} else {
			title = UMLResources.getString("ObjectDiagram.properties.association.label");
			description = UMLResources.getString("ObjectDiagram.properties.association.description");
		}
	}

	/**
	 * initialize the data elements with the values in the model
	 */
	@Override
	public void initFromModel(SchemaEditModel model) {
		super.initFromModel(model);

		super.setTitleImage(SystemResourcesManager.getImage(SystemResourcesManager.ASSOCIATION_IMAGE));

		// The cast requires the model to be a WireEditModel. The router type is set three times,
		// the value left is the association model's, and each call refreshes the OK button.
		setRouterType(((WireEditModel) model).getRouterType());

		setRouterType(associationModel.getRouterType());

		// The model's selectable flag is mirrored into the selection button only when that button
		// exists.
		selected = model.isSelectable();

		if(selectionButton != null)
			selectionButton.setSelection(selected);

		setRouterType(associationModel.getRouterType());
	}

	/**
	 * Adds the application specific widgets to this dialog.
	 * 
	 * @param parent the parent composite
	 */
	@Override
	public Control createDialogArea(Composite parent) {
	
		// title is null in toolbar mode, and description holds the toolbar label there.
		setTitle(title);
		setMessage(description);	
		getShell().setText(shellTitle);
		
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		tabFolder.setLayoutData(gridData);
						
		// create data objects from the model Objects
		dataHolder8 = new DataHolder();

		UMLModelCore.getRootPackage(associationModel.getProject());
		associationTab.setWire(associationModel);

		// When both ends are navigable, each end is titled after the item it points at before the
		// association tab is built.
		if(this.isDualEnded()) {
			((AssociationEndEditModel) associationModel.getSourceEnd()).setTitle(associationModel.getSource().getTitle());
			((AssociationEndEditModel) associationModel.getTargetEnd()).setTitle(associationModel.getTarget().getTitle());
		}

		associationTab.create(
				getModelHolder(),
				tabFolder,
				getNotifier(),
				toolbarMode);		
		
		stereotypeTab.create(
				getModelHolder(),
				tabFolder,
				getNotifier(),
				toolbarMode);		
		
		// The wire tab gets its content before create is called on it.
		wireTab.setContent(associationModel);
		wireTab.create(
				getModelHolder(),
				tabFolder,
				getNotifier(),
				toolbarMode);			
				
		// fill the data holder
		setDataHolder(dataHolder8);
		
		// The tab folder is handed to the base class, which builds the rest of the dialog. It reads
		// no stereotype tab (this dialog sets none), so showButtons does not change what it builds.
		return (Composite)super.createStereotypeTabArea(parent, tabFolder, showButtons);
	}
	
	@Override
	public void okPressed() {
		
		// get data from the tabs
		
		String associationName = associationTab.getAssociationName();
		
		// Both ends must be ComponentEndEditModel. Navigability is set here and again inside
		// updateSourceEnd from the same tab value.
		ComponentEndEditModel sourceEndEditModel = (ComponentEndEditModel)associationModel.getSourceEnd();
		sourceEndEditModel.setNavigable(associationTab.isSourceEndNavigable());		
		// Source before target, so that sourceAssociationEnd is known when the target end is
		// matched.
		updateSourceEnd(sourceEndEditModel);

		ComponentEndEditModel targetEndEditModel = (ComponentEndEditModel)associationModel.getTargetEnd();
		targetEndEditModel.setNavigable(associationTab.isTargetEndNavigable());		
		updateTargetEnd(targetEndEditModel);
				
		// set the new source and target
		associationModel.setSourceEnd(sourceEndEditModel);
		associationModel.setTargetEnd(targetEndEditModel);
	
		// Both ends are reassigned and updateEnds runs before the title is set and the base OK
		// handling closes the dialog.
		associationModel.updateEnds();
		
		// set the assoc name
		associationModel.setTitle(associationName);

		super.okPressed();
	}
	
	@Override
	public List getAdditionalTabs() {
		
		return tabItems;
		
	}
	
	/**
	 * 
	 * @param sourceEndEditModel
	 */
	private void updateSourceEnd(ComponentEndEditModel sourceEndEditModel) {
		
		// The tab's kinds "Shared" and "Composite" are renamed before AggregationType.getByName;
		// any other text is passed through unchanged.
		String sourceAgregationKind = associationTab.getSourceAgregationKind();
		if (sourceAgregationKind.equals("Shared")) {
			sourceAgregationKind = "Aggregration";
		}
		if (sourceAgregationKind.equals("Composite")) {
			sourceAgregationKind = "Composition"; 
		}

		sourceEndEditModel.setAggregationKind(AggregationType.getByName(sourceAgregationKind));		
		sourceEndEditModel.setNavigable(associationTab.isSourceEndNavigable());		
		sourceEndEditModel.setTitle(associationTab.getSourceRoleName()); 
		
		Association association = (Association)associationModel.getRepresentedElement();
		
		ItemEditModel sourceItemEditModel = (ItemEditModel)associationModel.getSource();
		Type sourceType = (Type)sourceItemEditModel.getRepresentedElement();

		sourceEndEditModel.setMultiplicityText(associationTab.getSourceMultiplicity()); 

		// End lookup order: the edit model's own property, then a member end matching name and
		// type, then the first member end of the same type, and only then a new owned end. If both
		// ends have the same type, the target end skips the end already taken by the source end.
		Property associationEnd = (Property)sourceEndEditModel.getRepresentedElement();
		// In the fallback scan, the first member end whose type equals the source item's type
		// wins, whatever its name.
		if(associationEnd == null) {

			associationEnd = association.getMemberEnd(sourceItemEditModel.getTitle(), sourceType);
			
			if(associationEnd == null) {
				List ownedEnds = association.getMemberEnds();
				for (Iterator iterator = ownedEnds.iterator(); iterator.hasNext();) {
					Property property = (Property) iterator.next();
					if(property.getType() != null  && property.getType().equals(sourceType)) {
						associationEnd = property;
						break;
					}
				}
			}
		}
		
		if(associationEnd == null) {
			// Created only when no existing end matched, named after the source item's title.
			associationEnd = association.createOwnedEnd(sourceItemEditModel.getTitle(), sourceType);
		};
		associationEnd.setIsNavigable(sourceEndEditModel.isNavigable());
		sourceAssociationEnd = associationEnd;
		
		// This multiplicity is replaced by the one applyMultiplicity sets just below.
		sourceEndEditModel.setMultiplicity(
			UMLModelCore.parseMultiplicity(
				getProject(),
				associationTab.getSourceMultiplicity()));

		applyMultiplicity(sourceEndEditModel, associationTab.getSourceMultiplicity(), associationEnd);

		// Navigable ends show the role name, and non-navigable ends have their name label cleared.
		if (associationTab.isSourceEndNavigable()) {
			sourceEndEditModel.setTitle(associationTab.getSourceRoleName());
		}
		else {
			sourceEndEditModel.setNameLabel(null); 
		}

	}	
	
	/**
	 * 
	 * @param targetEndEditModel
	 */
	private void updateTargetEnd(ComponentEndEditModel targetEndEditModel) {

		String targetAgregationKind = associationTab.getTargetAgregationKind();
		if (targetAgregationKind.equals("Shared")) {
			targetAgregationKind = "Aggregration";
		}
		if (targetAgregationKind.equals("Composite")) {
			targetAgregationKind = "Composition"; 
		}
		
		targetEndEditModel.setAggregationKind(AggregationType.getByName(targetAgregationKind));		
		targetEndEditModel.setNavigable(associationTab.isTargetEndNavigable());		
		targetEndEditModel.setTitle(associationTab.getTargetRoleName());

		targetEndEditModel.setMultiplicityText(associationTab.getTargetMultiplicity()); 
		
		Association association = (Association)associationModel.getRepresentedElement();
		
		ItemEditModel targetItemEditModel = (ItemEditModel)associationModel.getTarget();
		Type targetType = (Type)targetItemEditModel.getRepresentedElement();

		Property associationEnd = (Property)targetEndEditModel.getRepresentedElement();
		if(associationEnd == null) {
			
			associationEnd = association.getMemberEnd(targetItemEditModel.getTitle(), targetType);
			// Rejects the end the source already claimed, as happens when both ends share name and
			// type, for example a self-association.
			if(associationEnd == sourceAssociationEnd) {
				associationEnd = null;
			}
			
			if(associationEnd == null) {
				List ownedEnds = association.getMemberEnds();
				for (Iterator iterator = ownedEnds.iterator(); iterator.hasNext();) {
					Property property = (Property) iterator.next();
					// The fallback scan also skips the source's end, so both ends of a same-typed
					// association map to different properties when two exist.
					if(property != sourceAssociationEnd && property.getType() != null  && property.getType().equals(targetType)) {
						associationEnd = property;
						break;
					}
				}			
			}
		}
		
		if(associationEnd == null) {
			associationEnd = association.createOwnedEnd(targetItemEditModel.getTitle(), targetType);
		}
		associationEnd.setIsNavigable(targetEndEditModel.isNavigable());
				
		applyMultiplicity(targetEndEditModel, associationTab.getTargetMultiplicity(), associationEnd);

		if (associationTab.isTargetEndNavigable()) {
			targetEndEditModel.setTitle(associationTab.getTargetRoleName());
		}
		else {
			targetEndEditModel.setNameLabel(null);
		}	
	}
	
	/**
	 * apply Multiplicity
	 * 
	 * @param endEditModel
	 * @param mult
	 * @param associationEnd
	 */
	private void applyMultiplicity(ComponentEndEditModel endEditModel, String mult, Property associationEnd) {
		
				// create a default multiplicity of 0..1
				Multiplicity mult1 = new Multiplicity(0, 1);

				// Both bounds start at 0 and -1, where -1 stands for unbounded, as the "*"
				// branches show. A plain number parsed in the try block gives equal bounds, for
				// example "3" gives 3 and 3.
				int min = 0;
				int max = -1;
								
				// otherwise convert the mult into a legal format
				try {
					
					// set lower to 0 and upper to 'many'
					if(mult1.equals("*")) {
						min = 0;
						max = -1;
					}
					else {
						min = (Integer.parseInt(mult));
						max = min;
					}
				}
				
				catch(Exception ex2) {	
					// not a plain number: try a "lower..upper" range
					if (!mult.equals("*")) {
						// For example, "1..*" splits into "1" and "*" and gives 1 and -1, and
						// "0..5" gives 0 and 5. "2..x" sets the lower bound to 2, then fails,
						// leaving the upper bound at -1. Text without ".." keeps 0 and -1.
						int dot = mult.indexOf("..");
						if (dot != -1) {
							String num = mult.substring(0, dot);
							String num2 = mult.substring(dot + 2);
							try {
								min = Integer.parseInt(num);
								if (num2.equals("*"))
									max = -1;
								else
									max = Integer.parseInt(num2);
							}
							catch (Exception ex) {
								
							}
						}
					}
			}
			mult1.setLower(min);
			mult1.setUpper(max);
			
			// The UML end gets the same bounds; with a null end only the edit model is updated.
			if(associationEnd != null) { 
				associationEnd.setLower(min);
				associationEnd.setUpper(max);				
			}

			endEditModel.setMultiplicity(mult1);
	}	
	
	/**
	 * getter for the name of the association, as entered in the association tab.
	 * @return the association name
	 */
	private String getAssociationName() {
		return associationTab.getAssociationName();
	}	

	/**
	 * Whether both ends of the association are navigable.
	 */
	private boolean isDualEnded() {
		// Both ends must be AssociationEndEditModel instances.
		return ((AssociationEndEditModel) associationModel.getSourceEnd()).isNavigable()
				&& ((AssociationEndEditModel) associationModel.getTargetEnd()).isNavigable();
	}

	private void setToolbarMode(boolean toolbarMode) {
		this.toolbarMode = toolbarMode;
	}
	
	public void setRouterType(RouterType routerType) {
		this.routerType = routerType;
		updateOkButton();
	}
	
	public void updateOkButton() {
		// OK is disabled while hasErrors reports errors; before the button bar exists, getButton
		// returns null and nothing changes.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null)
			button.setEnabled(!hasErrors());
	}
	
	@Override
	public ModelDataHolder getModelHolder() {
		// Builds a new holder on every call from the inherited builder, edit model and properties,
		// so each tab's create call receives its own holder.
		return new ClassifierDataHolder2((IClassifierBuilder) modelBuilder, getEditModel(), properties);		
	}
	
	/**
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @return the shellTitle
	 */
	@Override
	public String getWindowTitle() {
		return shellTitle;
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

	@Override
	public String getDialogTitle() {
		return title;
	}

	public String getHelpId() {
		return null;
	}

}
