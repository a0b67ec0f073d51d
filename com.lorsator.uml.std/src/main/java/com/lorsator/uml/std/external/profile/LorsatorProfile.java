package com.lorsator.uml.std.external.profile;

import com.lorsator.uml.std.external.profile.analyse.ElementAnalyser;
import com.pelteno.utils.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * Interface to define the behaviour of an UML profile.
 * 
 */
public interface LorsatorProfile {

	/**
	 * Creates the default actions related to a profile.
	 * 
	 * @return the default actions.
	 */
	public IContributionItem[] getActions(int diagramType);

	/**
	 * AbstractProfile returns true only when the type is "architect".
	 */
	public boolean isArchitectProfile();

	/**
	 * Gets the UML element instance.
	 * 
	 * @return the UML element instance
	 */
	public Element getElement();

	/**
	 * Gets the specific profile fragments wich apply to the specified stereotpye, diagram and element types.
	 * 
	 * @param stereotypeFullName the stereotype qualified name.
	 * @param diagramType the diagram type.
	 * @param elementType the element type.
	 * @return a collection of fragments.
	 */
	public ProfileFragment[] getFragments(String stereotypeFullName, int diagramType, int elementType);

	/**
	 * Gets the specific profile fragments wich apply to specified diagram and element types.
	 * 
	 * @param diagramType the diagram type.
	 * @param elementType the element type.
	 * @return a collection of fragments.
	 */
	public ProfileFragment[] getFragments(int diagramType, int elementType);

	public String getId();

	public Image getImage();

	/**
	 * AbstractProfile requires a SchemaEditModel here before getElement or getProfile can succeed.
	 */
	public void setModel(Object model);

	/**
	 * Returns the path to the model file representing this profile.
	 * 
	 * @return the path to the model
	 */
	public String getModelPath();

	public String getName();

	/**
	 * Returns the list of actions related to the "new" category.
	 * 
	 * @param diagramType the diagram type
	 * @return the list of &quot;New action&quot; category actions.
	 */
	public IContributionItem[] getNewActions(int diagramType);

	/**
	 * AbstractProfile loads this from getModelPath and requires exactly one root object.
	 */
	public Profile getProfile();

	public IProject getProject();

	/**
	 * May return null; AbstractProfile always does.
	 */
	public ElementAnalyser getProjectAnalyser();

	public Properties getProperties();

	/**
	 * May return null; AbstractProfile returns null unless a subclass overrides it.
	 */
	public ProfilePropertiesEditor getPropertyEditor();

	/**
	 * Returns the profile type, for instance <code>architect</code>.
	 * 
	 * @return the profile type
	 */
	public String getType();

	/**
	 * Adds a profile fragment to this profile.
	 * 
	 * @param fragment the fragment to add
	 */
	public void addFragment(ProfileFragment fragment);

	/**
	 * Returns whether this profile can be activated.
	 * 
	 * @return <code>true</code> if the profile can be activated
	 */
	public boolean canBeActivated();

	/**
	 * AbstractProfile passes the project on to every fragment added before this call.
	 */
	public void init(IProject project);
}
