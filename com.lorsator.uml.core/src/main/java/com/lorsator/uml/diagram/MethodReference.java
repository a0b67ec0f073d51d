/*
 * Mutable holder of a method's name, type and label, plus a list of note strings. The fields are
 * public, so they can be changed directly as well as through setters. label is set only by the
 * constructor and has no accessor.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;

public class MethodReference {
	public String name;
	/**
	 * Starts empty; addNote appends and keeps duplicates.
	 */
	public List notes = new ArrayList ();
	public String type;
	public String label;
	public MethodReference (String pname, String ptype, String plabel) {
		this.name = pname;
		this.type = ptype;
		this.label = plabel;
	}
	public String getName () {
		return name;
	}
	public List getNotes () {
		return notes;
	}
	public String getType () {
		return type;
	}
	public void setName (String pname) {
		this.name = pname;
	}
	public void addNote (String value) {
		notes.add (value);
	}
	public void setType (String string) {
		type = string;
	}
}
