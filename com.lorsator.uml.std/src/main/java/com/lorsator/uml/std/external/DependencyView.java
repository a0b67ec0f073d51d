/*
 * Shows the dependencies between two diagram elements in a two-column source/target table. show
 * opens the view and hands it a dependency edit model, and setDependencyEditModel picks class mode
 * or package mode from the kinds of the two endpoints. In either mode the mode, the two element
 * names and their project names are recorded, then the table is refilled. saveState writes that
 * record to the memento; init keeps the incoming memento, and createPartControl calls restoreState
 * after building the table so it can look the elements up again and refill. Rows whose dependency
 * does not lead to the target get the red foreground, and double-clicking a row opens the source
 * member in a Java editor.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.user.color.ColorConstants;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;

public class DependencyView extends ViewPart implements IViewPart  {


	/**
	 * Memento given to init; restoreState reads it once during createPartControl and then sets it
	 * to null, so it is applied at most once.
	 */
	private IMemento memento;

	/**
	 * CLASS_MODE or PACKAGE_MODE once a populate call has run, null before; saved with the view
	 * and used by restoreState to choose between type lookup and package lookup.
	 */
	private Integer mode;

	/**
	 * Keys of the rows now in the table, used to skip duplicate source/target pairs; every refill
	 * clears it together with the table.
	 */
	private List items = new ArrayList();
	/**
	 * In class mode sourceString and targetString hold fully qualified type names, in package mode
	 * package names; the two project strings hold workspace project names used to find those
	 * elements again on restore.
	 */
	private String sourceProjectString;
	private String sourceString;
	private String targetProjectString;
	private String targetString;

	private Table table;
	private TableColumn sourceColumn;
	private TableColumn targetColumn;

	// Keys
	private final static String SOURCE_JAVA_ELEMENT = "sje";
	/**
	 * The two _PACKAGE keys store the project names in the memento, while SOURCE_JAVA_ELEMENT and
	 * TARGET_JAVA_ELEMENT serve both as memento keys and as TableItem data keys.
	 */
	private final static String SOURCE_JAVA_ELEMENT_PACKAGE = "sjep";
	private final static String TARGET_JAVA_ELEMENT = "tje";
	private final static String TARGET_JAVA_ELEMENT_PACKAGE = "tjep";

	private final static String MODE = "m";
	/**
	 * Modes are compared with equals, so a value read back from the memento matches even though it
	 * is a different Integer object.
	 */
	private final static Integer CLASS_MODE = new Integer(1);
	private final static Integer PACKAGE_MODE = new Integer(2);

	/**
	 * Only a classifier-to-classifier or package-to-package pair is handled; any other combination
	 * leaves the table and the saved state unchanged.
	 */
	public void setDependencyEditModel(DependencyEditModel dependencyEditModel) {
		if (dependencyEditModel.getSource() instanceof ClassifierEditModel &&
			dependencyEditModel.getTarget() instanceof ClassifierEditModel) {
				populateTableForClass(dependencyEditModel);
		} else
		if (dependencyEditModel.getSource() instanceof PackageEditModel &&
			dependencyEditModel.getTarget() instanceof PackageEditModel) {
				populateTableForPackage(dependencyEditModel);
		}

	}


	/**
	 * The view id is the class name, so the view must be registered under that id; findView
	 * afterwards fetches the instance that showView opened or brought forward.
	 */
	public static void show(DependencyEditModel dependencyEditModel) {
		IWorkbenchPage page =
			UMLPlugin
				.getDefault()
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();

		try {
			page.showView(DependencyView.class.getName().toString());
		} catch (PartInitException ex) {
			LogManager.error("cannot open dependency view");
		}

		DependencyView view = (DependencyView) page.findView(DependencyView.class.getName().toString());
		view.setDependencyEditModel(dependencyEditModel);
	}


	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {

	}

    /**
     * This is a callback that will allow us
     * to create the viewer and initialize it.
     */
	public void createPartControl(Composite parent) {
		// Single selection keeps the double-click handler, which reads only one selected item,
		// unambiguous.
		table = new Table(parent, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);

		ImageDescriptor imageDescriptor = SystemResourcesManager.DEPENDENCY_ICON;
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		table.setHeaderVisible(true);

		sourceColumn = new TableColumn(table, SWT.NONE);
		sourceColumn.setText(UMLResources.getString(1364));
		sourceColumn.setImage(SystemResourcesManager.getImage(imageDescriptor));
		// Both columns get a fixed width of 250 pixels through the table layout.
		layout.addColumnData(new ColumnPixelData(250));

		targetColumn = new TableColumn(table, SWT.NONE);
		targetColumn.setText(UMLResources.getString(1365));
		targetColumn.setImage(SystemResourcesManager.getImage(imageDescriptor));
		layout.addColumnData(new ColumnPixelData(250));


		table.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
				if (UMLPlugin.getShell() != null) {
					// Runs the open on the display thread and does nothing when the plugin has no
					// shell.
					UMLPlugin.getShell().getDisplay().syncExec(new Runnable() {
						public void run() {
							// Rows built from UML classifiers carry no data under these keys, so
							// both lookups return null and openJavaEditor returns at once.
							if (table.getSelectionCount() == 1) {
								TableItem tableItem = table.getSelection()[0];;
								IMember sourceJavaElement = (IMember) tableItem.getData(SOURCE_JAVA_ELEMENT);
								IMember targetJavaElement = (IMember) tableItem.getData(TARGET_JAVA_ELEMENT);
								openJavaEditor(sourceJavaElement, targetJavaElement);
							}
						}
					});
				}
			}
			public void mouseDown(MouseEvent e) {
			}
			public void mouseUp(MouseEvent e) {
			}
		});

		// Must come after the table exists, because the populate methods clear and fill it.
		restoreState();
	}


	/** (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// init(site) keeps the standard site setup; the memento may be null when the view has no
		// saved state.
		init(site);
		this.memento = memento;
	}

	/** (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento memento) {
		// Only non-null values are written, and restoreState reads absent keys back as null.
		if (mode != null) {
			memento.putInteger(MODE, mode.intValue());
		}

		if (sourceString != null) {
			memento.putString(SOURCE_JAVA_ELEMENT, sourceString);
		}

		if (sourceProjectString != null) {
			memento.putString(SOURCE_JAVA_ELEMENT_PACKAGE, sourceProjectString);
		}

		if (targetString != null) {
			memento.putString(TARGET_JAVA_ELEMENT, targetString);
		}

		if (targetProjectString != null) {
			memento.putString(TARGET_JAVA_ELEMENT_PACKAGE, targetProjectString);
		}
	}


	/**
	 * Copies the classifier's client dependencies into a typed array; an empty collection gives a
	 * zero-length array.
	 */
	private Dependency[] getDependencies(Classifier classifier) {
		Collection collection = classifier.getClientDependencies();
		Dependency[] array = new Dependency[collection.size()];
		collection.toArray(array);
		return array;
	}

	/**
	 * Adds one row unless the same pair is already present; for example sources "a.B" and "c.D"
	 * give the key "a.B2c.D", and a second call with them returns without adding anything.
	 */
	private void addTableItem(IJavaElement sourceJavaElement, IJavaElement targetJavaElement, boolean falseDependency) {

		String source = UMLModelHelper.getQualifiedName(sourceJavaElement);
		String target = UMLModelHelper.getQualifiedName(targetJavaElement);
		// one row per source/target pair
		String key = source + "2" + target;

		if (items.contains(key)) {
			return;
		}

		items.add(key);
		TableItem tableItem = new TableItem(table, 64);
		tableItem.setText(0, source);
		tableItem.setText(1, target);
		tableItem.setData(SOURCE_JAVA_ELEMENT, sourceJavaElement);
		tableItem.setData(TARGET_JAVA_ELEMENT, targetJavaElement);

		if (falseDependency) {
			tableItem.setForeground(ColorConstants.red);
		}
	}

	/**
	 * Clears the table first, so this overload always leaves exactly one row; each name falls back
	 * to the simple name when the qualified name is null.
	 */
	private void addTableItem(Classifier sourceClassifier, Classifier targetClassifier) {
		table.removeAll();
		items.clear();

		String source = sourceClassifier.getQualifiedName() != null ?
							 sourceClassifier.getQualifiedName() : sourceClassifier.getName();

		String target = targetClassifier.getQualifiedName() != null ?
							 targetClassifier.getQualifiedName() : targetClassifier.getName();

		String key = source + "2" + target;

		if (items.contains(key)) {
			return;
		}

		items.add(key);
		TableItem tableItem = new TableItem(table, 64);
		tableItem.setText(0, source);
		tableItem.setText(1, target);
		tableItem.setData(sourceClassifier);
		tableItem.setData(targetClassifier);
	}


	/**
	 * The element must be an IPackageFragment, otherwise the cast throws ClassCastException; types
	 * are collected through JavaModelHelper from the package's project by the package name.
	 */
	private List findClasses(IJavaElement srcJavaElement) {
		IPackageFragment srcPackageFragment = (IPackageFragment) srcJavaElement;
		List classList = new ArrayList();
		JavaModelHelper.collectTypesNamed(srcPackageFragment.getJavaProject(), srcPackageFragment.getElementName(), classList, true);
		return classList;
	}

	/**
	 * Opens the source member and, when its compilation unit imports the target type by exact
	 * name, selects that import; a member that no longer exists is first resolved again, and
	 * nothing opens unless source is available. Any exception is shown in an error dialog with its
	 * message.
	 */
	private void openJavaEditor(IMember javaElement, IMember targetJavaElement) {

		if (javaElement == null) {
			return;
		}

		if (! javaElement.exists()) {
			javaElement = JavaModelHelper.resolveMember(javaElement);
		}

		if (JavaModelHelper.getSource(javaElement) != null) {
			try {
				PartServiceListener.getPartService().pushVisibleEditor();
				PartServiceListener.getPartService().setButtomActiveEditor();

				JavaEditor javaEditor = (JavaEditor) JavaUI.openInEditor(javaElement);

				// A target type Bar in package com.x gives "com.x.Bar"; only a single-type import
				// with exactly that name matches, not an on-demand import such as "com.x.*".
				String targetJavaClassPath = targetJavaElement.getAncestor(IJavaElement.PACKAGE_FRAGMENT).getElementName()
												+ "." + targetJavaElement.getElementName();
				IImportDeclaration[] importDeclarations = javaElement.getCompilationUnit().getImports();
				for(int i = 0; i < importDeclarations.length; i++ ) {
					IImportDeclaration importDeclaration = importDeclarations[i];
					if (importDeclaration.getElementName().equals(targetJavaClassPath) &&
						importDeclaration.getSourceRange() != null) {
						if (javaEditor.getViewer().getTextOperationTarget().canDoOperation(20)) {
							javaEditor.getViewer().getTextOperationTarget().doOperation(20);
						}

						// select import declaration
						javaEditor.setSelection(importDeclaration);
					}
				}

				// Pops the editor pushed before opening only when the preference asks to keep
				// focus on the diagram editor.
				if (UMLPreferences.isAlwaysFocusOnDiagramEditor()) {
					PartServiceListener.getPartService().popVisibleEditor();
				}

			} catch (Exception ex) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
			}
		}
	}

	/**
	 * Both endpoints must be SchemaEditModels whose model elements are ITypes or null; with both
	 * types present the names are recorded and the Java model drives the table, otherwise one row
	 * is built from the UML classifiers.
	 */
	private void populateTableForClass(DependencyEditModel dependencyEditModel) {
		SchemaEditModel sourceEditModel = (SchemaEditModel) dependencyEditModel.getSource();
		SchemaEditModel targetEditModel = (SchemaEditModel) dependencyEditModel.getTarget();

		IType sourceJavaElement = (IType) sourceEditModel.getModelElement();
		IType targetJavaElement = (IType) targetEditModel.getModelElement();

		mode = CLASS_MODE;
		if (sourceJavaElement != null && targetJavaElement != null) {
			sourceString = sourceJavaElement.getFullyQualifiedName();
			sourceProjectString = sourceJavaElement.getJavaProject().getProject().getName();
			targetString = targetJavaElement.getFullyQualifiedName();
			targetProjectString = targetJavaElement.getJavaProject().getProject().getName();
			populateTableForClass(sourceJavaElement, targetJavaElement);
		} else {
			addTableItem((Classifier) sourceEditModel.getUmlElement(),
						 (Classifier) targetEditModel.getUmlElement());
		}
	}

	/**
	 * Every dependency yields the same source/target key, so at most one row appears. It gets the
	 * warning color only when no dependency resolves to the target. No dependencies leaves the table empty.
	 */
	private void populateTableForClass(IType sourceJavaElement, IType targetJavaElement) {
		table.removeAll();
		items.clear();

		Classifier classifier = UMLModelCore.toClassifier(sourceJavaElement.getJavaProject().getProject(),
												  sourceJavaElement);
		Dependency[] dependencies = getDependencies(classifier);
		boolean falseDependency = true;
		for (int i = 0; i < dependencies.length; i++) {
			Dependency dependency = dependencies[i];
			EList suppliers = dependency.getSuppliers();
			// Only the first supplier of each dependency is checked, so every dependency needs at
			// least one supplier or get(0) throws.
			Classifier supplier = (Classifier) suppliers.get(0);
			IMember dependencies2Element = UMLModelHelper.findJavaMember(
				targetJavaElement.getJavaProject().getProject(),
				supplier);

			// With three dependencies of which one maps to the target type, falseDependency ends
			// false and the single row is drawn normally.
			if (dependencies2Element.equals(targetJavaElement)) {
				falseDependency = false;
			}

		}

		if (dependencies.length > 0) {
			addTableItem(sourceJavaElement, targetJavaElement, falseDependency);
		}

	}

	/**
	 * Both endpoints must be SchemaEditModels holding Java elements; the package names and project
	 * names are recorded before the table is filled.
	 */
	private void populateTableForPackage(DependencyEditModel dependencyEditModel) {
		SchemaEditModel sourceEditModel = (SchemaEditModel) dependencyEditModel.getSource();
		SchemaEditModel targetEditModel = (SchemaEditModel) dependencyEditModel.getTarget();

		IJavaElement sourceJavaElement = (IJavaElement) sourceEditModel.getModelElement();
		IJavaElement targetJavaElement = (IJavaElement) targetEditModel.getModelElement();
		mode = PACKAGE_MODE;

		sourceString = sourceJavaElement.getElementName();
		sourceProjectString = sourceJavaElement.getJavaProject().getProject().getName();
		targetString = targetJavaElement.getElementName();
		targetProjectString = targetJavaElement.getJavaProject().getProject().getName();

		populateTableForPackage(sourceJavaElement, targetJavaElement);
	}

	/**
	 * For each type in the source package, each client dependency accepted as part of the source
	 * project becomes a row pairing the type with the Java member its first supplier maps to in
	 * the target project; pairs already listed are skipped by key.
	 */
	private void populateTableForPackage(IJavaElement sourceJavaElement, IJavaElement targetJavaElement) {
		table.removeAll();
		items.clear();

		List classifierList = findClasses(sourceJavaElement);
		Iterator classifierListIterator = classifierList.iterator();
		while (classifierListIterator.hasNext()) {
			IType type = (IType) classifierListIterator.next();
			Classifier clazz = UMLModelCore.toClassifier(type.getJavaProject().getProject(), type);
			Dependency[] dependencies = getDependencies(clazz);
			for (int i = 0; i < dependencies.length; i++) {
				Dependency dependency = dependencies[i];
				if (! UMLModelCore.isDependencyInProject(sourceJavaElement.getJavaProject().getProject(), dependency)) {
					continue;
				}

				EList suppliers = dependency.getSuppliers();
				Classifier supplier = (Classifier) suppliers.get(0);
				IMember dependencies2Element =
					UMLModelHelper.findJavaMember(targetJavaElement.getJavaProject().getProject(), supplier);

				boolean falseDependency = false;
				// A dependency is marked when the supplier's enclosing package is not the target
				// package: with target com.b, a supplier com.b.X gives a normal row and com.c.Y a
				// red one.
				if (! targetJavaElement.equals(dependencies2Element.getAncestor(IJavaElement.PACKAGE_FRAGMENT))) {
					falseDependency = true;
				}

				addTableItem(type, dependencies2Element, falseDependency);
			}
		}
	}

	/**
	 * Refills the table only when both saved projects still exist in the workspace and the saved
	 * type or package names still resolve in them; otherwise the table stays empty.
	 */
	private void restoreState() {
		IProject sourceProject = null;
		IProject targetProject = null;


		if (memento == null) {
			return;
		}

		// Mode is used only when both project names were saved, and each populate path that
		// records those names also sets the mode.
		mode = memento.getInteger(MODE);

		sourceString = memento.getString(SOURCE_JAVA_ELEMENT);
		sourceProjectString =  memento.getString(SOURCE_JAVA_ELEMENT_PACKAGE);
		targetString =  memento.getString(TARGET_JAVA_ELEMENT);
		targetProjectString =  memento.getString(TARGET_JAVA_ELEMENT_PACKAGE);

		if (sourceProjectString != null) {
			sourceProject =
				(IProject) UMLPlugin
					.getWorkspace()
					.getRoot()
					.findMember(sourceProjectString);
		}

		if (targetProjectString != null) {
			targetProject =
				(IProject) UMLPlugin
					.getWorkspace()
					.getRoot()
					.findMember(targetProjectString);
		}

		if (sourceProject != null && targetProject != null) {
			if (mode.equals(CLASS_MODE)) {
				IType srcType = UMLModelHelper.findType(sourceProject, sourceString);
				IType dstType = UMLModelHelper.findType(targetProject, targetString);
				if (srcType != null && dstType != null) {
					populateTableForClass(srcType, dstType);
				}
			} else
				if (mode.equals(PACKAGE_MODE)) {
					IPackageFragment srcPackageFragment = UMLModelHelper.findPackage(sourceProject, sourceString);
					IPackageFragment dstPackageFragment = UMLModelHelper.findPackage(targetProject, targetString);
					if (srcPackageFragment != null && dstPackageFragment != null) {
						populateTableForPackage(srcPackageFragment, dstPackageFragment);
					}
			}
		}

		// Cleared so the saved state is applied only once.
		memento = null;

	}


}
