/*
 * A ruler guide that attaches graphical models at integer positions, holding them as an EMF list
 * of entries plus set and map views, together with a spacing and a locked flag.
 */
package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

public interface Guide extends ActiveObject {

	Set getGuideSet();
	int getGuidePosition(GraphicalEditModel graphical);
	EList getEntries();
	boolean isLocked();
	HashMap getPositions();

	void setSpacing(int spacing);

	int getSpacing();

	void setGuidePosition(GraphicalEditModel graphical, int newValue);

	void removeGuide(GraphicalEditModel graphical);
}
