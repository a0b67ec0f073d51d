/*
 * Concrete generalization controller that adds nothing to its abstract base.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractGeneralizationController;

public class DefaultGeneralizationController extends AbstractGeneralizationController {

}
