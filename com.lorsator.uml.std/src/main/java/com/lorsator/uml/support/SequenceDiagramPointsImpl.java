/*
 * Supplies the sequence-diagram pieces an editor asks for: commands, property dialogs and the tool
 * bar. Commands go to a new SequenceCommandFactory, and each dialog method returns a new dialog
 * for the given edit model. createToolBarActions does most of the work. It adds SWT radio items to
 * the given ToolBar in display order and pairs each item with a GEF tool in a ToolItemAction. The
 * returned list follows that same order, and its creation tools build models through SimpleFactory
 * builder classes. Image and text preferences are read once per call and applied to every item.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.product.ISequenceDiagramPoints;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.SequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.FrameEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.FrameRefEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderBoundary;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderClass;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderComponent;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderController;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderEntity;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilderInterface;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RecursiveActivationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SequenceMessageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SequenceReturnEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SequenceReturnWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StatementActivationEditModelBuilder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Holds no fields, so each method works only from its arguments and the static preference and
 * resource lookups it calls.
 */
public class SequenceDiagramPointsImpl implements ISequenceDiagramPoints {
    /**
     * Builds the command for a message edit part. The part's model must be a
     * SequenceMessageEditModel, and its operation must be an IMethod, or the casts throw
     * ClassCastException.
     */
    public Command createMessageCommand(GraphicalEditPart editPart) {
        SequenceMessageEditModel messageEditModel = (SequenceMessageEditModel) editPart.getModel();
        IMethod operation = (IMethod) messageEditModel.getOperation();
        GraphicalEditModel linkedModel = messageEditModel.getTarget();
        // The activation stays null when the message target is neither an activation nor an
        // instance, or when the instance has no activation. The null is then passed on as is.
        AbstractActivationEditModel activationModel = null;
        if (linkedModel instanceof AbstractActivationEditModel) {
            activationModel = (AbstractActivationEditModel) linkedModel;
        }
        else if (linkedModel instanceof InstanceEditModel) {
            InstanceEditModel instanceEditModel = (InstanceEditModel) linkedModel;
            activationModel = instanceEditModel.getActivation();
        }
               
        // A new factory is made on every call, so no state carries over between commands.
        return new SequenceCommandFactory().createActivation(operation, activationModel);
    }

    /**
     * Leaves the choice of command to SequenceCommandFactory, based on the edit part alone.
     */
    public Command createCommand(GraphicalEditPart editPart) {
        return new SequenceCommandFactory().createSequenceCommand(editPart);
    }

    /**
     * Returns a SequenceMessageDetailsDialog typed as its SequenceMessagePropertiesDialog
     * supertype. copyElement is passed through unchanged.
     */
    public SequenceMessagePropertiesDialog createMessagePropertiesDialog(Shell parentShell, IProject project, SequenceMessageEditModel messageEditModel, boolean copyElement) {
        return new SequenceMessageDetailsDialog(parentShell, project, messageEditModel, copyElement);
    }

    /**
     * Builds the return-wire dialog directly. createReturnWireDialog below reuses this method.
     */
    public SequenceReturnWireDialog createReturnWirePropertiesDialog(final Shell parent, final IProject project, final SequenceReturnWireEditModel sequenceReturnWireEditModel, boolean copyElement) {
        return new SequenceReturnWireDialog(parent, project, sequenceReturnWireEditModel, copyElement);
    }

