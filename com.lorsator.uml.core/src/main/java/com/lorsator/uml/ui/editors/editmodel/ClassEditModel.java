package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a class edit wrapper
 */

public interface ClassEditModel extends ClassifierEditModel {

	/**
	 * Typed as Object, so callers must cast the subject themselves.
	 */
	Object getSubject();

	void setSubject(Object umlClass);

	/**
	 * False while the class leaves a group (see ChangeGroupCommand).
	 */
	boolean getEnabled();
}
