/*
 * Turns a UML2 model resource into Java source files inside an Eclipse workspace. run first makes
 * sure the Java profile is applied to each root package, then walks the model with CreateSwitch.
 * The switch builds a TemplatePackage, TemplateUnit, TemplateClass, TemplateOperation or
 * TemplateProperty for each element it handles and records it in uml2Template, so that child
 * elements can find the template of their container. Each compilation unit it produces is added to
 * templateUnits. run then creates folders for the source packages and writes each unit's generated
 * code, merging it into the file if the file already exists. Problems are collected in report.
 */
package com.lorsator.uml.exchange.importUML2;

import com.lorsator.uml.exchange.impl.GenerationReport;
import com.lorsator.uml.exchange.impl.ImportFeature;
import com.lorsator.uml.templates.impl.TemplateAttribute;
import com.lorsator.uml.templates.impl.TemplateClass;
import com.lorsator.uml.templates.impl.TemplateDocObject;
import com.lorsator.uml.templates.impl.TemplateMember;
import com.lorsator.uml.templates.impl.TemplateOperation;
import com.lorsator.uml.templates.impl.TemplatePackage;
import com.lorsator.uml.templates.impl.TemplateParameter;
import com.lorsator.uml.templates.impl.TemplateProperty;
import com.lorsator.uml.templates.impl.TemplateQualifier;
import com.lorsator.uml.templates.impl.TemplateType;
import com.lorsator.uml.templates.impl.TemplateUnit;
import com.lorsator.uml.uml2.helpers.ProfileHelper;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.JDTMerger;
import com.lorsator.uml.util.jdt.internal.StubUtility;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.exchange.IGenerationReport;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.exchange.IScopeResolver;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateObject;
import com.pelteno.templates.ITemplateTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.internal.impl.ProfileImpl;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * Holds the state of one generator run; a new instance is created by each generate call, and run
 * builds on collections that start empty.
 */
public class UML2CodeGenerator {
    /**
     * Per-classifier scratch state that is shared by the property and operation cases while one
     * classifier's members are visited; mapClassifier resets it after the members are done.
     */
    static class ClassifierContext {
        /**
         * Field names already given out in the current classifier, passed to
         * JavaNameHelper.getFieldName so that a new name can be chosen against them.
         */
        public HashSet attributeNames = new HashSet();
        /**
         * Set by caseOperation when an operation named like its class has no parameters.
         */
        public boolean hasDefaultConstructor = false;

        public void setAttributeNames(HashSet attributeNames) {
            this.attributeNames = attributeNames;
        }

        public HashSet getAttributeNames() {
            return this.attributeNames;
        }

        public void setHasDefaultConstructor(boolean hasDefaultConstructor) {
            this.hasDefaultConstructor = hasDefaultConstructor;
        }

        public boolean isHasDefaultConstructor() {
            return this.hasDefaultConstructor;
        }

        /**
         * Clears the names in place instead of replacing the set, so a set obtained earlier
         * through getAttributeNames stays the live one.
         */
        public void reset() {
            this.attributeNames.clear();
            this.hasDefaultConstructor = false;
        }
    }

    /**
     * Visitor over the UML2 containment tree: UMLSwitch.doSwitch dispatches to the most specific
     * case method for the element's metaclass. Each case method returns a non-null value, so
     * dispatch stops at that case.
     */
    class CreateSwitch extends UMLSwitch implements ITemplateTypePool {
        public ClassifierContext classifierContext = new ClassifierContext();

        /**
         * EClass constants used with isInstance to test metaclasses, including subtypes, without
         * Java casts.
         */
        public EClass classClass = UMLPackage.eINSTANCE.getClass_();
        public EClass classifierClass = UMLPackage.eINSTANCE.getClassifier();

        public EClass interfaceClass = UMLPackage.eINSTANCE.getInterface();
        /**
         * Cache of TemplateType by fully qualified name, cleared each time a top-level classifier
         * gets its own unit.
         */
        public HashMap templateTypesMap = new HashMap();
        /**
         * Filled through context.initializeVariables in the constructor; registerToolHelpers
         * treats each value as an ITemplateTool.
         */
        public HashMap toolMap = new HashMap();
        public IJavaProject javaProject;

