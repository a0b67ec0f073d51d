/*
 * Builds a DiagramInfo whose kind is the scope of the DiagramMetadata looked up for the file
 * extension.
 */
package com.lorsator.uml.util.search;

import com.lorsator.uml.resources.DiagramMetadata;

/**
 * Factory class to create DiagramInfos
 */
public class DiagramInfoFactory implements IDiagramSearchConstants
{
    public DiagramInfo createInfo(String name, String path, String ext) {
        
        DiagramMetadata info = DiagramMetadata.forExtension(ext);
        return new DiagramInfo(name, path, ext, info.getScope());
    }
}
