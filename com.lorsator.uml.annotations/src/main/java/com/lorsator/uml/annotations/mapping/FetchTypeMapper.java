/*
 * Maps a fetch type to the andromda_persistence_fetch_type stereotype and normalizes fetch text to
 * EAGER or LAZY.
 */
package com.lorsator.uml.annotations.mapping;

public class FetchTypeMapper extends PersistenceProfile {
	public static final String FETCH_TYPE_ANNOTATION = "FetchType";
	
	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_fetch_type";
	}

	/**
	 * Only "FetchType.EAGER" or "EAGER" give "EAGER"; any other non-null text, such as
	 * "FetchType.LAZY" or "lazy", gives "LAZY", and null stays null.
	 */
	public static String convertFetchType(String fetchType) {
		if (fetchType == null)
			return null;

		if (fetchType.equals("FetchType.EAGER") || fetchType.equals("EAGER"))
			return javax.persistence.FetchType.EAGER.toString();
		return javax.persistence.FetchType.LAZY.toString();
	}
}
