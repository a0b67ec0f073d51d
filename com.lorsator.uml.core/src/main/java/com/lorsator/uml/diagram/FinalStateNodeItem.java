/*
 * Ties a final state in the diagram to a UML FinalState element. A new node builds its FinalState
 * in the constructor. isCompatible asks for a name through a dialog, then adds the state to the
 * diagram's region and registers it. loadModel instead binds an existing element, either the
 * stored model object or one found by name in the parent's region. close reopens the name dialog
 * and copies the result to the element, the edit model and its first label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

public class FinalStateNodeItem
  extends AbstractStateEditModel
  implements ArtifactEditPartMarker
{
  private StateEndPointEditModel editModel16;
  private IUMLModelManager modelManager3;
  
  public FinalStateNodeItem(StateEndPointEditModel editModel, String label, IProject umlProject, IDomainFactory domainFactory)
  {
    super(editModel, label, umlProject, domainFactory);
    this.editModel16 = editModel;
    this.modelManager3 = UMLModelCore.getModelManager(getProject());
    // The element is created here but stays detached until isCompatible places it in a region.
    savedElement = UMLFactory.eINSTANCE.createFinalState();
  }
  
  public FinalStateNodeItem(StateEndPointEditModel editModel, FinalState uml, IProject umlProject, IDomainFactory domainFactory)
  {
    super(editModel, uml, umlProject, domainFactory);
  }
  
  @Override
  public boolean isCompatible(GraphicalEditModel graphEditModel)
  {
    String name = "";
    StateItemEditModel nameDirectEditModel = getStateItemEditModel();
    
    SinglePropertyDialog dialog = createPropertyDialog();
    dialog.setDiagram(graphEditModel);
    dialog.setEditModel(nameDirectEditModel);
    // A return value of 0 is the dialog's OK result. Any other result leaves the model alone and
    // returns false.
    if (dialog.open() == 0)
    {
      nameDirectEditModel.setItemName(dialog.getFieldValue());
      Region region = getStateRegion(graphEditModel);
      // With no region the name goes only to the edit model: the FinalState is not named or added,
      // yet the method still returns true.
      if (region != null)
      {
        name = dialog.getFieldValue();
        ((FinalState)savedElement).setName(name);
        // The vertex joins the region before annotations are ensured and the element is
        // registered.
        region.getSubvertices().add((Vertex)savedElement);
        
        ensureEAnnotations();
        registerElement(savedElement);
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void close()
  {
    String name = "";
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    String title = UMLResources.getMessage(700);
    String labelStr = UMLResources.getMessage(701);
    String message = UMLResources.getMessage(702);
    StateItemEditModel editMgr = getStateItemEditModel();
    // The dialog is built like createPropertyDialog's but is also filled with the current name. It
    // receives the negation of isLocked as its last argument.
    SinglePropertyDialog dialog = new SinglePropertyDialog(workbench
      .getActiveWorkbenchWindow().getShell(), title, labelStr, 
      message, !editMgr.isLocked());
    dialog.setFieldValue(editMgr.getItemName());
    dialog.setDiagram(editMgr.getParent());
    dialog.setEditModel(editMgr);
    if (dialog.open() == 0)
    {
      // An empty entry keeps the current name
      if (!dialog.getFieldValue().trim().equals("")) {
        name = dialog.getFieldValue();
      } else {
        name = editMgr.getItemName();
      }
      // The element may be null if loadModel found no match, so only the edit model is renamed in
      // that case.
      if (savedElement != null) {
        ((FinalState)savedElement).setName(name);
      }
      editMgr.setItemName(name);
      if (editMgr.getDiagramElements() != null)
      {
        List objs = editMgr.getDiagramElements();
        // Only the first diagram element is retitled, and only when it is a LabelObjectEditModel.
        if ((objs.size() > 0) && ((objs.get(0) instanceof LabelObjectEditModel))) {
          ((LabelObjectEditModel)objs.get(0)).setTitle(name);
        }
      }
      // Clearing the cache comes after every rename step so that later reads see the new name.
      editMgr.clearCache();
    }
  }
  
  private SinglePropertyDialog createPropertyDialog()
  {
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    String title = UMLResources.getMessage(700);
    String labelStr = UMLResources.getMessage(701);
    String message = UMLResources.getMessage(702);
    StateItemEditModel nameDirectEditModel = getStateItemEditModel();
    
    return new SinglePropertyDialog(workbench
      .getActiveWorkbenchWindow().getShell(), title, labelStr, 
      message, !nameDirectEditModel.isLocked());
  }
  
  /**
   * Scans the region's subvertices in order and returns the first FinalState whose name equals
   * finalStateName. Unnamed vertices are skipped. It returns null for a null region or when
   * nothing matches; any other non-null argument must be a Region or the cast fails.
   */
  public FinalState findFinalState(String finalStateName, Element region)
  {
    if (region != null)
    {
      Iterator regions = ((Region)region).getSubvertices().iterator();
      while (regions.hasNext())
      {
        Vertex sub = (Vertex)regions.next();
        if (((sub instanceof FinalState)) && 
          (sub.getName() != null) && 
          (sub.getName().equals(finalStateName))) {
          return (FinalState)sub;
        }
      }
    }
    return null;
  }
  
  public FinalState getFinalState()
  {
    return (FinalState)savedElement;
  }
  
  @Override
  public void setSavedElement(Element o)
  {
    // Any element that is not a FinalState fails this cast, so callers must pass the right type.
    savedElement = ((FinalState)o);
  }
  
  // Uses the stored model object if present, otherwise looks the final state up by name in its region
  @Override
  public void loadModel(IProgressMonitor monitor)
  {
    if (getModelObject() != null) {
      setSavedElement((Element)getModelObject());
    } else {
      // Lookup is by name in the parent diagram's region. If two final states share a name, the
      // first one in the region wins.
      setSavedElement(findFinalState(editModel16.getItemName(), 
        getStateRegion(editModel16.getParent())));
      // Registration is called even when the lookup returns null.
      registerElement(savedElement);
    }
    // changed is true only if an element was supplied or found by name.
    changed = (savedElement != null);
  }
  
  @Override
  public Element getUmlElement()
  {
    return getFinalState();
  }
}
