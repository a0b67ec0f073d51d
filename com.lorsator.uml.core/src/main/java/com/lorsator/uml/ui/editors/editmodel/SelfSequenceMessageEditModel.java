/*
 * Marker subtype of SequenceMessageEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SelfSequenceMessageEditModel extends SequenceMessageEditModel {

}
