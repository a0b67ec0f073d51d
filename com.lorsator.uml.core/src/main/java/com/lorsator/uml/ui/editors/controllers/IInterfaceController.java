/*
 * Marker type for interface controllers, a kind of classifier controller.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IInterfaceController extends IClassifierController
{
}
