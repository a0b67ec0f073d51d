package com.lorsator.uml.docgen2;

/**
 * A FileType represents a type of file with one or more distinct extensions and possibly a one
 * line description. Eg type HTML; Ext .html; description "HTML Pages (*.html)".
 */

public class FileType
//-------------------
{
    private String description;
    private String[] extensions;

    /**
     * Keeps the given array itself. The first element is the default extension, so the array must
     * be non-empty.
     */
    public FileType(String[] singleExtensionAndDescription, String description)
    //-------------------------------------------------------------------------
    {
        this.description = description;
        this.extensions = singleExtensionAndDescription;
    }

    /** Type HTML; Ext .html, .htm; description "Web Page (*.htm, *.html)" */
    public static final FileType HTML = new FileType(new String[] { ".html", ".htm" }, "Web Page (*.htm, *.html)");

    /**
     * does this FileType match this filename?
     * 
     * @param filename
     *            The filename we matter for a match on.
     * @return
     *         true if filename is in this FileType, else false.
     */
    public boolean acceptsName(String filename)
    //-----------------------------------------
    {
        for (int i = 0; i < extensions.length; i++)
        {
            // Case-sensitive suffix test, so "index.HTML" is not an HTML file. The leading dot is
            // part of each stored extension.
            if (filename.endsWith(extensions[i]))
                return true;
        }
        return false;
    }

    public String[] getExtensions()
    //------------------------------
    {
        // Returns the internal array; changing it changes this type, including the shared HTML
        // constant.
        return extensions;
    }

    public String getDefaultExtension()
    //---------------------------------
    {
        return extensions[0];
    }

    public boolean equalsExtension(String ext)
    //----------------------------------------
    {
        for (int i = 0; i < extensions.length; i++)
        {
            // Exact, case-sensitive match; ext must include the dot, e.g. ".htm".
            if (ext.equals(extensions[i]))
                return true;
        }
        return false;
    }

    @Override
    public String toString()
    //----------------------
    {
        return description;
    }

}
