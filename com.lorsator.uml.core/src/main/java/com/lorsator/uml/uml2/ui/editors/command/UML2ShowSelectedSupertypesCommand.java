/*
 * Builds an undoable two-step compound for showing the chosen supertypes of a classifier. The
 * inner command calls removeTreeNode on the classifier's edit model with an InheritanceStateImpl
 * collector. It then turns the collected hidden edit models and hidden generalizations into delete
 * commands taken from the viewer's edit parts, adding them to an initially empty
 * DynamicCompoundCommand. No layout step follows the deletes.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.util.TreeNode;

import java.util.HashSet;
import java.util.Map;
import java.util.Stack;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Creates a compound command which shows the selected supertypes and deletes
 * the hidden edit models and generalizations.
 * This command allows all the actions to be undone.
 */
public class UML2ShowSelectedSupertypesCommand extends LorsatorCompoundCommand {
	private GraphicalViewer viewer;

	public UML2ShowSelectedSupertypesCommand(GraphicalViewer viewer, com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, TreeNode node) {
		super();
		DynamicCompoundCommand dynamicCommand = new DynamicCompoundCommand();	
		Command command = new OnlyShowSelectedSupertypesCommand(classifier, node,dynamicCommand);

		this.viewer = viewer;
		
		// dynamicCommand is empty here and is filled while command runs, so it has to be added
		// after it.
		add(command);
		add(dynamicCommand);

		setLabel(UMLResources.getString(506));
	}
	
	public static GraphicalViewer getViewer(UML2ShowSelectedSupertypesCommand command) {
		return command.viewer;
	}
	
	/**
	 * Returns true for both checks regardless of its children, because it is still empty when the
	 * compound is built.
	 */
	public class DynamicCompoundCommand extends LorsatorCompoundCommand{
		@Override
		public boolean canExecute() {
			return true;
		}
		
		@Override
		public boolean canUndo() {
			return true;
		}
	}
	
	class OnlyShowSelectedSupertypesCommand extends DiagramAbstractCommand {
	    private com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier;
	    private TreeNode node;
	    private DynamicCompoundCommand dynamicCommand;

	    /**
	     * Holds the stacks and the selected set that removeTreeNode fills; undo reads its stack of
	     * added edit models.
	     */
	    private InheritanceStateImpl collector = new InheritanceStateImpl();

	    public OnlyShowSelectedSupertypesCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, TreeNode node,DynamicCompoundCommand dynamicCommand) {
	        this.classifier = classifier;
	        this.node = node;
	        this.dynamicCommand = dynamicCommand;

	        setLabel(UMLResources.getString(213));
	    }

	    @Override
	    public void undo() {
            // Pops the recorded added edit models, newest first, and calls onActivate on each.
            Stack addEditModels = collector.getAddEditModels();
        
            while(addEditModels.empty() == false) {
                GraphicalEditModel editModel = (GraphicalEditModel)addEditModels.pop();
            
                editModel.onActivate();
            }
            addEditModels.removeAllElements();
	    }
		    	    
	    @Override
	    public void runCommandBody() {
	  
	    	((ClassifierEditModel)classifier.getEditModel()).removeTreeNode(node, collector, ShowScope.fromValue(1));
	
			GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);
			Stack stack =  collector.getHidenEditModels();
			// Each edit model is looked up in the registry to get the edit part that builds its
			// delete command, with all of them sharing one delete request.
			Map map = getViewer(UML2ShowSelectedSupertypesCommand.this).getEditPartRegistry();
			HashSet selectedEditModels = collector.getSelectedEditModels();
		
				// A hidden edit model is deleted unless the collector also marked it selected. For
				// a stack holding A then B with only A selected, B pops first and gets a delete
				// command, while A is kept.
				while(stack.isEmpty() == false) {
					GraphicalEditModel editmodel = (GraphicalEditModel)stack.pop();
	
					if (selectedEditModels.contains(editmodel)==false){
						EditPart part = (EditPart)map.get(editmodel);
						Command c = part.getCommand(deleteRequest);
						
			    		dynamicCommand.add(c);
					}
				}
					
	
				Stack generalizationEditModels = collector.getHidenGeneralizationEditModels();
						
				// A hidden generalization is deleted only when its specific classifier is in the
				// selected set, the reverse of the rule for hidden edit models above.
				while(generalizationEditModels.isEmpty() == false) {
					
					GeneralizationEditModel genEditModel = (GeneralizationEditModel)generalizationEditModels.pop();
							
					if (selectedEditModels.contains(genEditModel.getSpecificClassifier())){
						EditPart part = (EditPart)map.get(genEditModel);
						Command c = part.getCommand(deleteRequest);
						
			    		dynamicCommand.add(c);
					}
				}
		}
	}
}
