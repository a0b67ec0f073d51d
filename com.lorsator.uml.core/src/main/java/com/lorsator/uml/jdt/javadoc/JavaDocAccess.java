package com.lorsator.uml.jdt.javadoc;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.StringInputStream;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.message.DialogManager;
import com.lorsator.uml.util.message.LogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavadocContentAccess;

public class JavaDocAccess {

	/**
	 * Saves the Javadoc to the appropriate file.
	 */
	public static void saveJavadoc(IJavaElement element, JavadocUnit unit)  {
		// The text is formatted before the element is checked, so unit must be non-null even when
		// element is null.
		String text = unit.getFormattedText();
		
	    if(element != null) {
			// Projects and packages are written to HTML files, types, fields and methods into their
			// compilation unit. A null element or any other element type is ignored.
			if(element.getElementType() == IJavaElement.JAVA_PROJECT) {
	    		IJavaProject project =(IJavaProject)element;
	    		saveProjectJavadoc(project, text);
	    	}
	    	else if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
	    		IPackageFragment fragment = (IPackageFragment)element;
	    		savePackageJavadoc(fragment, text);
	    	}
	    	else if(element.getElementType() == IJavaElement.TYPE) {
	    		IType type = (IType)element;
	    		saveMemberJavadoc(type, text);
	    	}
	    	else if(element.getElementType() == IJavaElement.FIELD) {
	    		IField field = (IField)element;
	    		saveMemberJavadoc(field, text);
	    	}
	    	else if(element.getElementType() == IJavaElement.METHOD) {
	    		IMethod method = (IMethod)element;
	    		saveMemberJavadoc(method, text);
	    	}
	    }
	}

	/**
	 * Gets the Javadoc for the Java element as a JavadocUnit.
	 */
	public static JavadocUnit getJavadocUnit(IJavaElement element)  {
		return getJavadocUnit(element, false);
	}	

	/**
	 * Gets the Javadoc for the Java element as a JavadocUnit.
	 */
	public static JavadocUnit getJavadocUnit(IJavaElement element, boolean useHtmlFormat)  {
		// Stays null for a null element or an unhandled element type, and JavadocUnit then parses
		// it as empty text.
		String text = null;
		
	    if(element != null) {
			if(element.getElementType() == IJavaElement.JAVA_PROJECT) {
	    		IJavaProject project =(IJavaProject)element;
				text = readProjectJavadoc(project);
	    	}
	    	else if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
	    		IPackageFragment fragment = (IPackageFragment)element;
	    		text = readPackageJavadoc(fragment);
	    	}
	    	else if(element.getElementType() == IJavaElement.TYPE) {
	    		IType type = (IType)element;
	    		text = getJavadocContent(type, useHtmlFormat);
	    	}
	    	else if(element.getElementType() == IJavaElement.FIELD) {
	    		IField field = (IField)element;
	    		text = getJavadocContent(field, useHtmlFormat);
	    	}
	    	else if(element.getElementType() == IJavaElement.METHOD) {
	    		IMethod method = (IMethod)element;
	    		text = getJavadocContent(method, useHtmlFormat);
	    	}
	    }

	    // Trimming removes the line breaks that writeHtmlFile puts around the body, so text read
	    // back matches what was saved.
	    if(null != text) {
	    	text = text.trim();
	    }
	    
	    return new JavadocUnit(text);
	}

	/**
	 * Gets the Javadoc for the Java element.
	 */
	public static String getJavadocText(IJavaElement element, boolean useHtmlFormat)  {
		// Same dispatch as getJavadocUnit, but the trimmed string is returned as is and may be
		// null.
		String text = null;
		
	    if(element != null) {
			if(element.getElementType() == IJavaElement.JAVA_PROJECT) {
	    		IJavaProject project =(IJavaProject)element;
				text = readProjectJavadoc(project);
	    	}
	    	else if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
	    		IPackageFragment fragment = (IPackageFragment)element;
	    		text = readPackageJavadoc(fragment);
	    	}
	    	else if(element.getElementType() == IJavaElement.TYPE) {
	    		IType type = (IType)element;
	    		text = getJavadocContent(type, useHtmlFormat);
	    	}
	    	else if(element.getElementType() == IJavaElement.FIELD) {
	    		IField field = (IField)element;
	    		text = getJavadocContent(field, useHtmlFormat);
	    	}
	    	else if(element.getElementType() == IJavaElement.METHOD) {
	    		IMethod method = (IMethod)element;
	    		text = getJavadocContent(method, useHtmlFormat);
	    	}
	    }
	    
	    if(null != text) {
	    	text = text.trim();
	    }
	    
	    return text;		
	}
	
	/**
	 * Writes the text as the body of an HTML file with the given title.
	 */
	private static void writeHtmlFile(IFile file, String title, String text)  {
		try {
			// Write the HTML content to a buffer
			StringBuffer buffer = new StringBuffer();

            // The text is appended without escaping, so any HTML in it becomes markup of the body.
            buffer.append("<!doctype html public \"-//w3c//dtd html 4.0 transitional//en\">\n");
            buffer.append("<html>\n");
            buffer.append("<head>\n");
            buffer.append("<title>");
            buffer.append(title);
            buffer.append("</title>\n");
            buffer.append("</head>\n");
            buffer.append("<body>\n");			
            buffer.append(text);
            buffer.append("\n</body>\n");
            buffer.append("</html>");

			// Save the joined text to the file
            StringInputStream content = new StringInputStream(buffer.toString());
            // create is used for a new file and setContents for an existing one. Both pass force,
            // so the workspace copy is written even when it is out of sync with the file system.
            if(false == file.exists()) {
            	file.create(content, true, null);	
            }
            else{            
            	file.setContents(content, true, true, null);
            }
		} 
		catch (CoreException ce) {
			ce.printStackTrace();
		} 
	}

	/**
	 * Reads the text between the <code>body</code> tags.
	 */
	private static String readBodyText(IFile file) {
		String text = null;

		if(file.exists()) {
			try {
				InputStream in = file.getContents();
				// The 30 KB capacity also sizes the reader buffer. The content is read in
				// 2048-char chunks until read stops returning a positive count. The platform
				// default charset decodes the bytes.
				StringBuffer buffer = new StringBuffer(30 * 1024);
				BufferedReader bin = new BufferedReader(new InputStreamReader(in), buffer.capacity());
				  int count;
				  char[] input = new char[2048];
				  while ((count = bin.read(input)) > 0) {
				      buffer.append(input, 0, count);
				  }				
				text = buffer.toString();
				int i = text.indexOf("<body>") + 6;
				int j = text.indexOf("</body>");
				// If no </body> follows the found position, the whole file text is returned
				// unchanged.
				if(-1 < i && j > i) {
					text = text.substring(i,j);
				}
			} 
			catch (ResourceException re) {
				DialogManager.openErrorAndLog(UMLPlugin.getShell(), "Internal Error", re.getMessage(), re);							
			}
			catch (CoreException ce) {
				ce.printStackTrace();
			}
			catch (IOException ie) {
				ie.printStackTrace();
			}
		}
		
		// Null when the file does not exist or reading failed.
		return text;
	}

	/**
	 * Saves the project-level JavaDoc.
	 */
	private static void saveProjectJavadoc(IJavaProject project, String text) {
		try {
			// The underlying resource is cast to a project, so project.html lives at the project
			// root.
			IProject rsrc = (IProject)project.getUnderlyingResource();
			writeHtmlFile(rsrc.getFile("project.html"), "Project-level Javadoc", text);			
		} 
		catch (JavaModelException jme) {
			jme.printStackTrace();
		}		
	}

	/**
	 * Saves the package-level JavaDoc.
	 */
	private static void savePackageJavadoc(IPackageFragment fragment, String text) {
		try {
			// For a package the underlying resource is cast to a folder, and package.html sits in
			// that folder.
			IFolder rsrc = (IFolder)fragment.getUnderlyingResource();
			writeHtmlFile(rsrc.getFile("package.html"), "Package-level Javadoc", text);			
		} 
		catch (JavaModelException jme) {
			jme.printStackTrace();
		}
	}

	/**
	 * Saves the element-level JavaDoc as the member's Javadoc comment in its compilation unit,
	 * replacing the comment it has or adding one before the member. The space that follows the
	 * '*' of a line, which the Javadoc read back keeps, is not doubled.
	 */
	private static void saveMemberJavadoc(IMember member, String text) {
		try {
			CompilationUnitModifier modifier = new CompilationUnitModifier(member.getCompilationUnit());
			modifier.setJavadoc(member, "/**\n * " + text.trim().replaceAll("\n ?", "\n * ") + "\n */");
			modifier.commit(false, false, null);
		} 
		catch (JavaModelException jme) {
			jme.printStackTrace();
		}
	}
	
	/**
	 * Reads the JavaDoc from /project.html in the specified project's root.
	 */
	private static String readProjectJavadoc(IJavaProject project) {
		String text = null;
		try {
			IProject rsrc = (IProject)project.getUnderlyingResource();
			text = readBodyText(rsrc.getFile("project.html"));
		} 
		catch (JavaModelException jme) {
			jme.printStackTrace();
		}				
		return text;
	}

	/**
	 * Returns the package-level JavaDoc stored in package.html.
	 */
	private static String readPackageJavadoc(IPackageFragment fragment) {
		String text = null;
		try {
			IFolder rsrc = (IFolder)fragment.getUnderlyingResource();
			text = readBodyText(rsrc.getFile("package.html"));
		} 
		catch (JavaModelException jme) {
			jme.printStackTrace();
		}				
		return text;
	}

	/**
	 * Returns the package-level JavaDoc stored in package.html,
	 * or null if the fragment is null or read-only.
	 */
	public static String readWritablePackageJavadoc(IPackageFragment fragment) {
		String text = null;

		// A read-only fragment gives null before any resource is looked up.
		if(null != fragment && false == fragment.isReadOnly()) {
			try {
				IFolder rsrc = (IFolder)fragment.getUnderlyingResource();
				text = readBodyText(rsrc.getFile("package.html"));
			} 
			catch (JavaModelException jme) {
				jme.printStackTrace();
			}				
		}
		
		return text;
	}
	
	/**
	 * Returns the member's Javadoc read through JavadocContentAccess,
	 * or null if none is available.
	 */
	private static String getJavadocContent(IMember member, boolean useHtmlFormat) {
		try {
			Reader reader = null;
			try {
				// Any failure other than a JavaModelException is logged and gives null.
				reader = JavadocContentAccess.getContentReader(member, useHtmlFormat);
			}
			catch (JavaModelException e) {
				// A JavaModelException gives null without logging, the same result as a member
				// with no Javadoc.
				return null;
			}

			if (reader != null) {
				StringWriter text = new StringWriter();
				reader.transferTo(text);
				return text.toString();
			}
        }
		catch (Exception ex) {
            LogManager.error(ex);
        }
		return null;
	}

}
