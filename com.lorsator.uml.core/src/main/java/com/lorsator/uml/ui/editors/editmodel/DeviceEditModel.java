package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for device edit model
 */

public interface DeviceEditModel extends NodeEditModel {
}
