/*
 * Turns a sequence-diagram frame into a combined fragment of a chosen operator and reshapes its
 * compartments, as one undoable command. Callers set the fragment type, title, and compartment
 * names and sizes before execute. execute snapshots the frame's type, title and each compartment's
 * kind and level, then passes the new values to applyFragment. applyFragment matches compartments
 * to names by index: it reuses, creates or deletes them and lays them out by relative size. undo
 * reverses the recorded deletions and runs applyFragment again with the snapshot.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;

public class CombinedFragmentCommand extends LorsatorAbstractCommand
{
	private FrameEditModel frameModel;
	private FrameHelper frameHelper;
	private FrameType frameType;
	private String frameName;
	private List subCommands = new ArrayList();
	private List compartmentNames;
	private List compartmentSizes;
	private List oldCompartmentNames = new ArrayList();
	private List oldCompartmentSizes = new ArrayList();
	private SequenceDiagramEditModel diagramModel;
	private String fragmentType;
	private boolean useHelper;
	private String label;

	
	public CombinedFragmentCommand(SequenceDiagramEditModel diagramModel, FrameEditModel frameModel, boolean useHelper) {
		super(UMLResources.getString(728));
		this.diagramModel = diagramModel;
		this.frameModel = frameModel;
		this.useHelper = useHelper;
	}

	public void setCompartmentNames(List names) {
		compartmentNames = names;
	}

	public void setCompartmentSizes(List sizes) {
		compartmentSizes = sizes;
	}
	public void setFrameTitle(String newLabel) {
		this.label = newLabel;
	}
	
	public void setFragmentType(String newFragmentType) {
		
		// Maps the long fragment names, ignoring case, to operator keywords; for example "loop
		// combined fragment" becomes "loop". Any other string is kept unchanged, so a keyword can
		// be passed directly. The argument must not be null, since equalsIgnoreCase is called on
		// it.
		if (newFragmentType.equalsIgnoreCase("Alternative Combined Fragment"))
			newFragmentType = "alt";
		else if(newFragmentType.equalsIgnoreCase("Loop Combined Fragment"))
			newFragmentType = "loop";
		else if(newFragmentType.equalsIgnoreCase("Option Combined Fragment"))
			newFragmentType = "opt";
		else if(newFragmentType.equalsIgnoreCase("Parallel Combined Fragment"))
			newFragmentType = "par";
		else if(newFragmentType.equalsIgnoreCase("Critical Region Combined Fragment"))
			newFragmentType = "reg";
		else if(newFragmentType.equalsIgnoreCase("Break Combined Fragment"))
			newFragmentType = "brk";
		else if(newFragmentType.equalsIgnoreCase("Weak Sequencing Combined Fragment"))
			newFragmentType = "seq";
		else if(newFragmentType.equalsIgnoreCase("Strict Sequencing Combined Fragment"))
			newFragmentType = "stct";
		else if(newFragmentType.equalsIgnoreCase("Negative Combined Fragment"))
			newFragmentType = "neg";
		else if(newFragmentType.equalsIgnoreCase("Assert Combined Fragment"))
			newFragmentType = "asrt";
		else if(newFragmentType.equalsIgnoreCase("Ignore Combined Fragment"))
			newFragmentType = "ign";
		else if(newFragmentType.equalsIgnoreCase("Consider Combined Fragment"))
			newFragmentType = "cons";
		
		this.fragmentType = newFragmentType;
	}
	
	@Override
	public void execute() {
		// Save the model
		frameType = frameModel.getFrameType();
		frameName = frameModel.getTitle();
		for (Iterator iter = frameModel.getChildren().iterator(); iter.hasNext(); ) {
			FrameCompartmentEditModel compHelper = (FrameCompartmentEditModel) iter.next();
			oldCompartmentNames.add(compHelper.getKind());
			oldCompartmentSizes.add(Integer.valueOf(compHelper.getLevel()));
		}

		// When no sizes were given, a single size of 1 is used.
		if (compartmentSizes == null) {
			compartmentSizes = new ArrayList();
				compartmentSizes.add(Integer.valueOf(1));
		}
		
		// Null names become an empty list. In that case the loop in applyFragment matches nothing
		// and every existing compartment is deleted.
		applyFragment(FrameType.fromKeyword(fragmentType), compartmentNames != null ? compartmentNames: new ArrayList(), compartmentSizes, subCommands, label);
	}
	
 	@Override
 	public void undo() {
 		if (!useHelper && frameHelper != null)
 			frameHelper.restoreBounds();
 		
		// Deletions are undone in the reverse of the order in which they ran.
		Collections.reverse(subCommands);
		
		for (Iterator iter = subCommands.iterator(); iter.hasNext(); ) {
			ModelDeleteCommand cmd = (ModelDeleteCommand) iter.next();
			cmd.undo();
		}
		subCommands.clear();
		
		// Passing null for deletes keeps the deletions made during this restore out of
		// subCommands.
		applyFragment(frameType, oldCompartmentNames, oldCompartmentSizes, null, frameName);
	}
	
	private void applyFragment(FrameType type, List names, List sizes, List deletes, String title) {
		// Get the fragment model to modify
 		FrameEditModel fragment = frameModel;

 		// Get EList of compartments that needs to be created/modified/removed
 		EList compartments = fragment.getChildren();
 		
 		int numComps = compartments.size();
 		
 		int comparNum = 0; 		
		fragment.setFrameType(type);
		fragment.setTitle(title);

		// Calculate the sum of the sizes
		int n = 0;
		// n sums the sizes of the non-empty names only. sizes must hold an entry for every name,
		// because later it is indexed by the same position.
		for (int i=0; i< names.size(); i++) {
			if (names.get(i) != null && !names.get(i).equals(""))
				n += ((Integer) sizes.get(i)).intValue();
		}
		
		// Move through the new list of names
		int level=0;
		// comparNum advances with each name, so the first names reuse existing compartments in
		// order and any further names get new ones. After the loop, comparNum equals the number of
		// names.
		for (Iterator iter = names.iterator(); iter.hasNext(); comparNum++) {
			FrameCompartmentEditModel comp = null;
			if (comparNum >= numComps) {
				comp = EditmodelFactory.INSTANCE.createFrameCompartment();
				fragment.addChild(comp);
			} else {
				comp = (FrameCompartmentEditModel) compartments.get(comparNum);
			}
 	    
			String compName = (String) iter.next();
			comp.setTitle(compName);
			
			int compSize = ((Integer) sizes.get(comparNum)).intValue();
			comp.setLevel(compSize);
			if (comp.getKind() != null && !comp.getKind().equals("")) {
				// The top 20 pixels are left out and the rest is split into n units. For example,
				// height 220 with sizes 1 and 2 gives a unit of 66, so the compartments are 66 and
				// 132 high at y 20 and 86.
				int unitSize = (fragment.getPreferredSize().height - 20) / n;
				comp.setPreferredSize(new Dimension(fragment.getPreferredSize().width, unitSize * compSize));
				comp.moveTo(0, unitSize * level + 20);
				level += compSize;
			}
			
		}

		// Compartments beyond the new count are removed by delete commands that run at once. The
		// commands are kept in deletes when a list is given, so undo can reverse them.
		for (int i=comparNum; i<numComps; i++) {
			ModelDeleteCommand cmd = new ModelDeleteCommand(fragment, (FrameCompartmentEditModel)compartments.get(comparNum));
			if (deletes != null) deletes.add(cmd);
			cmd.execute();
		}
		

	}
}
