/*
 * Action bar contributor for the editor, adding nothing to EditorActionBarContributor.
 */
package com.lorsator.uml;

import org.eclipse.ui.part.EditorActionBarContributor;

public class AllModelElementsDiagramEditorContributor extends EditorActionBarContributor
{
}
