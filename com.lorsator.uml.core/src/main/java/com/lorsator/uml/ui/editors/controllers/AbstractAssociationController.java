package com.lorsator.uml.ui.editors.controllers;

/**
 * Abstract Association wire controller.
 */

public class AbstractAssociationController extends WireController 
				implements IAssociationController {
	
}
