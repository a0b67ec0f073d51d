package com.lorsator.uml.support;

import com.lorsator.uml.SequenceDiagramEditorPage;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCheckboxTreeViewer;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.ui.editors.dialogs.ParentCheckedTreeViewer;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.search.StringMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.uml.Operation;

/**
 * Displays (available) methods for selection to associate to a model element
 */
public class CallsSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog {

	/**
	 * the Diagram EditModel
	 */
	private DiagramEditModel diagram;

	/**
	 * the (available) Method Calls
	 */
	private Map keyToSignature;
	
	/**
	 * the (available) Methods
	 */
	private HashMap keyToMethod;

	/**
	 * the List of Excluded Method Call Keys
	 */
	private List excludedKeys;

	/**
	 * the number of keys per method
	 */
	private HashMap methodMatchCounts;

	/**
	 * the Packages array
	 */
	private List packages;
	
	/**
	 * the Types array
	 */
	private List types;
	
	/**
	 * the Filters Buttons
	 */
	private Button filterButton;

	/**
	 * Dialog Constructor
	 * @param diagram
	 * @param keyToSignature
	 * @param excludedKeys
	 */
	public CallsSelectionDialog(DiagramEditModel diagram, Map keyToSignature, List excludedKeys) {

		super(UMLPlugin.getShell(), Messages.getString(584));
		setTitle(Messages.getString(583));
		
		this.diagram = diagram;
		this.keyToSignature = keyToSignature;
		this.excludedKeys = excludedKeys;
		
		// The content provider's constructor fills packages, types, methodMatchCounts and
		// keyToMethod from keyToSignature and excludedKeys. Those fields must be set before this
		// line.
		LorsatorTreeContentProvider provider = new CallsTreeContentProvider(); 
		setContentProvider(provider);

		CallsTreeLabelProvider labelProvider = 
			new CallsTreeLabelProvider(); 
		setLabelProvider(labelProvider);

		// The diagram is the tree root, and its children are the packages found.
		setInput(diagram);
	}

	/**
	 * @return the (unchecked) Keys
	 */
	public List getUnselectedKeys() {
		// Keys skipped by the content provider (excluded, empty signature or no Java method) are
		// not in keyToMethod and are never returned. Keys that share a method share its check
		// state.
		List out = new ArrayList();
		List selected = Arrays.asList(getResult());
		Object key;
		for (Iterator it = keyToMethod.keySet().iterator(); it.hasNext();) {
			key = it.next();
			if (!selected.contains((IMethod) keyToMethod.get(key)))
				out.add(key);
		}
		return out;
	}
	
	/**
	 * Creates the dialog and applies the filter settings
	 */
	public void create() {
		super.create();
		// Filters are applied after super.create, once the checkbox viewer exists.
		applyFilterSelection();
	}
	
	/**
	 * Shows the given preference page.
	 * 
	 * @param page the page to show
	 * @return the return code
	 */
	public static int openPreferencePage(final IPreferencePage page) {
		Assert.isNotNull(page.getTitle());
		PreferenceNode node = new PreferenceNode(page.getTitle(), page);
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(node);
		final PreferenceDialog dialog = new PreferenceDialog(UMLPlugin.getShell(), manager);
		// A one-element array lets the Runnable hand back the return code. showWhile runs the
		// Runnable before returning, so result[0] is set by the time it is read.
		final int[] result = new int[1];
		BusyIndicator.showWhile(getDefaultDisplay(), new Runnable() {
			public void run() {
				dialog.create();
				result[0] = dialog.open();
			}
		});
		return result[0];
	}
	
