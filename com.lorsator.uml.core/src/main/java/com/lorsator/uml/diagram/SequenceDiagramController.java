/*
 * Controller for sequence diagrams. Opening executes a command built by the sequence-diagram
 * points factory for this edit part. The context menu gains an action that reopens the model as a
 * collaboration diagram. Returning null from createLayoutAction gives these diagrams no layout
 * action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.ISequenceDiagramController;
import com.lorsator.uml.ui.editors.editmodel.DiagramConverter;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Display;

public class SequenceDiagramController extends DiagramController implements ISequenceDiagramController
{
    @Override
    public void openDiagram()
    {
        Command openCmd = PointsFactory.getSequenceDiagramPoints().createCommand(this.getEditPart());
        // A null command means there is nothing to open, so execution is skipped.
        if (openCmd != null)
            executeCommand(openCmd);
        
    }
    
    @Override
    public void buildContextMenu(IMenuManager menu)
    {
        super.buildContextMenu(menu);

        Action sta = new Action(UMLResources.getString(1064)) 
        {
            public void run()
            {
                // asyncExec queues the conversion on the SWT display thread, so it runs after this
                // menu action has returned.
                Display.getDefault().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        DiagramConverter.openAsCollaborationDiagram(getSequenceModel());
                        // Runs after the conversion, inside the same queued task.
                        refresh();
                    }
                });
            }
        };
        sta.setImageDescriptor(SystemResourcesManager.collaborationDiagramOnIcon);
        // JFace throws IllegalArgumentException if no item with id group.open is already in the
        // menu, so this must come after super.buildContextMenu.
        menu.insertAfter("group.open", sta); //$NON-NLS-1$
    }

    public SequenceDiagramEditModel getSequenceModel()
    {
        // The cast holds only while the edit part's model is a SequenceDiagramEditModel.
        return (SequenceDiagramEditModel)getEditPart().getModel();
    }
    
    @Override
	public Action createLayoutAction()
	{
		return null;
	}

}
