/*
 * Class diagram classifier preference that is also a DisplayOptionsListener, with no members of
 * its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DisplayOptionsListener;

public interface EMFClassDiagramClassifierPreference extends ClassDiagramClassifierPreference, DisplayOptionsListener {
}
