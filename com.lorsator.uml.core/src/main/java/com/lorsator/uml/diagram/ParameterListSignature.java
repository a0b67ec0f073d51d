package com.lorsator.uml.diagram;

import java.util.List;

/**
 * Describes one parameter list with a bracket at the beginning and at the end
 * containing the list of parameters of this parameter list.
 */
public abstract class ParameterListSignature extends BranchBase {
    public List items;

    public ParameterListSignature(List items, String sep) {
        super(joinSignature(items, sep));
        this.items = items;
    }

    /**
     * Example: signatures "int" and "String" with sep "," give "(int,String)". An empty list gives
     * "()". Each item must be a BranchBase.
     */
    private static String joinSignature(List list, String sep) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        for (int i = 0; i < list.size(); i++) {
            BranchBase item = (BranchBase)list.get(i);
            if (i == 0) {
                buffer.append(item.getSignature());
            }
            else {
                buffer.append(sep + item.getSignature());
            }
        }
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * @return List containing the BranchBase objects.
     */
    public List getItems() {
        return items;
    }

    /**
     * Sets the items.
     *
     * @param items The items to set
     */
    public void setItems(List items) {
        // The signature passed to the superclass is built only in the constructor, so items set
        // here do not change it.
        this.items = items;
    }

}
