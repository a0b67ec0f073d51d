/*
 * Holds one NameTypeUsage each for the property, the keys and the values, and current points at
 * the one now being filled. setType, setCastType and setName all write through current, so the
 * analyzers must point current at key, value or property before they record. Records go into
 * property until current is moved.
 */
package com.lorsator.uml.diagram;

/**
 * The result of analysing how one method uses a field, getter or setter value: the names and
 * types met for the value itself (property), and when it is used as a map for its keys and
 * values. The byte code analyzers record into the usage selected as current while they walk the
 * method; {@link AssociationEndResolver} turns a set of results into the end of an association.
 */
public class AnalysisFrame {

	/** Names and types met for the tracked value or the elements of the tracked container. */
	public NameTypeUsage property = new NameTypeUsage();

	/** Names and types of the keys, when the tracked container is used as a map. */
	public NameTypeUsage key = new NameTypeUsage();

	/** Names and types of the values, when the tracked container is used as a map. */
	public NameTypeUsage value = new NameTypeUsage();

	/** The usage that last received a cast type; its names stand in when no property name is found. */
	public NameTypeUsage fallback = new NameTypeUsage();

	/** The usage the next names and types are recorded into. */
	public NameTypeUsage current = property;

	/** Whether the tracked container was read as a map. */
	public boolean isMap = false;

	/** Whether the association end is to be shown as ordered. */
	public boolean visible = false;

	/** The method this result was found in. */
	public MethodReference reference;

	/** Counts a type met for the current usage. */
	public void setType(String type) {
		current.countType(type);
	}

	/** A cast states the type of the current usage explicitly. */
	public void setCastType(String type) {
		current.setPrimaryType(type);
	}

	/** Counts a name met for the current usage. */
	public void setName(String name) {
		current.countName(name);
	}

	/** True when nothing was recorded for the property, the keys or the values. */
	public boolean isEmpty() {
		// The fallback usage is not checked, so names kept only there still count as empty.
		return property.isEmpty() && key.isEmpty() && value.isEmpty();
	}

	/**
	 * Records the method the result came from; toString shows its type.
	 */
	public void setReference(MethodReference reference) {
		this.reference = reference;
	}

	@Override
	public String toString() {
		// Example: with no reference and isMap false this gives " property: " followed by the
		// primary name and type; key and value parts are added only for maps.
		return (reference == null ? "" : reference.getType()) + " property: " + property.getPrimaryName() + " " //$NON-NLS-1$ //$NON-NLS-2$
				+ property.getPrimaryType() + (isMap ? " key: " + key.getPrimaryName() + " " + key.getPrimaryType() //$NON-NLS-1$ //$NON-NLS-2$
						+ " value: " + value.getPrimaryName() + " " + value.getPrimaryType() : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
