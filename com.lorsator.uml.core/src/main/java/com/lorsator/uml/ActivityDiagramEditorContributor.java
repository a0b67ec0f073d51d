package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

/**
 * Action bar contributor for the activity diagram editor.
 */
public class ActivityDiagramEditorContributor extends DiagramActionBarContributor
{
	// All other stuff is handled by parent class
}
