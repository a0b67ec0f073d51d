/*
 * Aggregate model contract adding an index setter and an int-valued getColumns.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PrimaryKeyColumnEditModel extends AggregateEditModel {
    public void setIndex(int index);
    public int getColumns();
}
