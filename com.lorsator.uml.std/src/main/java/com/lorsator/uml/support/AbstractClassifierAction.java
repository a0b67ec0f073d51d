/*
 * Base for drag-and-drop reparent actions between classifiers. The constructor stores the source
 * and target classifier models, element name, drop point, size and graphical model, and reads the
 * project from the source model. The wire field starts null and is the only thing isVisible looks
 * at.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractClassifierAction implements IDnDReparentAction
{
	public ClassifierEditModel	sourceModel;
	public ClassifierEditModel	targetModel;
	public String name;
	public Point location;
	public Dimension size;
	public GraphicalEditModel editModel;
	public IProject project;
	public WireEditModel wire;

	public AbstractClassifierAction(
		ClassifierEditModel sourceModel,
		ClassifierEditModel targetModel,
		String elementName,
		Point atPoint,
		Dimension size,
		GraphicalEditModel editModel)
	{
		this.sourceModel = sourceModel;
		this.targetModel = targetModel;
		this.name = elementName;
		this.location = atPoint;
		this.size = size;
		this.editModel = editModel;
		// sourceModel must not be null, because the project is read from it here and not passed
		// in.
		this.project = sourceModel.getProject();
	}

	public boolean isEnabled()
	{
		// No condition is checked, so every instance reports itself as enabled.
		return true;
	}
	
	/**
	 * The action can be undone once it made a wire. The constructor never sets wire, so this stays
	 * false until something assigns it.
	 */
	public boolean isVisible()
	{
		if (wire != null) return true;
		else return false;
	}
}
