/*
 * State item for a fork or join bar with a label, a horizontal flag and an activity index;
 * BAR_SIZE is 8 by 100.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.uml2.uml.Activity;

public interface ForkJoinEditModel extends StateItemEditModel {
    Dimension BAR_SIZE = new Dimension(8, 100);
    void setLabel(String name);
    String getLabel();
    void setHorizontal(boolean value);
    boolean isHorizontal();
    int indexIn(Activity activity);
}
