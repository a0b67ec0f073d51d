/*
 * Handles an actor shown as a lifeline in a sequence diagram. On creation, isCompatible runs a
 * naming dialog and builds the UML side: an Actor in the interaction's nearest package, a property
 * of that type on the classifier containing the interaction, and a lifeline representing the
 * property. close renames all three in step, and validateModel destroys the property and lifeline
 * before the inherited validation.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class UML2DelegateSequenceActor extends UML2DelegateModel implements NamedSequenceItem {	
	
	public UML2DelegateSequenceActor(ActorEditModel actor, String name, IProject p, IDomainFactory domainFactory) {
		super(actor, name, p, domainFactory);
	}
	
	public UML2DelegateSequenceActor(ActorEditModel actor, Element e, IProject p, IDomainFactory domainFactory) {
		super(actor, e, p, domainFactory);
	}
	
	public String getLabel2() {
		return null;
	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {				
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// Message ids select the dialog texts, and the field is editable unless the delegate is
		// read-only.
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), UMLResources.getMessage(450), UMLResources.getMessage(451), UMLResources.getMessage(519), !isReadOnly());
		ActorEditModel actor = (ActorEditModel) getSchemaEditModel();
		dialog.setEditModel(actor);
		dialog.setDiagram(diagram);
		if(dialog.open() == Window.OK) {
			actor = (ActorEditModel) getSchemaEditModel();
			actor.setItemName(dialog.getFieldValue());
			
			// With no represented Interaction, no UML elements are made, yet the actor is still
			// laid out and true is returned.
			Interaction interaction = (Interaction) ((SchemaEditModel)diagram).getRepresentedElement();

			if (interaction != null) {					
				Actor actor2 = (Actor) interaction.getNearestPackage().createPackagedElement(actor.getItemName(), UMLPackage.eINSTANCE.getActor());
				
				// With createOnDemand true, UML2's getOwnedAttribute returns an existing property
				// of that name and type or creates one. The property is named by the actor title,
				// while the lifeline uses the item name.
				Property attribute = ((StructuredClassifier) interaction.eContainer()).getOwnedAttribute(actor.getTitle(), actor2, false, UMLPackage.eINSTANCE.getProperty(), true);
				attribute.createEAnnotation("UML");
				
				Lifeline l = interaction.createLifeline(actor.getItemName());
				l.setRepresents(attribute);
				
				setUmlElement(l);
			}
			
			ActivationHelper helper = ActivationHelper.create((SequenceDiagramEditModel) diagram.getContainer(), true);
	    	helper.layoutItem(actor);
	    	helper.checkDiagram();
			
			return true;
		} 
		return false;
	}
	
	/**
	 * A confirmed rename is applied to the edit model, the lifeline and its represented property,
	 * so all three names stay equal. The represented element, when set, must be a Lifeline with
	 * represents set.
	 */
	@Override
	public void close() {		
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), UMLResources.getMessage(517), UMLResources.getMessage(518), UMLResources.getMessage(519), !isReadOnly());
		ActorEditModel actor = (ActorEditModel) getSchemaEditModel();
		dialog.setEditModel(actor);
		dialog.setDiagram(actor.getParent());
		dialog.setFieldValue(actor.getItemName());
		if(dialog.open() == Window.OK) {
			actor.setItemName(dialog.getFieldValue());
			actor.clearCache();
			
			Lifeline actorLifeline = (Lifeline) actor.getRepresentedElement();
			if (actorLifeline != null) {
				actorLifeline.setName(actor.getItemName());	
				actorLifeline.getRepresents().setName(actor.getItemName());
			}
		}
	}
	
	@Override
	public boolean validateModel(Toggle toggle, IProgressMonitor monitor) {
		// The represented property is reached through the lifeline, so it is destroyed first while
		// the link still exists; both go before the inherited validation runs.
		if (editModel.getRepresentedElement() instanceof Lifeline) {
			Lifeline lifeline = (Lifeline) editModel.getRepresentedElement();
			lifeline.getRepresents().destroy();
			lifeline.destroy();
		}
		
		return super.validateModel(toggle, monitor);
	}		
}
