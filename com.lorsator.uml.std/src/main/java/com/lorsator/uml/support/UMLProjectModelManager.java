/*
 * Keeps one Eclipse Java project's UML model in step with its Java code and with the diagram
 * editors opened on it, handing almost all model work to one UML model mapper built in the
 * constructor. Construction creates the mapper, loads the repository and mapping files from the
 * project's .uml folder when the repository file exists, and then pushes the runtime state, so
 * every other method relies on modelMapper being set. Java change events (move, rename, copy,
 * relocate, remove) arrive through the on… and handle… methods. These dispatch on the JDT element
 * type and either rename UML elements directly or rewrite the string keys that tie Java elements
 * to UML elements. Ids recorded in the mapper's change map between startRefactoring and
 * finishRefactoring are sent to the project's diagrams when refactoring ends. A static resource
 * listener drops deleted Java elements from the model while the static updatesSuspended flag is
 * set.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.resources.DiagramMessageDispatcher;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.std.uml2.model.mapper.MapperContextHandle;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.LorsatorIDHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.uml2.model.UMLModelManagerState;
import com.pelteno.uml2.model.UMLModelMapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Manifestation;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UMLProjectModelManager
    implements IUMLModelManager
{
    /**
     * Workspace listener that walks each resource delta and, for resources removed outright that
     * map to Java elements, hands the Java element to UMLModelCore for removal; one instance is
     * shared through the static resourceTracker field.
     */
    static class ResourceTracker
        implements IResourceChangeListener, IResourceDeltaVisitor
    {

        /**
         * Events without a delta are ignored. A CoreException thrown during the walk ends it
         * silently, so any parts of that delta not yet visited are skipped.
         */
        public void resourceChanged(IResourceChangeEvent event)
        {
            IResourceDelta delta = event.getDelta();
            try
            {
                if(delta != null)
                    delta.accept(this);
            } catch(CoreException exception) { }
            return;
        }

        /**
         * Kind 2 is the JDT resource-delta REMOVED kind and 0x2000 the MOVED_TO flag, so moves are
         * left to the Java refactoring callbacks.
         */
        public boolean visit(IResourceDelta delta)
        {
            // removed resources that were not moved elsewhere
            if(delta.getKind() == 2 && (0x2000 & delta.getFlags()) == 0)
            {
                // JavaCore.create gives null for resources with no Java counterpart, such as plain
                // files, and those deltas just continue the walk.
                IJavaElement element = JavaCore.create(delta.getResource());
                // Removal only happens while the static updatesSuspended flag is true; otherwise
                // the delta is walked and nothing changes. Returning false stops the walk from
                // entering the removed resource's children, since the whole element has already
                // been handed over.
                if(element != null && UMLProjectModelManager.updatesSuspended)
                {
                    UMLModelCore.removeJavaElement(element.getJavaProject().getProject(), element);
                    return false;
                }
            }
            return true;
        }

        public ResourceTracker()
        {
        }
    }


    public IUMLModelMapper getModelMapper()
    {
        return modelMapper;
    }

    /**
     * Order matters: the mapper must exist before loadRepository reads into it, and the runtime
     * state is pushed last, after loading. The editor set and enabled flag are set before the try
     * block, so they hold valid values even if a later step throws; a CoreException is logged, not
     * rethrown.
     */
    public UMLProjectModelManager(IProject project)
    {
        editors = new HashSet();
        enabled = true;
        this.project = project;
        try
        {
            createModelMapper();
            loadRepository(UMLPlugin.NullProgressMonitor);
            pushModelState(UMLModelManagerState.RUNTIME_LITERAL);
        }
        catch(CoreException e)
        {
            LogManager.logError(e);
        }
    }

    public HashMap getAllModelIds()
    {
        return modelMapper.getRepository().getAllModelIDs();
    }

    /**
     * Only the default package gets children here. For it, every package fragment under the
     * project's source roots (root kind 1, the JDT source kind) is passed to bindPackage and the
     * resulting UML packages are gathered in a HashSet, so a package returned twice appears once.
     * Any other package gives the shared immutable empty list.
     */
    public Collection collectFragmentPackages(Package root_package)
    {
        if(isDefaultPackage(root_package))
        {
            Collection packages = new HashSet();
            try
            {
                IJavaProject java_project = JavaCore.create(project);
                IPackageFragmentRoot roots[] = java_project.getPackageFragmentRoots();
                for(int idx = 0; idx < roots.length; idx++)
                    if(roots[idx].getKind() == 1)
                    {
                        IJavaElement package_fragments[] = roots[idx].getChildren();
                        for(int j = 0; j < package_fragments.length; j++)
                        {
                            // Children of a package fragment root are package fragments in JDT, so
                            // this cast holds for every child.
                            IPackageFragment pkg_fragment = (IPackageFragment)package_fragments[j];
                            if(pkg_fragment.getElementName() != "")
                                packages.add(bindPackage(pkg_fragment));
                        }

                    }

                return packages;
            }
            catch(JavaModelException e)
            {
                // A JavaModelException ends the scan and the packages collected up to that point
                // are returned.
                e.printStackTrace();
            }
            return packages;
        } else
        {
            return Collections.EMPTY_LIST;
        }
    }

    public Collection getAppliedProfiles()
    {
        return modelMapper.getRepository().getAppliedProfiles();
    }

    public boolean isAutoDetected(Dependency dependency)
    {
        return modelMapper.getStereotypeHelper().isAutoDetected(dependency);
    }

    /**
     * The mapper returns a NamedElement that is cast to Classifier; a null from the mapper passes
     * through the cast unchanged.
     */
    public Classifier getClassifier(IType type)
    {
        return (Classifier)modelMapper.getModel(type);
    }

    public boolean isClassifierDefined(Classifier classifier)
    {
        return modelMapper.isClassifierDefined(classifier);
    }

    /**
     * An element counts as orphaned when it is null or no longer contained in any EMF resource,
     * which is how deleteModelAndRelations leaves an element after destroy().
     */
    public boolean isOrphan(Element element)
    {
        if(element != null && element.eResource() != null)
            return false;
        else
            return true;
    }

    public IDependencyCapture getDependencyCapture()
    {
        return modelMapper.getDependencyCapture();
    }

    public void setDimension(NamedElement named_element, int value)
    {
        modelMapper.setDimension(named_element, value);
    }

    public int getDimension(NamedElement named_element)
    {
        return modelMapper.getDimension(named_element);
    }

    public IClassifierAnnotation getClassifierAnnotation(IType type)
    {
        return modelMapper.getJavaAnnotation(type);
    }

    /**
     * Field and method annotations are always reached through the annotation of their declaring
     * type's classifier, never looked up on their own.
     */
    public IPropertyAnnotation getAttributeAnnotation(IField field)
    {
        return getClassifierAnnotation(field.getDeclaringType()).findAttributeAnnotation(field);
    }

    public IMethodAnnotation getMethodAnnotation(IMethod method)
    {
        return getClassifierAnnotation(method.getDeclaringType()).findMethodAnnotation(method);
    }

    public UMLModelManagerState getState()
    {
        return modelMapper.getState();
    }

    public void setEnabled(boolean b)
    {
        enabled = b;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * A null multiplicity resets the property to 0..1 with dimension 0. Otherwise upper is set
     * before lower, and the dimension goes to the stereotype helper rather than onto the property
     * itself.
     */
    public void setMultiplicity(Property property, Multiplicity multiplicity)
    {
        if(multiplicity == null)
        {
            property.setLower(0);
            property.setUpper(1);
            modelMapper.getStereotypeHelper().setDimension(property, 0);
        } else
        {
            property.setUpper(multiplicity.getUpper());
            property.setLower(multiplicity.getLower());
            modelMapper.getStereotypeHelper().setDimension(property, multiplicity.getDimension());
        }
    }

    /**
     * Reverse of setMultiplicity: the property's own bounds are combined with the dimension held
     * by the stereotype helper, in a new Multiplicity built on each call.
     */
    public Multiplicity getMultiplicity(Property property)
    {
        Multiplicity multiplicity = new Multiplicity(property.getLower(), property.getUpper());
        multiplicity.setDimension(modelMapper.getStereotypeHelper().getDimension(property));
        return multiplicity;
    }

    /**
     * Parses multiplicity text, with -1 standing for an unbounded upper. A plain integer such as
     * "3" parses at once and gives 3..3. When Integer.parseInt fails, the catch block handles
     * range forms: "1..*" splits at ".." into lower 1 and upper -1, and "2..5" gives 2..5. The
     * text "*" keeps the starting values lower 0 and upper -1 whichever branch runs.
     */
    public Multiplicity parseMultiplicity(String s)
    {
        Multiplicity multiplicity = new Multiplicity(0, 1);
        int lower = 0;
        int upper = -1;
        try
        {
            if(multiplicity.equals("*"))
            {
                lower = 0;
                upper = -1;
            } else
            {
                lower = Integer.parseInt(s);
                upper = lower;
            }
        }
        catch(Exception exception)
        {
            if(!s.equals("*"))
            {
                // Text that is neither a number, "*", nor a range with ".." falls through with
                // 0..-1. In a range whose lower part is not a number, lower stays 0 and upper
                // stays -1; if only the upper part fails, as in "1..x", the result is 1..-1.
                int delimiter_idx = s.indexOf("..");
                if(delimiter_idx != -1)
                {
                    String lower_s = s.substring(0, delimiter_idx);
                    String upper_s = s.substring(delimiter_idx + 2);
                    try
                    {
                        lower = Integer.parseInt(lower_s);
                        if(upper_s.equals("*"))
                            upper = -1;
                        else
                            upper = Integer.parseInt(upper_s);
                    }
                    catch(Exception exception1) { }
                }
            }
        }
        // Bounds are written last, so the 0..1 given to the constructor is always replaced by the
        // parsed or default values.
        multiplicity.setLower(lower);
        multiplicity.setUpper(upper);
        return multiplicity;
    }

    public Package getUmlPackage(String name, IPackageFragment package_fragment)
    {
        return modelMapper.getPackage(name, package_fragment);
    }

    public Package getPackageRoot()
    {
        return modelMapper.getPackageRoot();
    }

    public Package getJarPackage(JarPackageFragmentRoot jar_package_fragment_root)
    {
        return modelMapper.getJarPackageRoot(jar_package_fragment_root);
    }

    /**
     * The default package is whatever the mapper returns for the key "."; the test compares
     * identity, not equality.
     */
    public boolean isDefaultPackage(Package package_)
    {
        if(modelMapper.getModel(".") == package_)
            return true;
        else
            return false;
    }

    public IStereotypeHelper getStereotypeHelper()
    {
        return modelMapper.getStereotypeHelper();
    }

    /**
     * Transient, volatile and user-defined flags are read and written only through the mapper's
     * stereotype helper, never set on the element directly by this class.
     */
    public void setTransient(NamedElement named_element, boolean value)
    {
        modelMapper.getStereotypeHelper().setTransient(named_element, value);
    }

    public boolean isTransient(NamedElement named_element)
    {
        return modelMapper.getStereotypeHelper().isTransient(named_element);
    }

    /**
     * Drops null entries, stereotypes the repository marks as internal, and any stereotype named
     * UserDefined, keeping the order of getApplicableStereotypes. A null element gives an empty
     * list that the caller may add to.
     */
    public List<Stereotype> getVisibleApplicableStereotypes(Element element)
    {
        List stereotypes = new ArrayList();
        if(element != null)
        {
            for(Iterator iterator = element.getApplicableStereotypes().iterator(); iterator.hasNext();)
            {
                Stereotype stereotype = (Stereotype)iterator.next();
                if(stereotype != null && !modelMapper.getRepository().isInternalStereotype(stereotype) && !stereotype.getName().equals("UserDefined"))
                    stereotypes.add(stereotype);
            }

            return stereotypes;
        } else
        {
            return stereotypes;
        }
    }

    /**
     * Same filter as getVisibleApplicableStereotypes but over applied stereotypes; here a null
     * element returns the shared immutable Collections.EMPTY_LIST, so callers must not add to the
     * result in that case.
     */
    public List<Stereotype> getVisibleAppliedStereotypes(Element element)
    {
        if(element == null)
            return Collections.EMPTY_LIST;
        List stereotypes = new ArrayList();
        List appliedStereotypes = element.getAppliedStereotypes();
        for(int i = 0; i < appliedStereotypes.size(); i++)
        {
            Stereotype sterotype = (Stereotype)appliedStereotypes.get(i);
            if(sterotype != null && !modelMapper.getRepository().isInternalStereotype(sterotype) && !sterotype.getName().equals("UserDefined"))
                stereotypes.add(sterotype);
        }

        return stereotypes;
    }

    public void setUserDefined(Element element, boolean b)
    {
        modelMapper.getStereotypeHelper().setUserDefined(element, b);
    }

    public boolean isUserDefined(Element element)
    {
        return modelMapper.getStereotypeHelper().isUserDefined(element);
    }

    public void setVolatile(NamedElement named_element, boolean value)
    {
        modelMapper.getStereotypeHelper().setVolatile(named_element, value);
    }

    public boolean isVolatile(NamedElement named_element)
    {
        return modelMapper.getStereotypeHelper().isVolatile(named_element);
    }

    /**
     * addUmlNature is always called first; when it returns true, the || skips the isModelLoaded
     * check and the method returns.
     */
    public void initializeProject(IProgressMonitor monitor)
    {
        // Nothing is done if addUmlNature returns true or initialization is skipped. The nature is
        // added only when there is neither a disk repository nor a nature.
        if(UMLProjectNature.addUmlNature(project, monitor) || UMLModelCore.isModelLoaded(project))
            return;
        if(modelMapper.getRepository().hasDiskRepository() || UMLProjectNature.hasNature(project))
        {
            PlatformHelper.runWithProgress(new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException
                {
                }

            });
        } else
        {
            UMLProjectNature.addNature(project, monitor);
        }
    }

    public void applyProfile(ProfileDescription profileDescription)
    {
        modelMapper.getRepository().applyProfile(profileDescription);
    }

    /**
     * Finds the UML element for a Java element and resyncs it, climbing the Java tree until an
     * ancestor with a model is found. Class files are replaced by their type, compilation units
     * fan out to their top-level types, and all other kinds go through the default branch. Null or
     * no longer existing elements end the recursion, which also stops the climb at the top of the
     * tree.
     */
    public void resyncElement(IJavaElement element, boolean bSync)
    {
        if(element == null || !element.exists())
            return;
        switch(element.getElementType())
        {
        default:
            // Lookup order: the mapper's key map first, then a path search starting from
            // currentElement when one has been recorded, then, for types only (element type 7),
            // binding the type to a classifier.
            NamedElement namedElement = modelMapper.getModel(element);
            if(namedElement == null && currentElement != null)
                namedElement = lookupCurrentElement();
            if(namedElement == null && element.getElementType() == 7)
                namedElement = modelMapper.bindsJavaToUMLModel((IType)element);
            if(namedElement != null)
            {
                // With bSync the mapper's updates are enabled for this element before the resync;
                // currentElement is passed along so the mapper sees the element last recorded by
                // replaceKeyForElement.
                if(bSync)
                    modelMapper.enableUpdate(element);
                modelMapper.resyncModel(namedElement, element, currentElement);
            } else
            {
                // A compilation-unit parent is stepped over to reach its package fragment:
                // recursing into the unit would run its case again and revisit every top-level
                // type, including the one just found unmapped.
                IJavaElement parent = element.getParent();
                if(parent != null && parent.getElementType() == 5)
                    parent = parent.getParent();
                resyncElement(parent, bSync);
            }
            break;

        case 6: // '\006'
            IClassFile clazzFile = (IClassFile)element;
            IType type = clazzFile.getType();
            resyncElement(type, bSync);
            break;

        case 5: // '\005'
            // When the mapper's package-info check accepts the unit, nothing more is done for it.
            if(modelMapper.checkPackageInfo(element, false))
                return;
            ICompilationUnit compiUnit = (ICompilationUnit)element;
            try
            {
                IType typeList[] = compiUnit.getTypes();
                for(int ii = 0; ii < typeList.length; ii++)
                    resyncElement(typeList[ii], bSync);

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Rebuilds currentElement's place in the UML tree from its Java ancestors, stepping over its
     * compilation unit. Package fragment names are collected innermost first and then walked
     * outermost first through nested packages of the project model. A fragment's parent in JDT is
     * its root, so for type Foo in fragment a.b the path is just ["a.b"], the project model is
     * asked for a nested package named "a.b", and Foo is searched there among classifiers,
     * case-sensitive and without creating anything. A missing package anywhere along the path
     * gives null.
     */
    private NamedElement lookupCurrentElement()
    {
        NamedElement namedElement = null;
        String iTypeName = currentElement.getElementName();
        List pkgFrePath = new ArrayList();
        IJavaElement e = currentElement.getParent();
        if(e instanceof ICompilationUnit)
            e = e.getParent();
        for(; e instanceof IPackageFragment; e = e.getParent())
            pkgFrePath.add(e.getElementName());

        Package p = getProjectModel();
        for(int idx = pkgFrePath.size() - 1; idx >= 0 && p != null; idx--)
            p = p.getNestedPackage((String)pkgFrePath.get(idx));

        if(p != null)
            namedElement = p.getPackagedElement(iTypeName, false, UMLPackage.eINSTANCE.getClassifier(), false);
        return namedElement;
    }

    /**
     * True only when every bit of flags is set in delta: delta 0x6 with flags 0x2 gives true, with
     * flags 0x9 gives false because 0x6 & 0x9 is 0.
     */
    private boolean hasFlags(int delta, int flags)
    {
        if((delta & flags) == flags)
            return true;
        return false;
    }

    /**
     * Only a type whose model is a Classifier and whose element type is 7 (a JDT type) gets its
     * inheritance resynced; the boolean argument is not read.
     */
    public void resyncInheritance(IType type, boolean b)
    {
        NamedElement namedElement = modelMapper.getModel(type);
        if(type != null && namedElement != null && namedElement instanceof Classifier && type.getElementType() == 7)
            modelMapper.resyncInheritance((Classifier)namedElement, type);
    }

    /**
     * Dispatches on the destination's element type. Packages go through resyncPackage. A unit is
     * reduced to its primary type, named after the file up to the first dot (Foo.java gives Foo),
     * and handled as a type move. A moved type first has its key rewritten, then the mapper's
     * resyncPackages runs on the element found under the new key. Other kinds are ignored.
     */
    public void onElementMoved(IJavaElement from, IJavaElement to)
    {
        switch(to.getElementType())
        {
        case 4: // '\004'
            resyncPackage((IPackageFragment)from, (IPackageFragment)to);
            break;

        case 5: // '\005'
            ICompilationUnit cu1Old = (ICompilationUnit)from;
            ICompilationUnit cu1New = (ICompilationUnit)to;
            String nameCu = cu1Old.getElementName();
            int index = nameCu.indexOf('.');
            String typePathName = nameCu.substring(0, index);
            nameCu = cu1New.getElementName();
            index = nameCu.indexOf('.');
            String typePath = nameCu.substring(0, index);
            IType typeOld1 = cu1Old.getType(typePathName);
            IType typeNew1 = cu1New.getType(typePath);
            onElementMoved(typeOld1, typeNew1);
            break;

        case 7: // '\007'
            replaceKeyForElement(from, to);
            NamedElement namedElement = modelMapper.getModel(to);
            if(namedElement != null)
                modelMapper.resyncPackages(namedElement, to);
            break;
        }
    }

    /**
     * Renames take a different route than moves: packages go through resyncPackage, units and
     * types through resyncType, which renames the element stored under the old type's key, and
     * fields and methods rename the matching attribute or operation on the owning classifier.
     * Class files and other kinds are ignored.
     */
    public void onElementRenamed(IJavaElement from, IJavaElement to)
    {
        switch(to.getElementType())
        {
        case 4: // '\004'
            resyncPackage((IPackageFragment)from, (IPackageFragment)to);
            break;

        case 5: // '\005'
            resyncUnit((ICompilationUnit)from, (ICompilationUnit)to);
            break;

        case 9: // '\t'
            renameOperation((IMethod)from, (IMethod)to);
            break;

        case 7: // '\007'
            resyncType((IType)from, (IType)to);
            break;

        case 8: // '\b'
            renameAttribute((IField)from, (IField)to);
            break;

        case 6: // '\006'
        default:
            break;
        }
    }

    /**
     * Tags the UML element of a type or package with an EAnnotation whose source is "UML"; a
     * compilation unit is reduced to its primary type by file name, as in onElementMoved. Elements
     * with no UML counterpart are left alone.
     */
    public void markUmlAnnotation(IJavaElement j_element)
    {
        switch(j_element.getElementType())
        {
        case 7: // '\007'
            IType j_type = (IType)j_element;
            Classifier classifier = getClassifier(j_type);
            if(classifier != null)
                classifier.createEAnnotation("UML");
            break;

        case 5: // '\005'
            ICompilationUnit cu = (ICompilationUnit)j_element;
            String unitName = cu.getElementName();
            int index = unitName.indexOf('.');
            String typePathName = unitName.substring(0, index);
            markUmlAnnotation(cu.getType(typePathName));
            break;

        case 4: // '\004'
            IPackageFragment pkg = (IPackageFragment)j_element;
            Package pakg = findUmlPackage(pkg);
            if(pakg != null)
                pakg.createEAnnotation("UML");
            break;
        }
    }

    /**
     * Removes a UML element with its relationships and saves its resource. For a classifier it
     * first handles each association, then destroys its generalizations, then walks its remaining
     * relationships, running a Java type-relation operation for each subclass before destroying
     * the relationship. Finally, for any non-null element, all relationships left are destroyed,
     * then the element itself, and its former resource is saved.
     */
    public void deleteModelAndRelations(Element element, IJavaElement javaElement)
    {
        if(element instanceof Classifier)
        {
            Classifier classifier = (Classifier)element;
            for(Iterator iterator1 = classifier.getAssociations().iterator(); iterator1.hasNext();)
            {
                Association association = (Association)iterator1.next();
                List properties = HelperFactory.association.getConnections(association);
                // Only associations with exactly two connected ends have ends deleted; for those,
                // the dependencies of the end not typed by this classifier are destroyed (the
                // target end when both ends are), then both end properties are deleted through
                // UMLModelCore, target before source. Every association is destroyed whatever its
                // end count.
                if(properties.size() == 2)
                {
                    Property source = (Property)properties.get(0);
                    Property target = (Property)properties.get(1);
                    if(!source.getType().equals(classifier))
                    {
                        Type type = source.getType();
                        // Dependencies are copied into a list before destroy() because destroying
                        // one removes it from the live getClientDependencies list, and iterating
                        // that list while it shrinks would skip entries or fail.
                        List dependenciesList = new ArrayList();
                        for(Iterator dit = type.getClientDependencies().iterator(); dit.hasNext();)
                        {
                            Dependency dependency = (Dependency)dit.next();
                            dependenciesList.add(dependency);
                        }

                        Dependency dependency;
                        // destroy() sits in the for-update clause, so each dependency is destroyed
                        // right after it is read from the copy.
                        for(Iterator iterator = dependenciesList.iterator(); iterator.hasNext(); dependency.destroy())
                            dependency = (Dependency)iterator.next();

                    } else
                    {
                        Type type = target.getType();
                        List dependenciesList = new ArrayList();
                        for(Iterator dit = type.getClientDependencies().iterator(); dit.hasNext();)
                        {
                            Dependency dependency = (Dependency)dit.next();
                            dependenciesList.add(dependency);
                        }

                        Dependency dependency;
                        for(Iterator iterator = dependenciesList.iterator(); iterator.hasNext(); dependency.destroy())
                            dependency = (Dependency)iterator.next();

                    }
                    UMLModelCore.deleteProperty(javaElement.getJavaProject().getProject(), target, UMLPlugin.NullProgressMonitor);
                    UMLModelCore.deleteProperty(javaElement.getJavaProject().getProject(), source, UMLPlugin.NullProgressMonitor);
                }
                association.destroy();
            }

            // Generalizations and relationships are copied before being destroyed for the same
            // reason as the dependencies above.
            List list1 = new ArrayList();
            for(Iterator iterator2 = classifier.getGeneralizations().iterator(); iterator2.hasNext();)
            {
                Generalization generalization = (Generalization)iterator2.next();
                list1.add(generalization);
            }

            Generalization generalization;
            for(Iterator iterator = list1.iterator(); iterator.hasNext(); generalization.destroy())
                generalization = (Generalization)iterator.next();

            List list2 = new ArrayList();
            for(Iterator iterator = classifier.getRelationships().iterator(); iterator.hasNext();)
            {
                Relationship relationship = (Relationship)iterator.next();
                list2.add(relationship);
            }

            Relationship relationship;
            for(Iterator iterator = list2.iterator(); iterator.hasNext(); relationship.destroy())
            {
                relationship = (Relationship)iterator.next();
                // A generalization whose general is this classifier means another classifier
                // specializes it. That subclass's Java type is looked up, and a type-relation
                // operation between it and javaElement, cast to IType, is run at once in its own
                // coordinator. javaElement must therefore be the classifier's Java type.
                if(relationship instanceof Generalization)
                    if(((Generalization)relationship).getGeneral().equals(classifier))
                    {
                        Classifier classifier2 = ((Generalization)relationship).getSpecific();
                        IType sourceJType = UMLModelHelper.findType(javaElement.getJavaProject().getProject(), (Type)classifier2);
                        if(sourceJType != null && javaElement != null)
                        {
                            AtomicOperationCoordinator operationList = new AtomicOperationCoordinator();
                            operationList.addOperation(PointsFactory.getJavaCodeManager().createTypeRelationOperation(sourceJType, (IType)javaElement));
                            operationList.execute(UMLPlugin.NullProgressMonitor);
                        }
                    }
            }

        }
        List relationshipList = new ArrayList();
        if(element != null)
        {
            for(Iterator iterator = element.getRelationships().iterator(); iterator.hasNext();)
            {
                Relationship relationship = (Relationship)iterator.next();
                relationshipList.add(relationship);
            }

            Relationship relationship;
            for(Iterator iterator = relationshipList.iterator(); iterator.hasNext(); relationship.destroy())
                relationship = (Relationship)iterator.next();

            // The resource is read before destroy() because destroy() detaches the element, after
            // which eResource() returns null. The save passes no options and an IOException is
            // ignored.
            Resource resource = element.eResource();
            element.destroy();
            try
            {
                resource.save(null);
            }
            catch(IOException e1) { }
        }
    }

    /**
     * Types rejected by JavaModelHelper.isNamedJavaType give null. Otherwise the type is bound
     * through bindsJavaToUMLModel and resynced with bSync passed through.
     */
    public Classifier bindClassifier(IType iType, boolean bSync)
    {
        if(!JavaModelHelper.isNamedJavaType(iType))
            return null;
        Classifier classifier = modelMapper.bindsJavaToUMLModel(iType);
        modelMapper.resyncModel(classifier, iType, bSync);
        return classifier;
    }

    /**
     * Reverse direction of bindClassifier: the Java type is found from the classifier. Null is
     * returned when that type is missing or no longer exists, so a non-null result means a resync
     * took place; a null classifier comes back as null.
     */
    public Classifier resyncClassifier(Classifier classifier, boolean astSync)
    {
        if(classifier == null)
            return classifier;
        IType iType = UMLModelHelper.findType(project, (Type)classifier);
        if(iType != null && iType.exists())
        {
            modelMapper.resyncModel(classifier, iType, astSync);
            return classifier;
        } else
        {
            return null;
        }
    }

    public Package bindPackage(IPackageFragment iPackageFragment)
    {
        return modelMapper.bindsJavaToUML(iPackageFragment);
    }

    public void onWorkspaceChanged()
    {
    }

    /**
     * Editors are matched by identity of their diagram edit model and closed with false passed to
     * closeEditor. This loop does not remove them from the set; only unregisterEditor does that
     * here.
     */
    public void closeEditorsFor(DiagramEditModel diagEditModel)
    {
        for(Iterator iterator = editors.iterator(); iterator.hasNext();)
        {
            IDiagramEditor ideg = (IDiagramEditor)iterator.next();
            if(ideg.getDiagram() == diagEditModel)
                ideg.closeEditor(false);
        }

    }

    public void refreshDiagramModel(DiagramEditModel diagEditModel)
    {
        diagEditModel.refresh2();
    }

    public void collectUMLModels(IJavaElement javaElement, Collection result)
    {
        modelMapper.collectUMLModels(javaElement, result);
    }

    public boolean copyIntoJavaDoc(IUML2JavaAnnotation uml2JavaAnnotation)
        throws JavaModelException
    {
        return modelMapper.getRepository().copyIntoJavaDoc(uml2JavaAnnotation);
    }

    /**
     * Both ends are described by navigability, aggregation kind, role name and lower and upper
     * bounds, and are passed to the repository unchanged, source end first.
     */
    public Property createAssociation(Type sourceClassifier, boolean isNavigableS, AggregationKind aggregationS, String roleS, int sourceLowValue, int sourceHigh, String assocName, Type targetClassifier, 
            boolean isNavigableT, AggregationKind aggregationT, String   roleT, int targetLowValue, int targetHigh)
    {
        return modelMapper.getRepository().createAssociationWithEnds(sourceClassifier, isNavigableS, aggregationS, roleS, sourceLowValue, sourceHigh, assocName, targetClassifier, isNavigableT, aggregationT, roleT, targetLowValue, targetHigh);
    }

    /**
     * Only diagram type 97 can produce a real action: an AssociationCreator when both edit models
     * are classifier edit models. Every other listed type, and type 97 with other models, gives
     * NULL_ACTION. Any unlisted type throws UnsupportedOperationException carrying the value.
     */
    public IDnDReparentAction createDnDReparentAction(int diagType, GraphicalEditModel srcEditModel, GraphicalEditModel targetEditModel, String AssocName, Point pt, Dimension d, GraphicalEditModel composite)
    {
        switch(diagType)
        {
        case 105: // 'i'
            break;

        case 98: // 'b'
            break;

        case 107: // 'k'
            break;

        case 104: // 'h'
            break;

        case 108: // 'l'
            break;

        case 102: // 'f'
            break;

        case 101: // 'e'
            break;

        case 97: // 'a'
            if((srcEditModel instanceof ClassifierEditModel) && (targetEditModel instanceof ClassifierEditModel))
                return new AssociationCreator((ClassifierEditModel)srcEditModel, (ClassifierEditModel)targetEditModel, AssocName, pt, d, composite);
            else
                return IDnDReparentAction.NULL_ACTION;

        case 100: // 'd'
            break;

        case 103: // 'g'
            break;

        case 106: // 'j'
            break;

        default:
            throw new UnsupportedOperationException((new StringBuilder("unknown diagram enum = ")).append(diagType).toString());
        }
        return IDnDReparentAction.NULL_ACTION;
    }

    /**
     * Generalizations, realizations, interface realizations and states are built by the
     * repository; createDependency below is built directly in this class.
     */
    public Generalization createGeneralization(Classifier sourceClassifier, Classifier targetClassifier)
    {
        return modelMapper.getRepository().createGeneralization(sourceClassifier, targetClassifier);
    }

    public Realization createRealization(Element sourceClassifier, Element targetClassifier)
    {
        return modelMapper.getRepository().createRealization(sourceClassifier, targetClassifier);
    }

    public InterfaceRealization createInterfaceRealization(Classifier sourceClassifier, Classifier targetClassifier)
    {
        return modelMapper.getRepository().createInterfaceRealization(sourceClassifier, targetClassifier);
    }

    public State createState(String newName)
    {
        return modelMapper.getRepository().createState(newName);
    }

    /**
     * Creates an unnamed packaged element of the given EClass in the source's model, then adds
     * target as supplier and source as client. A Manifestation also gets the target as its
     * utilized element. The casts require both ends to be NamedElements and, for manifestations,
     * the target to be a PackageableElement.
     */
    public Dependency createDependency(EClass edepn, Element sourceClassifier, Element targetClassifier)
    {
        Dependency depn = (Dependency)sourceClassifier.getModel().createPackagedElement(null, edepn);
        depn.getAppliedStereotypes();
        depn.getSuppliers().add((NamedElement)targetClassifier);
        depn.getClients().add((NamedElement)sourceClassifier);
        if(depn instanceof Manifestation)
            ((Manifestation)depn).setUtilizedElement((PackageableElement)targetClassifier);
        return depn;
    }

    /**
     * The ends are copied first because deleting an end changes the association's connection list.
     * Ends are deleted before the association itself.
     */
    public void deleteAssociation(Association   association)
    {
        List ends = new ArrayList(HelperFactory.association.getConnections(association));
        for(Iterator iterator = ends.iterator(); iterator.hasNext();)
        {
            Property memberEnd = (Property)iterator.next();
            modelMapper.getRepository().deleteObject(memberEnd);
        }

        modelMapper.getRepository().deleteObject(association);
    }

    /**
     * Pushes a UML end name back into Java: for a navigable end whose Java member and declaring
     * type are found, the Java code manager renames that member to the end's name. Non-navigable
     * ends and ends with no Java member are left alone.
     */
    public void updateAssociationEnd(Property memberEnd, IProgressMonitor monitor)
    {
        IType declaredType = null;
        if(!memberEnd.isNavigable())
        {
            return;
        } else
        {
            IMember member = UMLModelHelper.findJavaMember(project, memberEnd);
            if(member != null)
                declaredType = member.getDeclaringType();
            if(declaredType == null)
                return;
            String memberName = memberEnd.getName();
            PointsFactory.getJavaCodeManager().renameMember(declaredType, member, memberName, monitor);
            return;
        }
    }

    /**
     * The Java member of the property is found as in updateAssociationEnd and deleted first.
     */
    public void deleteProperty(Property property, IProgressMonitor monitor)
    {
        IMember member = UMLModelHelper.findJavaMember(project, property);
        try
        {
            if(member != null && member.exists())
                member.delete(true, monitor);
        }
        catch(JavaModelException e)
        {
            // A JavaModelException is only logged, so the UML property is still removed from the
            // mapper and repository.
            LogManager.logError(e);
        }
        modelMapper.removeModel(property);
        modelMapper.getRepository().deleteProperty(property);
    }

    /**
     * The mapper's key is removed before the repository deletes the object, the same order
     * deleteProperty uses.
     */
    public void removeModelElement(Element element)
    {
        modelMapper.removeModel(element);
        modelMapper.getRepository().deleteObject(element);
    }

    /**
     * Nothing happens when the .uml folder is missing. Otherwise the repository file is deleted
     * when present, the folder is deleted with its contents, and the repository is told it no
     * longer has a repository on disk. Paths come from the same helpers loadRepository uses.
     */
    public void deleteRepositoryFiles(IProgressMonitor monitor)
        throws CoreException
    {
        IPath path = getRepositoryPath(project);
        IFile file = project.getFile(path);
        path = getUmlFolderPath(project);
        IFile mappingFile = getMappingFile(project);
        IFolder folder = project.getFolder(path);
        if(!folder.exists())
            return;
        if(file.exists())
            file.delete(true, monitor);
        if(file.exists())
            mappingFile.delete(true, monitor);
        folder.delete(true, monitor);
        modelMapper.getRepository().clearHasRepository();
    }

    /**
     * Writes the project's UML resource, as the editor's save does.
     */
    public void flushModel(IProgressMonitor monitor)
        throws CoreException
    {
        // A missing resource is skipped and an IOException is logged instead of thrown; the
        // monitor gets one unit of work in every case.
        UMLResource resource = getExtendUmlResource();
        try
        {
            if(resource != null)
                resource.save(null);
        }
        catch(IOException e)
        {
            LogManager.logError(e);
        }
        if(monitor != null)
            monitor.worked(1);
    }

    public void resetModel()
    {
        modelMapper.reset();
    }

    public void finishDiagramLoad()
    {
        modelMapper.endDiagramLoad();
    }

    public void exportModels(ICompilationUnit units[], String pathStr, IExporter exporter, IProgressMonitor monitor)
        throws IOException
    {
        modelMapper.exportModelAs(units, pathStr, exporter, monitor);
    }

    /**
     * Classifiers have their contents bound through bindsClassContents before the repository
     * search, the same step resolveElement takes for undefined classifiers; other types are
     * searched as they are. The three association finders below follow the same pattern for each
     * classifier argument.
     */
    public Property[] findAssociationEnds(Type type)
    {
        if(type instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)type);
        return modelMapper.getRepository().findAssociationEnds(type);
    }

    public Association[] findAssociations(Type type, Type classifier)
    {
        if(type instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)type);
        if(classifier instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)classifier);
        return modelMapper.getRepository().findAssociations(type, classifier);
    }

    public Association[] findAssociationsOf(Type type)
    {
        if(type instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)type);
        return modelMapper.getRepository().findAssociations(type);
    }

    public Property findAssociationEnd(Type sourceClassifier, Type targetClassifier, String endName)
    {
        if(sourceClassifier instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)sourceClassifier);
        if(targetClassifier instanceof Classifier)
            modelMapper.bindsClassContents((Classifier)targetClassifier);
        return modelMapper.getRepository().findFirstAssociationEnd(sourceClassifier, targetClassifier, endName);
    }

    public Generalization findGeneralization(Classifier generalizedClassifier, Classifier generalClassifier)
    {
        return modelMapper.getRepository().findGeneralization(generalizedClassifier, generalClassifier);
    }

    public Realization findRealization(Classifier generalizedClassifier, Classifier generalClassifier)
    {
        return modelMapper.getRepository().findRealization(generalizedClassifier, generalClassifier);
    }

    public InterfaceRealization findInterfaceRealization(Classifier generalizedClassifier, Classifier generalClassifier)
    {
        return modelMapper.getRepository().findInterfaceRealization(generalizedClassifier, generalClassifier);
    }

    public Package findUmlPackage(IPackageFragment iFragment)
    {
        return modelMapper.findPackage(iFragment);
    }

    public boolean hasAssociationEnd(Classifier classifier, String endName)
    {
        return modelMapper.getRepository().hasAssociationEnd(classifier, endName);
    }

    /**
     * Both files under the .uml folder must exist, uml.repository and mapping.repository; if
     * either is missing the answer is false.
     */
    public static boolean hasUmlRepository(IProject project)
    {
        if(!repositoryFileExists(project))
            return false;
        IFile mappingFile = getMappingFile(project);
        if(mappingFile != null && mappingFile.exists())
            return true;
        return false;
    }

    public boolean hasOpenEditors()
    {
        return !editors.isEmpty();
    }

    /**
     * Every registered editor is cast to DiagramEditor, so the set must hold only DiagramEditor
     * instances; the loop stops at the first ClassDiagramEditor.
     */
    public boolean hasClassDiagramEditor()
    {
        if(editors.isEmpty())
            return false;
        for(Iterator iterator = editors.iterator(); iterator.hasNext();)
        {
            DiagramEditor editor = (DiagramEditor)iterator.next();
            if(editor instanceof ClassDiagramEditor)
                return true;
        }

        return false;
    }

    /**
     * Builds a new mapper bound to this project through the shared KernelBridge instance; states
     * pushed on a previous mapper belong to that object and are not carried to the new one.
     */
    public void createModelMapper()
    {
        modelMapper = new UMLModelMapper(new MapperContextHandle(KernelBridge.instance, project));
    }

    /**
     * Each disable method only writes its flag when the flag is currently set, so none of them can
     * turn a flag on; all reverse flags live on the mapper's context handle.
     */
    public void disableReverse()
    {
        if(modelMapper.getContextHandle().isReverse())
            modelMapper.getContextHandle().setReverse(false);
    }

    public boolean isReverse()
    {
        return modelMapper.getContextHandle().isReverse();
    }

    public void setReverse(boolean b)
    {
        modelMapper.getContextHandle().setReverse(b);
    }

    public void disableReverseJava()
    {
        if(modelMapper.getContextHandle().isReverseJava())
            modelMapper.getContextHandle().setReverseJava(false);
    }

    public boolean isReverseJava()
    {
        return modelMapper.getContextHandle().isReverseJava();
    }

    public void setReverseJava(boolean b)
    {
        modelMapper.getContextHandle().setReverseJava(b);
    }

    public void disableReverseDeep()
    {
        if(modelMapper.getContextHandle().isReverseDeep())
            modelMapper.getContextHandle().setReverseDeep(false);
    }

    public boolean isReverseDeep()
    {
        return modelMapper.getContextHandle().isReverseDeep();
    }

    public void setReverseDeep(boolean b)
    {
        modelMapper.getContextHandle().setReverseDeep(b);
    }

    public void disableReverseBackup()
    {
        if(modelMapper.getContextHandle().isReverseBuckup())
            modelMapper.getContextHandle().setReverseBuckup(false);
    }

    public boolean isReverseBackup()
    {
        return modelMapper.getContextHandle().isReverseBuckup();
    }

    public void setReverseBackup(boolean b)
    {
        modelMapper.getContextHandle().setReverseBuckup(b);
    }

    public void disableReverseMethod()
    {
        if(modelMapper.getContextHandle().isReverseMethod())
            modelMapper.getContextHandle().setReverseMethod(false);
    }

    public boolean isReverseMethod()
    {
        return modelMapper.getContextHandle().isReverseMethod();
    }

    public void setReverseMethod(boolean b)
    {
        modelMapper.getContextHandle().setReverseMethod(b);
    }

    public void disableJarDependant()
    {
        if(modelMapper.getContextHandle().isJarDependant())
            modelMapper.getContextHandle().setJarDependant(false);
    }

    public boolean isJarDependant()
    {
        return modelMapper.getContextHandle().isJarDependant();
    }

    public void setJarDependant(boolean b)
    {
        modelMapper.getContextHandle().setJarDependant(b);
    }

    /**
     * Class names are appended to the context handle's list, which getJarDependencies returns.
     */
    public void addJarDependency(String className)
    {
        modelMapper.getContextHandle().addJarDependency(className);
    }

    public List<String> getJarDependencies()
    {
        return modelMapper.getContextHandle().getJarDependencies();
    }

    /**
     * The id is tried as a mapper key first; failing that, its UML part is extracted with
     * LorsatorIDHelper.getUmlId and resolved. A resolved classifier that the mapper reports as not
     * yet defined gets its contents bound before it is returned.
     */
    public Element resolveElement(String modelClientId)
    {
        Element element = modelMapper.getModel(modelClientId);
        if(element == null)
            element = modelMapper.resolveModel(LorsatorIDHelper.getUmlId(modelClientId));
        if(element instanceof Classifier)
        {
            Classifier classifier = (Classifier)element;
            if(!modelMapper.isClassifierDefined(classifier))
                modelMapper.bindsClassContents(classifier);
        }
        return element;
    }

    /**
     * Binds through the mapper only, with no resync step, unlike bindClassifier; astSync is not
     * read.
     */
    public Classifier getOrBindClassifier(IType type, boolean astSync)
    {
        return modelMapper.bindsJavaToUMLModel(type);
    }

    /**
     * Returns without touching the monitor when no repository file exists. The UML repository is
     * loaded before the mapping file, so a failure in the first load skips the second. Any failure
     * opens an error dialog and is logged; a NullPointerException while opening the dialog is
     * swallowed so the logging still happens.
     */
    public void loadRepository(IProgressMonitor monitor)
        throws CoreException
    {
        IPath path = getRepositoryPath(project);
        IFile file = project.getFile(path);
        if(!repositoryFileExists(project))
            return;
        IFile mappingFile = getMappingFile(project);
        try
        {
            modelMapper.getRepository().load(file, monitor);
            modelMapper.load(mappingFile, monitor);
        }
        catch(Exception e)
        {
            try
            {
                MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), UMLResources.getString(420, project.getName()));
            }
            catch(NullPointerException ne) { }
            LogManager.logError(e);
        }
        if(monitor != null)
            monitor.worked(1);
    }

    /**
     * States form a stack held by the mapper: the constructor pushes RUNTIME_LITERAL,
     * popModelState removes the top, and popModelStateTo hands restoreState to the mapper's pop.
     */
    public UMLModelManagerState popModelState()
    {
        return modelMapper.popState();
    }

    public UMLModelManagerState popModelStateTo(UMLModelManagerState restoreState)
    {
        return modelMapper.popState(restoreState);
    }

    /**
     * Follows the same climb as resyncElement without changing the model: a mapped element ends
     * the recursion, an unmapped one moves to its parent, stepping over a compilation unit, and
     * class files and units are reduced to their types. Elements that no longer exist are ignored
     * at once.
     */
    public void handleRemoved(IJavaElement iJavaElement)
    {
        if(iJavaElement == null || !iJavaElement.exists())
            return;
        NamedElement javaModel;
        switch(iJavaElement.getElementType())
        {
        default:
            javaModel = modelMapper.getModel(iJavaElement);
            if(javaModel == null)
            {
                IJavaElement parentElem = iJavaElement.getParent();
                if(parentElem != null && parentElem.getElementType() == 5)
                    parentElem = parentElem.getParent();
                handleRemoved(parentElem);
            }
            break;

        case 6: // '\006'
            IClassFile clazzFile = (IClassFile)iJavaElement;
            IType type = clazzFile.getType();
            handleRemoved(type);
            break;

        case 5: // '\005'
            ICompilationUnit compiUnit = (ICompilationUnit)iJavaElement;
            try
            {
                IType typeList[] = compiUnit.getTypes();
                for(int ii = 0; ii < typeList.length; ii++)
                    handleRemoved(typeList[ii]);

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
            break;
        }
    }

    public void onTypeChanged(IType iType) { }

    /**
     * For a copied type the key is rewritten first. The UML element is then found by the UML part
     * of the new element's composite id, or, when there is none, by the old classifier's XMI id in
     * the project model's resource, and renameModelElement places it to match the copy. Units
     * reduce to their primary types as in onElementMoved, packages go through updatePackage, and
     * other kinds only have their key rewritten.
     */
    public void onElementCopied(IJavaElement oldJavaElement, IJavaElement newJavaElement)
    {
        switch(newJavaElement.getElementType())
        {
        case 7: // '\007'
            replaceKeyForElement(oldJavaElement, newJavaElement);
                if(getCompositeIdOf(newJavaElement) != null)
                {
                    String originalId = LorsatorIDHelper.getUmlId(getCompositeIdOf(newJavaElement));
                    if(originalId != null)
                        renameModelElement(oldJavaElement, newJavaElement, originalId);
                } else
                {
                    Classifier oldClassifier = getClassifier((IType)oldJavaElement);
                    if(oldClassifier != null)
                        renameModelElement(oldJavaElement, newJavaElement, ((UMLResource)getProjectModel().eResource()).getID(oldClassifier));
                }
            break;

        case 5: // '\005'
            ICompilationUnit oldUnit = (ICompilationUnit)oldJavaElement;
            ICompilationUnit newUnit = (ICompilationUnit)newJavaElement;
            String oldUnitLabel = oldUnit.getElementName();
            int index = oldUnitLabel.indexOf('.');
            String oldUnitLabel2 = oldUnitLabel.substring(0, index);
            String newUnitLabel = newUnit.getElementName();
            index = newUnitLabel.indexOf('.');
            String newUnitLabel2 = newUnitLabel.substring(0, index);
            onElementCopied(oldUnit.getType(oldUnitLabel2), newUnit.getType(newUnitLabel2));
            break;

        case 4: // '\004'
            updatePackage((IPackageFragment)oldJavaElement, (IPackageFragment)newJavaElement);
            break;

        case 6: // '\006'
        default:
            replaceKeyForElement(oldJavaElement, newJavaElement);
            break;
        }
    }

    /**
     * Same as the renameModelElement call in onElementCopied, but the XMI id is taken from the UML
     * part of the source element's composite id.
     */
    private void updateResourceId(IJavaElement from, IJavaElement to)
        throws IOException
    {
        renameModelElement(from, to, LorsatorIDHelper.getUmlId(getCompositeIdOf(from)));
    }

    /**
     * Looks up the object by XMI id in the project model's resource and makes its UML placement
     * match the Java element to; an id that resolves to nothing changes nothing. The resource is
     * saved after either kind of change, and an IOException is printed.
     */
    private void renameModelElement(IJavaElement from, IJavaElement to, String id)
    {
        Package xmiRoot = getProjectModel();
        UMLResource umlResource = (UMLResource)xmiRoot.eResource();
        EObject eObj = umlResource.getEObject(id);
        try
        {
            if(eObj != null)
            {
                if(eObj instanceof Classifier)
                {
                    // For a classifier, the fragments two levels up (type, then unit, then
                    // fragment) are compared. A different fragment moves the classifier into the
                    // nested package path named by the new fragment's segments, creating packages
                    // on demand: fragment a.b gives project model, then a, then b. The same
                    // fragment only renames it.
                    IJavaElement oldParent = from.getParent().getParent();
                    IJavaElement newParent = to.getParent().getParent();
                    if(!oldParent.equals(newParent))
                    {
                        String nestedNames[] = ((PackageFragment)newParent).names;
                        Package pak = xmiRoot;
                        for(int i = 0; i < nestedNames.length; i++)
                            pak = (Package)pak.getPackagedElement(nestedNames[i], false, UMLFactory.eINSTANCE.createPackage().eClass(), true);

                        pak.getPackagedElements().add((PackageableElement)eObj);
                    } else
                    {
                        ((PackageableElement)eObj).setName(to.getElementName());
                    }
                    umlResource.save(null);
                } else
                if(eObj instanceof Package)
                {
                    if(!to.getElementName().equals(from.getElementName()))
                    {
                        String nestedNames[] = ((PackageFragment)to).names;
                        Package pak = xmiRoot;
                        for(int i = 0; i < nestedNames.length - 1; i++)
                            pak = (Package)pak.getPackagedElement(nestedNames[i], false, UMLFactory.eINSTANCE.createPackage().eClass(), true);

                        ((PackageableElement)eObj).setName(nestedNames[nestedNames.length - 1]);
                        pak.getPackagedElements().add((PackageableElement)eObj);
                    }
                    umlResource.save(null);
                }
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Relocation rewrites keys rather than renaming. Fields and methods rewrite theirs only when
     * the owning type still exists and is mapped, packages go through updatePackage, and types and
     * units are routed to updateType, units through their primary type.
     */
    public void onElementRelocated(IJavaElement oldJavaElement, IJavaElement newJavaElement)
    {
        switch(newJavaElement.getElementType())
        {
        case 7: // '\007'
            updateType((IType)oldJavaElement, (IType)newJavaElement);
            break;

        case 5: // '\005'
            updateUnit((ICompilationUnit)oldJavaElement, (ICompilationUnit)newJavaElement);
            break;

        case 9: // '\t'
            updateOperation((IMethod)oldJavaElement, (IMethod)newJavaElement);
            break;

        case 8: // '\b'
            updateAttribute((IField)oldJavaElement, (IField)newJavaElement);
            break;

        case 4: // '\004'
            updatePackage((IPackageFragment)oldJavaElement, (IPackageFragment)newJavaElement);
            break;

        case 6: // '\006'
        default:
            break;
        }
    }

    public void onElementClosed(IJavaElement source) { }

    public void pushModelState(UMLModelManagerState state)
    {
        modelMapper.pushState(state);
    }

    /**
     * Must follow startRefactoring. When ids were recorded during the refactoring, the change map,
     * pairing each rebuilt id with the previous one, is sent to the project's diagrams as a
     * message before the mapper applies it to model ids; refactorEnd runs in every case.
     */
    public void finishRefactoring(IProgressMonitor monitor)
    {
        if(!modelMapper.changeIDMapIsEmpty())
        {
            HashMap changeMap = modelMapper.getChangeIDMap();
            Message newMessage = new Message(1, changeMap);
            DiagramMessageDispatcher dispatcher = new DiagramMessageDispatcher();
            dispatcher.dispatch(project, newMessage, monitor);
            modelMapper.updateChangeModelID(changeMap, monitor);
        }
        modelMapper.refactorEnd();
    }

    public void startRefactoring()
    {
        modelMapper.refactorStart();
    }

    public void registerAddedElement(IJavaElement element)
    {
        modelMapper.registeAddJavaElement(element);
    }

    public void registerEditor(IDiagramEditor diagEditor)
    {
        editors.add(diagEditor);
    }

    public String resolveQualifiedName(IType jType, String fiedName)
    {
        return modelMapper.resolveQualifiedName(jType, fiedName);
    }

    public void reverseClassifier(Classifier classifier, List reverseAssoc)
    {
        modelMapper.reverseClassifier(classifier, reverseAssoc);
    }

    public void onBuildStart(IProgressMonitor monitor)
        throws CoreException
    { }

    public void startDiagramLoad()
    {
        modelMapper.startDiagramLoad();
    }

    public void unapplyProfile(ProfileDescription profileDescription)
    {
        modelMapper.getRepository().unapplyProfile(profileDescription);
    }

    /**
     * Returns true once the last editor is removed, so the caller learns no diagram editor is left
     * for this project.
     */
    public boolean unregisterEditor(IDiagramEditor diagEditor)
    {
        editors.remove(diagEditor);
        return editors.isEmpty();
    }

    public void ensureClassifier(IType classType, IProgressMonitor monitor)
    {
        Classifier classifier = (Classifier)modelMapper.getModel(classType);
        if(classifier != null)
            return;
    }

    /**
     * Applies resyncTypeTree to each top-level type of the unit; a JavaModelException is printed
     * and ends the loop.
     */
    public void resyncUnitTypes(String newFragName, String oldFragName, ICompilationUnit compUnit)
    {
        try
        {
            IType types[] = compUnit.getTypes();
            for(int i = 0; i < types.length; i++)
                resyncTypeTree(newFragName, oldFragName, types[i]);

        }
        catch(JavaModelException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works on the type's key, which must begin with oldFragName; otherwise the type and its
     * nested types are skipped. A key made of oldFragName followed by a suffix S becomes
     * newFragName followed by S, and the model under that rebuilt key, if any, has its packages
     * resynced with the type. Nested types recurse with the rebuilt and current type keys as
     * prefixes, so each nested key is rebuilt from its owner's.
     */
    public void resyncTypeTree(String newFragName, String oldFragName, IType jType)
    {
        String typeId = PointsFactory.getUMLModelServicePoints().javaElementKey(jType);
        if(typeId.startsWith(oldFragName))
        {
            String newTypeClientId = (new StringBuilder(String.valueOf(newFragName))).append(typeId.substring(oldFragName.length())).toString();
            NamedElement namedElem = modelMapper.getModel(newTypeClientId);
            if(namedElem != null)
                modelMapper.resyncPackages(namedElem, jType);
            try
            {
                IType types[] = jType.getTypes();
                for(int i = 0; i < types.length; i++)
                    resyncTypeTree(newTypeClientId, typeId, types[i]);

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies updateTypeIds to each top-level type of the unit; a JavaModelException is printed
     * and ends the loop.
     */
    public void updateUnitIds(String newFragName, String oldFragName, ICompilationUnit compUnit)
    {
        try
        {
            IType types[] = compUnit.getTypes();
            for(int i = 0; i < types.length; i++)
                updateTypeIds(newFragName, oldFragName, types[i]);

        }
        catch(JavaModelException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same prefix swap as resyncTypeTree, but ids are recorded instead of models resynced. The
     * type's pair goes into the change map and its mapper key is replaced, with the rebuilt key
     * passed first. Fields and methods only get change-map entries, their new ids built by
     * appending the part of their key after the type key to the rebuilt type key. Nested types
     * recurse with the two type keys as prefixes.
     */
    public void updateTypeIds(String newFragName, String oldFragName, IType jType)
    {
        String typeId = PointsFactory.getUMLModelServicePoints().javaElementKey(jType);
        if(typeId.startsWith(oldFragName))
        {
            String newTypeClientId = (new StringBuilder(String.valueOf(newFragName))).append(typeId.substring(oldFragName.length())).toString();
            modelMapper.changeIDMapPut(newTypeClientId, typeId);
            modelMapper.replaceKey(newTypeClientId, typeId);
            try
            {
                IField fields[] = jType.getFields();
                int i;
                for(i = 0; i < fields.length; i++)
                {
                    String fieldClientId = PointsFactory.getUMLModelServicePoints().javaElementKey(fields[i]);
                    String newFieldClientId = (new StringBuilder(String.valueOf(newTypeClientId))).append(fieldClientId.substring(typeId.length())).toString();
                    modelMapper.changeIDMapPut(newFieldClientId, fieldClientId);
                }

                IMethod methods[] = jType.getMethods();
                for(i = 0; i < methods.length; i++)
                {
                    String methodClientId = PointsFactory.getUMLModelServicePoints().javaElementKey(methods[i]);
                    String newMethodClientId = (new StringBuilder(String.valueOf(newTypeClientId))).append(methodClientId.substring(typeId.length())).toString();
                    modelMapper.changeIDMapPut(newMethodClientId, methodClientId);
                }

                IType types[] = jType.getTypes();
                for(i = 0; i < types.length; i++)
                    updateTypeIds(newTypeClientId, typeId, types[i]);

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three helpers build paths inside the project's .uml folder from literals that match the
     * constants below: .uml/mapping.repository, .uml/uml.repository and .uml itself.
     */
    private static final IFile getMappingFile(IProject project)
    {
        return project.getFile(project.getProjectRelativePath().append(".uml").append("mapping.repository"));
    }

    private static final IPath getRepositoryPath(IProject project)
    {
        return project.getProjectRelativePath().append(".uml").append("uml.repository");
    }

    private static final IPath getUmlFolderPath(IProject project)
    {
        return project.getProjectRelativePath().append(".uml");
    }

    /**
     * A unit rename is handled as a rename of its primary type, with type names taken from the
     * file names up to the first dot, as in onElementMoved.
     */
    private void resyncUnit(ICompilationUnit cu1Old, ICompilationUnit cu1New)
    {
        String unitName = cu1Old.getElementName();
        int index = unitName.indexOf('.');
        String typeLabel = unitName.substring(0, index);
        unitName = cu1New.getElementName();
        index = unitName.indexOf('.');
        String typeLabelNew = unitName.substring(0, index);
        resyncType(cu1Old.getType(typeLabel), cu1New.getType(typeLabelNew));
    }

    /**
     * The owner comes from the new field; the attribute is looked up on the owner's classifier by
     * the old field name and given the new name. Nothing changes when the type no longer exists,
     * has no classifier, or has no such attribute.
     */
    private void renameAttribute(IField from, IField to)
    {
        IType jType = (IType)to.getParent();
        if(!jType.exists())
            return;
        Classifier classifier = (Classifier)modelMapper.getModel(jType);
        if(classifier == null)
            return;
        Property lookup = UMLModelHelper.findAttribute(jType.getJavaProject().getProject(), classifier, from.getElementName());
        if(lookup != null)
            lookup.setName(to.getElementName());
    }

    /**
     * Same as renameAttribute for methods: the operation matching the old method is found on the
     * owner's classifier and given the new method's name.
     */
    private void renameOperation(IMethod from, IMethod to)
    {
        IType jType = (IType)to.getParent();
        if(!jType.exists())
            return;
        Classifier classifier = (Classifier)modelMapper.getModel(jType);
        if(classifier == null)
            return;
        Operation op = UMLModelHelper.findOperation(classifier, from, jType);
        if(op != null)
            op.setName(to.getElementName());
    }

    /**
     * The case is chosen by whether a fragment with the old name still exists in the project. If
     * it does not, each type in the new fragment's units goes through resyncTypeTree. If both
     * fragments exist, the element under the old key is renamed along with every element its
     * annotations resolve to, and the types are resynced through resyncUnitTypes. If only the old
     * one exists, nothing happens.
     */
    private void resyncPackage(IPackageFragment from, IPackageFragment to)
    {
        String to_id = PointsFactory.getUMLModelServicePoints().javaElementKey(to);
        String from_id = PointsFactory.getUMLModelServicePoints().javaElementKey(from);
        IPackageFragment from_element = UMLModelHelper.findPackage(project, from.getElementName());
        IPackageFragment to_element = UMLModelHelper.findPackage(project, to.getElementName());
        if(from_element == null || !from_element.exists())
            try
            {
                ICompilationUnit oldCu[] = to.getCompilationUnits();
                for(int idx = 0; idx < oldCu.length; idx++)
                {
                    IType types[] = oldCu[idx].getTypes();
                    // Keys are passed as from_id then to_id, so the keys of types now under the
                    // new fragment are rebuilt under the old fragment's key before the model
                    // lookup.
                    for(int i = 0; i < types.length; i++)
                        resyncTypeTree(from_id, to_id, types[i]);

                }

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
        else
        if(to_element != null && to_element.exists())
        {
            NamedElement fromElement = modelMapper.getModel(from_id);
            if(fromElement != null)
            {
                fromElement.setName(to.getElementName());
                for(Iterator iterator = fromElement.getEAnnotations().iterator(); iterator.hasNext();)
                {
                    EAnnotation eAnnotation = (EAnnotation)iterator.next();
                    NamedElement uml_element = (NamedElement)UMLModelHelper.resolveAnnotatedElement(fromElement, from.getElementName(), eAnnotation, project);
                    if(uml_element != null)
                        uml_element.setName(to.getElementName());
                }

            }
            try
            {
                ICompilationUnit oldCu[] = to.getCompilationUnits();
                for(int cuIdx = 0; cuIdx < oldCu.length; cuIdx++)
                    resyncUnitTypes(from_id, to_id, oldCu[cuIdx]);

            }
            catch(JavaModelException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renames the element stored under the old type's key to the new simple name, then resyncs the
     * new type's nested types with the key prefix rebuilt as in resyncPackage. The type's own key
     * is not replaced here.
     */
    private void resyncType(IType from, IType to)
    {
        String to_id = PointsFactory.getUMLModelServicePoints().javaElementKey(to);
        String from_id = PointsFactory.getUMLModelServicePoints().javaElementKey(from);
        NamedElement fromModel = modelMapper.getModel(from_id);
        if(fromModel != null)
            fromModel.setName(to.getElementName());
        try
        {
            IType types[] = to.getTypes();
            for(int i = 0; i < types.length; i++)
                resyncTypeTree(from_id, to_id, types[i]);

        }
        catch(JavaModelException e)
        {
            e.printStackTrace();
        }
    }

    private static boolean repositoryFileExists(IProject project)
    {
        IPath relative_path = getRepositoryPath(project);
        IFile repository_file = project.getFile(relative_path);
        return repository_file.exists();
    }

    private void updateUnit(ICompilationUnit cu1Old, ICompilationUnit cu1New)
    {
        String unitName = cu1Old.getElementName();
        int index = unitName.indexOf('.');
        String typeLabel = unitName.substring(0, index);
        unitName = cu1New.getElementName();
        index = unitName.indexOf('.');
        String typeLabelNew = unitName.substring(0, index);
        updateType(cu1Old.getType(typeLabel), cu1New.getType(typeLabelNew));
    }

    /**
     * Fields rewrite their key only when the owner exists and has a classifier; otherwise the
     * mapping is left untouched. updateOperation below follows the same rule for methods.
     */
    private void updateAttribute(IField from, IField to)
    {
        IType jType = (IType)to.getParent();
        if(!jType.exists())
            return;
        Classifier classifier = (Classifier)modelMapper.getModel(jType);
        if(classifier == null)
        {
            return;
        } else
        {
            replaceKeyForElement(from, to);
            return;
        }
    }

    private void updateOperation(IMethod from, IMethod to)
    {
        IType jType = (IType)to.getParent();
        if(!jType.exists())
            return;
        Classifier classifier = (Classifier)modelMapper.getModel(jType);
        if(classifier == null)
        {
            return;
        } else
        {
            replaceKeyForElement(from, to);
            return;
        }
    }

    /**
     * Same case split as resyncPackage, but ids are rewritten rather than models resynced. When
     * both fragments exist, the types' ids are updated, the fragment's composite key is replaced,
     * and then either the mapper's key for the old fragment is moved to the new key, or, when
     * nothing is stored under it, the UML package found for the old fragment is renamed and placed
     * by XMI id through renameModelElement.
     */
    private void updatePackage(IPackageFragment from, IPackageFragment to)
    {
    	 String to_id = PointsFactory.getUMLModelServicePoints().javaElementKey(to);
         String from_id = PointsFactory.getUMLModelServicePoints().javaElementKey(from);
         IPackageFragment from_element = UMLModelHelper.findPackage(project, from.getElementName());
         IPackageFragment to_element = UMLModelHelper.findPackage(project, to.getElementName());
         if(from_element == null || !from_element.exists())
             try
             {
                 ICompilationUnit oldCu[] = to.getCompilationUnits();
                 for(int idx = 0; idx < oldCu.length; idx++)
                 {
                     IType types[] = oldCu[idx].getTypes();
                     for(int i = 0; i < types.length; i++)
                         updateTypeIds(from_id, to_id, types[i]);

                 }

             }
             catch(JavaModelException e)
             {
                 e.printStackTrace();
             }
         else
         if(to_element != null && to_element.exists())
         {
        	 try
             {
                 ICompilationUnit newPkg[] = to.getCompilationUnits();
                 for(int idx = 0; idx < newPkg.length; idx++)
                	 updateUnitIds(from_id, to_id, newPkg[idx]);
                 
             }
             catch(JavaModelException e)
             {
                 e.printStackTrace();
             }
             replaceKeyForElement(from, to);
        	 if(modelMapper.getModel(from_id)!=null)
        		 modelMapper.replaceKey(from_id, to_id);
        	 else
        	 {
        		  Package     fromElement = findUmlPackage(from);
        		  if(fromElement != null)
        		  {
        			  renameModelElement(from, to, ((UMLResource)getProjectModel().eResource()).getID(fromElement));
        		  }
        	 }
         }
    }

    private void updateType(IType from, IType to)
    {
    }

    /**
     * Records from as currentElement, which resyncElement uses for its path lookup when a key
     * lookup fails, so this must run before such a resync. Java projects move the project diagram
     * file instead. For other elements the new id is built from the old composite id and the new
     * element's key by LorsatorIDHelper.replaceId; a missing id, or an old or new id that is
     * empty, leaves the map unchanged.
     */
    private void replaceKeyForElement(IJavaElement from, IJavaElement to)
    {
        currentElement = from;
        if(from instanceof IJavaProject)
        {
            moveProjectDiagram((IJavaProject)from, (IJavaProject)to);
            return;
        }
        String oldId = getCompositeIdOf(from);
        if(oldId == null)
            return;
        String newId = LorsatorIDHelper.replaceId(oldId, PointsFactory.getUMLModelServicePoints().javaElementKey(to));
        if(oldId.equals("")||newId.equals(""))
        	return;
        modelMapper.replaceKey(oldId, newId);
    }

    /**
     * Looks for a file named after the old project with a .uml suffix in the new project: old
     * project Foo gives /Foo.uml. If it exists, a file named after the new project is created with
     * no content when missing, every open DiagramEditor on the active page whose diagram belongs
     * to the old project is closed with true, and the old file is deleted. A CoreException is
     * printed.
     */
    private void moveProjectDiagram(IJavaProject from, IJavaProject to)
    {
        IPath fromPath = new Path((new StringBuilder("/")).append(from.getProject().getName()).append(".uml").toString());
        IFile oldFile = to.getProject().getFile(fromPath);
        try
        {
            if(oldFile.exists())
            {
                IPath path = new Path((new StringBuilder("/")).append(to.getProject().getName()).append(".uml").toString());
                IFile newFile = to.getProject().getFile(path);
                if(!newFile.exists())
                    newFile.create(null, true, UMLPlugin.NullProgressMonitor);
                IEditorPart editors[] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
                for(int i = 0; i < editors.length; i++)
                {
                    IEditorPart e = editors[i];
                    if(e instanceof DiagramEditor)
                    {
                        DiagramEditor editor = (DiagramEditor)e;
                        if(editor.getDiagram().getProject().equals(from.getProject()))
                            editor.closeEditor(true);
                    }
                }

                oldFile.delete(true, true, UMLPlugin.NullProgressMonitor);
            }
        }
        catch(CoreException e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Two resources are reachable: getXmiResource returns the repository's main resource, while
     * getExtendUmlResource returns the extended one that flushModel saves.
     */
    public XMIResource getXmiResource()
    {
        return modelMapper.getRepository().getResource();
    }

    public UMLResource getExtendUmlResource()
    {
        return modelMapper.getRepository().getExtendResource();
    }

    /**
     * The extended project model; its resource supplies the XMI ids used by renameModelElement,
     * onElementCopied and updatePackage.
     */
    public Model getProjectModel()
    {
        return modelMapper.getRepository().getExtendProjectModel();
    }

    /**
     * Files directly in the project map to the project model's model. For a file inside a folder,
     * the folder's package fragment name is used as the package name, so "src/a/b/Foo.java" gives
     * "a.b".
     */
    public Package getPackageForFile(IFile file)
    {
        Package pak = null;
        IContainer container = file.getParent();
        IPath path = file.getProjectRelativePath();
        // Files whose parent is the project itself, not a Folder, fall to the else branch and use
        // the project model's top model.
        if(container instanceof Folder)
        {
            IJavaElement folderElement = JavaCore.create(container);
            // When the folder is not a package fragment, the second-to-last path segment, the
            // folder's own name, is used, so docs/x/readme.txt looks for a package named x.
            String packageName = folderElement instanceof IPackageFragment ? folderElement.getElementName() : path.segment(path.segmentCount() - 2);
            IPackageFragment fragment = findPackageFragment(packageName);
            // When no source root holds a fragment of that name, the file maps to the project
            // model's top model.
            if(fragment != null)
                pak = getUmlPackage(packageName, fragment);
            else
                pak = getProjectModel().getModel();
        } else
        {
            pak = getProjectModel().getModel();
        }
        return pak;
    }

    /**
     * Searches source roots only (kind 1), in the order the project returns them, and gives the
     * first existing fragment with that dotted name; a JavaModelException gives null.
     */
    private IPackageFragment findPackageFragment(String fragmentName)
    {
        IPackageFragment fragment = null;
        IJavaProject project_java = JavaCore.create(project);
        try
        {
            IPackageFragmentRoot roots[] = project_java.getPackageFragmentRoots();
            for(int idx = 0; idx < roots.length; idx++)
            {
                IPackageFragmentRoot root = roots[idx];
                if(root.getKind() == 1)
                {
                    fragment = root.getPackageFragment(fragmentName);
                    if(fragment != null && fragment.exists())
                        return fragment;
                }
            }

        }
        catch(JavaModelException jme) { }
        return null;
    }

    /**
     * Uses the primary element so that a type from a working copy maps to the same model as its
     * saved form.
     */
    public Element getModelForType(IType typeToCheck)
    {
        return modelMapper.getModel(typeToCheck.getPrimaryElement());
    }

    public String getCompositeId(Element element)
    {
        return modelMapper.getCompositeID(element);
    }

    /**
     * A composite id holds a UML part, which LorsatorIDHelper.getUmlId extracts for XMI lookups,
     * and a Java key part, which LorsatorIDHelper.replaceId rebuilds on moves and copies.
     */
    public String getCompositeIdOf(IJavaElement element)
    {
        return modelMapper.getCompositeID(element);
    }

    /**
     * Name of the folder under each project that holds the repository files; the path helpers
     * above repeat these names as literals.
     */
    public static final String UML_EXTENSION = ".uml";
    public static final String REPOSITORY_FILE_NAME = "uml.repository";
    public static final String MAPPING_FILE_NAME = "mapping.repository";
    /**
     * The project this manager serves; set once in the constructor and used for every path and
     * Java lookup.
     */
    public IProject project;
    /**
     * Set by createModelMapper; nearly every public method delegates to it, so it must exist
     * before any other call.
     */
    public IUMLModelMapper modelMapper;
    /**
     * Last source element passed to replaceKeyForElement; resyncElement and lookupCurrentElement
     * fall back to it. Nothing here clears it, so it keeps the last moved, copied or relocated
     * element.
     */
    private IJavaElement currentElement;
    /**
     * Diagram editors registered for this project, as a raw HashSet, so registering the same
     * editor twice keeps one entry; read by closeEditorsFor, hasOpenEditors and
     * hasClassDiagramEditor.
     */
    public HashSet editors;
    /**
     * Starts true and is only stored and returned by this class.
     */
    public boolean enabled;
    /**
     * One tracker shared by every manager instance.
     */
    public static final ResourceTracker resourceTracker = new ResourceTracker();
    /**
     * Static switch read by ResourceTracker.visit and shared by all projects: while true, removed
     * Java resources are taken out of the UML model; while false, removals are ignored.
     */
    public static boolean updatesSuspended = false;
}
