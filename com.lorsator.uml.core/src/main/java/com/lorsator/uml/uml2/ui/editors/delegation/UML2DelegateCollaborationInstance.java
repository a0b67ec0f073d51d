/*
 * Backs a collaboration instance on a sequence diagram with a UML Lifeline. isCompatible reads the
 * new-instance submenu label held in selectedOption and creates a Class, Interface, Actor or
 * Component to match. It also creates the lifeline in the enclosing Interaction and an owned
 * attribute in a surrounding Collaboration, and links them. configure then either names everything
 * in background mode for frame drops, from a blank name, a browsed classifier or a dialog-entered
 * name, or runs CollaborationInstanceDialog to edit the instance, which close also triggers.
 * destroyRelationships removes connectors on the represented property before the inherited
 * cleanup.
 */
package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.LifelineDelegateModel;
import com.lorsator.uml.diagram.NamedDelegateModel3;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.dialogs.NewClassifierNameDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.CollaborationInstanceDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/**
 * Collaboration delegate model.
 */
public class UML2DelegateCollaborationInstance extends LifelineDelegateModel 
                    implements NamedDelegateModel3 {

	/**
	 * State shared between isCompatible and the background configure path: newElement is the
	 * classifier created or chosen as the instance's type, and ownedAttribute is the collaboration
	 * property the lifeline represents.
	 */
	private Element newElement;
	private Lifeline lifeline;
	private Property ownedAttribute;
	private String newAttributeLabel;
	/**
	 * Submenu label read from the edit model status; only the String constructor sets it, and
	 * isCompatible and the background path rely on it.
	 */
	private String selectedOption;

   	/**
   	 * Localized submenu labels; selectedOption is matched against them with equals, so the status
   	 * must hold exactly one of these strings to create an element.
   	 */
   	private String unspecifiedLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.Unspecified");
	private String selectExistingLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");
	private String newClassLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newClass");
	private String newActorLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newActor");
	private String newComponentLabel =UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newComponent");
	private String newInterfaceLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newInterface"); 

    public UML2DelegateCollaborationInstance(CollaborationInstanceEditModel cem,
                    String m, IProject p, IDomainFactory d) {
        super(cem, m, p, d);
        // A detached lifeline exists from construction; isCompatible replaces it only when the
        // target is an Interaction.
        lifeline = UMLFactory.eINSTANCE.createLifeline();
        newAttributeLabel = 
			UMLResources.getString("ClassifierEditPart.uml.contextMenu.new.attribute.label");	
		selectedOption = editModel.getStatus();
    }

    public UML2DelegateCollaborationInstance(CollaborationInstanceEditModel cem,
                    Element c, IProject p, IDomainFactory d) {
        // Wraps an existing element and leaves lifeline, newAttributeLabel and selectedOption
        // unset.
        super(cem, c, p, d);
    }

    /**
     * For a lifeline the name comes from the type of the property it represents. A lifeline
     * representing a property of type Order gives "Order"; no represented property, or an untyped
     * one, gives "".
     */
    public String getClassifierName() {
        NamedElement c = (NamedElement)getContext();
        if (c instanceof Lifeline)
        	c = ((Lifeline) c).getRepresents() == null ? null
        			: (NamedElement) ((Lifeline) c).getRepresents().getType();
        return c == null ? "" : c.getName();
    }

    /**
     * Same lookup as getClassifierName, except that the represented type must be a Classifier; a
     * non-lifeline context yields its own name.
     */
    public String getRepresentedTypeName() {
    	Element c = (Element) getContext();
    	if (c instanceof Lifeline) {
    		if (((Lifeline) c).getRepresents() != null)
    			c = (Classifier) ((Lifeline) c).getRepresents().getType();
    		else
    			c = null;
    	}
    	if (c == null)
    		return "";
    	return ((NamedElement) c).getName();
    }

    /**
     * Joins the package name and the classifier name with a dot, so package shop and class Order
     * give "shop.Order"; the context must be a Classifier.
     */
    public String getQualifiedName() {
    	Classifier classifier = (Classifier) getContext();
    	if (classifier == null)
    		return "";
    	return new StringBuffer(UMLModelHelper.getPackageName(classifier))
        		.append('.').append(classifier.getName()).toString();
    }
    

    @Override
    public void loadModel(IProgressMonitor monitor) {
        super.loadModel(monitor);
        // After loading, documentation is cleared when no UML element is bound.
        if (editModel.getDocumentation() != null && element == null)
            editModel.setDocumentation((String) null);
    }    
    
    @Override
    public boolean isCompatible(GraphicalEditModel gemModel) {
    	// Only the four new-element labels create an element; Unspecified and Select existing
    	// leave newElement as it was.
    	if (selectedOption.equals(newClassLabel)) {
    		newElement = UMLFactory.eINSTANCE.createClass();
    	} else if (selectedOption.equals(newInterfaceLabel)) {
    		newElement = UMLFactory.eINSTANCE.createInterface();
    	} else if (selectedOption.equals(newActorLabel)) {
    		newElement = UMLFactory.eINSTANCE.createActor();
    	} else if (selectedOption.equals(newComponentLabel)) {
    		newElement = UMLFactory.eINSTANCE.createComponent();
    	}
		// The drop target's represented element is the structured classifier that hosts the
		// lifeline, and its owner is the namespace searched next.
		StructuredClassifier c = (StructuredClassifier)((SchemaEditModel) gemModel).getRepresentedElement();
		if (c != null) {
			Namespace n = (Namespace) c.getOwner();
			if (c instanceof Interaction) {
				lifeline = ((Interaction)c).createLifeline(((CollaborationInstanceEditModel) editModel).getItemName());	
			}
			// Inside a collaboration the instance gets an owned attribute named after the item and
			// typed with newElement, which may be null. n then moves to the collaboration's owner,
			// so a new type lands in the package around the collaboration.
			if (n instanceof Collaboration){
				ownedAttribute = ((Collaboration)n).createOwnedAttribute(((CollaborationInstanceEditModel) editModel).getItemName(), (Type)newElement);
				n = (Namespace) n.getOwner();
			}
			// A created type is packaged only when that namespace is a Package.
			if (newElement!= null && n instanceof org.eclipse.uml2.uml.Package)
				((org.eclipse.uml2.uml.Package)n).getPackagedElements().add((PackageableElement)newElement);
			
			// ownedAttribute is null when there was no collaboration, and then the lifeline
			// represents nothing.
			lifeline.setRepresents(ownedAttribute);
			setUmlElement(lifeline);
			
            // With a represented element the naming step runs in background mode; without one the
            // interactive dialog runs.
            return configure(true, gemModel);
    	} else {
            return configure(false, gemModel);			
		}
    }
    
    /**
     * Returns true when the instance was configured, and false on cancel or when neither path
     * applies.
     */
    public boolean configure(boolean backgroundProcess, GraphicalEditModel gemModel) {

        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        CollaborationInstanceEditModel cem = (CollaborationInstanceEditModel)getEditModel();

        if (backgroundProcess == false) {
        	// Interactive path: the dialog is prefilled from the edit model, and its answers are
        	// written back on OK.
        	CollaborationInstanceDialog icDialog = new CollaborationInstanceDialog(
                    wb.getActiveWorkbenchWindow().getShell(), getProject(), gemModel != null);
        	
        	StructuredClassifier c = gemModel == null ? null
        			: (StructuredClassifier) ((SchemaEditModel) gemModel).getRepresentedElement();
            icDialog.setFirstOptionSelected(cem.isActive());
        	icDialog.setSecondOptionSelected(cem.isMultiple());
            icDialog.setInstanceName(cem.getItemName());
            icDialog.setTypeName(cem.getClassifierName());
            // With a diagram context the type field shows the represented type's simple name;
            // otherwise it shows the delegate's qualified name.
            if (c != null) {
            	icDialog.setTypeQualifiedName(getRepresentedTypeName());
            } else {
            	icDialog.setTypeQualifiedName(getQualifiedName());
            }
            
            if (icDialog.open() == Window.OK) {
            	cem.setActive(icDialog.getFirstOptionSelected());            	
            	cem.setMultiple(icDialog.getSecondOptionSelected());                        	
                cem.setItemName(icDialog.getInstanceName());
            	cem.setClassifierName(icDialog.getTypeName());
                
                Element e = (Element) cem.getRepresentedElement();
                // The bound element, a lifeline when created by isCompatible, is renamed to the
                // instance name.
                if (e != null) 
                    ((NamedElement)e).setName(icDialog.getInstanceName());   
                
            	// An element picked in the dialog becomes the type of the lifeline's represented
            	// property; a selected JDT type, handled next, then overrides it through its UML
            	// classifier.
            	if (icDialog.getElement() != null) {
                	if (e instanceof Lifeline && ((Lifeline)e).getRepresents() != null)
                    	((Lifeline)e).getRepresents().setType((Type) icDialog.getElement());                	
                }                	                                                              
            	
                IType type = icDialog.getSelectedType();
                if (type != null) {
                    if (e instanceof Lifeline) {
                    	if (((Lifeline)e).getRepresents() != null) 
                    		((Lifeline)e).getRepresents().setType(UMLModelCore.findClassifierByType(getProject(), type));	
                    } else if (c==null)
                        setUmlElement(UMLModelCore.findClassifierByType(getProject(), type));
                }
                cem.updateLabel();
                return true;
            }	
        } else if (gemModel instanceof FrameEditModel && backgroundProcess == true) {
	    	
			// The owner lookup mirrors isCompatible: coll is the surrounding collaboration if any,
			// and n is the namespace around it, used for name lookups when there is no
			// collaboration.
			Namespace n = (Namespace) ((StructuredClassifier)((SchemaEditModel) gemModel).getRepresentedElement()).getOwner();
			Collaboration coll = null;
	    	if (n instanceof Collaboration) {
	    		coll = (Collaboration) n;
	    		n = (Namespace) ((Collaboration) n).getOwner();
	    	}	    	
	    	String name = "";
			// Unspecified: the next free property name in the collaboration (or, without one, in
			// the interaction's owner), based on the new-attribute label. No type is set.
			if (selectedOption.equals(unspecifiedLabel)) {            						
			    name = UMLModelHelper.getNextElementName(coll != null ? coll : n, newAttributeLabel, UMLPackage.eINSTANCE.getProperty());										
			} else if (selectedOption.equals(selectExistingLabel)){				
				// Select existing: the browser offers classifiers, and the property name is
				// derived from the chosen classifier's name. The classifier becomes newElement and
				// types the attribute below; cancelling returns false.
				ModelBrowser prompter = new ModelBrowser(wb.getActiveWorkbenchWindow().getShell(), getProject(), "Select UML type", UMLPackage.eINSTANCE.getClassifier());
				if(prompter.open() == Window.OK){					
				   	Element elem = prompter.getSelectedElement();				  	
					name = UMLModelHelper.getNextElementName(coll != null ? coll : n, ((NamedElement)elem).getName(), UMLPackage.eINSTANCE.getProperty());
				    newElement = (Classifier)elem;
				} else 
		            return false;
			} else {     							
	                    
				// The remaining options open a name dialog whose name is given to the element
				// created in isCompatible; cancelling returns false.
				NewClassifierNameDialog dialog = new NewClassifierNameDialog(wb.getActiveWorkbenchWindow().getShell(), (CollaborationInstanceEditModel)editModel);
				if (dialog.open() == Window.OK)	{
					name = dialog.getEnteredName();
					((NamedElement)newElement).setName(name);
				} else {
					return false;
				}
			}
			
			((CollaborationInstanceEditModel) editModel).setItemName(name);
			lifeline.setName(name);
			if (ownedAttribute != null) {
				ownedAttribute.setName(name);
				if (newElement != null)
					ownedAttribute.setType((Type)newElement);
			}

            return true;
        }
        return false;
    }
    
    /**
     * Component, Activity and Node are subtypes of Class in the UML2 metamodel, so they are tested
     * before Class; an element of no listed kind gives an empty string.
     */
    private String getElementKind(Element element) {
    	if (element instanceof Actor)
    		return "Actor";
        if (element instanceof Collaboration)
        	return "Collaboration";
        if (element instanceof UseCase)
        	return "UseCase";
        if (element instanceof Component)
        	return "Component";
        if (element instanceof Activity)
        	return "Activity";
        if (element instanceof Node)
        	return "Node";
        if (element instanceof Interface)
        	return "Interface";
        if (element instanceof org.eclipse.uml2.uml.Class)
        	return "Class";
        return "";
    }
    @Override
    public void close() {
    	// Closing runs the interactive dialog against the parent.
    	configure(false, getEditModel().getParent());
    }

	/**
	 * modelElement must be a Lifeline. Connectors attached to its represented property are
	 * gathered into a list first and destroyed afterwards, so no destroy runs inside the loop over
	 * the property's ends. The inherited cleanup follows.
	 */
	@Override
	public void destroyRelationships(IProgressMonitor monitor, Element modelElement, IMember jm) {		    
	    if (((Lifeline) modelElement).getRepresents() != null) {
	    	Property lp = (Property)((Lifeline) modelElement).getRepresents();
	    	List<Connector> list = new ArrayList<Connector>();
	    	for (Iterator<ConnectorEnd> i = lp.getEnds().iterator(); i.hasNext();) {
	    		ConnectorEnd ce = i.next();
	    		list.add((Connector) ce.getOwner());
	        }	    	
			for (Iterator<Connector> i = list.iterator(); i.hasNext();) {
				Connector conn = i.next();
				conn.destroy();
			}
	    }
	    super.destroyRelationships(monitor, modelElement, jm);
	}
}
