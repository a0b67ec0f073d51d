/*
 * Module controller that inherits all its behaviour from AbstractModelController unchanged.
 */
package com.lorsator.uml.ui.editors.controllers;

public class AbstractModuleController extends AbstractModelController implements IModuleController
{
}
