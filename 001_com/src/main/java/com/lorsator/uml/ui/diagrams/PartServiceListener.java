package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorPartListener;

import java.util.Stack;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.EditorPane;
import org.eclipse.ui.internal.EditorSashContainer;
import org.eclipse.ui.internal.EditorStack;
import org.eclipse.ui.internal.LayoutPart;
import org.eclipse.ui.internal.WorkbenchPage;

/**
 * Singleton part listener that, while the split source editor preference is on, keeps diagram
 * editors in the upper editor stack and all other editors in the lower one.
 */
public class PartServiceListener implements LorsatorPartListener {

    /**
     * Holds editors saved by pushVisibleEditor for doPopVisibleEditor to reactivate, newest first.
     * An entry can be null when no editor was active at push time.
     */
    private Stack editorStack = new Stack();

    private static final PartServiceListener partServiceListener = new PartServiceListener();

    public static PartServiceListener getPartService() {
        return partServiceListener;
    }

    /**
     * Activates the lower of the first two editor stacks. If there is only one stack and it holds
     * both diagram and other editors, that stack is split first.
     */
    public void setButtomActiveEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        EditorSashContainer editorArea = (EditorSashContainer) ((EditorSashContainer) workbenchPage.getEditorPresentation().getLayoutPart());
        LayoutPart[] parts = editorArea.getChildren();
        // A split happens only when the single stack mixes both kinds of editor. A stack holding
        // one kind stays as it is.
        if (parts.length == 1 && hasMixedEditor(parts)) {
            EditorStack newStack = EditorStack.newEditorWorkbook(editorArea,
                    workbenchPage);
            // 3 is the IPageLayout.TOP relationship
            editorArea.add(newStack, 3, 0.5f, parts[0]);
            newStack.becomeActiveWorkbook(true);
            // Reread the children so that parts includes the stack just added.
            parts = editorArea.getChildren();
        }
        if (parts.length < 2) return;
        EditorStack stack0 = (EditorStack) parts[0];
        EditorStack stack1 = (EditorStack) parts[1];
        EditorStack editorTop = stack0;
        EditorStack editorBottom = stack1;
        // The order of the children does not tell which stack is on top, so the stacks are
        // compared by their y position. The smaller y is the top. Equal y keeps parts[0] as the
        // top.
        if (stack0.getBounds().y > stack1.getBounds().y) {
            editorTop = (EditorStack) parts[1];
            editorBottom = (EditorStack) parts[0];
        }
        editorBottom.becomeActiveWorkbook(true);
    }

    /**
     * Moves every non-diagram editor from the top stack to the bottom one, and every diagram
     * editor from the bottom stack to the top one. Only the first two stacks are rearranged.
     */
    public void editorPanesLayout() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        EditorSashContainer editorArea = (EditorSashContainer) ((EditorSashContainer) workbenchPage.getEditorPresentation().getLayoutPart());
        LayoutPart[] parts = editorArea.getChildren();
        if (parts.length == 1 && hasMixedEditor(parts)) {
            EditorStack newStack = EditorStack.newEditorWorkbook(editorArea,
                    workbenchPage);
            // 3 is the IPageLayout.TOP relationship
            editorArea.add(newStack, 3, 0.5f, parts[0]);
            newStack.becomeActiveWorkbook(true);
            parts = editorArea.getChildren();
        }
        if (parts.length < 2) return;
        EditorStack stack0 = (EditorStack) parts[0];
        EditorStack stack1 = (EditorStack) parts[1];
        EditorStack editorTop = stack0;
        EditorStack editorBottom = stack1;
        if (stack0.getBounds().y > stack1.getBounds().y) {
            editorTop = (EditorStack) parts[1];
            editorBottom = (EditorStack) parts[0];
        }
        LayoutPart[] tops = editorTop.getChildren();
        // Both child lists are read before any move. The second loop therefore never revisits
        // editors the first loop just moved down.
        LayoutPart[] bottoms = editorBottom.getChildren();
        for (int i = 0; i < tops.length; i++) {
            EditorPane editor = (EditorPane) tops[i];
            // getPart(true) may restore an editor that has not been created yet, so this check can
            // instantiate editors.
            IWorkbenchPart part = editor.getEditorReference().getPart(true);
            if (part instanceof DiagramEditor) continue;
            editorTop.remove(editor);
            editorBottom.add(editor);
        }
        for (int i = 0; i < bottoms.length; i++) {
            EditorPane editor = (EditorPane) bottoms[i];
            IWorkbenchPart part = editor.getEditorReference().getPart(true);
            if (part instanceof DiagramEditor) {
                editorBottom.remove(editor);
                editorTop.add(editor);
            }
        }
        // Panes changed stacks, so the tab traversal order is rebuilt.
        editorArea.updateTabList();
    }

    // ///////////////////////////////////////////////////////////////////////
    // PartService Listener methods
    // ///////////////////////////////////////////////////////////////////////

    public void partActivated(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        // The rearrangement is deferred until the part event has been dispatched, rather than
        // moving panes inside the listener callback.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            };
        });
    }

    public void partBroughtToTop(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            };
        });

    }

    public void partClosed(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    public void partDeactivated(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    public void partOpened(IWorkbenchPart part) {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                editorPanesLayout();
            }
        });
    }

    /**
     * The pop is deferred the same way, so it runs after the current event has finished.
     */
    public void popVisibleEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                doPopVisibleEditor();
            }
        });
    }

    public void pushVisibleEditor() {
        if (!UMLPreferences.useSplitSourceEditor()) return;
        IWorkbenchWindow workbenchWindow = UMLPlugin.getDefault()
                .getWorkbench().getActiveWorkbenchWindow();
        if (workbenchWindow == null) return;
        WorkbenchPage workbenchPage = (WorkbenchPage) workbenchWindow.getActivePage();
        if (workbenchPage == null) return;
        IEditorPart part = workbenchPage.getActiveEditor();
        // A null active editor is pushed as well. doPopVisibleEditor pops it without activating
        // anything.
        editorStack.push(part);
    }

    public void doPopVisibleEditor() {
        // The pop happens only after the window and page checks pass. Without an active page, the
        // entry stays on the stack.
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
     * Returns true only when the given stacks together hold at least one diagram editor and at
     * least one other editor. An empty array gives false.
     */
    public boolean hasMixedEditor(LayoutPart[] parts) {
        boolean other = false;
        boolean diagram = false;
        for (int i = 0; i < parts.length; i++) {
            LayoutPart[] childParts = ((EditorStack) parts[i]).getChildren();
            for (int j = 0; j < childParts.length; j++) {
                IWorkbenchPart part = ((EditorPane) childParts[j])
                        .getEditorReference().getPart(true);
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
