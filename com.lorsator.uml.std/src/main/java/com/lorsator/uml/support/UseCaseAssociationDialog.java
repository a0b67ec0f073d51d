/*
 * Edits a use case association through a tabbed dialog. The constructor decides from the source
 * element whether a stereotype tab exists, then adds the association and wire tabs, and
 * createDialogArea builds them into one TabFolder. On OK the stereotype tab, when present, updates
 * comment, stereotypes and keyword. Next, each end's aggregation, navigability, role name and
 * multiplicity are copied to the end edit model and to the matching owned end of the represented
 * UML Association, creating that end if none matches. Last, the connector is widened to its
 * diagram, refreshed and retitled before the base class finishes OK.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.UseCaseAssociationPropertiesTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.Multiplicity;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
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

/**
 * @description <code>UseCaseAssociationDialog</code> class allows to create and edit use case associations
 */
@SuppressWarnings({ "rawtypes", "restriction" })
public class UseCaseAssociationDialog extends AbstractStereotypeDialog { 
	private SchemaEditModel schemaModel;	
	private UseCaseAssociationEditModel associationModel;
	private MultipleStereotypeTabItem stereotypeTab;
	
	private String dialogTitle;
	private String dialogMessage;
	private String shellText;
    private DataHolder dataHolder7;
    
    private boolean showStereotypes;
    // Starts from the association router preference; setRouterType replaces it and refreshes the
    // OK button.
    private RouterType routerType = UMLPreferences.getRouterAssociation();
    // Mirrors the target end's navigability, read in initFromModel.
    private boolean targetNavigable = false;
    private Button okButton;
	private UseCaseAssociationPropertiesTabItem associationTab;
	private WirePropertiesTabItem wireTab;	
	
	private List nodes;
	private boolean hasStereotypes;
	private String keyword;

	// Leaves associationModel null, so initFromModel, createDialogArea and okPressed need the
	// four-argument constructor.
	public UseCaseAssociationDialog(Shell parent, IProject project) {
		super(parent, project);
	}

	public UseCaseAssociationDialog(Shell parent, IProject project, UseCaseAssociationEditModel associationModel, boolean isNew) {		
		super(parent, project);
		
		this.associationModel = associationModel;
		// Stereotype support is on when the source element has a comment or a represented element;
		// both checks cast the source to SchemaEditModel.
		if (((SchemaEditModel)associationModel.getSource()).getComment() != null)
			hasStereotypes = true;
		if (((SchemaEditModel)associationModel.getSource()).getRepresentedElement() != null)
			hasStereotypes = true;
		
		setNew(isNew);
		
        shellText = "Association";
        
        // The stereotype tab is handed over through setStereotypeTab rather than addTab.
        // stereotypeTab stays null when hasStereotypes is false.
        if (hasStereotypes) {
            stereotypeTab = new MultipleStereotypeTabItem(this);
            setStereotypeTab(stereotypeTab);
        }
        associationTab = new UseCaseAssociationPropertiesTabItem(this);
        addTab(associationTab);
        wireTab = new WirePropertiesTabItem();
        addTab(wireTab);
        
        // New associations get the toolbar label as both shell text and message and leave
        // dialogTitle null; existing ones get the properties title and description while the shell
        // text stays "Association".
        if (isNew) {	
            shellText= UMLResources.getString("ObjectDiagram.toolbar.associationButton.label");
            dialogMessage = UMLResources.getString("ObjectDiagram.toolbar.associationButton.label");
        } else {
        	dialogTitle = UMLResources.getString("ObjectDiagram.properties.association.label");
        	dialogMessage = UMLResources.getString("ObjectDiagram.properties.association.description");
        }
	}
	
