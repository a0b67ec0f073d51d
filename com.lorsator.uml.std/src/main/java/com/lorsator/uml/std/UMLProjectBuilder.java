/*
 * Rebuilds UML models for Java types whose class files were added or changed, on auto and
 * incremental builds of Java projects that have the UML nature and pass both license checks. build
 * checks those conditions, and processDelta runs a ResourceDeltaVisitor over the build delta to
 * collect each class file's path relative to the output folder. It then queues updateModels on the
 * SWT display thread, which turns each path into a dotted type name and passes the matching type
 * to UMLModelCore.buildType. The static resourcesLoaded flag is shared by every builder instance,
 * and getAncestors is a standalone helper that lists a Java element's ancestors.
 */
package com.lorsator.uml.std;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.license.HiddenLicenseManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;

/**
 * Builder added by UMLProjectNature under "com.lorsator.uml.std.Builder"; on auto and incremental
 * builds it refreshes the models of class files that were added or changed.
 */
public class UMLProjectBuilder extends IncrementalProjectBuilder {

	/**
	 * Resources of this plugin were loaded or not
	 */
	public static boolean resourcesLoaded = false;

    /**
     * Returns all the ancestors of the given element,
     * in root-first order.
     */
    public static IJavaElement[] getAncestors(IJavaElement element) {
        // Ancestors are pushed from nearest to farthest, so popping them later yields root-first
        // order.
        Stack stack = new Stack();
        IJavaElement parent = element.getParent();
        while (parent != null) {
            if (parent instanceof IPackageFragment) {
                stack.push(parent);
            }
            else if (parent instanceof IPackageFragmentRoot) {
                // A package fragment root is the highest ancestor kept, so the walk stops there
                // and the project and Java model above it are never included.
                stack.push(parent);
                break;
            }
            else if (parent instanceof IType) {
                stack.push(parent);
            }
            else if (parent instanceof IClassFile) {
                // For a nested type's class file such as "a.Outer$Inner", the name is cut at the
                // last '$' to "a.Outer", and that type is looked up, pushed and used to continue
                // the walk. A name without '$' pushes nothing, and a JavaModelException just skips
                // this step.
                IClassFile file = (IClassFile)parent;
                try {
                    IType type = file.getType();
                    String fq = type.getFullyQualifiedName();
                    int index = fq.lastIndexOf('$');
                    if (index != -1) {
                        fq = fq.substring(0, index);
                        IJavaProject proj = type.getJavaProject();
                        parent = proj.findType(fq);
                        stack.push(parent);
                    }
                } catch (JavaModelException ignore) {}
            }
            // Moves up one level for each pass; the loop ends once an element has no parent.
            parent = parent.getParent();
        }
        ArrayList list = new ArrayList();
        // Example: parents type T, package p, root r are pushed as T, p, r and popped as r, p, T.
        while (!stack.empty()) {
            list.add(stack.pop());
        }
        IJavaElement[] result = new IJavaElement[list.size()];
        list.toArray(result);
        return result;
    }

    /**
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.resources.IncrementalProjectBuilder#build(int,
	 *      java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		// make sure resources are loaded before using kernel
		if (!resourcesLoaded) {
			// The lookup runs only to load the plugin resources before the kernel is used. Because
			// the flag is static, later builds of any project skip it.
			UMLResources.getString(634);
			resourcesLoaded = true;
		}

		IProject project = getProject();

		// Short-circuit order matters: addUmlNature is not called for a project that no longer
		// exists, and the build goes on only when it returns true.
		if (project.exists() && //somehow by the time we do this, the project might have been removed...
				UMLProjectHelper.addUmlNature(project, UMLPlugin.NullProgressMonitor))
			if (project.hasNature(JavaCore.NATURE_ID)) {
				// check license for this kernel
				if (HiddenLicenseManager.checkProjectLicense(KernelBridge.l, project, false)
						&& HiddenLicenseManager.getLicenseController(KernelBridge.l).check()) {

					// reset does nothing, so a full build leaves models untouched, and any other
					// build kind is ignored.
					if (kind == FULL_BUILD) {
						this.reset();
					}
					else if (kind == AUTO_BUILD) {
						processDelta(project);
					}
					else if (kind == INCREMENTAL_BUILD) {
						processDelta(project);
					}
				}
			}


		// Returning null requests no deltas of other projects for later builds.
		return null;
	}

	private void reset() {

	}

	/**
	 * The class is not static, so it can reach the builder's getProject to look up the output
	 * folder.
	 */
	class ResourceDeltaVisitor implements IResourceDeltaVisitor {

		public ArrayList changedClassFiles = new ArrayList();

		public ResourceDeltaVisitor() {
			super();
		}

        public ArrayList getChangedClassFiles() {
            return changedClassFiles;
        }

