/*
 * Aggregate contract: column names are set as an array and read back as a raw Map, plus a boxed
 * unique flag and a clustered test.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Map;

public interface PrimaryKeyEditModel extends AggregateEditModel {
    
    public void setColumnNames(String[] names);
    
    public Map getColumns();
    
    public void setUnique(Boolean unique);
    
    public Boolean getUnique();
    
    public boolean isClustered();
}
