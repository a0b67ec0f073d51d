/*
 * Shows a tree of files under two roots, the platform install's plugins directory and the
 * workspace location, keeping directories and names that end in the given extensions. It returns
 * the chosen file as a platform path string rather than a File. Each time FileContentProvider
 * lists a directory, it records a path for every child in the static Model2pathMapper map, built
 * on the parent's path and starting from "platform:/plugin" and "platform:/resource" for the
 * roots. getFirstResult translates the selected File through that map and then empties it, and the
 * viewer's comparer uses the same map so that a stored path string can match a tree element.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.pelteno.utils.ArrayConstants;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.internal.ui.packageview.DefaultElementComparer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class FileSelectionDialog extends ElementTreeSelectionDialog {

    protected static class FileContentProvider implements
            ITreeContentProvider {

        private File pluginsDir;

        private File workspaceDir;

        private String[] extensions;

        /**
         * Keeps every directory so the tree can be expanded through it, and keeps a plain file
         * only when its name ends with one of the extension strings.
         */
        private FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                File f = new File(dir, name);
                if (f.isDirectory())
                    return true;
                return matchesExtension(name);
            }

            private boolean matchesExtension(String name) {
                for (int k = 0; k < extensions.length; k++) {
                    if (name.endsWith(extensions[k]))
                        return true;
                }
                return false;
            }

        };

        /**
         * Both root directories are fixed when the provider is created, from the install
         * location's URL path plus "/plugins" and from the platform location; the extensions array
         * is read on every listing.
         */
        public FileContentProvider(String[] extensions) {
            pluginsDir = new File(Platform.getInstallLocation().getURL()
                    .getPath()
                    + "/plugins");
            workspaceDir = new File(Platform.getLocation().toOSString());
            this.extensions = extensions;
        }

        /**
         * Besides listing, each call records platform paths for the returned children, so the map
         * only knows files whose parent has been listed.
         */
        public Object[] getChildren(final Object element) {

            // The tree input must be the rootNames array itself, because arrays compare by
            // identity. Registering the roots first gives later child listings a parent path to
            // extend.
            if (element.equals(rootNames)) {
                Model2pathMapper.registerRoots();
                return rootNames;
            }

            if (element.equals(rootNames[0])) {
                File[] files = pluginsDir.listFiles(filter);
                // listFiles returns null when the directory is missing or unreadable; no children
                // are returned and nothing is mapped.
                if (files == null)
                    return ArrayConstants.EMPTY_OBJECT_ARRAY;
                Model2pathMapper.mapChildren(element, files);
                return files;
            }

            if (element.equals(rootNames[1])) {
                File[] files = workspaceDir.listFiles(filter);
                Model2pathMapper.mapChildren(element, files);
                return files;
            }

            // A File that is a plain file lists as null and so falls through to no children.
            if (element instanceof File) {
                File[] fileArray = ((File) element).listFiles(filter);
                if (fileArray != null) {
                    Model2pathMapper.mapChildren(element, fileArray);
                    return fileArray;
                }
            }

            return ArrayConstants.EMPTY_OBJECT_ARRAY;
        }

        public Object[] getElements(Object element) {
            return getChildren(element);
        }

        /**
         * Answers by doing a full listing, which also adds the children to the path map.
         */
        public boolean hasChildren(Object element) {
            Object[] children = getChildren(element);
            if (children.length > 0)
                return true;
            return false;
        }

        /**
         * A root name's parent is the rootNames array; a File whose parent's path string equals a
         * platform location string reports the matching root name, otherwise its parent File.
         * Anything else, including a File with no parent, gets null.
         */
        public Object getParent(Object element) {
            if (element instanceof File) {
                File file = (File) element;
                File parentFile = file.getParentFile();
                if (parentFile == null)
                    return null;
                String parent = parentFile.toString();
                if (parent.equals(pluginLocation))
                    return rootNames[0];
                if (parent.equals(resourceLocation))
                    return rootNames[1];
                return parentFile;
            } else if (element.equals(rootNames[0])
                    || element.equals(rootNames[1])) {
                return rootNames;
            }
            return null;
        }

        public void dispose() {
        }

        public void inputChanged(final Viewer viewer, final Object oldInput,
                final Object newInput) {
        }

    }

    protected static class FileLabelProvider extends LabelProvider {

        private final Image fileIcon = PlatformUI.getWorkbench()
                .getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);

        private final Image folderIcon = PlatformUI.getWorkbench()
                .getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);

        /**
         * Root names get the folder icon, a File gets a folder or file icon depending on whether
         * it is currently a directory, and anything else gets no image.
         */
        public Image getImage(Object element) {
            if (element.equals(rootNames[0]) || element.equals(rootNames[1]))
                return folderIcon;
            if (element instanceof File) {
                File file = (File) element;
                if (file.isDirectory())
                    return folderIcon;
                return fileIcon;
            }
            return null;
        }

        /**
         * Root names are Strings and fall back to LabelProvider's text, so they show as "plugins"
         * and "workspace".
         */
        public String getText(Object element) {
            if (element instanceof File)
                return ((File) element).getName();
            return super.getText(element);
        }

    };

    /**
     * Sorts folders and other elements before files.
     */
    protected static class FileViewerSorter extends ViewerSorter {

        /**
         * Only files get category 1, so directories and root names come first; within a category
         * ViewerSorter orders by label text.
         */
        public int category(Object element) {
            if (element instanceof File && ((File) element).isFile())
                return 1;
            return 0;
        }

    }

    /**
     * Maps from the model to java.io.File a path pointing to the file
     * represented by the model object. Note that the latter does not necessarily
     * point to a file in the local file system and therefore cannot be used
     * in the file system API. It is returned to the caller of this dialog.
     */
    private static class Model2pathMapper {

        /**
         * Static, so one map is shared by every instance of the dialog; keys are root name Strings
         * and Files, and values are path Strings.
         */
        private static Map pathMap = new HashMap();

        public static Object getMappedPath(Object file) {
            return pathMap.get(file);
        }

        /**
         * Each child's path is the parent's mapped path, a slash and the child's name. Example:
         * with "plugins" mapped to "platform:/plugin", listing it maps directory org.x to
         * "platform:/plugin/org.x", and listing that directory maps a.gif to
         * "platform:/plugin/org.x/a.gif".
         */
        public static void mapChildren(Object parent, File[] children) {
            String parentPath = (String) pathMap.get(parent);
            for (int i = 0; i < children.length; i++) {
                File file = children[i];
                pathMap.put(file, parentPath + '/' + file.getName());
            }
        }

        public static void clear() {
            pathMap.clear();
        }

        public static void registerRoots() {
            pathMap.put(rootNames[0], pluginLocation);
            pathMap.put(rootNames[1], resourceLocation);
        }

    }

    /**
     * The providers and the mapper all read these static fields, so changing them affects every
     * dialog.
     */
    public static String[] rootNames = { "plugins", "workspace" };

    public static String pluginLocation = "platform:/plugin";

    public static String resourceLocation = "platform:/resource";

    public FileSelectionDialog(Shell parent, String[] extensions) {
        super(parent, new FileLabelProvider(),
                new FileContentProvider(extensions));
        setSorter(new FileViewerSorter());
    }

    /**
     * Returns the selected File's platform path, or null when nothing is selected or the element
     * was never mapped. Because the map is cleared afterwards, a second call returns null and the
     * next dialog starts empty.
     */
    public Object getFirstResult() {
        Object decoded = Model2pathMapper.getMappedPath(super
                .getFirstResult());
        Model2pathMapper.clear();
        return decoded;
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        applyDialogFont(composite);
        return composite;
    }

    public TreeViewer createTreeViewer(Composite parent) {
        TreeViewer viewer = super.createTreeViewer(parent);
        // When one side has a mapped path, that side is compared as its platform path and an
        // unmapped File on the other side as its file path. A path String can then match a tree File.
        viewer.setComparer(new DefaultElementComparer() {
            public boolean equals(Object element1, Object element2) {
                Object mappedElement1 = Model2pathMapper
                        .getMappedPath(element1);
                if (mappedElement1 != null) {
                    element1 = mappedElement1;
                    // Only an unmapped File is turned into its file path; a mapped File keeps its
                    // mapped value, so two mapped Files compare by platform path.
                    if (element2 instanceof File
                            && Model2pathMapper.getMappedPath(element2) == null)
                        element2 = ((File) element2).getPath();
                }
                Object mappedElement2 = Model2pathMapper
                        .getMappedPath(element2);
                if (mappedElement2 != null) {
                    if (element1 instanceof File)
                        element1 = ((File) element1).getPath();
                    element2 = mappedElement2;
                }
                return super.equals(element1, element2);
            }

        });
        return viewer;
    }

}
