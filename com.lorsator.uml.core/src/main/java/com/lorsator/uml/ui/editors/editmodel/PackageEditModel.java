/*
 * Module model contract with read and write access to size, expanded state, zoom factor and a
 * ClassDiagramPackagePreference, plus setters for title and path. It also has read-only access to
 * the DiagramResource array and a description. getTitle4 reads a title and setTitle5 writes one.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.resources.DiagramResource;

import org.eclipse.draw2d.geometry.Dimension;

public interface PackageEditModel extends ModuleEditModel {
    
    public Dimension getSize();

    public java.lang.String getTitle4();

    public void setExpanded(boolean expanded);

    public boolean isExpanded();

    public void setZoom(float zoom);

    public float getZoom();
   
    public DiagramResource[] getResources();
   
    public void setTitle5(String title);
    
    public void setSize(Dimension size);
    
    public void setPreference(ClassDiagramPackagePreference classDiagramPackagePreference);
    
    public ClassDiagramPackagePreference getPreference();
    
    public void setPath(String path);

    public String getDescription();
}
