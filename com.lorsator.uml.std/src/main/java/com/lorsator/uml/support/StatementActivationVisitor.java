/*
 * Turns the statements of a method body into nested statement activations on a sequence diagram.
 * processActivation feeds each top-level statement to visitNode with a running y, the next free
 * vertical offset in the parent activation. Loops, ifs, conditional expressions and switches
 * become statement activations created by the inherited builder, and their bodies are visited
 * recursively with offsets local to the new activation. Every other node goes to dispatchNode.
 * Each visit returns the next y and updates the parent's bounds.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Visitor to generate statement activations from the body of a Java
 * MethodDeclaration.
 */
public class StatementActivationVisitor extends AbstractAstMapper implements ActivationListener {

    /**
     * Create a new visitor for the given method declaration.
     */
    public StatementActivationVisitor(AbstractSequenceDiagramBuilder context, MethodDeclaration method) {
        super(context, method);
    }

    public void processActivation(AbstractActivationEditModel activationModel, int y, IProgressMonitor monitor) {

        List list = getDeclaration().getBody().statements();

        for (Iterator it = list.iterator(); it.hasNext();) {
            // One unit of work per top-level statement.
            monitor.worked(1);
            ASTNode node = (ASTNode) it.next();
            y = visitNode(node, activationModel, y, null);
        }
    }
    
    @Override
    public int visitNode(ASTNode node, AbstractActivationEditModel activationModel, int y, FrameCompartmentEditModel receiverFrame) {
        
        // A null node adds nothing and skips the bounds update.
        if (node == null) return y;
        
        switch (node.getNodeType()) {

            /* Operators */
        case ASTNode.CONDITIONAL_EXPRESSION: { // ConditionExpression
            ConditionalExpression expression = (ConditionalExpression) node;
            // A ?: expression is drawn like an if/else, using the condition text as the label.
            y = visitIfElse(activationModel, y, expression.getThenExpression(), expression.getElseExpression(), expression.getExpression().toString());
            break;
        }

            /* Control Flow */
        case ASTNode.DO_STATEMENT: {
            DoStatement doStatement = (DoStatement) node;
            // ignore empty loops and loop with one statement which is an empty block
            if (!isTrivial(doStatement.getBody()))
                y = visitBlock(doStatement.getBody(), activationModel, y, StatementType.DO_WHILE, doStatement.getExpression().toString());
            break;
        }
        case ASTNode.FOR_STATEMENT: {
            ForStatement forStatement = (ForStatement) node;
            // A for without a condition gets an empty label.
            if (!isTrivial(forStatement.getBody()))
                y = visitBlock(forStatement.getBody(), activationModel, y, StatementType.FOR, forStatement.getExpression() == null ? "" : forStatement.getExpression().toString());
            break;
        }
        case ASTNode.IF_STATEMENT: {
            IfStatement ifStatement = (IfStatement) node;
            y = visitIfElse(activationModel, y, ifStatement.getThenStatement(), ifStatement.getElseStatement(), ifStatement.getExpression().toString());
            break;
        }
            
        case ASTNode.SWITCH_STATEMENT: {

            SwitchStatement switchStatement = (SwitchStatement) node;
            
            // use a switch model to line up all the cases
            StatementActivationEditModel switchModel = builder.createStatementActivation(activationModel, y, StatementType.SWITCH, switchStatement.getExpression().toString());
            
            Object[] list = switchStatement.statements().toArray();
            
            // h collects the offset of each case inside the switch activation, which sits at y.
            int h = 0;
            for (int i=0; i<list.length; i++) {
                
                ASTNode sc = (ASTNode)list[i];
                if (sc.getNodeType() == ASTNode.SWITCH_CASE) {

                    /* Check if empty */
                    int j = i;
                    boolean empty = true;
                    ASTNode statement;
                    // The scan starts at the case label itself and runs to the first break or the
                    // end; the case is skipped only if isTrivial holds for every node scanned.
                    while (j < list.length && empty && (statement = (ASTNode)list[j++]).getNodeType() != ASTNode.BREAK_STATEMENT) {

                        empty &= isTrivial(statement);
                    }
                    if (empty) continue;
                    
                    int caseY = 16;
                    h += 16; // gap between cases (do not add between empty cases)
                    SwitchCase switchCase = (SwitchCase) sc;
                    StatementActivationEditModel caseModel;
                    
                    if (switchCase.isDefault()) {
                        caseModel = builder.createStatementActivation(switchModel, h, StatementType.DEFAULT_CASE, null);
                    }
                    else {
                        caseModel = builder.createStatementActivation(switchModel, h, StatementType.CASE, switchCase.getExpression().toString());
                    }
                    
                    j = i;
                    // Every node from the label up to the break is visited into the case
                    // activation, starting 16 below its top; with no break the scan runs on
                    // through the following cases' nodes.
                    while (j < list.length && (statement = (ASTNode)list[j++]).getNodeType() != ASTNode.BREAK_STATEMENT) {

                        caseY = visitNode(statement, caseModel, caseY, null);
                    }
                    // Example: a first case whose nodes end at caseY 50 is placed at h 16 and
                    // leaves h at 82; the next case is then placed at 98.
                    h += caseY;
                    h += 16; // gap between cases (do not add between empty cases)
                }
            }
            y += h;
            
            // 48 more is added below the cases, giving the y after the switch.
            y += 48;
            break;
        }
        case ASTNode.WHILE_STATEMENT: {
            WhileStatement whileStatement = (WhileStatement) node;
            if (!isTrivial(whileStatement.getBody()))
                y = visitBlock(whileStatement.getBody(), activationModel, y, StatementType.WHILE, whileStatement.getExpression().toString());
            break;
        }
            
        case ASTNode.ENHANCED_FOR_STATEMENT: {
            EnhancedForStatement forStatement = (EnhancedForStatement) node;
            if (!isTrivial(forStatement.getBody()))
                y = visitBlock(forStatement.getBody(), activationModel, y, StatementType.FOR, forStatement.getExpression().toString());
            break;
        }
            
        /* All other nodes */
        default:
            y = dispatchNode(node, activationModel, y, null);
            break;
        }
        
        activationModel.updateBounds(); // update the bounds
        return y;
    }

    /**
     * Leaves a 16 gap, places the statement activation there, visits the body at local offset 16,
     * and returns the y just past it plus another 16; for y 40 and a preferred height of 80 the
     * activation is at 56 and 152 is returned.
     */
    private int visitBlock(ASTNode body, AbstractActivationEditModel activationModel, int y, StatementType type, String name) {
        
        y += 16;
        StatementActivationEditModel statementModel = builder.createStatementActivation(activationModel, y, type, name);
        visitNode(body, statementModel, 16, null);
        return y + statementModel.getPreferredSize().height + 16;
    }
    
    /**
     * Nothing is drawn only when both branches are trivial; otherwise the then block is always
     * drawn, even if trivial, with the condition as its label, and an unlabelled else block
     * follows only when the else is non-trivial.
     */
    private int visitIfElse(AbstractActivationEditModel activationModel, int y, ASTNode thenNode, ASTNode elseNode, String name) {
        
        boolean isThenEmpty = isTrivial(thenNode);          
        boolean isElseEmpty = isTrivial(elseNode);
        
        if (!isThenEmpty || !isElseEmpty) {
            y = visitBlock(thenNode, activationModel, y, StatementType.IF, name);
            if (!isElseEmpty) y = visitBlock(elseNode, activationModel, y, StatementType.ELSE, null);
        }
        return y;
    }
}