        /**
         * JDT access flag for generated fields that have accessors; 0 (package-private) unless the
         * VISIBILITY option is exactly "protected", "public" or "private".
         */
        public int attributeVisibility = 0;

        /**
         * Reads the option setting and the template context of the enclosing generator, so the
         * outer constructor must have run first.
         */
        public CreateSwitch(IJavaProject javaProject) {
            super();
            String visibilityName = setting.getOptionValue(ImportFeature.VISIBILITY).toString();

            if ("protected".equals(visibilityName)) {
                this.attributeVisibility = Flags.AccProtected;
            } else if ("public".equals(visibilityName)) {
                this.attributeVisibility = Flags.AccPublic;
            } else if ("private".equals(visibilityName)) {
                this.attributeVisibility = Flags.AccPrivate;
            }

            context.initializeVariables(toolMap);

            this.javaProject = javaProject;
        }

        public TemplateType getTemplateType(Type type) {
            String fqn = UMLModelHelper.getUMLFullQualifiedName(type);
            return getTemplateType(fqn);
        }

        /**
         * Returns the cached instance for a name, or creates and caches one, so repeated lookups
         * of "java.lang.String" yield the same object until the next clear.
         */
        public TemplateType getTemplateType(String fullQualifiedName) {
            TemplateType templateType = (TemplateType) templateTypesMap.get(fullQualifiedName);
            if (templateType == null) {
                templateType = new TemplateType(context, fullQualifiedName);
                templateTypesMap.put(fullQualifiedName, templateType);
            }
            return templateType;
        }

        /**
         * Associations produce no template; defaultCase still visits their children, so navigable
         * owned ends reach caseProperty.
         */
        public Object caseAssociation(Association object) {
            defaultCase(object);
            return this;
        }

        public Object caseClass(org.eclipse.uml2.uml.Class object) {
            return mapClassifier(object, true);
        }

        public Object caseInterface(Interface object) {
            return mapClassifier(object, false);
        }

        public Object caseModel(Model object) {
            defaultCase(object);
            return this;
        }

        /**
         * Builds the operation template, attaches it to its owning classifier's template and fills
         * in flags, documentation, exceptions, parameters and the return type.
         */
        public Object caseOperation(Operation object) {
            TemplateOperation templateOperation = new TemplateOperation(context);
            templateOperation.initialize(object);

            registerToolHelpers(templateOperation, null);

            EObject operationParent = object.eContainer();
            boolean isConstructor = false;
            // Only an operation owned by a classifier that was already mapped is attached to a
            // class and can be treated as a constructor.
            if (classifierClass.isInstance(operationParent)) {
                TemplateClass templateClass = (TemplateClass) uml2Template.get(operationParent);
                if (templateClass != null) {
                    templateClass.addOperations(templateOperation);

                    NamedElement classifier = (NamedElement) operationParent;

                    String operationName = object.getName();
                    String className = classifier.getName();
                    // A constructor is detected purely by name, case-sensitively: operation
                    // "Order" in class "Order" qualifies, "order" does not.
                    isConstructor = operationName.equals(className);
                }
            }
            // Sets visibility, final, name and doc on the template, and registers it in
            // uml2Template under the operation.
            mapMember(object, templateOperation);

            templateOperation.setAbstract(object.isAbstract());

            // Only concrete operations are tagged with the bodyGenerated annotation.
            if (!templateOperation.isAbstract()) {
                templateOperation.setAnnotation("@uml bodyGenerated=\"false\"");
            }

            templateOperation.setConstructor(isConstructor);

            if (isConstructor && templateOperation.getParameters().isEmpty()) {
                classifierContext.setHasDefaultConstructor(true);
            }

            // Raised exceptions use the shared cached types, unlike the parameters below.
            for (Iterator types = object.getRaisedExceptions().iterator(); types.hasNext();) {
                Type exceptionType = (Type) types.next();
                TemplateType templateType = getTemplateType(exceptionType);
                templateOperation.addExceptions(templateType);
            }

            EList parameters = object.getOwnedParameters();
            for (Iterator iter = parameters.iterator(); iter.hasNext();) {
                Parameter parameter = (Parameter) iter.next();
                Type parameterType = parameter.getType();
                TemplateType templateType = new TemplateType(context, UMLModelHelper
                        .getUMLFullQualifiedName(parameterType));

                // templateType is a new instance for this parameter, so the dimension set here is
                // seen only by this parameter or return type. If getDimension throws, the
                // exception is ignored and the type keeps its default dimension.
                try {
                    int dimension = stereotypeHelper.getDimension(parameter);
                    templateType.setDimension(dimension);
                } catch (RuntimeException e) {
                }

                // Exactly one direction becomes the return type. in, out and inout parameters all
                // become ordinary parameters. The return type comes with the default value that a
                // generated body returns.
                if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
                    // The type signature is wrapped in one array level per dimension before
                    // StubUtility.defaultValue computes the default: for "int" with dimension 1,
                    // createTypeSignature gives "I" and createArraySignature gives "[I".
                    templateOperation.setReturnType(templateType, StubUtility.defaultValue(Signature.createArraySignature(
                            Signature.createTypeSignature(templateType.getQualifiedName(), false), templateType.getDimension())));
                } else {
                    TemplateParameter templateParameter = new TemplateParameter(context);
                    templateParameter.setName(parameter.getName());
                    templateParameter.setType(templateType);
                    templateOperation.addParameters(templateParameter);
                }
            }

