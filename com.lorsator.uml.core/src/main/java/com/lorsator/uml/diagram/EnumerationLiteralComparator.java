/*
 * Orders enumeration edit models by their numeric value, and hands ties and any other objects to
 * the parent chained comparison. It also exposes a shared active instance and a label read from
 * resources.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

/**
 * Orders enumeration literals by their value, falling back to the inherited ordering.
 */
public class EnumerationLiteralComparator extends ChainedComparator {

    private static final long serialVersionUID6 = 1L;
  
    public EnumerationLiteralComparator() {
        super();
    }
    
    public EnumerationLiteralComparator(boolean active) {
        super(active);
    }

    public EnumerationLiteralComparator(ChainedComparator parent) {
        super(parent);
    }

    /** Default sorting name **/
    public static final String DEFAULT_NAME = UMLResources.getStringById(357);
    
    /** Shared global instance **/
    public static final EnumerationLiteralComparator INSTANCE = new EnumerationLiteralComparator(true);

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLabel() {
        return DEFAULT_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(Object arg0, Object arg1) {
        // The value test needs both arguments to be enumeration literal models; otherwise the
        // inherited comparison decides.
        if (arg0 instanceof EnumerationLiteralEditModel
            && arg1 instanceof EnumerationLiteralEditModel) {

            EnumerationLiteralEditModel el1 = (EnumerationLiteralEditModel) arg0;
            EnumerationLiteralEditModel el2 = (EnumerationLiteralEditModel) arg1;

            // compare literal values
            int value1 = el1.getValue();
            int value2 = el2.getValue();
            if (value1 != value2) {
                // The sign of the difference gives the order: values 3 and 5 yield -2, so the
                // literal with 3 sorts first. Equal values fall through to super.
                return value1 - value2;
            }          
        }

        return super.compare(arg0, arg1);
    }
}
