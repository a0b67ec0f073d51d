package com.lorsator.uml.ui.editors.editmodel;

/**
 * Sequence item that additionally exposes an actor name string.
 */
public interface ActorEditModel extends SequenceItemEditModel {
	String getActorName();

	/**
	 * How the actor is drawn: 0 (ActorFigure.STICK_MODE) is the stick man, any other value the
	 * box with the actor keyword.
	 */
	int getDisplayMode();

	void setDisplayMode(int displayMode);
}
