/*
 * Marker type for dependency wire controllers, grouped under IWireController.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IDependancyController extends IWireController
{
}