	/**
	 * Tests whether a given full-qualified type name matches any string pattern in the given list. 
	 * @param list - the designated list
	 * @param signature - the method signature
	 * @return true/false
	 */
	public boolean matchesAnyFilter(List list, String signature) {
		// The parameter list is cut off and '/' and '#' become '.'; for example, "p/C#m(I)V" gives
		// "p.C.m". The signature must contain '(' or substring throws.
		String name = signature.substring(0, 
				signature.lastIndexOf('(')).replace('/', '.').replace('#', '.');
		Iterator iter= list.iterator();
		while (iter.hasNext()) {
			StringMatcher matcher= (StringMatcher) iter.next();
			if (matcher.matches(name)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Run the filter matcher over all method entries
	 * If a match is found then do not check them
	 */
	public void applyFilterSelection() {
		List filters = new ArrayList();
		for (int i = 0; i < SequenceDiagramEditorPage.getFiltersActiveList().length; i++) {
			String filter = SequenceDiagramEditorPage.getFiltersActiveList()[i];
			filters.add(new StringMatcher(filter, false, false));
		}
		Object key;
		boolean checked;
		for (Iterator it = keyToMethod.keySet().iterator(); it.hasNext();) {
			key = it.next();
			// A method that matches any active filter is left unchecked. When several keys share a
			// method, the last key iterated sets its state.
			checked = !matchesAnyFilter(filters, (String) keyToSignature.get(key));
			getTreeViewer().setChecked(keyToMethod.get(key), checked);
		}
	}

	/**
	 * create the tree 
	 */
	public LorsatorCheckboxTreeViewer createCheckboxTreeViewer(Composite parent) {
		return new ParentRecursiveCheckboxTreeViewer(parent);
	} 

	/**
	 * Create an additional button
	 * @param parent
	 */
	@Override
	public Composite createSelectionButtons(Composite parent) {
		Composite out = super.createSelectionButtons(parent);
			filterButton = new Button(out, SWT.PUSH);
			filterButton.setText(UMLResources.getString(935));
			filterButton.setFont(JFaceResources.getDialogFont());
			filterButton.addSelectionListener(new SelectionAdapter() {
				/*
				 * Update Filter Settings
				 */
				public void widgetSelected(SelectionEvent e) {
					// 0 is the OK return code of the JFace dialog. On cancel, the check states are
					// kept.
					if (openPreferencePage(new SequenceDiagramEditorPage()) == 0) {
						applyFilterSelection();
					}
				}
			});
		return out;
	}
	/**
	 * Internal method to get a display.
	 * 
	 * @return the display
	 */
	private static Display getDefaultDisplay() {
		Display display = Display.getCurrent();
		// getCurrent is null off the UI thread, so the default display is used then.
		if (display == null) {
			display = Display.getDefault();
		}
		return display;
	}

	//---------------------------------------------------------------------------
	/**
	 * Content provider for the tree. 
	 */
	private class CallsTreeContentProvider extends LorsatorTreeContentProvider {

		/**
		 * Constructor for CallsTreeContentProvider.
		 */
		public CallsTreeContentProvider() {
			super();
			
			// These are fields of the dialog, not of the provider.
			packages = new ArrayList();
			types = new ArrayList();
			methodMatchCounts = new HashMap();
			keyToMethod = new HashMap();
			
			IMethod method;
			IType type;
			IPackageFragment packag;
			int count;
			String signature;
			
			for (Iterator it = keyToSignature.keySet().iterator(); it.hasNext();) {
				Object key = it.next();
				if (excludedKeys.contains(key))
					continue;
				
				signature = (String) keyToSignature.get(key);
				if (signature == null || signature.equals(""))
					continue;
				
				Operation operation = (Operation)
					UMLModelCore.getElementByName(diagram.getProject(), signature);
				method = (IMethod)
					UMLModelHelper.findJavaMember(diagram.getProject(), operation);
				if (method != null) {
					type = method.getDeclaringType(); 
					packag = type.getPackageFragment();
	
					// Counts how many keys resolve to the same method; the label shows the count
					// when it is above 1.
					if (!methodMatchCounts.containsKey(method))
						methodMatchCounts.put(method, new Integer(1));
					else {
						count = ((Integer) methodMatchCounts.get(method)).intValue();
						methodMatchCounts.remove(method);
						methodMatchCounts.put(method, new Integer(count+1));
					}
	
					keyToMethod.put(key, method);
					// Walks out through the enclosing types, so each nested type's outer types
					// become tree nodes too.
					while (type != null) {
						if (!types.contains(type))
							types.add(type);
						type = type.getDeclaringType();
					}
					if (!packages.contains(packag))
						packages.add(packag);
					}
				}
		}

		/**
		 * @return the packages of the diagram, the types of a package,
		 * or the types and methods of a type
		 */
		public Object[] getChildren(Object element) {
			List out = new ArrayList();
			if (element instanceof DiagramEditModel) {
				out = packages;
			} else {
				IJavaElement javaElement = (IJavaElement) element;
				if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					// Only types whose parent is the package, i.e. top-level types, appear here.
					// Nested types appear under their declaring type.
					addChildren(element, out, types);
				} else if (javaElement.getElementType() == IJavaElement.TYPE) {
					addChildren(element, out, types);
					addChildren(element, out, methodMatchCounts.keySet());
				}
			}
			return out.toArray(new Object[out.size()]);
		}

		/**
		 * @return the parent of a package, type or method
		 */
		public Object getParent(Object element) {
			IJavaElement javaElement = (IJavaElement) element;
			if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				return diagram;
			} else if (javaElement.getElementType() == IJavaElement.TYPE) {
				IType type = (IType) element;
				if (type.getDeclaringType() != null) {
					return type.getDeclaringType();
				} else {
					return type.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				}
			} else if (javaElement.getElementType() == IJavaElement.METHOD) {
				return ((IMethod)element).getDeclaringType();
			} else {
				return null;
			}
		}

		/**
		 * Helper method: adds the elements whose parent is the given element
		 */
		private void addChildren(Object element, List out, Collection added) {
			IJavaElement javaElement;
			for (Iterator iter = added.iterator(); iter.hasNext();) {
				javaElement = (IJavaElement) iter.next();
				// Each call scans the whole collection and computes getParent for every element.
				if (element.equals(getParent(javaElement)))
					out.add(javaElement);
			}
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Label provider for the tree, showing the match count of methods
	 */
	private class CallsTreeLabelProvider extends JavaElementLabelProvider {

		/**
		 * Constructor for CallsTreeLabelProvider
		 */
		private CallsTreeLabelProvider() {
			super();
		}
		/**
		 * Returns the text for the given input element, or null
		 * @return (modified) string of passed object
		 */
		public String getText(Object element) {
			String out = super.getText(element);

			IJavaElement javaElement = (IJavaElement) element;
			if (javaElement.getElementType() == IJavaElement.METHOD) {
				// Every method in the tree comes from methodMatchCounts, so this lookup is never
				// null.
				int count = ((Integer) methodMatchCounts.get(element)).intValue();
				if (count > 1) {
					StringBuffer extendedName = new StringBuffer(out);
					extendedName.append(" (");
					extendedName.append(count);
					extendedName.append(" matches");
					extendedName.append(")");
					return extendedName.toString();
				} else {
					return out;
				}
			} else {
				return out;
			}
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Recursive checkbox tree viewer implementation.
	 */
	private class ParentRecursiveCheckboxTreeViewer extends ParentCheckedTreeViewer {

		/**
		 * Constructor for ParentRecursiveCheckboxTreeViewer
		 * @param parent
		 */
		public ParentRecursiveCheckboxTreeViewer(Composite parent) {
			super(parent);
		}

		/**
		 * Gives the children down the item's tree the item's check state.
		 *
		 * @param childItem the tree item whose children will be checked
		 */
		public void checkChildren(TreeItem childItem) {
			Item[] children = getChildren(childItem);

			boolean parentState = childItem.getChecked();

			for (int i = 0; i < children.length; i++) {
				TreeItem childTreeItem = (TreeItem) children[i];
				// Items with no data yet are skipped.
				if (childTreeItem.getData() != null) {
					boolean state = childTreeItem.getChecked();

					// Recurses only into items whose state changes or that were grayed.
					if (state != parentState || childTreeItem.getGrayed()) {
						childTreeItem.setChecked(parentState);
						childTreeItem.setGrayed(false);
						checkChildren(childTreeItem);
					}
				}
			}
		}

		/**
		 * Update the parent item to be checked if any of its children
		 * is checked, and grayed if not all are fully checked. 
		 * @param treeItem the tree item to check
		 */
		public void updateParents(TreeItem treeItem) {
			
			if (treeItem != null) {
				Item[] children = getChildren(treeItem);
				
				boolean parentState = false;
				boolean doCheckGray = false;
				for (int i = 0; i < children.length; i++) {
					// The parent is checked if any child is checked, and grayed if any child is
					// unchecked or grayed. For example, one checked and one unchecked child give
					// checked and grayed; all children checked and none grayed give checked only.
					parentState |= ((TreeItem) children[i]).getChecked();
					doCheckGray |= ((TreeItem) children[i]).getChecked() ? 
						((TreeItem) children[i]).getGrayed() : true;
				}
				treeItem.setChecked(parentState);
				treeItem.setGrayed(parentState && doCheckGray);
				
				// Continues up to the root, whose parent item is null.
				updateParents(treeItem.getParentItem());
			}
		}
	}

	//---------------------------------------------------------------------------

}
