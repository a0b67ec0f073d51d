package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.JavaElementNameComparator;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.util.TreeNode;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Returns types contained or imported into a package
 */
public class PackageTreeContentProvider extends LorsatorTreeContentProvider {

	/**
	 * Unordered collection of IType
	 */
	public Collection types;

	/**
	 * Maps each IType to its TreeNode. The constructor fills it through populateTree, and it holds
	 * only types that pass isRootJavaType.
	 */
	public HashMap nodes = new HashMap();

	public IPackageFragment fragment;

	/**
	 * Constructs tree content provider for package without additional types.
	 * 
	 * @param fragment
	 *            package fragment
	 */
	public PackageTreeContentProvider(IPackageFragment fragment) {
		// With an empty list the tree still holds the types of every same-named package in the
		// project's non-external roots.
		this(fragment, Collections.EMPTY_LIST);
	}

	/**
	 * Constructs tree content provider for package together with the types
	 * specified in the types collection.
	 * 
	 * @param fragment
	 *            package fragment
	 * @param types
	 *            collection of types to be shown in the package tree
	 */
	public PackageTreeContentProvider(IPackageFragment fragment, Collection types) {
		this.fragment = fragment;
		this.types = types;
		// This runs during construction and opens a progress dialog on the plugin shell, so the
		// provider has to be built on the SWT UI thread.
		populateTree(nodes);
	}

	/**
	 * Collects all types within a package fragment
	 * 
	 * @param pckage
	 * @return Object[]
	 */
	public static Object[] getFragmentTypes(IPackageFragment pckage) {
		HashSet matches = new HashSet();
		// The set drops duplicate types, so the order of the returned array is unspecified.
		JavaModelHelper.collectTypesNamed(pckage.getJavaProject(), pckage.getElementName(), matches, false);
		return matches.toArray();
	}

