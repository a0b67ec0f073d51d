/*
 * Base for a profile that keeps its metadata in a properties object and holds two registries:
 * profile fragments filed by diagram type, element type and stereotype name, and menu contribution
 * items filed by an integer key. Subclasses fill the item registries through populateActions and
 * populateNewActions. getActions and getNewActions clear the registry and rerun these hooks each
 * time they are called. The model field must hold a SchemaEditModel before getElement or
 * getProfile are called, and a GraphicalEditModel for the edit-model property accessors. init
 * passes the project to every fragment added before it.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.lorsator.uml.std.external.profile.ProfilePropertiesEditor;
import com.lorsator.uml.std.external.profile.Types;
import com.lorsator.uml.std.external.profile.analyse.ElementAnalyser;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileProperties;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

public abstract class AbstractLorsatorProfile implements LorsatorProfile, Types {
	
	public IProject project;
	public Object model;

	/**
	 * Flat list of fragments in the order they were added, kept beside the nested map so init can
	 * reach all of them.
	 */
	private final List fragments = new ArrayList();
	private final Map actions = new HashMap();
	private final Map fragmentMap = new HashMap(); // diag -> element -> sName -> fragments
	private final Map newActions = new HashMap();
	/**
	 * Holds the profile metadata; the accessors below read its id, model, name and type keys.
	 */
	private Properties properties = new ProfileProperties();
	
	/**
	 * Shared empty result returned on any lookup miss, so callers can iterate without a null
	 * check.
	 */
	private final ProfileFragment[] noFragments = new ProfileFragment[0];
	
	/**
	 * Each call rebuilds the items, so subclasses must add them again in populateActions. The key
	 * is the decimal string of element, matching what addAction stores. With no items under that
	 * key the result is a new empty array.
	 */
	public IContributionItem[] getActions(int element) {
		actions.clear();
		populateActions();
		List contributionItems = (List)actions.get(String.valueOf(element));
		if(contributionItems == null)
			return new IContributionItem[0];
		return (IContributionItem[]) contributionItems.toArray(new IContributionItem[contributionItems.size()]); 
	}
	
	public boolean isArchitectProfile() {
		String type = getType();
		if(type == null)
			return false;
		return "architect".equals(type);
	}

	public Element getElement() {
		if(model == null || !(model instanceof SchemaEditModel))
			throw new IllegalStateException("Model field is not set.");
		Element parentElement = (Element)((SchemaEditModel)model).getRepresentedElement();
		if(parentElement == null)
			throw new IllegalStateException("Cannot locate model object.");
		return parentElement;
	}
	
	/**
	 * Walks the three levels that addFragment builds, reading objType as the diagram type and
	 * attType as the element type. For example, a fragment with diagram type 3, element type 7 and
	 * stereotype P::S is stored under "3", then "7", then "P::S", and is found by ("P::S", 3, 7).
	 * A miss at any level gives the shared empty array.
	 */
	public ProfileFragment[] getFragments(String sQName, int objType, int attType) {
		Map map = (Map)fragmentMap.get(String.valueOf(objType));
		if(map == null)
			return noFragments;
		map = (Map)map.get(String.valueOf(attType));
		if(map == null)
			return noFragments;
		List list = (List)map.get(sQName);
		if(list == null)
			return noFragments;
		return (ProfileFragment[]) list.toArray(new ProfileFragment[list.size()]);
	}
	
	/**
	 * Same two-level lookup, then concatenates the fragment lists of every stereotype name; the
	 * order across names follows HashMap iteration and is not defined.
	 */
	public ProfileFragment[] getFragments(int objType, int attType) {
		Map map = (Map)fragmentMap.get(String.valueOf(objType));
		if(map == null)
			return noFragments;
		map = (Map)map.get(String.valueOf(attType));
		if(map == null)
			return noFragments;
		Collection c = map.values();
		List lst = new ArrayList();
		for (Iterator i = c.iterator(); i.hasNext();) {
			lst.addAll(((List)i.next()));
		}
		ProfileFragment[] arrayFragment = new ProfileFragment[lst.size()];
		lst.toArray(arrayFragment);
		return arrayFragment;
	}
	
	public String getId() {
		return properties.get("id");
	}

	public Image getImage()	{
		return null;
	}

	public void setModel(Object model) {
		this.model = model;
	}
	
	public String getModelPath() {
		return properties.get("model");
	}

	public String getName() {
		return properties.get("name");
	}

	public IContributionItem[] getNewActions(int groupNumber) {
		newActions.clear();
		populateNewActions();
		List contributionItems = (List)newActions.get(String.valueOf(groupNumber));
		if(contributionItems == null)
			return new IContributionItem[0];
		return (IContributionItem[]) contributionItems.toArray(new IContributionItem[contributionItems.size()]); 
	}

	/**
	 * Loads the resource at the profile's model path through the edit model's own resource set.
	 * The resource must hold exactly one root object, which is cast to Profile; zero or several
	 * roots throw IllegalStateException.
	 */
	public Profile getProfile() {
		if(model == null || !(model instanceof SchemaEditModel))
			throw new IllegalStateException("Model field is not set.");
		ResourceSet resourceSet = ((SchemaEditModel)model).eResource().getResourceSet();
		EList contents = UMLModelHelper.getResource(resourceSet, URI.createURI(getModelPath()), true).getContents();
		if(contents.size() == 1)
			return (Profile)contents.get(0);
		throw new IllegalStateException("The resource contains too much objetcs.");
	}

	public IProject getProject() {
		return project;
	}

	public ElementAnalyser getProjectAnalyser() {
		return null;
	}

	public Properties getProperties() {
		return properties;
	}

	public ProfilePropertiesEditor getPropertyEditor() {
		return null;
	}
	
	/**
	 * Returns false without change when no model is set; otherwise the model must be a
	 * GraphicalEditModel or the cast throws.
	 */
	public boolean setProperties(Properties properties) {
		if(model == null)
			return false;
		((GraphicalEditModel)model).setExtraProperties(properties);
		return true;
	}
	
	public Properties getEditModelProperties() {
		if(model == null)
			return null;
		return ((GraphicalEditModel)model).getAttributes();
	}

	public String getType() {
		return properties.get("type");
	}

	/**
	 * Files the fragment under its diagram type, element type and stereotype full name, creating
	 * each map or list level on first use, and also appends it to the flat list. A null stereotype
	 * name is rejected before anything is stored. The same fragment added twice is stored twice.
	 * The fragment is bound back to this profile.
	 */
	public void addFragment(ProfileFragment fragment) {
		String diag = String.valueOf(fragment.getDiagramType());
		String elem = String.valueOf(fragment.getElementType());
		String sName = fragment.getStereotypeFullName();
		if(sName == null)
			throw new IllegalArgumentException(Messages.getMessage(23)); 

		Map map = (Map)fragmentMap.get(diag);
		if(map == null) {
			map = new HashMap();
			fragmentMap.put(diag, map);
		}
		Map elementMap = (Map)map.get(elem);
		if(elementMap == null) {
			elementMap = new HashMap();
			map.put(elem, elementMap);
		}
		List list = (List)elementMap.get(sName);
		if(list == null) {
			list = new ArrayList();
			elementMap.put(sName, list);
		}
		fragment.setProfile(this);
		list.add(fragment);
		fragments.add(fragment);
	}
	
	public boolean canBeActivated() {
		return true;
	}
	
	/**
	 * Only fragments registered so far are initialised; fragments added after this call do not
	 * receive the project from it.
	 */
	public void init(IProject project) {
		this.project = project;
		for (Iterator iter = fragments.iterator(); iter.hasNext();) {
			((ProfileFragment)iter.next()).init(project);
		}
	}
	
	public abstract void populateActions();
	
	public abstract void populateNewActions();

	/**
	 * Keys are decimal strings of elementType, which is the form getActions and getNewActions look
	 * up.
	 */
	public void addAction(Action action, int elementType) {
		putItem(new ActionContributionItem(action), String.valueOf(elementType), actions);
	}

	public void addContributionItem(IContributionItem contributionItem, int elementType) {
		putItem(contributionItem, String.valueOf(elementType), actions);
	}

	public void addNewAction(Action action, int elementType) {
		putItem(new ActionContributionItem(action), String.valueOf(elementType), newActions);
	}

	public void addNewContributionItem(IContributionItem contributionItem, int elementType) {
		putItem(contributionItem, String.valueOf(elementType), newActions);
	}
	
	/**
	 * A null item throws before any list is created; lists are created on first use and keep
	 * duplicates in insertion order.
	 */
	private void putItem(IContributionItem item, String key, Map map) {
		if(item == null)
			throw new IllegalArgumentException(Messages.getMessage(22));
		List list = (List)map.get(key);
		if(list == null) {
			list = new ArrayList();
			map.put(key, list);
		}
		list.add(item);
	}
}
