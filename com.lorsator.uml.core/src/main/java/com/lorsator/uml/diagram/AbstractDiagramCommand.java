/*
 * Abstract base for diagram commands that keeps a public bounds rectangle, makes subclasses supply
 * an edit model and a second executability check, and can give a schema edit model a new delegate
 * built by a domain factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.standard.LorsatorDynamicCommands;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class AbstractDiagramCommand  extends LorsatorDynamicCommands  {

	public Rectangle bounds;

	public AbstractDiagramCommand() {}

	
	public AbstractDiagramCommand(String ish) {
		super(ish);
	}

	public void setBounds(Rectangle rect) {
		bounds = rect;
	}
	
	public abstract GraphicalEditModel getEditModel();

	public abstract boolean canExecute2();
	
	/**
	 * Builds the schema delegate through the factory's delegate model factory, passing null as the
	 * middle argument, and hands it to replaceDelegate on the same model it was built for.
	 */
	public void attachDelegateModel(SchemaEditModel m, IDomainFactory f, IProject project) {
		m.replaceDelegate(f.getDelegateModelFactory().createSchemaDelegate(m, null, project));
	}

	
}
