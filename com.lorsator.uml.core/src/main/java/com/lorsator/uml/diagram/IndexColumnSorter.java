/*
 * Orders index column edit models by their position and passes any other pair of objects to
 * ChainedComparator; the shared INSTANCE is the one to use.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;

public class IndexColumnSorter extends ChainedComparator {

	private static final long serialVersionUID3 = 1L;
	
	public static final IndexColumnSorter INSTANCE = new IndexColumnSorter();

	@Override
	public String getLabel() {
		return "Index sorter";
	}


	@Override
	public int compare(Object propertyName, Object mementoCategory) {
		Object cellEditor = null;
		Object compartment = null;

		// Both arguments must be index columns; a mixed pair falls through to the inherited
		// comparison.
		if (propertyName instanceof IndexColumnEditModel && mementoCategory instanceof IndexColumnEditModel) {
			IndexColumnEditModel p1= (IndexColumnEditModel) propertyName;
			IndexColumnEditModel p2= (IndexColumnEditModel) mementoCategory;
			// Ascending by position: positions 2 and 5 give -3, so position 2 sorts first.
			return p1.getPosition() - p2.getPosition();
		}
		return super.compare(propertyName, mementoCategory);
	}

}
