/*
 * Aggregate edit model for a foreign key column with an integer position.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ForeignKeyColumnEditModel extends AggregateEditModel {
	void setPosition(int value);
	int getPosition();
}
