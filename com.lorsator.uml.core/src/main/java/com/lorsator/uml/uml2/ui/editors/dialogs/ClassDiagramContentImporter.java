/*
 * Builds GEF commands that import the Java types of a package into a class diagram whose edit
 * model delegates to a package. There are three entry points: a drop, which offers a tree of the
 * current contents and imports only if the choice or collector settings changed; initial package
 * import; and createCommand, which also takes into account element names stored in the diagram
 * options. For the root package, a name starting with "/", or show-inherited diagrams (the last
 * only in createCommand), a dependency synchronise, wiring and arrange sequence is built in place
 * of an import. buildTree and getSelectedElements supply the current classifiers and the stored
 * selection to these builders. A null return means nothing should be done.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ArrangeAllCommand;
import com.lorsator.uml.diagram.ClassifierModelConvertor;
import com.lorsator.uml.diagram.ModelResolver;
import com.lorsator.uml.diagram.PackageDelegateModel;
import com.lorsator.uml.diagram.WireVisibilityCommand;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.standard.LorsatorMonitorCompoundCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.command.AbstractCollector;
import com.lorsator.uml.uml2.ui.editors.command.DropResourceCommand;
import com.lorsator.uml.uml2.ui.editors.command.PackageCollector;
import com.lorsator.uml.uml2.ui.editors.command.UML2PackageContentImportCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2PackageDependencySynchronizeCommand;
import com.lorsator.uml.util.TreeNode;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

/*
 * Class Diagram Importer, creates the appropriate commands for importing
 * package content into a diagram
 */
public class ClassDiagramContentImporter {

    /**
     * Each of the three command builders casts this model's delegate to PackageDelegateModel, so
     * the delegate must be of that type.
     */
    private ModuleEditModel editModel;
    /**
     * Passed to import commands from createCommand. selectionChanged also casts it to
     * AbstractCollector, so drop handling needs it to be a collector.
     */
    private ModelResolver resolver;

    public ClassDiagramContentImporter(ModuleEditModel editModel,
            ModelResolver resolver) {

        this.editModel = editModel;
        this.resolver = resolver;

    }

    /**
     * Returns null when the delegate has no compiled package fragment, when the dialog is
     * cancelled, or when the chosen content and collector settings match what the diagram already
     * holds. Otherwise the drop point (x, y) becomes the import location.
     */
    public Command createDroppedCommand(GraphicalEditPart editPart, int x, int y) {

        PackageDelegateModel model = (PackageDelegateModel) editModel
                .getDelegate();
        IPackageFragment compiledPackage = model.getPackageFragment();
        if (compiledPackage == null) {
            return null;
        }
        // buildTree fills this table so that each classifier's model element maps to its edit
        // model. The import command receives it, and selectionChanged uses its keys to represent
        // the current contents.
        Hashtable fileTable = new Hashtable();
        TreeNode rawTree = buildTree(fileTable);
        PackageContentSelectionDialog2 dialog = new PackageContentSelectionDialog2(
                editModel);

        dialog.setLabelProvider(new JavaElementLabelProvider());
        dialog.setContentProvider(new PackageTreeContentProvider(
                compiledPackage));
        dialog.setInput(compiledPackage);
        dialog.setTreeNode(rawTree);
        if (dialog.open() == Window.OK) {
            AbstractCollector newCollector = dialog.getCollector();
            Object[] results = dialog.getResult();
            if (selectionChanged(fileTable, newCollector, results)) {
                Command cmd = new UML2PackageContentImportCommand(editPart,
                        model.getProject(),
                        fileTable, results, // new selection
                        new Point(x, y),
                        false, newCollector);
                return cmd;
            }
        }
        return null;

    }

    /*
     * Import Package Command; for the root package of the model a reverse
     * capture is performed instead
     */

    public Command createPackageCommand(GraphicalEditPart editPart,
            ModelResolver resolver) {

        // Here the resolver parameter, not the field, is given to the import command.
        PackageDelegateModel model = (PackageDelegateModel) editModel
                .getDelegate();
        org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) model
                .getContext();

        if (UMLModelCore.isRootPackage(editModel.getProject(), pkg)) {

            // if we are dealing with the root package of the model then
            // we should perform a reverse capture if relevant

            LorsatorMonitorCompoundCommand cc = new LorsatorMonitorCompoundCommand();
            RootEditPart rootEditPart = editPart.getRoot();
            Rectangle bounds = ((GraphicalEditPart) rootEditPart).getFigure()
                    .getBounds();
            // A copy is taken so the arrange command keeps its own rectangle instead of the
            // figure's bounds object.
            bounds = bounds.getCopy();

            if (UMLPreferences.isReverseCapturePackageDependency()) {
                cc.add(new UML2PackageDependencySynchronizeCommand(editModel
                        .getProject()));
            }

            WireVisibilityCommand c = new WireVisibilityCommand();
            c.setWireOptions(4);
            c.setTargets(((List) editModel.getChildren()).toArray());
            cc.add(c);

            ArrangeAllCommand arrangeAllCommand = new ArrangeAllCommand(
                    (ClassDiagramEditModel) editModel, bounds);
            arrangeAllCommand.setRecordPositions(false);
            cc.add(arrangeAllCommand);
            return cc;

        }

