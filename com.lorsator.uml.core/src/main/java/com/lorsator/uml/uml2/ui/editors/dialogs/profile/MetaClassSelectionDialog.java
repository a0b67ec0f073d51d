package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.Set;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a selection dialog popup that contains the 
 * list of metamodel classes to choose from. 
 * @see UMLProfileModelHelper#getMetamodelClassNames()
 */
public class MetaClassSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog {

	private ProfileDiagramEditModel diagram;
	private final String[] metaclassNames = UMLProfileModelHelper.getMetamodelClassNames();

	public MetaClassSelectionDialog(Shell parent, ProfileDiagramEditModel diagram) {
		// The parent argument is not used here; the plugin shell is passed instead.
		super(UMLPlugin.getShell(), null);
		setLabelProvider(new LabelProvider());
		setContentProvider(new ContentProvider());
		this.diagram = diagram;
		// The keys of the diagram's metaclass map show checked only where they equal entries of
		// metaclassNames.
		setInitialSelections(getDiagramMetaclassNames());
		setInput(diagram);
		setTitle(UMLResources.getString(1205));
        setMessage(UMLResources.getString(1206));
		setEmptyListMessage("");
	}
	
	/**
	 * Returns metamodel classes that already are represented by metaclasses
	 * in this diagram; for showing them checked as initially selected.
	 */
	private Object[] getDiagramMetaclassNames() {
		Set metaclasses = diagram.getMetaclasses().keySet();
		return metaclasses.toArray();
	}

	/**
	 * Provides content for the popup selection dialog. Has a single
	 * level containing the list of metamodel class names.
	 */
	class ContentProvider extends LorsatorTreeContentProvider {

		public Object getParent(Object element) {
			return null;
		}

		public Object[] getChildren(Object element) {
			// The diagram edit model is the input, so it is the only element with children. Name
			// Strings get none, which keeps the tree one level deep.
			if (element.equals(diagram))
				return metaclassNames;
			return new Object[0];
		}

	}

	class LabelProvider implements ILabelProvider {

		public String getText(Object element) {
			// Only metaclass name Strings reach this provider. Any other element would fail the
			// cast.
			return (String) element;
		}

		public Image getImage(Object element) {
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

}
