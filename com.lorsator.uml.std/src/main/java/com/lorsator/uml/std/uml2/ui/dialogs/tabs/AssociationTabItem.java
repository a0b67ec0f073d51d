/*
 * Builds the association tab of the properties dialog. It shows an editable label field and two
 * read-only fields for the end classes, above the stereotype controls that the superclass adds.
 * initFields fills the fields from the AssociationPropertiesDialog2 container, which supplies the
 * source, target and association names. Edits to the label are reported to an
 * ExtensionTabItemNotifier. createContent must run before addListeners, enableFields, initFields
 * and getCurrentState, because those methods use the Text widgets and the stereotype composite it
 * creates. The label and stereotypes are editable only while the container reports both ends
 * locked.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.support.AssociationPropertiesDialog2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AssociationTabItem extends MultipleStereotypeTabItem {

    /**
     * Shows the simple name of the source end; enableFields always makes it read-only.
     */
    private Text fFirstClassText;

    /**
     * Holds the association name the user can edit; getLabel and getCurrentState read it.
     */
    private Text fLabelText;

    /**
     * Shows the simple name of the target end and, like the source field, is never editable.
     */
    private Text fSecondClassText;
    
    /**
     * Appends the three field texts after the superclass entries in a fixed order: first class,
     * label, second class. Snapshots taken at different times therefore line up entry by entry.
     */
    public DataHolder getCurrentState() {
        DataHolder dataHolder = super.getCurrentState();
        dataHolder.add(fFirstClassText.getText());
        dataHolder.add(fLabelText.getText());
        dataHolder.add(fSecondClassText.getText());
        return dataHolder;
    }

    public AssociationTabItem(AssociationPropertiesDialog2 link,
            SchemaEditModel schema, EClass eClass) {

        // Passes null as the last superclass argument, then sets the tab title from the resource
        // bundle.
        super(link, schema, eClass, null);
        tabLabel = UMLResources.getString(54);
    }

    public String getLabel() {

        // Returns an empty string, not null, if called before createContent has built the field.
        if (fLabelText != null) {
            return fLabelText.getText();
        }
        return ""; //$NON-NLS-1$
    }// end method getLabel

    public Map getStereotypes() {

        // The superclass's createContent creates stereotypeComposite; before that, an empty map is
        // returned so callers never get null.
        if (stereotypeComposite != null) {
            return StereotypeCompositeHelper.buildPropertyMap(stereotypeComposite
                    .getAppliedStereotypes());
        }
        return new HashMap();
    }

    public void addListeners(final ExtensionTabItemNotifier notifier) {

        // Only the label reports changes, since the class fields are read-only; the superclass
        // then registers its own listeners.
        fLabelText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                notifier.hasChanged(AssociationTabItem.this);
            }
        });
        super.addListeners(notifier);
    }

    public void createContent(Composite folder,
            final ExtensionTabItemNotifier notifier) {
        GridData gridData = null;
        Label spaceLabel = null;

        // Adds label and text pairs in the order label, first class, second class; only the
        // first-class field gets a width hint.
        spaceLabel = new Label(folder, SWT.NULL);
        spaceLabel.setText(UMLResources.getString(57));
        spaceLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fLabelText = new Text(folder, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        fLabelText.setLayoutData(gridData);

        spaceLabel = new Label(folder, SWT.NULL);
        spaceLabel.setText(UMLResources.getString(55));
        spaceLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fFirstClassText = new Text(folder, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 200;
        fFirstClassText.setLayoutData(gridData);

        spaceLabel = new Label(folder, SWT.NULL);
        spaceLabel.setText(UMLResources.getString(56));
        spaceLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fSecondClassText = new Text(folder, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        fSecondClassText.setLayoutData(gridData);

        // Must stay last, because the stereotype composite it creates is what getStereotypes and
        // enableFields use.
        super.createContent(folder, notifier); // init stereotype composite
    }// end method createContent

    public void enableFields() {

        super.enableFields();
        AssociationPropertiesDialog2 container = getContainer();

        // If the source is locked but the target is not, this is false: the label becomes
        // read-only and the stereotype composite is disabled.
        boolean enableEditableFields = container.isSourceLocked()
                && container.isTargetLocked();

        fLabelText.setEditable(enableEditableFields);

        // class fields are read only
        fFirstClassText.setEditable(false);
        fSecondClassText.setEditable(false);

        // Depends on createContent having run, since stereotypeComposite is created there.
        stereotypeComposite.setEnabled(enableEditableFields);
    }

    public void initFields() {

        super.initFields();
        AssociationPropertiesDialog2 container = getContainer();
        String str = null;

        // Signature.getSimpleName drops the qualification, so a source named a.b.Person shows as
        // Person; a null name leaves the field unchanged.
        if ((str = container.getSourceName()) != null) {

            SWTHelper.setTextControlText(fFirstClassText, Signature
                    .getSimpleName(str));
        }

        if ((str = container.getTargetName()) != null) {

            SWTHelper.setTextControlText(fSecondClassText, Signature
                    .getSimpleName(str));
        }

        // The association name is shown as given, without shortening.
        if ((str = container.getAssociationName()) != null) {
            SWTHelper.setTextControlText(fLabelText, str);
        }
    }

    private AssociationPropertiesDialog2 getContainer() {
        // Casts the inherited container to the dialog type this tab reads from; a container of any
        // other type throws ClassCastException here.
        return (AssociationPropertiesDialog2) container;
    }
}
