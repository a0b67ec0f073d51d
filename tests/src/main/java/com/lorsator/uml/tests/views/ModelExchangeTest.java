/*
 * Drives the UML export and import wizards through real wizard dialogs. It selects Java elements
 * in the Package Explorer, fills in the exchange options page and finishes the wizard, then checks
 * what ended up on disk. The UML 1.4 exporter is checked twice: on the options page, by ticking
 * its table row, and directly, by handing it an in-memory UML 2 model and parsing the XMI it
 * writes. That second check runs once with class dependencies off and once with them on. Import
 * writes a UML 2 file, imports it into a project and requires that the generated class builds with
 * no error markers.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.exchange.ModelExportRegister;
import com.lorsator.uml.exchange.ModelImportRegister;
import com.lorsator.uml.exchange.impl.ExportFeature;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.wizards.WizardExchangeModelOptionsPage;
import com.lorsator.uml.ui.wizards.WizardExportJavaElementsPage;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IExporter;

/**
 * File > Export > UML > UML Model exports the compilation units of the selection with the
 * checked exporters of the exchange extension point. The export draws on the project's UML model,
 * which the model core gives only to a licensed project: with no licence the model manager is the
 * null one, the export writes nothing and the wizard still closes.
 * The export works on UML projects. An empty target path keeps the exchange page from completing.
 * Ticking the exporter UML 1.4 (XMI 1.1) selects it; it writes a model it is handed as UML 1.4 in
 * XMI 1.1, class dependencies only when that feature is enabled.
 * File > Import > UML > UML Model generates the Java classes of a UML 2 model file into the
 * selected project; they compile (an operation with a result returns a default value).
 */
public class ModelExchangeTest {

