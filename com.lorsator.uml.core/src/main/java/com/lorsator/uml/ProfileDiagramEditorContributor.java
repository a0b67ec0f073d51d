/*
 * Adds no members; all action bar behaviour comes from DiagramActionBarContributor.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class ProfileDiagramEditorContributor extends DiagramActionBarContributor
{
}
