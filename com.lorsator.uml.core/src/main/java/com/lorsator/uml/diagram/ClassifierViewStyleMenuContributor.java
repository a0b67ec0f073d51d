/*
 * Menu entry with a check mark for one style number. Running it writes that number into the font
 * size preference of each selected classifier. Before the menu is shown, the mark is recomputed by
 * walking the selection and looking into packages: the walk starts with matchesStyle true, and any
 * mismatch clears it. Running the action walks the same selection again. It sets the preference,
 * then saves and applies it, and goes down into packages and into a classifier's third child.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierViewSelectionInfo;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

	/**
	 * Menu contributor with a checkable action that applies a classifier view style
	 * to the selected classifiers.
	 */

	public class ClassifierViewStyleMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

		public SelectionDependentContextMenuProvider provider;
		public SetPackageInfoAction packageInfoAction;
		/**
		 * The style number this entry stands for. It is compared with, and written to, the
		 * preference's font size.
		 */
		private int style;
		/**
		 * Working result shared by updateCheckedState and the recursive computeCheckedState; it is
		 * only meaningful right after that walk.
		 */
		private boolean matchesStyle;
		
		public ClassifierViewStyleMenuContributor(SelectionDependentContextMenuProvider _provider, String label, ImageDescriptor icon, int _style) {
			// The qualified super call is required because the base type is an inner class of the
			// provider, so each contributor is tied to one provider instance.
			_provider.super();
			style = _style;
			provider = _provider;
			setAction(new SetPackageInfoAction(label, icon, _style));
		}

		@Override
		public void contribute(IMenuManager manager) {
			// The mark is recomputed on each contribute, so it follows the selection at the time
			// the menu is shown.
			updateCheckedState(style);
			super.contribute(manager);
		}

		private void updateCheckedState(int style) {
			matchesStyle = true;
			computeCheckedState(style, provider.getSelectedOrChildren());
			getAction().setChecked(matchesStyle);
		}
		
		/**
		 * An empty list changes nothing, so with no selection matchesStyle stays true and the
		 * entry shows as checked.
		 */
		private void computeCheckedState(int style, List selected) {
			// check to see if current selection uses same style as menu item
			for (int i = 0; i < selected.size(); i++) {
				EditPart part = (EditPart) selected.get(i);
				// A package is searched for nested parts. It then still goes through the type
				// tests below like any other part.
				if ((part instanceof PackageEditPart)) {
					computeCheckedState(style, part.getChildren());
				}
				// Any InterfaceEditPart2 found in the walk clears the mark.
				if (part instanceof InterfaceEditPart2) {
					matchesStyle = false;
				}
				else if ((part instanceof ClassifierEditPart)) {
					ClassifierEditModel cem = (ClassifierEditModel) ((GraphicalEditPart) part).getModel();
					if (cem instanceof InterfaceEditModel) {
						String kind = ((InterfaceEditModel) cem).getKind().getName();
						if (kind.equalsIgnoreCase("connection") || kind.equalsIgnoreCase("required") || kind.equalsIgnoreCase("provider")) {
							// For these three interface kinds the method returns at once, so the
							// parts after this one in the same list are not examined.
							return;
						}
					}
					UMLClassDiagramClassifierPreference prefStyle = (UMLClassDiagramClassifierPreference) cem.getPreference();
					// Example: with style 2, a classifier whose font size is 1 clears the mark. If
					// every classifier checked has 2, the mark stays set.
					if (prefStyle.getFontSize() != style) {
						matchesStyle = false;
					}
				}
			}
		}
		
		protected class SetPackageInfoAction extends Action {
			private int style;
			public SetPackageInfoAction(String label, ImageDescriptor image, int _style) {
				super(label, image);
				style = _style;
			}
			public void run() {
				applyStyle(style);
			}
		}

		public void applyStyle(int style) {
			List selected = provider.getSelectedOrChildren();
			provider.getRootDiagramPart();
			applyStyleToParts(style, selected);
		}

		public void applyStyleToParts(int style, List selected) {
			for (int i = 0; i < selected.size(); i++) {
				EditPart part = (EditPart) selected.get(i);
				if ((part instanceof ClassifierEditPart)) {
					ClassifierEditModel cem = (ClassifierEditModel) ((GraphicalEditPart) part).getModel();
					UMLClassDiagramClassifierPreference pref = (UMLClassDiagramClassifierPreference) cem.getPreference();
					pref.setFontSize(style);
					// The changed preference is saved and then applied through a
					// ClassifierViewSelectionInfo built over the same edit model, with false
					// passed to applyPreferences.
					ClassifierViewSelectionInfo viewStyleInfo = new ClassifierViewSelectionInfo(cem, true);
					viewStyleInfo.savePreferences();
					viewStyleInfo.applyPreferences(false);
					// apply to children as well
					if (part.getChildren()!=null && part.getChildren().size()>2) {
						applyStyleToParts(style, ((CompartmentEditPart) part.getChildren().get(2)).getChildren());
					}
				} else if ((part instanceof PackageEditPart)) {
					// Packages are not styled themselves; only their children are visited.
					applyStyleToParts(style, part.getChildren());
				}
			}
		}
	}
