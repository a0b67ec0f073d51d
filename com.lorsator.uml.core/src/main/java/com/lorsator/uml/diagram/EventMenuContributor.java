/*
 * Context-menu entry that creates one kind of UML event from its label. The constructor matches
 * the label against twelve localized event names to pick an icon, then wraps the label in an
 * action. Running the action calls createEvent, which compares the same label again to choose the
 * factory method and base name. It adds the new event to the diagram's package and drops it onto
 * the diagram at the last recorded cursor location.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.command.DnDClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.command.DropResourceCommand;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class EventMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	/**
	 * Gives createEvent the diagram edit part and its model at the time the action runs.
	 */
	private SelectionDependentContextProvider contextProvider;	
	/**
	 * Each label is loaded from resources per instance, and both the constructor and createEvent
	 * compare against them, so a className must equal one of these strings to get a matching icon
	 * and event kind.
	 */
	private String callEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.CallEventLabel");
	private String anyReceiveEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.AnyRecieveEventLabel");
	private String changeEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ChangeEvent");
	private String creationEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.CreationEvent");
	private String destructionEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.DestructionEvent");
	private String executionEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ExecutionEvent");
	private String receiveOperationEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ReceiveOperationEvent");
	private String receiveSignalEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ReceiveSignalEvent");
	private String sendOperationEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SendOperationEvent");
	private String sendSignalEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SendSignalEvent");
	private String signalEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SignalEvent");
	private String timeEventLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.TimeEvent");
	
	/**
	 * className serves as the action text, the icon key and the event-kind key.
	 */
	public EventMenuContributor(SelectionDependentContextProvider contextProvider, String className)
	{
		((BasicContextMenuProvider) contextProvider).super();
		this.contextProvider = contextProvider;
		// Stays null when className matches none of the labels, giving an action without an image.
		ImageDescriptor imageDescriptor = null;
		if(className.equals(callEventLabel))
			imageDescriptor = SystemResourcesManager.umlCallEventIcon;
		else if(className.equals(anyReceiveEventLabel))
			imageDescriptor = SystemResourcesManager.umlAnyReceiveEventIcon;
		else if(className.equals(changeEventLabel))
			imageDescriptor = SystemResourcesManager.umlChangeEventIcon;
		else if(className.equals(creationEventLabel))
			imageDescriptor = SystemResourcesManager.umlCreationEventIcon;
		else if(className.equals(destructionEventLabel))
			imageDescriptor = SystemResourcesManager.umlDestructionEventIcon;
		else if(className.equals(executionEventLabel))
			imageDescriptor = SystemResourcesManager.umlExecutionEventIcon;
		else if(className.equals(receiveOperationEventLabel))
			imageDescriptor = SystemResourcesManager.umlReceiveOperationEventIcon;
		else if(className.equals(receiveSignalEventLabel))
			imageDescriptor = SystemResourcesManager.umlReceiveSignalEventIcon;
		else if(className.equals(sendOperationEventLabel))
			imageDescriptor = SystemResourcesManager.umlSendOperationEventIcon;
		else if(className.equals(sendSignalEventLabel))
			imageDescriptor = SystemResourcesManager.umlSendSignalEventIcon;
		else	if(className.equals(signalEventLabel))
			imageDescriptor = SystemResourcesManager.umlSignalEventIcon;
		else	if(className.equals(timeEventLabel))
			imageDescriptor = SystemResourcesManager.umlTimeEventIcon;
		// The anonymous action captures className, so running it creates the event kind chosen by
		// that same label.
		setAction(new Action(className, imageDescriptor)
		{ 
			public void run()
			{
				createEvent(className);										
			}			
		});
	}	
	
	private void createEvent(String label)
	{
		AbstractDiagramEditPart viewer = this.contextProvider.getDiagramEditPart();
		// The cursor position is read from a static field of Adduml2MenuGroup and copied from an
		// SWT point to a draw2d point with the same coordinates, e.g. (120, 45) stays (120, 45).
		Point initialLocation = Adduml2MenuGroup.cursorLocation;
		org.eclipse.draw2d.geometry.Point ipLocation = new org.eclipse.draw2d.geometry.Point(initialLocation.x, initialLocation.y);
		
		Object[] elements = new Object[1];
		DiagramEditModel diagramEditModel = (DiagramEditModel) this.contextProvider.getDiagramEditPart().getModel();
		DnDClassifierCollector collector = new DnDClassifierCollector(diagramEditModel);
		// The diagram's model element must be a UML Package; it is both the naming scope and the
		// owner of the new event.
		org.eclipse.uml2.uml.Package owner = (org.eclipse.uml2.uml.Package)diagramEditModel.getModelElement();
		Event uml2Event;
		// Labels are tested in the same order as in the constructor; a label that matches none of
		// the first eleven produces a TimeEvent.
		if(label.equals(callEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createCallEvent();
			// Each branch pairs a factory call with its base name and metaclass. Adding a kind
			// means changing all three together and the constructor's icon chain as well.
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "CallEvent", UMLPackage.eINSTANCE.getCallEvent()));	
		}
		else if(label.equals(anyReceiveEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createAnyReceiveEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "AnyReceiveEvent", UMLPackage.eINSTANCE.getAnyReceiveEvent()));	
		}
		else if(label.equals(changeEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createChangeEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "ChangeEvent", UMLPackage.eINSTANCE.getChangeEvent()));	
		}
		else if(label.equals(creationEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createCreationEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "CreationEvent", UMLPackage.eINSTANCE.getCreationEvent()));	
		}
		else if(label.equals(destructionEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createDestructionEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "DestructionEvent", UMLPackage.eINSTANCE.getDestructionEvent()));	
		}
		else if(label.equals(executionEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createExecutionEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "ExecutionEvent", UMLPackage.eINSTANCE.getExecutionEvent()));	
		}
		else if(label.equals(receiveOperationEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createReceiveOperationEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "ReceiveOperationEvent", UMLPackage.eINSTANCE.getReceiveOperationEvent()));	
		}
		else if(label.equals(receiveSignalEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createReceiveSignalEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "ReceiveSignalEvent", UMLPackage.eINSTANCE.getReceiveSignalEvent()));	
		}
		else if(label.equals(sendOperationEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createSendOperationEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "SendOperationEvent", UMLPackage.eINSTANCE.getSendOperationEvent()));	
		}
		else if(label.equals(sendSignalEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createSendSignalEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "SendSignalEvent", UMLPackage.eINSTANCE.getSendSignalEvent()));	
		}
		else if(label.equals(signalEventLabel))
		{
			uml2Event = UMLFactory.eINSTANCE.createSignalEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "SignalEvent", UMLPackage.eINSTANCE.getSignalEvent()));	
		}
		else
		{
			uml2Event = UMLFactory.eINSTANCE.createTimeEvent();
			uml2Event.setName(UMLModelHelper.getNextElementName(owner, "TimeEvent", UMLPackage.eINSTANCE.getTimeEvent()));	
		}
		// The event is added to the package before the drop, so it already has an owner when the
		// drop command runs.
		owner.getPackagedElements().add(uml2Event);
		elements[0] = uml2Event;	
		// The drop command runs at once instead of going to a command stack; the single new event
		// is its whole payload.
		DropResourceCommand dropCommand = new DropResourceCommand(viewer, elements, ipLocation, false, collector);		
		dropCommand.execute();
	}
}
