/*
 * Subclasses the message properties dialog only to choose which fields are built and in what
 * order; the edit model, the field widgets and the applying of changes all stay in the superclass.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.dialogs.SequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Properties dialog of a message between two different instances: besides the fields of a self
 * message it edits the statement, the return arrow label and the synchronous, paired and field
 * options.
 */
public class SequenceMessageDetailsDialog extends SequenceMessagePropertiesDialog
{
    /**
     * Everything is handed to the superclass constructor; editModel, which createFields reads, is
     * a field of the superclass.
     */
    public SequenceMessageDetailsDialog(Shell shell, IProject project,
            SequenceMessageEditModel editModel, boolean creating)
    {
        super(shell, project, editModel, creating);
    }

    /**
     * Fields are laid out in call order. As for a self message, the name combo is added only when
     * neither the target nor its parent is an actor. The return arrow field, the set
     * creation and the paired buttons are all created, because applyChanges and their listeners
     * read each other.
     */
    public void createFields(Composite composite)
    {
        createMessageLabelField(composite);
        // instanceof is false for null, so a target without a parent still gets the name combo, as
        // long as the target itself is not an actor.
        if (!(editModel.getTarget().getParent() instanceof ActorEditModel) &&
                !(editModel.getTarget() instanceof ActorEditModel))
            createNameCombo(composite);
        createSequenceNumberField(composite);

        createStatementTypeCombo(composite);
        createStatementLabelField(composite);

        createReturnArrowButton(composite);
        createReturnArrowField(composite);

        createSynchronizationCombo(composite);

        createSetCreationButton(composite);
        createPairedButton(composite);
        createFieldOptionButton(composite);
    }
}
