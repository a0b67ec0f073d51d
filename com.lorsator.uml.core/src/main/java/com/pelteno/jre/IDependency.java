package com.pelteno.jre;

/**
 * Representation of all informations available on an UML dependency.
 */
public interface IDependency extends IObject
{

	/**
	 * Stereotype tag values for dependency.
	 */
	public static final char TAG_ACCESS = 'a';

	/**
	 * Each tag is a single character, so several can be combined in the one string that
	 * getStereotypeTags returns.
	 */
	public static final char TAG_IMPORT = 'u';

	public static final char TAG_INSTANTIATE = 'o';

	public static final char TAG_CREATE = 'f';

	public static final char TAG_CALL = 'c';

	public static final char TAG_DERIVE = 'd';

	public static final char TAG_SEND = 's';

	public static final char TAG_IMPLIMENTATION = 'i';

	public static final char TAG_REALIZATION = 'r';

	/** Some dependency can have multiple Stereotype tags */
	public String getStereotypeTags();

	/** The dependant element type */
	public String getDependantName();

}
