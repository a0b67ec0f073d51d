/*
 * A persistence tag for the referenced column name of a primary key join column stereotype.
 */
package com.lorsator.uml.annotations.mapping;

public class ReferencedColumnNameTag extends PersistenceProfile {

    public static final String REFERENCED_COLUMN_NAME = "referencedColumnName";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_pk_joincolumn_referenced_column";
    }

}
