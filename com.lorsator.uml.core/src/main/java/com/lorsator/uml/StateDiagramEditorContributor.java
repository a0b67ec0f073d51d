/*
 * Supplies the state diagram editor's actions, adding nothing to the inherited contributor.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class StateDiagramEditorContributor extends DiagramActionBarContributor {
    public StateDiagramEditorContributor() {
        super();
    }
}
