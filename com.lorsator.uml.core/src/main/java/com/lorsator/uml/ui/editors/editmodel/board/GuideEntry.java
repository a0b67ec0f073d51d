/*
 * EMF object pairing one graphical model with its integer position on a guide.
 */
package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.EObject;

public interface GuideEntry extends EObject {

	void setPosition(int position);

	int getPosition();

	void setGraphical(GraphicalEditModel graphical);

	GraphicalEditModel getGraphical();
}
