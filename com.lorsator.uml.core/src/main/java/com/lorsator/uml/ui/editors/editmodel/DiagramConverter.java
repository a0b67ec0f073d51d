/*
 * Builds a collaboration diagram from a sequence diagram and opens it in an editor.
 * openAsCollaborationDiagram creates an empty collaboration model and its delegate, fills the
 * model through populateCollaborationDiagram, picks an unused file through findFreeDiagramFile,
 * then creates the diagram resource and opens it. Population makes two passes that share one map
 * from sequence elements to their collaboration copies. The first pass copies instances and actors
 * onto a grid. The second turns each message label into a collaboration message whose ends are
 * looked up in that map, and a layout command then runs over the result.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.ui.editors.commands.DiagramLayoutCommand;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.EditorUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Dimension;

public class DiagramConverter {
    /**
     * Step in pixels between grid cells, used both for the x advance and for the drop to the next
     * row in populateCollaborationDiagram.
     */
    private static final int DEFAULT_SPACING = 200;

    private DiagramConverter() {
    }

    /**
     * Create and open a new collaboration model based on sequence diagram.
     */
    public static void openAsCollaborationDiagram(final SequenceDiagramEditModel diagram) {
        IDomainFactory domainFactory = diagram.getDomainFactory();
        IEditModelFactory factory = domainFactory.getEditModelFactory();

        CollaborationDiagramOptions options = OptionsFactoryUtil.createCollaborationDiagramOptions();
        options.setSaveOption(DiagramSaveOption.USER_SAVE);
        CollaborationDiagramEditModel collaboration = factory.createCollaborationDiagramEditModel(
                diagram.getProject(), options);

        IDelegateModelFactory delegateFactory = domainFactory.getDelegateModelFactory();
        // The delegate is built from the sequence diagram's documentation and project, and is
        // later passed to createDiagramResource as its listener.
        DiagramDelegate listener = delegateFactory.createCollaborationDiagramDelegate(collaboration, diagram
                .getDocumentation(), diagram.getProject());

        // The model is filled before the resource is created, so createDiagramResource receives a
        // populated diagram.
        populateCollaborationDiagram(diagram, collaboration);

        IFile file = findFreeDiagramFile(diagram);
        IFile resource = factory.createDiagramResource(collaboration, listener, file, options, null);

        EditorUtil.openEditor(resource);
    }

    /**
     * Message ends may be activations, but the map is keyed only by instance and actor models, so
     * an activation is first replaced by its getLastItem() result. When nothing matches, null is
     * returned and becomes the message's source or target.
     */
    private static GraphicalEditModel lookupMappedModel(Map map, GraphicalEditModel nodeModel) {
        if (nodeModel instanceof AbstractActivationEditModel) {
            nodeModel = ((AbstractActivationEditModel) nodeModel).getLastItem();
        }
        return (GraphicalEditModel) map.get(nodeModel);
    }

    private static void populateCollaborationDiagram(SequenceDiagramEditModel sd, CollaborationDiagramEditModel cd) {
        // Maps each copied sequence instance or actor to its collaboration counterpart; its keys
        // drive the message pass, and lookupMappedModel resolves message ends through it.
        Map map = new HashMap();

        IDelegateModelFactory delegateFactory = sd.getDomainFactory().getDelegateModelFactory();
        int leftMargin = 10;
        int x = leftMargin;
        int y = 10;
        int counter = 0;
        // Grid width comes from the count of top-level children: 12 children give 2*sqrt(4)=4. The
        // wrap below happens only once the counter exceeds rows, so each row holds rows+1 cells,
        // here 5 at x=10,210,...,810. A single frame child gives rows=1, so two cells per row, and
        // no children gives one.
        int rows = (int) (2 * Math.sqrt(sd.getChildren().size() / 3f));

        Dimension defaultSize = new Dimension(50, 50);

        List instances = sd.getChildren();

        // If the first child is a frame of the diagram type, its children are the instances
        if (!sd.getChildren().isEmpty() && sd.getChildren().get(0) instanceof FrameEditModel
                && ((FrameEditModel) sd.getChildren().get(0)).getFrameType().equals(FrameType.DIAGRAM)) {
            // When a DIAGRAM frame is the first child, its children are scanned instead of the
            // top-level list.
            instances = ((FrameEditModel) sd.getChildren().get(0)).getChildren();
        }

        // Add instances
        for (Iterator i = instances.iterator(); i.hasNext();) {
            Object modelElement = i.next();

            if (modelElement instanceof InstanceEditModel) {
                InstanceEditModel instance = (InstanceEditModel) modelElement;
                CollaborationInstanceEditModel collaborationInstance = EditmodelFactory.INSTANCE
                        .createCollaborationInstance();
                collaborationInstance.moveTo(x, y);
                collaborationInstance.setPreferredSize(defaultSize);
                cd.addChild(collaborationInstance);

                // Only instances get a delegate, and it is attached with the collaboration diagram
                // as parent.
                IDelegateModel delegate = delegateFactory.createCollaborationInstanceDelegate(collaborationInstance,
                        instance.getDocumentation(), sd.getProject());
                collaborationInstance.attachDelegate(delegate, cd);
                collaborationInstance.setItemName(instance.getItemName());
                map.put(instance, collaborationInstance);
            } else if (modelElement instanceof ActorEditModel) {
                ActorEditModel actor = (ActorEditModel) modelElement;
                // Actors are copied with name, position and size only; no delegate is created for
                // them.
                CollaborationActorEditModel collaborationActor = EditmodelFactory.INSTANCE.createCollaborationActor();
                collaborationActor.moveTo(x, y);
                collaborationActor.setPreferredSize(defaultSize);
                cd.addChild(collaborationActor);
                collaborationActor.setItemName(actor.getItemName());
                map.put(actor, collaborationActor);
            }

            // The counter advances for every element, so an element that is neither an instance
            // nor an actor leaves an empty grid cell.
            counter += 1;
            if (counter <= rows) {
                x += DEFAULT_SPACING;
            } else {
                counter = 0;
                x = leftMargin;
                y += DEFAULT_SPACING;
            }
        }

        // Add messages
        SequenceItemEditModel call;
        // Keys come from a HashMap, so messages are created in no particular order rather than in
        // sequence order.
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            call = (SequenceItemEditModel) i.next();
            for (Iterator j = call.getChildren().iterator(); j.hasNext();) {
                // Every child of an instance or actor must be an activation, or this cast throws
                // ClassCastException.
                AbstractActivationEditModel activation = (AbstractActivationEditModel) j.next();
                for (Iterator k = activation.getLabels().iterator(); k.hasNext();) {
                    Object label = k.next();
                    // Only message labels become collaboration messages; other label types are
                    // skipped.
                    if (label instanceof SequenceMessageEditModel) {
                        SequenceMessageEditModel sequenceMessage = (SequenceMessageEditModel) label;
                        String messageName = sequenceMessage.getStatement();
                        // Synchronous messages take the action name <init> in place of their
                        // statement.
                        if (sequenceMessage.isSynchronous()) {
                            messageName = "<init>";
                        }

                        CollaborationMessageEditModel messageEditModel = EditmodelFactory.INSTANCE
                                .createCollaborationMessage();
                        messageEditModel.setSource(lookupMappedModel(map, sequenceMessage.getSource()));
                        messageEditModel.setSourceEnd(EditmodelFactory.INSTANCE.createCollaborationEnd());
                        messageEditModel.setTargetFor(lookupMappedModel(map, sequenceMessage.getTarget()));
                        messageEditModel.setTargetEnd(EditmodelFactory.INSTANCE.createCollaborationEnd());
                        messageEditModel.connect();
                        messageEditModel.disconnect();
                        messageEditModel.setLocked(true);
                        IDelegateModel delegate = delegateFactory.createCollaborationMessageDelegate(messageEditModel,
                                sequenceMessage.getDocumentation(), sequenceMessage.getProject());
                        messageEditModel.attachDelegate(delegate, null);
                        messageEditModel.setLabel(sequenceMessage.getLabel());
                        messageEditModel.refreshLabels();
                        messageEditModel.setAction(messageName);
                        messageEditModel.setArguments(sequenceMessage.getArguments());
                        messageEditModel.setVisible3(true);
                    }
                }
            }
        }

        // Selection is reset, and the layout command then runs over the positions set above.
        cd.resetSelection();

        new DiagramLayoutCommand(cd).execute();
    }

    /**
     * Derives the new file path from the diagram's resource URI. Example:
     * platform:/resource/p/d/flow.usd gives the base p/d/flow and the extension .uld, and the
     * first of flow.uld, flow_1.uld, flow_2.uld, ... that does not exist is returned. The URI must
     * start with platform:/resource/ and contain a dot after that prefix, or substring throws. The
     * file is only chosen here, not created.
     */
    private static IFile findFreeDiagramFile(DiagramEditModel diagram) {
        // Find free file
        String uri = diagram.eResource().getURI().toString();
        int extPosition = uri.lastIndexOf('.');
        // A .usd source maps to .uld; any other extension maps to .eld.
        String ext = uri.endsWith(".usd") ? ".uld" : ".eld";

        String baseName = uri.substring("platform:/resource".length() + 1, extPosition);

        IFile file = FileUtil.getFile(baseName + ext);
        int i = 1;
        while (file.exists()) {
            file = FileUtil.getFile(baseName + '_' + i++ + ext);
        }
        return file;
    }
}
