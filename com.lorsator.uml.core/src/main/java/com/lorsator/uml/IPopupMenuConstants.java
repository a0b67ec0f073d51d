/*
 * Shared identifiers for the groups and items of the diagram editors' context menus. Menu
 * contributions and lookups match these strings exactly, so a value must stay the same everywhere
 * it is used as a group or item anchor. The file-related entries reuse the workbench's standard
 * action ids, and the rest are plain literals with mixed prefixes and separators. A constant's
 * GROUP_ or item-style name does not always match the prefix of its value.
 */
package com.lorsator.uml;

import org.eclipse.ui.actions.ActionFactory;

public interface IPopupMenuConstants {

	// Group file
	public static final String GROUP_FILE = "group-file";	
	/**
	 * Taken from ActionFactory so that these entries share the ids of the workbench's standard
	 * New, Import, Export and Print actions.
	 */
	public static final String NEW = ActionFactory.NEW.getId();
	public static final String IMPORT = ActionFactory.IMPORT.getId();
	public static final String EXPORT = ActionFactory.EXPORT.getId();
	public static final String PRINT = ActionFactory.PRINT.getId();
	
	/**
	 * Group ids use dashes, dots or underscores as written, and a lookup must use the exact form,
	 * for example "group.new" rather than "group-new".
	 */
	public static final String GROUP_GENERATE = "group-generate";
	
	//Group New
	public static final String GROUP_NEW = "group.new";
	// Group OPEN
	public static final String GROUP_OPEN = "group.open";
	// Group View
	public static final String GROUP_VIEW = "group.show";
	// Group properties
	public static final String GROUP_PROPERTIES = "group.properties";
	
	//Group Model
	public static final String GROUP_MODEL = "group-model";	
	
	//Group Actions
	public static final String GROUP_ACTIONS = "group-actions";	
	
	//Additions
	public static final String GROUP_ADDITIONS = "additions";
	
	/**
	 * Ids of single menu entries, each with the item- prefix.
	 */
	public static final String ALIGNMENT = "item-alignment";
	public static final String ASSOCIATIONS = "item-associations";
	public static final String DEFAULT = "item-default";
	public static final String DEPENDENCIES = "item-dependencies";
	
	public static final String GROUP = "item-group";
	public static final String HIDE = "item-hide";
	public static final String INHERITANCE = "item-inheritance";
	public static final String EXTEND= "item-extend";
	public static final String INCLUDE= "item-include";
	public static final String TRANSITION= "item-transition";
	public static final String OBJECT_FLOW= "item-objectFlow";
	public static final String CONTOLE_FLOW= "item-contoleFlow";
	
	public static final String INSERT = "item-insert";
	public static final String LAYOUT_WIRE = "item-wire-layout";
	public static final String LINKS = "item-links";
	public static final String OPEN = "item-open";
	public static final String ORDER = "item-order";
	public static final String PROPERTIES = "item-properties";
	public static final String SYSTEM_INSERT = "item-system-insert";
	public static final String UNGROUP = "item-ungroup";
	public static final String ZOOM_FIT_ON_WINDOW = "item-zoom-fit-window";
	public static final String ZOOM_NONE = "item-zoom-none";
	/**
	 * These two group ids use underscores, unlike the dashed item ids around them.
	 */
	public static final String GROUP_SHOW_HIDE_COMPARTMENT = "group_show_hide_compartments";
	public static final String GROUP_SHOW_MUTIPLICITY = "group_show_multiplicity";
	
	public static final String GROUP_SELECT = "group-select";	
	/**
	 * Despite the GROUP_ prefix, these values start with item-, as does GROUP_ADD_STEREOTYPE
	 * further down.
	 */
	public static final String GROUP_ADD_UML2 = "item-adduml2-menu";
	public static final String GROUP_ADD_DIAGRAM = "item-addDiagram-menu" ;
	public static final String GROUP_ZOOM = "item-zoom";
	public static final String GROUP_FORMAT = "item-format";
	

	
	public static final String SHOW_VIEW = "item-show-view";
	
	public static final String GROUP_ADD_STEREOTYPE = "item-add-stereotype";
	public static final String GROUP_RESIZE = "group_resize";

	public static final String GROUP_ARRANGE = "group_arrange";
	public static final String GROUP_SORTING = "group_sorting";
	
	public static final String ADD_JAVADOC = "item-add-javadoc-menu";
	public static final String GROUP_PACKAGE_INFORMATION = "group_package_information";

	public static final String GROUP_DIAGRAM_PRESENTATION = "group_diagram_presentation";
	public static final String GROUP_LINK_THECKNESS = "group_Link_Thickness";
	public static final String GROUP_PREFERENCES = "group-preferences" ;
	
	
	public static final String GROUP_PROFILES = "group-profiles";
	public static final String GROUP_CONNECTION_ROUTER = "group-connection-router";
	public static final String GROUP_TOOLS = "group-tools";
	public static final String GROUP_PSM_PREFERENCES = "group_psm_preferences";
	

	public static final String GROUP_JPA = "group_jpa";
	public static final String GROUP_ADD_BEHAVIOR = "group_add_behavior";
	public static final String GROUP_BPEL = "bpel-group";
	public static final String GROUP_UML_EDITOR = "uml-editor-group";
	
	public static final String GROUP_VALIDATE_MODEL = "validate_model_group";
	
	public static final String GROUP_ATTRIBUTE = "attribute_group";
	public static final String GROUP_METHOD = "method_group";
	
	public static final String REFACTOR_INTERFACE_TO_LOLIPOP = "refactor_interface_to_lolipop";
	
	public static final String ADD_TEMPLATE_SIGNATURE = "add_template_signature";
	
	/**
	 * Has a value distinct from LINKS, so object-link entries and general link entries are
	 * separate anchors.
	 */
	public static final String OBJECT_LINKS = "item-object-links";
	
}
