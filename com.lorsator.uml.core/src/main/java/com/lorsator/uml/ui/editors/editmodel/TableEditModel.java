/*
 * A table model that holds headers, rows, columns and items, some as lists and some as maps,
 * together with display switches for header, footer, border, grid, summary, totals, icons and
 * labels. It also has plain boolean queries for sorting, editing, resizing, visibility, freezing,
 * selection and collapsing.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

public interface TableEditModel extends AggregateEditModel
{
	/*
	 * Table Specific Methods
	 */
	public void setHeaders(String[] headers);

	public void setRows(List rows);

	public List getRows();

	public Map getRowMap();

	public List getColumns2();

	public Map getColumns();

	public List getItems();

	public Map getItemMap();

	public List getEntries();

	/*
	 * Standard Methods
	 */

	public void setShowHeader(Boolean header);
	/**
	 * These switches use boxed Boolean, so a getter may return null, unlike the primitive boolean
	 * queries further down.
	 */
	public Boolean getShowHeader();
	public boolean isSortable();

	public void setShowFooter(Boolean footer);
	public Boolean getShowFooter();

	public void setShowBorder(Boolean border);
	public Boolean getShowBorder();

	public void setShowGrid(Boolean grid);
	public Boolean getShowGrid();

	public void setShowSummary(Boolean summary);
	public Boolean getShowSummary();

	public void setShowTotals(Boolean totals);
	public Boolean getShowTotals();

	public void setShowIcons(Boolean icons);
	public Boolean getShowIcons();

	public void setShowLabels(Boolean labels);
	public Boolean getShowLabels();

	public boolean isSorted();

	public boolean isEditable3();

	public boolean isResizable();

	public boolean isVisible6();

	public boolean isFrozen();

	public boolean isSelectable4();

	public boolean isCollapsible();

}
