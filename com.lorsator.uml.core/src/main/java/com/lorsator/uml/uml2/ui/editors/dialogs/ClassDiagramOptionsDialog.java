/*
 * Lets the user edit a ClassDiagramOptions object for one Java element through three relation
 * checkboxes, a scope combo and an integer field. Each checkbox toggle runs updateOptions, which
 * turns the boxes into a bit map, writes it into the options and asks ClassDiagramOpener for the
 * diagram file the current options lead to. If that file already exists, a warning is shown. Wire
 * bits therefore reach the options as soon as a box changes, while scope and the integer value are
 * copied in only by okPressed. createDialogArea must build the wire group first, because its
 * closing updateOptions call needs all three buttons to exist.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ClassDiagramOpener;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.swt.IntegerText;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Registers itself as the selection listener of the three wire checkboxes only, so both callbacks
 * below just recompute the wire map and the message.
 */
public class ClassDiagramOptionsDialog extends LorsatorTitleAreaDialog implements SelectionListener {
    public void widgetDefaultSelected(SelectionEvent event) {
        updateOptions();
    }

    public void widgetSelected(SelectionEvent event) {
        updateOptions();
    }

    /**
     * Shared with the caller and changed in place; no copy is kept, so changes made by checkbox
     * toggles stay even if the dialog is cancelled.
     */
    private ClassDiagramOptions options;
    private Button attributesButton;
    private Button operationsButton;
    private Button dependenciesButton;
    private Combo scopeCombo;
    private IntegerText limitText;
    /**
     * Only a package fragment or a type is inspected for the default-package check; any other
     * element type counts as not being in the default package.
     */
    private IJavaElement element;

    public ClassDiagramOptionsDialog(IJavaElement element, ClassDiagramOptions options) {
        super(UMLPlugin.getShell());
        this.options = options;
        this.element = element;

        // Adds maximize and resize to whatever style the base dialog already uses.
        this.setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // Title and message are set before the base area is built, and updateOptions may later
        // replace the message with a warning.
        getShell().setText(UMLResources.getString(999));
        setMessage(UMLResources.getString(998));

        Composite c = (Composite) super.createDialogArea(parent);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createWireGroup(c);
        createScopeGroup(c);

        return c;
    }

    /**
     * Item order in the combo must match these indexes, because applyScopeOptions maps the
     * selection index back to a scope.
     */
    private final static String scopeAllLabel = UMLResources.getString(862);
    private final static int scopeAllIndex = 0;
    private final static String scopePackageLabel = UMLResources.getString(936);
    private final static int scopePackageIndex = 1;
    private final static String scopeClassLabel = UMLResources.getString(937);
    private final static int scopeClassIndex = 2;

    @Override
    public void okPressed() {
        // Recomputes the wire map and file message, then copies scope and the number, all before
        // the base class closes the dialog and disposes the widgets.
        updateOptions();
        applyScopeOptions();
        super.okPressed();
    }

    /**
     * Restores the default message only when the element is outside the default package; for a
     * default-package element, whatever message is shown stays.
     */
    private void updateDefaultPackageMessage() {
        boolean isDefaultPackage = false;
        if (this.element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
            isDefaultPackage = ((IPackageFragment) element).isDefaultPackage();
        }
        if (this.element.getElementType() == IJavaElement.TYPE) {
            isDefaultPackage = ((IType) element).getPackageFragment().isDefaultPackage();
        }

        if (!isDefaultPackage) {
            setMessage(UMLResources.getString(998));
        }
    }

    private void applyScopeOptions() {
        // The integer field's value is written through setFontSize as it stands; the field accepts
        // values down to -1.
        options.setFontSize(this.limitText.getValue());
        // Any index other than 0 or 1, including -1 when nothing is selected, yields IN_DIAGRAM.
        switch (this.scopeCombo.getSelectionIndex()) {
        case scopeAllIndex:
            options.setScope(ShowScope.ALL);
            break;
        case scopePackageIndex:
            options.setScope(ShowScope.IN_PACKAGE);
            break;
        case scopeClassIndex:
        default:
            options.setScope(ShowScope.IN_DIAGRAM);
            break;
        }

    }

