/*
 * Foreign key aggregate with column names, a column list, a reference map, a boxed cascading flag
 * that may be null, and a validity check.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

public interface ForeignKeyEditModel extends AggregateEditModel {
	void setColumnNames(String[] tokens);
	List getColumns();
	Map getReferences();
	void setCascading(Boolean cascading);
	Boolean getCascading();
	boolean isValid();
}
