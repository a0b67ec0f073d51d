/*
 * Orders a table's child edit models. Items are first ranked by kind, and items of the same kind
 * follow their title's position in one of the table's lists. Pairs where either item is unranked,
 * and pairs of primary keys, fall back to the chained comparator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

 public class TableSorter extends ChainedComparator {

	private TableEditModel table;
	
	private static final long serialVersionUID = 1L;

	public TableSorter(TableEditModel table) {
		super();
		this.table = table;
	}

	/**
	 * Ranks used by compare, where a higher rank sorts first. Primary keys come first, then
	 * columns, then indexes, then foreign keys. A rank of 0 marks an object of none of these
	 * kinds.
	 */
	private static int INDEX_TYPE = 10;
	private static int COLUMN_TYPE = 100;
	private static int PRIMARY_KEY_TYPE = 1000;
	private static int FOREIGN_KEY_TYPE = 1;
	
	@Override
	public String getLabel() {
		return "Table sorter"; //$NON-NLS-1$
	}

	@Override
	public int compare(Object po0, Object po1) {
		// sort table columns and indexes
		int t0 = getTypeRank(po0);
		int t1 = getTypeRank(po1);
		if (t0 != 0 && t1 != 0) {
			if (t0 != t1) {
				// Sorts by descending rank. For example, a column (100) against an index (10)
				// gives 10 - 100 = -90, so the column sorts first.
				return t1 - t0;
			} else {
				// Columns are placed by getRows, foreign keys by getColumns2 and indexes by
				// getItems. A title that is missing from its list gets index -1 and so sorts ahead
				// of the others.
				List list = null;
				if (t0 == COLUMN_TYPE) {
					list = table.getRows();
				} else if (t0 == FOREIGN_KEY_TYPE) {
					list = table.getColumns2();
				} else if (t0 == INDEX_TYPE) {
					list = table.getItems();
				} else {
					return super.compare(po0, po1);
				} 
				String name0 = ((GraphicalEditModel) po0).getTitle();
				String name1 = ((GraphicalEditModel) po1).getTitle();
				// Example: titles at positions 2 and 5 give -3, so the first item sorts before the
				// second.
				return list.indexOf(name0) - list.indexOf(name1);
			}
		} else {
			// The super comparator decides whenever either side is unranked.
			return super.compare(po0, po1);
		}
	}
	
	private int getTypeRank(Object obj) {
		if (obj instanceof ColumnEditModel) {
			return COLUMN_TYPE;
		} else if (obj instanceof IndexEditModel) {
			return INDEX_TYPE;
		} else if (obj instanceof PrimaryKeyEditModel) {
			return PRIMARY_KEY_TYPE;
		} else if (obj instanceof ForeignKeyEditModel) {
			return FOREIGN_KEY_TYPE;
		} else {
			return 0;
		}
	}

}
