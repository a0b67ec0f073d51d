/*
 * Opens the diagram file that a selected diagram annotation points to, reading the annotation's
 * source as a slash-separated path. The run and openDiagram methods drop leading path segments
 * until FileUtil.getFile yields an existing workspace file. If nothing resolves, run searches the
 * project's folder on disk instead. Before opening, assignEditor stores an editor id for the
 * file's extension, and DiagramLinkedElement.openEditor opens the file.
 */
package com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.DiagramLinkedElement;
import com.lorsator.uml.util.FileUtil;

import java.io.File;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ObjectPluginAction;

/**
 * This provides a specialization of 'openDiagram' action for UML 2 editor
 */
public class OpenDiagramAction implements IActionDelegate {

	/** this is the selection */
	private ISelection selection = null;

	public OpenDiagramAction() {
		super();
	}
  
	/**
	 * Method of IActionDelegate
	 */
	public void run(IAction action) {
		// A selection stored by selectionChanged or setSelection takes precedence. Only when none
		// is stored is it read from the action, which must then be an ObjectPluginAction.
		if (selection == null)
			selection = ((ObjectPluginAction) action).getSelection();		
		if (selection instanceof IStructuredSelection 
				&& ((IStructuredSelection) selection).size() == 1) {
			// The single selected element is cast to EAnnotation, and its source holds the diagram
			// path. A source without a slash opens nothing.
			String enfn = ((EAnnotation) ((IStructuredSelection) selection).getFirstElement()).getSource();
			String projectName = "";		//$NON-NLS-1$
			String tempPath = "";			//$NON-NLS-1$
			if (enfn.indexOf("/") != -1) { //$NON-NLS-1$
				IFile file = FileUtil.getFile(enfn);
				// Each pass drops one leading segment, so a/b/c.ucd is tried and then b/c.ucd,
				// stopping once no slash remains. Dropped segments pile up in tempPath, and when
				// they equal the workspace path, the next segment is taken as the project name.
				while (!file.exists() && enfn.indexOf("/") != -1) { //$NON-NLS-1$
					file = FileUtil.getFile(enfn);
					tempPath += enfn.subSequence(0, enfn.indexOf("/")) + File.separator;		//$NON-NLS-1$
					enfn = enfn.substring(enfn.indexOf("/") + 1);				//$NON-NLS-1$
					if (tempPath.equals(getWorkspacePath() + File.separator)) {
						projectName = enfn.subSequence(0, enfn.indexOf("/")).toString();		//$NON-NLS-1$
					}
				}
		    // If the path never resolved, the remaining name is searched for under that project's
		    // folder on disk; without a project name there is none to search.
		    if (!file.exists()) {
 			    IFile relativeFile = projectName.length() == 0 ? null : findFileInWorkspace(getWorkspacePath() + File.separator + projectName, enfn);
			    if (relativeFile == null) {
  			    MessageDialog.openError(UMLPlugin.getShell(), "Open diagram Error", 		//$NON-NLS-1$
  				  "The relative diagram may be deleted. Make sure that the corresponding file :" + enfn + " exist"); //$NON-NLS-1$ //$NON-NLS-2$
				  }
				  else {
				    assignEditor(relativeFile);
 	  			DiagramLinkedElement.openEditor(relativeFile);
				  }
		    }
		    else {
				  assignEditor(file);
			    DiagramLinkedElement.openEditor(file);
				}
		  }
    }
	}
  
