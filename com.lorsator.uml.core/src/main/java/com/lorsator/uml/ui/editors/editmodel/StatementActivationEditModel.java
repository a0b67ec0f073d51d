/*
 * A sub-activation bound to a statement: it holds a statement wire, the statement text and a
 * StatementType, each through a setter and getter pair.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface StatementActivationEditModel
	extends SubActivationEditModel
{
	public void setStatementWire(StatementWireEditModel statementWire);

	public StatementWireEditModel getStatementWire();


	public void setStatementText(String statementText);

	public String getStatementText();


	public void setStatementType(StatementType statementType);

	public StatementType getStatementType();

}
