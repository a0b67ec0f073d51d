/*
 * Backs a value pin in an activity diagram with a UML ValuePin and lets the user name it through
 * single-field dialogs. isCompatible asks for the name and, on OK, fills the saved pin with that
 * name, an upper bound of 1 and a null value, and then registers it as the UML element. close
 * reopens the dialog to rename the pin and the titles of its wire labels, and builds a wire when
 * the pin has no labels. loadModel takes the saved element from the context if one is set, or else
 * from findNode, which searches the parent's nodes or inputs by class and name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ValuePinWireEditModelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralNull;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValuePin;

public class ValuePinEditCommand extends PinDomainEditor implements TransitionDelegateModel {

  /**
   * This is the same edit model passed to super, kept with its value pin type so that labels, item
   * name and owner diagram can be read here.
   */
  private ValuePinEditModel model;
  
  /**
   * Used for a new pin: it starts with an unattached ValuePin as the saved element, which
   * isCompatible fills in and registers.
   */
  public ValuePinEditCommand(ValuePinEditModel model, String id, IProject project, IDomainFactory domainFactory) {
    super(model, id, project, domainFactory);
    this.model = model;
    savedElement = UMLFactory.eINSTANCE.createValuePin();
  }
  
  /**
   * This constructor does not set savedElement itself, yet the dialog methods cast it to ValuePin.
   */
  public ValuePinEditCommand(ValuePinEditModel model, Pseudostate element, IProject project, IDomainFactory domainFactory) {
    super(model, element, project, domainFactory);
    this.model = model;
  }
  
  /**
   * @see com.lorsator.uml.diagram.PinDomainEditor#isCompatible(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel)
   */
  @Override
  public boolean isCompatible(GraphicalEditModel parentEditModel) {
    
    // The dialog's parent is the active workbench window's shell, so a workbench window must be
    // open.
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    String title = UMLResources.getString("ActivityDiagram.toolbar.ValuePin.label");
    String subtitle = UMLResources.getString("ActivityDiagram.toolbar.ValuePin.tooltip");
    String shorttitle =UMLResources.getMessage(756);

    StateItemEditModel stateItemEditModel = getStateItemEditModel();
    
    SinglePropertyDialog dialog = new SinglePropertyDialog(
        workbench.getActiveWorkbenchWindow().getShell(), 
        title,
        subtitle,
        shorttitle, !stateItemEditModel.isVisible());
    
    dialog.setDiagram(parentEditModel);
    
    dialog.setEditModel(stateItemEditModel);
    
    // Only OK changes anything; on cancel the method returns false and leaves the pin unnamed and
    // unregistered.
    if (dialog.open() == IDialogConstants.OK_ID) {
      
      // The pin's name is read back from the edit model after it is set, so the model and the pin
      // hold the same value.
      stateItemEditModel.setItemName(dialog.getFieldValue());
      stateItemEditModel.clearCache();

      ((ValuePin)savedElement).setName(stateItemEditModel.getItemName());
      
      // An upper bound of literal 1 makes the pin single-valued, and a LiteralNull is set as its
      // value.
      LiteralInteger li = UMLFactory.eINSTANCE.createLiteralInteger();
      li.setValue(1);
      ((ValuePin)savedElement).setUpperBound(li);
      
      LiteralNull ln = UMLFactory.eINSTANCE.createLiteralNull();
      ((ValuePin)savedElement).setValue(ln);
      
      // The pin becomes the UML element only after its name, bound and value are all set.
      setUmlElement(savedElement);
      
      return true;
    }
    return false;
  }
  
  @Override
  public void close(){
    
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    
    // Dialog title
    String title = UMLResources.getString("ActivityDiagram.properties.ValuePin.label");
    
    // Dialog description
    String subtitle = UMLResources.getString("ActivityDiagram.properties.ValuePin.description");

    String shorttitle = UMLResources.getMessage(756);

    StateItemEditModel stateItemEditModel = getStateItemEditModel();

    // Unlike isCompatible, the field is prefilled with the current name, and the diagram is the
    // state item's parent rather than a passed-in model.
    SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, subtitle, shorttitle, !stateItemEditModel.isVisible());
    dialog.setFieldValue(stateItemEditModel.getItemName());
    dialog.setDiagram(stateItemEditModel.getParent());
    dialog.setEditModel(stateItemEditModel);
    
    if (dialog.open() == IDialogConstants.OK_ID) {
      stateItemEditModel.setItemName(dialog.getFieldValue());
      stateItemEditModel.clearCache();
      
      ((ValuePin)savedElement).setName(dialog.getFieldValue());
      
      // Each PinWireEditModel in the labels whose target is a LabelObjectEditModel gets the new
      // name as its title; any other label is skipped.
      List labels = model.getLabels();
      for (int i = 0; i<labels.size();i++){
        if (labels.get(i) instanceof PinWireEditModel){
          PinWireEditModel pwem = (PinWireEditModel)labels.get(i);
          if (pwem.getTarget() instanceof LabelObjectEditModel){
            ((LabelObjectEditModel)pwem.getTarget()).setTitle(dialog.getFieldValue());
          }
        }
      }
      
      // An empty label list means no wire exists yet, so one is built. A pin with one non-wire
      // label gets no new wire and no retitling.
      if (labels.isEmpty()){
         createPinWire(model);
      }
    }
  }
  
	/**
	 * @see com.lorsator.uml.diagram.PinDomainEditor#loadModel(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
	  // A context element takes precedence and is used as is; setUmlElement is called only in the
	  // search branch.
	  if (getContext() != null) {
	    setSavedElement((Element) getContext());		
	  } else {
	    // Searches by item name under the owner diagram's model element; when no pin matches, null
	    // is stored as the saved element.
	    setSavedElement(findNode(
	        ValuePin.class, 
	        model.getItemName(), 
	        getModelElement(model.getOwnerDiagram())));
	    
	    setUmlElement(savedElement);
	  }		
	}

  /**
   * @see com.lorsator.uml.diagram.PinDomainEditor#findNode(java.lang.Class, java.lang.String, org.eclipse.uml2.uml.Element)
   */
  @Override
  public ActivityNode findNode(Class nodeClass, String name, Element parentElement) {
    // A null parent skips the search and returns null.
    if (parentElement != null) {
      List nodes = new ArrayList();
      // Candidates are a structured node's contents or the inputs of the three action kinds; any
      // other parent leaves the list empty, so the result is null.
      if (parentElement instanceof StructuredActivityNode) {
        nodes = ((StructuredActivityNode)parentElement).getNodes();
      } else if (parentElement instanceof AcceptEventAction) {
        nodes = ((AcceptEventAction)parentElement).getInputs();
      } else if (parentElement instanceof OpaqueAction) {
        nodes = ((OpaqueAction)parentElement).getInputs();
      } else if (parentElement instanceof SendSignalAction) {      
        nodes = ((SendSignalAction)parentElement).getInputs();
      }
      Iterator i = nodes.iterator();
      while (i.hasNext()) {
        // Every candidate is cast to NamedElement before the class check.
        NamedElement element = (NamedElement)i.next();
        if (nodeClass.isInstance(element)){
          // A match needs both the requested class and an exact, case-sensitive name; a null
          // element name never matches. The first match in list order wins.
          if (element.getName()!= null && element.getName().equals(name)){
            return (ActivityNode) element;
          }
        }
      }
    }
    return null;
  }

	/**
	 * Creates a pin wire for the given edit model through the pin wire builder.
	 * 
	 * 
	 * @param eModel the value pin edit model to wire
	 */
  public void createPinWire(final ValuePinEditModel eModel) {
    // The request carries only the factory; the builder's createCommand receives the request and
    // the model.
    CreateRequest request = new CreateRequest();
    // SimpleFactory builds a new ValuePinWireEditModelBuilder on each getNewObject call; the cast
    // below needs that class to be an ElementToolBuilder.
    request.setFactory(new SimpleFactory(ValuePinWireEditModelBuilder.class));
    
    // generate the command
    ElementToolBuilder pwfactory = (ElementToolBuilder)request.getNewObject();
    // The built command is executed at once here.
    pwfactory.createCommand(request, eModel).execute();
  }
}
