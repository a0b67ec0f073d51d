/*
 * Marker interface: entry points are point edit models with nothing added.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface EntryPointEditModel extends PointEditModel {
}
