/*
 * Base class for profiles. Descriptor values such as id, name, model path and type come from a
 * ProfileProperties bag. Fragments given to addFragment are indexed by diagram type, then element
 * type, then stereotype full name, and are also kept in a flat list for init. Action maps keyed by
 * diagram type are rebuilt on each getActions or getNewActions call through the subclass register
 * methods. getElement and getProfile need a SchemaEditModel set through setModel.
 */
package com.lorsator.uml.std.external.profile;

import com.lorsator.uml.support.Messages;
import com.lorsator.uml.std.external.profile.analyse.ElementAnalyser;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileProperties;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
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
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * Convenient super class for a profile.
 * 
 */
public abstract class AbstractProfile implements LorsatorProfile {

	/**
	 * Set by init and passed on at that moment to every fragment added so far.
	 */
	public IProject project;

	public Object model;

	/**
	 * Keeps insertion order with duplicates; init walks it, so a fragment added twice is
	 * initialised twice.
	 */
	private final List fragmentList = new ArrayList();

	/**
	 * A map between a diagram type and a list of action contribution items.
	 */
	private final Map actions = new HashMap();

	/**
	 * A map between a diagram type, an element type, a stereotype and a list of contributed fragments.
	 */
	private final Map fragments = new HashMap();

	/**
	 * A map between a diagram type and a list of "new" category contribution items.
	 */
	private final Map newActions = new HashMap();

	/**
	 * getId, getName, getModelPath and getType read the keys "id", "name", "model" and "type";
	 * getProperties returns this same object, so callers fill it in place.
	 */
	private Properties props = new ProfileProperties();

	/**
	 * A shared zero-length array returned on every lookup miss; it has no elements that could
	 * change.
	 */
	private final ProfileFragment[] EMPTY_FRAGMENT_ARRAY = new ProfileFragment[0];

	/**
	 * Clears the whole map and re-registers, so the result reflects only the latest registration;
	 * a diagram type nothing registered for gives an empty array.
	 */
	public final IContributionItem[] getActions(int diagramType) {
		actions.clear();
		registerDefaultContributionItems();
		// Keys are decimal strings, for example diagramType 3 becomes "3", the same form
		// doRegisterAction stores.
		final List list = (List) actions.get("" + diagramType); //$NON-NLS-1$
		if (list == null) {
			return new IContributionItem[0];
		} else {
			return (IContributionItem[]) list.toArray(new IContributionItem[list.size()]);
		}
	}

	public boolean isArchitectProfile() {
		final String fType = getType();
		if (fType == null) {
			return false;
		}

		// Only an exact, case-sensitive "architect" counts.
		return "architect".equals(fType);
	}

	public Element getElement() {
		if (model == null || !(model instanceof SchemaEditModel)) {
			throw new IllegalStateException("Model field is not set."); //$NON-NLS-1$
		}

		final Element element = ((SchemaEditModel) model).getUmlElement();
		if (element == null) {
			throw new IllegalStateException("Cannot locate model object."); //$NON-NLS-1$
		}

		return element;
	}

	public String getId() {
		return props.get("id"); //$NON-NLS-1$
	}

