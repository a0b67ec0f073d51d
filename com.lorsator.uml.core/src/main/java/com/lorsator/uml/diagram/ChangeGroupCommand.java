/*
 * Undoable command that empties a group of its members. setGroup must run first, because it
 * records the group's container and a snapshot of its children, and both execute and undo use
 * them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;

public class ChangeGroupCommand extends LorsatorAbstractCommand
{
	private GroupEditModel group;
	private GraphicalEditModel parentModel;
	private Object[] members;

	public ChangeGroupCommand()
	{
	}

	public ChangeGroupCommand(String label)
	{
		super(label);
	}

	public void setGroup(GroupEditModel group)
	{
		this.group = group;
		parentModel = group.getContainer();
		members = group.getChildren().toArray();
	}

	@Override
	public void execute()
	{
		GraphicalEditModel o;
		// Class and interface members have their display switched off while they are removed one
		// at a time, and back on only after the group's onActivate has run.
		for (int i = 0; i < members.length; i++)
		{
			o = (GraphicalEditModel) members[i];
			if (o instanceof ClassEditModelImpl)
				((ClassEditModelImpl) o).setEnabled(false);
			if (o instanceof InterfaceEditModelImpl)
				((InterfaceEditModelImpl) o).setCompartmentsVisible(false);
			group.removeMembers(java.util.Collections.singletonList(o));
		}
		group.onActivate();
		for (int i = 0; i < members.length; i++)
		{
			o = (GraphicalEditModel) members[i];
			if (o instanceof ClassEditModelImpl)
				((ClassEditModelImpl) o).setEnabled(true);
			if (o instanceof InterfaceEditModelImpl)
				((InterfaceEditModelImpl) o).setCompartmentsVisible(true);
		}
	}

	@Override
	public void undo()
	{
		// Re-adds the group to its recorded container, then restores each snapshotted member.
		parentModel.addChild(this.group);
		for (int i = 0; i < members.length; i++)
			group.addChild((GraphicalEditModel) members[i]);
	}
}
