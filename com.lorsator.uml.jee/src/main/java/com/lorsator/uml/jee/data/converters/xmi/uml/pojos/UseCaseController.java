/*
 * Holds a controller class tied to a use case: its own id, the class id, the use case id and name,
 * and the class's DOM Node.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import org.w3c.dom.Node;

/**
 * This class represents a POJO containing all the information of a UML class
 * controller which contains use cases.
 */
public class UseCaseController {

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdClass() {
		return idClass;
	}

	public void setIdClass(String idClass) {
		this.idClass = idClass;
	}

	/**
	 * Like id, idClass and useCaseName, this starts as an empty string, while ClassNode stays null
	 * until setClassNode runs.
	 */
	private String idUseCase = "";

	public String getUseCaseName() {
		return useCaseName;
	}

	public void setUseCaseName(String useCaseName) {
		this.useCaseName = useCaseName;
	}

	public Node getClassNode() {
		return ClassNode;
	}

	public void setClassNode(Node classNode) {
		ClassNode = classNode;
	}

	private String id = "";
	private String idClass = "";
	private String useCaseName = "";
	private Node ClassNode;

	public String getIdUseCase() {
		return idUseCase;
	}

	public void setIdUseCase(String idUseCase) {
		this.idUseCase = idUseCase;
	}

}