	// The edit model must be both a WireEditModel and a UseCaseAssociationEditModel with a
	// UseCaseEndEditModel target, or the casts throw ClassCastException.
	@Override
	public void initFromModel(SchemaEditModel editModel) {
		super.initFromModel(editModel);		
        super.setTitleImage(SystemResourcesManager.getImage(SystemResourcesManager.ASSOCIATION_IMAGE));
		// Each setNodes call replaces the previous list, so when this method ends nodes holds
		// associationModel's stereotypes.
		setNodes(((WireEditModel)editModel).getCompartments());
		setNodes(((UseCaseAssociationEditModel) editModel).getStereotypes());
		targetNavigable = ((UseCaseEndEditModel) ((WireEditModel) editModel).getTargetEnd()).isNavigable();
        
        // The button's selection follows targetNavigable only when okButton is set.
        if (okButton != null)
        	okButton.setSelection(targetNavigable);
		setNodes(associationModel.getStereotypes());
	}	
	
    // Tabs appear in the folder as association first, then stereotypes when present, then wire
    // properties; each create call gets a new adapter from getModelHolder.
    @Override
    public Control createDialogArea(Composite parent)
    {
        setTitle(dialogTitle);
        setMessage(dialogMessage);
        getShell().setText(shellText);
        
	    TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
	    tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    dataHolder7 = new DataHolder();
        UseCaseAssociationPropertiesTabItem largetTabItemByRow;
        MultipleStereotypeTabItem stereotypesTabItem;
        WirePropertiesTabItem wirePropertiesTabItem;
        
 		UMLModelCore.getElementByName(getProject(), associationModel.getDocumentation());
 		
        largetTabItemByRow = associationTab;        
        largetTabItemByRow.setWire(associationModel);
        largetTabItemByRow.create(getModelHolder(), tabFolder, getNotifier(), showStereotypes);
        
        if (hasStereotypes) {
            stereotypesTabItem = stereotypeTab;
            stereotypesTabItem.create(getModelHolder(), tabFolder, getNotifier(), showStereotypes);
        }
        
        wirePropertiesTabItem = wireTab;   
        wirePropertiesTabItem.setContent(associationModel);
        wirePropertiesTabItem.create(getModelHolder(), tabFolder, getNotifier(), showStereotypes);
           
        setDataHolder(dataHolder7);	
	    // hasStereotypes is passed on to the base class's tab area construction.
	    return (Composite) super.createTabArea(parent, tabFolder, hasStereotypes);
    }	

	// Steps run in a fixed order: stereotype data first, then both ends, which also update the UML
	// association's owned ends, then size, refresh and title, and only then the base class's OK
	// handling.
	@Override
	public void okPressed() {
        if (hasStereotypes) {
            // The applied stereotypes become the additional tabs list, and the tab's keyword is
            // stored for getKeyword.
            setNodes(stereotypeTab.getAppliedStereotypes());
            rebuildTabs(stereotypeTab.getkeyWord());
            
            associationModel.setComment(stereotypeTab.getContainerSterotype());
        }		
        
        String newName = associationTab.getAssociationName();
        
        UseCaseEndEditModel sourceEndModel = (UseCaseEndEditModel) associationModel.getSourceEnd();
        applySourceEnd(sourceEndModel);
        UseCaseEndEditModel targetEndModel = (UseCaseEndEditModel) associationModel.getTargetEnd();
        applyTargetEnd(targetEndModel);
        
        associationModel.setSourceEnd(sourceEndModel);
        associationModel.setTargetEnd(targetEndModel);
        adjustDimension(associationModel);
    	associationModel.refresh4();
    	
    	associationModel.setTitle(newName);
    		
		super.okPressed();
	}	

    // Keeps the preferred height and takes the width of the nearest DiagramEditModel, searching
    // upward from the source's parent; if no ancestor is a diagram, gm ends up null and getWidth
    // throws NullPointerException.
    private void adjustDimension(UseCaseAssociationEditModel associationModel) {
    	
        Dimension dim = associationModel.getPreferredSize();
        
        // walk up to the enclosing diagram to take over its width
        GraphicalEditModel gm = associationModel.getSource().getParent();
        while (!(gm instanceof DiagramEditModel) && (gm != null)) {
         	gm = gm.getParent();
        }        
        dim.width = ((DiagramEditModel)gm).getWidth();

    	associationModel.setPreferredSize(dim);
    }	
    	
