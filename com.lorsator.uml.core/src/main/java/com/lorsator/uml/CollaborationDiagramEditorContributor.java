/*
 * Action bar contributor for the collaboration diagram editor; it adds nothing to
 * DiagramActionBarContributor.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class CollaborationDiagramEditorContributor extends DiagramActionBarContributor {}
