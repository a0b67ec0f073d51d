/*
 * Pairs a UseCaseActivity with a UseCaseController, and can also carry a DOM Node that is set
 * separately through setCompleteNode.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import org.w3c.dom.Node;

/**
 * This class represents the mapping between a use case activity and a use case
 * controller
 */
public class MappedUseCase {

	/**
	 * Sets only the two halves of the pair; completeNode stays null until setCompleteNode is
	 * called.
	 */
	public MappedUseCase(UseCaseActivity useCaseActivity,
			UseCaseController useCasecontroller) {
		super();
		this.useCaseActivity = useCaseActivity;
		this.useCaseController = useCasecontroller;

	}

	public UseCaseActivity getUseCaseActivity() {
		return useCaseActivity;
	}

	public void setUseCaseActivity(UseCaseActivity useCaseActivity) {
		this.useCaseActivity = useCaseActivity;
	}

	public UseCaseController getUseCaseController() {
		return useCaseController;
	}

	public void setUseCaseController(UseCaseController useCaseController) {
		this.useCaseController = useCaseController;
	}

	/**
	 * Returns null unless setCompleteNode has been called.
	 */
	public Node getCompleteNode() {
		return completeNode;
	}

	public void setCompleteNode(Node completeNode) {
		this.completeNode = completeNode;
	}

	private UseCaseActivity useCaseActivity;
	private UseCaseController useCaseController;
	private Node completeNode;

}
