/*
 * Base class for profile fragments. It holds the project, the edit model, the owning profile, the
 * stereotype full name, and the diagram and element types. getActions and getNewActions clear
 * their list, call the subclass register method, which adds items through the addContributionItem
 * methods, and return an array snapshot. Element and stereotype lookups go through the model,
 * which must be a SchemaEditModel set through setModel first.
 */
package com.lorsator.uml.std.external.profile;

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

public abstract class AbstractFragment implements ProfileFragment {

	public IProject project;

	public Object model;

	private final List actions = new ArrayList();

	private final List newActions = new ArrayList();

	private LorsatorProfile profile;

	private String stereotype;

	private int diagramType;

	private int elementType;

	private static final String SEPARATOR = "::"; //$NON-NLS-1$

	/**
	 * The list is rebuilt on every call, so items never pile up across calls, and anything added
	 * outside the register callback is dropped by the next call.
	 */
	public final IContributionItem[] getActions() {
		actions.clear();
		registerDefaultContributionItems();
		return (IContributionItem[]) actions.toArray(new IContributionItem[actions.size()]);
	}

	public void setDiagramType(int diagramType) {
		this.diagramType = diagramType;
	}

	public int getDiagramType() {
		return diagramType;
	}

	public Element getElement() {
		if (model == null || !(model instanceof SchemaEditModel)) {
			throw new IllegalStateException("Model field is not set."); //$NON-NLS-1$
		}

		// A model that is set but has no UML element is reported separately from a missing model.
		final Element element = ((SchemaEditModel) model).getUmlElement();
		if (element == null) {
			throw new IllegalStateException("Cannot locate model object."); //$NON-NLS-1$
		}

		return element;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	public int getElementType() {
		return elementType;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public Object getModel() {
		return model;
	}

	public final IContributionItem[] getNewActions() {
		newActions.clear();
		registerNewContributionItems();
		return (IContributionItem[]) newActions.toArray(new IContributionItem[newActions.size()]);
	}

	public void setProfile(LorsatorProfile profile) {
		this.profile = profile;
	}

	public LorsatorProfile getProfile() {
		return profile;
	}

	public void setStereotype(String stereotypeFullName) {
		stereotype = stereotypeFullName;
	}

	/**
	 * Looks up the applied stereotype by full name and throws when the element does not have it
	 * applied.
	 */
	public Stereotype getStereotype() {
		Stereotype stereotype = getElement().getAppliedStereotype(getStereotypeFullName());
		if (stereotype == null) {
			throw new IllegalStateException("Cannot locate stereotype object."); //$NON-NLS-1$
		}
		return stereotype;
	}

	public String getStereotypeFullName() {
		return stereotype;
	}

	/**
	 * Returns the text after the first separator: "P::Entity" gives "Entity", "A::B::C" gives
	 * "B::C", and an unset name or a name without "::" gives null.
	 */
	public String getStereotypeShortName() {
		final String stereotypeFullName = getStereotypeFullName();
		if (stereotypeFullName == null || stereotypeFullName.indexOf(SEPARATOR) == -1) {
			return null;
		}

		return stereotypeFullName.substring(stereotypeFullName.indexOf(SEPARATOR) + SEPARATOR.length());
	}

	public String getStereotypeValue(String propertyName) {
		// The value is cast to String, so a property of another type raises ClassCastException.
		return (String) getElement().getValue(getStereotype(), propertyName);
	}

	public abstract void registerDefaultContributionItems();

	public abstract void registerNewContributionItems();

	/**
	 * Returns false only when there is no model; any other model is cast to GraphicalEditModel,
	 * which fails for other types.
	 */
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
	 * Stores only the project; the fragment has no children to pass it on to.
	 */
	public void init(IProject project) {
		this.project = project;
	}

	public final void addContributionItem(IAction action) {
		addContributionItem(new ActionContributionItem(action));
	}

	public final void addContributionItem(IContributionItem item) {
		actions.add(item);
	}

	public final void addNewContributionItem(IAction action) {
		addNewContributionItem(new ActionContributionItem(action));
	}

	public final void addNewContributionItem(IContributionItem item) {
		newActions.add(item);
	}
}
