package com.lorsator.uml.diagram;

/**
 * The process: the top element of a process document. It carries the process name, target
 * namespace and suppress-join-failure setting, and holds its activities, one per kind.
 */
public interface BpelProcess extends FeatureMapHolder {

	/**
	 * Sets the name of the process.
	 */
	void setName(String value);

	/**
	 * Sets the target namespace of the process.
	 */
	void setTargetNamespace(String value);

	/**
	 * Sets whether join failures are suppressed for the activities of the process.
	 */
	void setSuppressJoinFailure(BpelYesNo value);

	/**
	 * Sets the sequence activity of the process.
	 */
	void setActivity(ContentHolder value);

	/**
	 * Sets the flow activity of the process.
	 */
	void setFlow(GroupedElements value);

	/**
	 * Sets the switch activity of the process.
	 */
	void setSwitch(ElementHolder2 value);

	/**
	 * Sets the if activity of the process.
	 */
	void setPick(ModelElementContainer value);

	/**
	 * Sets the while activity of the process.
	 */
	void setWhile(ModelAccessors value);
}
