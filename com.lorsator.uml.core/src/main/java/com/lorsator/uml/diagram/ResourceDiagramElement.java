/*
 * Explorer node for a diagram resource. The constructor loads the EMF resource at the wrapped
 * IResource's path through the bridge and caches the description of its first top-level object,
 * which getDescription returns and setDescription replaces.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.model.IDiagramElement;
import com.pelteno.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ResourceDiagramElement extends AbstractSubNodeElement implements IDiagramElement
{
    public String description;

    public ResourceDiagramElement(IBridge bridge, IProject project, INodeElement parent, Object object)
    {
        super(bridge, project, parent, object);

        // Runs during construction, so the model must already be an IResource; a resource with no
        // contents leaves description null.
        description = loadDescription();
    }

    public int getElementType()
    {
        return 2;
    }

    public boolean equals(Object o)
    {
        // Beyond the parent's equality, o must also be a ResourceDiagramElement.
        if (!super.equals(o))
            return false;
        if (!(o instanceof ResourceDiagramElement))
            return false;
        return true;
    }

    public IResource getResource()
    {
        return (IResource) getModel();
    }

    private String loadDescription() {
        IResource resource = getResource();

        String ext = resource.getFullPath().toString();
        // The URI joins the platform-resource prefix from the bridge's system with the resource's
        // workspace full path.
        String uriString = getBridge().getSystem().getPlatformResource() + ext;
        Resource eres = getBridge().getSystem().getResource(URI.createURI(uriString), true);

        if (eres.getContents().isEmpty())
            return null;

        Object topLevelElement = eres.getContents().get(0);
        return getBridge().getDiagram().getDescription(topLevelElement);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
