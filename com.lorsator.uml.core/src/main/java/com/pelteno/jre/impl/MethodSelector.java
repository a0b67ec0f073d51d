/*
 * Selects methods whose handle segments match any configured pair.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IMethod;
import com.pelteno.jre.ISelector;

public class MethodSelector implements ISelector {
	public String[][] namesAndSignatures;

	/**
	 * A null first element matches any prefix, and the second must equal the signature segment.
	 * namesAndSignatures must be set before use.
	 */
	public boolean isSelected(Object obj) {
		IMethod method = (IMethod)obj;
		String[] segments = method.getSegments();
		for(int i=0; i<namesAndSignatures.length; i++) {
			String[] tmp = namesAndSignatures[i];
			if((tmp[0]==null||tmp[0].equals(segments[0])) && tmp[1].equals(segments[1])) {
				return true;
			}
		}
		return false;
	}

	public String[][] getNamesAndSignatures() {
		return namesAndSignatures;
	}

	public void setNamesAndSignatures(String[][] namesAndSignatures) {
		this.namesAndSignatures = namesAndSignatures;
	}

}
