/*
 * Marker subtype of ClassifierEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PrimitiveTypeEditModel extends ClassifierEditModel {

}
