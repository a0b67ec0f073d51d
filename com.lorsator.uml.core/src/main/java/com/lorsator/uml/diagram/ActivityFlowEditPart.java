/*
 * Puts the activity edges of a UML activity node on its diagram and deletes them from the model.
 * findNode looks an activity node up by type and name inside an owner. addObjectFlow and
 * addControlFlow find or create the edit model that shows the edge's target, then build a locked
 * connection edit model from this item's edit model to it, backed by a delegate tied to the UML
 * flow. After each change both add methods report a size change to the parent model and call
 * finishUpdate on the diagram root. destroyRelationships deletes every edge entering or leaving a
 * node.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.diagrams.RouterType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMember;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.StructuredActivityNode;

public class ActivityFlowEditPart extends AbstractStateEditModel
{

  public ActivityFlowEditPart(SchemaEditModel model, NamedElement representedparam,
      IProject projectparam, IDomainFactory domainFactory)
  {
    super(model, representedparam, projectparam, domainFactory);
  }

  public ActivityFlowEditPart(SchemaEditModel model, String name, IProject project, IDomainFactory domainFactory)
  {
    super(model, name, project, domainFactory);
    // This constructor also fetches the UML model manager for the project.
    this.modelManager = UMLModelCore.getModelManager(getProject());
  }
  
  /**
   * Finds the node of the given type and name owned by the given activity,
   * partition or structured node.
   */
  public ActivityNode findNode(Class type, String name, Element owner)
  {
    if (owner != null)
    {
    	EList<ActivityNode> container = null;
      
      if (owner instanceof Activity)
      {
        container = ((Activity) owner).getNodes();
      }
      else if (owner instanceof ActivityPartition)
      {
        container = ((ActivityPartition) owner).getContainedNodes();
      }
      else
      {
        // Any owner that is neither an activity nor a partition must be a structured activity
        // node, or this cast fails.
        container = ((StructuredActivityNode) owner).getContainedNodes();
      }
      
      for (NamedElement ae : container)
      {
        // Nodes without a name never match, so a null name finds nothing; when several nodes
        // match, the first in list order is returned.
        if (type.isInstance(ae) && ae.getName() != null && ae.getName().equals(name))
        {
          return (ActivityNode) ae;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Shows the object flow on the diagram, creating the target's edit model
   * when it is not shown yet.
   */
  public void addObjectFlow(ObjectFlow flow, boolean wiring)
  {
    ActivityItemEditModel editModelItem  = (ActivityItemEditModel) getEditModel();
    // The diagram model is the root of this item and must be a SchemaEditModel.
    SchemaEditModel sourceModel = (SchemaEditModel) editModelItem.getRoot();
    // getProxyModel gives the edit model already showing the target, or null when the target is
    // not on the diagram yet.
    SchemaEditModel context = sourceModel.getProxyModel(flow.getTarget());
    IModelViewFactory modelViewFactory = sourceModel.getDomainFactory().getModelViewFactory();
    
    if (context == null)
    {
      Rectangle r = editModelItem.getBounds().getCopy();
      context = modelViewFactory
          .createEditModel(getProject(), flow.getTarget(), sourceModel);
      Point location = r.getLocation();
      // The new target is placed to the right of this item by its width plus 300 and lower by its
      // height; with bounds at (10, 20) sized 100 by 50 it lands at (410, 70).
      location.translate(r.width + 300, r.height);
      context.setLocation(location);

      // The new target goes directly under the diagram root, before the size change is reported
      // and the root is updated.
      sourceModel.addChild(context);
      editModel.getParentModel().notifySizeChanged();
      sourceModel.finishUpdate();
    }
    
    ObjectFlowEditModel ofem = EditmodelFactory.INSTANCE.createObjectFlow();
    // The wire delegate ties the connection model to the UML object flow and to the root's project
    // and domain factory.
    ofem.attachDelegate(new ObjectFlowWire(ofem, flow, sourceModel.getProject(), sourceModel.getDomainFactory()), sourceModel);
    ofem.setSource(editModel);
    ofem.setTargetFor(context);
    ofem.updateEnds();
    ofem.setSelection(flow.getName());
    ofem.setLabelText(flow.getName());
    ofem.refreshBounds();
    ofem.setRouterType(wiring ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
    ofem.setLocked(true);
    ofem.refreshBounds();
    editModel.getParentModel().notifySizeChanged();
    sourceModel.finishUpdate();
  }
  
  /**
   * Shows the control flow on the diagram, creating the target's edit model
   * when it is not shown yet.
   */
  public void addControlFlow(ControlFlow controlFlow, boolean wiring)
  {
    ActivityItemEditModel editModelItem  = (ActivityItemEditModel) getEditModel();
    // Unlike addObjectFlow, the root here must be an ActivityDiagramEditModel.
    ActivityDiagramEditModel sourceModel = (ActivityDiagramEditModel) editModelItem.getRoot();
    // Requires the root's first child to have a CompartmentEditModel as its own first child; new
    // targets fall back into that compartment.
    CompartmentEditModel compartment = (CompartmentEditModel)
        ((GraphicalEditModel) sourceModel.getChildren().get(0)).getChildren().get(0);
    SchemaEditModel context = sourceModel.getProxyModel(controlFlow.getTarget());
    IModelViewFactory modelViewFactory = sourceModel.getDomainFactory().getModelViewFactory();
    
    if (context == null)
    {
      Rectangle r = editModelItem.getBounds().getCopy();
      // If the target's UML container is already shown, the new target is created inside that
      // container's edit model; otherwise it goes into the compartment.
      GraphicalEditModel parent = sourceModel.getProxyModel((Object) controlFlow.getTarget().eContainer());
      
      if (parent != null)
      {
        context = modelViewFactory
            .createEditModel(getProject(), controlFlow.getTarget(), parent);
        parent.addChild(context);
      }
      else
      {
        context = modelViewFactory
            .createEditModel(getProject(), controlFlow.getTarget(), compartment);
        compartment.addChild(context);
      }
      
      // Same placement rule as in addObjectFlow: right by width plus 300, down by height.
      Point location = r.getLocation();
      location.translate(r.width + 300, r.height);
      context.setLocation(location);
      editModel.getParentModel().notifySizeChanged();
      sourceModel.finishUpdate();
    }
    
    TransitionEditModel tem = EditmodelFactory.INSTANCE.createTransition();
    // The connection delegate links the transition model to the UML control flow.
    tem.attachDelegate(new ControlFlowConnection(tem, controlFlow, sourceModel.getProject(), sourceModel.getDomainFactory()), sourceModel);
    tem.setSource(editModel);
    tem.setTargetFor(context);
    tem.updateEnds();
    tem.setLabelText(controlFlow.getName());
    tem.refreshBounds();
    tem.setRouterType(wiring ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
    tem.setLocked(true);
    tem.refreshBounds();
    editModel.getParentModel().notifySizeChanged();
    sourceModel.finishUpdate();
  }

  @Override
  public void destroyRelationships(IProgressMonitor monitor, Element element,
      IMember com)
  {
    // The element must be an ActivityNode; the monitor and member arguments are not read.
    ActivityNode an = (ActivityNode) element;
    // Edges are gathered into a separate list first, because destroying an edge removes it from
    // the node's incoming or outgoing list and would change those lists while they are being
    // iterated.
    List<ActivityEdge> aes = new ArrayList<ActivityEdge>();

    for (Iterator i = an.getIncomings().iterator(); i.hasNext();)
    {
      ActivityEdge ae = (ActivityEdge) i.next();
      aes.add(ae);
    }

    for (Iterator i = an.getOutgoings().iterator(); i.hasNext();)
    {
      ActivityEdge ae = (ActivityEdge) i.next();
      aes.add(ae);
    }

    for (ActivityEdge ae :aes)
    {
      ae.destroy();
    }
  }

}
