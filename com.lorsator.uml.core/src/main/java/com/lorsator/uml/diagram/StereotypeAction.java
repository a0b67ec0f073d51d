/*
 * A toolbar action that activates a creation tool and then applies a named stereotype to an
 * element. run installs the tool and publishes this action in the static current. setElement
 * applies the stereotype and fills its first attribute from value, the values list or a prompt
 * dialog, unless that attribute's name starts with base_. It then applies further stereotype and
 * value pairs from propertyValues and clears current. One constructor takes a list of values; the
 * other takes a single value, which is also kept as presetValue so it can be restored.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public class StereotypeAction extends Action implements StereotypeHolder {

	public ToolBarEditDomain editDomain;

	public SimpleFactory factory;

	private LorsatorCreationTool creationTool;

	private String stereotypeName;

	private Object value;

	private Object presetValue;

	private List<Object> values;

	/**
	 * Shared by every instance: run sets it, clearCurrent resets it, and isActive only tests it
	 * for null, so at most one action is current at a time.
	 */
	public static StereotypeAction current;

	public Map<String, Object> propertyValues = new HashMap<String, Object>();

	public StereotypeAction(ToolBarEditDomain editDomain, Class creationClass, String stereotypeName, List<Object> values, String label, ImageDescriptor imageDescriptor) {
		super(label, imageDescriptor);
		this.editDomain = editDomain;
		this.stereotypeName = stereotypeName;
		this.values = values;
		// The factory creates new instances of creationClass for the creation tool.
		this.factory = new SimpleFactory(creationClass);
	}

	public StereotypeAction(ToolBarEditDomain wwEditDomain, Class creationClass, String stereotypeName, Object value, String label, ImageDescriptor imageDescriptor) {
		super(label, imageDescriptor);
		this.editDomain = wwEditDomain;
		this.stereotypeName = stereotypeName;
		this.value = value;
		this.presetValue = value;
		this.factory = new SimpleFactory(creationClass);
	}

	public String getLabel() {
		return stereotypeName;
	}

	public void run() {
		creationTool = new LorsatorCreationTool(factory);
		editDomain.setActiveTool(creationTool);
		current = this;
	}

	public void setElement(Element element) {
		try {
			Stereotype stereotype = element.getApplicableStereotype(stereotypeName);
			// The stereotype is applied only when the element does not already carry it.
			if (!element.isStereotypeApplied(stereotype)) {
				element.applyStereotype(stereotype);
			}
			String propertyName = null;
			if (findUserProperty(stereotype) != null) {
				propertyName = findUserProperty(stereotype).getName();
			}
			if (propertyName != null) {
				// Value wins if non-null, then the values list, then the dialog, whose cancel
				// yields null.
				element.setValue(stereotype, propertyName, value == null ? values == null ? promptForValue(propertyName, findUserProperty(stereotype)) : values : value);
			}
			applyEachValue(element);
		} catch (RuntimeException e) {
			e.printStackTrace();
			clearCurrent();
		}
		clearCurrent();
	}

	/**
	 * The keys of propertyValues act as stereotype names. stereotypeName and value are overwritten
	 * in the loop and restored afterwards; value goes back to the one given to the constructor.
	 */
	public void applyEachValue(Element element) {
		String savedName = stereotypeName;
		List<Object> savedValues = values;
		// These are cleared so each pass uses only the map's entry. A null entry falls through to
		// the dialog, because values is null too.
		value = null;
		values = null;
		if (propertyValues.containsKey(stereotypeName)) {
			// setElement calls this method again for each stereotype in the loop, and that nested
			// call removes the entry for the stereotype it applies, so propertyValues is used up
			// as it is applied.
			propertyValues.remove(stereotypeName);
		}

		// The key array is rebuilt on each pass because nested calls remove entries while the loop
		// runs.
		for (int i = 0; i < propertyValues.keySet().toArray(new String[0]).length; i++) {
			stereotypeName = propertyValues.keySet().toArray(new String[0])[i];
			value = propertyValues.get(stereotypeName);
			setElement(element);
		}
		stereotypeName = savedName;
		value = presetValue;
		values = savedValues;
	}

	private Property findUserProperty(Stereotype stereotype) {
		// Only the first owned attribute is checked; an empty list throws, and setElement's catch
		// handles it. A name starting with base_ (a UML2 extension end) yields null, so no value
		// is set.
		Property property = stereotype.getOwnedAttributes().get(0);
		if (!property.getName().startsWith("base_")) {
			return property;
		} else {
			return null;
		}
	}

	public static StereotypeAction getCurrent() {
		return current;
	}

	public static void clearCurrent() {
		current = null;
	}

	public static boolean isActive() {
		if (current != null) {
			return true;
		}
		return false;
	}

	private Object promptForValue(String name, Property property) {
		String valueString = null;
		String[] init = new String[0];
		String[] result = new String[0];

		Type propertyType = property.getType();
		ArrayList<String> temp = new ArrayList<String>();

		// Boolean types offer True and False, enumerations offer their literal names, and any
		// other type gets an empty choice list.
		if (propertyType.getName().equals("Boolean")) {
			init = new String[2];
			init[0] = "True";
			init[1] = "False";
		} else if (propertyType instanceof Enumeration) {
			for (Iterator it = ((Enumeration) propertyType).getOwnedLiterals().iterator(); it.hasNext();) {
				EnumerationLiteral enumLit = (EnumerationLiteral) it.next();
				temp.add(enumLit.getName());
			}
			init = temp.toArray(new String[0]);
		}
		StereotypePropertyDialog dialog = new StereotypePropertyDialog(new Shell(), name, valueString, result, init);
		if (dialog.open() != Dialog.OK) {
			return null;
		} else {
			return dialog.getValue();
		}
	}

	/**
	 * Prompts for a value without applying anything; returns null when the stereotype has no
	 * usable attribute.
	 */
	public Object resolveValue(Element el) {
		Stereotype stereotype = el.getApplicableStereotype(stereotypeName);
		String propertyName = null;
		if (findUserProperty(stereotype) != null) {
			propertyName = findUserProperty(stereotype).getName();
		}
		return propertyName == null ? null : promptForValue(propertyName, findUserProperty(stereotype));
	}

	public void putPropertyValue(String property, Object value) {
		propertyValues.put(property, value);
	}

	public Object getCurrentValue() {
		return value;
	}

	public Map<String, Object> getPropertyValues() {
		return propertyValues;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
