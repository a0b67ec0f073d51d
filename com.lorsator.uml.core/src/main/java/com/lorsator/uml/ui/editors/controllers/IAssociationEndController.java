/*
 * Marker type for association-end controllers; declares no methods beyond IModelController.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IAssociationEndController extends IModelController
{
}
