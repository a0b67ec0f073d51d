/*
 * Marker type for group controllers, directly on the generic controller contract.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IGroupController extends IGenericController
{
}
