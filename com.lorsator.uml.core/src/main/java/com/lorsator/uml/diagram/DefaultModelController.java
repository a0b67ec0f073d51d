/*
 * Declares a concrete model controller that inherits all of its behavior from the abstract base
 * unchanged.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractModelController;

public class DefaultModelController extends AbstractModelController {

}
