/*
 * Import version of the options page: it lists the registered importers and, for each
 * collection-type option an importer supports, attaches a TypeFinder that lets the user pick a
 * project Java type as the value. The path group shows the target project read-only above the
 * inherited source path group. Choosing a tool fills the path from the first selected resource
 * that has the tool's extension. TypeFinder opens a JDT type dialog limited to subtypes of a base
 * type and returns the chosen type's qualified name.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.exchange.ModelImportRegister;
import com.lorsator.uml.exchange.impl.ImportFeature;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.SubtypeScope;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IImporter;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.exchange.IValueFinder;
import com.pelteno.utils.ArrayConstants;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class WizardImportModelOptionsPage extends WizardExchangeModelOptionsPage
{
	/**
	 * Its findValues is always empty and isDynamic is true; the value comes from selectValue's
	 * dialog instead.
	 */
	static class TypeFinder implements IValueFinder
	{
		public IType searchType;
		/**
		 * Passed to the JDT dialog as its element-kind filter, for example classes only or classes
		 * and interfaces.
		 */
		public int elementKind = 0;
		public TypeFinder(IType searchType, int kind)
		{
			this.searchType = searchType;
			this.elementKind = kind;
		}
		
		public boolean isDynamic() 
		{
			return true;
		}
		public Object[] findValues() 
		{
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
		public Object selectValue() 
		{
			searchType.getJavaProject();
			try 
			{
				// Limits the search to subtypes of searchType.
				SubtypeScope scope = new SubtypeScope(searchType, false);
				
				SelectionDialog dialog = JavaUI.createTypeDialog(
					UMLPlugin.getShell(), 
					new ProgressMonitorDialog(UMLPlugin.getShell()),
					scope, 
					elementKind, 
					false
				);
				
				dialog.setTitle(UMLResources.getString(475));
				dialog.setMessage(UMLResources.getString(476));
				// Cancelling, an empty result or a logged JavaModelException all yield null.
				if (dialog.open() != Window.OK)
					return null;
				
				Object results[] = dialog.getResult();
				if (results == null)
					return null;
				
				// Only the first result is used; the dialog was created without multiple
				// selection.
				return UMLModelHelper.getQualifiedName((IType)results[0]);
			} 
			catch (JavaModelException e) 
			{
				LogManager.error("Unable to find collection type", e);
			}
			return null;
		}
		
		
	}
	public WizardImportModelOptionsPage(String name, IStructuredSelection selection) 
	{
		super(name, selection);
	}

	@Override
	public IExchangeTool[] getAvailableTools()
	{
		IImporter tools[] = ModelImportRegister.getRegister().importersToArray();
		for (int i = 0; i < tools.length; i++) 
		{
			// Concrete-implementation options (HASHSET, ARRAYLIST, HASHMAP) search classes only,
			// while COLLECTION, LIST and MAP also admit interfaces. The two set/collection options
			// search from java.util.Collection, the list ones from List and the map ones from Map,
			// each resolved in the page's project on every call.
			IOptionSetting setting = tools[i].getSetting();
			
			// Find java types
			if (setting.isSupported(ImportFeature.HASHSET_TYPE))
				setting.setValueFinder(
					ImportFeature.HASHSET_TYPE, 
					new TypeFinder(findTypeByName(java.util.Collection.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES));
			if (setting.isSupported(ImportFeature.COLLECTION_TYPE))
				setting.setValueFinder(
					ImportFeature.COLLECTION_TYPE, 
					new TypeFinder(findTypeByName(java.util.Collection.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES));
			if (setting.isSupported(ImportFeature.ARRAYLIST_TYPE))
				setting.setValueFinder(
					ImportFeature.ARRAYLIST_TYPE, 
					new TypeFinder(findTypeByName(java.util.List.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES));
			if (setting.isSupported(ImportFeature.LIST_TYPE))
				setting.setValueFinder(
					ImportFeature.LIST_TYPE, 
					new TypeFinder(findTypeByName(java.util.List.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES));
			
			if (setting.isSupported(ImportFeature.HASHMAP_TYPE))
				setting.setValueFinder(
					ImportFeature.HASHMAP_TYPE, 
					new TypeFinder(findTypeByName(java.util.Map.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES));
			if (setting.isSupported(ImportFeature.MAP_TYPE))
				setting.setValueFinder(
					ImportFeature.MAP_TYPE, 
					new TypeFinder(findTypeByName(java.util.Map.class.getName()), IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES));
		}
		
		return tools;
	}

	@Override
	public void createPathGroup(Composite parent)
	{
		// Built before super.createPathGroup so the project row sits above the path group.
		Group projectGroup = new Group(parent, SWT.NONE);
		projectGroup.setText(UMLResources.getString(1318));
		projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		projectGroup.setLayout(layout);
		
		// Create a label
		Label label = new Label(projectGroup, SWT.NONE);
		label.setText(UMLResources.getString(1319));

		// Create a text
		Text text = new Text(projectGroup, SWT.BORDER | SWT.READ_ONLY);
		// Reads project directly, so project must be set before the page creates its controls.
		text.setText(project.getName());
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		super.createPathGroup(parent);
		pathGroup.setText(UMLResources.getString(1315));
	}
	
	public IType findTypeByName(String qualifiedName)
	{
		return UMLModelHelper.findJavaTypeByName(project, qualifiedName);
	}

	@Override
	public void onBrowseSelected(SelectionEvent event) 
	{
		IExchangeTool tool = getSelectedTool();
		FileDialog fileDialog = new FileDialog(UMLPlugin.getShell(), SWT.SAVE);
		fileDialog.setFilterExtensions( new String[]{ "*" + tool.getExtension() } );
		
		// With an empty path the dialog starts in the project folder; otherwise it opens on the
		// current path's folder and file.
		if (pathText.getText().trim().equals(""))
			fileDialog.setFilterPath(project.getLocation().toOSString());
		else {
			IPath currentPath = new Path(pathText.getText());
			fileDialog.setFileName(currentPath.lastSegment());
			fileDialog.setFilterPath(currentPath.removeLastSegments(1).toOSString());
		}
		
		String path = fileDialog.open();
		if (path != null) 
			pathText.setText(path);
		updateMessage();		
	}
	
	@Override
	public void uncheckOtherTools(IExchangeTool tool) 
	{
		super.uncheckOtherTools(tool);
		
		String extension = tool.getExtension();
	    // The first selected resource whose name ends with the extension (case-sensitive) sets the
	    // path to its file system location; if none match, the path is left as it was.
	    Object items[] = getSelection().toArray();
		for (int i = 0; i < items.length; i++) 
		{
			if (items[i] instanceof IResource)
			{
				IResource resource = (IResource)items[i];
				String name = resource.getName();
				if (name.endsWith(extension))
				{
					pathText.setText(resource.getLocation().toOSString());
					break;
				}
			}
		}		
	}
}
