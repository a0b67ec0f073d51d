/*
 * Parser data identified by a name that also serves as its handle; the no-argument constructor
 * leaves it null.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IHandleObject;

public abstract class NamedObjectParserData extends ObjectParserData implements IHandleObject {
	public String name;

	public NamedObjectParserData(String name) {
		this.name = name;
	}

	public NamedObjectParserData() {
	}
	
	public String getHandle() {
		return name;
	}

}
