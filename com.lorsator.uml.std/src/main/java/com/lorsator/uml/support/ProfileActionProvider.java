package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.lorsator.uml.std.external.profile.Types;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Base class for profile fragments that contribute menu items. Subclasses fill the two lists from
 * buildActions and buildNewActions by calling the add methods below.
 */
public abstract class ProfileActionProvider implements ProfileFragment, Types {
	
	/** project selected */
	public IProject project;
	
	/** selected model object */
	public Object model;
	
	/** list of actions */
    private final List actions    = new ArrayList();
    
    /** list of new actions */
    private final List newActions = new ArrayList();
    
    /** profile */
    private LorsatorProfile profile;
    
    /** stereotype name */
    private String stereotypeName;
    
    /** diagram type */
    private int diagramType;
    
    /** element type */
    private int elementType;
    
    /** namespace separator */
    private static final String NAMESPACE_SEPARATOR  = "::";    //$NON-NLS-1$
    
    /**
     * Constructor
     * @param theProfile
     * @param theDiagramType
     * @param theElementType
     * @param theStereotypeName
     */
    public ProfileActionProvider(final LorsatorProfile theProfile, final int theDiagramType, final int theElementType, final String theStereotypeName) {
        this.profile        = theProfile;
        this.diagramType    = theDiagramType;
        this.elementType    = theElementType;
        this.stereotypeName = theStereotypeName;
    }
    
    /**
     * Constructor
     */
    public ProfileActionProvider() {}
    
    /* (non-Javadoc)
     * @see com.lorsator.uml.std.external.profile.ProfileFragment#getActions()
     */
    public IContributionItem[] getActions() {
        // The list is cleared before each build, so every call returns only the items added during
        // that build. Items added earlier, outside a build, are dropped.
        this.actions.clear();
        buildActions();
        // Always a fresh array. An empty build gives a zero-length array, never null.
        return (IContributionItem[])this.actions.toArray(new IContributionItem[this.actions.size()]);
    }
    
    /**
     * Set the diagram type
     * @param theDiagramType;
     */
    public void setDiagramType(final int theDiagramType) {
        this.diagramType = theDiagramType;
    }
    
    /**
     * Get the diagram type
     * @return diagramType;
     */
    public int getDiagramType() {
        return this.diagramType;
    }
    
    /**
     * Get the underlying model object
     * @return Element
     */
    public Element getElement() {
        // Only a SchemaEditModel can supply an Element here. Any other model type, or no model,
        // fails with IllegalStateException rather than returning null.
        if (this.model == null || !(this.model instanceof SchemaEditModel)) {
            throw new IllegalStateException("Model field is not set."); //$NON-NLS-1$
        }
        final SchemaEditModel editModel = (SchemaEditModel)this.model;
        // The cast assumes the edit model wraps a UML Element. Any other object raises
        // ClassCastException.
        final Element elem = (Element)editModel.getRepresentedElement();
        if (elem == null) {
            throw new IllegalStateException("Cannot locate model object."); //$NON-NLS-1$
        }
        return elem;
    }
    
    /**
     * Set the element type
     * @param elementType
     */
    public void setElementType(final int elementType) {
        this.elementType = elementType;
    }
    
    /**
     * Get the element type
     * @return int
     */
    public int getElementType() {
        return this.elementType;
    }
    
    /**
     * Set the model object
     * @param model
     */
    public void setModel(final Object model) {
        this.model = model;
    }
    
    /**
     * Get the model object
     * @return Object
     */
    public Object getModel() {
        return this.model;
    }
    
    /* (non-Javadoc)
     * @see com.lorsator.uml.std.external.profile.ProfileFragment#getNewActions()
     */
    public IContributionItem[] getNewActions() {
        this.newActions.clear();
        buildNewActions();
        return (IContributionItem[])this.newActions.toArray(new IContributionItem[this.newActions.size()]);
    }
    
    /**
     * Set the profile
     * @param profile
     */
    public void setProfile(final LorsatorProfile profile) {
        this.profile = profile;
    }
    
    /**
     * Get the profile
     * @return LorsatorProfile;
     */
    public LorsatorProfile getProfile() {
        return this.profile;
    }
    
