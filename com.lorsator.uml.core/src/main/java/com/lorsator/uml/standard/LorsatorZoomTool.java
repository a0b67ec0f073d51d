package com.lorsator.uml.standard;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramEditor;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;

/**
 * This tool handles zooming.
 */
public class LorsatorZoomTool extends TargetingTool {

	private DragTracker		dragTracker;
	
	private DiagramEditor	editor;
	
	private MouseEvent		mouseEvent;
	
	private EditPartViewer	viewer;
	
	private boolean			doubleClicked;	// Indicates if the tool received a double-click

	public LorsatorZoomTool(DiagramEditor editor) {
		super();
		this.doubleClicked = false;
		this.editor = editor;
	}

	/**
	 * Replaces the current drag tracker, deactivating the old one and activating the new one.
	 */
	public void setDragTracker(DragTracker newTracker) {
		// Setting the same tracker again is a no-op, so it is not deactivated and reactivated.
		if (newTracker == dragTracker)
			return;
		if (dragTracker != null)
			dragTracker.deactivate();
		dragTracker = newTracker;
		refreshCursor();
		if (dragTracker != null) {
			// The domain is set before activation, and the viewer after it.
			dragTracker.setEditDomain(getDomain());
			dragTracker.activate();
			dragTracker.setViewer(getCurrentViewer());
		}
	}

	public void activate() {
		super.activate();

		/*
		 * While a tool is active, we disable the use of the menu.
		 */
		editor.disableContextMenu();

		setDefaultCursor(SystemResourcesManager.getCursor("cursor.zoom"));
	}

	public void deactivate() {
		super.deactivate();

		/*
		 * When the tool is deactivated, we reset the menu preference.
		 */
		editor.resetContextMenu();
	}

	/**
	 * Processes a stored mouseUp(), if any.
	 * Nothing is stored if there has been a double-click.
	 */
	public synchronized void processPendingMouseUp() {
		// A mouseUp cancelled by a double-click leaves nothing stored, so the timer does nothing.
		// Clearing the fields afterwards makes a repeated run a no-op.
		if (mouseEvent != null) {
			if (getDragTracker() != null)
				getDragTracker().mouseUp(mouseEvent, viewer);
			super.mouseUp(mouseEvent, viewer);
			mouseEvent = null;
			viewer = null;
		}
	}

	public void keyDown(KeyEvent evt, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().keyDown(evt, viewer);
		super.keyDown(evt, viewer);
	}

	public void keyUp(KeyEvent evt, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().keyUp(evt, viewer);
		super.keyUp(evt, viewer);
	}

	public void mouseDoubleClick(MouseEvent evt, EditPartViewer viewer) {
		// The flag is set before forwarding, and setting it also discards any pending mouseUp.
		setDoubleClicked(true);
		super.mouseDoubleClick(evt, viewer);
		if (getDragTracker() != null)
			getDragTracker().mouseDoubleClick(evt, viewer);
	}

	public void mouseDown(MouseEvent evt, EditPartViewer viewer) {
		super.mouseDown(evt, viewer);
		if (getDragTracker() != null)
			getDragTracker().mouseDown(evt, viewer);
	}

	public void mouseDrag(MouseEvent evt, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().mouseDrag(evt, viewer);
		super.mouseDrag(evt, viewer);
	}

	public void mouseHover(MouseEvent evt, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().mouseHover(evt, viewer);
		super.mouseHover(evt, viewer);
	}

	public void mouseMove(MouseEvent evt, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().mouseMove(evt, viewer);
		super.mouseMove(evt, viewer);
	}

	public void mouseUp(final MouseEvent evt, final EditPartViewer viewer) {
		// The mouseUp that ends a double-click is swallowed, and the flag is reset for the next
		// click.
		if (doubleClicked) {
			setDoubleClicked(false);
			return;
		}

		/*
		 * Defer the mouseUp with a timer so that a following double-click
		 * can cancel it.
		 */
		storePendingMouseUp(evt, viewer);
		Display display = Display.getDefault();
		// The delay is the platform double-click time.
		// timerExec runs the callback on the UI thread.
		display.timerExec(display.getDoubleClickTime(), new Runnable() {

			public void run() {
				processPendingMouseUp();
			}

		});
	}

