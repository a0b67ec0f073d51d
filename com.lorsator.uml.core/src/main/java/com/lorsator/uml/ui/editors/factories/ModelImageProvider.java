/*
 * Builds JFace image descriptors for diagram icons once, when the class is initialized, from icon
 * files in the JDT UI plug-in bundle under /icons/full/. Each public descriptor field calls
 * createImageDescriptor, which gets a URL from createIconUrl by joining a subfolder and a file
 * name. Any failure to build that URL gives the missing-image descriptor instead of an exception.
 * The fields share a cached base URL, and the order in which the static initializers run matters
 * for it. A shared JavaElementImageProvider is also exposed.
 */
package com.lorsator.uml.ui.editors.factories;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;

public class ModelImageProvider {

	private final static String jdtUiPrefix= "org.eclipse.jdt.ui.";
	private final static String obj16Folder = "obj16";
	private final static String clcl16Folder ="clcl16";
	
	private final static String compareFieldIconName = "compare_field.gif";
	
	private final static String compareMethodIconName = "compare_method.gif";
    private final static String fieldsCoIconName = "fields_co.gif";
    private final static String classPrivateIconName = "classprivate_obj.gif";
    private final static String classProtectedIconName = "classprotected_obj.gif";
    private final static String classPackageIconName = "classp_obj.gif";    
    private final static String innerClassPrivateIconName = "innerclassprivate_obj.gif";    
    private final static String innerClassProtectedIconName = "innerclassprotected_obj.gif";
    
    private final static String classIconName = "Class.gif";
    private final static String intProtectedIconName = "intprotected_obj.gif";
    private final static String intPrivateIconName = "intprivate_obj.gif";
    
    // methods and attributes
    public final static ImageDescriptor compareFieldImage= createImageDescriptor(obj16Folder, compareFieldIconName);
    public final static ImageDescriptor compareMethodImage= createImageDescriptor(obj16Folder, compareMethodIconName);

    public final static ImageDescriptor fieldsCoImage= createImageDescriptor(clcl16Folder, fieldsCoIconName);

    // class
    public final static ImageDescriptor classPrivateImage= createImageDescriptor(obj16Folder, classPrivateIconName);
    public final static ImageDescriptor classProtectedImage= createImageDescriptor(obj16Folder, classProtectedIconName);
    public final static ImageDescriptor classPackageImage= createImageDescriptor(obj16Folder, classPackageIconName);
    
    // inner class
    public final static ImageDescriptor innerClassPrivateImage= createImageDescriptor(obj16Folder, innerClassPrivateIconName);
    public final static ImageDescriptor innerClassProtectedImage= createImageDescriptor(obj16Folder, innerClassProtectedIconName);
  
    
    // interface
    public final static ImageDescriptor intProtectedImage= createImageDescriptor(obj16Folder, intProtectedIconName);
    public final static ImageDescriptor intPrivateImage= createImageDescriptor(obj16Folder, intPrivateIconName);
	
    /**
     * The relative prefix climbs out of the full folder, so standard URL resolution gives
     * icons/UMLElements/Class.gif in the same bundle.
     */
    public final static ImageDescriptor classImage= createImageDescriptor("../UMLElements", classIconName);

	
	/**
	 * A MalformedURLException, including the one raised when the bundle has no icon folder, is
	 * swallowed so the static field still gets a non-null descriptor.
	 */
	private static ImageDescriptor createImageDescriptor(String prefix, String name) {
		
		try {
			return ImageDescriptor.createFromURL(createIconUrl(prefix, name));
		}
		catch (MalformedURLException e) {
		}
		

		return ImageDescriptor.getMissingImageDescriptor();
	}

	
	/**
	 * Static initializers run in textual order, so this null assignment runs after the descriptor
	 * fields above have filled the cache, and it clears it; the static block at the end sets it
	 * again.
	 */
	private static URL iconBaseUrl = null;;
	
	private static URL createIconUrl(String prefix, String name) throws MalformedURLException {
		if (iconBaseUrl == null) {
			iconBaseUrl = JavaPlugin.getDefault().getBundle().getEntry("/icons/full/");
		}

		// getEntry gives null when the bundle lacks the folder; that case is reported as
		// MalformedURLException so the caller falls back to the missing image.
		if (iconBaseUrl == null) {
			throw new MalformedURLException();
		}

		// Example: obj16 and compare_field.gif give obj16/compare_field.gif, resolved against the
		// base to .../icons/full/obj16/compare_field.gif.
		StringBuffer buffer = new StringBuffer(prefix);
		buffer.append('/');
		buffer.append(name);
		return new URL(iconBaseUrl, buffer.toString());
	}  
	
	static public JavaElementImageProvider javaElementImageProvider = new JavaElementImageProvider(); 

	// resolve the icon base again once the class is initialized
	static {
		iconBaseUrl = JavaPlugin.getDefault().getBundle().getEntry("/icons/full/");
	}
	
}
