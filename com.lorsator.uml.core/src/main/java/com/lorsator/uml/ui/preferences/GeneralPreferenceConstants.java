package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.resources.UMLResources;

/**
 * 
 * Constant definitions for plug-in preferences
 * 
 */

public interface GeneralPreferenceConstants {
	
	/** Value for <code>ENCODING_CP1252</code> preference*/
	public static final String ENCODING_CP1252 = "Cp1252"; //$NON-NLS-1$
	/**
	 * ENCODINGS repeats these encoding values as literals, so changing a constant here does not
	 * change the array. Keep the two in step.
	 */
	public static final String ENCODING_ISO_8859_1 = "ISO-8859-1"; //$NON-NLS-1$
	
	/**
	 * Saved values are found only by these exact key strings. Changing a key, including spellings
	 * such as the one in GRID_SPACING_WIDTH, makes existing settings read as defaults. Labels
	 * taken from UMLResources in this interface are fetched once, when the interface is first
	 * initialized.
	 */
	public final static String ARCHETYPE_COLOR = "UMLPreference.archetypecolor"; //$NON-NLS-1$
	
	/** Value for <code>CODE_STATUS_INDICATION</code> preference */
	public static final String CODE_STATUS_INDICATION = "UMLClassDiagramPreference.generalProperties.code.status.indication"; //$NON-NLS-1$

	/** Value for <code>DIALOG_DELETE</code> preference */
	public static final String DIALOG_DELETE = "UMLClassDiagramPreference.generalProperties.dialog.delete"; //$NON-NLS-1$

	/** Value for <code>EDITOR_SPLIT</code> preference */
	public static final String EDITOR_SPLIT = "UMLClassDiagramPreference.generalProperties.editor.split"; //$NON-NLS-1$

	/** Value for <code>OPTIONS_ENCODING</code> preference */
	public static final String OPTIONS_ENCODING = "UMLPreference.options.encoding"; //$NON-NLS-1$
	
	/** Value for <code>NOTE_FONT_NAME</code> preference */
	public static final String NOTE_FONT_NAME = "UMLPreference.options.note.font.name"; //$NON-NLS-1$

	/** Default font name */
	public static final String DEFAULT_FONT_NAME = "Arial"; //$NON-NLS-1$
	
	/** Value for <code>NOTE_FONT_SIZE</code> preference */
	public static final String NOTE_FONT_SIZE = "UMLPreference.options.note.font.size"; //$NON-NLS-1$

	/** Value for <code>NOTE_FONT_STYLE</code> preference */
	public static final String NOTE_FONT_STYLE = "UMLPreference.options.note.font.style"; //$NON-NLS-1$
	
	/** Value for <code>SAVE_ZOOM_AND_SCROLLING</code> preference */
	public static final String SAVE_ZOOM_AND_SCROLLING = "UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation"; //$NON-NLS-1$
	
	/** Value for <code>BOARD_GRID_ENABLED</code> preference */
	public static final String BOARD_GRID_ENABLED = "UMLPreference.diagram.board.gridEnabled"; //$NON-NLS-1$

	/** Value for <code>BOARD_GRID_SHOW</code> preference */
	public static final String BOARD_GRID_SHOW = "UMLPreference.diagram.board.gridShow"; //$NON-NLS-1$
	
	/** Value for <code>GRID_ORIGIN_X</code> preference */
	public static final String GRID_ORIGIN_X = "UMLPreference.diagram.board.grid.origin.x"; //$NON-NLS-1$

	/** Value for <code>GRID_ORIGIN_Y</code> preference */
	public static final String GRID_ORIGIN_Y = "UMLPreference.diagram.board.grid.origin.y"; //$NON-NLS-1$
	
	/** Value for <code>GRID_SPACING_HEIGHT</code> preference */
	public static final String GRID_SPACING_HEIGHT = "UMLPreference.diagram.board.grid.spacing.height"; //$NON-NLS-1$
	
	/** Value for <code>GRID_SPACING_WIDTH</code> preference */
	public static final String GRID_SPACING_WIDTH = "UMLPreference.diagram.board.grid.spacing.wdith"; //$NON-NLS-1$
	
	/** Value for <code>NATURE_COLOR</code> preference */
	public final static String NATURE_COLOR = "UMLPreference.naturecolor"; //$NON-NLS-1$
	
	/** Value for <code>PRINT_MARGIN_BOTTOM</code> preference */
	public final static String PRINT_MARGIN_BOTTOM = "UMLPreference.print.margin.bottom"; //$NON-NLS-1$
	
	/** Value for <code>PRINT_MARGIN_LEFT</code> preference */
	public final static String PRINT_MARGIN_LEFT = "UMLPreference.print.margin.left"; //$NON-NLS-1$
	
	/** Value for <code>PRINT_MARGIN_RIGHT</code> preference */
	public final static String PRINT_MARGIN_RIGHT = "UMLPreference.print.margin.right"; //$NON-NLS-1$
	
	/** Value for <code>PRINT_MARGIN_TOP</code> preference */
	public final static String PRINT_MARGIN_TOP = "UMLPreference.print.margin.top"; //$NON-NLS-1$
	
	/** Value for <code>PRINT_SCALE</code> preference */
	public final static String PRINT_SCALE = "UMLPreference.print.scale"; //$NON-NLS-1$
	
	/** Value for <code>RULER_UNIT</code> preference */
	public static final String RULER_UNIT = "UMLPreference.diagram.board.ruler.unit"; //$NON-NLS-1$
	
	/** Value for <code>RULER_VISIBILITY</code> preference */
	public static final String RULER_VISIBILITY = "UMLPreference.diagram.board.ruler.visibility"; //$NON-NLS-1$
	
