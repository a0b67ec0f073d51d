/*
 * Helpers that tie the diagram tooling to the Eclipse workbench and JDT: opening a workspace file
 * and bringing its editor to the front, finding, saving and closing the Java editor for a
 * compilation unit, looking up pages and views, and reading or rewriting a unit's source through
 * its buffer. Editors are matched to compilation units by comparing the editor title with the
 * unit's element name, and getEditor is the lookup behind saveEditor, closeEditor and the
 * selection form of refreshSource. Most lookups use the active window and active page and return
 * null when either is missing. getEditorDirty and saveDirtyEditorsSauf walk every window and every
 * page instead.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.SchemaModelObject;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class EditorUtil
{

    /**
     * Title and message for saveOpenEditorMessageDialog, looked up once when the class is
     * initialised.
     */
    private static String saveDialogTitle = UMLResources.getString(682);
    private static String saveDialogMessage = UMLResources.getString(683);

    public static void openEditor(String path)
    {
        // Builds a handle for the workspace-relative path without reading the disk, so the handle
        // can name a file that does not exist; that is why exists() is checked next. The editor
        // returned by the open call below is discarded.
        IFile file = (IFile) ((Workspace) UMLPlugin.getWorkspace()).newResource(new Path(path), IResource.FILE);
        if (!file.exists())
        {
            // A missing file throws, whereas openEditor(IFile) reports every failure by returning
            // null.
            throw new IllegalStateException(path + " does not exist.");
        }
        openEditor(file);
    }

    /**
     * Opens and activates the file's editor, returning it only when it is a diagram editor. Any
     * other editor type, or any exception, gives null; in the first case the editor that was
     * opened stays open.
     */
    public static IDiagramEditor openEditor(IFile f)
    {
        try
        {
            IEditorPart part = EditorUtility.openInEditor(f, true);
            if (!(part instanceof IDiagramEditor))
                return null;

            // 1100 is the delay in milliseconds before the second activation scheduled by
            // activateEditor.
            activateEditor(part, 1100);
            return (IDiagramEditor) part;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Activates the part twice: once immediately on its own page, and again after delay
     * milliseconds on whatever page is then active. The timer is registered first but fires later.
     * Display.getCurrent() is null off the UI thread, so this must be called on it.
     */
    private static void activateEditor(final IEditorPart part, int delay)
    {
        Display.getCurrent().timerExec(delay, new Runnable()
        {
            public void run()
            {
                EditorUtil.getPageWorkbenchCourante().activate(part);
            }
        });
        part.getSite().getPage().activate(part);
    }

    /**
     * Saves without a progress monitor; does nothing when getEditor finds no matching editor on
     * the active page.
     */
    public static void saveEditor(ICompilationUnit icu)
    {
        CompilationUnitEditor editor = getEditor(icu);
        if (editor != null)
        {
            editor.doSave(null);
        }
    }

    /**
     * Asks a yes/no question and saves only on yes; the answer is returned so the caller can
     * decide whether to continue.
     */
    public static boolean saveOpenEditorMessageDialog(ICompilationUnit icu)
    {
        boolean b = MessageDialog.openQuestion(UMLPlugin.getShell(), saveDialogTitle, saveDialogMessage);
        if (b)
            saveEditor(icu);
        return b;
    }

    /**
     * Searches only the active page of the active window and returns the first compilation unit
     * editor whose title equals the unit's element name, e.g. title "Foo.java" for unit
     * "Foo.java". Units with the same file name in different packages match the same way, so the
     * first one listed wins.
     */
    public static CompilationUnitEditor getEditor(ICompilationUnit icu)
    {

        IWorkbench mapBench = UMLPlugin.getDefault().getWorkbench();
        IWorkbenchWindow fenetre = mapBench.getActiveWorkbenchWindow();
        if (fenetre == null)
            return null;
        IWorkbenchPage page = fenetre.getActivePage();
        if (page == null)
            return null;
        IEditorReference[] arreditor = page.getEditorReferences();
        for (int i = 0; i < arreditor.length; i++)
        {
            // getEditor(false) does not restore an editor that has not been created yet; such
            // references give null and are skipped by the instanceof test.
            IEditorPart iDiagramEditorPart = arreditor[i].getEditor(false);
            if (iDiagramEditorPart instanceof CompilationUnitEditor)
            {
                CompilationUnitEditor editor = (CompilationUnitEditor) iDiagramEditorPart;
                if (editor.getTitle().equals(icu.getElementName()))
                    return editor;
            }
        }
        return null;
    }

    /**
     * Active page of the active window reached through UMLPlugin's workbench, without the
     * exception handling of getPageWorkbenchCourante.
     */
    public static IWorkbenchPage getActivepage()
    {
        IWorkbenchPage page = null;
        IWorkbenchWindow fenetre = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        if (fenetre != null)
            page = fenetre.getActivePage();
        return page;
    }

    /**
     * Returns the first view reference on the active page whose id equals id, or null. id must not
     * be null because equals is called on it.
     */
    public static IViewReference getView(String id)
    {
        IViewReference ivr = null;
        IWorkbenchWindow fenetre = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (fenetre == null)
            return null;
        IWorkbenchPage page = fenetre.getActivePage();
        if (page == null)
            return null;
        IViewReference[] arreditor = page.getViewReferences();
        for (int i = 0; i < arreditor.length; i++)
        {
            if (id.equals(arreditor[i].getId()))
            {
                ivr = arreditor[i];
                break;
            }
        }
        return ivr;
    }

    /**
     * Unlike getEditor, this covers every page of every window but only editors with unsaved
     * changes, and accepts any ITextEditor whose title equals the unit's element name. Any
     * exception is printed and turned into null.
     */
    public static ITextEditor getEditorDirty(ICompilationUnit icu)
    {
        try
        {
            ITextEditor editor = null;
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench == null)
                return null;
            IWorkbenchWindow[] _wincourante = workbench.getWorkbenchWindows();
            if (_wincourante == null)
                return null;
            for (int i = 0; i < _wincourante.length; i++)
            {
                IWorkbenchWindow fenetre = _wincourante[i];
                if (fenetre == null)
                    continue;
                IWorkbenchPage[] pages = fenetre.getPages();
                if (pages == null)
                    continue;
                for (int j = 0; j < pages.length; j++)
                {
                    IWorkbenchPage page = pages[j];
                    if (page == null)
                        continue;
                    IEditorPart[] arreditor = page.getDirtyEditors();
                    if (arreditor == null)
                        continue;
                    for (int ij = 0; ij < arreditor.length; ij++)
                    {
                        IEditorPart iEditorPart = arreditor[ij];
                        if (iEditorPart instanceof ITextEditor)
                        {
                            editor = (ITextEditor) iEditorPart;
                            if (editor.getTitle().equals(icu.getElementName()))
                            {
                                return editor;
                            }
                        }
                    }
                }
            }
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves dirty editors in every window whose titles do not end with the given extension. With
     * {".java"}, a dirty "Foo.java" stays unsaved while a dirty "model.uml" is saved. doSave runs
     * once for each extension the title does not end with. Any exception ends the whole walk with
     * no report.
     */
    public static void saveDirtyEditorsSauf(String[] tabextention)
    {
        try
        {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench == null)
                return;
            IWorkbenchWindow[] _wincourante = workbench.getWorkbenchWindows();
            if (_wincourante == null)
                return;
            for (int i = 0; i < _wincourante.length; i++)
            {
                IWorkbenchWindow fenetre = _wincourante[i];
                if (fenetre == null)
                    continue;
                IWorkbenchPage[] pages = fenetre.getPages();
                if (pages == null)
                    continue;
                for (int j = 0; j < pages.length; j++)
                {
                    IWorkbenchPage page = pages[j];
                    if (page == null)
                        continue;
                    IEditorPart[] arreditor = page.getDirtyEditors();
                    if (arreditor != null)
                    {
                        for (int ij = 0; ij < arreditor.length; ij++)
                        {
                            for (int ik = 0; ik < tabextention.length; ik++)
                            {
                                if (!arreditor[ij].getTitle().endsWith(tabextention[ik]))
                                    arreditor[ij].doSave(null);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    public static void saveAllDirtySaufJavaEditor()
    {
        saveDirtyEditorsSauf(new String[]
        { ".java" });
    }

    /**
     * The false argument saves every dirty editor without asking the user.
     */
    public static void saveAllEditors()
    {
        try
        {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench != null)
                workbench.saveAllEditors(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Active page of the active window, or null when there is none or the lookup throws.
     */
    public static IWorkbenchPage getPageWorkbenchCourante()
    {
        IWorkbenchPage page = null;
        try
        {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench == null)
                return page;

            IWorkbenchWindow fenetre = workbench.getActiveWorkbenchWindow();
            if (fenetre != null)
                page = fenetre.getActivePage();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return page;
    }

    /**
     * Pages of the active window only; null when there is no active window or an exception was
     * printed.
     */
    public static IWorkbenchPage[] getPages()
    {
        IWorkbenchPage[] pages = (IWorkbenchPage[]) null;
        try
        {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench == null)
                return pages;

            IWorkbenchWindow fenetre = workbench.getActiveWorkbenchWindow();
            if (fenetre != null)
                pages = fenetre.getPages();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pages;
    }

    public static void refreshWorkspace()
    {
        Thread tid = new Thread()
        {
            public void run()
            {
                ((Workspace) UMLPlugin.getWorkspace()).broadcastPostChange();
            }
        };
        // run() rather than start() executes the body on the calling thread, so the broadcast has
        // finished when this method returns and no separate thread is started.
        tid.run();
    }

    /**
     * Renames the compilation unit that contains the member, not the member itself, so newName
     * must be a unit name. The boolean reaches JDT's rename as its replace argument, which decides
     * whether an existing unit with that name is overwritten.
     */
    public static void renameMember(IMember member, String newName, boolean updateReferences) throws PartInitException, JavaModelException
    {
        ICompilationUnit cu = member.getCompilationUnit();
        cu.rename(newName, updateReferences, null);
        cu.getChildren();
    }

    /**
     * Debug output: for each top-level element of the unit, prints a separator with its index and
     * then the whole buffer of that element's openable to standard output.
     */
    public static void printClass(ICompilationUnit cu) throws JavaModelException
    {
        IJavaElement[] children = cu.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            System.out.print("\n ============== i=" + i + ": =========================\n");
            IOpenable openable = children[i].getOpenable();
            IBuffer buffer = openable.getBuffer();
            System.out.println("===Openable===" + buffer.getContents());
        }
    }

    /**
     * Closes the editor that getEditor finds; true asks the editor to save pending changes before
     * closing.
     */
    public static void closeEditor(ICompilationUnit compilationunit)
    {
        CompilationUnitEditor editor = getEditor(compilationunit);
        if (editor != null)
            editor.close(true);
    }

    /**
     * Appending an empty string goes through the buffer without changing its text. A null unit or
     * a null buffer makes this a no-op.
     */
    public static void refreshSource(ICompilationUnit cu) throws Exception
    {
        if (cu != null)
        {
            IBuffer buffer = cu.getBuffer();
            if (buffer != null)
                buffer.append("");
        }
    }

    /**
     * Acts only when the selection holds exactly one Java member. That member's unit gets the
     * empty append, and then its editor on the active page, if any, is saved.
     */
    public static void refreshSource(IStructuredSelection selection) throws Exception
    {
        IJavaElement element = getSelectedJavaElement(selection);
        if (element instanceof IMember)
        {
            ICompilationUnit cu = ((IMember) element).getCompilationUnit();
            IBuffer buffer = cu.getBuffer();
            buffer.append("");
            saveEditor(cu);
        }
    }

    /**
     * Null unless the selection holds exactly one element and that element is a Java element.
     */
    private static IJavaElement getSelectedJavaElement(IStructuredSelection selection)
    {
        if (selection.size() != 1)
            return null;
        Object o = selection.getFirstElement();
        if (!(o instanceof IJavaElement))
            return null;
        return (IJavaElement) o;
    }

    /**
     * Same single-element rule for diagram objects. The object's model is cast to SchemaEditModel,
     * so any other model type throws ClassCastException.
     */
    private static SchemaEditModel getSelectedSchemaEditModel(IStructuredSelection selection)
    {
        if (selection.size() != 1)
            return null;
        Object o = selection.getFirstElement();
        if (!(o instanceof SchemaModelObject))
            return null;
        return (SchemaEditModel) ((SchemaModelObject) o).getModel();
    }

    /**
     * os is a regular expression and ns a replacement string, so '.' and '$' have regex meaning;
     * os "a.b" also matches "axb". Every match in the unit's source is replaced, and the result is
     * written into the buffer and returned.
     */
    public static String replace(ICompilationUnit cu, String os, String ns) throws JavaModelException
    {
        IBuffer buff = cu.getBuffer();
        String text = cu.getSource();
        String s = text.replaceAll(os, ns);
        buff.setContents(s);
        return s;
    }

    /**
     * Plain-text index of the first occurrence of os in the unit's source. Returns -1 when os is
     * null, empty or absent.
     */
    public static int indexOf(ICompilationUnit cu, String os) throws JavaModelException
    {
        if (os == null)
            return -1;
        if (os.equals(""))
            return -1;
        int index = -1;
        IBuffer buffer = cu.getBuffer();
        String source = cu.getSource();
        index = source.indexOf(os);
        return index;
    }

}
