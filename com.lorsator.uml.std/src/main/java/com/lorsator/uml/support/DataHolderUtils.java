/*
 * Static helpers that act on a ModelDataHolder only when its runtime class supports the call. The
 * getters return null and the setters do nothing for any other holder. This lets callers pass any
 * holder without checking its type. getFeatureNames works on a classifier instead, gathering its
 * feature names apart from one excluded name.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class DataHolderUtils {

	public static IModelBuilder getModelBuilder(ModelDataHolder data) {
		if (data instanceof ModelElementAdapter) {
			return ((ModelElementAdapter) data).getModelBuilder();
		}
		return null;
	}

	public static SchemaEditModel getEditModel(ModelDataHolder data) {
		if (data instanceof StereotypeDataHolder) {
			return ((StereotypeDataHolder) data).getEditModel();
		}
		return null;
	}

	/**
	 * The list is passed to removeStaleStereotypes and is not stored as a field.
	 */
	public static void setItems(ModelDataHolder data, List items) {
		if (data instanceof StereotypeDataHolder) {
			((StereotypeDataHolder) data).removeStaleStereotypes(items);
		}
	}

	public static void setNamedMap(ModelDataHolder data, String stereotypeName, HashMap map) {
		if (data instanceof StereotypeDataHolder) {
			StereotypeDataHolder propertyHolder = (StereotypeDataHolder) data;
			propertyHolder.putStereotypePropertyValues(stereotypeName, map);
		}
	}

	/**
	 * A HashSet collapses duplicate names, such as the same name inherited and redeclared, into
	 * one entry and gives no ordering.
	 */
	public static Collection getFeatureNames(Classifier classifier, String excludedName) {
		HashSet featureNames = new HashSet();
		Iterator iter = classifier.allFeatures().iterator();
		while (iter.hasNext()) {
			NamedElement feature = (NamedElement) iter.next();
			featureNames.add(feature.getName());
		}
		// The exclusion runs after collection, so every feature carrying that name is removed.
		if (excludedName != null) {
			featureNames.remove(excludedName);
		}
		return featureNames;
	}
}
