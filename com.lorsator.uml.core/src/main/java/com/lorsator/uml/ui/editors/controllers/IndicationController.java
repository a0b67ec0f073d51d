/*
 * WireController behaviour tagged as an indication controller, adding nothing of its own.
 */
package com.lorsator.uml.ui.editors.controllers;

public class IndicationController extends WireController implements IIndicationController {
}
