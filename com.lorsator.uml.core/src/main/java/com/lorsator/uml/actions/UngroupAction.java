package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.GraphicalEditModelCommand;
import com.lorsator.uml.diagram.GroupEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;

/**
 * Splits the selected groups by running each group's ungroup command and then a model command on
 * the group's children.
 */
public class UngroupAction extends LorsatorSelectionAction {
	
	/**
	 * When this is non-null, getEditParts returns it unchanged. Null forces the selection to be
	 * read again.
	 */
	private List cachedEditParts;

	/**
	 * Constructor
	 * @param part the editor part associated with this action.
	 */
	public UngroupAction(IEditorPart part) {
		super(part);
	}
	
	@Override
	public void dispose() {
		// After dispose this is an empty list, so createUngroupCommand returns null and the action
		// stays disabled.
		cachedEditParts = Collections.EMPTY_LIST;
		super.dispose();
	}

	public void run() {
		// Cleared so the command is built from the current selection.
		cachedEditParts = null;
		execute(createUngroupCommand());
	}

	/**
	 * Returns an empty list unless the first selected object is a group. Only the first object is
	 * tested.
	 */
	public List getEditParts(Request request) {
		if (cachedEditParts != null)
			return cachedEditParts;
		List editParts = new ArrayList(getSelectedObjects());
		if (editParts.isEmpty() 
			|| !(editParts.get(0) instanceof GroupEditPart)) {
			return Collections.EMPTY_LIST;
		}
		// Drops parts whose ancestor is also selected, so a nested group is not ungrouped twice.
		editParts = ToolUtilities.getSelectionWithoutDependants(editParts);
		// Removes the parts that do not understand the ungroup request.
		ToolUtilities.filterEditPartsUnderstanding(editParts, request);
		return editParts;
	}

	/**
	 * Returns <code>true</code> if the diagram is editable, the first selected object is a group
	 * editpart and the resulting ungroup command can be executed.
	 */
	@Override
	public boolean calculateEnabled() {
		if(!getDiagramEditor().isDiagramEditable())
			return false;
		// Cleared on every check so the enablement follows the current selection.
		cachedEditParts = null;
		Command cmd = createUngroupCommand();
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	/**
	 * Creates a Command to ungroup a set of EditParts. This method is called during {@link
	 * #calculateEnabled()} and during {@link #run()}.
	 * @return the command to perform or <code>null</code>
	 */
	public Command createUngroupCommand() {
		// The same request is used both to filter the parts and to ask each group for its command.
		GroupActionRequest actionRequest = new GroupActionRequest("ungroup");
		List ungroups = getEditParts(actionRequest);
		if (ungroups.isEmpty())
			return null;
		CompoundCommand command = new CompoundCommand();
		command.setLabel(UMLResources.getString(515));
		for (int i = 0; i < ungroups.size(); i++) {
			EditPart child = (EditPart) ungroups.get(i);
			// For each group, its own ungroup command is added before the command built from the
			// model's children. The model must be a GraphicalEditModel, or the cast fails.
			command.add(child.getCommand(actionRequest));

			GraphicalEditModel model = (GraphicalEditModel)child.getModel();
			command.add(new GraphicalEditModelCommand(model.getChildren()));
		}

		return command;
	}

	@Override
	public void init() {
		super.init();
		setId("item-ungroup");
		setText(UMLResources.getString(515));
	}

}
