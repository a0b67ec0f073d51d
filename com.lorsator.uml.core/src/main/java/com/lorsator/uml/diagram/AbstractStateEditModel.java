package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.util.EditorSelected;
import com.pelteno.diagrams.RouterType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jdt.core.IMember;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

/**
 * Edit model for state and activity items, delegating to a UML element.
 */
abstract public class AbstractStateEditModel extends UML2DelegateModel implements ItemMarkerSuper 
{
	
	public IUMLModelManager modelManager;

	public boolean changed;

	public AbstractStateEditModel(SchemaEditModel parentModel_, NamedElement umlElement_, IProject project_, IDomainFactory nf_) 
	{
		super(parentModel_, umlElement_, project_, nf_);
	}

	/**
	 * Only this constructor sets modelManager. The element-based constructor leaves it null.
	 */
	public AbstractStateEditModel(SchemaEditModel parentModel_, String name_, IProject project_, IDomainFactory nf_) 
	{
		super(parentModel_, name_, project_, nf_);
		modelManager = UMLModelCore.getModelManager(this.getProject());
	}

	public StateItemEditModel getStateItemEditModel()
	{ return (StateItemEditModel) editModel;
	}
	
	/**
	 * The field is editable only when the item is not read-only. On return code 0 the name is
	 * stored and the label refreshed, and only then does the method return true.
	 */
	public boolean editProperty(String title_, String message_, String tooltip_)
	{IWorkbench w       =UMLPlugin.getDefault().getWorkbench();
	 StateItemEditModel em         =getStateItemEditModel();
	 SinglePropertyDialog dialog =new SinglePropertyDialog(w.getActiveWorkbenchWindow().getShell()
	                                                     ,title_
	                                                     ,message_
	                                                     ,tooltip_
	                                                     ,!em.isVisible2());
	 dialog.setFieldValue(em.getItemName());
	 if(dialog.open()==0)
	 {em.setItemName(dialog.getFieldValue());
	  em.updateLabel();
	  return true;
	 }
	 return false;
	}
	
	/**
	 * Gets the model element.
	 * 
	 * @param parentModel the parent model
	 * @return the model element, or null for other parent models
	 */
	public Element getModelElement(GraphicalEditModel parentModel)
	{Element newElement=null;
	 if(parentModel instanceof StateDiagramEditModel) 
	 { newElement = ((StateDiagramEditModel) parentModel).getDelegate().getUmlElement();
	 }
	 else if(parentModel instanceof CompartmentEditModel)
	 { newElement = ((SchemaEditModel) parentModel.getParent())
	                                          .getDelegate()
	                                          .getUmlElement();
	 }
	 else if(parentModel instanceof SchemaEditModel)
	 { newElement = ((SchemaEditModel) parentModel)
	                                                            .getDelegate()
	                                                            .getUmlElement();
	 }
	 return newElement;
	 }
	
	/**
	 * Gets the state region.
	 * 
	 * @param parentModel the parent model
	 * @return the state region, or null if it cannot be found
	 */
	public Region getStateRegion(GraphicalEditModel parentModel)
	{ Region stateRegion = null;
		// Any exception, such as a failed cast, is swallowed and null is returned. A compartment's
		// status is used as the region name.
		try {
	      if(parentModel instanceof StateDiagramEditModel) 
	      { StateMachine stateMachine = (StateMachine) ((StateDiagramEditModel) parentModel).getDelegate().getUmlElement();
	        // The state machine's region is looked up by the fixed name "Region".
	        stateRegion = stateMachine.getRegion("Region"); 
	      }    
	      else if (parentModel instanceof CompartmentEditModel) 
	      { stateRegion = ((State)((StateEditModel) parentModel.getParent()).getDelegate()
	           .getUmlElement()).getRegion(parentModel.getStatus());
	      }
		}catch(Exception e) {}
	      return stateRegion;
	}
	
	/**
	 * Get the activity of the parent
	 * @param parentModel a model whose container holds the activity as its first child
	 * @return Activity
	 */
	public Activity getActivity(GraphicalEditModel parentModel)
	{ SchemaEditModel parent = (SchemaEditModel)parentModel.getContainer();
	  ActivityActivityEditModel activity = (ActivityActivityEditModel)parent.getChildren().get(0);
		return (Activity) activity.getDelegate().getUmlElement();
	}
	
	/**
	 * Adds the activity node to container.
	 * 
	 * @param container the container
	 */
	public void addNodeToContainer(Element container)
	{ if(container instanceof Activity) 
	  { ((Activity)container).getNodes().add((ActivityNode) savedElement);
	  }
	  else if(container instanceof ActivityPartition)
	  { Activity parent = ((ActivityPartition)container).getInActivity();
	    Element parentElement = container.getOwner();
	 
	    // Walks up the owners until a partition with an activity is found. Every owner visited
	    // must be an ActivityPartition, or the cast fails.
	    while(parent == null)
	    { parent = ((ActivityPartition)parentElement).getInActivity();
	      parentElement = parentElement.getOwner();  
	    }
	    // The node is added both to the activity and to the partition itself.
	    parent.getNodes().add((ActivityNode) savedElement);
	    ((ActivityPartition)container).getNodes().add((ActivityNode) savedElement);
	  }
	  else if(container instanceof StructuredActivityNode)
	  { ((StructuredActivityNode)container).getNodes().add((ActivityNode) savedElement);
	  }
	  // The node is registered in the annotation only after it has been placed in its container.
	  this.ensureEAnnotations();
	}
	
