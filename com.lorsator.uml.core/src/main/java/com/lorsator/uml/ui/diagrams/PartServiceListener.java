/*
 * Keeps a split editor area in which diagram editors sit in the upper stack and all other editors
 * in the lower one, when the split source editor preference is on. Each part event queues
 * editorPanesLayout on the UI thread. That method splits a single mixed stack in two, finds which
 * stack is on top by widget position and moves editors across. A separate stack of editor parts
 * lets callers remember the active editor and reactivate it later.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorPartListener;

import java.util.Stack;

import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MArea;
import org.eclipse.e4.ui.model.application.ui.advanced.MPlaceholder;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MPartStack;
import org.eclipse.e4.ui.model.application.ui.basic.MStackElement;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchPage;

public class PartServiceListener implements LorsatorPartListener {

    /**
     * Editors saved by pushVisibleEditor, newest on top, and taken back off by doPopVisibleEditor;
     * an entry may be null when no editor was active.
     */
    private Stack editorStack = new Stack();

    /**
     * Shared instance handed out by getPartService, so callers that use it push onto and pop from
     * the same editor stack.
     */
    private static final PartServiceListener partServiceListener = new PartServiceListener();

    public static PartServiceListener getPartService() {
        return partServiceListener;
    }

    /**
     * Makes the lower of the two editor stacks the one that receives newly opened editors, first
     * splitting a single mixed stack just as editorPanesLayout does.
     */
    public void setButtomActiveEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        EModelService modelService = workbenchWindow.getService(EModelService.class);
        // The page's shared area is a placeholder; the MArea it references holds the editor
        // stacks.
        MArea editorArea = (MArea) ((MPlaceholder) workbenchPage.findSharedArea()).getRef();
        MPartStack[] parts = getStacks(modelService, editorArea);
        // One stack holding both diagram and other editors: a new empty stack is inserted above it
        // at half the space and selected, then the stacks are read again so the new one is
        // counted.
        if (parts.length == 1 && hasMixedEditor(workbenchPage, parts)) {
            MPartStack newStack = modelService.createModelElement(MPartStack.class);
            modelService.insert(newStack, parts[0], EModelService.ABOVE, 0.5f);
            becomeActiveWorkbook(newStack, editorArea);
            parts = getStacks(modelService, editorArea);
        }
        // With one unmixed stack or none there is no top and bottom to choose from.
        if (parts.length < 2) return;
        MPartStack stack0 = parts[0];
        MPartStack stack1 = parts[1];
        MPartStack editorTop = stack0;
        MPartStack editorBottom = stack1;
        // Top and bottom come from screen position, not model order: if stack0's widget has y 300
        // and stack1's has y 0, stack1 is the top. Only the first two stacks are compared.
        if (((Control) stack0.getWidget()).getBounds().y > ((Control) stack1.getWidget()).getBounds().y) {
            editorTop = parts[1];
            editorBottom = parts[0];
        }
        becomeActiveWorkbook(editorBottom, editorArea);
    }

    /**
     * Moves every non-diagram editor from the top stack to the bottom one and every diagram editor
     * from the bottom to the top, after splitting the area if needed.
     */
    public void editorPanesLayout() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        EModelService modelService = workbenchWindow.getService(EModelService.class);
        MArea editorArea = (MArea) ((MPlaceholder) workbenchPage.findSharedArea()).getRef();
        MPartStack[] parts = getStacks(modelService, editorArea);
        if (parts.length == 1 && hasMixedEditor(workbenchPage, parts)) {
            MPartStack newStack = modelService.createModelElement(MPartStack.class);
            modelService.insert(newStack, parts[0], EModelService.ABOVE, 0.5f);
            becomeActiveWorkbook(newStack, editorArea);
            parts = getStacks(modelService, editorArea);
        }
        if (parts.length < 2) return;
        MPartStack stack0 = parts[0];
        MPartStack stack1 = parts[1];
        MPartStack editorTop = stack0;
        MPartStack editorBottom = stack1;
        if (((Control) stack0.getWidget()).getBounds().y > ((Control) stack1.getWidget()).getBounds().y) {
            editorTop = parts[1];
            editorBottom = parts[0];
        }
        // Both arrays are taken before any move, so editors moved down by the first loop are not
        // visited again by the second, and no live child list changes while it is being iterated.
        MStackElement[] tops = editorTop.getChildren().toArray(new MStackElement[0]);
        MStackElement[] bottoms = editorBottom.getChildren().toArray(new MStackElement[0]);
        for (int i = 0; i < tops.length; i++) {
            MPart editor = (MPart) tops[i];
            // getPart(true) restores the editor if it has not been created yet, so the instanceof
            // check sees the real part.
            IWorkbenchPart part = workbenchPage.getEditorReference(editor).getPart(true);
            if (part instanceof DiagramEditor) continue;
            modelService.move(editor, editorBottom);
        }
        for (int i = 0; i < bottoms.length; i++) {
            MPart editor = (MPart) bottoms[i];
            IWorkbenchPart part = workbenchPage.getEditorReference(editor).getPart(true);
            if (part instanceof DiagramEditor) {
                modelService.move(editor, editorTop);
            }
        }
    }

    /**
     * Returns the rendered editor stacks of the editor area, in model order.
     */
    private MPartStack[] getStacks(EModelService modelService, MArea editorArea) {
        // Stacks that are not to be rendered are left out, so they never count as one of the two
        // panes.
        return modelService.findElements(editorArea, MPartStack.class, EModelService.ANYWHERE,
                element -> ((MUIElement) element).isToBeRendered()).toArray(new MPartStack[0]);
    }

    /**
     * Makes the stack the one new editors open in: the editor area's chain of selected elements
     * leads to it.
     */
    private void becomeActiveWorkbook(MPartStack stack, MArea editorArea) {
        // Walks up from the stack, making each element its parent's selected element, until the
        // editor area is reached; the stack must lie inside editorArea, because the walk stops
        // only there.
        for (MUIElement element = stack; element != editorArea; element = element.getParent()) {
            element.getParent().setSelectedElement(element);
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    // PartService Listener methods
    // ///////////////////////////////////////////////////////////////////////

    public void partActivated(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        // asyncExec defers the layout so it runs on the UI thread after the current part event has
        // been handled, not inside this listener call.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            };
        });
    }

    /**
     * Same deferred layout as partActivated.
     */
    public void partBroughtToTop(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            };
        });

    }

    /**
     * Same deferred layout as partActivated.
     */
    public void partClosed(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    /**
     * Same deferred layout as partActivated.
     */
    public void partDeactivated(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    /**
     * Same deferred layout as partActivated.
     */
    public void partOpened(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    /**
     * The preference is checked now; whether anything was pushed is checked only when the runnable
     * runs.
     */
    public void popVisibleEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                doPopVisibleEditor();
            }
        });
    }

    /**
     * Records the page's active editor, which may be null, for a later popVisibleEditor.
     */
    public void pushVisibleEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        IEditorPart part = workbenchPage.getActiveEditor();
        editorStack.push(part);
    }

    /**
     * Pops only once a window and a page are present; if either is missing, the saved editor stays
     * on the stack. A null entry is popped and dropped without activating anything.
     */
    public void doPopVisibleEditor() {
        if (editorStack.isEmpty()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        IEditorPart editor = (IEditorPart) editorStack.pop();
        if (editor != null) {
            workbenchPage.activate(editor);
        }
    }

    /**
     * Returns true only when, across all given stacks together, at least one diagram editor and at
     * least one other editor are found; the two kinds need not share a stack. An empty array or
     * empty stacks give false.
     */
    public boolean hasMixedEditor(WorkbenchPage workbenchPage, MPartStack[] parts) {
        boolean other = false;
        boolean diagram = false;
        for (int i = 0; i < parts.length; i++) {
            MStackElement[] childParts = parts[i].getChildren().toArray(new MStackElement[0]);
            for (int j = 0; j < childParts.length; j++) {
                IWorkbenchPart part = workbenchPage.getEditorReference((MPart) childParts[j])
                        .getPart(true);
                if (!(part instanceof DiagramEditor)) {
                    other = true;
                } else {
                    diagram = true;
                }
            }
        }
        if (other && diagram) return true;
        return false;
    }
}
