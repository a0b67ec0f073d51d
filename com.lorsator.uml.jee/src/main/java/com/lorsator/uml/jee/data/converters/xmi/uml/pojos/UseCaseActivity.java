/*
 * Holds an activity linked to a use case: its id, the use case id, the name and id of a state
 * chart, and the DOM Node it came from.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import org.w3c.dom.Node;

/**
 * This class represents a POJO containing all the information of a UML activity
 * which contains use cases.
 */
public class UseCaseActivity {

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdUseCase() {
		return idUseCase;
	}

	public void setIdUseCase(String idUseCase) {
		this.idUseCase = idUseCase;
	}

	/**
	 * The id fields and StateChartName start as empty strings, so their getters do not return null
	 * before a setter runs; node starts as null.
	 */
	private String id = "";
	private String idUseCase = "";
	private String StateChartName = "";
	private Node node;

	public String getStateChartName() {
		return StateChartName;
	}

	public void setStateChartName(String stateChartName) {
		StateChartName = stateChartName;
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public String getIdStateChart() {
		return idStateChart;
	}

	public void setIdStateChart(String idStateChart) {
		this.idStateChart = idStateChart;
	}

	private String idStateChart = "";

}
