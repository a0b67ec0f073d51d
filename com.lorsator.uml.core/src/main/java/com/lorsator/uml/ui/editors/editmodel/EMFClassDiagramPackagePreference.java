/*
 * Marker interface extending ClassDiagramPackagePreference with no further members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface EMFClassDiagramPackagePreference extends ClassDiagramPackagePreference {
}
