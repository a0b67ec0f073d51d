/*
 * Declares an editor action-bar contributor that adds nothing to the inherited diagram contributor
 * behaviour.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class ObjectDiagramEditorContributor extends DiagramActionBarContributor {}
