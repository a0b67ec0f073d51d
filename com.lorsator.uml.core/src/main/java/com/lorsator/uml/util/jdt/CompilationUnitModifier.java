package com.lorsator.uml.util.jdt;

import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.jdt.dom.JavaMemberFinder;
import com.lorsator.uml.templates.impl.TemplateType;
import com.lorsator.uml.uml2.model.UML2TemplateHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateType;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.text.edits.TextEdit;

/**
 * A CompilationUnitModifier can be used for modifying a compilation unit on the JDT's object model level.
 * It supports addition of imports, setting javadoc, Java code to new or existing locations and
 * removal of elements.
 */
public class CompilationUnitModifier implements ITemplateImportManager, ICompilationUnitModifier
{
    /**
     * The rewrite.
     */
    public ASTRewrite rewrite;
    /**
     * The compilation unit.
     */
    public CompilationUnit compilationUnit;

    /**
     * The touched nodes.
     */
    public HashSet touchedNodes = new HashSet(); // A set of AST nodes which are already removed
    /**
     * The source unit.
     */
    public ICompilationUnit sourceUnit;
    /**
     * The member finder.
     */
    public JavaMemberFinder memberFinder = new JavaMemberFinder();
    /**
     * The post commit actions.
     */
    private ArrayList postCommitActions = new ArrayList();
    /**
     * The import manager.
     */
    private ImportManager importManager;
    /**
     * The merge.
     */
    private boolean merge = true;
    /**
     * The pending comments.
     */
    private List pendingComments = new ArrayList(); // String

    /**
     * The allow empty body.
     */
    private boolean allowEmptyBody = false;

    /**
     * This constructor should be used for opening existing compilation units
     */
    public CompilationUnitModifier(ICompilationUnit unit)
    {
        this(unit, true);
    }

    /**
     * This constructor should be used for opening an existing compilation unit.
     *
     * @param withBindings specifies whether the parsing process should calculate bindings.
     */
    public CompilationUnitModifier(ICompilationUnit unit, boolean withBindings)
    {
        sourceUnit = unit;
        // The unit is parsed first because both the rewrite and the package name for the import
        // manager are taken from it.
        compilationUnit = ASTHelper.parseCompilationUnit(unit, withBindings);

        rewrite = ASTRewrite.create(compilationUnit.getAST());

        importManager = new ImportManager(getPackageName());
        // java.lang.* is registered before the unit's own imports are collected.
        importManager.addQualifiedImport("java.lang.*");
        // Existing imports are collected here because commit rewrites the import list solely from
        // this manager.
        importManager.collectImports(compilationUnit);
    }		

    /**
     * The line separator.
     */
    final public static String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

    /**
     * Adds the abstract modifier to the specified IType unless it is an interface or already abstract.
     *
     * @param type the type
     * @exception JavaModelException the java model exception
     */
    public void setAbstractType(IType type) throws JavaModelException
    {
        // Interfaces and types that are already abstract are left untouched, so the keyword is
        // never added twice.
        if (type.isInterface() || Flags.isAbstract(type.getFlags())) {
            return;
        }
        AbstractTypeDeclaration memberNode = (AbstractTypeDeclaration) memberFinder.findMember(compilationUnit, type);
        Modifier abstractModifier =
            memberNode.getAST().newModifier(Modifier.ModifierKeyword.ABSTRACT_KEYWORD);
        // The abstract keyword goes after any existing modifiers and annotations.
        rewrite.getListRewrite(memberNode,
            memberNode.getModifiersProperty()).insertLast(abstractModifier, null);
        return;
    }

    /**
     * Gets the imports.
     *
     * @return a collection of all registered import strings
     */
    public Collection getImports()
    {
        return importManager.getImports();
    }

    /**
     * Sets javadoc for the element. The string is automatically converted into a Javadoc object.
     * If the text is null then this method has no effect.
     *
     * @param element the element
     * @param text the text
     */
    public void setJavadoc(IJavaElement element, String text)
    {
        if (text != null) {
            // The trimmed text is inserted verbatim, so it must already be a complete doc comment.
            Javadoc javadoc =
                (Javadoc) rewrite.createStringPlaceholder(text.trim(), ASTNode.JAVADOC);
            setJavadoc(element, javadoc);
        }
    }

    /**
     * Sets an Javadoc object for the given element.
     */
    public boolean setJavadoc(IJavaElement element, Javadoc javadoc)

