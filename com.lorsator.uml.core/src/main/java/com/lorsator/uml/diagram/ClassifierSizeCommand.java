/*
 * Undoable command on a classifier edit model: the constructor records its contents, execute
 * records its preferred size and sets a new label, and undo puts both recorded values back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierSizeCommand extends LorsatorAbstractCommand {

	private ClassifierEditModel edit;
	private DiagramContext previousLayout;
	private Dimension previousSize;
	
	public ClassifierSizeCommand(ClassifierEditModel edit) {		
		super(UMLResources.getString(196));
		this.edit = edit;
		this.previousLayout = edit.getContents();
	}
	
	@Override
	public void execute() {
		// The size is read here rather than in the constructor, so undo restores the size the
		// model had when the command ran.
		this.previousSize = edit.getPreferredSize();
		edit.setLabel(UMLResources.getString(1374));
	}

	@Override
	public void undo() {
		edit.setContentsAndRefresh(previousLayout, false);
		edit.setPreferredSize(previousSize);
	}
}
