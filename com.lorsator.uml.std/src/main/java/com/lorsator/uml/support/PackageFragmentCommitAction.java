/*
 * Reads the source package-info.java from the given fragment's folder, then visits each fragment
 * JavaModelHelper returns for the same package, skipping the given one. Each target is
 * overwritten, created or deleted so that it matches whether the source file exists. All work runs
 * synchronously with a null progress monitor on the caller's thread.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Copies the package-info.java file of a package fragment to the other
 * fragments of the same package, or deletes theirs when it has none.
 * 
 */
public class PackageFragmentCommitAction implements Runnable {

    public IPackageFragment packageFragment;

    public PackageFragmentCommitAction(IPackageFragment packageFragment) {
        this.packageFragment = packageFragment;
    }

    public void run() {
        // A fragment with no folder, or with a folder that no longer exists, leaves sourceFile
        // null, and then every other fragment's copy is deleted.
        IFolder folder = (IFolder)packageFragment.getResource();
        IFile sourceFile = null;
        if (folder != null && folder.exists()) {
            sourceFile = folder.getFile("package-info.java");
        }

        IPackageFragment[] fragments = JavaModelHelper.getAllPackageFragments(
                packageFragment, true);
        for (int i = 0; i < fragments.length; i++) {
            // Uses equals rather than identity, so a fragment equal to the source is skipped even
            // when it is a different object.
            if (!fragments[i].equals(packageFragment)) {
                folder = (IFolder)fragments[i].getResource();
                IFile file = folder.getFile("package-info.java");
                // The try sits inside the loop, so a failure on one fragment skips only that
                // fragment.
                try {
                    // Existing targets get the source contents with force and history kept,
                    // missing ones are created, and without a source file any existing target is
                    // deleted.
                    if (sourceFile != null && sourceFile.exists()) {
                        if (file != null && file.exists()) {
                            file.setContents(sourceFile.getContents(), true,
                                    true, UMLPlugin.NullProgressMonitor);
                        } else {
                            file.create(sourceFile.getContents(), true,
                                    UMLPlugin.NullProgressMonitor);
                        }
                    } else if (file != null && file.exists()) {
                        file.delete(true, true, UMLPlugin.NullProgressMonitor);
                    }
                } catch (CoreException e) {
                    // failures are ignored
                }
            }
        }
    }
}
