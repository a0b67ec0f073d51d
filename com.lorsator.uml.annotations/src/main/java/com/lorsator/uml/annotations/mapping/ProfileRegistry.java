/*
 * Keeps two independent collections: stereotype handlers looked up by name, and a list of
 * type-element bindings searched by their source or target JDT type. Binding searches scan the
 * whole list each time.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jdt.core.IType;

public class ProfileRegistry {

	private Map<String, StereotypeHandler> entriesByName;

	private Vector<TypeElementBinding> entries;

	public ProfileRegistry() {
		super();
		this.entriesByName = new HashMap<String, StereotypeHandler>();
		this.entries = new Vector<TypeElementBinding>();

		// Called from the constructor after both collections exist, so an override can register
		// handlers; an override runs before the subclass's own field initialisers.
		initialize();
	}

	public void initialize() {
	}

	public StereotypeHandler getByName(String name) {
		return this.entriesByName.get(name);
	}

	/**
	 * Registering a second handler under the same name replaces the first.
	 */
	public void register(String name, StereotypeHandler entry) {
		entriesByName.put(name, entry);
	}

	public void addEntry(TypeElementBinding entry) {
		this.entries.add(entry);
	}

	/**
	 * Matches are collected first and removed afterwards, so the list is not modified while it is
	 * being iterated.
	 */
	public void removeEntries(IType type) {
		Collection<TypeElementBinding> clearEntry = new Vector<TypeElementBinding>();

		for (Iterator<TypeElementBinding> i = this.entries.iterator(); i.hasNext();) {
			TypeElementBinding entry = i.next();
			if (entry.isSource(type))
				clearEntry.add(entry);
		}
		this.entries.removeAll(clearEntry);
	}

	/**
	 * Returns the live list, so changes made by callers affect the registry.
	 */
	public Vector<TypeElementBinding> getEntries() {
		return entries;
	}

	/**
	 * Builds a new collection of bindings whose target is the given type; empty when none match.
	 */
	public Collection findEntries(IType target) {
		Collection foundEntries = new Vector();
		for (Iterator i = this.entries.iterator(); i.hasNext();) {
			TypeElementBinding entry = (TypeElementBinding) i.next();
			if (entry.isTarget(target))
				foundEntries.add(entry);
		}
		return foundEntries;
	}

	public Map<String, StereotypeHandler> getNameMap() {
		return this.entriesByName;
	}

}
