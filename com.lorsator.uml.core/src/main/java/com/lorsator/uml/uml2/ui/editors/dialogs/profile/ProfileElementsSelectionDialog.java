/*
 * Shows a checkable tree of a profile's stereotypes, extensions and enumerations under three
 * category nodes, and keeps linked check states in step when the user clicks. On creation it
 * indexes the type each extension refers to and the extensions that refer to each type. It also
 * seeds the initial selections from the elements the diagram already shows. Each check change
 * cascades to the clicked item's descendants, checks the type of a checked extension, unchecks the
 * extensions of an unchecked type, and then recomputes the checked and grayed state of every
 * top-level item. Tree items are found by their data through a cache that is rebuilt from the tree
 * on a miss.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Shows a selection dialog popup that contains the list of elements 
 * in the profile this diagram represents to choose from. The elements
 * are organized in three categories: stereotypes, metaclasses and enumerations.
 * <p>
 * The following criteria apply with respect to the checked status of
 * categories and individual elements:<br>
 * - When a category is checked, all its ownedElements are also checked<br>
 * - When an extension is checked, the metaclass it extends is checked as well.<br>
 * - If a metaclass is unchecked, its extensions are also unchecked.
 * </p>
 */
public class ProfileElementsSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog {

	/**
	 * Maps each extension to the type of its first owned end.
	 */
	private final Map extensionTypes = new HashMap();
	/**
	 * Maps each type to the list of extensions whose first owned end has that type, in the order
	 * the helper returns them.
	 */
	private final Map typeExtensions = new HashMap();
	private final Profile profile;
	/**
	 * Maps element data to its TreeItem; only indexItems fills it, and nothing clears it.
	 */
	private Map itemCache = new HashMap();

	/**
	 * The category nodes are these localized Strings themselves, and the content and label
	 * providers compare them with equals.
	 */
	public final static String stereotypeCategory = UMLResources.getString(1209);
	public final static String enumerationCategory = UMLResources.getString(1210);
	public final static String metaClassCategory = UMLResources.getString(1211);

	/**
	 * Orders NamedElements by name with String.compareTo, so the ordering is case-sensitive.
	 */
	private static final Comparator nameComparator = new Comparator() {
		public int compare(Object arg0, Object arg1) {
			NamedElement n0 = (NamedElement) arg0;
			NamedElement n1 = (NamedElement) arg1;
			return n0.getName().compareTo(n1.getName());
		}
	};

	public ProfileElementsSelectionDialog(Shell parent, ProfileDiagramEditModel diagram) {
		super(UMLPlugin.getShell(), null);
		this.profile = (Profile)diagram.getRepresentedElement();
		// Indexing happens before any check event can arrive, because handleCheckStateChanged
		// reads both maps.
		indexExtensions();
		setLabelProvider(new LabelProvider());
		setContentProvider(new ContentProvider());
		// Initial selections are gathered before the input is set.
		addElements(diagram);
		setInput(profile);
		setTitle(UMLResources.getString(1212));
		setMessage(UMLResources.getString(1213));
		setEmptyListMessage("");
	}