            final com.pelteno.templates.ITemplateType templateReturnType = templateOperation.getReturnType();
            // An operation with no return parameter gets void, except constructors, which keep no
            // return type.
            if (templateReturnType == null && !isConstructor) {
                TemplateType voidType = getTemplateType("void");
                templateOperation.setReturnType(voidType);
            }

            return templateOperation;
        }

        /**
         * Maps a package to a TemplatePackage and a package-info.java unit, records it for folder
         * creation, then visits its contents.
         */
        public Object casePackage(org.eclipse.uml2.uml.Package object) {
            TemplatePackage templatePackage = new TemplatePackage(context);
            templatePackage.initialize(object);
            // mapModel further down stores templateUnit under the same key, so after this method
            // uml2Template maps the package to the unit.
            uml2Template.put(object, templatePackage);

            TemplateUnit templateUnit = new TemplateUnit(context);
            templateUnit.initialize(object);

            // Units are registered with the variable name "unit"; member templates pass null.
            registerToolHelpers(templateUnit, "unit");

            mapModel(object, templateUnit);

            String annotation = UML2AnnotationHelper.buildAnnotation(object);
            templateUnit.setAnnotation(annotation);

            String packageName = UMLModelHelper.getFullPackageName(object);
            templateUnit.setPackageName(packageName);

            templateUnit.setName("package-info.java");

            String doc = templateUnit.getDoc();
            String unitAnnotation = templateUnit.getAnnotation();

            // Every visited package is recorded, whether or not it gets a package-info unit, so
            // that run can create its folder.
            packages.add(object);

            // A package-info unit is emitted only when the package has documentation or a
            // non-empty annotation.
            if ((doc != null && !doc.equals("")) || (unitAnnotation != null && !unitAnnotation.equals(""))) {
                templateUnits.add(templateUnit);
            }

            defaultCase(object);

            return templatePackage;
        }

