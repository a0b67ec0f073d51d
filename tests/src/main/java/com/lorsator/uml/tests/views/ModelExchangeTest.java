package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.exchange.ModelExportRegister;
import com.lorsator.uml.exchange.ModelImportRegister;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.wizards.WizardExchangeModelOptionsPage;
import com.lorsator.uml.ui.wizards.WizardExportJavaElementsPage;
import com.pelteno.exchange.IExchangeTool;

/**
 * J13: File > Export > UML > UML Model exports the compilation units of the selection with the
 * checked exporters of the exchange extension point. The export draws on the project's UML model,
 * which the model core gives only to a licensed project: with no licence the model manager is the
 * null one, the export writes nothing and the wizard still closes.
 * The export works on UML projects. An empty target path keeps the exchange page from completing.
 * J14: File > Import > UML > UML Model generates the Java classes of a UML 2 model file into the
 * selected project.
 */
public class ModelExchangeTest {

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void exportWritesNoModelWithoutLicence() throws Exception {
        assertArrayEquals(new String[] { "com.lorsator.uml.uml2.Exporter", "com.lorsator.uml.Exporter" },
            ids(ModelExportRegister.getRegister().exportersToArray()));
        IJavaProject project = CoreFixtures.javaProject("exportModel");
        ViewsFixtures.umlProject(project);
        ICompilationUnit customer = CoreFixtures.customer(project).getCompilationUnit();
        ViewsFixtures.selectInPackageExplorer(customer);
        File target = project.getProject().getLocation().append("model/Shop.uml").toFile();

        WizardDialog dialog = open(PlatformUI.getWorkbench().getExportWizardRegistry()
            .findWizard("com.lorsator.uml.ExportModelWizard"));
        try {
            IWorkbenchWizard wizard = (IWorkbenchWizard) dialog.getCurrentPage().getWizard();
            WizardExportJavaElementsPage units = (WizardExportJavaElementsPage) wizard.getPage("Resources");
            assertTrue(units.getTreeGroup().getAllCheckedListItems().contains(customer));
            WizardExchangeModelOptionsPage options = (WizardExchangeModelOptionsPage) wizard.getPage("Options");
            assertEquals("com.lorsator.uml.uml2.Exporter", options.getSelectedTool().getId());

            options.pathText.setText("");
            options.updateMessage();
            assertFalse(options.isPageComplete());
            assertNotNull(options.getErrorMessage());
            assertFalse(wizard.canFinish());

            options.pathText.setText(target.getPath());
            options.updateMessage();
            assertTrue(wizard.canFinish());
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        assertFalse(target + " was written", target.exists());
    }

    @Test
    public void importGeneratesTheJavaOfAModel() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("importModel");
        File file = File.createTempFile("Orders", ".uml");
        Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("Orders");
        model.createNestedPackage("orders").createOwnedClass("Order", false);
        resource.getContents().add(model);
        resource.save(null);
        ViewsFixtures.selectInPackageExplorer(project);

        WizardDialog dialog = open(PlatformUI.getWorkbench().getImportWizardRegistry()
            .findWizard("com.lorsator.uml.ImportModelWizard"));
        try {
            IWorkbenchWizard wizard = (IWorkbenchWizard) dialog.getCurrentPage().getWizard();
            WizardExchangeModelOptionsPage options = (WizardExchangeModelOptionsPage) wizard.getPage("Options");
            assertEquals("com.lorsator.uml.uml2.Importer", options.getSelectedTool().getId());
            options.pathText.setText(file.getPath());
            options.updateMessage();
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        assertTrue(project.getProject().getFile("src/orders/Order.java").exists());
    }

    private static WizardDialog open(IWizardDescriptor descriptor) throws Exception {
        IWorkbenchWizard wizard = descriptor.createWizard();
        wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        dialog.create();
        return dialog;
    }

    private static String[] ids(IExchangeTool[] tools) {
        return Arrays.stream(tools).map(IExchangeTool::getId).toArray(String[]::new);
    }
}
