package com.lorsator.uml.docgen2;

import com.lorsator.uml.docgen.DocGenPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class DocGenIcons {
    
    /**
     * Static initializers run in textual order. baseUrl must be set here, before the block that
     * builds documentationWizardIcon.
     */
    private static URL baseUrl = null;
    
    static {
        baseUrl = DocGenPlugin.getPluginEntry("/icons/full/");
    }

    private static final ImageRegistry registry = new ImageRegistry();
    
    private static final String objectIconDir = "obj16";
    private static final String overlayIconDir = "ovr16";
    private static final String wizardIconDir = "wizban";
    private static final String localEnabledIconDir = "clcl16";
    private static final String localDisabledIconDir = "dlcl16";
    private static final String toolbarIconDir = "ctool16";
    private static final String viewIconDir = "cview16";

    public static final ImageDescriptor documentationWizardIcon;
    
    static {
   
        documentationWizardIcon = createDescriptor(wizardIconDir, "docGenDocumentation_wiz.gif");

        
    }
    
    /**
     * Returns the image associated with the given key from the 
     * ImageRegistry. If no image is found, then null is returned.
     * @param key the key to look up
     * @return the image or <code>null</code>
     */
    public static Image getImage(String key) {
        return registry.get(key);
    }
    
    /**
     * Returns the image registry of this class.
     * @return {@link ImageRegistry}
     */
    public static ImageRegistry getRegistry() {
        return registry;
    }
    
    /**
     * Creates an image descriptor from the relative file name and file path
     * @param relativePath
     * @param fileName
     * @return the descriptor
     */
    private static ImageDescriptor createDescriptor(String relativePath, 
            String fileName) {
        
        try {
        
            // When baseUrl is null or the URL is malformed, the missing-image descriptor is
            // returned instead of failing class initialization.
            URL url = buildIconUrl(relativePath, fileName);
            return ImageDescriptor.createFromURL(url);
            
        } catch (MalformedURLException e) {
            return ImageDescriptor.getMissingImageDescriptor();
        }

    }
    
    private static URL buildIconUrl(String relativePath, String fileName) 
            throws MalformedURLException {

        if (baseUrl == null) {            
            throw new MalformedURLException();
        }
        StringBuffer sb = new StringBuffer(relativePath);
        sb.append('/');
        sb.append(fileName);
        // The base URL ends with '/', so the relative part is appended rather than replacing the
        // last segment. For example, "wizban/docGenDocumentation_wiz.gif" resolves under
        // "/icons/full/".
        return new URL(baseUrl, sb.toString());
    }
    
}