    private void setNodes(List nodes) {
        this.nodes = nodes;
    }
    
    // Returns whichever list setNodes stored last: the association's stereotypes after
    // initFromModel, the applied stereotypes after OK.
    @Override
    public List getAdditionalTabs() {
        return nodes;
    }
    
    private void rebuildTabs(String keyword) {
    	this.keyword = keyword;
    }
    
    public String getKeyword() {
    	return this.keyword;
    }
    
    // Copies the tab's source-end settings onto the end edit model and onto the matching owned end
    // of the represented Association, so the association must represent a UML Association and its
    // source must represent a Type.
    private void applySourceEnd(UseCaseEndEditModel endModel) {
    	
    	// The tab names "Shared" and "Composite" are mapped to the names passed to
    	// AggregationType.getByName; any other value, such as "None", is passed unchanged.
    	String agregationKind = associationTab.getSourceAgregationKind();
        if (agregationKind.equals("Shared"))
    		agregationKind = "Aggregration";
    	if (agregationKind.equals("Composite"))
    		agregationKind = "Composition";
    	
        endModel.setAggregationKind(AggregationType.getByName(agregationKind));
        
        endModel.setNavigable(associationTab.isSourceEndNavigable());
        
        // This label holds the source role name; it becomes the end's name label only when the end
        // is navigable, otherwise the name label is cleared.
        LabelEditModelImpl multiplicity = new LabelEditModelImpl();
        multiplicity.setTitle(associationTab.getSourceRoleName());
        endModel.setTitle(associationTab.getSourceRoleName());
        
        Association association = (Association) associationModel.getRepresentedElement();
        ItemEditModel em = (ItemEditModel) associationModel.getSource();
        Type type = (Type) em.getRepresentedElement();
        
        endModel.setMultiplicityText(associationTab.getSourceMultiplicity());
		// The owned end is looked up first by the source element's title and type, then as the
		// first owned end whose type equals that type, and is created only when neither matches,
		// so an existing end of that type is reused rather than duplicated.
		Property ownedEnd = association.getOwnedEnd(em.getTitle(), type);
        if (ownedEnd == null) {
        	for (Iterator iterator = association.getOwnedEnds().iterator(); iterator.hasNext();) {
				Property kind = (Property) iterator.next();
		        if (kind.getType() != null) {
		        	if(kind.getType().equals(type)) {
		        		ownedEnd = kind;
		        		break;
		        }
                }
	        }
        }
        
        if (ownedEnd == null)
            ownedEnd = association.createOwnedEnd(em.getTitle(), type);

        // Navigability is taken from the end model just updated, keeping the UML property and the
        // edit model in step.
        ownedEnd.setIsNavigable(endModel.isNavigable());
        applyMultiplicity(endModel, associationTab.getSourceMultiplicity(), ownedEnd);
		
        if (associationTab.isSourceEndNavigable())
        	endModel.setNameLabel(multiplicity);
        else
        	endModel.setNameLabel(null);
    }
    