    /**
     * Builds the wire bit map from scratch on each call. With attributes and dependencies checked,
     * for example, the result is 2 | 4 = 6.
     */
    private void updateOptions() {
        int wiremap = 0;

        if (attributesButton.getSelection()) {
            wiremap |= 2; // association
        }
        if (operationsButton.getSelection()) {
            wiremap |= 1; // inheritance
        }
        if (dependenciesButton.getSelection()) {
            wiremap |= 4; // dependency
        }

        // Written through setWireOptions only when it differs from the map returned by
        // getWireOptions.
        if (options.getWireOptions() != wiremap) {
            options.setWireOptions(wiremap);
        }
        // Any failure while resolving the file is only logged, and the current message is left as
        // it was.
        try {
            IFile file = ClassDiagramOpener.openDiagramFile(this.element, this.options);
            if (file.exists()) {
                // Warns that the target file already exists and names it in the message.
                setMessage(UMLResources.getString(755, file.getName()), IMessageProvider.WARNING);
            } else {
                updateDefaultPackageMessage();
            }
        } catch (Exception e) {
            LogManager.error(e);
        }
    }

    /**
     * Both rows sit in two-column composites inside a two-column group, so the scope row and the
     * number row appear side by side.
     */
    private void createScopeGroup(Composite container) {
        Group group = new Group(container, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        group.setLayout(layout);
        group.setText(UMLResources.getString(1000));

        Composite c = new Composite(group, SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        layout = new GridLayout();
        layout.numColumns = 2;
        c.setLayout(layout);

        Label label = new Label(c, SWT.NONE);
        label.setText(UMLResources.getString(844));

        this.scopeCombo = new Combo(c, SWT.READ_ONLY);
        this.scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        this.scopeCombo.setItems(new String[] { scopeAllLabel, scopePackageLabel, scopeClassLabel });

        // ALL and IN_PACKAGE select their own labels; every other scope value falls back to the
        // class label.
        switch (options.getScope().getValue()) {
        case ShowScope.ALL_VALUE:
            SWTHelper.setComboText(this.scopeCombo, scopeAllLabel);
            break;
        case ShowScope.IN_PACKAGE_VALUE:
            SWTHelper.setComboText(this.scopeCombo, scopePackageLabel);
            break;
        default:
            SWTHelper.setComboText(this.scopeCombo, scopeClassLabel);
            break;
        }

        c = new Composite(group, SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        layout = new GridLayout();
        layout.numColumns = 2;
        c.setLayout(layout);

        label = new Label(c, SWT.NONE);
        label.setText(UMLResources.getString(938));

        this.limitText = new IntegerText(c, SWT.NONE);
        this.limitText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // -1 is the lowest value the field accepts; the initial value comes from the options'
        // getFontSize.
        this.limitText.setMinValue(-1);
        this.limitText.setValue(options.getFontSize());
    }

    /**
     * Each checkbox starts from one bit of the stored map: association for attributes, inheritance
     * for operations and dependency for dependencies.
     */
    private void createWireGroup(Composite container) {
        Group group = new Group(container, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        group.setLayout(layout);

        group.setText(UMLResources.getString(331));

        int wiremap = options.getWireOptions();

        this.attributesButton = new Button(group, SWT.CHECK);
        attributesButton.setSelection(WireShowOption.supportsAssociation(wiremap));
        attributesButton.setText(UMLResources.getString(642));
        attributesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        this.operationsButton = new Button(group, SWT.CHECK);
        operationsButton.setSelection(WireShowOption.supportsInheritance(wiremap));
        operationsButton.setText(UMLResources.getString(643));
        operationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        dependenciesButton = new Button(group, SWT.CHECK);
        dependenciesButton.setSelection(WireShowOption.supportsAssociation(wiremap));
        dependenciesButton.setText(UMLResources.getString(641));
        dependenciesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // This last selection call sets the dependency box from the dependency bit, and it is the
        // value the box shows.
        dependenciesButton.setSelection(WireShowOption.supportsDependance(wiremap));

        // When neither reverse-capture dependency preference is on, the box is cleared and locked,
        // so bit 4 can never be set.
        if (!UMLPreferences.isReverseCaptureClassDependency() && !UMLPreferences.isReverseCapturePackageDependency()) {
            dependenciesButton.setSelection(false);
            dependenciesButton.setEnabled(false);
        }

        attributesButton.addSelectionListener(this);
        operationsButton.addSelectionListener(this);
        dependenciesButton.addSelectionListener(this);

        // Must run after all three buttons exist; it writes the starting map back to the options
        // and shows the first file message.
        updateOptions();
    }
}
