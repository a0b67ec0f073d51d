/*
 * Runs one documentation export for the first element of a selection and reports it to a progress
 * monitor as a single unit of work. Whether that element is a Java element or a workspace file
 * decides how the DocGenerator is built. The generator then writes the output file, and that
 * file's parent directory becomes the export root.
 */
package com.lorsator.uml.docgen2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DiagramExportAction {
  
  public DiagramExportAction() {
  	
  }

  public void export(IStructuredSelection sel, String outputFilePath, boolean isSingleRoot, long flags, ExportSettings exportSettings,
  		IProgressMonitor monitor,DocGenWizard docGenWizard) {
    monitor.beginTask(DocGenResources.getString(18),1);
    if(monitor != null) {
        monitor.subTask(DocGenResources.getString(0)); 
      }

    FileOutputStream fileOutputStream = null;
    try {
    	IJavaProject javaPrj = null;
    	IJavaElement javaElement = null;
    	String exportRootDir = null;
    	DocGenerator docGenerator = null;
    	File exportFile = new File(outputFilePath);
        
    	// With isSingleRoot, a Java element is widened to its whole project; otherwise the element
    	// itself is the generator's root.
    	if(sel.getFirstElement() instanceof IJavaElement){
    		javaElement = (IJavaElement)sel.getFirstElement();
    		if(isSingleRoot)
    			javaElement = javaElement.getJavaProject();
    		
    		exportRootDir = exportFile.getParent();
    		docGenerator = new DocGenerator(javaElement.getJavaProject(), javaElement,exportRootDir,flags,docGenWizard);
    	} else if(sel.getFirstElement() instanceof IFile){
			IFile file = (IFile)sel.getFirstElement();
	    	javaPrj = JavaCore.create(file.getProject());
	    	exportRootDir = exportFile.getParent();
	    	// For a file, the project's Java model is the context, and either the project or the
	    	// file itself is the root.
	    	if(isSingleRoot)
	    		docGenerator = new DocGenerator(javaPrj, javaPrj,exportRootDir,flags,docGenWizard);
	    	else
	    		docGenerator = new DocGenerator(javaPrj, file,exportRootDir,flags,docGenWizard);
	     } 
      	docGenerator.writeToFile(exportSettings,exportFile,monitor);
      }
     catch (Exception e){
    	 e.printStackTrace();
     }
    finally {
    try {
        if(fileOutputStream!=null)
          fileOutputStream.close();
      } catch(IOException ioe) {}
    }

    if(monitor != null)
      monitor.worked(1);
    
    // The monitor is finished only after a half-second pause; an interruption is printed and does
    // not stop it.
    try {
      Thread.sleep(500);
    } catch(InterruptedException ie) {
    	ie.printStackTrace();
    }
    monitor.done();

  }
}
