/*
 * Builds an undoable three-step compound for showing the chosen subtypes of a classifier. The
 * inner command adds the tree node to the classifier's edit model, with an InheritanceStateImpl
 * collecting what changed. It then turns each collected hidden generalization into a delete
 * command taken from that model's edit part, and fills an initially empty DynamicCompoundCommand
 * with them. The compound runs that inner command, then the dynamic compound, then an inheritance
 * layout. The inner command reaches the viewer through its outer instance.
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
 * Creates a compound command which shows the selected subtypes, deletes the
 * hidden generalizations and lays out the inheritance tree.
 * This command allows all the actions to be undone.
 */
public class UML2ShowSelectedSubtypesCommand extends LorsatorCompoundCommand {
	/**
	 * Read only through getViewer, which the inner command uses to reach the edit-part registry.
	 */
	private GraphicalViewer viewer;

	public UML2ShowSelectedSubtypesCommand(GraphicalViewer viewer, com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, TreeNode node) {
		super();
		DynamicCompoundCommand dynamicCommand = new DynamicCompoundCommand();	
		Command command = new OnlyShowSelectedSubtypesCommand(classifier, node,dynamicCommand);

		this.viewer = viewer;
		
		// The order of adds matters: dynamicCommand only gains its delete commands while command
		// runs, so it must come after it, with the layout last.
		add(command);
		add(dynamicCommand);
		
		add(new UML2InheritanceLayoutCommand(classifier));

		setLabel(UMLResources.getString(209));
	}
	
	public static GraphicalViewer getViewer(UML2ShowSelectedSubtypesCommand command) {
		return command.viewer;
	}
	
	/**
	 * Reports that it can execute and undo regardless of its children, since it is empty when
	 * built and is filled only by the command run before it.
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
	
	class OnlyShowSelectedSubtypesCommand extends DiagramAbstractCommand {
	    private com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier;
	    private TreeNode node;
	    private DynamicCompoundCommand dynamicCommand;

	    /**
	     * Lives as long as the command: runCommandBody fills its stacks and undo pops the added
	     * edit models back out.
	     */
	    private InheritanceStateImpl collector = new InheritanceStateImpl();

	    public OnlyShowSelectedSubtypesCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, TreeNode node,DynamicCompoundCommand dynamicCommand) {
	        this.classifier = classifier;
	        this.node = node;
	        this.dynamicCommand = dynamicCommand;

	        setLabel(UMLResources.getString(211));
	    }

	    @Override
	    public void undo() {
            // Pops the edit models that addTreeNode recorded, newest first, and calls onActivate
            // on each.
            Stack addEditModels = collector.getAddEditModels();
        
            while(addEditModels.empty() == false) {
                GraphicalEditModel editModel = (GraphicalEditModel)addEditModels.pop();
            
                editModel.onActivate();
            }
            addEditModels.removeAllElements();
	    }
	    	    
	    @Override
	    public void runCommandBody() {

	    	((ClassifierEditModel)classifier.getEditModel()).addTreeNode(node, collector, ShowScope.fromValue(1));  
	    	
	    	//So we create a delete command...
			GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);
			Stack hiddenEditModels =  collector.getHidenEditModels();
			// The registry maps edit models to their edit parts, so each collected generalization
			// model can be turned into its part's delete command, all sharing one delete request.
			Map map = getViewer(UML2ShowSelectedSubtypesCommand.this).getEditPartRegistry();
			HashSet selectedEditModels = collector.getSelectedEditModels();
		

	    	// Always true: only the hidden generalizations are deleted, the other branch is never taken
	    	boolean top_level = true;

	    	if(top_level){
				Stack generalizationEditModels = collector.getHidenGeneralizationEditModels();
						
				// Each pass pops one generalization. With two on the stack, two delete commands go
				// into dynamicCommand and the stack ends empty, so a later run sees only what that
				// run's addTreeNode recorded.
				while(generalizationEditModels.isEmpty() == false) {
					
					GeneralizationEditModel genEditModel = (GeneralizationEditModel)generalizationEditModels.pop();
				    //Get the model of this editmodel
					genEditModel.getSource();
							
					EditPart part = (EditPart)map.get(genEditModel);
					Command c = part.getCommand(deleteRequest);
					
		    		dynamicCommand.add(c);
		   
				}
	    	} else {
	    	
				while(hiddenEditModels.isEmpty() == false) {
					GraphicalEditModel editmodel = (GraphicalEditModel)hiddenEditModels.pop();
	
					if (selectedEditModels.contains(editmodel)==false){

						EditPart part = (EditPart)map.get(editmodel);
						Command c = part.getCommand(deleteRequest);
						
			    		dynamicCommand.add(c);
			   
					}
				}
					
	
				Stack generalizationEditModels = collector.getHidenGeneralizationEditModels();
						
				while(generalizationEditModels.isEmpty() == false) {
					
					GeneralizationEditModel genEditModel = (GeneralizationEditModel)generalizationEditModels.pop();
							
					if (selectedEditModels.contains(genEditModel.getSource())){
						EditPart part = (EditPart)map.get(genEditModel);
						Command c = part.getCommand(deleteRequest);
						
			    		dynamicCommand.add(c);
			   
					}
				}
				
	    	}
	    }
	}
}
