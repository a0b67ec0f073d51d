/*
 * Comparator that ranks GraphicalEditModel objects by preferred width and hands ties, and objects
 * of other types, to ChainedComparator's compare; it also provides a shared ascending instance and
 * a label taken from the resource table.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Orders graphical edit models by width; equal widths fall back to the
 * parent ordering.
 */

public class WidthComparator extends ChainedComparator {

   static final private long serialVersionUID8 = 1;

   public static final String label = UMLResources.getString(338);
   public static final WidthComparator instance = new WidthComparator(true);

   public WidthComparator() {
   }

   public WidthComparator(boolean ascending) {
      super(ascending);
   }

   public WidthComparator(ChainedComparator other) {
      super(other);
   }

   @Override
   public String getLabel() {
      return label;
   }

   @Override
   public int compare(Object obj1, Object obj2) {
      if ((obj1 instanceof GraphicalEditModel)
            && (obj2 instanceof GraphicalEditModel)) {
         GraphicalEditModel model1 = (GraphicalEditModel) obj1;
         GraphicalEditModel model2 = (GraphicalEditModel) obj2;
         int d1 = model1.getPreferredSize().width;
         int d2 = model2.getPreferredSize().width;
         if (d1 == d2)
            return super.compare(obj1, obj2);
         // Returns the width difference: widths 40 and 100 give -60, so the narrower model comes
         // first in this comparison.
         return d1 - d2;
      }
      return super.compare(obj1, obj2);
   }
}
