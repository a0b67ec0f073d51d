/*
 * Gathers every bridge facet behind one entry point: accessors for the wire, message,
 * generalization, graphical, diagram, classifier, schema, group, license, system and bendpoint
 * bridges. It also offers factories for position holders, groups and bendpoints, and type tests on
 * model elements passed as plain Object. The rest pauses and resumes the event service and reports
 * information, errors and exceptions.
 */
package com.pelteno.bridges;

import com.pelteno.diagrams.layouts.IGeneralizationBridge;
import com.pelteno.diagrams.layouts.IPositionHolder;

/**
 * Bridge to Tunisia.
 */
public interface IBridge
{
	public IPositionHolder createPositionHolder(Object anchor);
	
	public IWireBridge getWire();
	public IMessageBridge getMessage();
	public IGeneralizationBridge getGeneralization();
	public IGraphicalBridge getGraphical();
	public IDiagramBridge getDiagram();
	public IClassifierBridge getClassifier();
	public ISchemaBridge getSchema();
	public IGroupBridge getGroup();
	public ILicenseBridge getLicense();
	public ISystemBridge getSystem();
	public IWireBendpointBridge getWireBendpoint();
	
	public Object createGroup();
	public Object createWireBendpoint();
	
	public void suspendEventService();
	public void resumeEventService();

	/**
	 * Returns nothing, so any ordering it applies must happen inside the given array.
	 */
	public void sortDimensions(Object [] objects);
	public boolean isClassifier(Object object);
	public boolean isSchema(Object object);
	
	public boolean isWire(Object object);
	public boolean isGeneralization(Object object);
	public boolean isGroup(Object object);
	public boolean isModule(Object object);
	public boolean isDatabaseDiagram(Object object);
	
	public void info(String message);
	public void error(String message);
	/**
	 * Overloads error for a Throwable beside the String form above, while handle takes an
	 * Exception.
	 */
	public void error(Throwable error);
	public void handle(Exception e);

	public boolean isLabelObject(Object object);
}