  /**
   * Resolves the path like run but without the disk search. Returns the opened editor, or null
   * when the path has no slash, the file is not found (after an error dialog) or opening throws.
   */
  public IDiagramEditor openDiagram(EAnnotation anno,String enfn) {
    IFile file;
		// replay the file when found
		if (enfn.indexOf("/") != -1) { //$NON-NLS-1$
			file = FileUtil.getFile(enfn);
			while (!file.exists() && enfn.indexOf("/") != -1) { //$NON-NLS-1$
				file = FileUtil.getFile(enfn);
				enfn = enfn.substring(enfn.indexOf("/") + 1);				//$NON-NLS-1$
			}
			if (file.exists()) {
	      try {
				  assignEditor(file);
				  file.getPersistentProperty(IDE.EDITOR_KEY);
			    return DiagramLinkedElement.openEditor(file);
			  }
		    catch(Exception e) {
         	return null;
			  }
			}
			else {
			  MessageDialog.openError(UMLPlugin.getShell(), "Open diagram Error", 		//$NON-NLS-1$
			    "The relative diagram may be deleted. Make sure that the corresponding file :" + enfn + " exist"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
  }

	/**
	 * Maps the extensions ucd, uud, uad and utd to a diagram editor id stored under
	 * IDE.EDITOR_KEY, and leaves other extensions untouched. Any exception is swallowed, including
	 * the one raised when the file has no extension.
	 */
	private void assignEditor(IFile file) {
	  try {
      if (file.getFileExtension().equals("ucd")) { //$NON-NLS-1$
			  file.setPersistentProperty(IDE.EDITOR_KEY,"com.lorsator.uml.ClassDiagramEditor"); //$NON-NLS-1$
			}
	    else {
	      if (file.getFileExtension().equals("uud")) { //$NON-NLS-1$
			    file.setPersistentProperty(IDE.EDITOR_KEY,"com.lorsator.uml.UseCaseDiagramEditor"); //$NON-NLS-1$
			  }
		    else {
	        if (file.getFileExtension().equals("uad")) { //$NON-NLS-1$
			   	  file.setPersistentProperty(IDE.EDITOR_KEY,"com.lorsator.uml.ActivityDiagramEditor"); //$NON-NLS-1$
			    }
		      else
		        if (file.getFileExtension().equals("utd")) { //$NON-NLS-1$
			        file.setPersistentProperty(IDE.EDITOR_KEY,"com.lorsator.uml.StateDiagramEditor"); //$NON-NLS-1$
			      }
  		  }
    	}
	  }
	  catch(Exception e) {}
	}
	
	/**
	 * Stored here so that a later run uses this selection rather than the action's.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	/**
	 * Sets the selection the action works on.
	 * 
	 * @param s
	 */
	public void setSelection(TreeSelection s) {
		selection = s;
	}
	
	/**
	 * Takes the workspace instance location as an absolute path with platform separators, so it
	 * can be compared with tempPath and used as a prefix.
	 */
	private String getWorkspacePath() {
	  URL workspacePath = Platform.getInstanceLocation().getURL();
		File workspaceFile = new File(workspacePath.getPath());
		return workspaceFile.getAbsolutePath().replace("/",File.separator);		//$NON-NLS-1$
	}
	
  /**
   * Searches depth-first, skipping folders named bin, and returns the first match. Returns null if
   * the folder cannot be listed or nothing matches.
   */
  private IFile findFileInWorkspace(String folderPath, String fileName) {
		IFile found = null;
		String[] contents = (new File(folderPath)).list();
		if (contents == null)
			return null;
		// searches the folder tree, skipping "bin" folders, and stops at the first match
		for (int cnt = 0;(found == null) && (cnt < contents.length); cnt++) {
			if (contents[cnt].equals(fileName)) {
				// The workspace prefix is cut off: with workspace /ws, folder /ws/proj/src and
				// name a.ucd, this asks FileUtil for /proj/src/a.ucd.
				return FileUtil.getFile(folderPath.substring(getWorkspacePath().length(), folderPath.length())+File.separator+fileName);
			}
			else {
			  File folder = new File(folderPath + File.separator + contents[cnt]);
			  if (folder.isDirectory() && !folder.getName().equals("bin")) {		//$NON-NLS-1$
  				found = findFileInWorkspace(folder.getAbsolutePath(),fileName);
			  }
			}
		}
		return found;
	}
}
