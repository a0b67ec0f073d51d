/*
 * An abstract node edit part that exposes its edit model through IModelObject. Each accessor casts
 * the part's model to SchemaEditModel and reads one property from it, so a model of any other type
 * makes every method throw ClassCastException. getControllerFactory reads through
 * getGraphicalModel and the domain factory instead.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.model.IModelObject;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IJavaElement;

public abstract class SchemaModelObject extends AbstractNodeEditPart
		implements IModelObject
{

	public IJavaElement getJavaElement()
	{
		Object modelElement = ((SchemaEditModel) getModel()).getModelElement();
		// Only an IJavaElement is returned; any other kind of model element, or none, gives null.
		if (modelElement instanceof IJavaElement)
		{
			return (IJavaElement) modelElement;
		} else
		{
			return null;
		}
	}

	public Object getModelObject()
	{
		return ((SchemaEditModel) getModel()).getRepresentedElement();
	}

	public boolean isModelRemovalUndoable()
	{
		return ((SchemaEditModel) getModel()).isEditable();
	}

	public IControllerFactory getControllerFactory()
	{
		return ((SchemaEditModel) getGraphicalModel()).getDomainFactory()
				.getControllerFactory();
	}

}
