/*
 * Reverse engineers Java source into the UML model by rewriting the annotations held in
 * compilation units. Each entry point sets currentProject, acquires the project's model and pushes
 * the reverse state. It then either prepares the project or runs the reverse pass, and a finally
 * block pops the state and releases the model. The reverse pass collects named types and, unless
 * told to skip it, loads their class files into a JavaNamingSuggester. For each type it merges
 * attribute and accessor annotations, from the suggested classifier or from JDT getter and setter
 * lookup, and writes them back through a per-unit modifier.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.common.execution.CancellationException;
import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.product.PropertyInfo;
import com.lorsator.uml.resources.IDiagramConstants;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.dialogs.FileSelectionDialog;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.jre.IAssociation;
import com.pelteno.jre.IAttribute;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.IQualifier;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.model.UMLModelManagerState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Performs a  reverse engineering of a set of compilation units.
 */
public class JavaModelReverser {
    /** The project currently being reversed */
    private IProject currentProject;

    /** Flags */
    public static int FLAG_FULL_RUN = 2;
    /**
     * A bit tested with a mask against the flags argument of reverseEngineerWithFlags; when set,
     * class files are not loaded, the suggester stays null and progress is split three ways
     * instead of four.
     */
    public static int FLAG_SKIP_CLASS_FILES = 4;
    public static int FLAG_PROGRESS_ONLY = 8;

