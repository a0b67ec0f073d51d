package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.WireController;

/**
 * Controller of an interface connection wire. It has no delegate and uses the plain wire
 * behaviour.
 */
public class InterfaceWireController extends WireController {

}
