/*
 * Classifier controllers form a subgroup of member controllers, adding no methods.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IClassifierController extends IMemberController {
}
