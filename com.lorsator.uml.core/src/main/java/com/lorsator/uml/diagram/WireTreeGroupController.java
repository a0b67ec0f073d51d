/*
 * Wire controller that also implements ITreeGroupController and adds no members of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractWireController;
import com.lorsator.uml.ui.editors.controllers.ITreeGroupController;

public class WireTreeGroupController 
	extends AbstractWireController 
	implements ITreeGroupController {
}
