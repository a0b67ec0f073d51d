/*
 * Gives the reverse-engineering mapper its Java and UML services for one project, which it reads
 * from the ReverseSettings base through getProject(): element keys, names and signatures, lookups,
 * preference flags, and factories for the mapper's helper objects. Most methods forward straight
 * to static helpers or singletons, adding the project where the helper takes one. exportModel is
 * the one method with its own logic. It optionally trims profiles and names the project model from
 * the export settings. Unless flat packages are requested, it then rebuilds a nested package tree
 * from dotted package names before the exporter writes the repository's XMI resource.
 */
package com.lorsator.uml.std.uml2.model.mapper;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.annotations.PackageBinding;
import com.lorsator.uml.exchange.impl.ExportFeature;
import com.lorsator.uml.support.TypeNameResolver;
import com.lorsator.uml.support.UmlJavaKeyConverter;
import com.lorsator.uml.support.UmlModelCache;
import com.lorsator.uml.support.JavaAnnotationClassifierMapper;
import com.lorsator.uml.support.PackageAnnotation;
import com.lorsator.uml.support.DependencyCapturer;
import com.lorsator.uml.support.PropertyAnnotationSync;
import com.lorsator.uml.support.EnumMapperFactory;
import com.lorsator.uml.support.AnnotationFactory;
import com.lorsator.uml.support.UmlModelRepository;
import com.lorsator.uml.support.ReverseSettings;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UML2ModelHelper;
import com.lorsator.uml.uml2.model.UML2TemplateBindingHelper;
import com.lorsator.uml.uml2.model.UML2TemplateHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.DialogManager;
import com.pelteno.bridges.IBridge;
import com.pelteno.exchange.IExporter;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.helpers.ITemplateHelper;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IJavaTypeAnnotation2UML;
import com.pelteno.uml2.model.IMapperContextHandle;
import com.pelteno.uml2.model.IModelCacheManager;
import com.pelteno.uml2.model.IPackageAnnotation2UML;
import com.pelteno.uml2.model.ITypeCacheResolver;
import com.pelteno.uml2.model.ITypeFinder;
import com.pelteno.uml2.model.ITypeNameResolver;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.uml2.model.IUMLModelRepository;
import com.pelteno.uml2.model.enumeration.IEnumMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * A concrete implementation of {@link IMapperContextHandle} interface.
 */
@SuppressWarnings("unchecked")
public class MapperContextHandle extends ReverseSettings implements IMapperContextHandle {
	
	/**
	 * Instanciates new ContextHandle instance.
	 * @param bridge current bridge.
	 * @param project current java project.
	 */
	public MapperContextHandle(IBridge bridge, IProject project) {
		// The bridge and project go to the base class; the project-scoped methods below read the
		// project back with getProject().
		super(bridge, project);
	}
	
	public IJavaElement[] getAllJavaParentPackages(IJavaElement javaElement) {
		return UMLModelHelper.getAncestorElements(javaElement);
	}
	
	public Collection getClassifierOperations(Classifier type) {
		return UMLModelHelper.fetchOwnedOperations(getProject(), type);
	}

	public void setClassifierProperties(ITypeFinder typeFinder, IType javaType, Classifier umlClass) throws CoreException {
		UML2ModelHelper.copyTypeToClassifier(typeFinder, javaType, umlClass);
	}

	public String getCompleteName(Operation op) {
		return UMLModelHelper.getOperationSignature(op);
	}

	public String getCompleteName(IMethod meth) {
		return UMLModelHelper.getMethodSignature(getProject(), meth);
	}

	public String getJavaFullQualifiedName(IJavaElement javaElement) {
		return UMLModelHelper.getQualifiedName(javaElement);
	}

	public String getJavaFullReturnSimpleTypeName(IMethod method) {
		return UMLModelHelper.getReturnTypeName(getProject(), method);
	}

	public String getJavaFullTypeName(IField field) {
		return UMLModelHelper.getFieldTypeName(getProject(), field);
	}

	public String getJavaID(IJavaElement ielt) {
		return PointsFactory.getUMLModelServicePoints().javaElementKey(ielt);
	}

	public IJavaElement getLogicalParent(IType type) {
		return UMLModelHelper.getEnclosingElement(type);
	}

	public String getMemberPropertyName(IMember getter) {
		return JavaModelHelper.getPropertyName(getter);
	}

	public void setOperationProperties(ITypeFinder typeFinder, Operation op, IType javaClass, IMethod javaOper) throws CoreException {
		UML2ModelHelper.populateOperation(typeFinder, op, javaClass, javaOper);
	}

	/**
	 * The root package ID is the constant ".", independent of the project.
	 */
	public String getPackageRootID() {
		return ".";
	}

	public IMethod getPropertyGetter(IType arg0, String arg1, IClassifierAnnotation umlAnnot) {
		return PointsFactory.getJavaCodeManager().findAnnotatedMethod(arg0, arg1, umlAnnot);
	}