        /**
         * Maps one property to a TemplateProperty with a backing TemplateAttribute and attaches it
         * to its owning classifier.
         */
        public Object caseProperty(Property object) {
            Association association = object.getAssociation();
            if (association != null) {
                boolean navigable = object.isNavigable();
                // A non-navigable association end produces no field or accessors.
                if (!navigable) {
                    return this;
                }
            }

            TemplateProperty templateProperty = new TemplateProperty(context);
            templateProperty.initialize(object);

            registerToolHelpers(templateProperty, null);

            mapMember(object, templateProperty);

            EList qualifiers = object.getQualifiers();

            String propertyName = object.getName();
            // With SECONDARY enabled only public properties get accessors; without it every
            // property does. Static properties lose accessors in either case below.
            if (setting.isEnabled(ImportFeature.SECONDARY)) {
                if (object.getVisibility() == VisibilityKind.PUBLIC_LITERAL) {
                    templateProperty.setGenerateAccessors(true);
                } else {
                    templateProperty.setGenerateAccessors(false);
                }
            } else {
                templateProperty.setGenerateAccessors(true);
            }

            if (object.isStatic()) {
                // OR-ed in after mapMember has set the visibility and final flags, so those are
                // kept.
                int flags = templateProperty.getFlags() | Flags.AccStatic;
                templateProperty.setFlags(flags);

                templateProperty.setGenerateAccessors(false);
            }

            TemplateAttribute templateAttr = new TemplateAttribute(context);

            PropertyNames propertyNames = null;
            // A qualified property is typed as a map from the MAP_TYPE option with HASHMAP_TYPE as
            // its implementation; otherwise JavaNameHelper derives the type from the property.
            if (qualifiers.isEmpty()) {
                propertyNames = JavaNameHelper.getTargetType(object, setting);
            } else {
                String mapType = setting.getOptionValue(ImportFeature.MAP_TYPE).toString();
                String mapImplementation = setting.getOptionValue(ImportFeature.HASHMAP_TYPE).toString();
                propertyNames = new PropertyNames(mapType, mapImplementation);
            }

            // Any multiplicity other than exactly one, including unbounded, records the
            // implementation class as the Java type through the stereotype helper.
            if (object.getUpper() != 1) {
                stereotypeHelper.setJavaType(object, propertyNames.getImplementation());
            }

            String attributeType = propertyNames.getType();
            if (attributeType != null && attributeType.length() > 0) {
                TemplateType type = getTemplateType(attributeType);
                templateAttr.setType(type);
            } else {
                // Normalised to null so an empty type cannot match the String check applied to the
                // default value.
                attributeType = null;
            }

            // The name is chosen against the names already used in this classifier and then added
            // to them, so later properties of the same classifier see it.
            String attrName = JavaNameHelper.getFieldName(javaProject, object, setting, this.classifierContext
                    .getAttributeNames(), attributeVisibility);
            this.classifierContext.getAttributeNames().add(attrName);
            templateAttr.setName(attrName);

            // A field behind accessors gets the configured attribute visibility; a field without
            // accessors keeps the property's own flags, including static.
            if (templateProperty.isGenerateAccessors()) {
                templateAttr.setFlags(this.attributeVisibility);
            } else {
                templateAttr.setFlags(templateProperty.getFlags());
            }

            ValueSpecification defaultValueSpec = object.getDefaultValue();
            if (defaultValueSpec != null && defaultValueSpec instanceof OpaqueExpression) {
                // Only the first body of an opaque expression is used as the initializer.
                String defaultValue = ((OpaqueExpression) defaultValueSpec).getBodies().get(0);
                if (String.class.getName().equals(attributeType)) {
                    // For String fields the body is quoted unless it both starts and ends with a
                    // quote: abc becomes "abc", while "abc" stays as it is.
                    if (!defaultValue.startsWith("\"") || !defaultValue.endsWith("\"")) {
                        defaultValue = "\"" + defaultValue + "\"";
                    }
                }
                templateAttr.setInitializer(defaultValue);
            }

            templateProperty.setAttribute(templateAttr);

            if (!qualifiers.isEmpty()) {
                // Only the first qualifier is used: its type becomes the map key and the
                // property's own target type becomes the value.
                Property qualifier = (Property) qualifiers.iterator().next();
                Type qualifierType = qualifier.getType();

                TemplateQualifier templateQualifier = new TemplateQualifier();

                TemplateType keyTemplateType = new TemplateType(context, UMLModelHelper
                        .getUMLFullQualifiedName(qualifierType));
                templateQualifier.setKey(keyTemplateType);

                PropertyNames valuePropValues = JavaNameHelper.getTargetType(object, setting);

                TemplateType valueTemplateType = new TemplateType(context, valuePropValues.getType());
                templateQualifier.setValue(valueTemplateType);

                templateProperty.setQualifier(templateQualifier);
            }

            templateProperty.setReadOnly(object.isReadOnly());

            Type type = object.getType();
            templateProperty.setElementType(getTemplateType(type));

            // The property joins the template of its owning classifier if that classifier was
            // mapped; non-source classifiers have no template there.
            EObject propertyParent = object.eContainer();
            if (classifierClass.isInstance(propertyParent)) {
                TemplateClass templateClass = (TemplateClass) uml2Template.get(propertyParent);
                if (templateClass != null) {
                    templateClass.addProperties(templateProperty);
                    // With PRIMARY enabled, properties of an abstract class are marked abstract,
                    // which feeds into the annotation built below.
                    if (templateClass.isAbstract() && setting.isEnabled(ImportFeature.PRIMARY)) {
                        templateProperty.setAbstract(true);
                    }
                }

                // Properties of an interface are flagged abstract whether or not a template was
                // found for the interface.
                if (interfaceClass.isInstance(propertyParent)) {
                    int flags = templateProperty.getFlags() | Flags.AccAbstract;
                    templateProperty.setFlags(flags);
                }
            }

            // Built from the UML property name, not from the generated field name, which may
            // differ.
            String annotationMember = UML2AnnotationHelper.buildPropertyMember(propertyName);
            templateProperty.setAccessorAnnotation(annotationMember);

            String annotation = UML2AnnotationHelper.buildAnnotation(object, templateProperty.isAbstract(), setting,
                    annotationMember);
            templateProperty.setAnnotation(annotation);

            return templateProperty;
        }

