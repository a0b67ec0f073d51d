/*
 * Marker type for value pins, adding nothing beyond PinEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ValuePinEditModel extends PinEditModel {
}
