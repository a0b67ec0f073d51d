/*
 * Orders ENamedElement objects by name. When two names are equal, it defers to the chained
 * comparator for a secondary order.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.emf.ecore.ENamedElement;

public class NamedElementComparator2 extends ChainedComparator {
    public static final long serialVersionUID = 1L;

    public NamedElementComparator2(boolean chainedHasLower) {
        super(chainedHasLower);
    }

    public NamedElementComparator2() {
    }

    public static final NamedElementComparator2 INSTANCE = new NamedElementComparator2(true);

    @Override
    public String getLabel() {
        return SORT_LABEL;
    }

    public static final String SORT_LABEL = UMLResources.getIndexedString(252);

    /**
     * Both arguments must be ENamedElement objects with non-null names, or the casts and string
     * calls throw. For example, "Bar" against "Foo" returns a negative number from compareTo.
     * "Foo" against "Foo" goes to super.compare.
     */
    @Override
    public int compare(Object a, Object b) {
        ENamedElement namedA = (ENamedElement) a;
        ENamedElement namedB = (ENamedElement) b;
        String nameA = namedA.getName();
        String nameB = namedB.getName();
        if (nameA.equals(nameB)) {
            return super.compare(a, b);
        } else {
            return nameA.compareTo(nameB);
        }
    }
}
