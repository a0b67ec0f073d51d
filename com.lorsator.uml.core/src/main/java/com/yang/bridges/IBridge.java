/*
 * Groups the specialised sub-bridges and adds element factories, checks on what kind of element an
 * Object is, and event-service control. It also routes logging through the bridge. Model elements
 * pass through as plain Object, so the is-checks let a caller choose the matching sub-bridge
 * before using it.
 */
package com.yang.bridges;

import com.pelteno.diagrams.layouts.IGeneralizationBridge;
import com.pelteno.diagrams.layouts.IPositionHolder;

/**
 * Entry point giving access to all bridges.
 */
public interface IBridge {

	public IGraphicalBridge getGraphical();
	public IDiagramBridge getDiagram();
	public IClassifierBridge getClassifier();
	public ISchemaBridge getSchema();
	public IGroupBridge getGroup();
	public ILicenseBridge getLicense();
	public ISystemBridge getSystem();
	public IWireBendpointBridge getWireBendpoint();
	public IPositionHolder createPositionHolder(Object obj);
	public IMessageBridge getMessage();
	public IWireBridge getWire();
	public IGeneralizationBridge getGeneralization();
	
	public Object createGroup();
	public Object createWireBendpoint();
	/**
	 * resumeEventService is the counterpart of suspendEventService below.
	 */
	public void resumeEventService();
	public void suspendEventService();
	public void sortDimensions(Object[] objs);
	
	public boolean isClassifier(Object obj);
	public boolean isSchema(Object obj);
	public boolean isWire(Object obj);
	public boolean isGeneralization(Object obj);
	public boolean isGroup(Object obj);
	public boolean isModule(Object obj);
	public boolean isDatabaseDiagram(Object obj);

	/**
	 * These are message and exception reporting entry points. handle accepts any Exception,
	 * checked ones included.
	 */
	public void info(String message);
	public void error(String message);
	public void error(Throwable e);
	public void handle(java.lang.Exception e);
	
}
