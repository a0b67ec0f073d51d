package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

/**
 * Contributes menu and toolbar to the Composite Structure Diagram Editor
 */
public class CompositeStructureDiagramEditorContributor extends DiagramActionBarContributor {
}
