/*
 * Marker subtype of DiagramEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface RobustnessDiagramEditModel extends DiagramEditModel {

}