	/** Value for <code>BOARD_SNAP_ENABLED</code> preference */
	public static final String BOARD_SNAP_ENABLED = "UMLPreference.diagram.board.snapEnabled"; //$NON-NLS-1$
	
	/** Value for <code>STARTUP_SPLASHSCREEN</code> preference */
	public static final String STARTUP_SPLASHSCREEN = "UMLPreference.startup.splashscreen"; //$NON-NLS-1$
	
	/** Value for <code>TEXT_COLOR</code> preference */
	public final static String TEXT_COLOR = "UMLPreference.textcolor"; //$NON-NLS-1$
	
	/** Value for <code>TOOLBAR_FLAT</code> preference */
	public static final String TOOLBAR_FLAT = "UMLClassDiagramPreference.toolBar.flat"; //$NON-NLS-1$
	
	/** Value for <code>TOOLBAR_IMAGE</code> preference */
	public static final String TOOLBAR_IMAGE = "UMLClassDiagramPreference.toolBar.image"; //$NON-NLS-1$
	
	/** Value for <code>TOOLBAR_TEXT</code> preference */
	public static final String TOOLBAR_TEXT = "UMLClassDiagramPreference.toolBar.text"; //$NON-NLS-1$

	/** Notation preference key */
	public static final String NOTATION_PREFERENCE = "UMLPreference.notation"; //$NON-NLS-1$
	
	/** Notation label */
	public static final String NOTATION_LABEL = UMLResources.getString(1236);
	
	/**
	 * These are the values the notation radio group stores under NOTATION_PREFERENCE. Saved
	 * settings compare against these exact strings.
	 */
	public static final String NOTATION_V1= "1.x"; //$NON-NLS-1$
	public static final String NOTATION_V2= "2.x"; //$NON-NLS-1$
	
	/** Notation v1 label*/
	public static final String NOTATION_V1_LABEL = UMLResources.getString(1237);
	
	/** Notation v2 label*/
	public static final String NOTATION_V2_LABEL = UMLResources.getString(1238);
	
	/** Style preference key */
	public static final String STYLE_PREFERENCE = "UMLPreference.style"; //$NON-NLS-1$
	
	/** Style label */
	public static final String STYLE_LABEL = UMLResources.getString(314);

	/** Eclipse style value*/
	public static final String STYLE_ECLIPSE = "Eclipse"; //$NON-NLS-1$
	
	/** Lorsator style label */
	public static final String STYLE_LORSATOR_LABEL = UMLResources.getString(316);

	/** UML standard style label */
	public static final String STYLE_UML_STANDARD_LABEL = UMLResources.getString(315);
	
	/** Eclipse style label */
	public static final String STYLE_ECLIPSE_LABEL = UMLResources.getString(317);
	
	/** UML 2.1 style label */
	public static final String STYLE_UML2_1_LABEL = UMLResources.getString(1418);
	
	/** Eclipse + UML 2.1 style label */
	public static final String STYLE_ECLIPSE_UML2_1_LABEL = UMLResources.getStringForKey("UMLPreference.style.EclipseUML2_1.label"); //$NON-NLS-1$

	/** Lorsator style value*/
	public static final String STYLE_LORSATOR = "Lorsator"; //$NON-NLS-1$
	
	/** UML standard style*/
	public static final String STYLE_UML_STANDARD = "UML Standard"; //$NON-NLS-1$
	
	/** UML 2.1 style*/
	public static final String STYLE_UML2_1 = "UML 2.1"; //$NON-NLS-1$
	
	/** Eclipse + UML 2.1 style*/
	public static final String STYLE_ECLIPSE_UML2_1 = "Eclipse + UML 2.1"; //$NON-NLS-1$
	
	/** Value for <code>ENCODING_US_ASCII</code> preference*/
	public static final String ENCODING_US_ASCII = "US-ASCII"; //$NON-NLS-1$
	
	/** Value for <code>ENCODING_UTF_16BE</code> preference*/
	public static final String ENCODING_UTF_16BE = "UTF-16BE"; //$NON-NLS-1$
	
	/** Value for <code>ENCODING_UTF_16LE</code> preference*/
	public static final String ENCODING_UTF_16LE = "UTF-16LE"; //$NON-NLS-1$
	
	/** Value for <code>ENCODING_UTF_16</code> preference*/
	public static final String ENCODING_UTF_16 = "UTF-16"; //$NON-NLS-1$
	
	/** Value for <code>ENCODING_UTF_8</code> preference*/
	public static final String ENCODING_UTF_8 = "UTF-8"; //$NON-NLS-1$
	
	/** Array of valid encoding values*/
	public static final String[] ENCODINGS = { 
			"Cp1252",
			"ISO-8859-1",			
			"US-ASCII",
			"UTF-16BE",
			"UTF-16LE",
			"UTF-16",
			"UTF-8",
	};
	
	public static final int DEFAULT_ENCODING_INDEX = 6;	
	
	/** Default int preference value*/
	public static final int DEFAULT_INT_VALUE = 0;
	
	
	/** No selection label*/
	public static final String NO_SELECTION_LABEL = UMLResources.getStringForKey("UMLClassDiagramPreference.NoSelection.label"); //$NON-NLS-1$
	
	/** EJB Standard Specification label*/
	public static final String EJB_STANDARD_SPECIFICATION_LABEL = UMLResources.getStringForKey("UMLClassDiagramPreference.PersistenceServices.EJBStandardSpecification.label"); //$NON-NLS-1$
	
	/** EJB for AndroMDA label*/
	public static final String EJB_FOR_ANDROMDA_LABEL = UMLResources.getStringForKey("UMLClassDiagramPreference.PersistenceServices.EJBForAndroMDA.label"); //$NON-NLS-1$
	

}
