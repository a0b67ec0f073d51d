package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

/**
 * Action bar contributor for the class diagram editor.
 */
public class ClassDiagramEditorContributor extends DiagramActionBarContributor
{


}
