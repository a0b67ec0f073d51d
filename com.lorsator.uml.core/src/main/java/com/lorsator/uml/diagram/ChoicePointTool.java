/*
 * Backs a choice-point node in a state diagram with a UML Pseudostate of kind CHOICE. isCompatible
 * runs a one-field naming dialog and, when the target diagram yields a region, creates the
 * pseudostate, adds it to that region and binds it. close reopens the dialog to rename, pushing
 * the name to the pseudostate, the diagram item and its first label. loadModel rebinds an existing
 * node, either from its context or by a name search in the parent's region. The inherited
 * savedElement and changed fields carry state between these methods.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

public class ChoicePointTool extends AbstractStateEditModel 
                             implements TransitionDelegateModel {
      
  /**
   * Assigned only by the constructor that takes an element ID; loadModel reads it when there is no
   * context.
   */
  private ChoicePointEditModel choicePointModel;  
  private GraphicalEditModel   graphicalModel;    
   
  public ChoicePointTool(ChoicePointEditModel choicePointModel,
                         String               elementID, 
                         IProject             project, 
                         IDomainFactory       factory) {
                         
    super(choicePointModel, elementID, project, factory);         
    
    this.choicePointModel = choicePointModel;      
  }

  public ChoicePointTool(ChoicePointEditModel choicePointModel,
                         Pseudostate          umlChoicePoint, 
                         IProject             project, 
                         IDomainFactory       factory) {
                         
    super(choicePointModel, umlChoicePoint, project, factory);             
  }

  @Override
  public boolean isCompatible(GraphicalEditModel model) {
    
    // Stays empty unless the dialog is confirmed.
    String 							 stateName     = "";
    StateItemEditModel   stateItem     = getStateItemEditModel();
    SinglePropertyDialog dlg           = createDialog();        
        
		dlg.setDiagram(model);        
		dlg.setEditModel(stateItem);                    
        
		// A null region means there is nowhere to put a pseudostate, so only the display name can
		// change.
		Region rgn = getStateRegion(model);      
        
    // Now get base region from containingStateMachine
    //
    Region baseRegion = rgn == null ? null : rgn.containingStateMachine()
                                   .getRegions()
                                   .get(0);
    // Records whether a UML element is created here; close and loadModel later work with
    // savedElement.
    changed = rgn != null;                                        

		if (changed) {
			// Created before the dialog opens, so on Cancel this pseudostate stays in savedElement
			// without being added to any region.
			savedElement = UMLFactory.eINSTANCE.createPseudostate();  
			((Pseudostate)savedElement).setKind(PseudostateKind.CHOICE_LITERAL);
		}

    // Only OK commits anything. When changed is false, only the item name is set.
    if (dlg.open() == Window.OK) {
        
      stateName = dlg.getFieldValue();          
      if (changed) {
          
          
        ((Pseudostate) savedElement).setName(stateName);                      
          
        // Adding to the region's subvertices makes the pseudostate part of the state machine
        // before it is bound with setUmlElement.
        rgn.getSubvertices().add((Vertex)savedElement);                  
        ensureEAnnotations();

        setUmlElement(savedElement);                       
      }
          
      // Runs even without a region, so the diagram item is renamed whether or not a UML element
      // exists.
      stateItem.setItemName(stateName);
      stateItem.clearCache();
              
      return true;   
    }
    return false;      
  }                            
  
  /**
   * Builds a dialog from localized title and description strings and resource 702 as the field's
   * initial value; the last argument is the negation of the item's isVisible2 flag.
   */
  private SinglePropertyDialog createDialog() {
        
    IWorkbench           			 workbench = UMLPlugin.getDefault().getWorkbench();
    String               			 title     = UMLResources.getString("StateDiagram.properties.choice.label");
    String               			 desc      = UMLResources.getString("StateDiagram.properties.choice.description");
    String               			 stateName = UMLResources.getStringById(702);   
    StateItemEditModel   			 stateItem = getStateItemEditModel();
    return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), 
                                               	                          title, desc, stateName, 
                                               	                          !stateItem.isVisible2());
  }
  
  @Override
  public void close() {
    
    String               stateName = "";
    StateItemEditModel   stateItem = getStateItemEditModel();
    SinglePropertyDialog dlg       = createDialog();
    
    // Prefills the field with the current name, so pressing OK without edits keeps it.
    dlg.setFieldValue(stateItem.getItemName());    
    dlg.setDiagram(stateItem.getParent());        
    dlg.setEditModel(stateItem);                                    
      
    if (dlg.open() == Window.OK) {             
        
      // Blank input keeps the old name: "  " trims to "" and the item name is reused; a non-blank
      // entry such as " A " is kept untrimmed.
      stateName = (!dlg.getFieldValue().trim().equals("")) ? 
                    dlg.getFieldValue() : stateItem.getItemName();
            
	    // Set name into pseudo state
      //
      if (savedElement != null)
        ((Pseudostate)savedElement).setName(stateName);
      
      // Update display name		            
      //
      stateItem.setItemName(stateName);        
              
      // Only the first diagram element is retitled, and only when it is a LabelObjectEditModel.
      if (stateItem.getDiagramElements() != null) {

        List dElements = stateItem.getDiagramElements();
                
        if (dElements.size() > 0 && dElements.get(0) instanceof LabelObjectEditModel) 
          ((LabelObjectEditModel)dElements.get(0)).setTitle(stateName);
      } 
              
      stateItem.clearCache();            
    }         
  }
  
  /**
   * Returns the first CHOICE Pseudostate in the node's region whose name equals the given one
   * exactly; a vertex with no name does not match. An exception, such as a missing region, ends
   * the search with null.
   */
  private Pseudostate findChoicePoint(String               choicePointName,
                                      GraphicalEditModel   stateNode) {    
    
    Pseudostate  choicePoint = null;    
    // With a null region the iterator call throws, and the catch below turns that into a null
    // result.
    Region       rgn         = getStateRegion(stateNode);
    
    try {            
    
      // Start searching
      //            
      for (Iterator iter = rgn.getSubvertices().iterator(); iter.hasNext();) {
      
        Vertex next = (Vertex)iter.next();
      
        if (next instanceof Pseudostate) {
          
          Pseudostate pSate = (Pseudostate)next;
          
          if (pSate.getKind().equals(PseudostateKind.CHOICE_LITERAL) && next.getName() != null && next.getName().equals(choicePointName)) {         
                      
            choicePoint = (Pseudostate)next;                
                        
            break;                         
          }  
        }                 
      }
    }
    catch (Exception e) {                       
    
      choicePoint = null;                 
    }
    return choicePoint;
  }    
  
  /**
   * A non-null context takes precedence. Otherwise the element is looked up by item name in the
   * model's parent and then bound.
   */
  @Override
  public void loadModel(IProgressMonitor monitor) {
    
    // The context branch sets only the saved element; only the lookup branch re-applies the UML
    // element through setUmlElement.
    if (getContext() != null)
      setSavedElement((Element)getContext());      
    else {
    
      setSavedElement(findChoicePoint(choicePointModel.getItemName(), 
                                     choicePointModel.getParent()));
     
      setUmlElement(getUmlElement()); 
    }
  }
}