	/**
	 * Checks or unchecks linked elements that must change simultaneously
	 * and adjusts the categories' check boxes.
	 */
	@Override
	public void handleCheckStateChanged(CheckStateChangedEvent event) {
		super.handleCheckStateChanged(event);
		Object element = event.getElement();
		// The clicked item and all its descendants take the new state, so clicking a category
		// checks or unchecks every element in it.
		setCheckedRecursive(findItem(element), event.getChecked());
		Object type = extensionTypes.get(element);
		// Only when checking: the extension's type is checked too, and findItem throws
		// IllegalStateException if that type has no item in the tree.
		if (event.getChecked() && type != null)
			findItem(type).setChecked(event.getChecked());
		List extensions = (List)typeExtensions.get(element);
		// Only when unchecking: every extension of the unchecked element is unchecked; an element
		// that is not a type key has no list and skips this step.
		if (! event.getChecked() && extensions != null)
			for (Iterator it = extensions.iterator(); it.hasNext();)
				findItem(it.next()).setChecked(event.getChecked());
		// grey category items that are partially checked
		TreeItem[] items = getTreeViewer().getTree().getItems();
		// Only top-level items are adjusted. Example: a category with three children, two of them
		// checked, is neither all-checked nor all-unchecked, so it is shown checked and grayed. A
		// category with no children stays unchecked, because allChildrenMatch is false for it both
		// ways.
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			if (allChildrenMatch(item, true)) {
				item.setGrayed(false);
				item.setChecked(true);
			} else if (allChildrenMatch(item, false)) {
				item.setGrayed(false);
				item.setChecked(false);
			} else {
				if (item.getItems().length == 0) {
					item.setChecked(false);
					item.setGrayed(false);
				} else {
					item.setChecked(true);
					item.setGrayed(true);
				}
			}
		}
	}

	private void setCheckedRecursive(TreeItem item, boolean check) {
		item.setChecked(check);
		TreeItem[] children = item.getItems();
		for (int i = 0; i < children.length; i++)
			setCheckedRecursive(children[i], check);
	}

	/**
	 * True only when the item has at least one child and every child's checked state equals check.
	 */
	private boolean allChildrenMatch(TreeItem item, boolean check) {
		TreeItem[] children = item.getItems();
		if (children.length == 0)
			return false;
		boolean allMatch = true;
		if (check) {
			for (int i = 0; i < children.length; i++) {
				TreeItem child = children[i];
				allMatch = allMatch && child.getChecked();
			}
		} else {
			for (int i = 0; i < children.length; i++) {
				TreeItem child = children[i];
				allMatch = allMatch && ! child.getChecked();
			}
		}
		return allMatch;
	}
	
	/**
	 * Use a cached map to find a tree item by its data.
	 */
	private TreeItem findItem(Object element) {
		// On a miss the whole current tree is walked again to refill the cache; an element that is
		// still missing throws IllegalStateException instead of returning null.
		TreeItem item = (TreeItem)itemCache.get(element);
		if (item == null) {
			indexItems(getTreeViewer().getTree().getItems());
			item = (TreeItem)itemCache.get(element);
			if (item == null)
				throw new IllegalStateException();
		}
		return item;
	}
	
	/**
	 * Maps each extension in the profile to the metamodel type it extends,
	 * and each such type to the list of its extensions.
	 */
	private void indexExtensions() {
		Extension[] extensions = UMLProfileModelHelper.getOwnedExtensions(profile);
		for (int i = 0; i < extensions.length; i++) {
			Extension extension = extensions[i];
			// Uses only the first owned end; an extension with no owned ends throws
			// IndexOutOfBoundsException here.
			Type type = ((ExtensionEnd)extension.getOwnedEnds().get(0)).getType();
			extensionTypes.put(extension, type);
			if (typeExtensions.containsKey(type)) {
				((List)typeExtensions.get(type)).add(extension);
			} else {
				List list = new ArrayList();
				list.add(extension);
				typeExtensions.put(type, list);
			}
		}
	}
	
	private void indexItems(TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			// Keys are item data, so an element shown by two items keeps only the last one
			// visited.
			itemCache.put(item.getData(), item);
			indexItems(item.getItems());
		}
	}

	/**
	 * Checks the elements already shown in the diagram and the
	 * categories they belong to.
	 */
	private void addElements(ProfileDiagramEditModel diagram) {
		// Tracks which categories have at least one member on the diagram, so that only those
		// category nodes start selected.
		boolean hasStereotypes = false;
		boolean hasMetaclasses = false;
		boolean hasEnumerations = false;
		for (Iterator it = diagram.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			if (child instanceof ProfileStereotypeEditModel) {
				hasStereotypes = true;
				// Stereotype and enumeration shapes contribute the model element they represent.
				getInitialElementSelections().add(((SchemaEditModel) child).getRepresentedElement());
			} else if (child instanceof EnumerationEditModel) {
				hasEnumerations = true;
				getInitialElementSelections().add(((SchemaEditModel) child).getRepresentedElement());
			} else if (child instanceof ProfileMetaClassEditModel) {
				hasMetaclasses = true;
				// A metaclass shape contributes no element itself; each ProfileReferenceEditModel
				// among its connections contributes its represented element instead.
				for (Object related : ((SchemaEditModel) child).getConnections()) {
					if (related instanceof ProfileReferenceEditModel)
						getInitialElementSelections().add(((SchemaEditModel) related).getRepresentedElement());
				}
			}
		}
		if (hasStereotypes)
			getInitialElementSelections().add(stereotypeCategory);
		if (hasMetaclasses)
			getInitialElementSelections().add(metaClassCategory);
		if (hasEnumerations)
			getInitialElementSelections().add(enumerationCategory);
	}

	/**
	 * Provides content for the popup selection dialog. 
	 * Has the list of categories and sorted elements in them.
	 */
	class ContentProvider extends LorsatorTreeContentProvider {

		public Object getParent(Object element) {
			return null;
		}

		public Object[] getChildren(Object element) {
			// The profile input yields the three categories in a fixed order: stereotypes,
			// metaclasses, enumerations.
			if (element instanceof Profile)
				return new Object[] { stereotypeCategory, metaClassCategory, enumerationCategory };
			if (stereotypeCategory.equals(element)) {
				Object[] result = UMLProfileModelHelper.getOwnedStereotypes(profile).toArray();
				// Only stereotypes are sorted by name; extensions and enumerations keep the
				// helper's order.
				Arrays.sort(result, ProfileElementsSelectionDialog.this.getNameComparator());
				return result;
			}
			if (metaClassCategory.equals(element))
				return UMLProfileModelHelper.getOwnedExtensions(profile);
			if (enumerationCategory.equals(element))
				return UMLProfileModelHelper.getOwnedEnumerations(profile);
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}

	}

	class LabelProvider implements ILabelProvider {

		public String getText(Object element) {
			// Category Strings show as themselves; every other element is cast to NamedElement for
			// its name.
			return element instanceof String ? (String)element : ((NamedElement) element).getName();
		}

		public Image getImage(Object element) {
			// The style preference picks the icon set; when neither style is on, or the element is
			// none of the three kinds, no image is returned.
			if (element.equals(stereotypeCategory) || element instanceof Stereotype) {
				if (UMLPreferences.isLorsatorStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileStereotypeCopyIcon);
				else if (UMLPreferences.isEclipseStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileStereotypeIcon);
			} else if (element.equals(metaClassCategory) || element instanceof Extension) {
				if (UMLPreferences.isLorsatorStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileExtensionCopyIcon);
				else if (UMLPreferences.isEclipseStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileExtensionIcon);
			} else if (element.equals(enumerationCategory) || element instanceof Enumeration) {
				if (UMLPreferences.isLorsatorStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileEnumerationCopyIcon);
				else if (UMLPreferences.isEclipseStyle())
					return SystemResourcesManager.getImage(SystemResourcesManager.profileEnumerationIcon);
			}
			return null;
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public void removeListener(ILabelProviderListener listener) {
		}

	}

	/**
	 * Returns the profile shown by the given dialog.
	 */
	public static Profile getProfile(ProfileElementsSelectionDialog dialog) {
		// Reads the private field of a given dialog for callers outside the class.
		return dialog.profile;
	}
    
	public static Comparator getNameComparator() {
		return nameComparator;
	}
    

}
