package com.pelteno.jre;

/**
 * Assumptions collected on a method.
 */
public interface IAssumptions extends IObject {
	/**
	 * Returns all the method call arguments.
	 * @return com.pelteno.jre.IArgumentAssumption[]
	 */
	public IArgumentAssumption[] getArguments();
	/**
	 * Returns the cast assumption.
	 * @return com.pelteno.jre.ICastAssumption[]
	 */
	public ICastAssumption[] getCasts();
	/**
	 * Returns all the class fields the method has not set
	 * @return com.pelteno.jre.IFieldNotSetAssumption[]
	 */
	public IFieldNotSetAssumption[] getNotSetFields();
	/**
	 * Returns all the class fields the method has set
	 * @return com.pelteno.jre.IFieldSetAssumption[]
	 */
	public IFieldSetAssumption[] getSetFields();
	/**
	 * Returns all the class fields the method has set to <i>null</i>
	 * @return com.pelteno.jre.IFieldSetNullAssumption[]
	 */
	public IFieldSetNullAssumption[] getSetNullFields();
}
