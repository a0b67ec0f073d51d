/*
 * Walks a DOM tree and fills a map from the primary Java element of each type, field, method and
 * enum constant to its declaration node. mapMembers makes a fresh map on each call, walks the tree
 * and returns the map, then drops its own reference. Type visits return true so members and nested
 * types are reached, and member visits return false so nothing inside a member is entered. If the
 * same key is put twice, the later node wins. The tree needs bindings, because unresolved nodes
 * are skipped.
 */
package com.lorsator.uml.jdt.dom;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class JavaMemberMapper extends ASTVisitor {

    /**
     * Raw map from IJavaElement to ASTNode, present only while mapMembers runs.
     */
    public Map members;

    public JavaMemberMapper() {
    }

    public Map mapMembers(ASTNode root) {
        members = new HashMap();
        root.accept(this);
        Map m = members;
        members = null;
        return m;
    }

    public boolean visit(EnumDeclaration n) {
        return mapType(n);
    }

    /**
     * Method bodies and initializer blocks are skipped, so local and anonymous classes inside them
     * are never mapped.
     */
    public boolean visit(Block n) {
        // no need to dive into the implementation of a method
        return false;
    }

    public boolean visit(VariableDeclarationFragment n) {
        ASTNode parent = n.getParent();
        // Keeps only field fragments; any other variable fragment that is reached is ignored.
        if (parent == null || parent.getNodeType() != ASTNode.FIELD_DECLARATION) {
            return false;
        }
        IVariableBinding binding = n.resolveBinding();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        if (element == null) {
            return false;
        }
        members.put(element.getPrimaryElement(), n);
        // Returning false leaves the initializer unvisited, so anonymous classes in field
        // initializers are not mapped, unlike in JavaMemberFinder.
        return false;
    }

    public boolean visit(MethodDeclaration n) {
        IMethodBinding binding = n.resolveBinding();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        members.put(element.getPrimaryElement(), n);
        // Parameters and the method body are not visited.
        return false;
    }

    public boolean visit(EnumConstantDeclaration n) {
        IVariableBinding binding = n.resolveVariable();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        members.put(element.getPrimaryElement(), n);
        // An enum constant's class body is not entered, so its members are not mapped.
        return false;
    }

    public boolean visit(TypeDeclaration n) {
        return mapType(n);
    }

    public boolean visit(AnnotationTypeDeclaration n) {
        return mapType(n);
    }

    public boolean mapType(AbstractTypeDeclaration n) {
        ITypeBinding binding = n.resolveBinding();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        members.put(element.getPrimaryElement(), n);
        // For example, a class A with field f and method m yields three entries: A, f and m.
        return true;
    }
}
