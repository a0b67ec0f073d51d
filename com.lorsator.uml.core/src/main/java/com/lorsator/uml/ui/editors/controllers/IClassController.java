/*
 * Marker type for class controllers, a kind of classifier controller.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IClassController extends IClassifierController
{
}
