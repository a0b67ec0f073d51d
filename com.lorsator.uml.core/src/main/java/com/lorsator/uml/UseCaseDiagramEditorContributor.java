/*
 * Action bar contributor for the use case editor, inheriting all behaviour.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class UseCaseDiagramEditorContributor extends DiagramActionBarContributor {

}