    /**
     * Answering message boxes keeps a modal dialog raised by a wizard from stalling the test.
     */
    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    /**
     * Answering is stopped first, so closing editors without saving can no longer be held up by a
     * message box.
     */
    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void exportWritesNoModelWithoutLicence() throws Exception {
        // The register lists the UML 2 exporter first, and the options page picks it as the
        // default tool.
        assertArrayEquals(new String[] { "com.lorsator.uml.uml2.Exporter", "com.lorsator.uml.Exporter" },
            ids(ModelExportRegister.getRegister().exportersToArray()));
        IJavaProject project = CoreFixtures.javaProject("exportModel");
        ViewsFixtures.umlProject(project);
        ICompilationUnit customer = CoreFixtures.customer(project).getCompilationUnit();
        ViewsFixtures.selectInPackageExplorer(customer);
        // The target sits under a model folder, and its absence after finishing is the proof that
        // nothing was exported.
        File target = project.getProject().getLocation().append("model/Shop.uml").toFile();

        WizardDialog dialog = open(PlatformUI.getWorkbench().getExportWizardRegistry()
            .findWizard("com.lorsator.uml.ExportModelWizard"));
        try {
            IWorkbenchWizard wizard = (IWorkbenchWizard) dialog.getCurrentPage().getWizard();
            WizardExportJavaElementsPage units = (WizardExportJavaElementsPage) wizard.getPage("Resources");
            // The Java unit selected in the Package Explorer arrives checked on the Resources page
            // even though the wizard was given an empty selection.
            assertTrue(units.getTreeGroup().getAllCheckedListItems().contains(customer));
            WizardExchangeModelOptionsPage options = (WizardExchangeModelOptionsPage) wizard.getPage("Options");
            assertEquals("com.lorsator.uml.uml2.Exporter", options.getSelectedTool().getId());

            // The page reads pathText only when updateMessage runs, so every text change here is
            // followed by that call.
            options.pathText.setText("");
            options.updateMessage();
            assertFalse(options.isPageComplete());
            assertNotNull(options.getErrorMessage());
            // An empty path leaves the page incomplete, with an error message, and so the whole
            // wizard cannot finish.
            assertFalse(wizard.canFinish());

            options.pathText.setText(target.getPath());
            options.updateMessage();
            assertTrue(wizard.canFinish());
            // Without a licence the export writes nothing, yet performFinish still returns true,
            // which is what lets the wizard close.
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        // The wizard reported success, so this is the only check that no model was produced.
        assertFalse(target + " was written", target.exists());
    }

    @Test
    public void uml14ExporterWritesXmi11OfAModel() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("exportUml14");
        ViewsFixtures.umlProject(project);
        ViewsFixtures.selectInPackageExplorer(CoreFixtures.customer(project).getCompilationUnit());
        WizardDialog dialog = open(PlatformUI.getWorkbench().getExportWizardRegistry()
            .findWizard("com.lorsator.uml.ExportModelWizard"));
        try {
            IWorkbenchWizard wizard = (IWorkbenchWizard) dialog.getCurrentPage().getWizard();
            WizardExchangeModelOptionsPage options = (WizardExchangeModelOptionsPage) wizard.getPage("Options");
            Table table = options.getToolViewer().getTable();
            // setChecked alone raises no event, so a Selection event with detail CHECK is sent for
            // row 1 to run the page's tick handling as a user's click would.
            table.getItem(1).setChecked(true);
            Event tick = new Event();
            tick.item = table.getItem(1);
            tick.detail = SWT.CHECK;
            table.notifyListeners(SWT.Selection, tick);
            // Row 1 is the second registered exporter, which the tick makes the selected tool in
            // place of the default.
            assertEquals("com.lorsator.uml.Exporter", options.getSelectedTool().getId());
            options.pathText.setText(project.getProject().getLocation().append("Shop14.uml").toOSString());
            options.updateMessage();
            // A path plus the ticked exporter is enough to complete the page; the dialog is closed
            // without finishing because no model would be written anyway.
            assertTrue(wizard.canFinish());
        } finally {
            dialog.close();
        }

        // Without a licence the model manager hands the exporter no model: it is given one here.
        Resource resource = new ResourceSetImpl().createResource(URI.createFileURI("Library.uml"));
        // The model holds a package with two classes related by a generalization, an interface
        // linked to Book by an association and to Novel by a dependency, and one String type
        // shared by an attribute, a parameter and a result.
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("Library");
        resource.getContents().add(model);
        Package books = model.createNestedPackage("books");
        PrimitiveType string = model.createOwnedPrimitiveType("String");
        Class book = books.createOwnedClass("Book", false);
        book.createOwnedAttribute("title", string);
        book.createOwnedOperation("describe", new BasicEList<String>(Arrays.asList("prefix")),
            new BasicEList<Type>(Arrays.asList(string)), string);
        Class novel = books.createOwnedClass("Novel", false);
        novel.createGeneralization(book);
        Interface readable = books.createOwnedInterface("Readable");
        // The first end, readers, is navigable with multiplicity 0..* (the -1 is unlimited); the
        // book end has multiplicity 1..1.
        book.createAssociation(true, AggregationKind.NONE_LITERAL, "readers", 0, -1, readable,
            false, AggregationKind.NONE_LITERAL, "book", 1, 1);
        novel.createDependency(readable);
        // The exporter is taken from the register by id, so it is the same instance the wizard
        // offers, with the same settings object.
        IExporter exporter = (IExporter) Arrays.stream(ModelExportRegister.getRegister().exportersToArray())
            .filter(tool -> tool.getId().equals("com.lorsator.uml.Exporter")).findFirst().get();
        File target = project.getProject().getLocation().append("model/Library14.uml").toFile();

        exporter.execute(resource, new Path(target.getPath()), null);

        Document xmi = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(target);
        // The root element's xmi.version attribute is how the file shows it is XMI 1.1 rather than
        // a UML 2 file.
        assertEquals("1.1", xmi.getDocumentElement().getAttribute("xmi.version"));
        assertEquals("[Library]", names(xmi, "UML:Model"));
        assertEquals("[books]", names(xmi, "UML:Package"));
        assertEquals("[Book, Novel]", names(xmi, "UML:Class"));
        assertEquals("[Readable]", names(xmi, "UML:Interface"));
        // The UML 2 primitive type String is written as a UML 1.4 DataType.
        assertEquals("[String]", names(xmi, "UML:DataType"));
        assertEquals("[title]", names(xmi, "UML:Attribute"));
        assertEquals("[describe]", names(xmi, "UML:Operation"));
        // One Parameter element is written for prefix and a second with an empty name, so the list
        // prints as "[prefix, ]".
        assertEquals("[prefix, ]", names(xmi, "UML:Parameter"));
        assertEquals("[readers, book]", names(xmi, "UML:AssociationEnd"));
        // The generalization's child points by xmi.idref at the second UML:Class in document
        // order, which is Novel's element, since the list above reads Book then Novel.
        Element child = (Element) xmi.getElementsByTagName("UML:Generalization.child").item(0);
        assertEquals(((Element) xmi.getElementsByTagName("UML:Class").item(1)).getAttribute("xmi.id"),
            ((Element) child.getElementsByTagName("UML:Class").item(0)).getAttribute("xmi.idref"));
        // Class dependencies are written only when that feature is enabled.
        assertEquals(0, xmi.getElementsByTagName("UML:Dependency").getLength());
        // The setting belongs to the shared exporter, so it is switched back off in finally even
        // if the export fails, keeping later tests on the default.
        exporter.getSetting().setEnabled(ExportFeature.CLASS_DEPENDENCY, true);
        try {
            exporter.execute(resource, new Path(target.getPath()), null);
        } finally {
            exporter.getSetting().setEnabled(ExportFeature.CLASS_DEPENDENCY, false);
        }
        // Re-exporting to the same path with the feature on produces exactly one Dependency, the
        // one from Novel to Readable.
        assertEquals(1, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(target)
            .getElementsByTagName("UML:Dependency").getLength());
    }

