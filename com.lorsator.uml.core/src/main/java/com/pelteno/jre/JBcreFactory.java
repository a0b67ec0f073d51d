package com.pelteno.jre;

import com.pelteno.jre.impl.JBcreDependency;

/**
 * Factory for creating element
 */
public class JBcreFactory {
	/**
	 * Creates a dependency.
	 * 
	 * @param stereotypes one or more of the {@link IDependency} tags
	 * @param dependantName the name of the dependant element
	 */
	public static IDependency createDependency(String stereotypes,
			String dependantName) {
		// stereotypes may hold several one-character IDependency tags, e.g. "ac" for access plus
		// call.
		return new JBcreDependency(stereotypes, dependantName);
	}
}
