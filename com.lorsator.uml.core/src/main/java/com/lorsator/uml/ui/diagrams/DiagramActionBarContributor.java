/*
 * Contributes the diagram editors' shared actions to the workbench. buildActions registers the
 * retarget actions, declareGlobalActionKeys adds the global keys that have no retarget action
 * here, and contributeToToolBar places some registered actions on the tool bar. The GEF
 * contributor runs these in that order, so the getAction lookups find the actions built earlier.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.actions.NoZoomRetargetAction;
import com.lorsator.uml.actions.PasteRetargetAction;
import com.lorsator.uml.actions.ZoomFitWindowRetargetAction;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Action bar contributor of the diagram editors. It puts the editing, alignment and zoom actions
 * of the diagram editors into the workbench's tool bar and global action slots; the active
 * editor supplies their handlers through its action registry (see
 * DiagramEditor.initializeActionRegistry and initializeGraphicalViewer).
 */
public class DiagramActionBarContributor extends ActionBarContributor {

	/**
	 * Creates the retarget actions: undo, redo, delete, paste, the six alignments and the zoom
	 * actions.
	 */
	@Override
	protected void buildActions() {
		// Each retarget action is registered under its id, which is the key that getAction uses to
		// look it up.
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
		addRetargetAction(new PasteRetargetAction());

		// One action per position constant, registered under the GEF ALIGN ids that the tool bar
		// uses below.
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.LEFT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.CENTER));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.RIGHT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.TOP));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.MIDDLE));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.BOTTOM));

		addRetargetAction(new ZoomInRetargetAction());
		addRetargetAction(new ZoomOutRetargetAction());
		addRetargetAction(new NoZoomRetargetAction());
		addRetargetAction(new ZoomFitWindowRetargetAction());
	}

	/**
	 * Print and select all are handled by the editor's own actions.
	 */
	@Override
	protected void declareGlobalActionKeys() {
		// Only the keys are declared here; the handlers come from the active editor.
		addGlobalActionKey(ActionFactory.PRINT.getId());
		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
	}

	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Delete and paste are built above but are not placed on the tool bar.
		toolBarManager.add(getAction(ActionFactory.UNDO.getId()));
		toolBarManager.add(getAction(ActionFactory.REDO.getId()));

		// Separators split off undo and redo, the horizontal alignments, the vertical alignments
		// and the zoom group.
		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_LEFT));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_CENTER));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_RIGHT));
		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_TOP));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_MIDDLE));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_BOTTOM));

		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GEFActionConstants.ZOOM_IN));
		toolBarManager.add(getAction(GEFActionConstants.ZOOM_OUT));
		// These literal ids must match the ids that the two zoom retarget actions register under,
		// or getAction returns null here.
		toolBarManager.add(getAction("item-zoom-none")); //$NON-NLS-1$
		toolBarManager.add(getAction("item-zoom-fit-window")); //$NON-NLS-1$
	}
}
