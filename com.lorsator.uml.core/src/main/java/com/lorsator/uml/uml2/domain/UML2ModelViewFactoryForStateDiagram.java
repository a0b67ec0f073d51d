/*
 * Turns UML2 state-machine elements into state-diagram edit models. createEditModel first resolves
 * the element against the project model by looking it up through its resource ID in the project's
 * UML resource. If a match is found it is used; if not, the passed vertex is attached to its
 * owner's matching region. The method then picks an edit model and delegate by type (each handled
 * pseudostate kind, final states and plain states), and everything else gives null. Reparenting by
 * drag and drop throws UnsupportedOperationException.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.HistoryPseudostateHandler;
import com.lorsator.uml.diagram.ExitPointEditTool;
import com.lorsator.uml.diagram.StateEditCommand;
import com.lorsator.uml.diagram.ForkStateHandler;
import com.lorsator.uml.diagram.TerminatePseudostateEditor;
import com.lorsator.uml.diagram.InitialStateEditor;
import com.lorsator.uml.diagram.FinalStateNodeItem;
import com.lorsator.uml.diagram.JoinStateCommand;
import com.lorsator.uml.diagram.EntryPointItem;
import com.lorsator.uml.diagram.ChoicePointTool;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Vertex;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UML2ModelViewFactoryForStateDiagram implements IModelViewFactory{
   
	private IDomainFactory domainFactory;
	
	public UML2ModelViewFactoryForStateDiagram(IDomainFactory domainFactory) {
		this.domainFactory = domainFactory;
	}

	public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel dropTarget) {
		
		// Input that is not a UML Element is rejected before any resource is touched.
		if(!(model instanceof Element)) throw new IllegalArgumentException("model not Element type");
		
		//Check to see if model element exists in the model and return that element.
		UMLResource umlResource = (UMLResource)UMLModelCore.getModelManager(project).getProjectModel().eResource();
		// Precondition: the element must live in a UML2LorsatorResourceImpl, or this cast throws
		// ClassCastException.
		UML2LorsatorResourceImpl lorsatorResource = (UML2LorsatorResourceImpl)((Element)model).eResource();
		
		// The edit models are built from modelElement. lookupElement starts equal to it, so if the
		// lookup throws, the else branch below simply reuses the passed element.
		Element modelElement = (Element)model;
		Element lookupElement = modelElement;
		try{
			lookupElement = (Element)umlResource.getEObject(lorsatorResource.getID((EObject)model));
		}catch(Exception ex){
			// lookup failed: keep the element as passed in
		}
		// A null result means the ID resolved to nothing in the project resource. Only then is the
		// owner looked up by its own ID, and the passed element is added to that region's
		// subvertices when the owner resolves to a Region. The element is cast to Vertex there, so
		// it must be one.
		if(lookupElement==null){
			Element parentModel = (Element)umlResource.getEObject(lorsatorResource.getID(modelElement.getOwner()));
			if(parentModel!=null && parentModel instanceof Region) {
				((Region)parentModel).getSubvertices().add((Vertex)model);
			}
		}else{
			// A match replaces the passed element, so the view is bound to the object the project
			// resource holds for that ID.
			modelElement = lookupElement;
		}
		
		IEditModelFactory f = domainFactory.getEditModelFactory();
		// Pseudostate kinds are tested in turn, each branch naming the view after the pseudostate
		// and binding a kind-specific delegate. A kind not listed, such as a junction, matches no
		// branch and falls through to return null.
		if (modelElement instanceof Pseudostate) {
		  if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.INITIAL_LITERAL)) { 			
    	    StateStartEditModel em = f.createStateStartEditModel();
    	    em.setItemName(((Pseudostate)modelElement).getName());
    	    em.attachDelegate(new InitialStateEditor(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
    	    return em;
  		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.CHOICE_LITERAL)) {
		    ChoicePointEditModel em = f.createChoicePointEditModel();			
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new ChoicePointTool(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.ENTRY_POINT_LITERAL)) {
		    EntryPointEditModel em = f.createEntryPointEditModel();
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new EntryPointItem(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;          
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.EXIT_POINT_LITERAL)) {
		    ExitPointEditModel em = f.createExitPointEditModel();
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new ExitPointEditTool(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.FORK_LITERAL)) {
		    StateForkEditModel em = f.createStateForkEditModel();
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new ForkStateHandler(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.JOIN_LITERAL)) {
		    StateJoinEditModel em = f.createStateJoinEditModel();
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new JoinStateCommand(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.TERMINATE_LITERAL)) {
		    TerminateEditModel em = f.createTerminateEditModel();
		    em.setItemName(((Pseudostate)modelElement).getName());
		    em.attachDelegate(new TerminatePseudostateEditor(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }else if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.DEEP_HISTORY_LITERAL) || ((Pseudostate)modelElement).getKind().equals(PseudostateKind.SHALLOW_HISTORY_LITERAL)) {
			// Deep and shallow history share one view type. Only deep history sets recording to
			// true, and neither sets an item name.
			HistoryEditModel em = f.createHistoryEditModel();
			if (((Pseudostate)modelElement).getKind().equals(PseudostateKind.DEEP_HISTORY_LITERAL)){
				em.setRecording(true);
			}
		    em.attachDelegate(new HistoryPseudostateHandler(em, (Pseudostate)modelElement, project, domainFactory), dropTarget);
		    return em;
		  }
		}else if (modelElement instanceof FinalState) {
			  StateEndPointEditModel em = f.createEndPointEditModel();
			  em.setItemName(((NamedElement)modelElement).getName());
			  em.attachDelegate(new FinalStateNodeItem(em, (FinalState)modelElement, project, domainFactory), dropTarget);
			  return em;
		}else if (modelElement instanceof State) {			
			StateEditModel em = f.createStateEditModel();
			em.setItemName(((NamedElement)modelElement).getName());
		    em.attachDelegate(new StateEditCommand(em, (State)modelElement, project, domainFactory), dropTarget);
		    // The command runs at once with the state's region count, so the view's concurrency
		    // matches the model when it is created. A state with two regions passes 2, and one
		    // with none passes 0.
		    SetConcurrencyCommand command = new SetConcurrencyCommand(em, ((State)modelElement).getRegions().size(), false);
		    command.execute();
		    return em;
		}		
		return null;
	}

	/**
	 * A state diagram needs no preparation before loading.
	 */
	public void initializeLoading(IProject project, DiagramEditModel diagram) {
	}
	
	  public IDnDReparentAction createDnDReparentAction(IProject project,
				GraphicalEditModel source, GraphicalEditModel target,
				String prop, Point sourcePoint, Dimension sourceSize,
				GraphicalEditModel newSource) {
			throw new UnsupportedOperationException();
		}
	
}
