package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerBase;

import com.lorsator.uml.ui.editors.controllers.IInterfaceController;

/**
 * Controller of interface edit parts. Interfaces get the classifier menus and actions of
 * ControllerBase unchanged.
 */
public class InterfaceMenuContributor extends ControllerBase implements IInterfaceController
{
}
