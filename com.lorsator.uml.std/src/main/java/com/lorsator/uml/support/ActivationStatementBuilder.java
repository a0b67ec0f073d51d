/*
 * Lays out a block of parsed statements as sequence-diagram messages and frames inside one
 * activation, moving a vertical layer downward as each element is placed. processActivation starts
 * a recursion with no enclosing compartment. layoutStatementsIn walks the statements, opens
 * alternative or loop frames for condition blocks and recurses into their bodies with the nested
 * compartment, and draws instance-creation and method-call statements as messages through the
 * factory. The statement array, the operation and association sets, the end map and the type map
 * all come from the SequenceInstanceDelegate base.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IIfGroup;
import com.pelteno.jre.statement.IMethodCall;
import com.pelteno.jre.statement.INew;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.IValue;

import org.eclipse.core.runtime.IProgressMonitor;

public class ActivationStatementBuilder extends SequenceInstanceDelegate implements ActivationListener {

	/**
	 * The same builder handed to the base constructor, kept here to create frames and call
	 * messages.
	 */
	private AbstractSequenceDiagramBuilder factory;
	
	public ActivationStatementBuilder(AbstractSequenceDiagramBuilder factory, IStatement[] statements) {
		super(factory, statements);
		this.factory = factory;
	}

	/**
	 * Entry point called through ActivationListener; the final layer that the recursion returns is
	 * discarded here.
	 */
	public void processActivation(AbstractActivationEditModel activation, int layer, IProgressMonitor monitor) {
	
		layoutStatementsIn(
				statements, 
			    activation,
			    layer, 
			    null,
			    monitor);
	}
	
	/**
	 * 
	 * @param statements
	 * @param activation
	 * @param layer
	 * @param compartment
	 * @return the new level
	 */
	private int layoutStatementsIn(IStatement[] statements, AbstractActivationEditModel activation, int layer, FrameCompartmentEditModel compartment, IProgressMonitor monitor) {
		
		// Running vertical position. Each placed element advances it, and it is returned so that
		// the caller continues below the nested content.
		int _layer = layer;
				
		// layout each statement
		for(int m = 0; m < statements.length; m++) {
			IStatement statement = statements[m];
			// One unit of work per statement at every nesting level, so nested statements count
			// toward progress too.
			if(monitor != null) monitor.worked(1);
				
			Object createdModel = null;
			switch(statement.getStatementType()) {
		
				// if group
				case 8:
				{
					IIfGroup  ifGroup = (IIfGroup)statement;
					IConditionBlock[] blocks = ifGroup.getBlocks();

					AbstractActivationEditModel _activation = activation;

					// Blocks that only return draw nothing, and if every block is return-only no
					// frame is created at all. For example, 3 blocks with 1 return-only block give
					// a frame with 2 compartments.
					int returnOnlyBlocks = SequenceInstanceDelegate.countReturnOnlyBlocks(blocks); 
					if(blocks.length == returnOnlyBlocks) 
						break;
					
					FrameEditModel frame = factory.createFrame(
							compartment,
						    blocks.length - returnOnlyBlocks); 
					
					frame.setFrameType(FrameType.ALT);
					// Advanced only for blocks that are laid out, so compartments pair up in order
					// with the blocks that are not return-only.
					int compartmentIndex = 0;
					
					for(int n = 0; n < blocks.length; n++) {
						
						IConditionBlock block = blocks[n];
						if(SequenceInstanceDelegate.isReturnOnly(block))	continue;
						
						IValue condition = block.getCondition();
						
						FrameCompartmentEditModel _compartment = (FrameCompartmentEditModel)frame.getCompartments().get(compartmentIndex++);
						if(condition != null)
							_compartment.setTitle2(condition.toString());
						
						// Each branch starts 16 below where the previous branch ended, so the
						// branches stack vertically inside the frame.
						if(condition != null)
							_layer = layoutStatementsIn(block.getStatements(), _activation, _layer + 16, _compartment, monitor);
						else 
							_layer = layoutStatementsIn(block.getStatements(), _activation, _layer + 16, _compartment, monitor);			
					}
				}
				break;
				
				// conditional loop blocks
				case 11:
				case 12:
				case 13:
				{											
					IConditionBlock block = (IConditionBlock)statement;

					FrameCompartmentEditModel frame = factory.createMessageFrame(
							compartment,	
						    block.getCondition().toString(),
						    FrameType.LOOP,
							activation);
					
					// The loop body nests inside the new loop compartment and starts 16 below the
					// current layer.
					_layer = layoutStatementsIn(block.getStatements(), activation, _layer + 16, frame, monitor);
				}
				break;
				
				// instance creation
				case 23:
				{			
					INew _new = (INew)statement;
					
					// Statements already shown as operations or associations are not drawn again
					// as messages.
					if(!getOperations().contains(statement) && !getAssociations().contains(statement)) {										
						InstanceEditModel child = (InstanceEditModel) getEndMap().get(statement);	
						String name = _new.getDisplayName();
						String description = (String) getTypeMap().get(_new);						
						// The factory returns the layer below the new message, and a creation then
						// adds 50 of spacing, compared with 16 after a method call.
						_layer = factory.addCallWithLabels(activation, compartment, _layer, child, name, description);
						_layer += 50;
					}
				}
				break;
				
				// method call
				case 5:
				{
					IMethodCall call = (IMethodCall)statement;
					
					if(!getOperations().contains(statement) && !getAssociations().contains(statement)) {																
						InstanceEditModel child = (InstanceEditModel) getEndMap().get(statement);		
						String name = call.getDisplayName();
						String description = (String) getTypeMap().get(call);						
						_layer = factory.addCallWithReturn(activation, compartment, _layer, child, name, description, false);
										
						_layer += 16;
					}
				}
				break;
										
			} 
			
			// Runs after every statement, including ones that drew nothing.
			activation.clearCache();
		}
		
		// For example, starting at 100 with one method call whose message the factory places down
		// to 120 returns 136.
		return _layer;
	}

}
