/*
 * Fork that is both a ForkJoinEditModel and an activity item, and has indexIn.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Activity;

public interface ForkEditModel extends ForkJoinEditModel, ActivityItemEditModel {
    int indexIn(Activity activity);
}
