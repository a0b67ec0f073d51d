/*
 * Adds a menu action that refreshes class-diagram data for the project behind the current diagram.
 * Its validation step saves every open diagram editor of that project and brings forward the
 * editor for the project's root ".uml" file, opening it if needed. Both read the root diagram
 * model through the shared contextMenuProvider. Editor focus changes are bracketed by
 * pushVisibleEditor and popVisibleEditor on the part service.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class RefreshEditorMenuContributor extends BasicMenuContributor {
  public SelectionDependentContextMenuProvider contextMenuProvider;
  
  /**
   * Resolved once when the class loads, not per menu.
   */
  private static String refreshLabel = UMLResources.getString("UMLEditor_MenuGroup.RefreshUMLEditor");
  
  public RefreshEditorMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
    
    this.contextMenuProvider = contextMenuProvider;
    
    setAction(new Action(refreshLabel, SystemResourcesManager.synchronizeModelMenuIcon) {
        
      public void run() {      
        
        IJavaProject project = null;
        
        DiagramEditModel diagramEditModel = (DiagramEditModel)RefreshEditorMenuContributor.this.contextMenuProvider.getRootDiagramPart().getModel();

        try {
        
          // If the model element is not a PackageFragment, the cast throws, the next line is
          // skipped and project stays null.
          project = ((PackageFragment)diagramEditModel.getModelElement()).getJavaProject();
          
          // When it succeeds, this overwrites the package fragment's project; if this cast throws,
          // the fragment's project is kept.
          project = (IJavaProject) diagramEditModel.getProject();
        }
        catch (Exception e) {}
        
        // Called even when project is still null.
        PointsFactory.getClassDiagramPoints().refresh(project);        
      }        
    });
  }
  
  public void validateContributor() {
    
    DiagramEditModel    diagramEditModel = (DiagramEditModel)contextMenuProvider.getRootDiagramPart().getModel();
                                
    // Now try and get Eclipse editor
    //
    IPath path = new Path("/"+diagramEditModel.getProject().getName()+".uml");
    IFile umlFile = diagramEditModel.getProject().getFile(path);

    // A missing file leaves all editors untouched.
    if (umlFile.exists()) {
    
      IWorkbenchWindow  window =
        PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      
      IWorkbenchPage page = window.getActivePage();
      
      IEditorPart activePart = page.getActiveEditor();
      IEditorPart[] editors = page.getEditors();
      
      UML2LorsatorEditor umlEditor  = null;
      
      // Step1. Save all 
      //
      for (int i = 0; i < editors.length; i++) {           
        
        IEditorPart iter = editors[i];              
        if (iter instanceof DiagramEditor) {
                 
          if (diagramEditModel.getProject().equals(((DiagramEditor)iter).getProject()))           
            ((DiagramEditor)iter).doSave(UMLPlugin.NullProgressMonitor);
        }

        if (iter instanceof UML2LorsatorEditor) {
                 
          FileEditorInput fei = (FileEditorInput)iter.getEditorInput();
                    
          // Suffix match, so an editor path such as "/ws/shop/shop.uml" matches "/shop.uml".
          if (fei.getPath().toString().endsWith(path.toString())) 
            umlEditor = (UML2LorsatorEditor)iter;
        }            
      }
      
      PartServiceListener.getPartService().pushVisibleEditor();
      PartServiceListener.getPartService().setButtomActiveEditor();
      
      // Focusing the UML editor and then the previously active editor leaves the original editor
      // active.
      if (umlEditor != null) {
      
        umlEditor.setFocus();
        activePart.setFocus();
      }
      else {
        try {
        
          // The true flag asks for the newly opened editor to be activated.
          EditorUtility.openInEditor(umlFile, true);
        }
        catch (PartInitException e) {
        
          // A failure is only printed; the pop below still runs.
          e.printStackTrace();
        }
      }
      PartServiceListener.getPartService().popVisibleEditor();
    }
  }  
}
