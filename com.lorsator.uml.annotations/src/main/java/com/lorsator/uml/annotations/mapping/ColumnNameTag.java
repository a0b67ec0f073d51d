package com.lorsator.uml.annotations.mapping;

/**
 * Maps a column name to the persistence column tag.
 *
 */
public class ColumnNameTag extends PersistenceProfile {

    /**
     * Only the stereotype name is set here; apply is inherited unchanged.
     */
    public static final String COLUMN_NAME = "ColumnName";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_column";
    }
}
