/*
 * Tree content provider: a ModelElementWrapper input yields its libraries as the top-level
 * elements, and any other input goes to the default provider.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.contentProvider.DefaultTreeContentProvider;

public class ElementTreeContentProvider extends DefaultTreeContentProvider {
    static public final ElementTreeContentProvider INSTANCE = new ElementTreeContentProvider();
    @Override
    public Object[] getElements(Object parentElement) {
        if (parentElement instanceof ModelElementWrapper) {
            return ((ModelElementWrapper) parentElement).getAllLibraries().toArray();
        }
        return super.getElements(parentElement);
    }
}
