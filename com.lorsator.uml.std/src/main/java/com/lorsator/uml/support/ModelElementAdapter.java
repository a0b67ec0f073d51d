/*
 * Adapts a schema edit model to the stereotype data holder, exposing its represented UML element,
 * its project, a model builder and tagged values. getName always returns null and setName ignores
 * its argument.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.pelteno.utils.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class ModelElementAdapter extends StereotypeDataHolder
{
    public IModelBuilder modelBuilder;
    private Properties taggedValues;

    public ModelElementAdapter(IModelBuilder modelBuilder, SchemaEditModel editModel, Properties taggedValues)
    {
        super(editModel);
        this.modelBuilder = modelBuilder;
        this.taggedValues = taggedValues;
    }

    public String getName()
    {
        return null;
    }

    public Element getElement()
    {
        // The represented element must be a UML Element, or the cast fails.
        return (Element)editModel.getRepresentedElement();
    }

    public IModelBuilder getModelBuilder()
    {
        return modelBuilder;
    }

    public void setName(String opText)
    {

    }

    public IProject getProject()
    {
        return editModel.getProject();
    }

	public Properties getTaggedValues()
	{
		return taggedValues;
	}

}
