/*
 * Adds nothing to DiagramActionBarContributor: the constructor only calls super.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.diagrams.DiagramActionBarContributor;

public class DeploymentDiagramEditorContributor extends DiagramActionBarContributor {

	public DeploymentDiagramEditorContributor() {
		super();
	}
}
