/*
 * Marker type for package controllers, a kind of module controller.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IPackageController extends IModuleController
{
}
