package com.pelteno.jre;

import com.pelteno.jre.statement.IBlock;

/**
 * Abstraction of a method.
 */
public interface IMethod extends IMember {
	/**
	 * The possible list of caller.
	 */
	public IMethod[] getCallers();

	/**
	 * @return the root of statement blocks composing this method body.
	 */
	public IBlock getStatements();

	/**
	 * Getter of property segments.
	 */
	public String[] getSegments();

	/**
	 * Getter of property signature
	 */
	public String getSignature();
}
