package com.lorsator.uml.ui.editors.controllers;

/**
 * Abstract Member controller.
 */

public class AbstractMemberController extends AbstractModelController 
				implements IMemberController {
	
}
