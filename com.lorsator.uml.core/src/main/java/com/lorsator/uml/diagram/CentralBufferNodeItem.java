/*
 * Links a diagram item to a UML CentralBufferNode and edits the node's name and comment through a
 * SinglePropertyDialog. isCompatible runs the dialog for a new item. When it is accepted and a
 * model element was resolved from the diagram, it writes the name, an upper bound and the comment
 * keyword into the node and adds the node to that element. close() opens the same kind of dialog,
 * filled with the current name, and writes accepted changes back to the edit model and the node.
 * loadModel binds an existing node, either from the context or by a name lookup, and sets the
 * shared changed flag that isCompatible also assigns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.UMLFactory;

public class CentralBufferNodeItem extends ActivityFlowEditPart implements DiagramFigureContract
{
   /**
    * Holds the model passed to either constructor. loadModel reads its parent and item name, but
    * both dialogs work on whatever getStateItemEditModel() returns.
    */
   private CentralBufferEditModel em;

   public CentralBufferNodeItem(
      CentralBufferEditModel model,
      String forName,
      IProject project,
      IDomainFactory domainFactory)
   {
      super(model, forName, project, domainFactory);
      this.em = model;
      // A new item starts with a freshly created CentralBufferNode as savedElement, so the casts
      // in isCompatible and close always find one.
      this.savedElement = UMLFactory.eINSTANCE.createCentralBufferNode();
   }

   public CentralBufferNodeItem(
      CentralBufferEditModel model,
      CentralBufferNode elem,
      IProject project,
      IDomainFactory domainFactory)
   {
      super(model, elem, project, domainFactory);
      this.em = model;
   }

   /**
    * Asks for a name and comment in a dialog and returns true only on OK. changed is set from
    * element resolution even when the dialog is cancelled.
    */
   @Override
   public boolean isCompatible(GraphicalEditModel diagram)
   {
      Element element = this.getModelElement(diagram);
      this.changed = element != null;
      IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

      String title =
         UMLResources
            .getString("ActivityDiagram.toolbar.CentralBufferButton.label");
      String message =
         UMLResources
            .getString("ActivityDiagram.toolbar.CentralBufferButton.tooltip");
      String msg2 = UMLResources.getString(756);
      // This local shadows the field, so every edit in this method goes to the object returned by
      // getStateItemEditModel().
      StateItemEditModel em = getStateItemEditModel();
      // The last argument makes the dialog read-only whenever the edit model reports it is not
      // editable.
      SinglePropertyDialog dialog =
         new SinglePropertyDialog(
            workbench.getActiveWorkbenchWindow().getShell(),
            title,
            message,
            msg2,
            !em.isEditable());
      dialog.setDiagram(diagram);
      dialog.setEditModel(em);

      int flag = dialog.open();
      if (flag == Window.OK)
      {
         em.setItemName(dialog.getFieldValue());
         em.clearCache();
         em.setComment(dialog.getSelection());

         // The model element is filled in only when changed: it gets the name, an upper bound of 1,
         // and the comment as a keyword.
         if (changed)
         {
            ((CentralBufferNode) savedElement).setName(em.getItemName());
            LiteralInteger literalInt =
               UMLFactory.eINSTANCE.createLiteralInteger();
            literalInt.setValue(1);
            ((CentralBufferNode) savedElement).setUpperBound(literalInt);
            // The node is added under the element resolved from the diagram before it becomes this
            // item's UML element.
            this.addNodeToContainer(element);
            this.setUmlElement(savedElement);
            savedElement.addKeyword(em.getComment());
         }
         return true;
      }
      return false;
   }

   @Override
   public void close()
   {
      IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
      String title =
         UMLResources.getString("ActivityDiagram.properties.CentralBuffer.label");
      String message =
         UMLResources
            .getString("ActivityDiagram.properties.CentralBuffer.description");
      String msg2 = UMLResources.getString(756);
      StateItemEditModel em = getStateItemEditModel();
      SinglePropertyDialog sti =
         new SinglePropertyDialog(
            workbench.getActiveWorkbenchWindow().getShell(),
            title,
            message,
            msg2,
            !em.isEditable());
      // Unlike isCompatible, which gets the diagram as an argument, this dialog is filled with the
      // stored name and takes the edit model's parent as its diagram.
      sti.setFieldValue(em.getItemName());
      sti.setDiagram(em.getParent());
      sti.setEditModel(em);

      int flag = sti.open();
      if (flag == Window.OK)
      {
         em.setItemName(sti.getFieldValue());
         em.setComment(sti.getSelection());
         // Here the cache is cleared after both the name and the comment are set, while
         // isCompatible clears it between the two.
         em.clearCache();
         if (savedElement != null)
         {
            ((CentralBufferNode) savedElement).setName(sti.getFieldValue());
            // Only the first keyword is swapped for the new comment, so keywords ["a", "b"] become
            // ["b", comment]. A node with no keywords just gains the comment.
            if (!savedElement.getKeywords().isEmpty())
            {
               savedElement.removeKeyword(savedElement.getKeywords().get(0));
            }
            savedElement.addKeyword(em.getComment());
         }
      }
   }

   /**
    * Uses the context element when set. Otherwise it looks up a CentralBufferNode by item name
    * under the element resolved from the parent. changed then records whether a node is
    * present.
    */
   @Override
   public void loadModel(IProgressMonitor monitor)
   {
      if (this.getContext() != null)
      {
         // The context is cast directly, so it must be a UML Element or a ClassCastException
         // follows.
         this.setUmlElement((Element) this.getContext());
      }
      else
      {
         Element element = this.getModelElement(this.em.getParent());
         this.setSavedElement(
            this.findNode(
               CentralBufferNode.class,
               this.em.getItemName(),
               element));
         this.setUmlElement(this.getUmlElement());
      }
      this.changed = this.savedElement != null ? true : false;
   }
}
