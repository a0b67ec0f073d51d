/*
 * Class diagram preference that also implements DisplayOptionsListener and adds no members.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DisplayOptionsListener;

public interface EMFClassDiagramPreference extends ClassDiagramPreference, DisplayOptionsListener {
}
