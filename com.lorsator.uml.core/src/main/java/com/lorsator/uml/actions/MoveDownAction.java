/*
 * Moves the selected diagram edit parts down by the preference move step as one GEF compound
 * command; createMoveCommand builds that command, and calculateEnabled and run each rebuild it
 * from the current selection.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

public final class MoveDownAction extends LorsatorSelectionAction {
	
    public static final String MOVE_DOWN_ID = "MoveDown";

	
	public MoveDownAction(IEditorPart editor) {
		super(editor);
	}

	public MoveDownAction(IEditorPart editor, String image) {
		super(editor);
		this.setText(image);
	}

	/**
	 * Creates a command that moves the given edit parts
	 */
	public static Command createMoveCommand(List editParts) {
	    
        // Null for an empty selection or a non-EditPart first item; only the first item is
        // type-checked, so the cast in the loop needs every item to be an EditPart.
        if (editParts.isEmpty() ) return null;
        if (!(editParts.get(0) instanceof EditPart)) return null;
        
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// Down means positive y in draw2d: a move step of 5 gives delta (0, 5).
		request.setMoveDelta(new Point(0, UMLPreferences.getMoveStep()));
		
		CompoundCommand compoundCommand = new CompoundCommand(UMLResources.getText(636));
		for (int i = 0; i < editParts.size(); i++) {
			EditPart child = (EditPart) editParts.get(i);
			// Parts with no parent are skipped and add nothing to the move.
			if (child.getParent() != null) {
				Command cmd =  child.getCommand(request);
				if (cmd != null) {
					compoundCommand.add(cmd);
				}				
			}
		}
		return compoundCommand;		
	}
	
	public void run() {
		execute(createMoveCommand(getSelectedObjects()));
	}

	@Override
	public boolean calculateEnabled() {
	    if (!getDiagramEditor().isDiagramEditable()) return false;
		Command command = createMoveCommand(getSelectedObjects());
		if (command == null) return false;
		// A compound command holding no children reports canExecute false in GEF, which keeps the
		// action disabled.
		return command.canExecute();
	}

	@Override
    public void init() {
		super.init();
		setText(UMLResources.getText(636));
		setId(MOVE_DOWN_ID);
		setEnabled(false);
    }
}
