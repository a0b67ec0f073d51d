/*
 * Changes how many region compartments a state model has and whether it is shown expanded, as one
 * undoable command. The constructor snapshots the current depth and expanded flag. Execute appends
 * new compartments when growing, or deletes trailing ones through ModelDeleteCommand objects it
 * keeps for undo when shrinking. Undo reverses each part. Both methods end by refreshing wires
 * through the whole child tree.
 */
package com.lorsator.uml.ui.editors.commands.state;

import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.diagram.ModelDeleteCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * Command to split the state into sub regions and vice versa.
 */

public class SetConcurrencyCommand extends LorsatorAbstractCommand {

	// Fields --------------------------------------------------------------------
	
	private boolean isConcurrent;
	/**
	 * Captured in the constructor from the model; undo restores these values.
	 */
	private boolean wasConcurrent;
	private int regionCount;
	private int oldRegionCount;
	private Dimension originalSize;
	/**
	 * Holds the delete commands run while shrinking, so undo can replay them and then clear the
	 * list.
	 */
	private List addedCommands = new ArrayList();
	private StateEditModel stateModel;
	
	// Constructors --------------------------------------------------------------
	
	/**
	 * Create a new <SetConcurrencyCommand>.
	 * 
	 * @param stateModel
	 * @param newRegionCount
	 * @param makeConcurrent
	 */
	
	public SetConcurrencyCommand(StateEditModel stateModel, int newRegionCount, boolean makeConcurrent) {
		super(UMLResources.getString(648));
		this.stateModel = stateModel;
		this.regionCount = newRegionCount;
		this.oldRegionCount =  stateModel.getDepth();
		this.isConcurrent = makeConcurrent;
		this.wasConcurrent =  stateModel.isExpanded();
	}
	
	// Accessors -----------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	
	public boolean canExecute() {
		if ( regionCount <= 0 ) {
			return false;
		}
		if ( oldRegionCount <= 0 ) {
			return false;
		}
		// Rejects non-positive counts and no-op changes; for example, two regions to two regions
		// with the same flag returns false.
		return (  regionCount != oldRegionCount || isConcurrent !=wasConcurrent);
	}
	
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorAbstractCommand#execute()
	 */
	
	public void execute() {
		// Captured before any change so undo can restore it when the region count changed.
		originalSize = stateModel.getPreferredSize();
		if (regionCount > 0) {
			if (regionCount != oldRegionCount) {
				if (regionCount> oldRegionCount) {
					IEditModelFactory factory = stateModel.getDomainFactory().getEditModelFactory();
					// Names are 1-based positions, so growing from 2 to 4 adds "region3" and
					// "region4".
					for (int i = oldRegionCount + 1; i <= regionCount; i++) {
						CompartmentEditModel compartment = factory.createCompartmentEditModel();
						compartment.setStatus("region" + i); //$NON-NLS-1$
						stateModel.addChild(compartment);
					}
				}
				else {
					// A copy is iterated because each deletion alters the live list; shrinking
					// from 4 to 2 deletes the children at indices 2 and 3.
					List oldChildren = new ArrayList(stateModel.getChildren());
					for (int i = regionCount; i < oldRegionCount; i++) {
						ModelDeleteCommand cmd = new ModelDeleteCommand();
						addedCommands.add(cmd);
						cmd.setModel((GraphicalEditModel)oldChildren.get(i));
						cmd.setParent(stateModel);
						cmd.execute();
					}
				}
			}
			
			stateModel.setDepth(regionCount);
			stateModel.clearCache();	
		}


		if (wasConcurrent != isConcurrent) {
			stateModel.setExpanded(isConcurrent);
			stateModel.updateLabel();
			stateModel.notifySizeChanged();
		}		

		refreshRegions(stateModel);
	}
	
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorAbstractCommand#undo()
	 */
	
	public void undo() {
		if (wasConcurrent != isConcurrent) {
			stateModel.setExpanded(wasConcurrent);
			stateModel.updateLabel();
			stateModel.notifySizeChanged();
		}		
		
		if (regionCount != oldRegionCount) {

			// Execute appended the new compartments after the first oldRegionCount children, so
			// removing at that index takes them back.
			if (regionCount > oldRegionCount) {
				EList children = stateModel.getChildren();
				for (int i = oldRegionCount; i < regionCount; i ++ ) {
					// the following regions shift down after each removal
					children.remove(oldRegionCount);
				}
			}
			else {
				// Reversed so the last deletion is undone first and each child regains its
				// original index.
				Collections.reverse(addedCommands);
				for(Iterator iter = addedCommands.iterator();iter.hasNext();) {
					Command element = (Command)iter.next();
					element.undo();
				}
				addedCommands.clear();

			}
			stateModel.setPreferredSize(originalSize);
			stateModel.setDepth(oldRegionCount);
			stateModel.updateLabel();
		}
		
		refreshRegions(stateModel);
	}
	
	/**
	 * Depth-first: every descendant updates its wires before its parent does.
	 */
	private void refreshRegions(GraphicalEditModel emodel) {
		for (Iterator iter = emodel.getChildren().iterator(); iter .hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			refreshRegions(element);
		}
		emodel.updateWires();

	}
}
