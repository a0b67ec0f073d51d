/*
 * Graphical model that gathers member models, can be ungrouped, and can be registered as a
 * property change listener.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.beans.PropertyChangeListener;
import java.util.Collection;

public interface GroupEditModel
extends GraphicalEditModel, PropertyChangeListener
{
	public void ungroup();

	public void addMember(GraphicalEditModel model);

	public void addMembers(Collection model);

	public void removeMembers(Collection model);

	public void updateMembers();

}
