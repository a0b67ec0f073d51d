/*
 * A WireController that is also typed as an IGroupController and adds no behaviour of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IGroupController;
import com.lorsator.uml.ui.editors.controllers.WireController;

public class GroupWireController extends WireController implements IGroupController
{
}
