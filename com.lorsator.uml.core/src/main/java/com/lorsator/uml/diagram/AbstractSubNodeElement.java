package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.model.INodeElement;
import com.pelteno.explorer.model.ISubNodeElement;

import org.eclipse.core.resources.IProject;

/**
 * Explorer node that sits under a parent node and wraps one model object. Setters can replace both
 * after construction.
 */
public abstract class AbstractSubNodeElement extends AbstractProjectNodeElement implements ISubNodeElement {

    private INodeElement parent;
    private Object model;

    public AbstractSubNodeElement(IBridge bridge, IProject project, INodeElement parent, Object model) {
        super(bridge, project);
        this.parent = parent;
        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    public Object getModel() {
        return model;
    }

    /**
     * Set model
     * 
     * @param model
     *            model
     */
    public void setModel(Object model) {
        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    public INodeElement getParent() {
        return parent;
    }

    /**
     * Set parent node
     * 
     * @param parent
     *            parent node
     */
    public void setParent(INodeElement parent) {
        this.parent = parent;
    }

    /**
     * Check equality, the specific implementation will check if two model elements are the same.
     * 
     * @param obj
     *            another model element
     * @return true if equals
     */
    @Override
    public boolean equals(Object obj) {
        // Equality needs the superclass to agree and both wrapped models to be equal. The parent
        // node is never compared.
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof AbstractSubNodeElement)) {
            return false;
        }
        Object anotherModel = ((AbstractSubNodeElement) obj).getModel();
        // Two null models count as equal. Otherwise model.equals decides, so a null anotherModel
        // is unequal to a non-null model.
        return (model == null && anotherModel == null) || (model != null && model.equals(anotherModel));
    }
}
