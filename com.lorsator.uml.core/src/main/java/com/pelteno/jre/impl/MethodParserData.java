/*
 * Parser-side data for one method: its handle, access flags and caller handles, which
 * JBcreMethod.update resolves.
 */
package com.pelteno.jre.impl;

import java.util.ArrayList;
import java.util.List;

public class MethodParserData extends NamedObjectParserData {
	public int flags;
	public List callers = new ArrayList();

	public MethodParserData(String handle, int access) {
		super(handle);
		flags = access;
	}

	/**
	 * Splits at the first '.'; if there is none, both parts stay empty.
	 */
	public String[] getNameSegments() {
		int p = name.indexOf('.');
		String[] result = new String[]{"",""};
		if(p!=-1) {
			result[0] = name.substring(0,p);
			result[1] = name.substring(p+1);			
		}
		return result;
	}
	
	public void prepareUpdate(JBcreMethod owner) {
	}
}
