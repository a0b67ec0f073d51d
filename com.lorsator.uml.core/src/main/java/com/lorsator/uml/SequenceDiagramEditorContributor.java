package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

/**
 * All toolbar and menu contributions come unchanged from DiagramActionBarContributor.
 */
public class SequenceDiagramEditorContributor extends DiagramActionBarContributor 
{
	// no specialisation is required.
}
