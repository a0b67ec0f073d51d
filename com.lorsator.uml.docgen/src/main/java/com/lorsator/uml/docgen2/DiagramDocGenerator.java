/*
 * Exports class-diagram images for documentation in two ways. It renders the diagram files already
 * in a package folder to PNG, and it creates a new class diagram for each Java type and hands it
 * to a DiagramExporter. Type diagrams are produced one after another through a countdown held in
 * pendingCount. generateTypeDiagrams starts the countdown, each generateNextDiagram call advances
 * it, and the DocGenWizard passed at construction is told through handleDialogClosed when it
 * reaches zero. Every exporter created is kept in the pending list.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.DiagramOptionsImpl;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.export.ExportPNGAction;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.search.AllDiagramsCache;
import com.lorsator.uml.util.search.DiagramInfo;
import com.lorsator.uml.util.search.DiagramSearchScope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Generate diagrams and export them when needed
 */
public class DiagramDocGenerator {

    /**
     * Number of type diagrams not yet finished; it also picks the next index, so the list is
     * walked from its last element to its first.
     */
    private int pendingCount = 0;

    private DocGenWizard listener;

    /**
     * Holds the exporters added by both generation paths; nothing in this class removes them.
     */
    private ArrayList pending = new ArrayList();

    public DiagramDocGenerator(DocGenWizard listener) {
        this.listener = listener;
    }

    public String[] exportPackageDiagrams(String exportPath,
                                          IPackageFragment packageFragment,
                                          long flags,
                                          IProgressMonitor monitor) {
        try {
            String[] files = new String[0];
            IResource resource = packageFragment.getCorrespondingResource();
            // Only a package backed by a workspace folder has diagrams to export. Any other
            // resource gives an empty array, and so does a JavaModelException after its stack
            // trace is printed.
            if(resource instanceof IFolder)
                files = exportFolderDiagrams(exportPath, (IFolder)resource, flags, monitor);
            return files;
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    public String[] exportFolderDiagrams(String exportPath, IFolder resource, long flags, IProgressMonitor monitor) {
        ArrayList files = new ArrayList();
        DiagramInfo[] diagrams = AllDiagramsCache.getAllDiagrams(monitor, new DiagramSearchScope(resource));
        for (int i = 0; i < diagrams.length; i++) {
            DiagramInfo diagram = diagrams[i];
            String diagramFile = diagram.getPath();
            // The last three characters of the path are the key tested against flags; a diagram
            // path ending in "x.abc" is checked with key "abc".
            String extension = diagramFile.substring(diagramFile.length() - 3);
            if(ModifierFlags.hasFlagByKey(flags, extension)
                    // export only diagrams in same folder
                && diagram.getFolder().equals(resource.getFullPath().toString())) {
                Path path = new Path(diagramFile);
                IFile diagramResource = (IFile)((Workspace) UMLPlugin.getWorkspace()).newResource(path,
                        IResource.FILE);
                // Without an active page, the diagram is skipped and nothing is added to the
                // result.
                IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                if(activePage != null) {
                    // Looking for an existing editor before opening one records whether the
                    // diagram was already open, so only editors opened here are closed afterwards.
                    IEditorPart input = activePage.findEditor(new FileEditorInput(diagramResource));
                    EditorUtil.openEditor(diagramResource);
                    IEditorPart editorPart = activePage.getActiveEditor();
                    if(editorPart instanceof DiagramEditor) {
                        GraphicalViewer graphicalViewer = ((DiagramEditor) editorPart).getGraphicalViewer();
                        // The returned name is relative, while the PNG is written under
                        // exportPath; folder "model" and diagram "Main" give "model_Main.png".
                        String file = resource.getName() + "_" + diagram.getName() + ".png";
                        String fullPath = exportPath + File.separatorChar + file;
                        ExportPNGAction.instance.renderToFile(fullPath, (DiagramGraphicalViewer) graphicalViewer);
                        files.add(file);
                    }
                    if(input == null)
                        activePage.closeEditor(editorPart, false);
                }
            }
        }
        return (String[])files.toArray(new String[files.size()]);
    }

    public void generateTypeDiagram(String targetPath, IType type, TypeCollector dialog, IProgressMonitor monitor) {
        // Single-type path: the exporter writes through exportAll, and the countdown is left
        // untouched.
        IFile file = createDiagramFile(type, monitor);
        DiagramExporter exporter = new DiagramExporter(type, dialog);
        exporter.addFile(file);
        addPending(exporter);
        EditorUtil.openEditor(file);
        exporter.exportAll(targetPath, monitor);
    }

    public void generateTypeDiagrams(String targetPath, List types, TypeCollector dialog, IProgressMonitor monitor) {
        // types must hold at least one element, because the first index taken is size minus one.
        setPendingCount(types.size());
        generateTypeDiagramAt(targetPath, types, pendingCount - 1, dialog, monitor);
    }

    public void generateNextDiagram(String targetPath, List types, TypeCollector dialog, IProgressMonitor monitor) {
        // Trace with three types: generation started at index 2. Successive calls leave the count
        // at 2, 1 and 0, generating index 1, then index 0, then notifying the wizard.
        decrementPendingCount();
        if(getPendingCount() > 0)
            generateTypeDiagramAt(targetPath, types, getPendingCount() - 1, dialog, monitor);
        if(getPendingCount() == 0) {
            listener.handleDialogClosed();
        }
    }

    private int getPendingCount() {
        return pendingCount;
    }

    private ArrayList getPendingList() {
        return pending;
    }

    private String diagramFileName(IFolder folder, String extension) {
        return folder.getName() + extension;
    }

    private void addPending(DiagramExporter diagramExporter) {
        getPendingList().add(diagramExporter);
    }

    private void decrementPendingCount() {
        pendingCount--;
    }

    private void generateTypeDiagramAt(String targetPath, List types, int index, TypeCollector dialog, IProgressMonitor monitor) {
        IType type = (IType) types.get(index);
        IFile file = createDiagramFile(type, monitor);
        DiagramExporter exporter = new DiagramExporter(type, dialog);
        exporter.addFile(file);
        addPending(exporter);
        EditorUtil.openEditor(file);
        // Unlike the single-type path, exportTo is given this generator and the whole list along
        // with the target path.
        exporter.exportTo(targetPath, types, this, monitor);
    }

    private IFile createDiagramFile(IJavaElement type, IProgressMonitor monitor) {
        ClassDiagramOptions options = OptionsFactory.INSTANCE.createClassDiagramOptions();
        // Associations shown, dependencies not (wire flags: 2 association, 4 dependency); the
        // option level is how far associations propagate. The class diagram options hold no line
        // router: each wire keeps the router type of the preferences.
        options.setWireOptions((options.getWireOptions() | 2) & ~4);
        options.setFontSize(1);
        options.setSaveOption(DiagramOptionsImpl.defaultSaveOption);
        options.setScope(DiagramOptionsImpl.defaultShowScope);
        // The edit-model factory is looked up in the domain registry and cast to the UML2 factory
        // that creates class diagram files.
        UML2EditModelFactory editModeFactory = (UML2EditModelFactory)DomainFactoryRegister.
                get("uml2-1.0", "a").getEditModelFactory();
        try {
            return editModeFactory.createClassDiagramFile(type, monitor, null, options);
        } catch(Exception e) {
            PluginLogger.logException(e);
            return null;
        }
    }

    private void setPendingCount(int totalPending) {
        pendingCount = totalPending;
    }

}
