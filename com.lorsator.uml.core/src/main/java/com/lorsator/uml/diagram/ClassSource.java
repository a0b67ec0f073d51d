package com.lorsator.uml.diagram;

/**
 * Where a {@link ClassResolver} finds the classes it cannot load itself: the source knows the
 * root resolver of its chain and looks a class up through all of its resolvers.
 */
public interface ClassSource
{
	/**
	 * The resolver at the root of the chain; a class it cannot load is not found.
	 */
	public ClassResolver getRootResolver();

	/**
	 * Looks the class up through the resolvers of this source. Returns null when none of them
	 * loads it.
	 */
	public ClassRef findClass(String name);
}
