/*
 * Loads UML element icons from the plugin's icons/full folder into an ImageRegistry keyed by short
 * names, and serves them by key. The constructor registers the full set and stores itself in a
 * static field, which getInstance returns, creating a provider on first use; each further
 * construction replaces that shared instance. registerImage skips files that cannot be found or
 * loaded, so getImage returns null for their keys. replaceImage swaps the file behind a key.
 */
package com.lorsator.uml.ui.views;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.util.IImageProvider;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ImageProvider implements IImageProvider
{

    /**
     * The last provider constructed; only the constructor sets it.
     */
    static private ImageProvider instance;
    
    /**
     * An in-memory cache of images
     */
    private ImageRegistry registry;

    public ImageProvider()
    {
        super();
        instance = this;
        // The no-argument ImageRegistry needs an SWT Display in the current thread, so
        // construction belongs on the UI thread.
        registry = new ImageRegistry();
        registerImages(registry);
    }
    
    public Image getImage(String key)
    {
        // Returns null for keys never registered or whose file was not found; the registry builds
        // each image from its descriptor on first request.
        return registry.get(key);
    }

    public void replaceImage(String key, String path)
    {
        // The existing entry is removed first because ImageRegistry.put rejects a key that is
        // already present.
        if (registry.get(key) != null)
        {
            registry.remove(key);
        }
        // If the new file is missing, the key is left with no image at all.
        registerImage(registry, key, path);
    }

    /**
     * Keys are matched exactly, so lookups must use the spelling here, such as "entryPoint" with a
     * lowercase e or "Dependancy". Several keys differ from their file names; for example,
     * "CallBehaviourAction" maps to CallBehaviorAction.gif.
     */
    public void registerImages(ImageRegistry registry)
    {
        registerImage(registry, "Model", "/UMLElements/Model.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Activity", "/UMLElements/Activity.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "ActivityFinalNode", "/UMLElements/ActivityFinalNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Actor", "/UMLElements/Actor.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "CallBehaviourAction", "/UMLElements/CallBehaviorAction.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "CentralBufferNode", "/UMLElements/CentralBufferNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Class", "/UMLElements/Class.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Collaboration", "/UMLElements/Collaboration.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Component", "/UMLElements/Component.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "DataType", "/UMLElements/Datatype.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Enumeration", "/UMLElements/Enumeration.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "FinalState", "/UMLElements/FinalState.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "ForkNode", "/UMLElements/ForkNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "InitialNode", "/UMLElements/InitialNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "InstanceSpecification", "/UMLElements/InstanceSpecification.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Interaction", "/UMLElements/Interaction.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Interface", "/UMLElements/Interface.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "JoinNode", "/UMLElements/JoinNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Lifeline", "/UMLElements/Lifeline.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "MergeNode", "/UMLElements/MergeNode.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Node", "/UMLElements/Node.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "OpaqueAction", "/UMLElements/OpaqueAction.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Package", "/UMLElements/Package.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "PseudoChoice", "/UMLElements/Pseudostate_choice.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "DeepHistory", "/UMLElements/Pseudostate_deepHistory.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "entryPoint", "/UMLElements/Pseudostate_entryPoint.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "ExitPoint", "/UMLElements/Pseudostate_exitPoint.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Fork", "/UMLElements/Pseudostate_fork.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Initial", "/UMLElements/Pseudostate_initial.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Join", "/UMLElements/Pseudostate_join.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Junction", "/UMLElements/Pseudostate_junction.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "ShallowHistory", "/UMLElements/Pseudostate_shallowHistory.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Terminate", "/UMLElements/Pseudostate_terminate.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "PseudoState", "/UMLElements/Pseudostate.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Region", "/UMLElements/region.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "State", "/UMLElements/State.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "StateMachine", "/UMLElements/StateMachine.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "UseCase", "/UMLElements/UseCase.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        // This icon comes from obj16 rather than UMLElements and resolves to
        // icons/full/obj16/refresh.gif.
        registerImage(registry, "Refresh", "/obj16/refresh.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Generalization", "/UMLElements/generalization.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Property", "/UMLElements/property.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Operation", "/UMLElements/operation.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Association", "/UMLElements/association.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Usage", "/UMLElements/usage.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "Dependancy", "/UMLElements/Dependency.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        registerImage(registry, "OpaqueBehavior", "/UMLElements/OpaqueBehavior.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void registerImage(ImageRegistry r, String key, String fileName) 
    {
        try
        {
            // The file name is appended to icons/full, so "/UMLElements/Model.gif" becomes
            // icons/full/UMLElements/Model.gif inside the plugin.
            Path p = new Path("icons/full" + fileName); 
            URL url = UMLPlugin.getDefault().find(p);
            // find returns null when the file is absent from the plugin, and the key then stays
            // unregistered.
            if (url != null)
            {
                // Only the descriptor is stored; the image itself is created when first requested
                // through get.
                r.put(key, ImageDescriptor.createFromURL(url));
            }
        }
        catch (Exception e)
        {
            //image is left unregistered
        }
    }

    public static ImageProvider getInstance()
    {
        // The constructor assigns instance, so the provider created here is the one later calls
        // return.
        if (instance == null)
            return new ImageProvider();
            
        return instance;
    }
}
