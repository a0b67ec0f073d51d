/*
 * Static entry points that open diagram editors for Java elements and methods. Most class-diagram
 * variants build a ClassDiagramOptions (plain factory defaults, or preference-based through
 * createClassDiagramOptions), set a wire option value, and pass it to openClassDiagram(element,
 * options). That method turns a compilation unit into its primary type, adjusts options for a
 * package fragment root, can show the options dialog, and hands off to ClassDiagramOpener. Method
 * diagrams pass an ActionCheckHelper check first, then go to DiagramOpener or the sequence
 * delegate. Options objects are changed in place, so a caller's options passed in come back
 * modified.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.ClassDiagramOpener;
import com.lorsator.uml.diagram.ClassDiagramWireOptions;
import com.lorsator.uml.diagram.DiagramOpener;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceDiagram;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassDiagramOptionsDialog;
import com.lorsator.uml.util.ActionCheckHelper;
import com.lorsator.uml.util.message.DialogManager;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class UMLDiagramUI
{

    /**
     * Uses bare factory options, without the preference-based scope and font size that the
     * explorer methods apply.
     */
    public static IDiagramEditor openClassDiagram(IJavaElement element)
    {
        return openClassDiagram(element, OptionsFactoryUtil.createClassDiagramOptions());
    }

    /**
     * Overwrites three settings on the caller's options before delegating: inherited members
     * shown, attributes hidden, and fontHeight stored as the compartment height.
     */
    public static IDiagramEditor openNestedPackageDiagram(IJavaElement element, ClassDiagramOptions options, int fontHeight)
    {
        options.setShowInherited(true);
        options.setCompartmentHeight(fontHeight);
        options.setShowAttributes(false);
        return openClassDiagram(element, options);
    }

    /**
     * Returns null when a compilation unit has no primary type, when the dialog result is not 0,
     * or when the element is not a type, package fragment or root (a method or a Java project, for
     * example).
     */
    public static IDiagramEditor openClassDiagram(IJavaElement element, ClassDiagramOptions options)
    {
	    int isCreate =0;
		if (element.getElementType() == IJavaElement.COMPILATION_UNIT)
		{
			ICompilationUnit compilationUnit= (ICompilationUnit) element;
			// A working copy is swapped for its primary unit, so the primary type is looked up
			// there and not in an editor's buffer.
			if (compilationUnit.isWorkingCopy())
				compilationUnit= compilationUnit.getPrimary();
			// Reassigning element means the switch below sees TYPE; for example Foo.java becomes
			// type Foo.
			element= compilationUnit.findPrimaryType();
			if (element == null)
				return null;
		}
		else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
		{
            // For a root these values replace whatever the caller set: attributes hidden, wire
            // option 4 and project scope.
            options.setShowAttributes(false);
            options.setWireOptions(4);
		    options.setScope(ShowScope.IN_PROJECT);

		    // The question is asked only while the preference is false, and the answer goes
		    // straight into the setter, so after "no" it is asked again on the next opening.
		    if (!UMLPreferences.isReverseCapturePackageDependency())
			    UMLPreferences.setReverseCapturePackageDependency(DialogManager.openQuestion(UMLPlugin.getShell(), UMLResources.getString(1005), UMLResources.getString(1004)));
		}

		// The options dialog is shown only when requested; cancelling it aborts the opening
		if (options.isShowLabels())
		{
			ClassDiagramOptionsDialog labelsDialog = new ClassDiagramOptionsDialog(element, options);
			isCreate = labelsDialog.open();
		}
		else
			isCreate = 0;
		// Any non-zero dialog result stops the opening; when no dialog was shown isCreate is 0 and
		// opening goes ahead.
		if (isCreate == 0)
		{
			// COMPILATION_UNIT cannot reach this switch, since it was replaced by its primary type
			// above.
			switch (element.getElementType())
			{
				case IJavaElement.TYPE:
				case IJavaElement.PACKAGE_FRAGMENT:
				case IJavaElement.PACKAGE_FRAGMENT_ROOT:
					return ClassDiagramOpener.openDiagramEditorWithTypes(element, options);
			}
		}
		return null;
    }

    /**
     * The explorer methods share one pattern: preference-based options, one wire option value, and
     * showHidden on; the cast needs the factory to return a ClassDiagramWireOptions, otherwise it
     * throws ClassCastException.
     */
    public static IDiagramEditor openClassDiagramAssociationExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(2);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    public static IDiagramEditor openClassDiagramAssociationShrinkExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(2);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    /**
     * Wire option 4, the same value the package dependence explorer uses.
     */
    public static IDiagramEditor openClassDiagramDependenceExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(4);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    public static IDiagramEditor openClassDiagramDependenceShrinkExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(4);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    /**
     * Wire option 1 with hidden elements shown.
     */
    public static IDiagramEditor openClassDiagramInheritanceExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(1);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    public static IDiagramEditor openClassDiagramInheritanceShrinkExplorer(IJavaElement element)
    {
        ClassDiagramOptions options = createClassDiagramOptions(element);
        options.setWireOptions(1);
        ((ClassDiagramWireOptions) options).showHidden = true;
        return openClassDiagram(element, options);
    }

    /**
     * Returns null without opening anything when the collaboration check fails.
     */
    public static IDiagramEditor openMethodCollaborationDiagram(IMethod method)
    {
        if (!ActionCheckHelper.checkCollaboration(method, true))
            return null;

        IDiagramEditor editor = DiagramOpener.openEditor(method, OptionsFactoryUtil.createCollaborationDiagramOptions());

        return editor;
    }

    /**
     * Returns null without opening anything when the sequence check fails; otherwise the sequence
     * delegate opens the editor.
     */
    public static IDiagramEditor openMethodSequenceDiagram(IMethod method)
    {
        if (!ActionCheckHelper.checkSequence(method, true))
            return null;

        IDiagramEditor sequenceDiagramEditor = UML2DelegateSequenceDiagram.openSequenceDiagram(method, OptionsFactoryUtil.createSequenceDiagramOptions());

        return sequenceDiagramEditor;
    }

    /**
     * Bypasses openClassDiagram, so no dialog is shown and the root-specific option changes are
     * not applied.
     */
    public static IDiagramEditor openPackageClassDiagram(IPackageFragment packageFragment)
    {
        ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
        return ClassDiagramOpener.openDiagramEditorWithTypes(packageFragment, options);
    }

    public static IDiagramEditor openPackageClassDiagram(IPackageFragment packageFragment, ClassDiagramOptions options)
    {
        return ClassDiagramOpener.openDiagramEditorWithTypes(packageFragment, options);
    }

    /**
     * The diagram opens on the root of the first package; each package, from whichever root, is
     * mapped to its model package through its own project and put in the hidden-elements list.
     */
    public static IDiagramEditor openPackageDependenceExplorer(IPackageFragment[] packages)
    {
        if (packages.length == 0)
            return null;

        ClassDiagramOptions options = createPackageOptions();
        options.setWireOptions(4);

        // In JDT the parent of a package fragment is a package fragment root, which is what makes
        // this cast hold.
        IPackageFragmentRoot root = (IPackageFragmentRoot) packages[0].getParent();

        EList modelPackages = new BasicEList();
        for (int i = 0; i < packages.length; i++)
            modelPackages.add(UMLModelCore.getPackageForFragment(packages[i].getJavaProject().getProject(), packages[i]));
        options.setHiddenElements(modelPackages);

        return ClassDiagramOpener.openDiagramEditorWithTypes(root, options);
    }

    /**
     * Types and compilation units take scope and font from the class-diagram preferences, and
     * packages and roots from the package-diagram preferences; any other element keeps the factory
     * values for both but still gets user save and hidden attributes.
     */
    private static ClassDiagramOptions createClassDiagramOptions(IJavaElement element)
    {
        ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();

        switch (element.getElementType())
        {
            case IJavaElement.TYPE:
            case IJavaElement.COMPILATION_UNIT:
            {
                options.setScope(ShowScope.fromLiteral(UMLPreferences.getClassDiagramScope()));
                options.setFontSize(UMLPreferences.getClassDiagramLevel());
                break;
            }
            case IJavaElement.PACKAGE_FRAGMENT:
            case IJavaElement.PACKAGE_FRAGMENT_ROOT:
            {
                options.setScope(ShowScope.fromLiteral(UMLPreferences.getPackageDiagramScope()));
                options.setFontSize(UMLPreferences.getPackageDiagramLevel());
                break;
            }
        }
        options.setSaveOption(DiagramSaveOption.USER_SAVE);
        options.setShowAttributes(false);

        return options;
    }

    /**
     * Fixed project scope and font size 1 here, in place of the preference lookups used by
     * createClassDiagramOptions.
     */
    private static ClassDiagramOptions createPackageOptions()
    {
        ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
        options.setScope(ShowScope.IN_PROJECT);
        options.setFontSize(1);
        options.setSaveOption(DiagramSaveOption.USER_SAVE);
        options.setShowAttributes(false);

        return options;
    }

}
