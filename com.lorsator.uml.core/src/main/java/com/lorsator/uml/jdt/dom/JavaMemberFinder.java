/*
 * Finds the declaration node in a DOM tree that matches a given Java model member. findMember
 * stores the target, walks the tree and returns whatever node was recorded. It then clears both
 * fields, so one finder can be reused. Each declaration visit resolves the node's binding to a
 * Java element and compares primary elements with the target. A match is recorded and its subtree
 * is not entered. The tree must have been parsed with bindings, or nothing matches.
 */
package com.lorsator.uml.jdt.dom;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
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

public class JavaMemberFinder extends ASTVisitor {

    /**
     * These fields hold values only while findMember is running, and findMember sets both back to
     * null afterwards.
     */
    public IMember target;
    public ASTNode found;

    public JavaMemberFinder() {
    }

    public ASTNode findMember(ASTNode root, IMember member) {
        // Using the primary element lets a member taken from a working copy equal the primary
        // element reached through the bindings.
        member = (IMember) member.getPrimaryElement();
        target = member;
        root.accept(this);
        ASTNode n = found;
        // Clearing the fields stops the next call from seeing a stale result and stops the finder
        // keeping the tree alive.
        found = null;
        target = null;
        return n;
    }

    public boolean visit(EnumDeclaration n) {
        return matchType(n);
    }

    /**
     * This also means local variables and local or anonymous classes declared inside blocks are
     * never matched.
     */
    public boolean visit(Block n) {
        // no need to dive into the implementation of a method
        return false;
    }

    public boolean visit(VariableDeclarationFragment n) {
        IVariableBinding binding = n.resolveBinding();
        // An unresolved fragment is not matched, and its initializer is not searched.
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        if (element == null) {
            return false;
        }
        element = element.getPrimaryElement();
        if (target.equals(element)) {
            found = n;
            return false;
        } else {
            // Going on into the initializer lets the finder reach members of an anonymous class
            // created in a field initializer.
            return true;
        }
    }

    public boolean visit(MethodDeclaration n) {
        IMethodBinding binding = n.resolveBinding();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        if (target.equals(element)) {
            found = n;
            return false;
        } else {
            return true;
        }
    }

    public boolean visit(EnumConstantDeclaration n) {
        IVariableBinding binding = n.resolveVariable();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        if (target.equals(element)) {
            found = n;
            return false;
        } else {
            return true;
        }
    }

    public boolean visit(TypeDeclaration n) {
        return matchType(n);
    }

    public boolean visit(AnnotationTypeDeclaration n) {
        return matchType(n);
    }

    /**
     * On a mismatch it returns true so the walk goes into the type's body; that is how nested
     * types and members are reached.
     */
    public boolean matchType(AbstractTypeDeclaration n) {
        ITypeBinding binding = n.resolveBinding();
        if (binding == null) {
            return false;
        }
        IJavaElement element = binding.getJavaElement();
        element = element.getPrimaryElement();
        if (target.equals(element)) {
            found = n;
            return false;
        } else {
            return true;
        }
    }
}
