/*
 * Shows and edits, in a tabbed property sheet, the Javadoc of the Java element behind a selected
 * classifier diagram element. createControls builds a bordered text area inside form-layout
 * composites. setInput stores the selected edit part, and refresh loads that element's Javadoc
 * into the area. Each edit in the area is written back to the compilation unit by modifyText.
 * setInput must run before refresh or any edit, because both read the stored edit part.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The Java doc section.
 *
 */
public class JavaDocSection extends AbstractPropertySection implements
        ModifyListener {
    private Composite container;

    private IJavaElement srcElement;

    private ClassifierEditPart editPart;

    private StyledText textArea;

    private TabbedPropertySheetPage fPage;

    public void createControls(Composite parent, TabbedPropertySheetPage page) {
        super.createControls(parent, page);
        fPage = page;
        Composite parentForm = getWidgetFactory().createComposite(parent);
        parentForm.setLayout(createFormLayout());
        createTextArea(parentForm);
        // Lays the form out again whenever the parent moves or resizes, so the text area keeps
        // following the parent's size.
        parent.addControlListener(new ControlListener() {
            public void controlMoved(ControlEvent e) {
                parentForm.layout(true, true);
            }

            public void controlResized(ControlEvent e) {
                parentForm.layout(true, true);
            }
        });
        // Registered only after createTextArea, because the listener needs textArea to exist.
        textArea.addModifyListener(this);
    }

    public TabbedPropertySheetPage getPropertySheetPage() {
        return fPage;
    }

    private Layout createFormLayout() {
        FormLayout layout = new FormLayout();
        layout.marginBottom = 0;
        layout.marginHeight = 0;
        layout.marginLeft = 0;
        layout.marginRight = 0;
        layout.marginTop = 0;
        layout.marginWidth = 0;
        return layout;
    }

    private void createTextArea(Composite flatForm) {
        container = getWidgetFactory().createComposite(flatForm);
        container.setLayout(new FormLayout());
        container.setLayoutData(createFillData());
        // The area is multi-line and scrolls vertically, so long Javadoc stays editable within the
        // fixed section.
        int flags = SWT.FLAT | SWT.BORDER | SWT.V_SCROLL | SWT.MULTI;
        textArea = new StyledText(container, flags);
        textArea.setEditable(true);
        FontData fontData = flatForm.getDisplay().getSystemFont()
                .getFontData()[0];
        // Takes the family of the system font but forces 8-point bold, whatever the system size
        // is.
        Font font = new Font(flatForm.getDisplay(), fontData.getName(), 8,
                SWT.BOLD);
        textArea.setFont(font);
        textArea.setLayoutData(createInsetData());
    }

    private FormData createFillData() {
        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(100, 0);
        return data;
    }

    private FormData createInsetData() {
        FormData data = new FormData();
        // Leaves a 5-pixel gap between the text area and each edge of its container.
        data.left = new FormAttachment(0, 5);
        data.right = new FormAttachment(100, -5);
        data.top = new FormAttachment(0, 5);
        data.bottom = new FormAttachment(100, -5);
        return data;
    }

    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        // Requires a structured selection whose first element is an EditPart; the cast below also
        // fails for any edit part that is not a ClassifierEditPart.
        Assert.isTrue(selection instanceof IStructuredSelection);
        Object input = ((IStructuredSelection) selection).getFirstElement();
        Assert.isTrue(input instanceof EditPart);
        editPart = (ClassifierEditPart) input;
    }

    public void refresh() {
        // Detached so that loading text here does not fire modifyText and write the same text
        // straight back; the catch swallows errors, so the listener is always reattached.
        textArea.removeModifyListener(this);
        try {
            String text = textArea.getText();
            // If the element has no Javadoc, equals(null) is false, the area is reduced to a
            // single space and setText is skipped, so a null result leaves " " shown.
            if (!text.equals(getJavaDocText())) {
                textArea.selectAll();
                textArea.insert(" ");
                if (getJavaDocText() != null)
                    textArea.setText(getJavaDocText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textArea.addModifyListener(this);
    }

    public String getJavaDocText() {
        // The element is fetched again on every call, so it always follows the edit part's current
        // element rather than a cached one.
        srcElement = editPart.getJavaElement();
        return JavaDocAccess.getJavadocText(srcElement, true);
    }

    public boolean shouldUseExtraSpace() {
        return true;
    }

    public void modifyText(ModifyEvent e) {
        try {
            srcElement = editPart.getJavaElement();
            // Assumes the element is an IMember; otherwise the ClassCastException is caught and
            // printed, and nothing is written.
            IMember member = (IMember) srcElement;
            CompilationUnitReformatModifier fCompilationUnitModifier = new CompilationUnitReformatModifier(
                    member.getCompilationUnit());
            fCompilationUnitModifier.setMerge(false);
            String text = textArea.getText();

            text = text.replaceAll("\n", "\n  * ");
            text = "/**\n  * " + text + '\n' + "  */";
            fCompilationUnitModifier.setJavadoc(member, text);
            // Reformatting after the write depends on the core preference; any failure is only
            // printed, so the edit stays in the area but not in the source.
            fCompilationUnitModifier.commit(true, CorePreferencesAccessor
                    .formatAfterCodeInsertion(), null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
