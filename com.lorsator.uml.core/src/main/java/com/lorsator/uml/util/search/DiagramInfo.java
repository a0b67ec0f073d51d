/*
 * Holds one diagram file as a simple name, folder, extension and kind, split from the
 * constructor's name and path and joined again on demand by getNameWithExtension and getPath.
 */
package com.lorsator.uml.util.search;

import java.io.File;

/**
 * A simple class to return information about diagrams.
 */
public class DiagramInfo 
{
    private final String extension;
    private final String folder;
    private final String name;
    private final int kind;
    
    /**
     * The name must contain a dot, and the path must contain the name after at least one
     * character, or substring gets a negative bound and throws. Example: name Order.uml and path
     * /Shop/Order.uml give name Order and folder /Shop, the folder ending just before the
     * character ahead of the first occurrence of the name.
     */
    public DiagramInfo(String name, 
                         String path, 
                         String extension,
                         int kind) {
        
        this.name       = name.substring(0, name.lastIndexOf(DOT_CHAR));
        this.folder     = path.substring(0, path.indexOf(name)-1);
        this.extension  = extension;
        this.kind       = kind;
    }
    
    /**
     * Returns the simple name of the diagram, without its extension
     * 
     *@return String
     */
    public String getName() {
        return name;
    }
    
    /**
     * This rebuilt name.ext string is the key the cache's name comparator sorts and
     * binary-searches on.
     */
    public String getNameWithExtension() {
        
        StringBuffer nameWithExt = new StringBuffer();
        nameWithExt.append(getName());
        nameWithExt.append('.');
        nameWithExt.append(getExtension());
        
        return nameWithExt.toString();
    }
    
    public String getExtension() {
        return extension;
    }
    
    public int getKind() {
        return kind;
    }
    
    public String getPath() {
        StringBuffer filePath = new StringBuffer();
        
        // A null or empty folder yields just name.ext with no leading separator.
        if (folder != null  && folder.length() > 0) {
            filePath.append(folder);
            filePath.append(SEPARATOR_CHAR);
        }
        
        filePath.append(name);
        filePath.append(DOT_CHAR);
        filePath.append(extension);
        
        return filePath.toString();
    }
    
    public String getFolder() {
        return folder;
    }
    
    @Override
    public String toString() {
        StringBuffer info = new StringBuffer();
        info.append("path= ");
        info.append(getPath());
        info.append("; name= ");
        info.append(getName());
        info.append("; folder= ");
        info.append(getFolder());
        info.append("; extension= ");
        info.append(getExtension());
        info.append("; kind= ");
        info.append(getKind());
        
        return info.toString();
    }
    
    public static final char SEPARATOR_CHAR = File.separatorChar;
    public static final char DOT_CHAR = '.';
}
