/*
 * Declares the contract of a node in the edit model tree: navigation through parent, child, nested
 * and contained models and wires; ties to the delegate, domain factory, EObject, UML element and
 * project; lifecycle calls such as initialize, reinitialize, rebuild and dispose2; and display
 * state such as visibility, bounds, layout and style. Child, nested, contained and wire
 * collections are returned as arrays, while bulk additions take raw Vectors or a Collection.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.InheritanceStateImpl;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;

/**
 * Core node of the edit model tree. It ties a diagram element to its delegate, domain factory,
 * EObject and project. It also manages child, nested and contained models, wires, notes and links,
 * plus visibility, documentation and layout. Every node except the root has a parent model.
 */
public interface SchemaEditModel extends GraphicalEditModel {
    
    public SchemaEditModel[] getChildModels();

    public SchemaEditModel[] getAllChildModels();
    
    /**
     * Both lookups accept a plain Object target, so no element type is enforced, and the result
     * for an unmatched target is not declared here.
     */
    public SchemaEditModel getModelOf(Object target);
    
    public SchemaEditModel getProxyModel(Object target);
    
    /**
     * Four methods take or drop a delegate (setDelegate, attachDelegate, replaceDelegate and
     * clearDelegate); this getter is the only declared reader.
     */
    public IDelegateModel getDelegate();

    public IDomainFactory getDomainFactory();

    public Object getModelElement();
        
    public void setDocumentation(String description);
    
    public String getDocumentation();
    
	public EObject getEObject();

    public boolean isLoaded();

    public boolean isLocked2();
    
    public boolean isVisible2();
    
    public Object getRepresentedElement();

    public Element getUmlElement();

    public void setNote(String note);
    
    public String getNote();

    public SchemaEditModel getParentModel();
    
    public boolean isRoot();
    
    public boolean isEditable();

    public boolean isModified2();
    
    public boolean containsElement(Object o);
    
    public void setProject(IProject project);

    public IProject getProject();

    public WireEditModel[] getWires2();

    public SchemaEditModel[] getNestedModels();

    public SchemaEditModel[] getContainedModels();

    /**
     * Setup and rebuild both take a delegate factory, a project and a progress monitor.
     */
    public void initialize(IDelegateModelFactory delegateFactory, IProject project, IProgressMonitor monitor);
    
    public GraphicalEditModel insertChild(GraphicalEditModel child, int index);
    
    public void attachDelegate(IDelegateModel delegate, GraphicalEditModel model);
    
    public boolean isInitialized();
    
    /**
     * The Vector parameters here and in the next three adders are raw, so element types are
     * unchecked at compile time and a wrong element can only fail at runtime.
     */
    public void addSubModels(Vector v);
    
    public void addWireModels(Vector v);
    
    public void addLinkModels(Vector v);
    
    public void addNoteModels(Vector v);
    
    public void clearChildren();
 
    public void reinitialize(IDelegateModelFactory delegateFactory, IProject project, IProgressMonitor monitor);

    public void addMember(GraphicalEditModel model);
    
    public void dispose2();
    
    /**
     * Takes the same InheritanceStateImpl type used by showInDiagram and hideFromDiagram, plus a
     * progress monitor.
     */
    public void restoreFromResource(InheritanceStateImpl stateImpl, IProgressMonitor monitor);
    
    public boolean isSynchronized();
    
    public boolean acceptsChildren();
    
    public void addChild2(GraphicalEditModel child);
    
    public boolean hasProperty(String key);

    public boolean isConnectedTo(GraphicalEditModel source);
    
    public void setDelegate(IDelegateModel delegate);
        
    public void updateBounds();
    
    public void rebuild();
    
    /**
     * Showing and hiding act within a given inheritance state and scope.
     */
    public void showInDiagram(InheritanceStateImpl state, ShowScope scope);
    
    public void hideFromDiagram(InheritanceStateImpl state, ShowScope scope);
    
    public void clearDelegate();
    
    public void replaceDelegate(IDelegateModel delegate);

    public void setDomainFactory(IDomainFactory factory);  
    
    public void setEObject(EObject eObject);   
    
    public void setVisible2(boolean visible);
    /**
     * Takes a raw Collection, with the same lack of compile-time element checks as the Vector
     * adders.
     */
    public void setChildren(Collection c);
    public void fireModelChanged();
    
    /**
     * Both maps are raw, so their key and value types are not declared and callers must cast.
     */
    public Map getDiagramName();
    public Map getStyleMap();
    
    public void updateLayout2();

    public String getItemName();

    public void setItemName(String itemName);
}
