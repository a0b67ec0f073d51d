/*
 * Converts association-end aggregation in both directions between a UML Property's AggregationKind
 * and the edit model's AggregationType.
 */
package com.lorsator.uml.uml2.helpers;

import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

public class PropertyHelper {

    /* ************************
     * UML model to Edit model conversion methods
     */

    public static void setAggregationType(AssociationEndEditModel edit, Property property) {
        switch (property.getAggregation().getValue()) {
            case AggregationKind.NONE:
                edit.setAggregationKind(AggregationType.NONE);
                break;
            case AggregationKind.SHARED:
                edit.setAggregationKind(AggregationType.AGGREGATION);
                break;
            case AggregationKind.COMPOSITE:
                edit.setAggregationKind(AggregationType.COMPOSITION);
                break;
            // Any other aggregation value leaves the edit model's current setting unchanged.
            default:
                break;
        }
    }

    /* ************************
     * Edit model to UML model conversion methods
     */

    public static AggregationKind getAggregationKind(AssociationEndEditModel edit) {
        // The edit model's numeric values 0, 1 and 2 map to none, shared and composite.
        switch (edit.getAggregation().getValue()) {
            case 0:
                return AggregationKind.NONE_LITERAL;
            case 1:
                return AggregationKind.SHARED_LITERAL;
            case 2:
                return AggregationKind.COMPOSITE_LITERAL;
            // Any other value throws instead of falling back to a default kind.
            default:
                throw new IllegalStateException("Unsupported AggregationKind");
        }
    }
}