        // this is a subpackage so we will continue with package import

        IPackageFragment compiledPackage = model.getPackageFragment();
        if (compiledPackage == null)
            return null;

        // stop if the diagram already holds classifiers
        Hashtable fileTable = new Hashtable();
        TreeNode rawTree = buildTree(fileTable);
        // Any classifier already on the diagram stops the import, so this path only fills an empty
        // diagram.
        if (!rawTree.getChildren().isEmpty()) {
            return null;
        }

        // need to check that the package doesn't already exist
        String packageName = JavaModelHelper.getElementName(compiledPackage);
        IJavaProject jproject = compiledPackage.getJavaProject();
        if (JavaModelHelper.hasPackage(jproject, packageName, false)) {
            return null;
        }

        Object[] newSelection = null;
        // does the parent diagram allows prompting
        ClassDiagramEditModel diagramEditModel = (ClassDiagramEditModel) ((GraphicalEditModel) editPart
                .getModel()).getRoot();
        if (diagramEditModel.getOptions().isPromptForContent()) {
            PackageContentSelectionDialog dialog = new PackageContentSelectionDialog(
                    editModel);

            dialog.setLabelProvider(new JavaElementLabelProvider());
            dialog.setContentProvider(new PackageTreeContentProvider(
                    compiledPackage));
            dialog.setInput(compiledPackage);
            dialog.selectAllNodes();

            if (dialog.open() == Window.OK) {
                newSelection = dialog.getResult();
            } else {
                return null;
            }

        } else {
            newSelection = PackageTreeContentProvider
                    .getFragmentTypes(compiledPackage);
        }

        LorsatorCompoundCommand cc = new LorsatorCompoundCommand();

        // A null location is passed because the arrange-all command added below positions the
        // imported content.
        Command cmd = new UML2PackageContentImportCommand(editPart, model
                .getProject(), fileTable, newSelection, null, false, resolver);
        cc.add(cmd);

        // add the arrange all command
        RootEditPart rootEditPart = editPart.getRoot();
        Rectangle bounds = ((GraphicalEditPart) rootEditPart).getFigure()
                .getBounds();
        bounds = bounds.getCopy();

