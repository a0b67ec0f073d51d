/*
 * Schema model for a module, exposing maps for diagram names and styles.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Map;

public interface ModuleEditModel
extends SchemaEditModel 
{
	public Map getDiagramName();

	public Map getStyleMap();

}
