/*
 * Profile diagram options with no members beyond DiagramOptions, created through
 * OptionsFactory.createProfileDiagramOptions.
 */
package com.lorsator.uml.ui.editors.editmodel.options;

public interface ProfileDiagramOptions extends DiagramOptions {}