	/**
	 * @param evt
	 * @return	<code>true</code> if the KeyEvent character is ESC, otherwise <code>false</code>
	 */
	public boolean isEscapeKey(KeyEvent evt) {
		return evt.character == 0x1B;
	}

	public String getCommandName() {
		return "selection.zoom";
	}

	public String getDebugName() {
		return getClass().getName();
	}

	/**
	 * Stores event information that can be used to process the mouseUp() at a later time.
	 * 
	 * @param mouseEvent
	 * @param viewer
	 */
	public synchronized void storePendingMouseUp(MouseEvent mouseEvent, EditPartViewer viewer) {
		// Storing a new mouseUp clears any earlier double-click flag.
		doubleClicked = false;
		this.mouseEvent = mouseEvent;
		this.viewer = viewer;
	}

	public DragTracker getDragTracker() {
		return dragTracker;
	}

	/**
	 * Accepts only edit parts that have a target for the current request.
	 */
	public EditPartViewer.Conditional getTargetingConditional() {
		return new EditPartViewer.Conditional() {

			public boolean evaluate(EditPart editpart) {
				return editpart.getTargetEditPart(getToolTargetRequest(LorsatorZoomTool.this)) != null;
			}

		};
	}

	/**
	 * Sets the double-click flag and discards any pending mouseUp().
	 * 
	 * @param doubleClicked
	 */
	public synchronized void setDoubleClicked(boolean doubleClicked) {
		// Setting the flag either way also drops any stored mouseUp.
		this.doubleClicked = doubleClicked;
		mouseEvent = null;
		viewer = null;
	}

	public Request createTargetRequest() {
		SelectionRequest request = new SelectionRequest();
		request.setType(getCommandName());
		return request;
	}

	/**
	 * @param button
	 * @return
	 */
	public boolean handleButtonDown(int button) {
		// A press outside the initial state, such as a second button during a drag, is consumed
		// without picking a new target.
		if (!stateTransition(STATE_INITIAL, STATE_DRAG)) {
			stopHover();
			return true;
		}
		stopHover();
		updateTargetRequest();
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(button);
		updateTargetUnderMouse();
		EditPart target = getTargetEditPart();
		if (target != null) {
			// The tracker comes from the target part, and the target stays locked until every
			// button is released.
			setDragTracker(target.getDragTracker(getTargetRequest()));
			lockTargetEditPart(target);
			return true;
		}
		return false;
	}

	public boolean handleButtonUp(int button) {
		// Nothing is reset while any button is still held down.
		if (getCurrentInput().isAnyButtonDown())
			return false;
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(0);
		setState(STATE_INITIAL);
		unlockTargetEditPart();
		return true;
	}

	/**
	 * ESC drops the drag tracker; other keys go to the viewer's key handler.
	 */
	public boolean handleKeyDown(KeyEvent e) {
		stopHover();
		// ESC resets to the initial state from any state.
		if (isEscapeKey(e)) {
			if (getDragTracker() != null)
				setDragTracker(null);
			setState(STATE_INITIAL);
			return true;
		}
		// Keys reach the viewer's key handler only in the initial state.
		if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null) {
			if (getCurrentViewer().getKeyHandler().keyPressed(e))
				return true;
		}
		return false;
	}

	public boolean handleKeyUp(KeyEvent e) {
		if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null) {
			if (getCurrentViewer().getKeyHandler().keyReleased(e))
				return true;
		}
		return false;
	}

	public boolean handleMove() {
		stateTransition(16, STATE_INITIAL);
		if (isInState(STATE_INITIAL)) {
			updateTargetRequest();
			updateTargetUnderMouse();
			showTargetFeedback();
			return true;
		}
		return false;
	}

	public void stopHover() {
		if (isHoverActive())
			handleHoverStop();
		setHoverActive(false);
	}

	public void updateTargetRequest() {
		SelectionRequest request = (SelectionRequest) getTargetRequest();
		request.setType(getCommandName());
		request.setLocation(getLocation());
	}

	public static Request getToolTargetRequest(LorsatorZoomTool zoomTool) {
		return zoomTool.getTargetRequest();
	}

}
