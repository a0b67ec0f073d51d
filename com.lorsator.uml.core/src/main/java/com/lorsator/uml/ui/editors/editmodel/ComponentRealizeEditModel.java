package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a component realizes edit model
 */

public interface ComponentRealizeEditModel extends RealizationEditModel {
}
