package com.lorsator.uml.support;

import com.lorsator.uml.resources.IDiagramConstants;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.JavaTypeIDs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;

/**
 * Collects UML IDs from Java model elements.
 */
public class JavaElementIdCollector {

    /**
     * Collects the type IDs of the given Java elements, grouped by project.
     * @param elements the Java elements
     * @param offset passed on to the ID collection of each element
     * @return the non-empty project element collections built from the
     * read-only diagram files of each project
     */
    public Collection collectTypeIds(IJavaElement[] elements, int offset) {
        // Holds one container per project. Its kind is fixed by the first element seen from that
        // project: a project element gives an ExistingTypeChecker, anything else a
        // ProjectNameFilter. Later elements from the same project reuse it. For example, [package
        // of P, P] gives a ProjectNameFilter.
        final Map diagramMap = new HashMap();
        final Collection collections = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            IProject project = elements[i].getJavaProject().getProject();
            DiagramFileContainer container = (DiagramFileContainer) diagramMap.get(project);
            if (container == null) {
                if (elements[i].getElementType() == IJavaElement.JAVA_PROJECT) {
                    container = new ExistingTypeChecker(project);
                    diagramMap.put(project, container);
                } else {
                    container = new ProjectNameFilter(project);
                    diagramMap.put(project, container);
                }
            }
            // Project elements and other kinds add no IDs here. They still register a container,
            // so that project's read-only diagram files are loaded below.
            switch(elements[i].getElementType()) {
                case IJavaElement.PACKAGE_FRAGMENT_ROOT:
                    JavaTypeIDs.addRootTypeIds((IPackageFragmentRoot) elements[i],
                            container.getEntries(), offset);
                    break;
                case IJavaElement.PACKAGE_FRAGMENT:
                    JavaTypeIDs.addFragmentTypeIds((IPackageFragment) elements[i],
                            container.getEntries(), offset);
                    break;
                case IJavaElement.COMPILATION_UNIT:
                    JavaTypeIDs.addUnitTypeIds((ICompilationUnit) elements[i],
                            container.getEntries(), offset);
                    break;
                case IJavaElement.TYPE:
                    JavaTypeIDs.addTypeIds((IType) elements[i],
                            container.getEntries(), offset);
                    break;
            }
        }
        // Iterates a HashMap, so the order of the returned collections is unspecified.
        for (Iterator projects = diagramMap.keySet().iterator(); projects.hasNext();) {
            final IProject project = (IProject) projects.next();
            final DiagramFileContainer container = (DiagramFileContainer) diagramMap.get(project);
            ProjectElementCollection ids = collectReadOnlyFileIds(project, container);
            // Projects whose read-only diagrams yield nothing are left out of the result.
            if (ids != null && !ids.isEmpty()) {
                collections.add(ids);
            }
        }
        return collections;
    }

    /**
     * Loads all read-only diagram files of the given project into a new
     * collection through the given container.
     * @param project the project
     * @param container the container that loads each diagram file
     * @return the collection for the project
     */
    public ProjectElementCollection collectReadOnlyFileIds(IProject project, DiagramFileContainer container) {
        final ProjectElementCollection collection = new ProjectElementCollection(project);
        final Collection diagramFiles = FileUtil.findFilesByExtension(project,
                IDiagramConstants.Extension.ALL_EXTENSIONS, false);
        for (Iterator i = diagramFiles.iterator(); i.hasNext();) {
            final IFile file = (IFile) i.next();
            // Only read-only diagram files are loaded; writable ones are skipped.
            if (file.isReadOnly()) {
                container.loadDiagramFile(file, collection);
            }
        }
        return collection;
    }
}
