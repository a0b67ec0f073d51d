package com.lorsator.uml.annotations.mapping;

/**
 * Maps the table name of a column to the persistence column table tag.
 */
public class ColumnTableTag extends PersistenceProfile {

    public static final String COLUMN_TABLE = "ColumnTable";

    /**
     * Only the stereotype name is set here; apply is inherited unchanged.
     */
    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_column_table";
    }
}