    // Same steps as applySourceEnd, applied to the target element and the tab's target-end values.
    private void applyTargetEnd(UseCaseEndEditModel endModel) {
    	
    	String agregationKind = associationTab.getTargetAgregationKind();
        if (agregationKind.equals("Shared"))
    		agregationKind = "Aggregration";
    	if (agregationKind.equals("Composite"))
    		agregationKind = "Composition";

        endModel.setAggregationKind(AggregationType.getByName(agregationKind));
        endModel.setNavigable(associationTab.isTargetEndNavigable());
        
        LabelEditModelImpl multiplicity = new LabelEditModelImpl();
        multiplicity.setTitle(associationTab.getTargetRoleName());
        endModel.setMultiplicityText(associationTab.getTargetMultiplicity());
        endModel.setTitle(associationTab.getTargetRoleName());

        Association association = (Association) associationModel.getRepresentedElement();
        ItemEditModel em = (ItemEditModel) associationModel.getTarget();
        Type type = (Type) em.getRepresentedElement();
        
		Property ownedEnd = association.getOwnedEnd(em.getTitle(), type);
        if (ownedEnd == null) {
        	for (Iterator iterator = association.getOwnedEnds().iterator(); iterator.hasNext();) {
				Property kind = (Property) iterator.next();
		        if (kind.getType() != null) {
		        	if(kind.getType().equals(type)) {
		        		ownedEnd = kind;
		        		break;
		        }
                }
	        }
        }
        
        if (ownedEnd == null)
            ownedEnd = association.createOwnedEnd(em.getTitle(), type);

        ownedEnd.setIsNavigable(endModel.isNavigable());
        applyMultiplicity(endModel, associationTab.getTargetMultiplicity(), ownedEnd);
        
		if (associationTab.isTargetEndNavigable())
        	endModel.setNameLabel(multiplicity);
        else
        	endModel.setNameLabel(null);
    }
    
	
    // Parses the multiplicity text into lower and upper bounds, using -1 as the unbounded upper
    // bound, and writes them to a new Multiplicity for the end model and to ownedEnd when it is
    // present.
    private void applyMultiplicity(UseCaseEndEditModel endModel, String multiplicityString, Property ownedEnd) {
    	
        Multiplicity multiplicity = new Multiplicity(0, 1);
        
    	int low = 0;
    	int high = -1;
    	
        // A plain integer gives equal bounds, e.g. "3" gives 3..3; any text that fails to parse
        // falls through to the range handling below.
        try {
            if(multiplicity.equals("*")) {
            	low = 0;
            	high = -1;
            }
            else {           	
            	low = Integer.parseInt(multiplicityString);
            	high = low;
            }
        } 
        catch(Exception e) {
            // Ranges are split at "..": "1..*" gives 1 and -1, and "2..5" gives 2 and 5. "*"
            // alone, or text without "..", leaves the defaults 0 and -1. A bad part stops parsing
            // there, so "1..x" gives 1 and -1, and "a..5" gives 0 and -1.
            if(!multiplicityString.equals("*")) {
                	
                int dotdotPosition = multiplicityString.indexOf("..");
                if(dotdotPosition != -1) {
                	String lowString = multiplicityString.substring(0, dotdotPosition);
                	String highString = multiplicityString.substring(dotdotPosition + 2);
                	
                   	try {
                       	low = Integer.parseInt(lowString);
                       	
                       	if (highString.equals("*"))
                        	high = -1;
                       	else
                       		high = Integer.parseInt(highString);
                	}
                    catch(Exception ex) {
                    }
                }
            } 
        }
        
        multiplicity.setLower(low);
        multiplicity.setUpper(high);
        
        if (ownedEnd != null) {
            ownedEnd.setLower(low);
            ownedEnd.setUpper(high);
        }
        
        endModel.setMultiplicity(multiplicity);
    }
    
    private void setShowStereotypes(boolean show) {
        this.showStereotypes = show;
    }

    // Stores the router type and re-evaluates the OK button.
    public void setRouterType(RouterType routerType) {
        this.routerType = routerType;
        updateOkButton();
    }                
    
    // Enables OK exactly when the dialog is not read-only; does nothing before the button exists.
    public void updateOkButton() {
        Button button = getButton(IDialogConstants.OK_ID);
        if (button != null) {
        	button.setEnabled(!isReadOnly());
        }
    }
	    
    // Builds a new adapter on each call over the builder, the current edit model and the
    // properties; modelBuilder must be an IClassifierBuilder or the cast throws.
    @Override
    public ModelDataHolder getModelHolder()
    {
        return new ModelElementAdapter((IClassifierBuilder)super.modelBuilder, getEditModel(), properties);
    }

    @Override
    public String getDescription() {
        return dialogMessage;
    }

	@Override
	public String getWindowTitle() {
        return shellText;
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

	// Null for new associations, since only the edit branch of the constructor sets it.
	@Override
	public String getDialogTitle() {
        return dialogTitle;
	}
	
}
