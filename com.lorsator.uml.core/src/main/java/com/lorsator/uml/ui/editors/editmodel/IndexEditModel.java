/*
 * Aggregate model for an index, with columns set from a string array or a list, options,
 * clustering and a validity check.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

public interface IndexEditModel
extends AggregateEditModel 
{
	public void setColumns(String[] columnDatas);

	public void setColumnList(List columns);

	public List getColumns();

	public Map getOptions();

	/**
	 * A boxed Boolean, so null is a possible third value.
	 */
	public void setUniqueFlag(Boolean flag);

	public Boolean getUniqueFlag();

	public void setClustered(boolean isClustered);

	public boolean isClustered();

	public boolean isValid();

}
