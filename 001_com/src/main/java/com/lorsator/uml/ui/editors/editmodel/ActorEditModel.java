package com.lorsator.uml.ui.editors.editmodel;

/**
 * Sequence item that additionally exposes an actor name string.
 */
public interface ActorEditModel extends SequenceItemEditModel {
	String getActorName();
}