	public Image getImage() {
		return null;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public String getModelPath() {
		return props.get("model"); //$NON-NLS-1$
	}

	public String getName() {
		return props.get("name"); //$NON-NLS-1$
	}

	public final IContributionItem[] getNewActions(int diagramType) {
		newActions.clear();
		registerNewContributionItems();
		final List list = (List) newActions.get("" + diagramType); //$NON-NLS-1$
		if (list == null) {
			return new IContributionItem[0];
		} else {
			return (IContributionItem[]) list.toArray(new IContributionItem[list.size()]);
		}
	}

	/**
	 * Walks the three index levels; a miss at any level gives the empty array. The stereotype must
	 * equal the full name the fragment had when it was added.
	 */
	public ProfileFragment[] getFragments(String stereotypeName, int diagramType, int elementType) {
		final Map diagramMap = (Map) fragments.get("" + diagramType); //$NON-NLS-1$
		if (diagramMap == null) {
			return EMPTY_FRAGMENT_ARRAY;
		}

		final Map elementTypeMap = (Map) diagramMap.get("" + elementType); //$NON-NLS-1$
		if (elementTypeMap == null) {
			return EMPTY_FRAGMENT_ARRAY;
		}

		final List stereotypeList = (List) elementTypeMap.get(stereotypeName);
		if (stereotypeList == null) {
			return EMPTY_FRAGMENT_ARRAY;
		} else {
			return (ProfileFragment[]) stereotypeList.toArray(new ProfileFragment[stereotypeList.size()]);
		}
	}

	/**
	 * Merges the lists of every stereotype for the pair; within one stereotype insertion order is
	 * kept, but the order across stereotypes follows HashMap iteration.
	 */
	public ProfileFragment[] getFragments(int diagramType, int elementType) {
		final Map diagramMap = (Map) fragments.get("" + diagramType); //$NON-NLS-1$
		if (diagramMap == null) {
			return EMPTY_FRAGMENT_ARRAY;
		}

		final Map elementTypeMap = (Map) diagramMap.get("" + elementType); //$NON-NLS-1$
		if (elementTypeMap == null) {
			return EMPTY_FRAGMENT_ARRAY;
		}

		final Collection lists = elementTypeMap.values();
		final List list = new ArrayList();
		for (final Iterator i = lists.iterator(); i.hasNext();) {
			final List l = (List) i.next();
			list.addAll(l);
		}
		final ProfileFragment[] fr = new ProfileFragment[list.size()];
		list.toArray(fr);
		return fr;
	}

	public Profile getProfile() {
		if (model == null || !(model instanceof SchemaEditModel)) {
			throw new IllegalStateException("Model field is not set."); //$NON-NLS-1$
		}

		final Resource resource = ((SchemaEditModel) model).eResource();
		// Loads the model path, on demand, into the same resource set as the edit model's
		// resource.
		final EList list = resource.getResourceSet().getResource(URI.createURI(getModelPath()), true).getContents();
		// Exactly one root object is required and is cast to Profile; zero or several roots throw.
		if (list.size() == 1) {
			return (Profile) list.get(0);
		} else {
			throw new IllegalStateException("The resource contains too much objetcs."); //$NON-NLS-1$
		}
	}

	public IProject getProject() {
		return project;
	}

	public ElementAnalyser getProjectAnalyser() {
		return null;
	}

	public Properties getProperties() {
		return props;
	}

	/**
	 * Returns the property editor associated with this profile. May need to be overidden in the sub-class.
	 */
	public ProfilePropertiesEditor getPropertyEditor() {
		return null;
	}

	public boolean setTaggedValues(Properties taggedValues) {
		if (model == null) {
			return false;
		} else {
			((GraphicalEditModel) model).setExtraProperties(taggedValues);
			return true;
		}
	}

	public Properties getTaggedValues() {
		if (model == null) {
			return null;
		} else {
			return ((GraphicalEditModel) model).getAttributes();
		}
	}

	/**
	 * Returns the profile type, for instance <code>architect</code>.
	 * 
	 * @return the profile type - <code>null</code> if not set
	 */
	public String getType() {
		return props.get("type"); //$NON-NLS-1$
	}

	/**
	 * Example: diagram 1, element 2 and "P::S" land in fragments["1"]["2"]["P::S"]. A missing
	 * stereotype name is rejected before any map is touched. Intermediate maps and lists are
	 * created on demand.
	 */
	public void addFragment(ProfileFragment fragment) {
		final String diagramType = "" + fragment.getDiagramType(); //$NON-NLS-1$
		final String elementType = "" + fragment.getElementType(); //$NON-NLS-1$
		final String stereotypeName = fragment.getStereotypeFullName();
		if (stereotypeName == null) {
			throw new IllegalArgumentException(Messages.getString(23));
		}

		Map diagramMap = (Map) fragments.get(diagramType);
		if (diagramMap == null) {
			diagramMap = new HashMap();
			fragments.put(diagramType, diagramMap);
		}

		Map elementTypeMap = (Map) diagramMap.get(elementType);
		if (elementTypeMap == null) {
			elementTypeMap = new HashMap();
			diagramMap.put(elementType, elementTypeMap);
		}

		List stereotypeList = (List) elementTypeMap.get(stereotypeName);
		if (stereotypeList == null) {
			stereotypeList = new ArrayList();
			elementTypeMap.put(stereotypeName, stereotypeList);
		}

		// The back-reference is set before indexing; adding the same fragment twice lists it
		// twice.
		fragment.setProfile(this);
		stereotypeList.add(fragment);

		fragmentList.add(fragment);
	}

	public boolean canBeActivated() {
		return true;
	}

	/**
	 * Fragments added after this call do not receive the project unless init runs again.
	 */
	public void init(IProject project) {
		this.project = project;
		for (final Iterator i = fragmentList.iterator(); i.hasNext();) {
			final ProfileFragment fragment = (ProfileFragment) i.next();
			fragment.init(project);
		}
	}

	public abstract void registerDefaultContributionItems();

	public abstract void registerNewContributionItems();

	// Registering actions for the default category.
	public final void registerAction(Action action, int diagramType) {
		// A plain Action is wrapped in an ActionContributionItem, so both overloads store the same
		// kind of entry.
		doRegisterAction(new ActionContributionItem(action), "" + diagramType, actions); //$NON-NLS-1$
	}

	public final void registerAction(IContributionItem item, int diagramType) {
		doRegisterAction(item, "" + diagramType, actions); //$NON-NLS-1$
	}

	// Registering actions for "new" category.
	public final void registerNewAction(Action action, int diagramType) {
		doRegisterAction(new ActionContributionItem(action), "" + diagramType, newActions); //$NON-NLS-1$
	}

	public final void registerNewAction(IContributionItem item, int diagramType) {
		doRegisterAction(item, "" + diagramType, newActions); //$NON-NLS-1$
	}

	/**
	 * Rejects a null item, creates the list for a key on first use, and appends in registration
	 * order while keeping duplicates.
	 */
	private void doRegisterAction(IContributionItem item, String key, Map map) {
		if (item == null) {
			throw new IllegalArgumentException(Messages.getString(22));
		}

		List list = (List) map.get(key);
		if (list == null) {
			list = new ArrayList();
			map.put(key, list);
		}
		list.add(item);
	}
}
