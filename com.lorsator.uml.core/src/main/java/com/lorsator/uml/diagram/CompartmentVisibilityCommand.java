/*
 * Shows or hides compartments of classifier figures in a class diagram, as a GEF command driven by
 * a ShowCompartmentRequest. execute takes the request's event, records its inverse in undoEvent,
 * then applies the event. applyEvent schedules a user job that updates each selected edit part on
 * the UI thread through applyToPart. It can also change the diagram-wide preference. undo applies
 * the stored inverse after replacing it with that inverse's own inverse, so repeated undos
 * alternate. Per-part updates write ClassDiagramClassifierPreference flags and compartment labels
 * through updateClassifierPreference.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.ShowCompartmentRequest;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.ui.views.listeners.CompartmentActionEvent;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Display;

public class CompartmentVisibilityCommand extends Command {
    private Request request;

    private EditPart editPart;

    /**
     * Holds the event that reverses the last one applied. It stays null until execute sees a
     * ShowCompartmentRequest, and while it is null undo does nothing.
     */
    private CompartmentActionEvent undoEvent;

    /**
     * The most recent event passed to applyEvent, replaced on every execute and undo.
     */
    public CompartmentActionEvent event;

    /**
     * Compartment texts that updateClassifierPreference picks from; each is read from the resource
     * bundle once per command instance.
     */
    public String hiddenLabel = UMLResources.getString(1374);

    public String attributesLabel = UMLResources.getString(1376);

    public String operationsLabel = UMLResources.getString(1375);

    public String allLabel = UMLResources.getString(1377);

    public CompartmentVisibilityCommand(EditPart editPart, Request request) {
        this.request = request;
        this.editPart = editPart;
    }

    @Override
    public void execute() {
        super.execute();

        // Any other request type leaves the command without effect and with no undo event.
        if (request instanceof ShowCompartmentRequest) {
            event = ((ShowCompartmentRequest) request).getCompartmentEvent();
            // The inverse is built from the event as received, before applying it, so undo has it
            // ready.
            this.computeInverseEvent(event);
            this.applyEvent(event);
        }
    }

    @Override
    public boolean canExecute() {
        return true;
    }

    @Override
    public boolean canUndo() {
        return canExecute();
    }

    private void applyEvent(final CompartmentActionEvent event) {
        final CompartmentActionEvent.EventType type = event.getType();

        this.event = event;

        final java.util.List list = event.getItems();

        final boolean attributesShown = event.isAttributesShown();
        final boolean operationsShown = event.isOperationsShown();
        final boolean relationsShown = event.isRelationsShown();
        final boolean labelsShown = event.isLabelsShown();

        // Only the first item's parent is checked for the diagram-wide update below; an empty item
        // list throws IndexOutOfBoundsException here.
        EditPart part = (EditPart) list.get(0);

        // The job runs asynchronously, so applyEvent returns, and the diagram preference below may
        // change, before any part has been updated.
        final org.eclipse.core.runtime.jobs.Job job = new org.eclipse.core.runtime.jobs.Job("Show/Hide") {
            protected IStatus run(final IProgressMonitor monitor) {
                monitor.beginTask("", list.size()); //$NON-NLS-1$

                for (java.util.Iterator iterator = list.iterator(); iterator.hasNext();) {

                    Display display = Display.getDefault();

                    // each edit part is updated on the UI thread
                    display.syncExec(new Runnable() {
                        public void run() {
                            // next() runs inside the runnable, but syncExec waits for it, so each
                            // hasNext check is followed by exactly one next.
                            applyToPart(type, attributesShown, operationsShown, relationsShown, (EditPart) iterator.next());
                        }
                    });

                    monitor.worked(1);
                }

                monitor.done();

                return Status.OK_STATUS;
            }
        };
        job.setUser(true);
        job.schedule();

        // Only with labels shown and a ClassDiagramEditPart parent. The event type picks one
        // diagram flag to set to the negation of its event flag: SHOW sets attributes, HIDE sets
        // operations and ADD sets literals.
        if (labelsShown) {

            EditPart parent = part.getParent();
            if (!(parent instanceof ClassDiagramEditPart)) {
                return;
            }

            ClassDiagramEditModel m = (ClassDiagramEditModel) ((ClassDiagramEditPart) parent).getModel();
            ClassDiagramPreference p = m.getPreference();

            if (type.equals(CompartmentActionEvent.EventType.SHOW))
                p.setShowAttributes(!attributesShown);

            if (type.equals(CompartmentActionEvent.EventType.HIDE))
                p.setShowOperations(!operationsShown);

            if (type.equals(CompartmentActionEvent.EventType.ADD))
                p.setShowLiterlas(!relationsShown);
        }
    }

    public ClassifierEditModel getClassifierModel(EditPart editPart) {
        // Throws ClassCastException when the part's model is not a ClassifierEditModel.
        return (ClassifierEditModel) (GraphicalEditModel) ((GraphicalEditPart) editPart).getModel();
    }

    /**
     * For class and interface models: attributes and operations both true gives hiddenLabel,
     * attributes only gives operationsLabel, operations only gives attributesLabel. Neither clears
     * the contents and leaves labelsShown as it was. Both flags are then stored. Other models
     * store showNames as the negation of relationsShown. relationsShown false gives hiddenLabel
     * with labels off; true gives labels on and cleared contents.
     */
    public void updateClassifierPreference(ClassifierEditModel model, ClassDiagramClassifierPreference p, boolean attributesShown, boolean operationsShown, boolean relationsShown) {
        
        if ((model instanceof ClassEditModel) || (model instanceof InterfaceEditModel)) {
            if (attributesShown) {
                p.setLabelsShown(false);
                if (operationsShown) {
                    model.setCompartmentLabel(hiddenLabel);
                } else {
                    model.setCompartmentLabel(operationsLabel);
                }
            } else if (operationsShown) {
                p.setLabelsShown(false);
                model.setCompartmentLabel(attributesLabel);
            } else {
                model.clearContents();
            }
            p.setShowAttributes(attributesShown);
            p.setShowOperations(operationsShown);
        } else {
            p.setShowNames(!relationsShown);
            
            if (!relationsShown)
            {
                p.setLabelsShown(false); 
                model.setCompartmentLabel(hiddenLabel);
            } else {
                p.setLabelsShown(true);
                model.clearContents();
            }
        }
    }

    @Override
    public void redo() {
        // Applies the stored inverse through undo, which also swaps undoEvent, before handing on
        // to Command.redo.
        this.undo();
        super.redo();
    }

    @Override
    public void undo() {
        CompartmentActionEvent undoEvent = this.undoEvent;
        if (undoEvent == null) {
            return;
        }

        // Replaces undoEvent with the inverse of the event about to be applied, so the next undo
        // reverses this one.
        this.computeInverseEvent(undoEvent);
        this.applyEvent(undoEvent);

        super.undo();
    }

    /*
     * Stores in undoEvent the event that reverses the given one.
     */
    private void computeInverseEvent(CompartmentActionEvent event) {
        // SHOW, HIDE and ADD keep their type and flip one flag: attributes, operations or
        // relations. For example, SHOW with attributesShown true yields SHOW with false. A TOGGLE
        // event matches no branch and leaves undoEvent as it was.
        final CompartmentActionEvent.EventType type = event.getType();

        if (type.equals(CompartmentActionEvent.EventType.SHOW)) {
            undoEvent = new CompartmentActionEvent(event.getType(), event.getItems(), event.isLabelsShown(), !event.isAttributesShown(), event.isOperationsShown(),
                    event.isRelationsShown());
        }

        if (type.equals(CompartmentActionEvent.EventType.HIDE)) {
            undoEvent = new CompartmentActionEvent(event.getType(), event.getItems(), event.isLabelsShown(), event.isAttributesShown(), !event.isOperationsShown(),
                    event.isRelationsShown());
        }

        if (type.equals(CompartmentActionEvent.EventType.ADD)) {
            undoEvent = new CompartmentActionEvent(event.getType(), event.getItems(), event.isLabelsShown(), event.isAttributesShown(), event.isOperationsShown(),
                    !event.isRelationsShown());
        }

        if (type.equals(CompartmentActionEvent.EventType.REMOVE)) {
            // REMOVE with attributes and operations both shown builds no event, so undoEvent keeps
            // its previous value.
            if (event.isAttributesShown()) {
                if (!event.isOperationsShown()) {
                    undoEvent = new CompartmentActionEvent(CompartmentActionEvent.EventType.SHOW, event.getItems(), event.isLabelsShown(), false, false,
                            event.isRelationsShown());
                }
            } else if (event.isOperationsShown()) {
                undoEvent = new CompartmentActionEvent(CompartmentActionEvent.EventType.HIDE, event.getItems(), event.isLabelsShown(), false, false, event
                        .isRelationsShown());
            } else {
                undoEvent = new CompartmentActionEvent(CompartmentActionEvent.EventType.TOGGLE, event.getItems(), event.isLabelsShown(), event
                        .isAttributesShown(), event.isOperationsShown(), event.isRelationsShown());
            }
        }
    }

    /**
     * Only ClassEditPart, InterfaceEditPart2 and EnumerationEditPart2 parts change; any other part
     * is skipped.
     */
    private void applyToPart(CompartmentActionEvent.EventType type, boolean attributesShown, boolean operationsShown, boolean relationsShown, EditPart part) {
        if ((part instanceof ClassEditPart) || (part instanceof InterfaceEditPart2) || (part instanceof EnumerationEditPart2)) {
            ClassifierEditModel m = getClassifierModel(part);
            ClassDiagramClassifierPreference p = m.getPreference();
            if ((part instanceof ClassEditPart) || (part instanceof InterfaceEditPart2)) {
                if (type.equals(CompartmentActionEvent.EventType.SHOW)) {
                    // SHOW flips attributes and keeps the current operations flag. With
                    // attributesShown false and operations shown, this passes true, true, false:
                    // labels go off, hiddenLabel is set and both flags are stored as true.
                    updateClassifierPreference(m, p, !attributesShown, p.isShowOperations(), false);
                }
                
                if (type.equals(CompartmentActionEvent.EventType.HIDE)) {
                    updateClassifierPreference(m, p, p.isShowAttributes(), !operationsShown, false);
                }
                
                // REMOVE sets fixed values instead of flipping: labels off, attributes and
                // operations on, names off, hidden label.
                if (type.equals(CompartmentActionEvent.EventType.REMOVE)) {
                    p.setLabelsShown(false);
                    p.setShowAttributes(true);
                    p.setShowOperations(true);
                    p.setShowNames(false);
                    m.setCompartmentLabel(hiddenLabel);
                }
            }
            else if (part instanceof EnumerationEditPart2) {
                // Enumerations react only to ADD and REMOVE here; SHOW and HIDE leave them
                // unchanged.
                if (type.equals(CompartmentActionEvent.EventType.ADD)) {
                    updateClassifierPreference(m, p, false, false, relationsShown);
                } else if (type.equals(CompartmentActionEvent.EventType.REMOVE)) {
                    p.setLabelsShown(false);
                    p.setShowAttributes(false);
                    p.setShowOperations(false);
                    p.setShowNames(true);
                    m.setCompartmentLabel(hiddenLabel);
                }
            }

            // TOGGLE applies to all three part kinds: labels on, every flag off, contents cleared.
            if (type.equals(CompartmentActionEvent.EventType.TOGGLE)) {
                p.setLabelsShown(true);
                p.setShowAttributes(false);
                p.setShowOperations(false);
                p.setShowNames(false); 
                m.clearContents();
            }
        }
    }
}
