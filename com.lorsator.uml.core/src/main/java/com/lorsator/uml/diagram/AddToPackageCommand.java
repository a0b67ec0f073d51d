/*
 * A drag-and-drop command that moves a diagram element under a new parent, both in the UML model
 * and among the edit models. canExecute vetoes some drops. addToPackage moves the UML element into
 * the target's packaged elements. relocate adds the edit model to the target parent. undo puts the
 * edit model back using the original size, bounds, location and index fields held by EditCommand.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.PackageableElement;

public class AddToPackageCommand extends EditCommand
{
	/**
	 * Label targets are always refused. Classes, interfaces and packages cannot be dropped
	 * directly onto a system model.
	 */
	@Override
	public boolean canExecute()
	{
		// Check to see class of target.
		if(targetParent instanceof LabelObjectEditModel)
			return false;
		if( (( model instanceof ClassEditModel) || ( model instanceof InterfaceEditModel) || ( model instanceof PackageEditModel) )   )
		{
			if( targetParent instanceof SystemEditModel)
					return false;
		}


		return true;
	}
	
	@Override
	public void addToPackage()
	{
		Element fromElement = null;
		Element toElement = null;
		// A compartment parent is resolved to its enclosing schema, which owns the UML element.
		// Any other parent is cast straight to SchemaEditModel, so a parent of another type throws
		// ClassCastException.
		if( this.sourceParent instanceof CompartmentEditModel)
			fromElement = ((SchemaEditModel)sourceParent.getParent()).getDelegate().getUmlElement();
		else
			fromElement = ((SchemaEditModel)sourceParent).getDelegate().getUmlElement();
		if( this.targetParent instanceof CompartmentEditModel)
			toElement = ((SchemaEditModel)targetParent.getParent()).getDelegate().getUmlElement();
		else
			toElement = ((SchemaEditModel)targetParent).getDelegate().getUmlElement();
		Element movedObject = ((SchemaEditModel)this.model).getDelegate().getUmlElement();
		if( toElement != null && 
			movedObject != null )
		{
			try
			{
				// Any target that is not a Component is cast to Package. Because packagedElements
				// is a containment list, adding the element detaches it from its old owner.
				if( toElement instanceof Component )
					((Component)toElement).getPackagedElements().add( (PackageableElement)movedObject);
				else
					((org.eclipse.uml2.uml.Package)toElement).getPackagedElements().add( (PackageableElement)movedObject);
			}
			catch(Exception ex)
			{
				// Cast failures, such as a non-packageable moved element, are printed and not
				// rethrown.
				ex.printStackTrace();
			}
			
		}
	}
	
	@Override
	public void relocate()
	{
		 // The child returned by addChild is kept in createdModel.
		 createdModel = targetParent.addChild(model);
	}
	
	@Override
	public void redo()
	{
		execute();
	}
	/**
	 * The source parent's size is restored first, then the model's bounds and location, and then
	 * the model is reinserted at its original index.
	 */
	@Override
	public void undo()
	{
		targetParent.removeChild(model);
		if (originalSize != null) 
		{
			sourceParent.setPreferredSize(originalSize);
			sourceParent.notifySizeChanged();
		}
		model.setPreferredSize(originalBounds);
		model.setLocation(originalLocation);
		sourceParent.insertChild(model, sourceIndex);
	}
}