    {
        // Returns false for null, non-existing or unhandled element kinds. Throws when the element
        // exists but has no AST node in this unit.
        if (element != null && element.exists()) {

            switch (element.getElementType()) {
                case IJavaElement.TYPE: // instance of IType
                    {
                        BodyDeclaration memberNode =
                            (BodyDeclaration) memberFinder.findMember(compilationUnit,
                                (IMember) element);
                        if (memberNode != null) {
                            rewrite.set(memberNode,
                                memberNode.getJavadocProperty(),
                                javadoc,
                                null);
                            return true;
                        } else {
                            throw new IllegalStateException("The memberNode of the class " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }
                    }
                case IJavaElement.METHOD: // instance of IMethod
                    {
                        MethodDeclaration memberNode =
                            (MethodDeclaration) memberFinder.findMember(compilationUnit,
                                (IMember) element);
                        if (memberNode != null) {
                            rewrite.set(memberNode,
                                MethodDeclaration.JAVADOC_PROPERTY,
                                javadoc,
                                null);
                            return true;
                        } else {
                            throw new IllegalStateException("The memberNode of the method " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }

                    }
                case IJavaElement.FIELD: // instance of IField
                    {
                        VariableDeclarationFragment fragment =
                            (VariableDeclarationFragment) memberFinder.findMember(compilationUnit,
                                (IMember) element);
                        if (fragment != null) {
                            // Javadoc belongs to the whole field declaration. For "int a, b;",
                            // setting it through b also changes the one shown for a.
                            FieldDeclaration memberNode = (FieldDeclaration) fragment.getParent();
                            if (memberNode != null) {
                                rewrite.set(memberNode,
                                    FieldDeclaration.JAVADOC_PROPERTY,
                                    javadoc,
                                    null);
                                return true;
                            }
                        } else {
                            throw new IllegalStateException("The memberNode of the field " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }
                        // This is reached only when the fragment has no parent, and it leads to
                        // the false return.
                        break;
                    }
                case IJavaElement.PACKAGE_DECLARATION:
                    {
                        // In the default package there is no package declaration, so this case
                        // throws.
                        PackageDeclaration memberNode = compilationUnit.getPackage();
                        if (memberNode != null) {
                            rewrite.set(memberNode,
                                PackageDeclaration.JAVADOC_PROPERTY,
                                javadoc,
                                null);
                            return true;
                        } else {
                            throw new IllegalStateException("The memberNode of the package declaration " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }
                    }
            }
        }
        return false;
    }

    /**
     * Replaces the modifiers and annotations of the element's declaration.
     * If the element belongs to a type, every non-null entry is added as a modifier.
     * Otherwise the last two entries are modifiers, the second last one being the visibility.
     * The entries before them are annotations (starting with "@") or names to import.
     *
     * @param element the element
     * @param modifiers the modifiers
     */
    public void setModifiers(IJavaElement element, String[] modifiers)
    {
        if (element != null && element.exists()) {

            switch (element.getElementType()) {
                case IJavaElement.TYPE: // instance of IType
                case IJavaElement.METHOD: // instance of IMethod
                case IJavaElement.FIELD: // instance of IField
                    {
                        ASTNode found = memberFinder.findMember(compilationUnit, (IMember) element);
                        if (found instanceof VariableDeclarationFragment) {
                            found = found.getParent();
                        }
                        BodyDeclaration memberNode = (BodyDeclaration) found;
                        if (memberNode != null) {
                            List l = memberNode.modifiers();
                            ListRewrite lrw =
                                rewrite.getListRewrite(memberNode,
                                    memberNode.getModifiersProperty());
                            // After the loop, m holds the last Modifier node of the old list. For
                            // "public static final" that is final.
                            Modifier m = null;
                            for (int i = 0; i < l.size(); i++) {
                                ASTNode n = (ASTNode) l.get(i);
                                if (n instanceof Modifier) {
                                    m = (Modifier) n;
                                } else if (n instanceof NormalAnnotation
                                    || n instanceof MarkerAnnotation) {
                                    n = (Annotation) n;
                                }
                                // Every existing modifier and annotation is removed, so the new
                                // array fully replaces them.
                                lrw.remove(n, null);
                            }
                            AST ast = compilationUnit.getAST();
                            if (element.getParent() instanceof IType) {
                                // In this branch, every non-null entry must be a modifier keyword
                                // that toKeyword recognises, because newModifier rejects a null
                                // keyword.
                                for (int i = 0; i < modifiers.length; i++) {
                                    if (modifiers[i] != null) {
                                        lrw.insertLast(ast.newModifier(Modifier.ModifierKeyword.toKeyword(modifiers[i])),
                                            null);
                                    }
                                }
                            } else {
                                // Here the second-to-last entry is the visibility and the last is
                                // one more modifier keyword, and either may be null. The array
                                // needs at least two entries.
                                if (modifiers[modifiers.length - 2] != null) {
                                    // An empty visibility string adds no keyword, leaving the
                                    // member package-visible.
                                    if (!modifiers[modifiers.length - 2].equals("")) {
                                        // No new private or protected keyword is created. Only the
                                        // last Modifier node taken from the old list is put back,
                                        // and only when one existed.
                                        if (modifiers[modifiers.length - 2].equals("private") || modifiers[modifiers.length
                                            - 2].equals("protected")) {
                                            if (m != null) {
                                                lrw.insertFirst(m, null);
                                            }
                                        } else {
                                            lrw.insertFirst(ast.newModifier(Modifier.ModifierKeyword.toKeyword(modifiers[modifiers.length
                                                - 2])),
                                                null);
                                        }
                                    }
                                }
                                if (modifiers[modifiers.length - 1] != null) {
                                    // The last entry is inserted in front of the visibility
                                    // keyword inserted above.
                                    lrw.insertFirst(ast.newModifier(Modifier.ModifierKeyword.toKeyword(modifiers[modifiers.length
                                        - 1])),
                                        null);
                                }
                            }

                            // The loop runs in both branches. Every entry except the last two must
                            // be non-null. An entry without "@" only registers an import of the
                            // resolved prefix plus the entry itself. An entry with "@" also
                            // inserts an annotation.
                            for (int i = 0; i < (modifiers.length - 2); i++) {
                                String s = modifiers[i];
                                if (!s.startsWith("@")) {
                                    newImport(PersistenceLorsatorAnnotation.resolveImport(s) + s);
                                } else if (s.indexOf("(") == -1) {
                                    MarkerAnnotation ma = ast.newMarkerAnnotation();
                                    ma.setTypeName(ast.newName(s.substring(1)));
                                    // Annotations are each inserted first, in front of the
                                    // keywords and of earlier annotations. {"@A", "@B", "public",
                                    // "static"} therefore yields "@B @A static public".
                                    lrw.insertFirst(ma, null);
                                    newImport(PersistenceLorsatorAnnotation.resolveImport(s) + s.substring(1));
                                } else {
                                    // The body is taken between the first "(" and the first ")". A
                                    // ")" inside a quoted value therefore ends it early.
                                    // "@Column(name=\"ID\", nullable=false)" gives the name
                                    // "@Column" and the body "name=\"ID\", nullable=false".
                                    String annotationName = s.substring(0, s.indexOf("("));
                                    newImport(PersistenceLorsatorAnnotation.resolveImport(annotationName) + annotationName.substring(1));
                                    String annotationBody =
                                        s.substring(s.indexOf("(") + 1, s.indexOf(")"));
                                    NormalAnnotation na =
                                        createNormalAnnotation(ast,
                                            annotationName.substring(1),
                                            annotationBody);
                                    lrw.insertFirst(na, null);
                                }
                            }

                        } else {
                            throw new IllegalStateException("The memberNode of the class " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }
                        break;
                    }
            }
        }
    }

    /**
     * Adds a type parameter with the given name to the element's type declaration.
     */
    public void addGenericType(IJavaElement element, String type)
    {
        if (element != null && element.exists()) {

            switch (element.getElementType()) {
                case IJavaElement.TYPE: // instance of IType
                case IJavaElement.METHOD: // instance of IMethod
                case IJavaElement.FIELD: // instance of IField
                    {
                        TypeDeclaration memberNode =
                            (TypeDeclaration) memberFinder.findMember(compilationUnit,
                                (IMember) element);
                        if (memberNode != null) {
                            ListRewrite lrw =
                                rewrite.getListRewrite(memberNode,
                                    TypeDeclaration.TYPE_PARAMETERS_PROPERTY);
                            AST ast = compilationUnit.getAST();
                            // The name must be a single identifier. It is appended after any
                            // existing type parameters.
                            SimpleName name = ast.newSimpleName(type);
                            TypeParameter tp = ast.newTypeParameter();
                            tp.setName(name);
                            lrw.insertLast(tp, null);
                        } else {
                            throw new IllegalStateException("The memberNode of the class " //$NON-NLS-1$
                                + element.getElementName()
                                + " doesn't exist in " //$NON-NLS-1$
                                + describeElement(element));
                        }
                        break;
                    }
            }
        }
    }

    /**
     * Describe element.
     *
     * @param element the element
     *
     * @return the string
     */
    private String describeElement(IJavaElement element)
    {
        String p = ""; //$NON-NLS-1$
        String desc;
        // The result is the package plus the unit name, such as "p.Foo.java". It falls back to the
        // parent's string form when the unit has no Java element.
        if (compilationUnit.getJavaElement() != null) {
            desc = compilationUnit.getJavaElement().getElementName();
            PackageDeclaration pd = compilationUnit.getPackage();
            if (pd != null) {
                p = pd.getName() + "."; //$NON-NLS-1$
            }
            desc = p + desc;
        } else {
            desc = element.getParent() + ""; //$NON-NLS-1$
        }
        return desc;
    }

    /**
     * Sets the merge.
     *
     * @param merge the new merge
     */
    public void setMerge(boolean merge)
    {
        this.merge = merge;
    }

    /**
     * Checks if is merge.
     *
     * @return true, if is merge
     */
    public boolean isMerge()
    {
        return merge;
    }

    /**
     * Gets the package name.
     *
     * @return the package name
     */
    public String getPackageName()
    {
        PackageDeclaration pd = compilationUnit.getPackage();
        if (pd != null) {
            return pd.getName().getFullyQualifiedName();
        }
        // The default package yields an empty name.
        return ""; //$NON-NLS-1$
    }

    /**
     * Registers an import for the erasure of the given type.
     *
     * @param type the type
     *
     * @return the java element short name
     *
     * @exception JavaModelException the java model exception
     */
    public String addImport(String type) throws JavaModelException
    {
        String _type = UML2TemplateHelper.templateHelper.getErasureType(type);
        importManager.addTypeImport(_type);
        return importManager.shortenName(_type);
    }

    /**
     * Registers an import for the given template type.
     */
    public boolean addImports(ITemplateType type)
    {
        String definingType = type.getQualifiedName();
        importManager.addTypeImport(definingType);
        // The return value is the import manager's requiresQualifier answer after registering the
        // type.
        return importManager.requiresQualifier(definingType);
    }

    /**
     * Adds the imports.
     *
     * @param types the types
     *
     * @throws JavaModelException the java model exception
     */
    public void addImports(String[] types) throws JavaModelException
    {
        for (int i = 0; i < types.length; i++) {
            addErasureImport(types[i]);
        }
    }

    /**
     * Adds the imports.
     *
     * @param types the types
     *
     * @throws JavaModelException the java model exception
     */
    public void addImports(Collection types) throws JavaModelException
    {
        Iterator iter = types.iterator();
        for (; iter.hasNext();) {
            addErasureImport((String) iter.next());
        }
    }

    /**
     * Adds the new member.
     *
     * @param type the type
     * @param memberSource the member source
     * @param memberType the member type
     * @param isConstructor the is constructor
     * @param withBody the with body
     */
    public void addNewMember(IType type, String memberSource, int memberType, boolean isConstructor, boolean withBody)
    {
        ASTNode memberNode = null;
        ASTNode placeholder = null;

        memberNode = memberFinder.findMember(compilationUnit, type);
        // This flag stays set after this call, so it also governs where every later insertMember
        // call places methods and declarations.
        setAllowEmptyBody(withBody);
        if (memberType == ASTNode.METHOD_DECLARATION) {
            placeholder =
                rewrite.createStringPlaceholder(memberSource, memberType);
            ((MethodDeclaration) placeholder).setConstructor(isConstructor);
            insertMember(memberNode, placeholder);
        } else {
            // The source is split into a declaration of memberType plus two method placeholders,
            // each inserted through insertMember.
            if (withBody) { // With a separated body
                insertPlaceholder(memberNode,
                    memberSource.substring(0, memberSource.indexOf(";") + 1),
                    memberType);
                String tmp = memberSource.substring(memberSource.indexOf(";") + 1);
                insertPlaceholder(memberNode,
                    tmp.substring(0, tmp.indexOf(";") + 2) + "}",
                    ASTNode.METHOD_DECLARATION);
                // This split assumes the getter body holds exactly one ";" followed by one
                // character and "}", then one separator character. For "int x; int getX() { return
                // x; } void setX(int v) { x = v; }" the three pieces are "int x;", " int getX() {
                // return x; }" and "void setX(int v) { x = v; }".
                insertPlaceholder(memberNode,
                    tmp.substring(tmp.indexOf(";") + 4),
                    ASTNode.METHOD_DECLARATION);
            } else {
                insertPlaceholder(memberNode, memberSource, memberType);
            }
        }
    }

    /**
     * Insert placeholder.
     *
     * @param memberNode the member node
     * @param memberSource the member source
     * @param memberType the member type
     */
    public void insertPlaceholder(ASTNode memberNode, String memberSource, int memberType)
    {
        ASTNode placeholder =
            rewrite.createStringPlaceholder(memberSource, memberType);
        insertMember(memberNode, placeholder);
    }

    /**
     * Adds the post commit action.
     *
     * @param action the action
     */
    public void addPostCommitAction(Runnable action)
    {
        // Actions equal to one already registered are ignored. The rest run in registration order.
        if (!postCommitActions.contains(action)) {
            postCommitActions.add(action);
        }
    }

    /**
     * Add the element to the class extends or implements named list.
     *
     * @param subType the sub type
     * @param superType the super type
     *
     * @throws JavaModelException the java model exception
     */
    public void addSupertype(IType subType, IType superType) throws JavaModelException
    {
        if (subType == null || !subType.exists()) {
            return;
        }

        AbstractTypeDeclaration memberNode =
            (AbstractTypeDeclaration) memberFinder.findMember(compilationUnit, subType);

        AST ast = compilationUnit.getAST();

        // The supertype is written by its qualified name, and no import is registered for it.
        SimpleType newSuperType =
            ast.newSimpleType(ast.newName(UMLModelHelper.getQualifiedName(superType)));

        // A class supertype replaces any existing superclass, and an interface is appended. An
        // enum ignores class supertypes. For an interface subtype, an interface supertype goes
        // into its extends list.
        if (subType.isClass()) {
            if (superType.isInterface()) {
                rewrite.getListRewrite(memberNode,
                    TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newSuperType,
                    null);
            } else {
                rewrite.set(memberNode,
                    TypeDeclaration.SUPERCLASS_TYPE_PROPERTY,
                    newSuperType,
                    null);
            }
        } else if (subType.isEnum()) {
            if (superType.isInterface()) {
                rewrite.getListRewrite(memberNode,
                    EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newSuperType,
                    null);
            }
        } else {
            if (superType.isInterface()) {
                rewrite.getListRewrite(memberNode,
                    TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newSuperType,
                    null);
            }
        }
    }

    /**
     * Writes the recorded changes into the compilation unit and releases the JDT objects.
     */
    public void commit(boolean merge, boolean astIsValid, IProgressMonitor monitor)
        throws JavaModelException
    {
        if (rewrite == null) {
            return;
        }

        // Removes the imports
        List l = compilationUnit.imports();
        for (Iterator iter = l.iterator(); iter.hasNext();) {
            rewrite.remove((ImportDeclaration) iter.next(), null);
        }

        // Add the new imports
        ListRewrite lrw =
            rewrite.getListRewrite(compilationUnit, CompilationUnit.IMPORTS_PROPERTY);
        Iterator it = importManager.getImports().iterator();
        while (it.hasNext()) {
            String _import = (String) it.next();
            ASTNode object =
                rewrite.createStringPlaceholder("import " + _import + ";", ASTNode.IMPORT_DECLARATION);
            lrw.insertLast(object, null);
        }

        String originalContent = JavaModelHelper.getSource(sourceUnit);
        ICompilationUnit _sourceWorkingCopy = null;
        if (sourceUnit.isWorkingCopy()) {
            _sourceWorkingCopy = sourceUnit;
        } else {
            _sourceWorkingCopy = sourceUnit.getWorkingCopy(monitor);
        }

        Document document = new Document(originalContent);
        TextEdit textEdit = rewrite.rewriteAST(document, null);

        // Apply the changes
        try {
            // If applying the edit fails, nothing is written, the JDT objects are kept, and
            // post-commit actions do not run.
            textEdit.apply(document);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String formattedContent = document.get();

        // Unchanged text writes nothing. Pending comments are appended only when something else
        // changed.
        if (!originalContent.equals(formattedContent)) {
            // Formatting runs only for a valid AST, and before the comments are appended, so the
            // appended comments are never formatted.
            if (astIsValid) {
                formattedContent = CodeFormatterHelper.formatCode(formattedContent, 0);
            }
            // Append the pending comments, each on a new line
            String lineDelimiter = TextUtilities.getDefaultLineDelimiter(document);
            // Comments go after the end of the file, each on its own line, using the document's
            // line delimiter.
            while (pendingComments.size() > 0) {
                String comment = (String) pendingComments.remove(0);
                formattedContent = formattedContent + lineDelimiter + comment;
            }

            IBuffer _sourceWorkingCopyBuffer = _sourceWorkingCopy.getBuffer();
            _sourceWorkingCopyBuffer.setContents(formattedContent);
            // With force set to true, the working copy is committed even if the underlying
            // resource is out of sync.
            _sourceWorkingCopy.commitWorkingCopy(true, monitor);

        }

        // After release, this modifier cannot be reused, and a further commit returns at once.
        // Post-commit actions run only after a successful apply.
        this.releaseResources();
        this.runPostCommitActions();
    }

    /**
     * Registers an import for the given template type.
     */
    public boolean hasConflitImport(ITemplateType type)
    {
        String definingType = type.getQualifiedName();
        // This behaves the same as addImports(ITemplateType).
        importManager.addTypeImport(definingType);
        return importManager.requiresQualifier(definingType);
    }

    /**
     * Modify member.
     *
     * @param oldMember the old member
     * @param newMember the new member
     */
    public void modifyMember(IMember oldMember, String newMember)
    {
        if (oldMember != null && oldMember.exists()) {
            ASTNode memberNode = memberFinder.findMember(compilationUnit, oldMember); // find this member

            ASTNode placeholder = null;

            // The placeholder keeps the node type of the found node. For a field that is the
            // fragment type, while the replaced node is the enclosing FieldDeclaration.
            placeholder = rewrite.createStringPlaceholder(newMember, memberNode.getNodeType());

            if (memberNode.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
                memberNode = memberNode.getParent();
            }
            // A node already removed through remove() cannot be replaced. The new source is
            // inserted into its parent instead.
            if (!touchedNodes.contains(memberNode)) {
                rewrite.replace(memberNode, placeholder, null);
            } else {
                insertMember(memberNode.getParent(), placeholder);
            }

        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Comment out member.
     *
     * @param member the member
     */
    public void commentOutMember(IMember member)
    {
        if (member == null) {
            return;
        }

        StringBuffer comment = new StringBuffer("//");
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new ByteArrayInputStream(member.getSource().getBytes()));
            // Bytes are copied one by one as characters, and "//" is added after every '\n'. "int
            // a;\nint b;" becomes "//int a;\n//int b;". The member itself stays in the unit, and
            // the text is queued for the end of the file at commit.
            while (in.available() > 0) {
                char c = (char) in.read();
                if (c == '\n') {
                    comment.append("\n//");
                } else {
                    comment.append(c);
                }
            }
            // The comment is kept until commit appends it.
            pendingComments.add(comment.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a template type for the given type and registers it with this import manager.
     */
    public ITemplateType newImport(String definingType)
    {
        return newImport(definingType, null);
    }

    /**
     * Creates a template type for the given type and registers it with this import manager.
     */
    public ITemplateType newImport(String definingType, Collection templateArgumentTypes)
    {
        TemplateType type = new TemplateType(null, definingType);
        // The new type registers itself with this modifier. A null argument collection adds no
        // template arguments.
        type.registerImport(this);
        if (templateArgumentTypes != null) {
            type.addAllTemplateArguments(templateArgumentTypes);
        }
        return type;
    }

    /**
     * Remove.
     *
     * @param member the member
     *
     * @exception JavaModelException the java model exception
     */
    public void remove(IMember member) throws JavaModelException
    {
        if (member == null || !member.exists()) {
            return;
        }
        ASTNode memberNode = memberFinder.findMember(compilationUnit, member); // find this member

        if (memberNode != null) {
            // A field resolves to its fragment, and the whole FieldDeclaration is removed. For
            // "int a, b;", removing a also removes b.
            if (memberNode.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
                memberNode = memberNode.getParent();
            }
            if (!touchedNodes.contains(memberNode)) {
                rewrite.remove(memberNode, null);
            }
            // Recording the node lets later calls skip it. It also makes modifyMember insert
            // rather than replace.
            touchedNodes.add(memberNode);
        } else {
        	// A member with no AST node is only logged, with no exception.
        	String msg = member + " not found";
        	LogManager.debug(msg);
        }
    }

    /**
     * Removes the all tags.
     *
     * @param prefix the prefix
     *
     * @return true, if successful
     */
    public boolean removeAllTags(String prefix)
    {
        boolean removed = false;
        List comments = compilationUnit.getCommentList();
        // Every doc comment in the unit is searched, not only those attached to members. Returns
        // true only if this call removed a tag.
        for (Iterator iter = comments.iterator(); iter.hasNext();) {
            Comment comment = (Comment) iter.next();
            if (comment.isDocComment() && removeTagsWithPrefix((Javadoc) comment, prefix)) {
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Removes the post commit action.
     *
     * @param action the action
     */
    public void removePostCommitAction(Runnable action)
    {
        postCommitActions.remove(action);
    }

    /**
     * Removes a supertype from a type.
     *
     * @param subType the type to change
     * @param superType the supertype to remove
     *
     * @throws JavaModelException the java model exception
     */
    public void removeSupertype(IType subType, IType superType)
        throws JavaModelException
    {
        if (subType == null || !subType.exists()) {
            return;
        }

        AbstractTypeDeclaration memberNode =
            (AbstractTypeDeclaration) memberFinder.findMember(compilationUnit, subType);
        // Annotation type declarations fall through unchanged.
        switch (memberNode.getNodeType()) {
            case ASTNode.TYPE_DECLARATION:
                TypeDeclaration typeDeclaration = (TypeDeclaration) memberNode;
                Type superclassType = typeDeclaration.getSuperclassType();
                // The superclass is checked before the interfaces, and only the first matching
                // entry is removed.
                if (typeMatches(superclassType, superType)) {
                    rewrite.set(typeDeclaration,
                        TypeDeclaration.SUPERCLASS_TYPE_PROPERTY,
                        null,
                        null);
                    return;
                }
                List superTypes = typeDeclaration.superInterfaceTypes();
                for (Iterator it = superTypes.iterator(); it.hasNext();) {
                    Type superInterface = (Type) it.next();
                    if (typeMatches(superInterface, superType)) {
                        rewrite.getListRewrite(memberNode,
                            TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).remove(superInterface,
                            null);
                        return;
                    }
                }
                break;
            case ASTNode.ENUM_DECLARATION:
                EnumDeclaration enumDeclaration = (EnumDeclaration) memberNode;
                List superInterfaces = enumDeclaration.superInterfaceTypes();
                for (Iterator it = superInterfaces.iterator(); it.hasNext();) {
                    Type superInterface = (Type) it.next();
                    if (typeMatches(superInterface, superType)) {
                        rewrite.getListRewrite(memberNode,
                            EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).remove(superInterface,
                            null);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Gets the child list property.
     *
     * @param parent the parent
     * @param bodyDeclarationNodeType the body declaration node type
     *
     * @return the child list property
     */
    public ChildListPropertyDescriptor getChildListProperty(ASTNode parent,
        int bodyDeclarationNodeType)
    {
        // Returns null for anonymous classes and any other parent. insertMember needs one of the
        // handled parents.
        switch (parent.getNodeType()) {
            case ASTNode.ANNOTATION_TYPE_DECLARATION:
                return ((AbstractTypeDeclaration) parent).getBodyDeclarationsProperty();
            case ASTNode.TYPE_DECLARATION:
            case ASTNode.ENUM_DECLARATION:
                if (bodyDeclarationNodeType == ASTNode.ENUM_CONSTANT_DECLARATION) {
                    return EnumDeclaration.ENUM_CONSTANTS_PROPERTY;
                } else {
                    return ((AbstractTypeDeclaration) parent).getBodyDeclarationsProperty();
                }
            case ASTNode.ANONYMOUS_CLASS_DECLARATION:
            default:
                break;
        }
        return null;
    }

    /**
     * Registers an import for the erasure of the given class name.
     *
     * @param className the class name
     */
    public void addErasureImport(String className)
    {
        String type = UML2TemplateHelper.templateHelper.getErasureType(className);
        importManager.addTypeImport(type);
    }

    /**
     * Releases all JDT objects
     */
    public void releaseResources()
    {
        // Post-commit actions and pending comments are not cleared here.
        sourceUnit = null;
        compilationUnit = null;
        rewrite = null;
        importManager = null;
    }

    /**
     * Removes the tags with prefix.
     *
     * @param javadoc the javadoc
     * @param prefix the prefix
     *
     * @return true, if successful
     */
    public boolean removeTagsWithPrefix(Javadoc javadoc, String prefix)
    {
        boolean removed = false;

        List tags = javadoc.tags();
        for (Iterator iter = tags.iterator(); iter.hasNext();) {
            TagElement tag = (TagElement) iter.next();
            String tagName = tag.getTagName();
            // Tags with no name, such as leading text, are skipped. A prefix "@x" matches "@x" and
            // "@x.y".
            if (tagName != null && tagName.startsWith(prefix)) {
                // Tags removed earlier are skipped and do not count toward the result.
                if (!touchedNodes.contains(tag)) {
                    rewrite.remove(tag, null);
                    touchedNodes.add(tag);
                    removed = true;
                }
            }
        }

        return removed;
    }

    /**
     * Run post commit actions.
     */
    public void runPostCommitActions()
    {
        Iterator it = postCommitActions.iterator();
        Runnable r;
        for (; it.hasNext();) {
            r = (Runnable) it.next();
            // An exception thrown by an action stops the actions after it.
            r.run();
        }
    }

    /**
     * Type matches.
     *
     * @param astType the ast type
     * @param jdtType the jdt type
     *
     * @return true, if successful
     */
    private boolean typeMatches(Type astType, IType jdtType)
    {
        if (astType == null) {
            return false;
        }

        ITypeBinding typeBinding = astType.resolveBinding();
        if (typeBinding == null) {
            return false;
        }

        // Matching relies on bindings. A unit parsed without bindings never matches, so
        // removeSupertype changes nothing.
        return jdtType.equals(typeBinding.getJavaElement());
    }

    /**
     * Insert the new ASTNode in the parent node.
     *
     * @param parent the parent
     * @param bodyDeclaration the body declaration
     */
    private void insertMember(ASTNode parent, ASTNode bodyDeclaration)
    {
        ChildListPropertyDescriptor property =
            getChildListProperty(parent, bodyDeclaration.getNodeType());
        ListRewrite lrw = rewrite.getListRewrite(parent, property);
        int index = 0;
        List l = null;
        if (parent instanceof TypeDeclaration || parent instanceof EnumDeclaration) {
            l = ((AbstractTypeDeclaration) parent).bodyDeclarations();
        }

        if ((parent instanceof EnumDeclaration)
            && (bodyDeclaration.getNodeType() == ASTNode.ENUM_CONSTANT_DECLARATION)) {
            // When the enum has no constants, the new constant becomes the first one. Otherwise it
            // is appended after the last constant.
            if (((EnumDeclaration) parent).enumConstants().isEmpty()) {
                lrw.insertFirst(bodyDeclaration, null);
            } else {
                lrw.insertLast(bodyDeclaration, null);
            }
        } else if ((l.isEmpty()) && (!isAllowEmptyBody())
            && !(bodyDeclaration instanceof MethodDeclaration)) {
            lrw.insertFirst(bodyDeclaration, null);
        } else {
            // The index counts fields and member types anywhere in the body. It equals the slot
            // after them only when they lead the body: for [field, method, Inner] the index is 2,
            // so the new node lands between the method and Inner.
            if (bodyDeclaration.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
                // insert after the existing fields and member types
                for (Iterator iter = l.iterator(); iter.hasNext();) {
                    Object lEl = iter.next();
                    if ((lEl instanceof FieldDeclaration) || (lEl instanceof TypeDeclaration)) {
                        index++;
                    }
                }
                lrw.insertAt(bodyDeclaration, index, null);
                return;
            } else if (bodyDeclaration.getNodeType() == ASTNode.METHOD_DECLARATION) {
                // When allowEmptyBody is false, constructors are also counted, so new methods go
                // after the leading fields, member types and constructors. When it is true,
                // methods are appended at the end.
                if (!isAllowEmptyBody()) {
                    // insert after the existing fields, member types and constructors
                    for (Iterator iter = l.iterator(); iter.hasNext();) {
                        Object lEl = iter.next();
                        if ((lEl instanceof FieldDeclaration)
                            || (lEl instanceof TypeDeclaration)
                            || ((lEl instanceof MethodDeclaration) && ((MethodDeclaration) lEl).isConstructor())) {
                            index++;
                        }
                    }
                    lrw.insertAt(bodyDeclaration, index, null);
                    return;
                } else {
                    lrw.insertLast(bodyDeclaration, null);
                    return;
                }
            }
        }
    }

    /**
     * Creates the normal annotation.
     *
     * @param ast the ast
     * @param annotationName the annotation name
     * @param annotationBody the annotation body
     *
     * @return the normal annotation
     */
    private NormalAnnotation createNormalAnnotation(AST ast,
        String annotationName,
        String annotationBody)
    {
        NormalAnnotation na = ast.newNormalAnnotation();
        na.setTypeName(ast.newName(annotationName));

        // Create values from body
        StringTokenizer st = new StringTokenizer(annotationBody, ",");
        while (st.hasMoreTokens()) {
            String s1 = st.nextToken().trim();
            String[] s2 = s1.split("=");
            MemberValuePair mvp = ast.newMemberValuePair();
            mvp.setName(ast.newSimpleName(s2[0]));
            // Any value containing a quote becomes a string literal with its first and last
            // characters dropped, so "\"ID\"" gives ID.
            if (s2[1].indexOf("\"") != -1) {
                StringLiteral sl = ast.newStringLiteral();
                sl.setLiteralValue(s2[1].substring(1, s2[1].length() - 1));
                mvp.setValue(sl);
            } else if (na.getTypeName().getFullyQualifiedName().equals("IdClass")) {
                TypeLiteral tl = ast.newTypeLiteral();
                if (s2[1].indexOf(".") != -1) {
                    tl.setType(ast.newSimpleType(ast.newName(s2[1].substring(0,
                        s2[1].indexOf(".")))));
                } else {
                    tl.setType(ast.newSimpleType(ast.newName(s2[1])));
                }
                mvp.setValue(tl);
            } else {
                if (s2[1].compareTo("true") == 0 || s2[1].compareTo("false") == 0) {
                    mvp.setValue(ast.newBooleanLiteral(Boolean.valueOf(s2[1])));
                } else if (s2[1].indexOf(".") != -1) {
                    mvp.setValue(ast.newQualifiedName(ast.newName(s2[1].substring(0,
                        s2[1].indexOf("."))),
                        ast.newSimpleName(s2[1].substring(s2[1].indexOf(".") + 1,
                            s2[1].length()))));
                } else {
                    // Any remaining value must be a valid number token, such as 10.
                    mvp.setValue(ast.newNumberLiteral(s2[1]));
                }
            }

            na.values().add(mvp);
        }
        return na;
    }

    /**
     * Checks if is allow empty body.
     *
     * @return true, if is allow empty body
     */
    public boolean isAllowEmptyBody()
    {
        return allowEmptyBody;
    }

    /**
     * Sets the allow empty body.
     *
     * @param allowEmptyBody the new allow empty body
     */
    public void setAllowEmptyBody(boolean allowEmptyBody)
    {
        this.allowEmptyBody = allowEmptyBody;
    }
}
