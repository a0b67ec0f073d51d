/*
 * Marker interface: an EventEditModel subtype with no additional members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ExecutionEventEditModel extends EventEditModel {
}
