package com.lorsator.uml.util.search;

import com.lorsator.uml.diagram.ValueCallback;

import java.util.Collection;

/**
 * A simple helper class, used to collect information about diagram resources.
 * This information is then converted into DiagramInfos.
 */
public class DiagramInfoRequestor implements ValueCallback, IDiagramSearchConstants {
    
    /**
     * The caller owns this collection. Every accepted resource is appended, with no filtering and
     * no duplicate check.
     */
    private Collection results;
    private DiagramInfoFactory factory;
    
    public DiagramInfoRequestor(Collection results) {
        this.results = results;
        factory = new DiagramInfoFactory();
    }
    
    public void accept(String name, String path, String ext) {
        results.add(factory.createInfo(name, path, ext));
    }
}