        /**
         * Fallback for metaclasses without their own case, also called by the case methods to
         * visit children.
         */
        public Object defaultCase(EObject object) {
            EClass cl = object.eClass();

            EObject pkg_parent = cl.eContainer();

            // Children are visited only when the object's metaclass is contained directly in
            // modelPackage.
            if (pkg_parent == modelPackage) {
                for (Iterator iter = object.eContents().iterator(); iter.hasNext();) {
                    EObject child = (EObject) iter.next();
                    doSwitch(child);
                }
            }

            // Any object that ends up without a template in uml2Template adds a warning to the
            // report.
            if (!uml2Template.containsKey(object)) {
                Status status = new Status(IStatus.WARNING, "com.lorsator.uml.core", 1, "", null);
                report.addMessage(status);
            }

            return this;
        }

        /**
         * Maps a class or interface to a TemplateClass, placing it in a new unit when it is
         * top-level or inside its outer class's template when it is nested, then visits its
         * members.
         */
        public Object mapClassifier(Classifier object, boolean isClass) {
            // Classifiers that the resolver does not treat as source types are skipped along with
            // all their members.
            if (!pathResolver.isSourceType(object)) {
                return this;
            }

            TemplateClass templateClass = new TemplateClass(context);
            templateClass.initialize(object);

            registerToolHelpers(templateClass, null);

            // Must come before defaultCase below, because the member cases look up this
            // classifier's template in uml2Template.
            mapMember(object, templateClass);

            // Only classes can receive the abstract flag; interfaces are never flagged here.
            if (isClass) {
                boolean isAbstract = object.isAbstract();
                if (isAbstract) {
                    int flags = templateClass.getFlags() | Flags.AccAbstract;
                    templateClass.setFlags(flags);
                }
            }

            templateClass.setClass(isClass);

            String annotation = UML2AnnotationHelper.buildAnnotation(object);
            templateClass.setAnnotation(annotation);

            // For a class, the first general that is a class becomes the superclass and any
            // further class generals are ignored; each interface general becomes a super
            // interface. For an interface, only interface generals count.
            if (classClass.isInstance(object)) {
                Classifier superclass = null;

                EList generalizations = object.getGeneralizations();
                for (Iterator iter = generalizations.iterator(); iter.hasNext();) {
                    Generalization generalization = (Generalization) iter.next();
                    Classifier general = generalization.getGeneral();
                    if (classClass.isInstance(general)) {
                        if (superclass == null) {
                            superclass = general;
                        }
                    } else if (interfaceClass.isInstance(general)) {
                        String fqn = UMLModelHelper.getUMLFullQualifiedName(general);
                        TemplateType superInterface = getTemplateType(fqn);
                        templateClass.addSuperInterfaces(superInterface);
                    }
                }

                if (superclass != null) {
                    String fqn = UMLModelHelper.getUMLFullQualifiedName(superclass);
                    TemplateType superClass = getTemplateType(fqn);
                    templateClass.setSuperclass(superClass);
                }
            } else {
                EList generalizations = object.getGeneralizations();
                for (Iterator iter = generalizations.iterator(); iter.hasNext();) {
                    Generalization generalization = (Generalization) iter.next();
                    Classifier general = generalization.getGeneral();
                    if (interfaceClass.isInstance(general)) {
                        String fqn = UMLModelHelper.getUMLFullQualifiedName(general);

                        TemplateType superInterface = getTemplateType(fqn);
                        templateClass.addSuperInterfaces(superInterface);
                    }
                }
            }

            /* handle the inner/outer classifier relation */
            EObject parent = object.eContainer();
            // A classifier whose container is not a classifier, such as one directly in a package,
            // gets its own compilation unit.
            if (!classifierClass.isInstance(parent)) {
                TemplateUnit templateUnit = new TemplateUnit(context);
                templateUnit.initialize(object);
                registerToolHelpers(templateUnit, "unit");

                org.eclipse.uml2.uml.Package pkg = object.getNearestPackage();
                if (pkg != null) {
                    String packageName = UMLModelHelper.getFullPackageName(pkg);
                    templateUnit.setPackageName(packageName);
                }

                templateUnit.addClassifiers(templateClass);
                templateUnits.add(templateUnit);

                // The file name is the classifier name plus ".java", so class Order gives
                // Order.java.
                String fileName = object.getName() + ".java";

                templateUnit.setName(fileName);
                // Clearing here means the supertypes looked up above are not shared with the
                // TemplateType objects its members create afterwards.
                templateTypesMap.clear();
            } else {
                // A nested classifier is added to its outer class's template only when the outer
                // class was mapped.
                TemplateClass templateOuterClass = (TemplateClass) uml2Template.get(parent);

                if (templateOuterClass != null) {
                    templateOuterClass.addClassifiers(templateClass);
                }
            }

            defaultCase(object);

            // Runs after the members are visited, so names used in this classifier do not affect
            // the next one.
            classifierContext.reset();

            return templateClass;
        }

