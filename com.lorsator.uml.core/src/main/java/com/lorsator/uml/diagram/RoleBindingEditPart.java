/*
 * Edit part for a role binding connection on a composite structure diagram, which writes the
 * binding into the UML model once the connection is dropped. canDrop turns a connection between a
 * collaboration use and a part into a dependency owned by the collaboration use, with a
 * collaboration role as supplier and the part's property as client. The properties dialog then
 * renames the binding and syncs its stereotypes, but only after such a binding exists. Stereotype
 * queries and changes act on the context element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.VisibilityKind;

public class RoleBindingEditPart extends AbstractElementEditPart implements ModelSource2
{
  private IUMLModelManager modelManager;
  /**
   * The same model passed to the constructor, kept with its concrete type.
   */
  private RoleBindingEditModel editModel2;
  /**
   * Set by createRoleBinding; it gates applyDialogProperties so that method never runs while
   * roleBinding is still null.
   */
  private boolean bindingCreated;
  /**
   * Collaboration attribute the binding points to; getUmlElement returns it, so it is null until a
   * binding is created.
   */
  public Property collaborationRole;
  public Dependency roleBinding;

  public RoleBindingEditPart(RoleBindingEditModel model, String name, IProject project, IDomainFactory domainFactory)
  {
  	super(model, name, project, domainFactory);

    this.editModel2 = model;
    this.modelManager = UMLModelCore.getModelManager(getProject());

    // roleName serves both as the title of the end slot and as the name of the role created in an
    // empty collaboration.
    this.roleName = UMLResources.getString("CompositeStructureDiagram.roleBonding.role.label"); //$NON-NLS-1$
  }
  
  @Override
  public boolean canDrop(GraphicalEditModel dropModel)
  {
  	if (!(dropModel instanceof SchemaEditModel))
    {
      return false;
    }
  	
  	RoleBindingEditModel model = (RoleBindingEditModel) editModel;
    SchemaEditModel leftEnd = (SchemaEditModel) model.getSource();
    SchemaEditModel rightEnd = (SchemaEditModel) model.getTarget();

    // The label is cleared before the binding is built; openPropertiesDialog later sets it from
    // the model title.
    model.setLabelText(""); //$NON-NLS-1$
    
    // If the source is not a collaboration use, the target is taken to be one, and the end slot on
    // that side is passed along.
    if (leftEnd instanceof CollaborationUseEditModel)
    {
      createRoleBinding(leftEnd, rightEnd, model.getSourceEnd());
    }
    else
    {
      createRoleBinding(rightEnd, leftEnd, model.getTargetEnd());
    }
    
    return true;
  }
  
  private void createRoleBinding(SchemaEditModel composition, SchemaEditModel componentModel, SchemaEditModel lineEndSlot)
  {
    // The end slot must be a ComponentEndEditModel, the composition's element a CollaborationUse,
    // and the other model's element a Property.
    ComponentEndEditModel end = (ComponentEndEditModel)  lineEndSlot;
    end.setTitle(roleName);
    CollaborationUse collaborationUse = (CollaborationUse) composition.getRepresentedElement();
    Collaboration collaboration = collaborationUse.getType();
    
    EList alist = collaboration.getAllAttributes();
    
    // An empty collaboration gets a new private attribute named roleName and typed by the
    // collaboration itself; otherwise the first of all its attributes, inherited ones included, is
    // reused as the role.
    if (alist.size() == 0)
    {
      collaborationRole = collaboration.createOwnedAttribute(roleName, collaboration);
      collaborationRole.setVisibility(VisibilityKind.PRIVATE_LITERAL);
    }
    else
    {
      collaborationRole = collaboration.getAllAttributes().get(0);
    }

    Property role = (Property) componentModel.getRepresentedElement();
    
    // The binding starts unnamed; applyDialogProperties later names it after the model title.
    roleBinding = collaborationUse.createRoleBinding(""); //$NON-NLS-1$
    roleBinding.getSuppliers().add(collaborationRole);
    roleBinding.getClients().add(role);
    
    setUmlElement(roleBinding);
    
    bindingCreated = true;
  }
  
  private void applyDialogProperties(RoleBindingEditModel model, IModelElementPropertiesDialog dialog)
  {
  	// Reached only when bindingCreated is set, so roleBinding is non-null here.
  	roleBinding.setName(model.getTitle());
    
	List sels = dialog.getSelection();

	// A null selection leaves the stereotypes unchanged; otherwise the selection becomes a
	// property map that is synced onto the binding.
	if (sels != null)
    {
      Map propertyMap = StereotypeCompositeHelper.buildPropertyMap(sels);
      StereotypeHelper.syncStereotypes(getProject(), roleBinding, propertyMap);
    }
  }

  @Override
  public void openPropertiesDialog()
  {
  	RoleBindingEditModel model = (RoleBindingEditModel) getEditModel();
    
    // Inside a robustness diagram the generic dialog of the superclass is used instead.
    if (model.getContainer() instanceof RobustnessDiagramEditModel)
    {
      super.openPropertiesDialog();
    }
    else
    {
      IModelElementPropertiesDialog dialog = PointsFactory
          .getUMLCompositeStructureDiagramPoints().createPropertiesDialog(
              UMLPlugin.getShell(), model, false,
              "", ""); //$NON-NLS-1$ //$NON-NLS-2$
  
      dialog.setEditModel(model);
      
      // Changes are applied only when the dialog reports index 0.
      if (dialog.getIndex() == 0)
      {
      	if (bindingCreated)
	    {
      	  applyDialogProperties(model, dialog);
	    }
        
        // The label, stereotypes and wires are refreshed even when no binding has been created
        // yet.
        model.setLabelText(model.getTitle());
		model.replaceStereotypes(null, getStereotypes());
        model.updateWires();
      }
    }
  }

  @Override
  public Element getUmlElement()
  {
    return collaborationRole;
  }
  
  @Override
  public void setActiveEditModel(GraphicalEditModel editModel)
  {
  }

  @Override
  public List<Stereotype> getStereotypesByFlag(boolean flag)
  {
    // The flag is ignored; the stereotypes applied to the context element are returned either way.
    return UMLModelCore.getAppliedStereotypes(getProject(), (Element) getContext());
  }

  @Override
  public List<Stereotype> getStereotypes()
  {
    return UMLModelCore.getAvailableStereotypes(getProject(), (Element) getContext());
  }

  @Override
  public void addStereotype(Stereotype stereotype)
  {
    ((Element) getContext()).applyStereotype(stereotype);
  }

  @Override
  public Object getStereotypeValue(Stereotype stereotype, String prop)
  {
    return ((Element) getContext()).getValue(stereotype, prop);
  }

  @Override
  public void setStereotypeValue(Stereotype stereotype, String prop,
      Object value)
  {
    ((Element) getContext()).setValue(stereotype, prop, value);
  }
  
  @Override
  public void flush()
  {
    // element is the inherited field; when it is null, flush does nothing.
    if (element != null)
    {
      element.destroy();
    }
  }
}