    /**
     * Set the stereotype name
     * @param stereotypeName
     */
    public void setStereotype(final String stereotypeName) {
        this.stereotypeName = stereotypeName;
    }
    
    /**
     * Get the stereotype
     * @return Stereotype
     */
    public Stereotype getStereotype() {
        // The stored name is used as is, so it must match the qualified name the stereotype was
        // applied under. getElement may throw IllegalStateException before this lookup runs.
        final Stereotype stereotype = getElement().getAppliedStereotype(getStereotypeFullName());
        if (stereotype == null) {
            throw new IllegalStateException("Cannot locate stereotype object."); //$NON-NLS-1$
        }
        return stereotype;
    }
    
    /**
     * Get the stereotype name as fully qualified
     * @return fully qualified name
     */
    public String getStereotypeFullName() {
        // No qualification is added here. The value is returned exactly as given to the
        // constructor or to setStereotype.
        return this.stereotypeName;
    }
    
    /**
     * Get the stereotype name as a short name (without namespace)
     * @return short name
     */
    public String getStereotypeShortName() {
        String shortName = getStereotypeFullName();
        // Cuts after the first separator only. For example, "P::S" gives "S" and "A::B::C" gives
        // "B::C". A name without "::", or null, gives null rather than the unchanged name.
        if (shortName != null && shortName.indexOf(NAMESPACE_SEPARATOR) != -1) {
            shortName = shortName.substring(shortName.indexOf(NAMESPACE_SEPARATOR) + NAMESPACE_SEPARATOR.length());
        } else {
            shortName = null;
        }
        return shortName;
    }
    
    /**
     * Get a tag value from the current model object
     * @param tagName
     * @return String
     */
    public String getTagValue(final String tagName) {
        // Throws IllegalStateException when the element or stereotype cannot be found. The cast
        // requires the tag value to be a String.
        return (String)this.getElement().getValue(getStereotype(), tagName);
    }
    
    /**
     * Apply a set of properties to the model object
     * @param properties
     * @return true if properties were applied
     */
    public boolean applyProperties(final Properties properties) {
        // With no model there is nothing to apply, so this returns false. A model that is not a
        // GraphicalEditModel raises ClassCastException.
        if (this.model == null) {
            return false;
        } else {
            final GraphicalEditModel editModel = (GraphicalEditModel)this.model;
            editModel.setProperties(properties);
            return true;
        }
    }
    
    /**
     * Get the properties from the model object
     * @return Properties
     */
    public Properties getProperties() {
        // Returns null, not an empty Properties, when no model is set.
        if (this.model == null) {
            return null;
        } else {
            final GraphicalEditModel editModel = (GraphicalEditModel)this.model;
            return editModel.getProperties();
        }
    }
    
    /**
     * Initialises the provider
     * @param project - the selected project
     */
    public void init(final IProject project) {
        this.project = project;
    }
    
    /**
     * Add an action as a contribution to the current action 
     * @param theAction - the action to add
     */
    public void addAction(final IAction theAction) {
        // Wrapping the action lets it share one list with items passed straight to addActionItem.
        addActionItem(new ActionContributionItem(theAction));
    }
    
    /**
     * Add an action contribution to the current set of actions
     * @param theItem - the action item to add
     */
    public void addActionItem(final IContributionItem theItem) {
        this.actions.add(theItem);
    }
    
    /**
     * Add an action as a contribution to the current new actions 
     * @param theAction - the action to add
     */
    public void addNewAction(final IAction theAction) {
        addNewActionItem(new ActionContributionItem(theAction));
    }
    
    /**
     * Add an action contribution to the current set of new actions
     * @param theItem - the action item to add
     */
    public void addNewActionItem(final IContributionItem theItem) {
        this.newActions.add(theItem);
    }
    
    /**
     * Abstract method to build the action contribution items that make up the actions for the profile/target being contributed
     */
    public abstract void buildActions();
    
    /**
     * Abstract method to build the action contribution items that make up the new actions for the profile/target being contributed
     */
    public abstract void buildNewActions();
}
