/*
 * Marker subtype of DependencyEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface RealizationEditModel extends DependencyEditModel {

}
