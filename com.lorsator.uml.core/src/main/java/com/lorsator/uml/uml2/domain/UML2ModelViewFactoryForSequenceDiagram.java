/*
 * Builds sequence-diagram edit models from UML2 lifelines. A lifeline whose represented element is
 * typed by an Actor becomes an actor view, and any other lifeline becomes an instance view titled
 * with the type's name. Each view gets a delegate holding the lifeline and is attached under the
 * drop target. Input that is not a lifeline yields null, and reparenting throws
 * UnsupportedOperationException.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceActor;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceInstance;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;

public class UML2ModelViewFactoryForSequenceDiagram implements IModelViewFactory {
  private IDomainFactory domainFactory;

  public UML2ModelViewFactoryForSequenceDiagram(IDomainFactory domainFactory) {
     this.domainFactory = domainFactory;
  }

  public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel dropTarget) {
    IEditModelFactory f = domainFactory.getEditModelFactory();
    if (model instanceof Lifeline) {
      // A represented element with no type fails the instanceof test, so it goes to the instance
      // branch below.
      if(((Lifeline)model).getRepresents().getType() instanceof Actor ) {
	ActorEditModel em = f.createActorEditModel();
	// The actor view is labelled with the actor type's name, not the lifeline's own name.
	em.setItemName(((Lifeline)model).getRepresents().getType().getName());
	em.attachDelegate(new UML2DelegateSequenceActor(em, (NamedElement) model, project,domainFactory), dropTarget);
	return em;
      }
      else { 
	InstanceEditModel em = f.createInstanceEditModel();
	  // A null type can only reach this branch, where it gives an empty title instead of a
	  // NullPointerException.
	  if(((Lifeline)model).getRepresents().getType()!=null)
		  em.setTitle(((Lifeline)model).getRepresents().getType().getName());
	  else
		  em.setTitle("");
	  
	em.attachDelegate(new UML2DelegateSequenceInstance(em, (NamedElement) model, project, domainFactory), dropTarget);
	return em;
      }
    }
    return null;
  }

  public void initializeLoading(IProject project, DiagramEditModel diagram) {
  }
  
  public IDnDReparentAction createDnDReparentAction(IProject project,
			GraphicalEditModel source, GraphicalEditModel target,
			String prop, Point sourcePoint, Dimension sourceSize,
			GraphicalEditModel newSource) {
		throw new UnsupportedOperationException();
	}
  
  
}
