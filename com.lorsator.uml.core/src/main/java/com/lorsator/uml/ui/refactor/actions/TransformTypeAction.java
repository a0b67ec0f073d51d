/*
 * Swaps a classifier on a class diagram between class and interface. It deletes the figure and its
 * UML element, then adds a new element with the same title at the same centre point. isEnabled and
 * selectionChanged keep the menu label matched to the selected edit part. The static running flag
 * is raised while run executes, and other code reads and clears it through consumeRunning.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.actions.DeleteAction;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;

public class TransformTypeAction extends SelectionDispatchAction
{
    /**
     * Static, so it is shared by every instance; consumeRunning reads it and resets it to false.
     */
    private static boolean running = false;
    private static String pendingText;

    public TransformTypeAction(IWorkbenchSite site)
    {
        super(site);
        setText("Transform type");
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    /**
     * Enabled only for a single InterfaceEditPart2 or ClassEditPart whose parent is a
     * ClassDiagramEditPart. As a side effect it sets the label to the opposite kind.
     */
    public boolean isEnabled()
    {
        boolean ok = false;
        if (((IStructuredSelection) getSelection()).size() == 1)
            if ((((IStructuredSelection) getSelection()).getFirstElement() instanceof InterfaceEditPart2)
                    || (((IStructuredSelection) getSelection()).getFirstElement() instanceof ClassEditPart))
            {

                if (((ClassifierEditPart) ((IStructuredSelection) getSelection()).getFirstElement()).getParent() instanceof ClassDiagramEditPart)
                {

                    if (((IStructuredSelection) getSelection()).getFirstElement() instanceof InterfaceEditPart2)
                        setText("Transform to Class");
                    else
                        setText("Transform to interface");
                    ok = true;
                }
            }
        return ok;
    }

    @Override
    public void run(IStructuredSelection selection)
    {
        running = true;
        if (selection == null || selection.isEmpty() || selection.size()>1){
            MessageDialog.openWarning(getShell(), "Warning", "Select one element");
            return;
        }

        // Title, centre, parent diagram and UML element are read before the delete runs, because
        // the new element is built from them afterwards.
        ClassifierEditPart source = ((ClassifierEditPart)selection.getFirstElement());
        ClassifierEditModel tar = (ClassifierEditModel) source.getModel();
        Point p = new Point(tar.getCenter2().x, tar.getCenter2().y);
        GraphicalEditPart diag = (GraphicalEditPart)source.getParent();
        Classifier obj = (Classifier)tar.getRepresentedElement();
        
        // The active editor is cast without a check, so this action assumes a DiagramEditor is
        // active.
        DiagramEditor   ed = (DiagramEditor)PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage()
                    .getActiveEditor();
        DeleteAction da = new DeleteAction(ed);
        da.setSelection(selection.toList());
        da.run();
        
        // The UML element is also taken out of its owning package, but only when that owner is a
        // Package.
        Element parent = obj.getOwner();
        if(parent instanceof org.eclipse.uml2.uml.Package){
            ((org.eclipse.uml2.uml.Package)parent).getPackagedElements().remove(obj);
        }
        
        // The branch depends on whether the removed element was an Interface. Both branches re-add
        // under the old title at point p, and only when the parent is a ClassDiagramEditPart.
        if (obj instanceof Interface){
            if(diag instanceof ClassDiagramEditPart){
                ((ClassDiagramEditPart)diag).addElementWithDescription(tar.getTitle(),"",p,"");
            }
        }else{
            if(diag instanceof ClassDiagramEditPart){
                ((ClassDiagramEditPart)diag).addNamedElementAt(tar.getTitle(),p,"");
            }
        }
        
        super.run(selection);
        running = false;
    }

    /**
     * Labels the action from the first element: a ClassEditPart offers transform to interface, and
     * anything else offers transform to class.
     */
    public void selectionChanged(IStructuredSelection selection)
    {
        Object source = selection.getFirstElement();
        if (source instanceof ClassEditPart)
            setText("Transform to interface");
        else
            setText("Transform to class");
        // The cast picks the ISelection overload instead of calling this method again.
        selectionChanged((ISelection) selection);
    }

    /**
     * Returns whether run set the flag since the last call, then clears it so each run is reported
     * only once.
     */
    public static boolean consumeRunning()
    {
        boolean state = running;
        running = false;
        return state;
    }

    
    public static String getPendingText()
    {
        return pendingText;
    }
}
