/*
 * Marker type for use-case generalization wires, adding nothing beyond UseCaseWireEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface UseCaseGeneralizationEditModel extends UseCaseWireEditModel {
}
