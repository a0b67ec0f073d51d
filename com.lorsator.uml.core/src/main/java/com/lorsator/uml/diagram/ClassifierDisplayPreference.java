/*
 * Carries a collection and comparator through ElementCollectionHolder, plus two flags that say
 * whether a classifier's attributes and operations are hidden.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

public class ClassifierDisplayPreference extends ElementCollectionHolder {
    /**
     * Both flags start false, so attributes and operations count as shown until a setter changes
     * them.
     */
    private boolean hideAttributes = false;
    private boolean hideOperations = false;
   
    
    public ClassifierDisplayPreference(){super();}
    
    public ClassifierDisplayPreference(Collection collection, ChainedComparator chainedComparator) {
        super(collection, chainedComparator);
        
    }
    
    public void setHideAttributes(boolean hideAttributes) {
        this.hideAttributes = hideAttributes;
    }
     
    public boolean getHideAttributes() {
        return hideAttributes;
    }
    
    public void setHideOperations(boolean hideOperations) {
        this.hideOperations = hideOperations;
    }
    
    public boolean getHideOperations() {
        return hideOperations;
    }
}