        ArrangeAllCommand arrangeAllCommand = new ArrangeAllCommand(
                (ClassDiagramEditModel) editModel, bounds);
        arrangeAllCommand.setRecordPositions(false);
        cc.add(arrangeAllCommand);
        return cc;
    }

    /*
     * Create a command which will perform the most appropriate operation based
     * on the edit model being worked on.
     */
    public Command createCommand(GraphicalEditPart editPart) {

        // preserveFiles is true whenever at least one name stored in the diagram options resolves
        // to a Java type or package.
        List selectedElements = getSelectedElements();
        boolean preserveFiles = !selectedElements.isEmpty();

        PackageDelegateModel model = (PackageDelegateModel) editModel
                .getDelegate();
        org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) model
                .getContext();

        // Three conditions send the request to the capture branch instead of an import: the
        // model's root package, a package name beginning with "/", or a diagram that shows
        // inherited members.
        if (UMLModelCore.isRootPackage(editModel.getProject(), pkg)
                || pkg.getName().startsWith("/")
                || ((ClassDiagramEditModel) editModel)
                        .getOptions().isShowInherited()) {

            // if we are dealing with the root package of the model then
            // we should perform a reverse capture if relevant

            LorsatorMonitorCompoundCommand cc = new LorsatorMonitorCompoundCommand();
            RootEditPart rootEditPart = editPart.getRoot();
            Rectangle bounds = ((GraphicalEditPart) rootEditPart).getFigure()
                    .getBounds();
            bounds = bounds.getCopy();

            // With this preference off, only the arrange-all command is added, even when elements
            // were selected.
            if (UMLPreferences.isReverseCapturePackageDependency()) {
                IProject project = editModel.getProject();

                // only perform if we are dealing with no selection
                if (selectedElements.isEmpty()) {

                    UML2PackageDependencySynchronizeCommand c = new UML2PackageDependencySynchronizeCommand(
                            project);
                    if (pkg.getName().startsWith("/")) {
                        // The leading "/" is dropped to form the filter, so a package named
                        // "/util" filters on "util".
                        c.setNameFilter(pkg.getName().substring(1,
                                pkg.getName().length()));
                    }
                    cc.add(c);

                    // add the wire option unless showInherited is enabled
                    if (!((ClassDiagramEditModel) editModel)
                            .getOptions().isShowInherited()) {
                        WireVisibilityCommand wireCommand = new WireVisibilityCommand();
                        wireCommand.setWireOptions(4);
                        wireCommand.setTargets(((List) editModel.getChildren()).toArray());
                        cc.add(wireCommand);
                    }

                } else {
                    // something has been selected so we will try and import the
                    // selection required

                    // first auto capture packages default
                    PackageCollector collector = new PackageCollector(
                            (DiagramEditModel) editModel.getContainer());
                    Command cmd = new DropResourceCommand(editPart,
                            new StructuredSelection(selectedElements.toArray()),
                            null, preserveFiles,
                            collector);
                    cc.add(cmd);

                }
            }

            ArrangeAllCommand arrangeAllCommand = new ArrangeAllCommand(
                    (ClassDiagramEditModel) editModel, bounds);
            arrangeAllCommand.setRecordPositions(false);
            cc.add(arrangeAllCommand);
            return cc;
        } else {

            // this is a subpackage so we will continue with package import

            IPackageFragment compiledPackage = model.getPackageFragment();
            if (compiledPackage == null) {
                // When the delegate has no fragment, a package is looked up from the schema edit
                // model's note.
                compiledPackage = UMLModelHelper.findAllPackages(
                        model.getProject(), model.getSchemaEditModel().getNote());
            }
            if (compiledPackage == null)
                return null;

            Hashtable fileTable = new Hashtable();
            // Only the file table is needed here; the returned tree is discarded.
            buildTree(fileTable);

            // need to check that the package doesn't already exist
            String packageName = JavaModelHelper.getElementName(compiledPackage);
            IJavaProject jproject = compiledPackage.getJavaProject();
            // An existing package stops the import only when nothing is selected; a stored
            // selection still continues.
            if (JavaModelHelper.hasPackage(jproject, packageName, false)) {

                // if nothing has been selected then fail
                if (selectedElements.isEmpty())
                    return null;
            }

            Object[] newSelection = null;
            DiagramOptions options = getDiagramOptions();
            // The dialog opens when prompting is enabled and either the options list names or
            // nothing resolved as selected. Without prompting, an empty selection imports every
            // fragment type and a non-empty one imports exactly the selected elements. For
            // example, with prompting on and one resolvable stored name, the dialog opens with
            // that element preselected.
            if (options.isPromptForContent()
                    && (!options.getElements().isEmpty() || selectedElements
                            .isEmpty())) {

                PackageContentSelectionDialog dialog = new PackageContentSelectionDialog(
                        editModel);

                dialog.setLabelProvider(new JavaElementLabelProvider());
                dialog.setContentProvider(new PackageTreeContentProvider(
                        compiledPackage, selectedElements));
                dialog.setInput(compiledPackage);
                if (selectedElements.isEmpty()) {
                    dialog.selectAllNodes();
                } else {
                    dialog.setSelectedNodes(selectedElements);
                }

                if (dialog.open() == Window.OK) {
                    newSelection = dialog.getResult();
                } else {
                    return null;
                }
            } else if (selectedElements.isEmpty()) {
                newSelection = PackageTreeContentProvider
                        .getFragmentTypes(compiledPackage);
            } else {
                newSelection = selectedElements.toArray();
            }

            LorsatorCompoundCommand cc = new LorsatorCompoundCommand();

            Command cmd = new UML2PackageContentImportCommand(editPart, model
                    .getProject(), fileTable, newSelection, null,
                    preserveFiles, resolver);
            cc.add(cmd);

            RootEditPart rootEditPart = editPart.getRoot();
            Rectangle bounds = ((GraphicalEditPart) rootEditPart).getFigure()
                    .getBounds();
            bounds = bounds.getCopy();

            // Arrange-all is added only when the edit model is a class diagram model.
            if (editModel instanceof ClassDiagramEditModel) {
                ArrangeAllCommand arrangeAllCommand = new ArrangeAllCommand(
                        (ClassDiagramEditModel) editModel, bounds);
                arrangeAllCommand.setRecordPositions(false);
                cc.add(arrangeAllCommand);
            }

            return cc;

        }
    }

    public DiagramOptions getDiagramOptions() {

        // The container of the edit model must be a DiagramEditModel.
        return ((DiagramEditModel) editModel.getContainer()).getOptions();
    }

    /**
     * Resolves each element name stored in the diagram options. A UML Type becomes its Java type
     * and a UML Package becomes the Java package with that name. If both checks match, the package
     * result replaces the type result. Names that resolve to nothing are skipped, and null options
     * give an empty list.
     */
    public List getSelectedElements() {
        DiagramOptions options = getDiagramOptions();
        List selectedElements = new ArrayList();
        if (options != null) {
            EList elements = options.getElements();
            IProject project = editModel.getProject();
            for (Iterator i = elements.iterator(); i.hasNext();) {

                String name = (String) i.next();
                Element element = UMLModelCore.getElementByName(project, name);
                Object selectedElement = null;
                if (element instanceof Type) {
                    selectedElement = UMLModelHelper.findJavaType(
                            project, (Type) element);
                }

                if (element instanceof org.eclipse.uml2.uml.Package) {
                    selectedElement = UMLModelHelper.findPackage(
                            project, (((org.eclipse.uml2.uml.Package) element)
                                    .getName()));
                }

                if (selectedElement == null)
                    continue;

                selectedElements.add(selectedElement);
            }
            return selectedElements;
        }
        return selectedElements;
    }

    /**
     * Adds the node's value and, by recursion, the values of every descendant to the set.
     */
    public void collectNodeValues(HashSet values, TreeNode node) {

        values.add(node.getValue());
        for (Iterator i = node.iterator(); i.hasNext();) {
            TreeNode child = (TreeNode) i.next();
            collectNodeValues(values, child);
        }
    }

    /**
     * Works in two passes. The first adds each classifier edit model with a non-null model element
     * to a set and to fileTable, so a later model with the same element replaces the earlier table
     * entry. The second appends, for each model, the converted children of its subtype tree unless
     * its element was already visited, and then always appends a node for the element itself.
     * Because HashSet iteration order is unspecified, the order of top-level nodes and which
     * subtrees are skipped can vary.
     */
    private TreeNode buildTree(Map fileTable) {

        HashSet resources = new HashSet();

        // collect all classifier models
        for (Iterator i = editModel
                .getDescendants(ClassifierEditModel.class).iterator(); i.hasNext();) {
            Object obj = i.next();
            if (obj instanceof ClassifierEditModel) {
                ClassifierEditModel model = (ClassifierEditModel) obj;
                Object resource = model.getModelElement();
                if (resource != null) {
                    resources.add(model);
                    fileTable.put(resource, model);
                }
            }
        }

        // convert each of the models in to a tree node
        ClassifierModelConvertor converter = new ClassifierModelConvertor();
        TreeNode treeNode = new TreeNode();

        HashSet visitedResources = new HashSet();
        for (Iterator i = resources.iterator(); i.hasNext();) {
            ClassifierEditModel model = (ClassifierEditModel) i.next();
            Object resoruce = model.getModelElement();
            if (model instanceof ClassifierEditModel) {
                ClassifierEditModel childModel = model;
                if (childModel != null && resoruce != null) {
                    // The subtype tree is converted in place by ClassifierModelConvertor before
                    // its children are moved under the root.
                    TreeNode node = childModel.getSubtypeTree();
                    node.convertTree(converter);
                    if (!visitedResources.contains(resoruce)) {
                        for (Iterator j = node.getChildren().iterator(); j
                                .hasNext();) {
                            TreeNode childNode = (TreeNode) j.next();
                            treeNode.appendChild(childNode);
                            collectNodeValues(visitedResources, childNode);
                        }
                    }
                }
            }

            if (resoruce != null) {
                TreeNode newNode = new TreeNode(resoruce);
                treeNode.appendChild(newNode);
                collectNodeValues(visitedResources, newNode);
            }
        }
        return treeNode;
    }

    /**
     * Reports a change when the results and the table keys differ as sets; duplicates are ignored,
     * so results [A, B, B] against keys {A, B} count as equal. When the sets are equal, it
     * compares the old and new collectors' depth, scope and wire option instead. For example, keys
     * {A, B} against results [A] return true at the second check.
     */
    private boolean selectionChanged(Hashtable fileTable,
            AbstractCollector newCollector, Object[] results) {

        List elements = Arrays.asList(results);
        ModelResolver resolver = this.resolver;
        // Fails with a ClassCastException if the resolver given to the constructor is not an
        // AbstractCollector.
        AbstractCollector oldCollector = (AbstractCollector) resolver;

        if (!fileTable.keySet().containsAll(elements)) {
            return true;
        }
        if (!elements.containsAll(fileTable.keySet())) {
            return true;
        }

        return oldCollector.getDepth() != newCollector.getDepth()
                || !oldCollector.getScope().equals(newCollector.getScope())
                || oldCollector.getWireOption() != newCollector
                        .getWireOption();
    }

}
