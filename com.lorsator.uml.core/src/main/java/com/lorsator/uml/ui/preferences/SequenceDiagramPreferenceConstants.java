package com.lorsator.uml.ui.preferences;

/**
 * Defines the constants identifying the sequence diagram preferences.
 */
public interface SequenceDiagramPreferenceConstants {
}
