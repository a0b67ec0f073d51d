/*
 * Pairs a project with a raw list of its elements and forwards most collection calls to that list.
 * copyTo and toString cast each element to ReferencedTypeFiles, so anything else added through add
 * makes them throw ClassCastException. copyTo adds each element's file into the collection it is
 * given, despite that parameter being named source. toString prints the project name, a dashed
 * line, then one line per element.
 */
package com.lorsator.uml.support;

import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class ProjectElementCollection {
	
	public Collection elements; 
	public IProject project;
	public ProjectElementCollection(IProject project) {
		elements = new ArrayList();
		this.project = project;
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}
	
	/**
	 * Gives the same answer as isEmpty.
	 */
	public boolean hasNoElements() {
		return elements.isEmpty();
	}
	
	public IProject getProject() {
		return project;
	}

	public boolean add(Object o) {
		return elements.add(o);
	}
	
	public void clear() {
		elements.clear();
	}
	
	public void copyTo(Collection source) {
		Iterator iter = elements.iterator();
		while (iter.hasNext()) {
			ReferencedTypeFiles element = (ReferencedTypeFiles)iter.next();
			source.add(element.getFile());
		}
	}
	
	public boolean containsAll(Collection list) {
		return elements.containsAll(list);
	}

	public boolean contains(Object o) {
		return elements.contains(o);
	}
	
	/**
	 * The iterator comes from the backing list, so removals through it change this collection.
	 */
	public Iterator iterator() {
		return elements.iterator();
	}
	
	public boolean remove(Object o) {
		return elements.remove(o);
	}
	
	public int size() {
		return elements.size();
	}
	
	public Object[] toArray() {
		return elements.toArray();
	}
	
	public Object[] toArray(Object[] objects) {
		return elements.toArray(objects);
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(project.getName());
		buffer.append("-------" + StringUtil.END_LINE);
		Iterator iterate = elements.iterator();
		while (iterate.hasNext()) {
			ReferencedTypeFiles element = (ReferencedTypeFiles)iterate.next();
			buffer.append(element.toString() + StringUtil.END_LINE);
		}
		return buffer.toString();
	}
}
