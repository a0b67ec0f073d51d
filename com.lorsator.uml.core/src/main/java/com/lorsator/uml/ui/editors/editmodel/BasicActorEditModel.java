package com.lorsator.uml.ui.editors.editmodel;

/**
 * Marker interface for actor edit models
 */

public interface BasicActorEditModel {
}
