/*
 * Adds a context-menu action that gives the selected diagram elements a common width, height or
 * both, taken from the preferred size of the schema edit model found among them. The action
 * collects one resize command per selected part into a single CompoundCommand. It then hands that
 * command to the menu provider to execute as one step.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.requests.ResizeGroupRequest;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;

public class SameSizeMenuContributor extends BasicMenuContributor {

	public SameSizeMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider, String label, ImageDescriptor icon,
		boolean sameWidth, boolean sameHeight) {
		// The contributor wraps a single SameSizeAction built from the same flags.
		super(new SameSizeAction(contextMenuProvider, label, icon, sameWidth, sameHeight));
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		// Returns true without adding anything to the menu.
		return true;
	}

	protected static class SameSizeAction extends Action {
		public SelectionDependentContextMenuProvider contextMenuProvider2;
		public boolean sameWidth;
		public boolean sameHeight;
		
		public SameSizeAction(SelectionDependentContextMenuProvider contextMenuProvider, String label, ImageDescriptor icon, 
			boolean sameWidth, boolean sameHeight) {
			super(label, icon);
			this.contextMenuProvider2 = contextMenuProvider;
			this.sameWidth = sameWidth;
			this.sameHeight = sameHeight;
		}
	
		public void runWithEvent(Event event) {
			List editParts = contextMenuProvider2.getSelectedOrChildren();
			CompoundCommand groupCommand = new CompoundCommand("Resize Elements");
			addResizeCommands(editParts, groupCommand);
			contextMenuProvider2.executeCommand(groupCommand);
		}
	
		public void addResizeCommands(List editParts, CompoundCommand groupCommand) {
			Dimension size = SelectionDependentContextMenuProvider.findSchemaEditModel(editParts).getPreferredSize();
			// The dimension not being matched is passed as null in the request.
			Integer width = sameWidth ? new Integer(size.width) : null;
			Integer height = sameHeight ? new Integer(size.height) : null;
			
			ResizeGroupRequest gr = new ResizeGroupRequest(editParts, null, width, height);
			// Commands come from the first child of the root edit part, which must exist, or
			// get(0) throws.
			EditPart toppart = (EditPart) contextMenuProvider2.getRootEditPart().getChildren().get(0);
	
			// The same request is sent once per selected part, so n selected parts give n commands
			// in the compound.
			for (int i = 0; i < editParts.size(); ++i) {
				Command cmd = toppart.getCommand(gr);
				groupCommand.add(cmd);
			}
		}
	
		public String getId() {
			// Both flags give "classifier.same.height&width" and width alone gives
			// "classifier.same.width". Any case without width, including both flags false, gives
			// "classifier.same.height".
			return sameWidth ? 
				(sameHeight ? "classifier.same.height&width" : "classifier.same.width") : 
				"classifier.same.height";
		}
	}
}
