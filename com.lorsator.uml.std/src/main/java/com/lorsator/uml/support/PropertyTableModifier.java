/*
 * Feeds a table viewer with column properties, headers, weights and cell editors, and reads or
 * writes one slot per row. getValue serves all three columns. setValue writes only the value
 * column and then calls update on every listener that addListener registered, in the order they
 * were added. The static arrays and createCellEditors share one index order (name, value, type),
 * so a column added to one has to be added to all of them.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.javaeditor.JavaExpressionCellEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.widgets.Table;

/**
 * Edits the slot values of an enumeration literal in a three-column table: the parameter name,
 * its value (a Java expression) and its type, in the column order of ElementTableLabelProvider.
 * Only the value column can be edited; each change is told to the listeners.
 */
public class PropertyTableModifier
{
    public static final String NAME_COLUMN = "name"; //$NON-NLS-1$
    public static final String VALUE_COLUMN = "value"; //$NON-NLS-1$
    public static final String TYPE_COLUMN = "type"; //$NON-NLS-1$

    /** Column properties of the table viewer. */
    public static final String[] columnNames = new String[] { NAME_COLUMN, VALUE_COLUMN, TYPE_COLUMN };

    /** Column headers, in the same order. */
    public static final String[] propertyColumnNames = new String[] { "Name", "Value", "Type" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    /**
     * Weights are relative: 30, 40 and 30 give the value column 40 percent of the table width.
     */
    public static final ColumnLayoutData[] columnLayouts = new ColumnLayoutData[] {
            new ColumnWeightData(30), new ColumnWeightData(40), new ColumnWeightData(30) };

    /**
     * A list keeps duplicates, so a listener added twice is updated twice for each change.
     */
    private List listeners = new ArrayList();

    /**
     * A Java expression editor, completing in the context of parentClass, for the value column;
     * the other columns get none.
     */
    public static CellEditor[] createCellEditors(Table table, IType parentClass)
    {
        JavaExpressionCellEditor valueEditor = new JavaExpressionCellEditor(table);
        valueEditor.setType(parentClass);
        // The null entries leave the name and type cells without an editor.
        return new CellEditor[] { null, valueEditor, null };
    }

    public void addListener(ModelChangeListener listener)
    {
        listeners.add(listener);
    }

    public boolean isValueColumn(String property)
    {
        return VALUE_COLUMN.equals(property);
    }

    public Object getValue(ExpressionSource slot, String property)
    {
        if (NAME_COLUMN.equals(property))
            return slot.getName();
        if (VALUE_COLUMN.equals(property))
            return slot.getText() == null ? "" : slot.getText();
        // Any property that is neither name nor value falls through to the type column, and a slot
        // with no binding shows an empty cell.
        return slot.getBinding() == null ? "" : slot.getBinding().getQualifiedName();
    }

    /**
     * Only the value column is written; the listeners are told of the changed slot.
     */
    public void setValue(ExpressionSource slot, String property, String value)
    {
        if (!isValueColumn(property))
            return;
        slot.setText(value);
        for (Iterator it = listeners.iterator(); it.hasNext();)
            ((ModelChangeListener) it.next()).update(slot);
    }
}
