/*
 * Keeps one static map from diagram edit models to GEF command stacks, so any graphical edit model
 * can run a command on the stack registered for its container. register must be called for the
 * diagram before execute is used on its elements; a second stack for the same diagram is refused.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public class CommandStackHelper {
	
	private static Map stacksByModel = new HashMap();
	
    public static void execute(GraphicalEditModel model, Command cmd) {
    	CommandStack stack = getCommandStack(model);
    	if (stack == null) {
    		throw new IllegalStateException("Cannot find the command stack");
    	}
    	stack.execute(cmd);
    }
    
    /**
     * Looks up by the model's container, not the model passed in, and returns null when nothing is
     * registered for that container.
     */
    public static CommandStack getCommandStack(GraphicalEditModel model) {
    	model = model.getContainer();
    	return (CommandStack) stacksByModel.get(model);
    }
    
    public static void register(DiagramEditModel model, CommandStack stack) {
    	if (stacksByModel.get(model) != null) {
    		throw new IllegalStateException("Already registered");
    	}
    	stacksByModel.put(model, stack);
    }
    
    public static void unregister(GraphicalEditModel model) {
    	stacksByModel.remove(model);
    }
}
