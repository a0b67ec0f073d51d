/*
 * Tree content provider over Node objects that answers children and parent from the node itself;
 * any element that is not a Node fails with ClassCastException.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.util.Node;

public class NodeContentProvider extends LorsatorTreeContentProvider {
    public NodeContentProvider () {
    }

    public Object[] getChildren(Object element) {
        return ((Node)element).getChildren ().toArray ();
    }
    public Object getParent(Object element) {
        return ((Node)element).getParent ();
    }
}
