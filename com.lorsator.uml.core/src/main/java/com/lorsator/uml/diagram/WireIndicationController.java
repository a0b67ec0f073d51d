package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.controllers.WireController;

/**
 * Wire controller that also serves as indication controller.
 *
 */
public class WireIndicationController extends WireController implements IIndicationController {

}
