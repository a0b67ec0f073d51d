/*
 * Active model object holding a list of guides, which can be added and removed.
 */
package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;

import org.eclipse.emf.common.util.EList;

public interface Ruler extends ActiveObject {

	EList getGuides();

	boolean isGuideVisible();

	void addGuide(Guide guide);

	void removeGuide(Guide guide);
}
