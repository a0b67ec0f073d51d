package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for compartment edit wrapper
 */

public interface CompartmentEditModel extends GraphicalEditModel {
}
