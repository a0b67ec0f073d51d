package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds stereotype properties.
 */

public abstract class StereotypeDataHolder implements ModelDataHolder {
	public SchemaEditModel editModel;
	/**
	 * Maps a stereotype name to a HashMap of property values. Maps are cloned on the way in and
	 * out, so callers never share the stored map; the clone is shallow.
	 */
	private Map stereotypeValues;

	public StereotypeDataHolder(SchemaEditModel editModel) {
		stereotypeValues = new HashMap();
		this.editModel = editModel;
	}

	/**
	 * Returns the editModel.
	 * 
	 * @return SchemaEditModel
	 */
	public SchemaEditModel getEditModel() {
		return editModel;
	}

	/**
	 * Return list of names of stereotypes for which property values are
	 * currently available
	 */
	public List getStereotypeNames() {
		return new ArrayList(stereotypeValues.keySet());
	}

	/**
	 * Replaces the stored property values of an already known stereotype.
	 */
	public void setStereotypePropertyValues(String name, HashMap properties) {
		// Unknown names are ignored here. Use putStereotypePropertyValues to add a stereotype.
		if (stereotypeValues.containsKey(name)) {
			stereotypeValues.put(name, properties.clone());
		}
	}

	/**
	 * Retrieve a copy of the property values of a stereotype
	 */
	public Map getStereotypePropertyValues(String name) {
		HashMap hm = (HashMap) stereotypeValues.get(name);

		// The empty map returned for an unknown name is immutable.
		if (hm == null)
			return Collections.EMPTY_MAP;
		else
			return (Map) hm.clone();
	}

	/**
	 * Get rid of any stereotypes not in the list provided
	 * 
	 * @param stereoNames
	 *            List of the names of stereotypes to KEEP
	 */
	public void removeStaleStereotypes(List stereoNames) {
		// Iterates a copy of the names, so removing entries from the map inside the loop is
		// allowed.
		List oldNames = getStereotypeNames();

		for (Iterator i = oldNames.iterator(); i.hasNext();) {
			String nextName = (String) i.next();

			if (!stereoNames.contains(nextName))
				stereotypeValues.remove(nextName);
		}
	}

	/**
	 * Set the map of properties for a named stereotype
	 */
	public void putStereotypePropertyValues(String name, HashMap props) {
		stereotypeValues.put(name, props.clone());
	}
}
