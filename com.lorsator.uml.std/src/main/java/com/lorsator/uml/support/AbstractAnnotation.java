/*
 * Holds the UML data read from a Java element's doc tags (stereotypes, tagged values, dependencies
 * and free "uml" attributes) and writes it back as "@uml..." tag text. Tags come in through
 * loadTags: startAnalysis builds a per-run AnalyzeContext, handleTag dispatches each tag, and
 * finishAnalysis replaces the dependences with the merged ones and drops the context.
 * appendAnnotations writes the state in a fixed order: tagged values (as a "tagged" stereotype),
 * then stereotypes, then dependencies, then sorted attributes. Most mutators raise a dirty flag.
 * createWorkingCopy deep-copies into a clone that points back to its original.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IStereotypeAnnotation;
import com.pelteno.jdt.AnnotationNames;
import com.pelteno.jdt.JavadocHelper.Tag;
import com.pelteno.utils.Properties;
import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Cloneable is what lets createWorkingCopy call clone() before copyInto replaces the shared
 * collections.
 */
public abstract class AbstractAnnotation implements IModelAnnotation, AnnotationNames, Cloneable {

	/**
	 * Scratch state for one loadTags pass, reachable only through the analyzeContext field between
	 * startAnalysis and finishAnalysis.
	 */
	class AnalyzeContext {
		private HashMap stereotypesById = new HashMap();
		private HashMap dependencies = new HashMap();

		/**
		 * Every "uml.dependencyStereotype" tag is collected here before any tag is handled. A
		 * "uml.dependency" tag can therefore refer to a stereotype id defined later in the same
		 * tag list.
		 */
		public AnalyzeContext(List tags) {
			int size = tags.size();
			for (int i = 0; i < size; i++) {
				Tag tag = (Tag) tags.get(i);
				if (tag.getName().equals("uml.dependencyStereotype")) {
					loadStereotype(tag, stereotypesById);
				}
			}
		}

		public IStereotypeAnnotation getStereotypeById(String uml_id) {
			return (IStereotypeAnnotation) stereotypesById
					.get(uml_id);
		}

		public DependencyAnnotation getDependency(DependencyKind kind,
				String supplier) {
			// The key joins kind name and supplier with a space, so a kind named "k" and supplier
			// "a.B" give "k a.B".
			String key = new StringBuilder(String.valueOf(kind.getName()))
					.append(" ").append(supplier).toString();
			DependencyAnnotation dep = (DependencyAnnotation) dependencies
					.get(key);
			// The first request creates and stores the dependency. Later tags with the same kind
			// and supplier get the same object, so their stereotypes accumulate on one dependency
			// instead of producing duplicates.
			if (dep == null) {
				dep = new DependencyAnnotation(supplier);
				dep.setKind(kind);
				dependencies.put(key, dep);
			}
			return dep;
		}

		/**
		 * Static accessor used by finishAnalysis to collect the merged dependencies.
		 */
		public static HashMap getDependencyMap(AnalyzeContext context) {
			return context.dependencies;
		}

	}

	/**
	 * Builds an empty three-line javadoc block, each line ending in lineSeparator. The indentation
	 * is taken from the element's current source, or from the original source when that is empty,
	 * using the tab-size option. An element with no source gets no indentation.
	 */
	public String getDefaultComment() {
		String source = getSource();
		if (source.length() == 0) {
			source = getOriginalSource();
		}
		String indent = (source.length() == 0) ? "" : StringUtil
				.getIndentString(source, CommentHelper.getTabSizeOption());

		return new StringBuilder(String.valueOf(indent)).append("/**").append(
				lineSeparator).append(indent).append(" * ").append(
				lineSeparator).append(indent).append(" */").append(
				lineSeparator).toString();
	}

	/**
	 * Refills the existing list rather than swapping it, and marks dirty even when the new
	 * contents equal the old.
	 */
	public void setDependences(Collection c) {

		this.dependences.clear();
		this.dependences.addAll(c);
		setDirty(true);
	}

	public boolean isDependencesEmpty() {
		return dependences.isEmpty();
	}

	/**
	 * Last fallback in getProject when neither the binding nor the original yields a project.
	 */
	public IModelAnnotation parent;

	private ArrayList dependences = new ArrayList();

