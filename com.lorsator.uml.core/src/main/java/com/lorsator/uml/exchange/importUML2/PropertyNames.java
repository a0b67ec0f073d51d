/*
 * Holds the declared type name of a generated field and an optional separate implementation type;
 * getImplementation falls back to the declared type.
 */
package com.lorsator.uml.exchange.importUML2;

public class PropertyNames {
	
	public String type;
	public String implementation;
	
	public PropertyNames (String type) {
		this.type = type;
	}
	
	public PropertyNames (String type, String implementation) {
		this.type = type;
		this.implementation = implementation;
	}
	
	public String getImplementation () {
		return this.implementation == null ? getType () : this.implementation;
	}

	public String getType () {
		return this.type;
	}
	
}