	/**
	 * Gets child elements for a given package element (package or type)
	 * 
	 * @param parentElement
	 *            java package element (package or type)
	 */
	public Object[] getChildren(Object parentElement) {
		try {
			ArrayList elements = new ArrayList();
			if (parentElement instanceof IPackageFragment) {
				// Package children return here, before the name sort below, so they keep the
				// unspecified order of getRootTypes.
				return getRootTypes().toArray();
			} else if (parentElement instanceof IPackageFragmentRoot) {
				// collect the package fragments of the root
				IPackageFragmentRoot root = (IPackageFragmentRoot) parentElement;
				HashSet matches = new HashSet();
				IJavaElement[] fragments = root.getChildren();
				for (int i = 0; i < fragments.length; i++) {
					if (fragments[i] instanceof IPackageFragment) {
						matches.add(fragments[i]);
					}
				}
				// This returns before the sort as well, and the HashSet gives no fixed order.
				return matches.toArray();
			} else if (parentElement instanceof IType) {
				// find children of typeNode
				IType type = (IType) parentElement;
				// A type with no node, because it failed isRootJavaType or was never collected,
				// has no children.
				TreeNode typeNode = (TreeNode) nodes.get(type);
				if (typeNode != null) {
					List children = typeNode.getChildren();
					for (Iterator iterator = children.iterator(); iterator.hasNext();) {
						TreeNode node = (TreeNode) iterator.next();
						elements.add(node.getValue());
					}
				}
			}
			Object[] array = elements.toArray();
			Arrays.sort(array, JavaElementNameComparator.BY_NAME);
			return array;
		} catch (JavaModelException e) {
		}
		// Reached only after a JavaModelException; the viewer gets no children instead of an
		// error.
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Gets parent of element.
	 * 
	 * @param element
	 * @return null
	 */
	public Object getParent(Object element) {
		// Always null, so the viewer cannot walk upward from an element.
		return null;
	}

	/**
	 * Builds a tree whose children are the nodes of the root types.
	 */
	public TreeNode buildRootTree() {
		// The root node carries no value. Its children are the existing nodes from nodes, not
		// copies.
		TreeNode rootNode = new TreeNode();
		Collection rootTypes = getRootTypes();
		for (Iterator iterator = rootTypes.iterator(); iterator.hasNext();) {
			TreeNode typeNode = (TreeNode) nodes.get(iterator.next());
			if (typeNode != null) {
				rootNode.appendChild(typeNode);
			}
		}
		return rootNode;
	}

	/**
	 * Each given type that has a node becomes a copied root with a filtered subtree. A given type
	 * that is also a descendant of another given type therefore shows up both as a root and under
	 * its supertype.
	 */
	public TreeNode buildFilteredTree(Collection jmiTypes) {
		TreeNode treeRoot = new TreeNode();
		Collection rootTypes = jmiTypes;
		for (Iterator iterator = rootTypes.iterator(); iterator.hasNext();) {
			Object type = iterator.next();
			TreeNode typeNode = (TreeNode) nodes.get(type);
			if (typeNode != null && jmiTypes.contains(typeNode.getValue())) {
				TreeNode copyRoot = new TreeNode(typeNode.getValue());
				addChildNodes(typeNode, copyRoot, jmiTypes);
				treeRoot.appendChild(copyRoot);
			}
		}

		return treeRoot;
	}

	/**
	 * A child outside filterElements is dropped together with its whole subtree, even when some of
	 * its descendants are in the filter.
	 */
	public void addChildNodes(TreeNode root, TreeNode copyRoot, Collection filterElements) {
		for (Iterator iter = root.getChildren().iterator(); iter.hasNext();) {
			TreeNode element = (TreeNode) iter.next();
			if (element != null && filterElements.contains(element.getValue())) {
				TreeNode elementCopy = new TreeNode(element.getValue());
				addChildNodes(element, elementCopy, filterElements);
				copyRoot.appendChild(elementCopy);
			}

		}
	}

	/**
	 * Gets the root types of the given package and of the types of this
	 * provider, i.e. those without a supertype among them.
	 * 
	 * @return List of root types.
	 */
	public List getTopLevelTypes(IPackageFragment pckage) {
		ArrayList rootTypes = new ArrayList();
		// get all the types given to the provider
		HashSet topLevelTypes = new HashSet();
		for (Iterator iterator = types.iterator(); iterator.hasNext();) {
			IType type = (IType) iterator.next();
			if (!topLevelTypes.contains(type)) {
				if (JavaModelHelper.isRootJavaType(type))
					topLevelTypes.add(type);
			}
		}

		// put them all in a list including top level members
		ArrayList matches = new ArrayList();
		// Passing true also collects top-level member types. getRootTypes reads the fragment's own
		// units and class files instead.
		JavaModelHelper.collectTypesNamed(pckage.getJavaProject(), pckage.getElementName(), matches, true);
		for (Iterator iterator = matches.iterator(); iterator.hasNext();) {
			IType type = (IType) iterator.next();
			if (!topLevelTypes.contains(type)) {
				if (JavaModelHelper.isRootJavaType(type))
					topLevelTypes.add(type);
			}
		}

		// get all the items from the set which have no supertype in the set
		for (Iterator iterator = topLevelTypes.iterator(); iterator.hasNext();) {
			IType type = (IType) iterator.next();
			// Builds one supertype hierarchy per type, so the cost grows with the size of the set.
			boolean isRootType = !hasSupertypeIn(topLevelTypes, type);
			if (isRootType) {
				rootTypes.add(type);
			}
		}

		return rootTypes;
	}

	/**
	 * Searches for root classes
	 * 
	 * @return List of root types
	 */
	public List getRootTypes() {
		// Any JavaModelException before the final loop leaves this list empty.
		ArrayList rootTypes = new ArrayList();
		try {
			// get all the types given to the provider
			HashSet allTypes = new HashSet();

			for (Iterator iterator = types.iterator(); iterator.hasNext();) {
				IType type = (IType) iterator.next();
				if (!allTypes.contains(type)) {
					if (JavaModelHelper.isRootJavaType(type)) {
						allTypes.add(type);
					}
				}
			}

			// put them all in a list including top level members
			if (fragment.exists() && fragment.getChildren().length > 0) {

				// exists() is checked first because reading the children of a missing fragment
				// throws.
				ICompilationUnit[] units = fragment.getCompilationUnits();
				for (int i = 0; i < units.length; i++) {
					IType[] unitTypes = units[i].getTypes();
					for (int j = 0; j < unitTypes.length; j++) {
						IType type = unitTypes[j];
						if (!allTypes.contains(type)) {
							if (JavaModelHelper.isRootJavaType(type)) {
								allTypes.add(unitTypes[j]);
							}
						}
					}
				}

				IClassFile[] classFiles = fragment.getClassFiles();
				for (int i = 0; i < classFiles.length; i++) {
					IType type = classFiles[i].getType();
					if (!allTypes.contains(type)) {
						if (JavaModelHelper.isRootJavaType(type)) {
							allTypes.add(type);
						}
					}
				}

			}

			// get all the items from the set which have no supertype in the
			// set
			for (Iterator iterator = allTypes.iterator(); iterator.hasNext();) {
				IType type = (IType) iterator.next();
				boolean isRootType = !hasSupertypeIn(allTypes, type);
				if (isRootType) {
					rootTypes.add(type);
				}
			}

		} catch (JavaModelException e2) {
		}

		return rootTypes;
	}

	/*
	 * hasSupertypeIn(HashSet, IType) returns true if a super type is found
	 * inside the set
	 */
	public boolean hasSupertypeIn(HashSet types, IType type) {
		try {
			// getAllSupertypes includes indirect supertypes. A type whose grandparent is in the
			// set is not a root even when its parent is absent.
			IType[] superTypes = type.newSupertypeHierarchy(null).getAllSupertypes(type);
			for (int i = 0; i < superTypes.length; i++) {
				if (types.contains(superTypes[i]) && JavaModelHelper.isNamedJavaType(superTypes[i])) {
					return true;
				}
			}
		} catch (JavaModelException e) {
		}
		// A hierarchy failure counts as having no supertype in the set, which makes the type a
		// root.
		return false;
	}

	/*
	 * Creates a node for each root type and appends each node to the nodes of
	 * its direct supertypes.
	 */
	public void populateTree(HashMap typeNodes) {

		// The dialog is closed in finally. Any exception is only logged, and the node map may be
		// left partly linked.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();

			// get all the types given to the provider
			for (Iterator iterator = types.iterator(); iterator.hasNext();) {
				IType type = (IType) iterator.next();
				if (!typeNodes.containsKey(type))
					if (JavaModelHelper.isRootJavaType(type)) {
						typeNodes.put(type, new TreeNode(type));
					}
			}

			// get the types from the current package
			IPackageFragmentRoot packageFragmentRoots[] = fragment.getJavaProject().getAllPackageFragmentRoots();
			String packageName = JavaModelHelper.getElementName(fragment);
			for (int j = 0; j < packageFragmentRoots.length; j++) {
				IPackageFragmentRoot root = packageFragmentRoots[j];
				// External roots are skipped, so types from a same-named package outside the
				// workspace are not added.
				if (!root.isExternal()) {
					IPackageFragment pkg = root.getPackageFragment(packageName);
					if (pkg.exists()) {
						if (pkg.getChildren().length > 0) {
							addFragmentTypes(pkg, typeNodes);
						}
					}
				}
			}

			// This local hides the field types. The loop only reads the map, so iterating the key
			// set is not disturbed.
			Set types = typeNodes.keySet();
			// One unit of work per type, for example 12 types give 12 worked(1) calls.
			monitor.beginTask(UMLResources.getString(615), types.size());
			for (Iterator iterator = types.iterator(); iterator.hasNext();) {
				IType type = (IType) iterator.next();
				monitor.subTask(type.getElementName());

				ITypeHierarchy tree = type.newSupertypeHierarchy(null);
				// Only direct supertypes are used. A type with a superclass and an interface that
				// both have nodes is appended under each. A type whose supertypes have no node
				// stays unattached.
				IType[] supers = tree.getSupertypes(type);
				TreeNode node = (TreeNode) typeNodes.get(type);
				for (int j = 0; j < supers.length; j++) {
					TreeNode superNode = (TreeNode) typeNodes.get(supers[j]);
					if (superNode != null) {
						superNode.appendChild(node);
					}
				}

				monitor.worked(1);
			}
			dialog.getProgressMonitor().done();
		} catch (Exception e) {
			LogManager.error(e);
		} finally {
			dialog.close();
		}

	}

	private void addFragmentTypes(IPackageFragment pckage, HashMap typeNodes) throws JavaModelException {
		ArrayList matches = new ArrayList();
		// The search goes by project and package name, so it may find the same types from each
		// root; containsKey keeps one node per type.
		JavaModelHelper.collectTypesNamed(pckage.getJavaProject(), pckage.getElementName(), matches, false);
		for (Iterator pi = matches.iterator(); pi.hasNext();) {
			IType type = (IType) pi.next();
			if (!typeNodes.containsKey(type))
				if (JavaModelHelper.isRootJavaType(type)) {
					typeNodes.put(type, new TreeNode(type));
				}
		}
	}
}
