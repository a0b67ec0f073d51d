/*
 * Context-menu entry that opens the project's UML model file in the UML editor. Its action calls
 * validateContributor, which derives "/<project name>.uml" from the root diagram's edit model and
 * saves every open DiagramEditor of that project. It then opens the file through the JDT editor
 * utility while the part service's visible-editor state is pushed and popped around the call.
 * Before opening, closeOtherEditor may close an open UMLEditor on the file, and markAsUmlEditor
 * stores the Lorsator editor ID as the file's persisted editor key.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.editor.presentation.UMLEditor;

public class OpenUmlEditorMenuGroup extends BasicMenuContributor {
    public SelectionDependentContextMenuProvider provider;

    /**
     * Creates the menu entry that opens the project's UML model in the UML editor.
     * 
     * @param provider
     */
    public OpenUmlEditorMenuGroup (SelectionDependentContextMenuProvider provider) {
        super();
        this.provider = provider;
        // The static label is initialized when the class loads, so it is already set here although
        // it is declared further down.
        setAction (new Action (openEditorLabel, SystemResourcesManager.lorsator16Icon) {
            public void run() {
                validateContributor();
            }
        });
    }

    private static String openEditorLabel = UMLResources.getString("UMLEditor_MenuGroup.OpenUMLEditor");

    /**
     * Saves the open diagram editors of the project and opens the project's
     * ".uml" file in the UML editor.
     */
    public void validateContributor () {
        // Requires the root diagram part's model to be a DiagramEditModel, or the cast throws.
        DiagramEditModel diagramEditModel = (DiagramEditModel) provider.getRootDiagramPart().getModel();
        // For a project named Shop the path is /Shop.uml.
        Path path = new Path("/" + diagramEditModel.getProject().getName() + ".uml");
        IFile fileHandle = diagramEditModel.getProject().getFile(path);
        // When the file does not exist nothing happens, not even saving the diagram editors.
        if (fileHandle.exists()) {
            IEditorPart[] editorParts = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();   
            for (int i = 0; i < editorParts.length; i++) {
                IEditorPart editorPart = editorParts[i];
                if (editorPart instanceof DiagramEditor) {
                    IProject project = ((DiagramEditor) editorPart).getProject();
                    // Each open diagram editor whose project equals this project is saved with the
                    // plugin's null progress monitor.
                    if (diagramEditModel.getProject().equals(project)) {
                        ((DiagramEditor) editorPart).doSave(UMLPlugin.NullProgressMonitor);                                                                
                    }
                }
            }
            try {
                // The visible editor is pushed before opening and popped after; a
                // PartInitException while opening skips the pop.
                PartServiceListener.getPartService().pushVisibleEditor();
                PartServiceListener.getPartService().setButtomActiveEditor();
                // closeOtherEditor returns false on every path, so the file is always marked and
                // opened here.
                if (!closeOtherEditor(fileHandle)) {
                    markAsUmlEditor (fileHandle);
                    EditorUtility.openInEditor(fileHandle, true);
                }
                PartServiceListener.getPartService().popVisibleEditor();
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }                
    }
    
	// Closes an open UMLEditor on the file when the file is bound to another editor.
	private boolean closeOtherEditor (IFile fileHandle) {
        try {
            // Nothing is closed when no editor key is stored, or when the stored key already names
            // the Lorsator editor ID.
            if (fileHandle.getPersistentProperty(org.eclipse.ui.ide.IDE.EDITOR_KEY) != null) {
                 if (!fileHandle.getPersistentProperty(org.eclipse.ui.ide.IDE.EDITOR_KEY).equals("com.lorsator.uml.uml2.resources.UML2LorsatorEditorID")) {
                     // Open UMLEditors are searched; the cast to FileEditorInput requires each
                     // one's input to be a workspace file.
                     IEditorPart[] editorParts = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
                     UMLEditor undEditor = null;
                     for (int i = 0; i < editorParts.length; i++) {
                         IEditorPart editorPart = editorParts[i];
                         if (editorPart instanceof UMLEditor) {
                             IEditorInput editorInput = editorPart.getEditorInput();
                             // Matching is by the same workspace file, and only the first matching
                             // UMLEditor is taken.
                             if (fileHandle.equals(((FileEditorInput)editorInput).getFile())) {                          
                                 undEditor = (UMLEditor) editorPart;
                                 break;
                             }
                         }
                     }                  
                     if (undEditor != null) {
                     	// The matching UMLEditor is closed without saving, since closeEditor is
                     	// given false.
                     	undEditor.getSite().getPage().closeEditor(undEditor, false);
                     }                         
                 } else {
                	 return false;
                 }
            } else {
            	return false;
            }
        } catch (CoreException e) {
        	return false;
        }
	    // Whether or not an editor was closed, the method returns false.
	    return false;
	}

	private void markAsUmlEditor (IFile fileHandle) {
	    try {
	        // Storing this ID under the editor key makes later opens of the file choose the editor
	        // with that ID; a failure is printed and the file is opened anyway.
	        fileHandle.setPersistentProperty(org.eclipse.ui.ide.IDE.EDITOR_KEY, "com.lorsator.uml.uml2.resources.UML2LorsatorEditorID");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

}
