/*
 * Comparator that orders foreign-key column edit models by ascending position and passes any other
 * pair to ChainedComparator. INSTANCE is a shared ready-made instance.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

public class ForeignKeyColumnSorter extends ChainedComparator
{

	private static final long SERIAL_VERSION = 1L;

	public static final ForeignKeyColumnSorter INSTANCE = new ForeignKeyColumnSorter();

	@Override
	public String getLabel()
	{
		return "Foreign key sorter";
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		if (o1 instanceof ForeignKeyColumnEditModel && o2 instanceof ForeignKeyColumnEditModel)
		{
			ForeignKeyColumnEditModel column1 = (ForeignKeyColumnEditModel) o1;
			ForeignKeyColumnEditModel column2 = (ForeignKeyColumnEditModel) o2;
			// Positions 2 and 5 give -3. Equal positions return 0 here and are never handed to the
			// parent comparator.
			return column1.getPosition() - column2.getPosition();
		}
		return super.compare(o1, o2);
	}

}
