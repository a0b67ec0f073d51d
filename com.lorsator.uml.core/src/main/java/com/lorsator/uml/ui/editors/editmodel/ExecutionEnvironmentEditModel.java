/*
 * Marker interface: an execution environment is a NodeEditModel with nothing added.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ExecutionEnvironmentEditModel extends NodeEditModel {
}
