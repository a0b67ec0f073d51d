/*
 * A wire that carries statement text and a StatementType, both read and written through setter and
 * getter pairs.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface StatementWireEditModel
	extends WireEditModel
{
	public void setText(String text);
	public String getText();


	public void setStatementType(StatementType statementType);

	public StatementType getStatementType();

}
