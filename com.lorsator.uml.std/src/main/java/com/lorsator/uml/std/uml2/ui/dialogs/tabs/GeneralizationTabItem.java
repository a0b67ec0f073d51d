/*
 * Builds the properties tab of a dialog for generalization-like wires and writes its edits back.
 * create lays out an optional Name row and, for GeneralizationEditModel wires, a stereotype
 * picker, then calls init to fill them from the edited model and enableFields to apply its
 * editability. save later copies the name into the model's title and, for ordinary generalizations
 * and realizations, replaces the UML element's applied stereotypes with the picked ones. Which
 * widgets exist depends on the edit model's class, on its status string compared with two resource
 * labels, and on whether its target is a ComponentInterfaceEditModel; init, save and enableFields
 * repeat those tests to know which widgets they may touch.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.GeneralizationDialog;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.WireEditPropertiesDialog;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;

public class GeneralizationTabItem extends DialogBase.StereotypeTabItem {

    private SchemaEditModel modelContainer;
    /**
     * Metaclass used, together with modelContainer, to list applicable stereotypes when init runs
     * with no existing model; init throws IllegalStateException if either is null in that case.
     */
    private EClass elementType;
    /**
     * Created only when the dialog edits a GeneralizationEditModel; for a
     * ComponentGeneralizationEditModel it stays null, and save and enableFields send that model
     * down paths that do not touch it.
     */
    private StereotypeComposite stereotypeComposite;
    private String tabLabel = UMLResources.getMessage(54);
    /**
     * Static, so it holds the Name field of whichever instance last built one; create builds it
     * only for realization-style wires, and save tests it for null before reading it.
     */
    public static Text generalizationName;
    /**
     * Resource labels compared with an edit model's status string; a match marks the wire as an
     * interface or component realization, which gets a Name row.
     */
    private String interfaceRealization = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");	
	private String componentRealization = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");	

    /**
     * container and eClassType are read only by init, and only when there is no existing model to
     * edit.
     */
    public GeneralizationTabItem(DialogBase dialog, SchemaEditModel container, EClass eClassType) {
        super(dialog);
        this.modelContainer = container;
        this.elementType = eClassType;
    }

    public String getId() {
        return tabLabel;
    }

    /**
     * Map of the stereotypes
     *
     * @return map of the applied stereotypes
     */
    public Map getStereotypes() {
        // Converts the composite's applied StereotypeNode list into a property map through the
        // helper; the composite must exist, so this needs create to have run for a
        // GeneralizationEditModel.
        return StereotypeCompositeHelper.buildPropertyMap(stereotypeComposite.getAppliedStereotypes());
    }
    
    public TabItem create(ModelDataHolder model, TabFolder tabFolder, final ExtensionTabItemNotifier notifier,boolean readOnly ) {
        this.setReadOnly(readOnly);
        
        // Two columns so the Name label and its text field share a row while the stereotype
        // composite spans both.
        Composite mainPanel = new Composite(tabFolder, SWT.NONE);
        GridLayout mainPanelLayout = new GridLayout();
        mainPanelLayout.numColumns = 2;
        mainPanelLayout.verticalSpacing = 10;
        mainPanelLayout.marginHeight = 5;
        mainPanelLayout.marginWidth = 5;
        mainPanel.setLayout(mainPanelLayout);

        GridData mainPanelGridData = new GridData();
        mainPanelGridData.horizontalAlignment = GridData.FILL;
        mainPanel.setLayoutData(mainPanelGridData);

        TabItem generalTabItem = new TabItem(tabFolder, SWT.NULL);
        generalTabItem.setText(tabLabel);
        generalTabItem.setControl(mainPanel);
        generalTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
        
        // For a GeneralizationEditModel the Name row is added for interface realization and
        // realization models, for a status equal to the component realization label, or when the
        // target is a component interface; the stereotype composite is added in each of these
        // cases and all others.
        SchemaEditModel editModel = getContainer().getEditModel();
        if(editModel instanceof GeneralizationEditModel) {
        	GeneralizationEditModel generalizationELModel = (GeneralizationEditModel) getContainer().getEditModel();
        	if((generalizationELModel instanceof InterfaceRealizationEditModel) || 
        		(generalizationELModel instanceof RealizationEditModel) ||
        		(generalizationELModel.getStatus() != null && generalizationELModel.getStatus().equals(componentRealization)) ||
        		(generalizationELModel.getTarget() instanceof ComponentInterfaceEditModel)) {
        			
        		Label lb1 = new Label(mainPanel, SWT.NONE);
        		GridData  gridData = new GridData(GridData.FILL_HORIZONTAL);
        		lb1.setLayoutData(gridData);
        		lb1.setText("Name");
        		generalizationName = new Text(mainPanel, SWT.BORDER);
        		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        		gd.widthHint = 200;
        		generalizationName.setLayoutData(gd);
        	}
        	
        	// Spans both grid columns; its listener reports each stereotype change to the notifier
        	// so the dialog learns this tab was modified.
        	stereotypeComposite= new StereotypeComposite(mainPanel, SWT.NONE);
        	GridData stereotypeGridData = new GridData(GridData.FILL_BOTH);
        	stereotypeGridData.horizontalSpan = 2;
        	stereotypeComposite.setLayoutData(stereotypeGridData);
        	stereotypeComposite.setListener(new StereotypeComposite.ListenerAdapter() {
        		public void stereotypesChanged() {
        			notifier.hasChanged(GeneralizationTabItem.this);
        		}
        	});
            
        }else if (editModel instanceof ComponentGeneralizationEditModel) {
        	// A ComponentGeneralizationEditModel gets only a Name row, and only when its status
        	// equals one of the two realization labels; no stereotype composite is built, and
        	// getStatus() must not return null here.
        	ComponentGeneralizationEditModel componentGeneralizationModel = (ComponentGeneralizationEditModel) getContainer().getEditModel();
        	if(componentGeneralizationModel.getStatus().equals(interfaceRealization) || 
	            componentGeneralizationModel.getStatus().equals(componentRealization)) {
	        	Label lb1 = new Label(mainPanel, SWT.NONE);
	        	GridData  gridData = new GridData(GridData.FILL_HORIZONTAL);
	        	lb1.setLayoutData(gridData);
	        	lb1.setText("Name");
	        	generalizationName = new Text(mainPanel, SWT.BORDER);
	        	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	        	gd.widthHint = 200;
	        	generalizationName.setLayoutData(gd);
	        }
        }
        	
        // init must follow widget creation because it fills generalizationName and
        // stereotypeComposite.
        init();
        enableFields();
        return generalTabItem;
    }

    public void read() {
    }

    public void save() {
    	SchemaEditModel editModelObj = getContainer().getEditModel();
        // The cast runs before any type test, so save expects every edited model to be a
        // WireEditModel.
        WireEditModel wire = (WireEditModel) editModelObj;
        // Three paths: component generalizations and generalizations aimed at a component
        // interface only get their title set; every other model also has its stereotypes
        // rewritten.
        if(editModelObj instanceof ComponentGeneralizationEditModel) {
        	ComponentGeneralizationEditModel componentGeneralizationModel = (ComponentGeneralizationEditModel) getContainer().getEditModel();
	        // The title comes from the Name field only when the field exists and the status
	        // matches a realization label; otherwise it is cleared to the empty string.
	        if(generalizationName != null && (componentGeneralizationModel.getStatus().equals(
	            componentRealization) || componentGeneralizationModel.getStatus().equals(
	                interfaceRealization))) {
	                   componentGeneralizationModel.setTitle(generalizationName.getText());
	        }else {
	            componentGeneralizationModel.setTitle("");
	        }
        }
        else if((editModelObj instanceof GeneralizationEditModel) && 
        		(wire.getTarget() instanceof ComponentInterfaceEditModel)) {
            GeneralizationEditModel generalizationELModel = (GeneralizationEditModel) getContainer().getEditModel();
	        if(generalizationName != null) {
	            generalizationELModel.setTitle(generalizationName.getText());
	        }else {
	            generalizationELModel.setTitle("");
	        }
        }else {
            // The picked stereotypes are recorded twice: their names merged into one string on the
            // container, and as applications on the UML element below.
            List stereotypes = stereotypeComposite.getAppliedStereotypes();
            setContainerStereotype(HelperFactory.stereotypeString.merge(StereotypeCompositeHelper.getNodeNames(stereotypes)));
            
            GeneralizationEditModel generalizationELModel = (GeneralizationEditModel) getContainer().getEditModel();
            if(generalizationELModel instanceof InterfaceRealizationEditModel) {
                InterfaceRealization interfaceRealization = (InterfaceRealization)generalizationELModel.getRepresentedElement();
                // Unapplying everything before applying the list leaves the element with exactly
                // the picked stereotypes; e.g. applied A,B with picked B,C ends as B,C, so A,
                // removed in the dialog, is removed from the element.
                for(Iterator iter = interfaceRealization.getAppliedStereotypes().iterator();iter.hasNext();) {
                    Stereotype stereotype = (Stereotype)iter.next();
                    interfaceRealization.unapplyStereotype(stereotype);
                }
                Iterator i = stereotypes.iterator();
                while (i.hasNext()) {
                    StereotypeNode stereotypeNode = (StereotypeNode) i.next();
                    interfaceRealization.applyStereotype(stereotypeNode.getStereotype());
                }
            }else {
                // Any model that is not an InterfaceRealizationEditModel is taken to represent a
                // UML Generalization, and the same unapply-then-apply step runs on it.
                Generalization generalization = (Generalization)generalizationELModel.getRepresentedElement();
                for(Iterator iter = generalization.getAppliedStereotypes().iterator();iter.hasNext();) {
                    Stereotype stereotype = (Stereotype)iter.next();
                    generalization.unapplyStereotype(stereotype);
                }
                Iterator i = stereotypes.iterator();
                while (i.hasNext()) {
                    StereotypeNode stereotypeNode = (StereotypeNode) i.next();
                    generalization.applyStereotype(stereotypeNode.getStereotype());
                }
            }
            // Realization models keep the name. The literal "Interface Realization" is accepted as
            // well as the resource label; any other model and label clears the name.
            if(generalizationName != null && ((generalizationELModel instanceof InterfaceRealizationEditModel) ||
            		(generalizationELModel instanceof RealizationEditModel) ||
            		(generalizationELModel.getStatus() != null && 
            		(generalizationELModel.getStatus().equals("Interface Realization") ||
                    generalizationELModel.getStatus().equals(interfaceRealization) || 
                    generalizationELModel.getStatus().equals(componentRealization))))) {
                        generalizationELModel.setTitle(generalizationName.getText());
            }else {
                generalizationELModel.setTitle("");
            }
                    generalizationELModel.setState(generalizationELModel.getState());
        }
    }
    
    private DialogBase getContainer() {
    	// Both branches return the same container object; the casts only check that it is a
    	// GeneralizationDialog or else a WireEditPropertiesDialog, so any other dialog type fails
    	// with ClassCastException.
    	if (container instanceof GeneralizationDialog) {
    		return (GeneralizationDialog)container;
    	} else {
    		return (WireEditPropertiesDialog)container;
    	}
    }

    private void enableFields() {
    	WireEditModel generalizationELModel = (WireEditModel) getContainer().getEditModel();
        // Editability is applied to the stereotype composite only for models whose stereotypes
        // save rewrites; component generalizations have no composite, and generalizations aimed at
        // a component interface leave theirs as created.
        if(!(generalizationELModel instanceof ComponentGeneralizationEditModel)
        		&& !((generalizationELModel instanceof GeneralizationEditModel) &&
        		(generalizationELModel.getTarget() instanceof ComponentInterfaceEditModel))) {
	        boolean enabled = generalizationELModel.isEditable();
	        stereotypeComposite.setEnabled(enabled);
        }
    }
    
    private void init() {
    	SchemaEditModel edObj = getModel();
        // A null model means a new element is being created: the picker lists stereotypes
        // applicable to elementType within the container's namespace, and no name or applied
        // stereotypes are loaded.
        if (edObj == null) {
            //creation of a new element
            if (elementType == null || modelContainer == null)
                throw new IllegalStateException("uninitialized elements ...");

            stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForNamespace(modelContainer.getProject(), (Namespace) modelContainer.getRepresentedElement(), elementType));
        } else {
            //updating
        	
            if (edObj instanceof ComponentGeneralizationEditModel && ((edObj.getStatus().equals(interfaceRealization)) || (edObj.getStatus().equals(componentRealization)))) {
                // A component realization wire loads only its name, from the label's title, when a
                // label exists.
                ComponentGeneralizationEditModel assocClassAssocEditModel = (ComponentGeneralizationEditModel) edObj;
                
	                if(assocClassAssocEditModel.getLabel() != null){
	                    generalizationName.setText(assocClassAssocEditModel.getLabel().getTitle());
	                }
            }else if(edObj instanceof GeneralizationEditModel) {
            	GeneralizationEditModel gen = (GeneralizationEditModel)edObj;
            	// A generalization aimed at a component interface loads only its name and returns
            	// before any stereotype lists are set.
            	if(gen.getTarget() instanceof ComponentInterfaceEditModel) {
	                if(gen.getLabel() != null){
	                    generalizationName.setText(gen.getLabel().getTitle());
	                }
                    return;
                }
            	// Other generalizations copy the label title into the Name field only when that
            	// field exists and the model is a realization kind, matching the rows create
            	// built.
            	if(generalizationName != null && ((edObj instanceof InterfaceRealizationEditModel) || (edObj instanceof RealizationEditModel) ||  (edObj.getStatus() != null && edObj.getStatus().equals(componentRealization)))) {
	            	GeneralizationEditModel gren = (GeneralizationEditModel)edObj;
	                if(gren.getLabel() != null){
	                    generalizationName.setText(gren.getLabel().getTitle());
	                }
            	}
	            // Applicable and applied stereotypes are both read from the represented UML
	            // element and its project, so the picker opens with the current applications
	            // selected.
	            Element element = (Element) edObj.getRepresentedElement();
	            IProject project = getModel().getProject();
	            stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForElementValues(project, element));
	            stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElement(project, element));
        	}
        }
    }

}
