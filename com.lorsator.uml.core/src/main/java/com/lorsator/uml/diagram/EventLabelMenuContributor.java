/*
 * Builds a context-menu group of event entries. The group has one parent labelled from the
 * resource bundle and twelve EventMenuContributor children, one per event kind. All children share
 * the selection-dependent context provider given to the constructor. The labels are resolved from
 * UMLResources when the object is created, and each child receives only its own label string and
 * that provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class EventLabelMenuContributor extends MenuGroupContributor {

	/**
	 * Static so that it can be passed to the super constructor call, where instance fields cannot
	 * yet be read.
	 */
	private static String eventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel");
	/**
	 * Instance labels are assigned after super returns and before the rest of the constructor body
	 * runs, so they are ready for the addContributor calls below.
	 */
	private String callEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.CallEventLabel");
	private String anyReceiveEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.AnyRecieveEventLabel");
	private String changeEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ChangeEvent");
	private String creationEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.CreationEvent");
	private String destructionEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.DestructionEvent");
	private String executionEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ExecutionEvent");
	private String receiveOperationEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ReceiveOperationEvent");
	private String receiveSignalEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.ReceiveSignalEvent");
	private String sendOperationEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SendOperationEvent");
	private String sendSignalEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SendSignalEvent");
	private String signalEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.SignalEvent");
	private String timeEventLabel = 
		UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.EventLabel.TimeEvent");
	
	/**
	 * The provider is not kept by this class. It is passed unchanged to all twelve children.
	 */
	public EventLabelMenuContributor(SelectionDependentContextProvider contextProvider) {
		super(eventLabel, "Event");
		
		// Children are added in the listed order, from the call event to the time event. Each one
		// is a separate contributor with its own label but the same context provider.
		addContributor(new EventMenuContributor(contextProvider, callEventLabel));
		addContributor(new EventMenuContributor(contextProvider, anyReceiveEventLabel));
		addContributor(new EventMenuContributor(contextProvider, changeEventLabel));
		addContributor(new EventMenuContributor(contextProvider, creationEventLabel));
		addContributor(new EventMenuContributor(contextProvider, destructionEventLabel));
		addContributor(new EventMenuContributor(contextProvider, executionEventLabel));
		addContributor(new EventMenuContributor(contextProvider, receiveOperationEventLabel));
		addContributor(new EventMenuContributor(contextProvider, receiveSignalEventLabel));
		addContributor(new EventMenuContributor(contextProvider, sendOperationEventLabel));
		addContributor(new EventMenuContributor(contextProvider, sendSignalEventLabel));
		addContributor(new EventMenuContributor(contextProvider, signalEventLabel));
		addContributor(new EventMenuContributor(contextProvider, timeEventLabel));
	}

}
