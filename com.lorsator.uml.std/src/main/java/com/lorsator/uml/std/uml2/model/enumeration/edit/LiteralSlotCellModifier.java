/*
 * Adapts a PropertyTableModifier to JFace cell editing for a table of ExpressionSource rows:
 * values are read and written through it, and it alone decides which columns are editable.
 */
package com.lorsator.uml.std.uml2.model.enumeration.edit;

import com.lorsator.uml.support.ExpressionSource;
import com.lorsator.uml.support.PropertyTableModifier;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class LiteralSlotCellModifier implements ICellModifier {
	
	public PropertyTableModifier slotEditor;
	
	public LiteralSlotCellModifier(PropertyTableModifier slotEditor) {
		this.slotEditor = slotEditor;
	}

	/**
	 * Rows that are not ExpressionSource give null rather than reaching the modifier.
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof ExpressionSource) {
			return this.slotEditor.getValue((ExpressionSource)element, property);
		}
		return null;
	}

	public boolean canModify(Object element, String property) {
		return this.slotEditor.isValueColumn(property);
	}

	/**
	 * JFace passes the TableItem here, not the row, so the ExpressionSource comes from its data; a
	 * null value stays null, anything else is stored as its toString().
	 */
	public void modify(Object item, String property, Object value) {
		TableItem tableItem = (TableItem) item;
		ExpressionSource slot = (ExpressionSource) tableItem.getData();
		this.slotEditor.setValue(slot, property, value == null ? null : value.toString());
	}

}
