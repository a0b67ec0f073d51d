/*
 * Declares the component editor's action bar contributor, inheriting all behavior from the diagram
 * contributor.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class ComponentDiagramEditorContributor extends DiagramActionBarContributor
{
	
}
