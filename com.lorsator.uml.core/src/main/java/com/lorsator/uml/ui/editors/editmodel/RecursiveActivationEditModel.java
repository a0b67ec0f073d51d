/*
 * Marker subtype of SubActivationEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface RecursiveActivationEditModel extends SubActivationEditModel {

}
