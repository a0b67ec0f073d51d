/*
 * Turns Java compilation units into JDT DOM trees and finds the declaration node for a given type,
 * field or method. Each lookup first reconciles the unit, then parses it with bindings through one
 * shared JLS3 parser. The tree is then passed to JavaMemberFinder to find one node, or to
 * JavaMemberMapper to map every member. Because ASTParser goes back to its defaults after each
 * createAST, the source and binding setting are applied again before every parse. renameFirstType
 * uses its own parser and rewrites the buffer text.
 */
package com.lorsator.uml.jdt.dom;

import com.lorsator.uml.UMLPlugin;

import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class ASTHelper {

    /**
     * Shared by every static method; each call must set its source and options again before
     * createAST.
     */
    private static ASTParser astParser = ASTParser.newParser(AST.JLS3);

    public static AbstractTypeDeclaration getTypeDeclaration(IType type) {
        ICompilationUnit cu = type.getCompilationUnit();
        // makeConsistent brings the working copy's structure in line with its buffer, so the
        // parsed tree and its bindings match the current text.
        ensureConsistent(cu);
        astParser.setSource(cu);
        // Bindings are required, because the finder matches nodes through resolveBinding; without
        // them every lookup returns null.
        astParser.setResolveBindings(true);
        ASTNode node = astParser.createAST(UMLPlugin.NullProgressMonitor);
        JavaMemberFinder finder = new JavaMemberFinder();
        // The result is null when no declaration in the unit matches the type.
        return (AbstractTypeDeclaration) finder.findMember(node, type);
    }

    public static CompilationUnit parseCompilationUnit(ICompilationUnit cu) {
        return parseCompilationUnit(cu, true);
    }

    /**
     * With resolveBinding false, parsing is cheaper, but binding-based lookups such as the finder
     * and mapper find nothing in the resulting tree.
     */
    public static CompilationUnit parseCompilationUnit(ICompilationUnit cu, boolean resolveBinding) {
        ensureConsistent(cu);
        astParser.setSource(cu);
        astParser.setResolveBindings(resolveBinding);
        return (CompilationUnit) astParser.createAST(UMLPlugin.NullProgressMonitor);
    }

    public static VariableDeclarationFragment getFieldDeclaration(IField field) {
        ICompilationUnit cu = field.getCompilationUnit();
        ensureConsistent(cu);
        astParser.setSource(cu);
        astParser.setResolveBindings(true);
        CompilationUnit astCu = (CompilationUnit) astParser.createAST(UMLPlugin.NullProgressMonitor);
        JavaMemberFinder finder = new JavaMemberFinder();
        return (VariableDeclarationFragment) finder.findMember(astCu, field);
    }

    public static MethodDeclaration getMethodDeclaration(IMethod method) {
        ICompilationUnit cu = method.getCompilationUnit();
        ensureConsistent(cu);
        astParser.setSource(cu);
        astParser.setResolveBindings(true);
        ASTNode node = astParser.createAST(UMLPlugin.NullProgressMonitor);
        JavaMemberFinder finder = new JavaMemberFinder();
        return (MethodDeclaration) finder.findMember(node, method);
    }

    /**
     * Maps an already parsed declaration without parsing again, so entries exist only if that tree
     * was parsed with bindings.
     */
    public static Map getMemberMap(AbstractTypeDeclaration typeDecl) {
        JavaMemberMapper mapper = new JavaMemberMapper();
        return mapper.mapMembers(typeDecl);
    }

    public static Map getTypeMemberMap(IType type) {
        ICompilationUnit cu = type.getCompilationUnit();
        ensureConsistent(cu);
        astParser.setSource(cu);
        astParser.setResolveBindings(true);
        ASTNode node = astParser.createAST(UMLPlugin.NullProgressMonitor);
        JavaMemberMapper mapper = new JavaMemberMapper();
        // Maps members of every type in the unit, not only the given type.
        return mapper.mapMembers(node);
    }

    public static void ensureConsistent(ICompilationUnit cu) {
        try {
            // A failure is printed and ignored, and parsing goes ahead on the unit's current
            // state.
            cu.makeConsistent(UMLPlugin.NullProgressMonitor);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
    }

	/**
	 * The first top-level type must be a class or interface declaration. Only its name node
	 * changes; constructors and references keep the old name. The new text goes into the unit's
	 * buffer, and this method does not save it.
	 */
	public static void renameFirstType(ICompilationUnit unit, String  newName) throws Exception{
		String oldContent =  unit.getBuffer().getContents();
		
	    Document document = new Document(oldContent);
	    ASTParser parser = ASTParser.newParser(AST.JLS3);
	    parser.setSource(unit);

	    CompilationUnit compUnit = (CompilationUnit) parser.createAST(null);
	    // Must be called before the name changes so that rewrite can turn the recorded change into
	    // text edits.
	    compUnit.recordModifications();

	    TypeDeclaration oldClassType = (TypeDeclaration) compUnit.types().get(0);
	    SimpleName newClassName = compUnit.getAST().newSimpleName(newName);

	    oldClassType.setName(newClassName);
	    // getOptions(true) merges the workspace defaults with the project's own options, and
	    // rewrite uses them to format the edit.
	    TextEdit edits = compUnit.rewrite(document, unit.getJavaProject().getOptions(true));

	    edits.apply(document);

	    String newContent = document.get();
	    unit.getBuffer().setContents(newContent);
	}
	
	public static void visitImports(String s, AnnotationTypeDeclaration ast) throws Exception {
	      ASTVisitor reWriter = new ASTVisitor() {

	            @Override
	            public boolean visit(ImportDeclaration node) {
	                return super.visit(node);
	            }

	        };
	        reWriter.visit(ast);
	}

}
