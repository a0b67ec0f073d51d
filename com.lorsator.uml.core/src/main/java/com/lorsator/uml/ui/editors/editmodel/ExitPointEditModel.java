/*
 * Marker interface reusing FlowFinalEditModel unchanged, including indexIn.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ExitPointEditModel extends FlowFinalEditModel {
}
