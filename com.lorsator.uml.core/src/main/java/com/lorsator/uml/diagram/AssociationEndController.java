package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.controllers.IAssociationEndController;

/**
 * Controller of an association end. It uses the inherited model behaviour and the delegate the
 * factory gives it.
 */
public class AssociationEndController extends AbstractModelController implements IAssociationEndController {

}
