/*
 * Marker type for use-case wires, adding nothing beyond WireEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface UseCaseWireEditModel extends WireEditModel {
}
