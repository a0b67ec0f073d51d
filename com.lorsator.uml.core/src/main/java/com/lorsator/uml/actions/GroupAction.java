package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.GroupEditPart;
import com.lorsator.uml.diagram.GraphicalEditModelCommand;
import com.lorsator.uml.diagram.AddChildModelCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;

/**
 * This action creates a 'group' request and sends
 * it to the editparts. If a part handles the request, it will return a
 * command to group itself with others.
 */
public class GroupAction extends LorsatorSelectionAction {

	/**
	 * When non-null, it is returned instead of the selection. run and calculateEnabled reset it to
	 * null. After dispose it holds an empty list, so no parts are groupable.
	 */
	private List selectionOverride;
	
	/**
	 * Creates the group action.
	 * 
	 * @param part
	 *            The part for this action
	 */
	public GroupAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void dispose() {
		selectionOverride = Collections.EMPTY_LIST;
		super.dispose();
	}

	public void run() {
		System.out
				.println("DBG com.lorsator.uml.core com.lorsator.uml.actions.GroupAction run()");

		selectionOverride = null;

		execute(createGroupCommand());
	}

	/**
	 * Returns the {@link EditPart}'s that could be added to new group. The
	 * selected editparts are used if no overrides been set.
	 * 
	 * @param request
	 *            the request to determine if a part is groupable
	 * @return the parts that can be put in the group
	 */
	public List getGroupableParts(Request request) {
		if (selectionOverride != null)
			return selectionOverride;

		List selectedEP = new ArrayList(getSelectedObjects());
		if (!selectedEP.isEmpty() && selectedEP.get(0) instanceof GraphicalEditPart) {
			// Children of selected parts are dropped, and only parts that understand the request
			// are kept. A group needs at least two parts with one common parent that is not itself
			// a group.
			List list = ToolUtilities.getSelectionWithoutDependants(selectedEP);
			ToolUtilities.filterEditPartsUnderstanding(list, request);
			if (list.size() < 2)
				return Collections.EMPTY_LIST;

			EditPart parent = (EditPart) list.get(0);
			parent = parent.getParent();
			for (int i = 1; i < list.size(); i++)
				if (((EditPart) list.get(i)).getParent() != parent)
					return Collections.EMPTY_LIST;

			if (parent instanceof GroupEditPart)
				return Collections.EMPTY_LIST;
			return list;
		}

		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns true if the diagram is editable and the group command can be executed.
	 * @return the new enabled state of this action
	 */
	@Override
	public boolean calculateEnabled() {
		if (!getEditor().isDiagramEditable())
			return false;
		selectionOverride = null; /* Use selection. */
		Command cmd = createGroupCommand();
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	public void printParts(List parts) {
		System.out.println("<-");
		for (int i = 0; i < parts.size(); i++) {
			EditPart ep = (EditPart) parts.get(i);
			System.out.println(ep);
		}
		System.out.println("->");
	}

	
	public Command createGroupCommand() {

		GroupActionRequest request = new GroupActionRequest("group");
		
		List parts = getGroupableParts(request);
		if (parts.size() < 2)
			return null;

		// The new group takes the union of the parts' figure bounds.
		Rectangle r = unionBounds(parts);
		if (r == null)
			return null;
		request.applyBounds(r);
		
		LorsatorCompoundCommand c = new LorsatorCompoundCommand();
		c.setLabel(UMLResources.getString(514));
		
		AddChildModelCommand command0 = new AddChildModelCommand();
		command0.setChild(request.getEditModel());
		// The group model is added to the parent of the first part's model.
		command0.setParent(((GraphicalEditModel)((GraphicalEditPart)parts.get(0)).getModel()).getParent());
		c.add(command0);
		
		for (int i = 0; i < parts.size(); i++) {
			EditPart ep = (EditPart) parts.get(i);
			Command command = ep.getCommand(request);
			// If any part refuses the request, grouping is not offered at all.
			if (command == null)
				return null;
			c.add(command);
		}
		
		if (c.getChildren().length > 1) {
			GraphicalEditModelCommand command1 = new GraphicalEditModelCommand(request.getEditModel());
	
			c.add(command1);
			return c;
		} else {
			return null;
		}
	}

	/**
	 * Returns null for a null or empty list. getCopy keeps the union from changing the first
	 * figure's own bounds rectangle.
	 */
	public Rectangle unionBounds(List parts) {
		if (parts != null && !parts.isEmpty()) {
			Rectangle r = null;
			Iterator iter = parts.iterator();
			while (iter.hasNext()) {
				GraphicalEditPart ep = (GraphicalEditPart) iter.next();
				Rectangle b = ep.getFigure().getBounds();
				if (r == null)
					r = b.getCopy();
				else
					r.union(b);
			}
			
			return r;
		}
		
		return null;
	}
	
	@Override
	public void init() {
		super.init();
		setId("item-group");
		setText(UMLResources.getString(514));
	}
}
