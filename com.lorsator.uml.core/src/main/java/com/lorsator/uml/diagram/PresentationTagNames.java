/*
 * Tag names from the presentation profile, each with a qualified form built as profile name, the
 * separator and tag, for example 'AndroMDA Profile
 * Presentation::andromda_presentation_view_table_export'.
 */
package com.lorsator.uml.diagram;

public interface PresentationTagNames {

    public static final String NAME_SEPARATOR = "::";

    public static final String PROFILE_PRESENTATION_NAME = "AndroMDA Profile Presentation";
	
	
	public static final String TABLE_EXPORT_TAG = "andromda_presentation_view_table_export";

	public static final String TABLE_EXPORT_QUALIFIED_NAME = PROFILE_PRESENTATION_NAME + NAME_SEPARATOR + TABLE_EXPORT_TAG;

	public static final String TABLE_SORTABLE_TAG = "andromda_presentation_view_table_sortable";

	public static final String TABLE_SORTABLE_QUALIFIED_NAME = PROFILE_PRESENTATION_NAME + NAME_SEPARATOR + TABLE_SORTABLE_TAG;
	
	public static final String TABLE_MAX_ROWS_TAG = "andromda_presentation_view_table_maxrows";

	public static final String TABLE_MAX_ROWS_QUALIFIED_NAME = PROFILE_PRESENTATION_NAME + NAME_SEPARATOR + TABLE_MAX_ROWS_TAG;

	/**
	 * Unlike the others, this qualified name has no tag constant of its own; its element name is
	 * written inline.
	 */
	public static final String FRONT_END_SESSION_QUALIFIED_NAME = PROFILE_PRESENTATION_NAME + NAME_SEPARATOR + "FrontEndSessionObject";
	
}