    /**
     * Collects the name attribute of every element with this tag in document order and prints the
     * list, as in "[Book, Novel]". Elements with no name attribute are skipped, while an empty
     * name is kept as an empty entry.
     */
    private static String names(Document document, String tag) {
        NodeList elements = document.getElementsByTagName(tag);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < elements.getLength(); i++) {
            if (((Element) elements.item(i)).hasAttribute("name")) {
                names.add(((Element) elements.item(i)).getAttribute("name"));
            }
        }
        return names.toString();
    }

    @Test
    public void importGeneratesTheJavaOfAModel() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("importModel");
        // The model is saved outside the workspace to a temporary file, whose path is typed into
        // the import page.
        File file = File.createTempFile("Orders", ".uml");
        Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("Orders");
        Class order = model.createNestedPackage("orders").createOwnedClass("Order", false);
        PrimitiveType string = model.createOwnedPrimitiveType("String");
        order.createOwnedOperation("describe", new BasicEList<String>(Arrays.asList("prefix")),
            new BasicEList<Type>(Arrays.asList(string)), string);
        // count has no parameters and returns a second primitive, int, so the generated code needs
        // a default for a non-String result.
        order.createOwnedOperation("count", new BasicEList<String>(), new BasicEList<Type>(), model.createOwnedPrimitiveType("int"));
        resource.getContents().add(model);
        resource.save(null);
        // Selecting the project is what makes it the import destination.
        ViewsFixtures.selectInPackageExplorer(project);

        WizardDialog dialog = open(PlatformUI.getWorkbench().getImportWizardRegistry()
            .findWizard("com.lorsator.uml.ImportModelWizard"));
        try {
            IWorkbenchWizard wizard = (IWorkbenchWizard) dialog.getCurrentPage().getWizard();
            WizardExchangeModelOptionsPage options = (WizardExchangeModelOptionsPage) wizard.getPage("Options");
            assertEquals("com.lorsator.uml.uml2.Importer", options.getSelectedTool().getId());
            options.pathText.setText(file.getPath());
            options.updateMessage();
            // The wizard is finished directly; the only option set is the source path, and the
            // default UML 2 importer is kept.
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        // The generated class compiles: its operations with a result return a default value.
        IFile java = project.getProject().getFile("src/orders/Order.java");
        assertTrue(java.exists());
        // A full build is needed for compile problems to appear as markers on the generated file.
        project.getProject().build(IncrementalProjectBuilder.FULL_BUILD, null);
        List<String> errors = new ArrayList<String>();
        // DEPTH_ZERO limits the search to markers on this file itself; warnings are ignored and
        // only errors are counted.
        for (IMarker marker : java.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)) {
            if (marker.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR) {
                errors.add(marker.getAttribute(IMarker.MESSAGE, ""));
            }
        }
        // The generated source is used as the failure message, so a compile error shows the code
        // that caused it.
        assertEquals(new String(Files.readAllBytes(java.getLocation().toFile().toPath())), "[]", errors.toString());
    }

    /** An operation of a class in a nested package is named with every package above it. */
    @Test
    public void operationInANestedPackageKeepsItsOuterPackage() {
        // The model's name, nestedNames, must not appear in the qualified name expected below.
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("nestedNames");
        Package orders = model.createNestedPackage("shop").createNestedPackage("orders");
        // Null names and types create an operation with no parameters and no result.
        Operation total = orders.createOwnedClass("Order", false).createOwnedOperation("total", null, null);

        assertEquals("shop.orders.Order.total", com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(total));
    }

    /**
     * Builds and creates the dialog without opening it, so its pages exist but no modal loop
     * blocks the test. Callers must close it.
     */
    private static WizardDialog open(IWizardDescriptor descriptor) throws Exception {
        IWorkbenchWizard wizard = descriptor.createWizard();
        // The empty selection means the pages take what they show from the Package Explorer
        // selection made beforehand.
        wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        dialog.create();
        return dialog;
    }

    /**
     * Maps tools to their ids, keeping register order so that the array comparison also checks the
     * order.
     */
    private static String[] ids(IExchangeTool[] tools) {
        return Arrays.stream(tools).map(IExchangeTool::getId).toArray(String[]::new);
    }
}
