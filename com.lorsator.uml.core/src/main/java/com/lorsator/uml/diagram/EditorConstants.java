/*
 * Collects string keys and small integer indices in one interface, so implementing or importing it
 * gives access to them all. The string literals carry the Eclipse NON-NLS marker, which tells the
 * externalization check that they are identifiers and are not to be translated.
 */
package com.lorsator.uml.diagram;

/**
 * Shared string and integer constants.
 */
public interface EditorConstants {
	
	/**
	 * Values don't always follow the constant names: MODEL_REORDER_CHILDREN holds "Model.reorder
	 * children" with a space, so compare against the constant rather than a retyped literal.
	 */
	public static final String ACTION_EDIT_DIALOG = "Action.edit.dialog"; //$NON-NLS-1$
	public static final String APPEND_SELECT = "Append Select"; //$NON-NLS-1$
	public static final String MODEL_CHILDREN = "Model.children"; //$NON-NLS-1$
	public static final String DESELECT = "Deselect"; //$NON-NLS-1$
	public static final String MODEL_DIAGRAM_LAYOUT = "Model.diagram.layout"; //$NON-NLS-1$
	public static final String DIAGRAM_REFRESH = "diagram.Refresh"; //$NON-NLS-1$
	public static final String MODEL_DROP_CHILDREN = "Model.drop.children"; //$NON-NLS-1$
	public static final String MODEL_FONT = "Model.font"; //$NON-NLS-1$
	public static final String MODEL_INPUTS = "Model.inputs"; //$NON-NLS-1$
	public static final String MODEL_LAYOUT_PACK = "Model.layout.pack"; //$NON-NLS-1$
	public static final String MODEL_LAYOUT_WIRE = "Model.layout.wire"; //$NON-NLS-1$
	public static final String MODEL_LOCATION = "Model.location"; //$NON-NLS-1$
	public static final String MODEL_PACKAGE_NAME = "Model.package.name"; //$NON-NLS-1$
	public static final String MODEL_OUTPUTS = "Model.outputs"; //$NON-NLS-1$
	public static final String REFRESH = "Refresh"; //$NON-NLS-1$
	public static final String MODEL_REORDER_CHILDREN = "Model.reorder children"; //$NON-NLS-1$
	public static final String SELECT = "Select"; //$NON-NLS-1$
	public static final String MODEL_SIZE = "Model.size"; //$NON-NLS-1$
	public static final String MODEL = "Model"; //$NON-NLS-1$
	public static final String VIEW = "View"; //$NON-NLS-1$
	public static final String WIRE_ROUTER_BENDPOINT = "Wire.router.bendpoint"; //$NON-NLS-1$
	public static final String WIRE_ROUTER = "Wire.router"; //$NON-NLS-1$
	public static final String WIRE_ROUTER_SOURCE = "Wire.router.source"; //$NON-NLS-1$
	public static final String WIRE_ROUTER_SOURCE_TERMINAL = "Wire.router.source.terminal"; //$NON-NLS-1$
	public static final String WIRE_ROUTER_TARGET = "Wire.router.target"; //$NON-NLS-1$
	public static final String WIRE_ROUTER_TARGET_TERMINAL = "Wire.router.target.terminal"; //$NON-NLS-1$
	
	/**
	 * Each index group counts from 0. THREE_WAY uses 0 to 2 and TWO_WAY uses 0 and 1.
	 */
	public static final int THREE_WAY_FIRST = 0;
	public static final int THREE_WAY_SECOND = 1;
	public static final int THREE_WAY_THIRD = 2;
	
	public static final int TWO_WAY_FIRST = 0;
	public static final int TWO_WAY_SECOND = 1;
	
	/**
	 * The OTHER_ groups repeat exactly the same numbers, so a value can't tell which group it came
	 * from. Two constants from different groups can't both be case labels in one switch, because
	 * Java rejects duplicate case values.
	 */
	public static final int OTHER_TWO_WAY_FIRST = 0;
	public static final int OTHER_TWO_WAY_SECOND = 1;
	
	public static final int OTHER_THREE_WAY_FIRST = 0;
	public static final int OTHER_THREE_WAY_SECOND = 1;
	public static final int OTHER_THREE_WAY_THIRD = 2;
	
	/**
	 * Ruler keys are plain strings like the model and wire keys above, and must stay distinct from
	 * them if they are compared in the same place.
	 */
	public static final String RULER_CHILDREN_CHANGED = "Ruler.children.changed"; //$NON-NLS-1$
	public static final String RULER_UNITS_CHANGED = "Ruler.units.changed"; //$NON-NLS-1$
	public static final String RULER_GUIDE_LOCATION = "Ruler.guide.location"; //$NON-NLS-1$
}