        /**
         * Added and changed files are recorded, removed ones are ignored, and returning true lets
         * the delta's children be visited as well.
         */
        public boolean visit(IResourceDelta delta) {
			IResource resource = delta.getResource();

			switch (delta.getKind()) {
				case IResourceDelta.ADDED :
                    if (resource.getType() == IResource.FILE) {
                        IJavaProject jproj =
                            JavaCore.create(UMLProjectBuilder.this.getProject());
                        // If the output location cannot be read, outpath stays empty and only the
                        // project segment is removed from the file path.
                        IPath outpath = new Path("");
                        try {
                            outpath = jproj.getOutputLocation().removeFirstSegments(1);
                        } catch (JavaModelException x) {
                            x.printStackTrace();
                        }
                        IFile ifile = (IFile)resource;
                        // Example: output "/p/bin" gives outpath "bin"; file "/p/bin/a/C.class"
                        // gives "bin/a/C.class", then "a/C.class". As many further segments are
                        // removed as the output folder has.
                        IPath format = ifile.getFullPath().removeFirstSegments(1);
                        String ext  = ifile.getFileExtension();
                        // Output-folder segments are stripped only when the output folder is known
                        // and the file is an existing class file.
                        if (!outpath.equals(new Path("")) &&
                            ext != null && ext.equals("class")
                            && ifile.exists()) {
                            //the java builder removes the project
                            //the output directory from the beginning
                            //of the path, so we must remove it
                            format = format.removeFirstSegments(outpath.segmentCount());
                        }
                        ext = ifile.getFileExtension();
                        // Only .class files are recorded, so sources and other files in the delta
                        // add nothing.
                        if ((ext != null) && (ext.equals("class"))) {
                            if (format != null) {
                                changedClassFiles.add(format.toOSString());
                            }
                        }
                    }
					break;
				case IResourceDelta.REMOVED :
					break;
				case IResourceDelta.CHANGED :
                    // The same path handling as in the ADDED case; the two branches must be kept
                    // in step.
                    if (resource.getType() == IResource.FILE) {
                        IJavaProject jproj =
                            JavaCore.create(UMLProjectBuilder.this.getProject());
                        IPath outpath = new Path("");
                        try {
                            outpath = jproj.getOutputLocation().removeFirstSegments(1);
                        } catch (JavaModelException x) {
                            x.printStackTrace();
                        }
                        IFile ifile = (IFile)resource;
                        IPath format = ifile.getFullPath().removeFirstSegments(1);
                        String ext  = ifile.getFileExtension();
                        if (!outpath.equals(new Path("")) &&
                            ext != null && ext.equals("class")
                            && ifile.exists()) {
                            //the java builder removes the project
                            //the output directory from the beginning
                            //of the path, so we must remove it
                            format = format.removeFirstSegments(outpath.segmentCount());
                        }
                        ext = ifile.getFileExtension();
                        if ((ext != null) && (ext.equals("class"))) {
                            if (format != null) {
                                changedClassFiles.add(format.toOSString());
                            }
                        }
                    }
					break;
			}
			return true; // visit the children
		}
	}

    /**
     * Collects the changed class files of the build delta and updates
     * their models on the display thread.
     */
    private void processDelta(final IProject project) {
		// the visitor does the work.
		final ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
		try {
			// A null delta returns before anything is queued, so no model update runs.
			IResourceDelta delta = getDelta(project);
			if (delta == null)
				return;
			delta.accept(visitor);
		} catch (CoreException e) {
			// If visiting fails partway, whatever paths were collected are still queued below.
			e.printStackTrace();
		}

        // asyncExec returns at once, so the build finishes before the models are rebuilt on the UI
        // thread.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                updateModelsOf(UMLProjectBuilder.this, visitor.getChangedClassFiles());
            }
        });
    }

    public static void updateModelsOf(UMLProjectBuilder builder, Collection updates) {
        builder.updateModels(updates);
    }

    private void updateModels(Collection changes) {
        IProject project = getProject();
        try {
            for (Iterator i=changes.iterator(); i.hasNext(); ) {
                // Example: "a/b/C.class" becomes "a.b.C" through toQualifiedName.
                String typename = (String)i.next();
                IType itype = UMLModelHelper.findJavaTypeByName(project,
                    toQualifiedName(typename));
                // Paths with no matching existing type are skipped.
                if (itype != null && itype.exists())
                    UMLModelCore.buildType(project, itype, UMLPlugin.NullProgressMonitor);
            }
        }
        catch (Exception e) {
            // One exception ends the loop, so the remaining entries are not built.
            e.printStackTrace();
        }
    }

    private String toQualifiedName(String classFileName) {
        if (classFileName.endsWith(".class"))
            classFileName =
                classFileName.substring(0, classFileName.length()
                        - ".class".length());
        // Both separators are replaced because toOSString uses the platform's separator.
        return classFileName.replace('/', '.').replace('\\', '.');
    }

}
