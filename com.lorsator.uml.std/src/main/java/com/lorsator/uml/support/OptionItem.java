/*
 * A tree node built from a name and a root flag, adding nothing to TreeNode2.
 */
package com.lorsator.uml.support;

public class OptionItem extends TreeNode2 {
    
    public OptionItem(String name, boolean isRoot) {
        super(name, isRoot);
    }
    
}