	public void setPropertyProperties(ITypeFinder typeFinder, Property prop, IPropertyAnnotation annot, String propertyType) throws CoreException {
		UML2ModelHelper.populateFieldProperty(typeFinder, prop, annot, propertyType);
	}

	public void setPropertyProperties(ITypeFinder typeFinder, Property prop, IMethod javaOper, IPropertyAnnotation propertyAnnotation) throws CoreException {
		UML2ModelHelper.populateAccessorProperty(typeFinder, prop, javaOper, propertyAnnotation);		
	}

	public boolean isReverseCaptureCompletePackageDependency() {
		return UMLPreferences.isReverseCaptureCompletePackageDependency();
	}

	public boolean isReversePropertyDetection() {
		return UMLPreferences.isReversePropertyDetection();
	}

	public String getSignature(Operation op, IStereotypeHelper stereotypeHelper, boolean eliminatejavaparamName) {
		return UMLModelHelper.createMethodSignature(op, stereotypeHelper, eliminatejavaparamName);
	}

	/**
	 * The template helper is one shared static instance rather than a new object per call.
	 */
	public ITemplateHelper getTemplateHelper() {
		return UML2TemplateHelper.templateHelper;
	}

	public String getTemplateSignature(ITypeNameResolver typeNameResolver, String id) {
		return UML2TemplateBindingHelper.resolveSignature(typeNameResolver, id);
	}

	public String getTypeId(Type type) {
		return UmlJavaKeyConverter.typeKey(type);
	}

	public String getUMLID(NamedElement element) {
		// The UML key is computed against the current project, whereas getJavaID keys a Java
		// element on its own.
		return PointsFactory.getUMLModelServicePoints().objectKey(getProject(), element);
	}

	public String classNameToID(String typeQualifiedName) {
		return UmlJavaKeyConverter.dotToSlashName(typeQualifiedName);
	}

	public IClassifierAnnotation createClassifierAnnotation(IType javaType) {
		return AnnotationFactory.instance.getClassAnnotation(javaType);
	}

	public IDependencyCapture createDependencyCapture() {
		// A new capturer is built on each call, bound to the current project.
		return new DependencyCapturer(getProject());
	}

	public IEnumMapper createEnumMapper(IType javaType) {
		return EnumMapperFactory.createMapper(javaType);
	}

	public IJavaTypeAnnotation2UML createJavaTypeAnnotation2UML(IUMLModelMapper umlModelMapper, IType javaType, Classifier umlClass) {
		return new JavaAnnotationClassifierMapper(umlModelMapper, javaType, umlClass);
	}

	public IModelCacheManager createModelCacheManager(IUMLModelMapper modelMapper) {
        return new UmlModelCache(modelMapper);
	}

	public IUMLModelRepository createModelRepository() {
		// The repository is handed this handle itself, so it can reach the same project and
		// services.
		return new UmlModelRepository(this);
	}

	public IPackageAnnotation createPackageAnnotation(IPackageFragment info, IPackageDeclaration[] decl) {
		return AnnotationFactory.instance.getPackageAnnotation(new PackageBinding(info, decl));
	}

