/*
 * Point edit model that reports its index within a UML2 Activity.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Activity;

public interface FlowFinalEditModel extends PointEditModel {
    int indexIn(Activity activity);
}
