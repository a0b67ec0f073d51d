/*
 * Value object pairing a dependant class name with a string of one-letter dependency kinds.
 * Equality ignores the order of the letters, so "ac" equals "ca" for the same name. The hash adds
 * the character codes to the name's hash, which is likewise order-independent.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IDependency;

public class JBcreDependency implements IDependency{
	public String stereotypeTags;
	public String className;

	public JBcreDependency(String tags, String name) {
		stereotypeTags = tags;
		className = name;
	}

	public boolean equals(Object obj) {
		if(!(obj instanceof IDependency)) {
			return false;
		}
		IDependency dep = (IDependency)obj;
		if(!className.equals(dep.getDependantName())) {
			return false;
		}
		String t1 = getStereotypeTags();
		String t2 = dep.getStereotypeTags();
		if(t1.length()!=t2.length()) {
			return false;
		}
		for(int i=0; i<t1.length(); i++) {
			if(t2.indexOf(t1.charAt(i))==-1) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int h = className.hashCode();
		String t = getStereotypeTags();
		for(int i=0; i<t.length(); i++) {
			h += t.charAt(i);
		}
		return h;
	}

	public String getDependantName() {
		return className;
	}

	public String getStereotypeTags() {
		return stereotypeTags;
	}
}