	/**
	 * Kept null rather than empty by setAttribute and setAttributeIfDiffers. isEmpty tests for
	 * null, not size.
	 */
	private HashMap attributes = null;
	private IJavaBinding javaBinding;
	/**
	 * Set only by createWorkingCopy. A non-null value is what makes isWorkingCopy true.
	 */
	private IModelAnnotation original;
	/**
	 * handleDependency dereferences this field. Dependency tags therefore have to be fed between
	 * startAnalysis and finishAnalysis, which loadTags does.
	 */
	private AnalyzeContext analyzeContext;
	/**
	 * Insertion order is kept because appendAnnotations writes stereotypes in this order.
	 */
	private LinkedHashMap stereotypes = new LinkedHashMap();

	private boolean dirty = false;

	private String description;

	private String umlDescription;

	/**
	 * Guards ensureLoaded so the binding's descriptions are read only once per load cycle.
	 */
	private boolean loaded = false;

	private Properties taggedValues = new Properties();

	public AbstractAnnotation(IModelAnnotation parent, IJavaBinding binding) {
		this.parent = parent;
		if (binding != null) {
			javaBinding = binding;
		}
	}

	public static String lineSeparator = System.getProperty("line.separator");

	public void setDescription(String atDescription) {
		this.description = atDescription;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * A null value deletes the key, and removing the last key returns the map to null.
	 */
	public void setAttribute(String key, String value) {
		if (value == null) {
			if (this.attributes != null) {
				this.attributes.remove(key);
				if (this.attributes.isEmpty()) {
					this.attributes = null;
				}
			}
		} else {
			if (this.attributes == null) {
				this.attributes = new HashMap();
			}
			this.attributes.put(key, value);
		}
	}

	/**
	 * Stores attributeValue only when value differs from the default. For example, ("k", true,
	 * false, "true") stores "true", while ("k", false, false, "true") removes "k".
	 */
	public void setAttributeIfDiffers(String key, boolean value,
			boolean defaultValue, String attributeValue) {
		if (value == defaultValue) {
			if (this.attributes != null) {
				this.attributes.remove(key);
				if (this.attributes.isEmpty()) {
					this.attributes = null;
				}
			}
		} else {
			if (this.attributes == null) {
				this.attributes = new HashMap();
			}
			this.attributes.put(key, attributeValue);
		}
	}

	public String getAttribute(String key, String defaultValue) {
		String value;
		if (this.attributes == null)
			value = defaultValue;
		else {
			value = (String) this.attributes.get(key);
			if (value == null)
				value = defaultValue;
		}
		return value;
	}

	/**
	 * Returns the inverted default only when a stored value equals one of acceptedValues, ignoring
	 * case. For example, stored "yes", accepted {"Yes"} and default false give true. A missing map
	 * or key gives the default.
	 */
	public boolean attributeMatches(String key, boolean defaultValue,
			String[] acceptedValues) {
		if (this.attributes == null)
			return defaultValue;
		String value = (String) this.attributes.get(key);
		if (value == null)
			return defaultValue;
		for (int i = 0; i < acceptedValues.length; ++i) {
			if (value.equalsIgnoreCase(acceptedValues[i]))
				return !defaultValue;
		}
		return defaultValue;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Dependencies and descriptions do not count here; only tagged values, stereotypes and the
	 * attribute map do.
	 */
	public boolean isEmpty() {
		return taggedValues.isEmpty() && stereotypes.isEmpty()
				&& (this.attributes == null);
	}

	public boolean isExistingAnnotation() {
		String umlDescription = getUMLDescription();

		if (umlDescription != null && umlDescription.length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Clearing loaded before the refresh leaves it false, so a later ensureLoaded reads the
	 * binding again.
	 */
	public void setJavaBinding(IJavaBinding binding) {
		javaBinding = binding;

		// must load properties now
		loaded = false;
		refreshFromBinding();
	}

	/**
	 * Needs a non-null binding.
	 */
	public void refreshFromBinding() {
		description = javaBinding.getDescription();
		umlDescription = javaBinding.getUMLAnnotation();
	}

	public IJavaBinding getJavaBinding() {
		return javaBinding;
	}

	public final IModelAnnotation getOriginal() {
		return original;
	}

	/**
	 * Climbs the parent chain until a package fragment is found. Returns null if the chain ends
	 * without one.
	 */
	public IPackageFragment getPackageFragment() {
		IJavaElement element = getJavaBinding().getElement();

		if (element == null)
			return null;

		while ((element != null)
				&& (element.getElementType() != IJavaElement.PACKAGE_FRAGMENT)) {
			element = element.getParent();
		}
		return (IPackageFragment) element;
	}

	/**
	 * Tries the binding first, then the original annotation, then the parent, stopping at the
	 * first non-null project.
	 */
	public IProject getProject() {
		IProject res = null;
		IJavaBinding binding = getJavaBinding();
		if (binding != null) {
			res = binding.getProject();
		}
		if ((res == null) && (original != null))
			res = original.getProject();
		if ((res == null) && (parent != null))
			res = parent.getProject();
		return res;
	}

	public IStereotypeAnnotation getStereotype(String key) {
		return ((IStereotypeAnnotation) this.stereotypes.get(key));
	}

	public List getStereotypeNames() {
		return new ArrayList(stereotypes.keySet());
	}

	/**
	 * Returns fresh stereotype objects with copied property maps, so callers can edit the result
	 * without touching this annotation. Each value must be a StereotypeAnnotation with a non-null
	 * property, or the cast or copyMap fails.
	 */
	public Map getStereotypes() {
		Map map = new LinkedHashMap();
		for (Iterator iterator = stereotypes.keySet().iterator(); iterator
				.hasNext();) {
			String key = (String) iterator.next();
			StereotypeAnnotation sa = (StereotypeAnnotation) stereotypes
					.get(key);
			StereotypeAnnotation clone = new StereotypeAnnotation(key);
			clone.setProperty(copyMap(sa.getProperty()));
			map.put(key, clone);
		}
		return map;
	}

	public String getTaggedValue(String atKey) {
		return taggedValues.get(atKey);
	}

	/**
	 * Keeps the caller's Properties object itself, so later changes by the caller show through
	 * here.
	 */
	public void setTaggedValues(Properties properties) {
		taggedValues = properties;
		setDirty(true);
	}

	public Properties getTaggedValues() {
		return taggedValues;
	}

	public String getUMLDescription() {
		return umlDescription;
	}

	public final boolean isWorkingCopy() {
		if (getOriginal() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Duplicates are rejected by equals. Unlike the other dependency mutators, this one does not
	 * mark dirty.
	 */
	public boolean addDependences(IDependencyAnnotation arg0) {
		if (!dependences.contains(arg0)) {
			return dependences.add(arg0);
		}
		return false;
	}

	/**
	 * Adds the stereotype given in parameter to this <br>
	 * , copying the stereotype property.
	 * 
	 * @param stereotype
	 * @param property
	 */
	public void addStereotype(String stereotype, Map property) {
		// An existing stereotype of that name is left as is and its properties are not replaced.
		// The given map is copied so the caller keeps ownership.
		if (stereotypes.containsKey(stereotype))
			return;

		setDirty(true);

		StereotypeAnnotation stereo = new StereotypeAnnotation(stereotype);
		stereo.setProperty(copyMap(property));
		stereotypes.put(stereotype, stereo);
	}

	public void addStereotype(String stereotype) {
		if (stereotypes.containsKey(stereotype))
			return;

		setDirty(true);

		stereotypes.put(stereotype, new StereotypeAnnotation(stereotype));
	}

	/**
	 * With tags, the analysis rebuilds the dependences wholly from those tags, and finishAnalysis
	 * marks dirty. With an empty list, only the binding's descriptions are loaded and existing
	 * state is untouched.
	 */
	public void loadTags(List tags) {
		int size = tags.size();
		if (size > 0) {
			startAnalysis(tags);
			for (int i = 0; i < size; i++) {
				Tag tag = (Tag) tags.get(i);
				handleTag(tag);
			}
			finishAnalysis();
		} else {
			ensureLoaded();
		}
	}

	/**
	 * Subclass extras always follow the shared annotations.
	 */
	public final void appendString(StringBuffer buffer, Set keysToRemove) {
		appendAnnotations(buffer, keysToRemove);
		appendExtra(buffer, keysToRemove);
	}

	public String toAnnotationString(Set keysToRemove) {
		StringBuffer buf = new StringBuffer();
		appendString(buf, keysToRemove);
		return buf.toString();
	}

	/**
	 * Dependencies and "uml" attributes survive a clear.
	 */
	public void clear() {

		taggedValues.clear();
		resetStereotypes();
		this.setDirty(true);
	}

	public void clearDependences() {
		dependences.clear();
		setDirty(true);
	}

	public void clearStereotypes() {
		stereotypes.clear();
		setDirty(true);
	}

	public boolean containsAllDependences(Collection arg0) {

		return dependences.containsAll(arg0);
	}

	public boolean containsDependences(IDependencyAnnotation arg0) {

		return dependences.contains(arg0);
	}

	/**
	 * The clone shares collections until copyInto replaces them. A copy made from a working copy
	 * points to the same first original, so the chain never grows deeper than one. Returns null
	 * only if cloning fails.
	 */
	public final IModelAnnotation createWorkingCopy() {

		try {
			final AbstractAnnotation modelAnnotation1 = (AbstractAnnotation) clone();
			copyInto(modelAnnotation1);
			modelAnnotation1.original = getOriginal();

			if (modelAnnotation1.original == null) {
				modelAnnotation1.original = this;
			}
			return modelAnnotation1;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public Iterator dependencesIterator() {
		return dependences.iterator();
	}

	public int dependencesSize() {
		return dependences.size();
	}

	public IDependencyAnnotation[] dependencesToArray() {
		return (IDependencyAnnotation[]) dependences
				.toArray(new IDependencyAnnotation[dependences.size()]);
	}

	/**
	 * @param oth
	 *            the object to compare to this instance
	 * @return whether <br>
	 *         the object given in parameter is the same as this
	 */
	@Override
	public boolean equals(Object oth) {
		// Equality looks only at tagged values and stereotypes; dependencies, attributes, binding
		// and descriptions are ignored.
		if (this == oth)
			return true;
		if (oth == null)
			return false;
		if (!(oth instanceof AbstractAnnotation))
			return false;
		final AbstractAnnotation other = (AbstractAnnotation) oth;

		Properties otherProp = other.getTaggedValues();

		if (otherProp.size() != this.taggedValues.size())
			return false;

		if (!other.stereotypes.equals(this.stereotypes)) {
			return false;

		}

		// Sizes are already known to match, so checking every key of the other side's values
		// against this side is enough.
		Iterator keys = otherProp.keySet().iterator();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			String v1 = this.taggedValues.get(key);
			String v2 = otherProp.get(key);

			if (v1 == null && v2 != null)
				return false;

			if (!v1.equals(v2)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The supplier is matched by equals and the kind by identity. The first match in list order
	 * wins.
	 */
	public IDependencyAnnotation findDependencyAnnotation(String fqn,
			DependencyKind kind) {
		for (Iterator it = dependencesIterator(); it.hasNext();) {
			IDependencyAnnotation dependency = (IDependencyAnnotation) it
					.next();
			if (dependency.getSupplier().equals(fqn)) {
				if (dependency.getKind() == kind) {
					return dependency;
				}
			}
		}
		return null;
	}

	/**
	 * True only when both the plain description and a non-empty UML description were read from the
	 * binding.
	 */
	public boolean hasUMLDescription() {
		if (description == null)
			return false;

		return isExistingAnnotation();
	}

	public void merge(List hierarchy) {

	}

	/**
	 * Unlike addStereotype, this replaces an existing entry and returns the one it displaced.
	 */
	public IStereotypeAnnotation putStereotype(String key,
			IStereotypeAnnotation value) {
		setDirty(true);
		return (IStereotypeAnnotation) stereotypes.put(key, value);
	}

	/**
	 * An existing key is never overwritten. To change a value, call removeTaggedValue first.
	 */
	public void putTaggedValue(String atKey, String atBindingCacheName) {

		if (taggedValues.containsKey(atKey)) {
			return;
		}
		setDirty(true);

		taggedValues.put(atKey, atBindingCacheName);
	}

	/**
	 * Each stereotype's properties are cleared before the entries are dropped, which also affects
	 * anyone still holding those stereotype objects.
	 */
	public void resetStereotypes() {

		if (stereotypes.isEmpty()) {
			return;
		}
		setDirty(true);

		for (Iterator i = stereotypes.values().iterator(); i.hasNext();) {
			final IStereotypeAnnotation stereotypeAnnotation = (IStereotypeAnnotation) i
					.next();
			stereotypeAnnotation.clearProperty();
		}
		stereotypes.clear();

	}

	/**
	 * Names not present are skipped silently by removeStereotype.
	 */
	public void removeAllStereotypes(Collection arg0) {

		if (stereotypes.isEmpty()) {
			return;
		}
		final Iterator i = arg0.iterator();
		while (i.hasNext()) {
			this.removeStereotype((String) i.next());
		}

	}

	/**
	 * Removes all the tagged values from this
	 */
	public void removeAllTaggedValue() {
		// Returns early when there is nothing to remove, so an empty map leaves the dirty flag
		// alone.
		if (taggedValues.isEmpty()) {
			return;
		}
		setDirty(true);
		taggedValues.clear();
	}

	public boolean removeDependences(IDependencyAnnotation arg0) {

		boolean rv = dependences.remove(arg0);
		if (rv) {
			setDirty(true);
		}

		return rv;
	}

	/**
	 * @param arg0
	 *            the name of the stereotype to remove
	 */
	public IStereotypeAnnotation removeStereotype(String arg0) {

		if (!stereotypes.containsKey(arg0)) {
			return null;
		}
		IStereotypeAnnotation stereo = (IStereotypeAnnotation) stereotypes
				.remove(arg0);
		// The dirty flag follows the removed value, so a key mapped to null sets it to false.
		setDirty(stereo != null);

		if (stereo != null)
			stereo.clearProperty();

		return stereo;
	}

	/**
	 * @param atKey
	 *            the key of the tagged value to remove
	 */
	public void removeTaggedValue(String atKey) {

		if (!taggedValues.containsKey(atKey)) {
			return;
		}
		setDirty((taggedValues.remove(atKey)) != null);

	}

	public boolean stereotypeContainsKey(String lookup) {

		return stereotypes.containsKey(lookup);
	}

	public boolean stereotypeContainsValue(IStereotypeAnnotation arg0) {
		return stereotypes.containsValue(arg0);
	}

	public Set stereotypeKeySet() {
		return stereotypes.keySet();
	}

	public Collection stereotypeValues() {

		return this.stereotypes.values();
	}

	public String toString(Set arg0) {

		return toAnnotationString(arg0);
	}

	public abstract boolean updateJavaAnnotation(
			ICompilationUnitModifier modifier, Set keysToRemove,
			IProgressMonitor monitor) throws JavaModelException;

	/**
	 * Pulls the descriptions once. Without a binding it stays unloaded, so a later call after a
	 * binding is set still loads.
	 */
	public final void ensureLoaded() {
		if (!loaded && (javaBinding != null)) {
			refreshFromBinding();
			loaded = true;
		}
	}

	/**
	 * Returns an empty string when the binding has no tagged element.
	 */
	public String getJavadocComment() {
		IJavaElement element = getJavaBinding().getTaggedElement();
		if (element == null)
			return "";
		return CommentHelper.getJavadoc(element).toString();
	}

	/**
	 * Two nulls are equal. A null first argument with a non-null second is not.
	 */
	public static boolean equalsNullSafe(Object obj1, Object obj2) {
		return ((obj1 == null) && (obj2 == null))
				|| ((obj1 != null) && (obj1.equals(obj2)));
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Reads from the primary element and only when the element exists. getSource reads the tagged
	 * element as given, for example an unsaved working copy.
	 */
	public String getOriginalSource() {
		IJavaElement element = getJavaBinding().getTaggedElement();
		if ((element != null) && (element.exists())) {
			return JavaModelHelper.getSource((ISourceReference) element.getPrimaryElement());
		}
		return "";
	}

	public String getSource() {
		IJavaElement element = getJavaBinding().getTaggedElement();
		if (element == null) {
			return "";
		}
		return JavaModelHelper.getSource((ISourceReference) element);
	}

	public String getStereotypeKey() {
		return "uml.stereotype";
	}

	/**
	 * Tag names not listed fall to loadUmlAttributes, which acts only on "uml". In this class, the
	 * other names are ignored.
	 */
	public void handleTag(Tag tag) {
		String tagName = tag.getName();
		if (tagName.equals("uml.property")) {
			handleProperty(tag);
		} else if (tagName.equals("uml.association")) {
			handleAssociation(tag);
		} else if (tagName.equals("uml.associationEnd")) {
			handleAssociationEnd(tag);
		} else if (tagName.equals("uml.dependency")) {
			handleDependency(tag);
		} else {
			loadUmlAttributes(tag);
		}
	}

	public void handleAssociation(Tag tag) {
	}

	public void handleAssociationEnd(Tag tag) {
	}

	/**
	 * A tag without a supplier is ignored entirely. A missing kind defaults to Usage, matching
	 * appendAnnotations, which omits Usage. The dependency is registered even when the tag has no
	 * stereotypes.
	 */
	public void handleDependency(Tag tag) {
		String supplierFQN = tag.getAttributeValue("supplier");
		if (supplierFQN == null) {
			return;
		}
		String kindString = tag.getAttributeValue("kind");

		DependencyKind kind = DependencyKind.Usage;
		if (kindString != null)
			kind = DependencyKind.lookup(kindString);

		DependencyAnnotation dep = analyzeContext.getDependency(kind,
				supplierFQN);

		String stereotypeValue = tag.getAttributeValue("stereotypes");
		if (stereotypeValue == null)
			return;

		// Splits on double quotes and commas, then passes each token to StringUtil.trimToken with
		// the quote characters. For example, a,'b c' yields "a" and "'b c'" before trimming, which
		// pairs with appendAnnotations wrapping ids that contain whitespace in single quotes.
		StringTokenizer tokens = new StringTokenizer(stereotypeValue, "\",");
		while (tokens.hasMoreTokens()) {
			String id = tokens.nextToken();
			String uml_id = StringUtil.trimToken(id, "'\"");

			// Skips an id already on this dependency, so repeated tags do not add it twice.
			if (dep.findStereotype(uml_id) != null) {
				continue;
			}
			// Prefers the stereotype defined by a "uml.dependencyStereotype" tag, with its
			// properties. Otherwise it falls back to a bare stereotype with only the id.
			IStereotypeAnnotation stereo = analyzeContext
					.getStereotypeById(uml_id);
			if (stereo == null) {
				stereo = new StereotypeAnnotation(uml_id);
			}
			dep.addStereotypes(stereo);
		}
	}

	public void loadUmlAttributes(Tag tag) {
		// A "uml" tag replaces the whole attribute map, so attributes from an earlier "uml" tag
		// are lost.
		if (tag.getName().equals("uml")) {
			attributes = new HashMap();
			attributes.putAll(tag.getAttributes());
		}
	}

	public void handleProperty(Tag tag) {
	}

	/**
	 * Stores the tag as a stereotype under its uml_id. When that id is "tagged", the tagged values
	 * are also replaced by the tag's attributes, minus "name".
	 */
	public void loadTaggedValues(Tag tag) {

		loadStereotype(tag, this.stereotypes);
		Map atts = tag.getAttributes();
		if ("tagged".equals(tag.getAttributeValue("uml_id"))) {
			taggedValues.clear();
			for (Iterator j = atts.keySet().iterator(); j.hasNext();) {
				String key = (String) j.next();
				if (!"name".equals(key))
					taggedValues.put(key, (String) atts.get(key));
			}
		}
	}

	/**
	 * Merges with an existing stereotype of the same id: keys from the new tag win, and old keys
	 * absent from it are kept. For example, old {a=1,b=2} and tag {b=3} give {a=1,b=3}. The old
	 * entry is removed before the new put, so in an ordered map the stereotype moves to the end.
	 * The tag's attribute map itself is edited.
	 */
	public static void loadStereotype(Tag tag, Map stereotypes) {
		Map prop = tag.getAttributes();
		String id = tag.getAttributeValue("uml_id");
		if (id != null)
			prop.remove("uml_id");

		IStereotypeAnnotation old = (IStereotypeAnnotation) stereotypes.get(id);

		if (old != null) {
			Map oldProp = old.getProperty();
			if (oldProp != null) {
				for (Iterator it = oldProp.keySet().iterator(); it.hasNext();) {
					Object key = it.next();

					if (!prop.containsKey(key)) {
						prop.put(key, oldProp.get(key));
					}
				}
			}
			stereotypes.remove(id);
		}

		StereotypeAnnotation sa = new StereotypeAnnotation(id);
		sa.setProperty(copyMap(prop));
		stereotypes.put(id, sa);

	}

	public void appendNewLine(StringBuffer buffer) {
		buffer.append(lineSeparator);
	}

	public void appendStereotype(StringBuffer buffer, String key,
			IStereotypeAnnotation stereotype) {

		StringUtil.appendNewLineAsNeeded(buffer);
		StringUtil.appendSpaceAsNeeded(buffer);
		buffer.append('@').append(key).append(' ');
		buffer.append("uml_id").append("=\"").append(stereotype.getId())
				.append("\" ");
		Map props = stereotype.getProperty();
		for (Iterator i = props.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			Object value = props.get(name);
			if (value != null && !"".equals(value) && !name.equals("uml_id")) {
				buffer.append(name).append("=\"").append(value).append("\" ");
			}
		}
		buffer.append(StringUtil.END_LINE);
	}

	// Splits on whitespace outside double quotes, dropping the surrounding quotes of each token.
	public void parseTokens(String string, List tokens) {
		int start = 0;
		char[] chars = string.toCharArray();
		// Skips leading whitespace, so an all-blank or empty string yields no tokens.
		for (int index = 0; index < chars.length; index++) {
			if (!Character.isWhitespace(chars[index]))
				break;
			start++;
		}
		boolean inQuotedToken = false;

		for (int i = start; i < chars.length; i++) {
			// A quote preceded by a backslash does not toggle the quoted state.
			if ((chars[i] == '"') && ((i == 0) || (chars[(i - 1)] != '\\'))) {
				inQuotedToken = !inQuotedToken;
			}
			if ((Character.isWhitespace(chars[i])) && (!inQuotedToken)) {
				// Consecutive whitespace only advances start, so no empty tokens are produced.
				if (i == start) {
					start++;
				} else {
					// Strips at most one quote at each end of the token. For example, `a "b c" d`
					// yields "a", "b c" and "d".
					if (chars[start] == '"')
						start++;
					int end = i;
					if ((end > 0) && (chars[(end - 1)] == '"'))
						end--;
					tokens.add(string.substring(start, end));
					start = i + 1;
				}
			} else if (i == chars.length - 1) {
				if (chars[start] == '"')
					start++;
				int end = i;
				if (chars[end] == '"')
					end--;
				tokens.add(string.substring(start, end + 1));
			}
		}
	}

	/**
	 * Replaces every collection the shallow clone shares with a copy, including a clone of each
	 * dependency and each stereotype. Descriptions, flags and parent stay as clone() copied them.
	 * Dependences must be DependencyAnnotation and stereotypes StereotypeAnnotation, or the casts
	 * fail.
	 */
	public void copyInto(AbstractAnnotation newAnnotation) {

		newAnnotation.javaBinding = (javaBinding != null) ? (IJavaBinding) javaBinding
				.clone()
				: null;

		newAnnotation.taggedValues = (taggedValues != null) ? (Properties) taggedValues
				.clone()
				: null;

		newAnnotation.attributes = (attributes != null) ? (HashMap) attributes
				.clone()
				: null;
		newAnnotation.dependences = new ArrayList();
		for (Iterator it = dependences.iterator(); it.hasNext();) {
			DependencyAnnotation da = (DependencyAnnotation) it.next();
			newAnnotation.dependences.add(da.clone());
		}
		newAnnotation.stereotypes = (LinkedHashMap) stereotypes.clone();
		for (Iterator it = newAnnotation.stereotypes.keySet().iterator(); it
				.hasNext();) {
			Object key = it.next();
			StereotypeAnnotation sa = (StereotypeAnnotation) newAnnotation.stereotypes
					.get(key);
			// Putting onto an existing key does not change the map's structure, so the key
			// iteration continues.
			newAnnotation.stereotypes.put(key, sa.clone());
		}
	}

	/**
	 * Hook for subclass-specific tags, written after appendAnnotations.
	 */
	public void appendExtra(StringBuffer buffer, Set keysToRemove) {
	}

	public void appendAnnotations(StringBuffer buffer, Set keysToRemove) {
		// Tagged values are written as a "tagged" stereotype. It is put into the live stereotypes
		// map, not a copy, so it stays there after the call and a repeated call replaces it.
		if (taggedValues.size() != 0 && !keysToRemove.contains("tagged")) {
			Map props = new HashMap();
			Set set = taggedValues.keySet();
			for (Iterator i = set.iterator(); i.hasNext();) {
				String key = (String) i.next();
				props.put(key, taggedValues.get(key));
			}
			StereotypeAnnotation fakeStereotype = new StereotypeAnnotation(
					"tagged");
			fakeStereotype.setProperty(copyMap(props));
			stereotypes.put("tagged", fakeStereotype);
		}

		// The tag name comes from getStereotypeKey, so subclasses can rename it. A key mapped to
		// null is written with its uml_id only.
		if (!stereotypes.isEmpty() && !keysToRemove.contains(getStereotypeKey())) {
			Iterator i = stereotypes.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				IStereotypeAnnotation stereotype = getStereotype(key);
				if (stereotype != null)
					appendStereotype(buffer, getStereotypeKey(), stereotype);
				else {
					StringUtil.appendNewLineAsNeeded(buffer);
					StringUtil.appendSpaceAsNeeded(buffer);
					buffer.append('@').append(getStereotypeKey()).append(' ');
					buffer.append("uml_id").append("=\"").append(key).append(
							"\" ");
				}
			}
		}
		// Each dependency is written with its supplier, with kind only when it is not Usage, and
		// with a comma list of stereotype ids. Ids containing whitespace are single-quoted, for
		// example stereotypes="x,'y z'".
		if (!dependences.isEmpty() && !keysToRemove.contains("uml.dependency")) {
			Set stereos = new HashSet();
			for (Iterator iterator = dependences.iterator(); iterator.hasNext();) {
				IDependencyAnnotation dep = (IDependencyAnnotation) iterator
						.next();
				StringUtil.appendNewLineAsNeeded(buffer);
				StringUtil.appendSpaceAsNeeded(buffer);
				buffer.append('@').append("uml.dependency").append(' ');
				buffer.append("supplier");
				buffer.append("=\"");
				buffer.append(dep.getSupplier());
				buffer.append("\"");

				DependencyKind kind = dep.getKind();
				if (kind != DependencyKind.Usage) {
					StringUtil.appendSpaceAsNeeded(buffer);
					buffer.append("kind");
					buffer.append("=\"");
					buffer.append(kind.getName());
					buffer.append("\"");
				}

				IStereotypeAnnotation[] list = dep.stereotypesToArray();
				if (list.length > 0) {
					StringUtil.appendSpaceAsNeeded(buffer);

					buffer.append("stereotypes").append("=\"");
					for (int i = 0; i < list.length; i++) {
						if (i != 0)
							buffer.append(',');
						String uml_id = list[i].getId();

						if (StringUtil.containsWhitespaces(uml_id)) {
							buffer.append('\'').append(uml_id).append('\'');
						} else {
							buffer.append(uml_id);
						}
					}
					buffer.append('"');
					// A stereotype that has properties is also written once, across all
					// dependencies, as a "uml.dependencyStereotype" tag. That is the tag
					// AnalyzeContext reads back.
					for (int i = 0; i < list.length; i++) {
						IStereotypeAnnotation ann = list[i];
						String uml_id = ann.getId();
						if ((!stereos.contains(uml_id))
								&& (!ann.getProperty().isEmpty())) {
							appendStereotype(buffer, "uml.dependencyStereotype",
									list[i]);
						}
						stereos.add(uml_id);
					}
				}
			}
		}
		// Attributes are written under one "@uml" tag with keys sorted for stable output. "uml" in
		// keysToRemove drops them all, and a single key in the set drops just that attribute.
		if ((this.attributes == null) || (attributes.isEmpty())
				|| (keysToRemove.contains("uml")))
			return;
		StringUtil.appendNewLineAsNeeded(buffer);
		StringUtil.appendSpaceAsNeeded(buffer);

		buffer.append('@').append("uml");
		Object[] keys = attributes.keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++)
			if (!keysToRemove.contains(keys[i])) {
				StringUtil.appendSpaceAsNeeded(buffer);
				buffer.append(keys[i]);
				buffer.append("=\"" + ((String) attributes.get(keys[i])));
				buffer.append('"');
			}
	}

	/**
	 * Needs a preceding startAnalysis, since the context is read before being discarded.
	 * setDependences marks the annotation dirty.
	 */
	public void finishAnalysis() {
		setDependences(AnalyzeContext.getDependencyMap(analyzeContext).values());
		analyzeContext = null;
	}

	/**
	 * Loading first means the descriptions are read from the binding before any tag is handled.
	 */
	public void startAnalysis(List tags) {
		ensureLoaded();
		this.analyzeContext = new AnalyzeContext(tags);
	}

	/**
	 * 
	 * @param map
	 * @return clone
	 */
	private static Map copyMap(Map map) {

		// A null map is rejected. Any empty map is returned as is and shared rather than copied.
		// Non-empty maps are copied into a HashMap, which loses any ordering.
		if (map == null)
			throw new IllegalArgumentException("null argument");

		if (map.equals(Collections.EMPTY_MAP))
			return map;

		final Map copy = new HashMap(map.size());

		Iterator entries = map.keySet().iterator();

		while (entries.hasNext()) {
			Object key = entries.next();
			copy.put(key, map.get(key));
		}

		return copy;
	}

} // AbstractAnnotation.java
