/*
 * Diagram edit model exposing separate maps for states, flows, forks, joins and decisions.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Map;

public interface ActivityDiagramEditModel extends DiagramEditModel {
	
	Map getStateMap();

	Map getFlowMap();

	Map getForkMap();

	Map getJoinMap();

	Map getDecisionMap();
}