	public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper modelMapper, IPackageFragment packFrag) {
		return new PackageAnnotation(modelMapper, packFrag);		
	}

	public IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper modelMapper, IPackageFragment packFrag, IPackageDeclaration[] decls) {
		return new PackageAnnotation(modelMapper, packFrag, decls);		
	}

	public IStereotypeHelper createStereotypeHelper(IUMLModelMapper modelMapper) {
        // The mapper argument is not used; each call returns a new helper.
        return new StereotypeHelper();
	}

	public ITypeCacheResolver createTypeCacheResolver(IUMLModelMapper modelMapper) {
		// As with createStereotypeHelper, the argument is unused and each call returns a new
		// resolver.
		return new TypeNameResolver();
	}
	
	public void exportModel(String aProjectName, IExporter exporter, IUMLModelRepository repository, IProgressMonitor monitor) {
		final IOptionSetting setting = exporter.getSetting();
		// When EXPORT_ALL_PROFILES is off, keepStandardProfiles is applied to the repository
		// before its resource is fetched and written.
		if (! setting.isEnabled(ExportFeature.EXPORT_ALL_PROFILES)) {
			repository.keepStandardProfiles();
		}
		final XMIResource xmiResource = repository.getResource();
		final Model projectModel = repository.getProjectModel();
		// The project model takes the PROJECT option as its name, so the exported model name
		// comes from the export settings, not the project.
		projectModel.setName(setting.getOptionValue(ExportFeature.PROJECT).toString());
	
		/*
		 * Let's try to relocate a top package in the first hierarchical level, by searching in the package full name
		 * the name of its parent packages. If an instance is found for that parent then it moves up in a tree hierarchy
		 * else we'll create it and add it to the model, then move up in the tree hierarchy until no instance is found.
		 */
		EList projectContent = projectModel.eContents();
		// A snapshot array of the model's direct contents; only the Package entries among them are
		// used below.
		Object[] arr = projectContent.toArray();
		// With FLAT_PACKAGES on, the package layout is exported as it stands; otherwise the three
		// passes below nest packages by their dotted names.
		if (! setting.isEnabled(ExportFeature.FLAT_PACKAGES)) {
			// map goes from a dotted qualified name to its Package and holds both existing
			// packages and ancestors created below; newPackageSet gathers packages that got a
			// parent, topLevelPackages the created ancestors.
			Map map = new HashMap();
			HashSet newPackageSet = new HashSet();
			Set topLevelPackages = new HashSet();
			for (int j = 0; j < arr.length;j++) {
				if (arr[j] instanceof Package) {
					Package pack = (Package) arr[j];
					String packageName = UMLModelHelper.getUMLFullQualifiedName(pack);
					map.put(packageName, pack);
				}
			}
			// Pass one walks each existing name up through its prefixes and creates any missing
			// ancestor, named for now with its full dotted name. For "a.b.c" alone it creates
			// "a.b" and then "a"; at "a" lastIndexOf gives -1, relativeName equals the name, which
			// is already a key, so nothing more is made and the loop ends. It iterates a copy of
			// the keys because the map grows inside the loop.
			ArrayList keys = new ArrayList(map.keySet());
			for (Iterator iter = keys.iterator(); iter.hasNext();) {
				String packageName = (String) iter.next();
				int index = 0;
				while (index != -1) {
					index = packageName.lastIndexOf('.');
					String relativeName;
					if(index != -1) {
						relativeName = packageName.substring(0,index);
					} else {
						relativeName = packageName;
					}
					if (! map.containsKey(relativeName)){
						Package pack = UMLFactory.eINSTANCE.createPackage();
						pack.setName(relativeName);
						map.put(relativeName, pack);
						topLevelPackages.add(pack);
					}
					packageName = relativeName;
				}
			}
			// Pass two adds each package to its parent's owned members, climbing until a name
			// already treated or one with no dot. For "a.b.c" it adds c to "a.b", then "a.b" to
			// "a", and stops at "a"; a later visit to "a.b" stops at once, so no package is
			// attached twice.
			Set keySet = map.keySet();
			HashSet treated = new HashSet();
			for (Iterator iter = keySet.iterator(); iter.hasNext();) {
				String packageName = (String) iter.next();
				Package parentPack;
				while (! (treated.contains(packageName))) {
					Package pack = (Package) map.get(packageName);
					treated.add(packageName);
					int index = packageName.lastIndexOf('.');
					if (index != -1) {
						String relativeName = packageName.substring(0,index);
						// The parent is found for every dotted name, since pass one put each
						// dotted prefix into the map.
						parentPack = (Package) map.get(relativeName);
						((EList)parentPack.getOwnedMembers()).add(pack);
						packageName = relativeName;
						newPackageSet.add(pack);
					} else {
						break;					
					}
				}
			}
			// Pass three cuts each package name to its text after the last dot, so "a.b.c" becomes
			// "c"; names with no dot stay as they are, and the map keys keep the full names.
			keys = new ArrayList(map.keySet());
			for (Iterator iter = keys.iterator(); iter.hasNext();) {
				Package pack = (Package) map.get(iter.next());
				String packName = pack.getName();
				int indexLastDot = packName.lastIndexOf('.');
				if (indexLastDot != -1) {
					pack.setName(packName.substring(indexLastDot + 1));				
				}
			}
			// Only created ancestors that received no parent, roots such as "a", are added to the
			// model; existing packages whose names have no dot keep their place.
			topLevelPackages.removeAll(newPackageSet);
			((EList)projectModel.getOwnedMembers()).addAll(topLevelPackages);
		}
		
		// The exporter runs on the resource whatever the options, with the project name as its
		// path.
		exporter.execute(xmiResource, new Path(aProjectName), monitor);
	}

	public Property[] findAssociationEnds(Classifier umlClass) {
		return UMLModelCore.getProperties(getProject(), umlClass);		
	}

	public Property findClassifierAttribute(Classifier umlClass, String name) {
		return UMLModelHelper.findAttribute(getProject(), umlClass, name);
	}

	public Generalization findGeneralization(Classifier supplier, Classifier client) {
		return UMLModelHelper.findGeneralization(supplier, client);
	}

	public IType findJavaType(String name) {
		return UMLModelHelper.findJavaTypeByName(getProject(), name);
	}

	public IType findJavaType(Classifier target) {
		return UMLModelHelper.findJavaType(getProject(), target);
	}

	public void handleDialogError(Shell shell, Throwable exception) {
		DialogManager.reportException(shell, exception);
	}

	public String idToClassName(String id) {
		return UmlJavaKeyConverter.normalizePackagePath(id);
	}

	public boolean recognizeProperty(IType type, Collection propertyGetterSeries, IClassifierAnnotation annot, IProgressMonitor monitor) {
		return PropertyAnnotationSync.instance.syncAnnotations(type, propertyGetterSeries, annot, monitor);
	}
}
