/*
 * A JDT AST visitor whose overrides for variable declarations, method invocations and blocks each
 * return ASTVisitor's own result, so it behaves like the base visitor and descends into those
 * nodes' children.
 */
package com.lorsator.uml.diagram;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

public class PassThroughVisitor extends ASTVisitor 
{

    /**
     * Returning super's result, true by default, keeps traversal going into child nodes;
     * subclasses can override any single hook.
     */
    @Override
    public boolean visit( VariableDeclarationStatement node )
    {
        return super.visit( node );
    }
    
    @Override
    public boolean visit( VariableDeclarationFragment node )
    {
        return super.visit( node );
    }
    
    @Override
    public boolean visit( VariableDeclarationExpression node )
    {
        return super.visit( node );
    }
    
    @Override
    public boolean visit(MethodInvocation node)       
    {
    	return super.visit( node );
    }
    
    @Override
    public boolean visit(Block node)
    {
    	return super.visit( node );
    }    
}
