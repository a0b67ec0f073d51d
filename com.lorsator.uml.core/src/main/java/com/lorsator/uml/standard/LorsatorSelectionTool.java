/*
 * Extends the GEF selection tool so that mouse and key events over a diagram also trigger
 * LorsatorEditPartHelper actions. Hover, press and move let the base tool handle the event first,
 * then queue the helper calls with asyncExec so they run after the current event. Release runs
 * synchronously: it selects edit parts, updates the tooltip, then scrolls an open Java editor to
 * the member behind the first selected element. Apart from F7 handling, the other overrides only
 * delegate to the base tool.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.SchemaModelObject;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;

public class LorsatorSelectionTool extends SelectionTool {

	public LorsatorSelectionTool() {
		super();
	}

	public void mouseHover(final MouseEvent event, final EditPartViewer viewer) {
		super.mouseHover(event, viewer);

		// The edit part is found now, at event time, so both queued runnables act on the part that
		// was under the cursor when the hover fired.
		final EditPart part = LorsatorEditPartHelper.findEditPartAt(event, viewer);
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				LorsatorEditPartHelper.showInfoPopup(event, viewer, part);
			}
		});
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				LorsatorEditPartHelper.showBarreTool(event, viewer, part);
			}
		});
	}

	public void mouseDown(final MouseEvent event, final EditPartViewer viewer) {
		super.mouseDown(event, viewer);

		final EditPart part = LorsatorEditPartHelper.findEditPartAt(event, viewer);
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				LorsatorEditPartHelper.openUmlElement(event, viewer, part);
			}
		});
	}

	public void mouseMove(final MouseEvent event, final EditPartViewer viewer) {
		super.mouseMove(event, viewer);
		
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				LorsatorEditPartHelper.updateTooltip(event, viewer);
			}
		});
	}

	public void mouseUp(MouseEvent event, EditPartViewer viewer) {
		// revealSelectedElement runs last, after the base tool and selectEditParts, so it reads
		// the viewer selection they leave behind.
		super.mouseUp(event, viewer);
		LorsatorEditPartHelper.selectEditParts(event, viewer);
		LorsatorEditPartHelper.updateTooltip(event, viewer);
		revealSelectedElement(viewer);
	}

	/**
	 * Uses only the first selected element and stops when it is not a SchemaModelObject, is an
	 * InterfaceEditPart2, is not an IMember, has no compilation unit (as for binary members) or
	 * has no editor from EditorUtil.
	 */
	private void revealSelectedElement(EditPartViewer viewer){
		ISelection selection = viewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			Object selectedObject = ((IStructuredSelection) selection).getFirstElement();
			if (selectedObject instanceof SchemaModelObject) {
				SchemaModelObject smo = (SchemaModelObject)selectedObject;
				if(smo instanceof InterfaceEditPart2)
					return;
				
				IJavaElement je = smo.getJavaElement();
				if(je != null && je instanceof IMember) {
					ICompilationUnit cu = ((IMember)je).getCompilationUnit();
					if(cu == null)
						return;
					CompilationUnitEditor editor = EditorUtil.getEditor(cu);
					if(editor != null){
						try {
							org.eclipse.jdt.ui.JavaUI.revealInEditor(editor, je);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				
				}
			}
		}
	}

	public void mouseDoubleClick(MouseEvent event, EditPartViewer viewer) {
		super.mouseDoubleClick(event, viewer);
	}

	public boolean handleKeyUp(KeyEvent event) {
		// Only F7 is consumed. Every other key is passed on to the base tool.
		if (event.keyCode == SWT.F7) {
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					LorsatorEditPartHelper.refreshTooltip();
				}
			});

			// Returning true marks the key as handled, so the base tool never sees F7 releases.
			return true;
		} else
			return super.handleKeyUp(event);
	}

	public boolean handleDrag() {
		return super.handleDrag();
	}

	public boolean handleEnteredEditPart() {
		return super.handleEnteredEditPart();
	}

	public boolean handleExitingEditPart() {
		return super.handleExitingEditPart();
	}

	public void viewerEntered(MouseEvent me, EditPartViewer viewer) {
		super.viewerEntered(me, viewer);
	}

	public void viewerExited(MouseEvent me, EditPartViewer viewer) {
		super.viewerExited(me, viewer);
	}
	/**
	 * Public here, so callers outside the tool hierarchy can read the viewer.
	 */
	public EditPartViewer getCurrentViewer() {
		return super.getCurrentViewer();
	}
}