	/**
	 * Ensure e annotations.
	 */
	public void ensureEAnnotations()
	{ // Find the annotation on the model, else on the nearest package, else create it there
	  // The annotation key is the currently selected editor text. It is looked up on the model
	  // first, then on the nearest package, and created on that package if neither has it.
	  EAnnotation e = UMLModelCore.getModelManager(this.getProject()).getProjectModel().getEAnnotation(EditorSelected.getSelectedText());
	  if(e==null) e = this.savedElement.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
	  if(e==null) e = this.savedElement.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());

	  // Register element in the annotation references
	  if(e.getReferences() == null || ! e.getReferences().contains(this.savedElement))
	  { e.getReferences().add(this.savedElement);
	  }
	  // Set a backlink annotation on the element
	  if(this.savedElement.getEAnnotation(EditorSelected.getSelectedText()) == null)
	  { this.savedElement.createEAnnotation(EditorSelected.getSelectedText());
	  }
	}
	
	@Override
	public void setSavedElement(Element savedElement) { this.savedElement = savedElement;}
	
	@Override
	public Element getUmlElement() { return savedElement;}
	
	@Override
	public void flush(){}

	/**
	 * Creates a locked transition edit model from this item to the target of the transition,
	 * creating the target edit model first if it does not exist.
	 * 
	 * @param t the transition
	 * @param flag true for manual routing, false for manhattan routing
	 */
	public void setTransitionHighlighted(Transition t, boolean flag)
	{ // Get the Edit Model where the transition will live (containgEditModel)
	  // The transition lives in the state item's root, which must be a
	  // SchemaEditModel.
	  StateItemEditModel stateItemEditModel = (StateItemEditModel)getEditModel();
	  SchemaEditModel containingEditModel = (SchemaEditModel)stateItemEditModel.getRoot();

	  // Get the Edit Model for the target state
	  SchemaEditModel targetEditModel = containingEditModel.getProxyModel(t.getTarget());
	  IModelViewFactory viewFactory = containingEditModel.getDomainFactory().getModelViewFactory();

	  if(targetEditModel == null) // Must create a Proxy
	  { Rectangle r = stateItemEditModel.getBounds().getCopy();

	    targetEditModel = viewFactory.createEditModel(getProject(), t.getTarget(), containingEditModel); 
	    Point p = r.getLocation();
	 
	    // The proxy is offset by width+300 and height+50. For example, bounds (10, 20, 100, 40)
	    // put it at (410, 110).
	    p.translate(r.width+300,r.height+50);
	    targetEditModel.setLocation(p);
	    containingEditModel.addChild(targetEditModel);

	    // The size change is notified and the update finished before the transition is built, so
	    // the target model already exists.
	    this.editModel.getParentModel().notifySizeChanged();

	    containingEditModel.finishUpdate(); 
	  }

	  // Create the transition Edit Model targeting the proxy
	  StateTransitionEditModel editModel = EditmodelFactory.INSTANCE.createStateTransition();
	  editModel.setAction(t.getName());
	  TransitionElementWrapper umlElement = new TransitionElementWrapper(editModel, t, containingEditModel.getProject(), containingEditModel.getDomainFactory()); 

	  editModel.attachDelegate(umlElement,containingEditModel);

	  // Both ends are set before updateEnds and refreshBounds.
	  editModel.setSource(this.editModel);
	  editModel.setTargetFor(targetEditModel);
	  editModel.updateEnds();
	  editModel.refreshBounds();

	  // Set conformant routing constraints
	  editModel.setRouterType(flag?(RouterType.MANUAL_LITERAL):RouterType.MANHATTAN_LITERAL);

	  // Make Read only
	  editModel.setLocked(true);
	  // Bounds are refreshed again after the router and lock changes.
	  editModel.refreshBounds();

	  // Notify the parent model
	  this.editModel.getParentModel().notifySizeChanged();
	  containingEditModel.finishUpdate(); 
	}
	
	/**
	 * Destroy relationships.
	 * 
	 * @param monitor the monitor
	 * @param elementToDestroy the element to destroy
	 * @param modeltoUpdate the modelto update
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void destroyRelationships (IProgressMonitor monitor, Element elementToDestroy, IMember modeltoUpdate) 
	{ Vertex v = (Vertex) elementToDestroy;
	  // Transitions are collected first because destroying one changes the vertex's incoming and
	  // outgoing lists. A self-transition is collected twice.
	  List<Transition> list = new ArrayList<Transition>();
	  Transition t = null;
	 
	  for (Iterator it = v.getIncomings().iterator(); it.hasNext();) 
	  { t = (Transition) it.next();
	    list.add(t);
	  }
	 
	  for (Iterator it = v.getOutgoings().iterator(); it.hasNext();) 
	  { t = (Transition) it.next();
	    list.add(t);
	  }
	 
	  for (Iterator<Transition> it=list.iterator(); it.hasNext(); ) 
	  { t = it.next();
	    t.destroy();
	  }
	  // The superclass runs only after all attached transitions are destroyed.
	  super.destroyRelationships(monitor, elementToDestroy, modeltoUpdate);
	}
}
