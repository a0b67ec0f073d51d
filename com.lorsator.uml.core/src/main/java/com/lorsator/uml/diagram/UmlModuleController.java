/*
 * Module controller whose behaviour all comes from the abstract base controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractModuleController;

public class UmlModuleController extends AbstractModuleController {

}
