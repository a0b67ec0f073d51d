/*
 * The wire's status text, compared with two localized tool labels, decides what a dropped wire
 * creates: a component realization, an interface realization, or otherwise a generalization from
 * the source classifier to the target. canDrop creates the UML element and stores it with
 * setUmlElement. close then, for the two realization kinds, opens a properties dialog and renames
 * the stored element from the label title. For any other wire it defers to the inherited close.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ComponentRealization;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Realization;

/**
 * Creates the generalization or realization for a wire between two classifiers.
 */
public class WireConnectionPolicy extends GeneralizationConnectionPolicy implements GeneralizationDelegate
{
	/**
	 * Loaded in both constructors, these are the only status values that select a realization
	 * instead of a generalization.
	 */
	private String interfaceRealizationLabel, componentRealizationLabel;
	
	public WireConnectionPolicy(WireEditModel model, String name, IProject project, IDomainFactory factory)
	{
		super(model, name, project, factory);
		
		interfaceRealizationLabel = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
		componentRealizationLabel = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
	}
	
	public WireConnectionPolicy(WireEditModel model, Generalization element, IProject project, IDomainFactory factory)
	{
		super(model, element, project, factory);
		
		interfaceRealizationLabel = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
		componentRealizationLabel = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
	}

	@Override
	public boolean canDrop(GraphicalEditModel model)
	{			
		// The argument is ignored; the policy's own edit model must be a WireEditModel whose ends
		// are SchemaEditModels.
		WireEditModel wire = (WireEditModel)this.editModel; 
		SchemaEditModel source = (SchemaEditModel)wire.getSource();
		SchemaEditModel target = (SchemaEditModel)wire.getTarget();
		
		Classifier from = (Classifier)source.getRepresentedElement();
		Classifier to = (Classifier)target.getRepresentedElement();
		// When either end lacks a UML element, nothing is created but the drop is still allowed.
		if (from == null || to == null) return true;
		
		Element result;
		// This match is case-sensitive, and the source must be a Component in both realization
		// branches.
		if(wire.getStatus() != null && (wire.getStatus().equals(componentRealizationLabel)))
		{
			// The realization gets an empty name and the target as its supplier. If it is a
			// ComponentRealization, the target is also recorded as a realizing classifier.
			result = ((Component)from).createRealization("");
			((Realization)result).getSuppliers().add(to);
			if( result instanceof ComponentRealization ) {
				((ComponentRealization)result).getRealizingClassifiers().add( to );
			}
		}
		else if(wire.getStatus() != null && (wire.getStatus().equals(interfaceRealizationLabel)))
		{
			// The target must be an Interface here.
			result = ((Component)from).createInterfaceRealization("", (Interface)to);
		}
		else
		{
			// Any other status, including null, yields a generalization.
			result = from.createGeneralization(to);
		}			
		// Storing the result lets close rename this same element later.
		setUmlElement(result);
		return true;		
	}
	
	@Override
	public void close()
	{       
	     WireEditModel model = (WireEditModel)getEditModel();
	     if(model.getStatus() != null && ((model.getStatus().equalsIgnoreCase(interfaceRealizationLabel)) || (model.getStatus().equalsIgnoreCase(componentRealizationLabel))))
	     {
	    	 IModelElementPropertiesDialog dialog = PointsFactory.getClassDiagramPoints().createDialog(UMLPlugin.getShell(), model, true);
	    	 dialog.setEditModel(model);	    		 
	    	 // Only when the dialog reports index 0 are the element's name and the diagram wires
	    	 // updated.
	    	 if (dialog.getIndex() == 0)	    		 
	    	 {	    			 
	    		 ((NamedElement)element).setName(model.getLabel().getTitle());
	    		 model.updateWires();
	    	 }	    		 
	     }
	     else
	     {
	    	 super.close();
	     }
	}
			
}