        /**
         * Converts visibility and the leaf flag into JDT flags and replaces the template's flags
         * with them, so callers OR extra flags in afterwards.
         */
        public void mapMember(RedefinableElement object, TemplateMember templateMember) {
            VisibilityKind visibility = object.getVisibility();

            int flags = 0;
            switch (visibility.getValue()) {
                case VisibilityKind.PUBLIC:
                    flags |= Flags.AccPublic;
                    break;

                // Package visibility maps to no access flag, giving Java package-private.
                case VisibilityKind.PACKAGE:
                    break;

                case VisibilityKind.PROTECTED:
                    flags |= Flags.AccProtected;
                    break;

                case VisibilityKind.PRIVATE:
                    flags |= Flags.AccPrivate;
                    break;
                // An unknown visibility is logged and leaves the flags without an access modifier.
                default:
                    LogManager.error(new UnsupportedOperationException("VisibilityKind: " + visibility.getValue()));
            }

            // A leaf element becomes final.
            boolean isLeaf = object.isLeaf();
            if (isLeaf) {
                flags |= Flags.AccFinal;
            }

            templateMember.setFlags(flags);

            mapModel(object, templateMember);
        }

        /**
         * Copies the name, joins all owned comment bodies with no separator ("A." and "B." give
         * "A.B."), and registers the template under the UML element.
         */
        public void mapModel(NamedElement object, TemplateDocObject templateObject) {
            String name = object.getName();
            templateObject.setName(name);

            EList ownedComments = object.getOwnedComments();
            // Elements without comments keep whatever doc the template already has.
            if (!ownedComments.isEmpty()) {
                StringBuffer compatibleDoc = new StringBuffer();
                for (Iterator iter = ownedComments.iterator(); iter.hasNext();) {
                    Comment comment = (Comment) iter.next();
                    String commentBody = comment.getBody();
                    compatibleDoc.append(commentBody);
                }

                templateObject.setDoc(compatibleDoc.toString());
            }

            uml2Template.put(object, templateObject);
        }

        public void registerToolHelpers(ITemplateObject object) {
            registerToolHelpers(object, null);
        }