    /**
     * Prepares a whole project and removes its model file.
     */
    public void reverseProject(IJavaProject javaProject, IProgressMonitor monitor) {
        // Set before the model is acquired because prepareProject and the finally block both read
        // the field.
        currentProject = javaProject.getProject();
        UMLModelCore.acquireModel(currentProject);
        try {
            // The matching pop in finally runs even when preparation throws, so the reverse state
            // does not stay pushed.
            UMLModelCore.pushState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
            prepareProject(javaProject, monitor);
        } catch (Exception e) {
            // Failures are shown in an error dialog and logged but not rethrown, so the model file
            // deletion below still runs.
            MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
            LogManager.logError(e);
        } finally {
            UMLModelCore.popState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
            UMLModelCore.releaseModel(currentProject);
            System.gc();
        }
        // Runs after the model has been released and outside the try, so it also runs after a
        // failed preparation.
        deleteModelFile(javaProject, monitor);
    }
    /**
     * Deletes the model file named after the project with a .uml extension, if present; the
     * deletion is forced and keeps local history, and a CoreException is only printed, so callers
     * see no failure.
     */
    public void deleteModelFile(IJavaProject project, IProgressMonitor monitor) {
        Path projHelPath = new Path("/" + project.getProject().getName() + ".uml");
        IFile file = project.getProject().getFile(projHelPath);
        try {
            if (file.exists())
                file.delete(true, true, monitor);
        } catch (CoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverse engineers a set of compilation units.
     */
    public void reverseEngineer(IJavaProject project, List compilationUnits, boolean updateExtern, IProgressMonitor monitor) throws CoreException, CancellationException {
        // Delegates with flags 0, so class files are loaded and progress is split into four steps
        // of 25.
        currentProject = project.getProject();
        reverseEngineerWithFlags(project, compilationUnits, updateExtern, 0, monitor);
    }

    /**
     * Reverse engineers a set of compilation units.
     */
    public void reverseEngineerWithFlags(IJavaProject project, List compilationUnits, boolean updateExtern, int flags, IProgressMonitor monitor) throws CoreException, CancellationException {
        currentProject = project.getProject();
        // Without a valid license the call returns quietly before the model is acquired, so there
        // is nothing to release.
        if (!HiddenLicenseManager.checkProjectLicense(KernelBridge.LICENSE_ID, currentProject, false))
            return;
        UMLModelCore.acquireModel(currentProject);

        try {
            UMLModelCore.pushState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
            runReverseEngineering(project, compilationUnits, updateExtern, flags, monitor);
        } catch (CancellationException ce) {
            // Cancellation reaches the caller only after the finally block has popped the state
            // and queued the model release.
            throw ce;  
        } catch (final Exception exception) {

            // Other failures are reported on the display thread and swallowed; this runnable is
            // queued before the release runnable from finally, so it runs first.
            Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), exception.getMessage());
						LogManager.logError(exception);
					}
				});
            return;
        } finally {
            UMLModelCore.popState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
            // The refresh runs on the calling thread while the model is still acquired; only the
            // release is deferred to the display thread.
            UMLModelCore.refreshModel(currentProject);     
            
            // The release reads currentProject through getProject when the runnable executes, not
            // when it is queued.
            Display.getDefault().asyncExec(new Runnable() {
            	public void run() {
    		        UMLModelCore.releaseModel(getProject(JavaModelReverser.this));                                        
            	}
            });
        }
    }

    /**
     * Returns all the types from a project, excluding class files.
     */
    public IType[] collectProjectTypes(IJavaProject javaProject, boolean isIncremental) throws JavaModelException {
        // Only fragments of kind K_SOURCE contribute types; with isIncremental each unit's fields
        // are reformatted before its types are read.
        List types = new ArrayList();
        IPackageFragment[] packages = javaProject.getPackageFragments();
        for (int iPkg = 0; iPkg < packages.length; iPkg++) {
            if (packages[iPkg].getKind() != IPackageFragmentRoot.K_SOURCE)
                continue;
            collectTypesFromPackage(types, packages[iPkg], isIncremental);
        }

        // Types come in package order, then unit order, then the order of getAllTypes, which
        // includes nested types that pass the named-type check.
        IType[] actualTypes = new IType[types.size()];
        types.toArray(actualTypes);
        return actualTypes;
    }

    /**
     * Collects all the named types from a given list of compilation unit.
     */
    public IType[] collectNamedTypes(List compilationUnits, boolean isIncremental, IProgressMonitor monitor) throws JavaModelException {
        List types = new ArrayList();
        // One unit of work per compilation unit; units that no longer exist are skipped without
        // reporting work, and done is left to the caller.
        monitor.beginTask("", compilationUnits.size());
        for (Iterator cuIter = compilationUnits.iterator(); cuIter.hasNext(); ) {
            ICompilationUnit cu = (ICompilationUnit)cuIter.next();
            monitor.subTask(cu.getElementName());
            if (!cu.exists())
                continue;
            // The reformat runs before getAllTypes is called on the unit, using the same monitor.
            if (isIncremental)                         
                CompilationUnitReformatModifier.reformater.reformatFields(cu, monitor);
            IType[] unitTypes = cu.getAllTypes();
            for (int i = 0; i < unitTypes.length; i++) {
                // A type that no longer exists and one rejected by JavaModelHelper.isNamedJavaType
                // are both left out.
                if (!unitTypes[i].exists())
                    continue;
                if (!JavaModelHelper.isNamedJavaType(unitTypes[i]))
                    continue;
                types.add(unitTypes[i]);
            }
            monitor.worked(1);
        }
    
        IType[] actualTypes = new IType[types.size()];
        types.toArray(actualTypes);
        return actualTypes;
    }

    /**
     * Collects all the named types from a given package fragment.
     */
    public void collectTypesFromPackage(List types, IPackageFragment pkg, boolean isIncremental) throws JavaModelException  {
        // Same filtering as collectNamedTypes without progress reporting; types are appended to
        // the caller's list, so repeated calls accumulate, and the reformat gets a null monitor.
        ICompilationUnit[] compilationUnits = pkg.getCompilationUnits();
        for (int i = 0; i < compilationUnits.length; i++) {
            if (!compilationUnits[i].exists())
                continue;
            if (isIncremental)
                CompilationUnitReformatModifier.reformater.reformatFields(compilationUnits[i], null);                         
            IType[] unitTypes = compilationUnits[i].getAllTypes();
            for (int j = 0; j < unitTypes.length; j++) {
                if (!unitTypes[j].exists())
                    continue;
                if (!JavaModelHelper.isNamedJavaType(unitTypes[j]))
                    continue;
                types.add(unitTypes[j]);
            }
        }
    }

    /**
     * Collects all the compilation units from a given package fragment.
     */
    public void collectCompilationUnits(List compilationUnits, IPackageFragment pkg, boolean isIncremental) throws JavaModelException  {
        ICompilationUnit[] units = pkg.getCompilationUnits();
        for (int i = 0; i < units.length; i++) {
            if (!units[i].exists())
                continue;
            // The unit is added before its fields are reformatted, so it is already in the
            // caller's list if the reformat throws.
            compilationUnits.add(units[i]);
            if (isIncremental)
                CompilationUnitReformatModifier.reformater.reformatFields(units[i], null);                       
        }
    }

    /**
     * Returns the relative path name of a fully qualified java type.
     */
    public String toPathName(String javaTypeName) {
        // Only the last dot becomes a slash: com.acme.Foo gives com.acme/Foo, and a name with no
        // dot comes back unchanged.
        int nameIndex = javaTypeName.lastIndexOf('.');
        if (nameIndex != -1)
            javaTypeName = javaTypeName.substring(0, nameIndex) + "/" + javaTypeName.substring(nameIndex + 1);
        return javaTypeName;
    }

    /**
     * Collects UML annotations from a given array of Java types.
     */
    public HashMap collectClassAnnotations(IJavaProject javaProject, IType[] types, boolean overrideExisting, IProgressMonitor monitor) throws CoreException {
        HashMap classAnnotations = new HashMap();
        // Without override, a project that already has the UML nature gets an empty map at once,
        // with no types scanned and no progress reported.
        if (!overrideExisting) {
            // Shortcut
            if (UMLProjectNature.hasNature(javaProject.getProject(), monitor))
                return classAnnotations;
        }

        monitor.beginTask("Collection annotation", types.length);
        for (int i = 0; i < types.length; i++) {
            IType type = types[i];
            monitor.subTask(type.getElementName());
            IClassifierAnnotation annotation = AnnotationFactory.instance.getClassAnnotation(type);
            // Only annotations carrying a UML description are kept, keyed by qualified name; a
            // later type with the same qualified name replaces an earlier entry.
            if (annotation.hasUMLDescription()) {
                String className = UMLModelHelper.getQualifiedName(type);
                classAnnotations.put(className, annotation);
            }
            monitor.worked(1);
        }
        return classAnnotations;
    }

    /**
     * Updates an association end.
     */
    public void applyAssociationEnd(IAssociation association, IAssociationEndAnnotation endAnnotation) {
        endAnnotation.setMultiplicity(new Multiplicity(association.getLowerBound(), association.getUpperBound()));
        // Read-only is only switched on here; a changeable association leaves any earlier
        // read-only setting as it is.
        if (!association.isChangeable())
            endAnnotation.setReadOnly(true);

        IAssociation opposite = association.getOpposite();
        // A bidirectional association records its inverse as the target class name paired with the
        // opposite attribute's property name; a one-way association records only the element type.
        if (opposite != null) {
            // Update the description with the pair
            // <target-simple-name>.<opposite-source-attribute-name>
            String typeName = association.getTargetClassName();
            Participant participant = new Participant(
                typeName,
                opposite.getAttribute().getPropertyName()
            );
            endAnnotation.addInverse(participant);
        } else 
            endAnnotation.setElementType(association.getTargetClassName());
        // An upper bound of -1 means unbounded; ordering is set only for ordered ends with that
        // bound, so an ordered end with upper bound 5 keeps its current ordering.
        if (association.isOrdered() && association.getUpperBound() == -1)
            endAnnotation.setOrdering(true);
    
        // A qualifier, when present, is copied as key name, key type and value type.
        IQualifier qualifier = association.getQualifier();
        if (qualifier != null) {
            String keyClassName = qualifier.getKeyType();
            String valueClassName = qualifier.getValueType();
            endAnnotation.setQualifier(new Qualifier(qualifier.getKeyName(), keyClassName, valueClassName));
        }
    }

    /**
     * Updates an association end.
     */
    public void applyAttributeAssociation(IType type, IClassifier classifier, IClassifierAnnotation annotation, IAttribute attribute, IPropertyAnnotation attributeAnnotation) {
        IAssociation association = attribute.getAssociation();
        // Order this association ?

        attributeAnnotation.setOrdering(attribute.isOrdered());
        // Ordering was applied first, so attributes without an association still get it; only
        // association handling stops here.
        if (association == null)
            return;

        // We need to detect two cases:
        // 1. We already ahve an association end annotation
        // 2. We need to create an association end

        IMemberAnnotation owningMemberAnnotation = attributeAnnotation;
        IJavaBinding binding = attributeAnnotation.getJavaBinding();
        // Without a Java binding there is no member to attach an end to.
        if (binding == null)
            return;

        IMember member = (IMember)binding.getElement();
        // When the bound field is gone, the end goes on the qualified getter's method annotation,
        // found by name and signature; if either lookup fails the attribute gets no end.
        if (member == null || !member.exists()) {
            // Lookup the getter and replace the attribute annotation 
            IMethod getTargetMethod = attribute.getQualifiedGetterMethod();
            if (getTargetMethod == null)
                return;
            IMethodAnnotation methodAnnotation = annotation.findMethodAnnotation(getTargetMethod.getName(), getTargetMethod.getSignature());
            if (methodAnnotation == null)
                return;
            owningMemberAnnotation = methodAnnotation;
        }

        // Used the owning member  
        IAssociationEndAnnotation endAnnotation = owningMemberAnnotation.getAssociationEndAnnotation();
        // An existing end annotation is reused and only refreshed; a new one is named after the
        // attribute's property and attached to the owning member first.
        if (endAnnotation == null) {
            endAnnotation = AnnotationFactory.instance.createAssociationEndAnnotation(owningMemberAnnotation);
            endAnnotation.setPropertyName(attribute.getPropertyName());
            owningMemberAnnotation.setAssociationEndAnnotation(endAnnotation);
        }
    
        applyAssociationEnd(association, endAnnotation);
    }

    /**
     * Add or updates attributes to a given type annotation.
     */
    public void mergeAttributeAnnotations(IProject project, IType type, IClassifier classifier, IClassifierAnnotation annotation, boolean overrideUserChanges) {
        // Retrieve all the attribute bindings from the classes.
        HashMap annotations = new HashMap();
        // First index: attribute annotations by member name, falling back to the bound element's
        // name; for a duplicate name the last annotation wins.
        for (Iterator aIter = annotation.getAttributeAnnotations().iterator(); aIter.hasNext(); ) {
            IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation)aIter.next();
            String propertyName = propertyAnnotation.getMemberName();
            if (propertyName == null) {
                if (propertyAnnotation.getJavaBinding() != null)
                    propertyName = propertyAnnotation.getJavaBinding().getElement().getElementName();
            }
            annotations.put(propertyName, propertyAnnotation);
        }

        // Collect all the bindings used by existing method annotations.
        HashMap signatures = new HashMap();
        // Second index: method annotations keyed by element name followed by the binary signature
        // from UMLModelHelper; unbound methods or those without a signature are left out, so they
        // cannot be tagged as accessors.
        for (Iterator methodIter = annotation.getMethodAnnotations().iterator(); methodIter.hasNext(); ) {
            IMethodAnnotation methodAnnotation = (IMethodAnnotation)methodIter.next();
            IJavaBinding binding = methodAnnotation.getJavaBinding();
            if (binding == null)
                continue;
            org.eclipse.jdt.core.IMethod method = (org.eclipse.jdt.core.IMethod)binding.getElement();
            if (method == null)
                continue;
            String signature = UMLModelHelper.getBinaryMethodSignature(project, method, true);
            if (signature == null)
                continue;
            signatures.put(method.getElementName() + signature, methodAnnotation);
        }

        IAttribute[] attributes = classifier.getAttributes();
        // Each attribute of the suggested classifier is matched against both indexes; accessors
        // counts how many getter or setter annotations were tagged with its property name.
        for (int i = 0; i < attributes.length; i++) {
            IAttribute attribute = attributes[i];
            String fieldName = attribute.getName();
            String propertyName = attribute.getPropertyName();

            // Look for an attribute annotation
            IPropertyAnnotation attributeAnnotation = (IPropertyAnnotation)annotations.get(fieldName);
            int accessors = 0;
            // With no annotation under the field name, the attribute may be represented only by a
            // getter.
            if (attributeAnnotation == null) {
                // Old style lookup - this prevents two case collision
                IField field = type.getField(fieldName);
                attributeAnnotation = (IPropertyAnnotation)annotations.get(field.getElementName());
                // If the field's element name already has an annotation, this attribute gets no
                // further handling in this pass.
                if (attributeAnnotation != null)
                    continue;
                // Does this attribute is represented a method
                IMethod getter = attribute.getQualifiedGetterMethod();
                if (getter == null)
                    continue;
                // The getter's method annotation is looked up by name plus signature; without one
                // the attribute is skipped.
                IMethodAnnotation methodAnnotation = (IMethodAnnotation)signatures.get(getter.getName() + getter.getSignature());
                if (methodAnnotation == null)
                    continue;
                IJavaBinding binding = methodAnnotation.getJavaBinding();
                if (binding == null)
                    continue;
                // The getter's method annotation is replaced by an attribute annotation on the
                // same binding, which is marked dirty.
                attributeAnnotation = annotation.createAttributeAnnotation(binding);
                annotation.removeMethodAnnotation(methodAnnotation);
                attributeAnnotation.setDirty(true);

                // Remove the methods from the method signature list
                IMethod getTargetMethod = attribute.getQualifiedGetterMethod();
                if (getTargetMethod != null)
                    accessors = tagAccessor(signatures, propertyName, accessors, getTargetMethod, overrideUserChanges);
                if (attributeAnnotation == null)
                    continue;
                // Stored under the property name rather than the field name.
                annotations.put(propertyName, attributeAnnotation);
            } else {
                // Remove the methods for the method signature list
                IMethod getTargetMethod = attribute.getQualifiedGetterMethod();
                if (getTargetMethod != null)
                    accessors = tagAccessor(signatures, propertyName, accessors, getTargetMethod, overrideUserChanges);
            }

            // Check if the setter changed as well
            IMethod setTargetMethod = attribute.getQualifiedSetterMethod();
            // Setter tagging applies to both branches above.
            if (setTargetMethod != null)
                accessors = tagAccessor(signatures, propertyName, accessors, setTargetMethod, overrideUserChanges);

            // Let's update the constraints
            int modifiers = attribute.getFlags();
            // Static attributes stop here, after their accessors were tagged, so they get no
            // property name or association.
            if (Flags.isStatic(modifiers))
                continue;

            // With overrideUserChanges, an attribute annotation that already has a UML description
            // is left alone.
            if (overrideUserChanges && attributeAnnotation.hasUMLDescription())
                continue;

            attributeAnnotation.setPropertyName(propertyName);
            applyAttributeAssociation(type, classifier, annotation, attribute, attributeAnnotation);
            // Matching both getName and setName, for example, gives accessors 2 and marks the
            // attribute dirty; with none matched this line leaves the flag as it was.
            if (accessors > 0)
                attributeAnnotation.setDirty(true);
        }        
    }

    /**
     * Updates the accessors and property annotations on a type.
     */
    public void updateAccessorAnnotations(IType type, IClassifierAnnotation annotation, boolean overrideUserChanges) {
        // Updates accessors
    
        HashSet processedMethodAnnotations = new HashSet();
        // Any exception stops the remaining work and is only printed; changes already made stay in
        // place.
        try {
            for (Iterator aIter = annotation.getAttributeAnnotations().iterator(); aIter.hasNext(); ) {
                IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation)aIter.next();
                // allowUpdate is false only when overriding user changes and the property already
                // has a UML description.
                boolean allowUpdate = (!overrideUserChanges) || (!propertyAnnotation.hasUMLDescription());
                String propertyName = propertyAnnotation.getPropertyName();
                if (propertyAnnotation.getJavaBinding() != null) {
                    IField field = (IField)propertyAnnotation.getJavaBinding().getElement();
                    if (field != null && field.exists()) {
                        String typeSignature = field.getTypeSignature();
                        // For a field of type Foo[][] the array count is 2 and the element type is
                        // Foo, which is then resolved against the declaring type to a qualified
                        // name.
                        int brackets = Signature.getArrayCount(typeSignature);
                        String elementTypeSignature = Signature.getElementType(typeSignature);
                        String typeName = Signature.toString(elementTypeSignature);

                        // Create an association end
                        String qtypeName = UMLModelHelper.resolveQualifiedName(type, typeName);
                        IType assoType = UMLModelHelper.findType(type.getJavaProject(), qtypeName);
                        // An end is built only when the element type is found in the project as a
                        // source element, with multiplicity 0..-1 for arrays and 0..1 otherwise.
                        if (assoType != null && assoType.exists() && JavaModelHelper.isSourceElement(assoType)) {
                            IAssociationEndAnnotation endAnnotation = AnnotationFactory.instance.createAssociationEndAnnotation(
                                propertyAnnotation, propertyAnnotation.getJavaBinding(), Collections.EMPTY_LIST);
                            propertyAnnotation.setAssociationEndAnnotation(endAnnotation);
                            endAnnotation.setMultiplicity(new Multiplicity(0, brackets > 0 ? -1 : 1));
                            // The property's dirty flag is set to allowUpdate, so a protected
                            // property is marked not dirty here even though its end was set.
                            propertyAnnotation.setDirty(allowUpdate);
                            if (allowUpdate)
                                annotation.setDirty(true);
                        }

                        // Process getter method

                        org.eclipse.jdt.core.IMethod getter = GetterSetterUtil.getGetter(field);
                        // Getter and setter are found from the field by JDT's GetterSetterUtil.
                        if (getter != null && getter.exists()) {
                            IMethodAnnotation methodAnnotation = annotation.findMethodAnnotation(getter);
                            if (methodAnnotation != null) {
                                if (!overrideUserChanges || !methodAnnotation.hasUMLDescription()) {
                                    methodAnnotation.setPropertyName(propertyName);
                                    methodAnnotation.setDirty(true);
                                    annotation.setDirty(true);
                                }
                                // Recorded as processed even when protection left it unchanged, so
                                // the second loop skips it.
                                processedMethodAnnotations.add(methodAnnotation);
                            }
                        }
                        org.eclipse.jdt.core.IMethod setter = GetterSetterUtil.getSetter(field);
                        if (setter != null && setter.exists()) {
                            IMethodAnnotation methodAnnotation = annotation.findMethodAnnotation(setter);
                            if (methodAnnotation != null) {
                                if (!overrideUserChanges || !methodAnnotation.hasUMLDescription()) {
                                    methodAnnotation.setPropertyName(propertyName);
                                    methodAnnotation.setDirty(true);
                                    annotation.setDirty(true);
                                }
                                processedMethodAnnotations.add(methodAnnotation);
                            }
                        }
                    }
                }
            }

            boolean isInterface = type.isInterface();

            // Abstract accessors not matched above are resolved from their property info
            for (Iterator mIter = annotation.getMethodAnnotations().iterator(); mIter.hasNext(); ) {
                IMethodAnnotation methodAnnotation = (IMethodAnnotation)mIter.next();
                if (processedMethodAnnotations.contains(methodAnnotation))
                    continue;
                org.eclipse.jdt.core.IMethod method = (org.eclipse.jdt.core.IMethod)methodAnnotation.getJavaBinding().getElement();
    
                if (method == null || !method.exists())
                    continue;
    
                // Concrete methods of a class are skipped in this pass.
                if (!isInterface && !Flags.isAbstract(method.getFlags()))
                    continue;
    
                PropertyInfo info = PointsFactory.getJavaCodeManager().getMethodInfo(method);
                if (info != null) {
                    org.eclipse.jdt.core.IMethod getter = info.getReadMethod();
                    org.eclipse.jdt.core.IMethod setter = info.getWriteMethod();
                    // Both accessors must exist, otherwise the pair is skipped.
                    if (getter == null || !getter.exists())
                        continue;
                    if (setter == null || !setter.exists())
                        continue;
    
                    // The annotation is fetched again for the getter, since the one being iterated
                    // may be the setter; both sides get the property name.
                    methodAnnotation = annotation.findMethodAnnotation(getter);
                    methodAnnotation.setPropertyName(info.getPropertyName());
                    methodAnnotation.setDirty(true);
    
                    String returnType = getter.getReturnType();
                    // The end is derived from the getter's return type as for fields, so a return
                    // type of Foo[] gives 0..-1.
                    int brackets = Signature.getArrayCount(returnType);
                    String elementTypeSignature = Signature.getElementType(returnType);
                    String typeName = Signature.toString(elementTypeSignature);
                    
                    // Create an association end
                    String qtypeName = UMLModelHelper.resolveQualifiedName(type, typeName);
                    IType assoType = UMLModelHelper.findType(type.getJavaProject(), qtypeName);
                    if (assoType != null && assoType.exists() && JavaModelHelper.isSourceElement(assoType)) {
                        IAssociationEndAnnotation endAnnotation = AnnotationFactory.instance.createAssociationEndAnnotation(
                            methodAnnotation, methodAnnotation.getJavaBinding(), Collections.EMPTY_LIST);
                        methodAnnotation.setAssociationEndAnnotation(endAnnotation);
                        endAnnotation.setMultiplicity(new Multiplicity(0, brackets > 0 ? -1 : 1));
                    }
                            
                    methodAnnotation = annotation.findMethodAnnotation(setter);
                    methodAnnotation.setPropertyName(info.getPropertyName());
                    methodAnnotation.setDirty(true);
                    annotation.setDirty(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags a set of setter or getter methods while merging.
     */
    private int tagAccessor(HashMap annotations, String propertyName, int accessors, IMethod method, boolean overrideUserChanges) {
        // Uses the same name plus signature key as the lookups in mergeAttributeAnnotations; a
        // tagged annotation gets the property name, is marked dirty and raises the returned count,
        // while a protected one leaves the count as given.
        IMethodAnnotation methodAnnotation = (IMethodAnnotation)annotations.get(method.getName() + method.getSignature());
        if (methodAnnotation != null &&
            (!overrideUserChanges || !methodAnnotation.hasUMLDescription())
        ) {
            methodAnnotation.setPropertyName(propertyName);
            methodAnnotation.setDirty(true);
            accessors++;
        }
        return accessors;
    }

    /**
     * Computes the total number of sub tasks
     */
    private int computeProgressWeight(int flags) {
        // Example: flags 0 gives weight 4; with FLAG_SKIP_CLASS_FILES set the class data step
        // drops out and the weight stays 3.
        int weight = 3;      // Sum of all sub-tasks

        if ((flags & FLAG_SKIP_CLASS_FILES) != FLAG_SKIP_CLASS_FILES)
            weight++;        // Collecting class data

        return weight;
    }

    /**
     * Removes all the UML tags from a collection of compilation units.
     */
    private void removeUmlTags(Collection compilationUnits, IProgressMonitor monitor) {
        // One unit of work per compilation unit, reported whether tags were found or the unit
        // failed.
        monitor.beginTask("", compilationUnits.size());

        for (Iterator cuIter = compilationUnits.iterator(); cuIter.hasNext(); ) {
            ICompilationUnit cu = (ICompilationUnit)cuIter.next();
            
            try {
                // Load the new changes
                ICompilationUnitModifier modifier = new CompilationUnitModifier(cu, false);
                monitor.subTask(cu.getElementName());
                // Merge is off, and the unit is committed only when removeAllTags reports a
                // change, formatted according to the core preference.
                modifier.setMerge(false);
                if (modifier.removeAllTags("@uml")) {
                    modifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), monitor);
                }
            } catch (JavaModelException javaModelException) {
                // A failure on one unit is printed and the loop moves on.
                javaModelException.printStackTrace();
            }
            monitor.worked(1);
        }
        monitor.done();
    }
    
    /**
     * Prepares the project before it is reversed again.
     */
    private void prepareProject(IJavaProject javaProject, IProgressMonitor monitor) throws CoreException, IOException {
        // Six steps of 16 out of 100: remove nature, load units, strip tags, delete diagrams,
        // remove classpath container, reset properties.
        int totalStepWeight = 16; // 16%        
        monitor.beginTask(Messages.getString(422), 100);
        SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, totalStepWeight);
        UMLProjectNature.removeNature(currentProject, subMonitor);
        subMonitor.done();

        // Collect all the compilation units
        List compilationUnits = new ArrayList();
        subMonitor = new SubProgressMonitor(monitor, totalStepWeight);
        JavaModelHelper.loadCompilationUnits(javaProject, compilationUnits, subMonitor);
        subMonitor.done();
         
        // Remove UML tags
        subMonitor = new SubProgressMonitor(monitor, totalStepWeight);
        removeUmlTags(compilationUnits, subMonitor);

        // Remove old use cases diagrams
    
        Collection useCaseDiagramsFiles = FileUtil.findFilesByExtension(currentProject, IDiagramConstants.Extension.USE_CASE_DIAGRAM, false);
        // Use case diagram files are offered with all of them preselected; only the files still
        // chosen on OK are deleted, and cancel just reports the step's work.
        Object[] useCaseFiles = useCaseDiagramsFiles.toArray();
        if (useCaseFiles.length > 0) {
            FileSelectionDialog selectionDialog = new FileSelectionDialog(UMLPlugin.getShell());
            selectionDialog.setMessage(UMLResources.getString(1062));
            selectionDialog.setTitle(UMLResources.getString(1061));
            selectionDialog.setInput(useCaseFiles);
            selectionDialog.setInitialSelections(useCaseFiles);
            if (selectionDialog.open() == IDialogConstants.OK_ID) {
                Object[] selectedResources = selectionDialog.getResult();
        
                if (selectedResources.length > 0) {
                    subMonitor = new SubProgressMonitor(monitor, totalStepWeight);
                    subMonitor.beginTask("", selectedResources.length);
    
                    for (int elementIndex = 0; elementIndex < selectedResources.length; elementIndex++) {
                        IResource curElement = (IResource)selectedResources[elementIndex];
                        // Each deletion is forced.
                        curElement.delete(true, subMonitor);
                        subMonitor.worked(1);
                    }
                    subMonitor.done();
                }
            } else {
                monitor.worked(totalStepWeight);
            }
        }

        // The container removal runs on the parent monitor directly, followed by a fixed 16 units.
        UMLProjectHelper.removeUmlClasspathContainer(javaProject, monitor);
        monitor.worked(totalStepWeight);
        // Properties are reset with a null monitor, then the model is refreshed against the
        // changed project.
        UMLProjectProperties.resetProject(currentProject, UMLPlugin.NullProgressMonitor);
        UMLModelCore.refreshModel(javaProject.getProject());     
        monitor.worked(totalStepWeight);

        System.gc();
    }

    /**
     * Implementation used by the project model.
     */
    private void runReverseEngineering(IJavaProject javaProject, List compilationUnits, boolean overrideUserChanges, int flags, IProgressMonitor monitor) throws CoreException, IOException, CancellationException  {
        // Integer division: 100/4 gives 25 per step when class files are loaded, and 100/3 gives
        // 33 with FLAG_SKIP_CLASS_FILES.
        int totalStepWeight = 100 / computeProgressWeight(flags); 

        // Read before the pass, so the nature is added at the end only if it was missing at the
        // start.
        boolean hasUMLNature = UMLProjectNature.hasNature(currentProject, monitor);

        monitor.beginTask(Messages.getString(420), 100);

        // Use a tag merge on this pass.
        boolean mergeUserTags = true;

        IType[] namedTypes    = null;

        // Collect all the types from all the packages
        // of the given compilation unit.

        SubProgressMonitor mergeMonitor = new SubProgressMonitor(monitor, totalStepWeight);
        mergeMonitor.subTask(Messages.getString(421));
        // mergeUserTags is both the incremental flag here, so fields are reformatted first, and
        // the overrideUserChanges flag for the merges below.
        namedTypes = collectNamedTypes(compilationUnits, mergeUserTags, mergeMonitor);
        mergeMonitor.done();


        JavaNamingSuggester suggester = null;
        // Without class files the suggester stays null and every type falls back to
        // updateAccessorAnnotations.
        if ((flags & FLAG_SKIP_CLASS_FILES) != FLAG_SKIP_CLASS_FILES) {
            suggester = new JavaNamingSuggester(javaProject);
    
            // Load the class data from Eclipse using the JDT
    
            Collection classFiles = new ArrayList();    
            for (int i = 0; i < namedTypes.length; i++) {
                if (monitor.isCanceled())
                    throw new CancellationException();
                IClassFile classFile = UMLModelHelper.getClassFile(namedTypes[i]);
                // Types without a class file are skipped; the rest are wrapped as class content
                // providers for the suggester.
                if (classFile == null)
                    continue;
                classFiles.add(new ClassFileBytes(classFile));
            }
            IClassContentProvider[] contributors = new IClassContentProvider[classFiles.size()];
            classFiles.toArray(contributors);
    
            SubProgressMonitor classDataMonitor = new SubProgressMonitor(monitor, totalStepWeight);
            try {
                // An IOException while loading is printed and the pass continues.
                suggester.loadClassFiles(contributors, Messages.getString(424), classDataMonitor);
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
            classDataMonitor.done();
        }

        // Cleared before each updateJavaAnnotation call, so signatures do not carry over between
        // types.
        HashSet processedMethodSignatures = new HashSet();

        mergeMonitor = new SubProgressMonitor(monitor, totalStepWeight);
        mergeMonitor.beginTask(Messages.getString(425), compilationUnits.size());

        // Merge all the compilation unit under memory
        for (Iterator cuIter = compilationUnits.iterator(); cuIter.hasNext(); ) { 
            ICompilationUnit cu = (ICompilationUnit)cuIter.next();
            mergeMonitor.subTask(cu.getElementName());

            // One modifier per compilation unit is shared by all its types, with merge turned off.
            ICompilationUnitModifier modifier = new CompilationUnitModifier(cu);
            modifier.setMerge(false);
    
            // Load the new changes

            IType[] types = cu.getAllTypes();

            // All types of the unit are visited, not only those that passed the named-type filter;
            // cancellation is checked before each type and after each unit.
            for (int i = 0; i < types.length; i++) {
                if (monitor.isCanceled())
                    throw new CancellationException();
                IType type = types[i];
                String className = UMLModelHelper.getQualifiedName(type);
                IClassifierAnnotation annotation = 
                    AnnotationFactory.instance.getClassAnnotation(type);

                // Found the corresponding classifier under the
                // class resolver.
                IClassifier classifier = null;
                // A classifier from the suggester drives mergeAttributeAnnotations; otherwise
                // accessors are paired from JDT getters, setters and property info.
                if (suggester != null)
                    classifier = suggester.findClassifier(className);

                if (classifier != null)
                    mergeAttributeAnnotations(javaProject.getProject(), type, classifier, annotation, mergeUserTags);
                else
                    updateAccessorAnnotations(type, annotation, mergeUserTags);

                processedMethodSignatures.clear();
                // Writes the merged annotations back through the unit's modifier.
                annotation.updateJavaAnnotation(modifier, processedMethodSignatures, mergeMonitor);
            }

            if (monitor.isCanceled())
                throw new CancellationException();
            mergeMonitor.worked(1);
        }
        mergeMonitor.done();

        IProject project = javaProject.getProject();
        // The step's work is reported before the nature is added.
        if(!hasUMLNature) {
            monitor.subTask(Messages.getString(426));

            // Add the nature to the project
            monitor.worked(totalStepWeight);
            UMLProjectNature.addNature(project, monitor);
        }

        // Project properties are updated on each pass that completes.
        UMLProjectProperties.updateProject(project, monitor);
        monitor.worked(totalStepWeight);

        System.gc();
    }
    
            
    /**
     * Used by the deferred release runnable in reverseEngineerWithFlags, so the project is read
     * when that runnable runs.
     */
    public static IProject getProject(JavaModelReverser reverser) {
    	return reverser.currentProject;
    }
}