    /**
     * Fills the tool bar and returns the matching actions. Selection and zoom are always added.
     * Every other item is added only when the editor reports the diagram as editable. Each item
     * gets the same treatment: an optional image, optional text, an always-set tooltip and a hot
     * image.
     */
    public List createToolBarActions(Composite composite, ToolBar toolBar, DiagramEditor editor, boolean isCopy) {
        List toolItemActions = new ArrayList();
        // Both flags are read once here, so a preference change during the loop cannot mix styles
        // within one tool bar.
        boolean image = UMLPreferences.useImage();
        boolean text = UMLPreferences.useText();

        // The leading separator sets the new items apart from whatever is already on the tool bar.
        new ToolItem(toolBar, SWT.SEPARATOR);

        // Because the items are SWT.RADIO, only one tool shows as selected at a time within a run
        // of adjacent radio items.
        ToolItem selectionToolItem = new ToolItem(toolBar, SWT.RADIO);

        // With both preferences off, an item has neither image nor text and shows only its hot
        // image and tooltip.
        if (image)
            selectionToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));

        if (text)
            selectionToolItem.setText(UMLResources.getMessage(3));

        // The tooltip is set no matter which preferences are on, so every item can still be
        // identified.
        selectionToolItem.setToolTipText(UMLResources.getMessage(4));
        selectionToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
        LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
        // Each action is added right after its item is built. This keeps the list order the same
        // as the tool bar order.
        toolItemActions.add(new ToolItemAction(selectionToolItem, selectionTool));

        // zoom tool
        ToolItem zoomToolItem = new ToolItem(toolBar, SWT.RADIO);

        if (image)
            zoomToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));

        if (text)
            zoomToolItem.setText(UMLResources.getMessage(776));

        zoomToolItem.setToolTipText(UMLResources.getMessage(777));
        zoomToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));

        // Unlike the selection tool, the zoom tool is given the editor it acts on.
        LorsatorZoomTool zoomTool = new LorsatorZoomTool(editor);
        toolItemActions.add(new ToolItemAction(zoomToolItem, zoomTool));

        // For a read-only diagram the method stops after selection and zoom, so the list then
        // holds exactly two actions.
        if (editor.isDiagramEditable()) {
            new ToolItem(toolBar, SWT.SEPARATOR);

            // instance
            ToolItem instanceToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                instanceToolItem.setImage(IconRegistry.getImage(IconRegistry.objectIcon));

            if (text)
                instanceToolItem.setText(UMLResources.getMessage(448));

            instanceToolItem.setToolTipText(UMLResources.getMessage(449));
            instanceToolItem.setHotImage(IconRegistry.getImage(IconRegistry.objectOnIcon));

            // SimpleFactory receives a builder class, not an instance. The creation tool then gets
            // its new objects from that factory.
            CreationTool instanceTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilder.class));
            toolItemActions.add(new ToolItemAction(instanceToolItem, instanceTool));

            // actor
            ToolItem actorToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                actorToolItem.setImage(IconRegistry.getImage(IconRegistry.actorIcon));

            if (text)
                actorToolItem.setText(UMLResources.getMessage(450));

            actorToolItem.setToolTipText(UMLResources.getMessage(451));
            actorToolItem.setHotImage(IconRegistry.getImage(IconRegistry.actorOnIcon));

            CreationTool actorTool = new CreationTool(new SimpleFactory(ActorEditModelBuilder.class));
            toolItemActions.add(new ToolItemAction(actorToolItem, actorTool));

            // message
            ToolItem messageToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                messageToolItem.setImage(IconRegistry.getImage(IconRegistry.messageIcon));

            if (text)
                messageToolItem.setText(UMLResources.getMessage(452));

            messageToolItem.setToolTipText(UMLResources.getMessage(453));
            messageToolItem.setHotImage(IconRegistry.getImage(IconRegistry.messageOnIcon));

            SimpleFactory messageEditModelBuilderFactory = new SimpleFactory(SequenceMessageEditModelBuilder.class);
            // Messages, return wires and indication links use LorsatorConnectionCreationTool. All
            // other creation items use the plain GEF CreationTool.
            LorsatorConnectionCreationTool messageTool = new LorsatorConnectionCreationTool(messageEditModelBuilderFactory);
            toolItemActions.add(new ToolItemAction(messageToolItem, messageTool));

            // recursive message
            ToolItem selfMessageToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                selfMessageToolItem.setImage(IconRegistry.getImage(IconRegistry.selfMessageIcon));

            if (text)
                selfMessageToolItem.setText(UMLResources.getMessage(454));

            selfMessageToolItem.setToolTipText(UMLResources.getMessage(455));
            selfMessageToolItem.setHotImage(IconRegistry.getImage(IconRegistry.selfMessageOnIcon));

            // Self-messages use a plain CreationTool with the recursive-activation builder, not
            // the connection tool that ordinary messages use.
            SimpleFactory selfMessageEditModelBuilderFactory = new SimpleFactory(RecursiveActivationEditModelBuilder.class);
            CreationTool selfMessageTool = new CreationTool(selfMessageEditModelBuilderFactory);
            toolItemActions.add(new ToolItemAction(selfMessageToolItem, selfMessageTool));

            // Separators split the radio items into groups: messages, returns, frames and
            // instances, then notes and links.
            new ToolItem(toolBar, SWT.SEPARATOR);
            
            // messageReturnLink
            ToolItem messageToolRetunWire = new ToolItem(toolBar, SWT.RADIO);

            // The return-wire item and the message-return item below get the same normal and hot
            // images from IconRegistry. They differ only in their text, their tooltip and the tool
            // they use.
            if (image)
                messageToolRetunWire.setImage(IconRegistry.getImage(SystemResourcesManager.messageReturnIcon));

            if (text)
                messageToolRetunWire.setText(UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturnLink.button.label"));

            messageToolRetunWire.setToolTipText(UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturnLink.button.tooltip"));
            messageToolRetunWire.setHotImage(IconRegistry.getImage(SystemResourcesManager.messageReturnOnIcon));

            // Return wires are drawn with the connection tool, like messages.
            SimpleFactory retuenWireEditModelBuilderFactory = new SimpleFactory(SequenceReturnWireEditModelBuilder.class);
            LorsatorConnectionCreationTool messageReturnTool = new LorsatorConnectionCreationTool(retuenWireEditModelBuilderFactory);
            toolItemActions.add(new ToolItemAction(messageToolRetunWire, messageReturnTool));

            // messageReturn
            ToolItem messageReturnToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                messageReturnToolItem.setImage(IconRegistry.getImage(SystemResourcesManager.messageReturnIcon));

            if (text)
                messageReturnToolItem.setText(UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturn.button.label"));

            messageReturnToolItem.setToolTipText(UMLResources.getString("UMLSequenceDiagram.toolbar.messageReturn.button.tooltip"));
            messageReturnToolItem.setHotImage(IconRegistry.getImage(SystemResourcesManager.messageReturnOnIcon));

            // A message return, unlike a return wire, is placed with a plain CreationTool.
            SimpleFactory messageReturnEditModelBuilderFactory = new SimpleFactory(SequenceReturnEditModelBuilder.class);
            CreationTool messageReturnToolIteMessageReturnTool = new CreationTool(messageReturnEditModelBuilderFactory);
            toolItemActions.add(new ToolItemAction(messageReturnToolItem, messageReturnToolIteMessageReturnTool));

            new ToolItem(toolBar, SWT.SEPARATOR);

            //statement, frame
            ToolItem frameToolItem = new ToolItem(toolBar, SWT.RADIO);

            // The same tool bar slot holds one of two tools. The statement tool appears only when
            // the 1.x notation preference is on and isCopy is true. In every other case, including
            // 1.x notation without a copy, this item creates frames.
            if (UMLPreferences.isNotation1X() && isCopy) {
                if (image)
                    frameToolItem.setImage(IconRegistry.getImage(IconRegistry.statementIcon));

                if (text)
                    frameToolItem.setText(UMLResources.getMessage(1));

                frameToolItem.setToolTipText(UMLResources.getMessage(356));
                frameToolItem.setHotImage(IconRegistry.getImage(IconRegistry.statementOnIcon));

                // The statement branch takes its icons from IconRegistry. The frame branch uses
                // SystemResourcesManager for both images.
                SimpleFactory statementEditModelBuilderFactory = new SimpleFactory(StatementActivationEditModelBuilder.class);
                CreationTool statementTool = new CreationTool(statementEditModelBuilderFactory);
                toolItemActions.add(new ToolItemAction(frameToolItem, statementTool));
            }
            else {
                if (image)
                    frameToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.frameIcon));

                if (text)
                    frameToolItem.setText(UMLResources.getMessage(1261));

                frameToolItem.setToolTipText(UMLResources.getMessage(1262));
                frameToolItem.setHotImage(SystemResourcesManager.getImage(IconRegistry.frameOnIcon));

                CreationTool frameTool = new CreationTool(new SimpleFactory(FrameEditModelBuilder.class));
                toolItemActions.add(new ToolItemAction(frameToolItem, frameTool));
            }
            
            // frameRef
            ToolItem frameRefToolItem = new ToolItem(toolBar, SWT.RADIO);

            // The frame-ref item uses message 1417 for both its label and its tooltip, and the
            // same icon for its normal and hot images.
            if (image)
                frameRefToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.frameRefIcon));

            if (text)
                frameRefToolItem.setText(UMLResources.getMessage(1417));

            frameRefToolItem.setToolTipText(UMLResources.getMessage(1417));
            frameRefToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.frameRefIcon));

            SimpleFactory frameRefFactory = new SimpleFactory(FrameRefEditModelBuilder.class);
            CreationTool frameRefTool = new CreationTool(frameRefFactory);
            toolItemActions.add(new ToolItemAction(frameRefToolItem, frameRefTool));

            // component
            ToolItem boundaryToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                boundaryToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.componentIcon));

            if (text)
                boundaryToolItem.setText(UMLResources.getString("UMLRobustnessDiagram.toolbar.componentButton.tooltip"));

            boundaryToolItem.setToolTipText(UMLResources.getString("UMLRobustnessDiagram.toolbar.componentButton.tooltip"));
            boundaryToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.componentOnIcon));

            CreationTool boundaryTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderComponent.class));

            toolItemActions.add(new ToolItemAction(boundaryToolItem, boundaryTool));

            // class
            ToolItem classToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                classToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.classIcon));

            // The class and interface items, like the robustness items, use their tooltip string
            // key for the label as well.
            if (text)
                classToolItem.setText(UMLResources.getString("UMLClassCodeEditorPart.toolBar.classButton.toolTipText"));

            classToolItem.setToolTipText(UMLResources.getString("UMLClassCodeEditorPart.toolBar.classButton.toolTipText"));
            classToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.classIcon));

            CreationTool classTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderClass.class));

            toolItemActions.add(new ToolItemAction(classToolItem, classTool));

            // interface
            ToolItem interfaceToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                interfaceToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));

            if (text)
                interfaceToolItem.setText(UMLResources.getString("UMLClassCodeEditorPart.toolBar.interfaceButton.toolTipText"));

            interfaceToolItem.setToolTipText(UMLResources.getString("UMLClassCodeEditorPart.toolBar.interfaceButton.toolTipText"));
            interfaceToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));

            CreationTool interfaceTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderInterface.class));

            toolItemActions.add(new ToolItemAction(interfaceToolItem, interfaceTool));

            // entity
            ToolItem controlToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                controlToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.entityIcon));

            if (text)
                controlToolItem.setText(UMLResources.getString("UMLRobustnessDiagram.toolbar.entityButton.tooltip"));

            controlToolItem.setToolTipText(UMLResources.getString("UMLRobustnessDiagram.toolbar.entityButton.tooltip"));
            controlToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.entityOnIcon));

            CreationTool controlTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderEntity.class));

            toolItemActions.add(new ToolItemAction(controlToolItem, controlTool));

            // boundary
            ToolItem entityToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                entityToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.boundaryIcon));

            if (text)
                entityToolItem.setText(UMLResources.getString("UMLRobustnessDiagram.toolbar.boundaryButton.tooltip"));

            entityToolItem.setToolTipText(UMLResources.getString("UMLRobustnessDiagram.toolbar.boundaryButton.tooltip"));
            entityToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.boundaryOnIcon));

            CreationTool entityTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderBoundary.class));

            toolItemActions.add(new ToolItemAction(entityToolItem, entityTool));

            // controller
            ToolItem controllerToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                controllerToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.controllerIcon));

            if (text)
                controllerToolItem.setText(UMLResources.getString("UMLRobustnessDiagram.toolbar.controllerButton.tooltip"));

            controllerToolItem.setToolTipText(UMLResources.getString("UMLRobustnessDiagram.toolbar.controllerButton.tooltip"));
            // The controller's hot image uses controlOnIcon, not a controller-named constant.
            controllerToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.controlOnIcon));

            CreationTool controllerTool = new CreationTool(new SimpleFactory(InstanceEditModelBuilderController.class));

            toolItemActions.add(new ToolItemAction(controllerToolItem, controllerTool));

            // This separator ends the instance-type group before the note and link tools.
            new ToolItem(toolBar, SWT.SEPARATOR);

            // note
            ToolItem noteToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                noteToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));

            if (text)
                noteToolItem.setText(UMLResources.getMessage(19));

            noteToolItem.setToolTipText(UMLResources.getMessage(20));
            noteToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));

            // Notes are placed as nodes with a plain CreationTool.
            CreationTool noteTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
            toolItemActions.add(new ToolItemAction(noteToolItem, noteTool));

            // indicationLink 
            ToolItem indicationToolItem = new ToolItem(toolBar, SWT.RADIO);

            if (image)
                indicationToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));

            if (text)
                indicationToolItem.setText(UMLResources.getMessage(17));

            indicationToolItem.setToolTipText(UMLResources.getMessage(18));
            indicationToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));

            // Indication links go through LorsatorConnectionCreationTool, the same tool type as
            // messages and return wires.
            SimpleFactory indicationEditModelFactory = new SimpleFactory(IndicationEditModelBuilder.class);
            LorsatorConnectionCreationTool indicationTool = new LorsatorConnectionCreationTool(indicationEditModelFactory);
            toolItemActions.add(new ToolItemAction(indicationToolItem, indicationTool));
            
            // resourceLink
            ToolItem resourceLinkToolItem = new ToolItem(toolBar, SWT.RADIO);
            
            if (image)
            	resourceLinkToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
            
            if (text)
            	resourceLinkToolItem.setText(UMLResources.getMessage(293));
            
            resourceLinkToolItem.setToolTipText(UMLResources.getMessage(294));
            resourceLinkToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
            
            // Resource links use a plain CreationTool, unlike indication links, which use the
            // connection tool above.
            CreationTool resourceLinkTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
            toolItemActions.add(new ToolItemAction(resourceLinkToolItem, resourceLinkTool));
            
           // labelObject
            ToolItem labelObjectToolItem = new ToolItem(toolBar, SWT.RADIO);
            
            if (image)
            	labelObjectToolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
            
            if (text)
            	labelObjectToolItem.setText(UMLResources.getMessage(1041));
            
            labelObjectToolItem.setToolTipText(UMLResources.getMessage(1042));
            labelObjectToolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
            
            // The label object is the last item added, so its action is the last entry in the
            // returned list.
            CreationTool labelObjectTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
            toolItemActions.add(new ToolItemAction(labelObjectToolItem, labelObjectTool));
           

        }

        // The list always holds at least the selection and zoom actions. It is never null, and
        // callers can match its entries to the tool bar items by position.
        return toolItemActions;
    }
    
    public IModelElementPropertiesDialog createReturnWireDialog(final Shell shell, final IProject project, final SequenceReturnWireEditModel wireEditModel, boolean copiedModel) {
		
       // Delegates to createReturnWirePropertiesDialog, so both return-wire entry points build the
       // same dialog type with the same arguments.
       return createReturnWirePropertiesDialog(shell, project, wireEditModel, copiedModel);
	}
}