        /**
         * Gives every tool in toolMap a helper keyed by the template's UML element, so templates
         * can reach the tools during generation.
         */
        public void registerToolHelpers(ITemplateObject object, Object variableName) {
            Collection values = toolMap.values();
            for (Iterator iter = values.iterator(); iter.hasNext();) {
                ITemplateTool tool = (ITemplateTool) iter.next();
                tool.putHelper(object.getUML(), object, variableName);
            }
        }
    }

    /**
     * Profile objects loaded from profileURIs in run and applied by checkProfiles.
     */
    public Collection profiles = new ArrayList();
    /**
     * Units to be written to disk, in the order the switch created them.
     */
    public Collection templateUnits = new ArrayList();
    public GenerationReport report;
    /**
     * Maps each UML element to its template object; read by member and nested-classifier mapping
     * to find the container's template.
     */
    public HashMap uml2Template = new HashMap();
    /**
     * Every package visited, used by run to create package folders.
     */
    public HashSet packages = new HashSet();
    public IOptionSetting setting;
    /**
     * Decides which types and packages are source, resolves output paths and supplies the template
     * context.
     */
    public IScopeResolver pathResolver;

    public ITemplateContext context;

    public StereotypeHelper stereotypeHelper = new StereotypeHelper();

    public UML2CodeGenerator(IScopeResolver pathResolver, IOptionSetting options) {
        super();
        report = new GenerationReport();
        this.pathResolver = pathResolver;
        this.setting = options;
        // The template context comes from the resolver and is shared by every template the switch
        // creates.
        context = pathResolver.createTemplateContext();
    }

    public IGenerationReport getReport() {
        return report;
    }

    /**
     * Without a path, each unit's folder is resolved by the resolver.
     */
    public static IGenerationReport generate(IJavaProject javaProject, Resource model, IScopeResolver pathResolver,
            IOptionSetting setting, IProgressMonitor monitor) {
        UML2CodeGenerator generator = new UML2CodeGenerator(pathResolver, setting);
        return generator.run(javaProject, model, null, monitor);
    }

    /**
     * With a path, units are written below it in folders derived from their package names.
     */
    public static IGenerationReport generate(IJavaProject javaProject, Resource model, IScopeResolver pathResolver,
            IPath path, IOptionSetting setting, IProgressMonitor monitor) {
        UML2CodeGenerator generator = new UML2CodeGenerator(pathResolver, setting);
        return generator.run(javaProject, model, path, monitor);
    }

    /**
     * Each URI is loaded in run and every Profile at the root of its resource is collected.
     */
    public static final String[] profileURIs = { "platform:/plugin/com.lorsator.uml.core/profiles/Java.profile.uml", };

    /**
     * Loads the profiles, applies them where needed, maps the model, creates the package folders,
     * then writes or merges one file per unit and returns the report.
     */
    public IGenerationReport run(IJavaProject javaProject, Resource model, IPath path, IProgressMonitor monitor) {

        ResourceSet resourceSet = model.getResourceSet();

        /* resolve profiles */
        for (int i = 0; i < profileURIs.length; i++) {
            URI profileURI = URI.createURI(profileURIs[i]);

            Resource javaProfileResource = UMLModelHelper.getResource(resourceSet, profileURI, true);
            EList contents = javaProfileResource.getContents();

            for (Iterator iter = contents.iterator(); iter.hasNext();) {
                Object content = iter.next();
                // Only Profile roots are kept; other root objects in a profile resource are
                // ignored.
                if (content instanceof Profile) {
                    profiles.add(content);
                }
            }
        }

        // Profiles are checked on the root packages before the switch runs.
        EList contents = model.getContents();
        for (Iterator iter = contents.iterator(); iter.hasNext();) {
            Object object = iter.next();
            if (object instanceof org.eclipse.uml2.uml.Package) {
                org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) object;
                checkProfiles(pkg);
            }
        }

        // Created only after checkProfiles, because its constructor and cases read the settings
        // and profiles prepared above.
        CreateSwitch createSwitch = new CreateSwitch(javaProject);

        for (Iterator iter = model.getContents().iterator(); iter.hasNext();) {
            EObject object = (EObject) iter.next();
            createSwitch.doSwitch(object);
        }

        /* create the folders of the source packages */
        for (Iterator iter = packages.iterator(); iter.hasNext();) {
            org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) iter.next();
            String qfn = UMLModelHelper.getFullPackageName(pkg);
            // Folders are created only for packages that the resolver treats as source packages.
            if (!pathResolver.isSourcePackage(qfn)) {
                continue;
            }
            TemplateUnit unit = new TemplateUnit(context);
            unit.setPackageName(qfn);
            unit.setName("package-info.java");
            IPath packagePath = path;
            if (packagePath == null) {
                packagePath = pathResolver.resolvePath(unit);
            } else {
                // An empty package name keeps the base path itself; otherwise dots become
                // segments, so "a.b" under p gives p/a/b.
                if (!qfn.equals("")) {
                    packagePath = path.append(qfn.replace('.', '/'));
                }
            }

            FileUtil.createFolder(packagePath, monitor);
        }

        HashMap variableTypes = new HashMap();
        context.initializeVariables(variableTypes);

        /* compute templates */
        for (Iterator iter = templateUnits.iterator(); iter.hasNext();) {
            TemplateUnit t = (TemplateUnit) iter.next();

            // Code is generated from the templates before the target path is worked out.
            String code = t.getCode();

            String packageName = t.getPackageName();
            IPath packagePath = path;
            if (packagePath == null) {
                // Same path rule as for the folders above.
                packagePath = pathResolver.resolvePath(t);
            } else {
                if (!packageName.equals("")) {
                    packagePath = path.append(packageName.replace('.', '/'));
                }
            }

            IPath filePath = packagePath.append(t.getName());

            IFile file = FileUtil.getFile(filePath);
            // An existing file is merged rather than overwritten, so content kept by JDTMerger
            // survives regeneration.
            if (file != null && file.exists()) {
                try {
                    // merge the generated code with the content
                    // of the existing file.

                    InputStream io = file.getContents();
                    // Decoded with the platform default charset, and the merged result is encoded
                    // the same way.
                    byte[] bytes = io.readAllBytes();
                    String currentContent = new String(bytes);

                    String mergedCode = JDTMerger.mergeWithDefaultModel(code, currentContent);

                    // Update the file with the expected content
                    ByteArrayInputStream fileIO = new ByteArrayInputStream(mergedCode.getBytes());
                    file.setContents(fileIO, true, true, monitor);
                    // A successful merge skips file creation for this unit.
                    continue;
                } catch (Exception e) {
                    // A failed merge only warns, and control falls through to creating the file
                    // with the freshly generated code.
                    report.addMessage(new Status(IStatus.WARNING, "com.lorsator.uml.core", IStatus.OK, e.getMessage(), e));
                }
            }

            try {
                ByteArrayInputStream fileIO = new ByteArrayInputStream(code.getBytes());
                // Creation failures are printed and recorded as errors, and the loop moves on to
                // the next unit.
                FileUtil.createFile(filePath, fileIO, monitor);
            } catch (Exception e) {
                e.printStackTrace();
                report.addMessage(new Status(IStatus.ERROR, "com.lorsator.uml.core", IStatus.OK, e.getMessage(), e));
            }
        }

        return report;
    }

    /**
     * Leaves a package alone if any applied profile is recognised as the Java profile; otherwise
     * applies every loaded profile that is not yet applied.
     */
    public void checkProfiles(org.eclipse.uml2.uml.Package pkg) {
        EList packageProfiles = pkg.getAppliedProfiles();
        Iterator iter = packageProfiles.iterator();

        while (iter.hasNext()) {
            // The cast assumes each applied profile is a ProfileImpl.
            ProfileImpl appliedProfile = (ProfileImpl) iter.next();
            if (ProfileHelper.isJavaProfile(appliedProfile)) {
                return;
            }
        }

        for (Iterator profileIter = profiles.iterator(); profileIter.hasNext();) {
            Profile javaProfile = (Profile) profileIter.next();
            if (!pkg.isProfileApplied(javaProfile)) {
                pkg.applyProfile(javaProfile);
            }
        }
    }
}
