/*
 * Wizard page that collects the document's title, date and author through an InformationPanel and
 * hands them out as the ExportSettings model. The page stays incomplete while the title is empty,
 * and it revalidates on every title edit by registering itself as the panel's title listener.
 */
package com.lorsator.uml.docgen2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

public class DocumentInfoPage extends WizardPage implements ModifyListener
{

    private IFile file;

    private IJavaElement element;

    private InformationPanel infoPanel;

    private TemplateDescriptor[] templates;

    public DocumentInfoPage(IStructuredSelection selection)
    {
        super(DocGenResources.getString(75), DocGenResources.getString(76), null);

        // Only the first selected item is examined; if it is neither a Java element nor a file,
        // both fields stay null and the title starts empty.
        if (selection.getFirstElement() instanceof IJavaElement)
        {
            this.element = (IJavaElement) selection.getFirstElement();
        }
        else if (selection.getFirstElement() instanceof IFile)
        {
            this.file = (IFile) selection.getFirstElement();
        }
    }

    public ExportSettings getModel()
    {
        // infoPanel exists only after createControl, so this must not be called before the page's
        // control has been built.
        return infoPanel.getInformation();
    }

    public void createControl(Composite parent)
    {
        setErrorMessage(null);

        infoPanel = new InformationPanel();
        setControl(infoPanel.createContents(parent));

        initializeFields();
        validateInput();
        setPageComplete(validateInput());
        infoPanel.addTitleListener(this);
    }

    public void modifyText(ModifyEvent e)
    {
        setPageComplete(validateInput());
    }

    public boolean validateInput()
    {
        // A title made only of spaces counts as present; only null or the empty string blocks
        // completion.
        if (infoPanel.getTitle() == null || infoPanel.getTitle().equals(""))
        {
            setMessage(null);
            setErrorMessage(DocGenResources.getString(77));
            return false;
        }
        else
        {
            setMessage(DocGenResources.getString(78));
            setErrorMessage(null);
            return true;
        }
    }

    private void initializeFields()
    {
        // init document title
        if (element != null)
        {
            infoPanel.setTitle(element.getElementName());
        }
        else if (file != null)
        {
            String name = file.getName();
            // Drops the last four characters of the file name, so Shop.uml gives Shop.
            name = name.substring(0, name.length() - 4);
            infoPanel.setTitle(name);
        }

        // init current date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String dateString = dateFormat.format(new Date());
        infoPanel.setDate(dateString);

        // init author
        String version = "";
        infoPanel.setAuthor(version);
    }

}
