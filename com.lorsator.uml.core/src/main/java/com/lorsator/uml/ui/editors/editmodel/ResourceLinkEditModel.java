/*
 * Marker subtype of HyperLinkEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ResourceLinkEditModel extends HyperLinkEditModel {

}
