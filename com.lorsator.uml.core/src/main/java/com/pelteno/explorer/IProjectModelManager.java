package com.pelteno.explorer;

/**
 * Serves the model explorer the model elements and the diagrams of one project.
 */
public interface IProjectModelManager {
}
