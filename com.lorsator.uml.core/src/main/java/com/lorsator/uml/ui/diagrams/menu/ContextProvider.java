package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;

import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.ActionRegistry;

/**
 * A ContextProvider is an interface that provides access to some methods of a context menu provider,
 * such as {@link BasicContextMenuProvider}.
 */
public interface ContextProvider {
	/**
	 * In BasicContextMenuProvider, getActionRegistry may return null and getRootDiagramPart needs
	 * a non-empty root.
	 */
	ActionRegistry getActionRegistry();
	boolean isRootEditable();
	RootEditPart getRootEditPart();
	AbstractDiagramEditPart getRootDiagramPart();
	
	void executeCommand(Command command);

	/** Refreshes the viewer's contents */
	void refreshContents();	

	/**
	 * The same part as getRootDiagramPart, under the names some callers use.
	 */
	default AbstractDiagramEditPart getDiagramEditPart() {
		return getRootDiagramPart();
	}

	default AbstractDiagramEditPart getContentsEditPart() {
		return getRootDiagramPart();
	}
}
