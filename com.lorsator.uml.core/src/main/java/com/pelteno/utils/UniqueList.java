/*
 * Keeps an ArrayList free of duplicates by sending every single and bulk insertion through a
 * contains check. That check scans the whole list, so each add takes time in proportion to the
 * list's length.
 */
package com.pelteno.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A list that holds each element once: adding an element the list already contains (by
 * <code>equals</code>) leaves the list unchanged. Elements keep the order of their first addition.
 */
public class UniqueList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public UniqueList() {
		super();
	}

	/**
	 * Creates a list with the elements of the given collection, in its iteration order, each
	 * taken once.
	 */
	public UniqueList(Collection<? extends E> c) {
		// Presizes to the collection's size; addAll then drops repeats inside the collection
		// itself and keeps the first of each.
		super(c.size());
		addAll(c);
	}

	/**
	 * Appends the element unless the list already contains it.
	 * 
	 * @return true if the element was added
	 */
	public boolean add(E o) {
		if (contains(o)) {
			return false;
		}
		return super.add(o);
	}

	/**
	 * Inserts the element at the given index unless the list already contains it.
	 */
	public void add(int index, E element) {
		if (!contains(element)) {
			// A duplicate is dropped silently, because this signature returns nothing.
			super.add(index, element);
		}
	}

	/**
	 * Appends the elements of the collection that the list does not contain yet.
	 * 
	 * @return true if the list changed
	 */
	public boolean addAll(Collection<? extends E> c) {
		boolean changed = false;
		for (Iterator<? extends E> i = c.iterator(); i.hasNext();) {
			if (add(i.next())) {
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Inserts, from the given index on, the elements of the collection that the list does not
	 * contain yet.
	 * 
	 * @return true if the list changed
	 */
	public boolean addAll(int index, Collection<? extends E> c) {
		int position = index;
		for (Iterator<? extends E> i = c.iterator(); i.hasNext();) {
			E element = i.next();
			if (!contains(element)) {
				// position moves on only when an element is inserted, so new elements keep the
				// collection's order, and comparing position with index tells whether anything was
				// added.
				super.add(position++, element);
			}
		}
		return position != index;
	}
}
