/*
 * Turns the statements of one method body into sequence-diagram content on an activation, walking
 * the syntax tree and passing a running time value through every step. processActivation hands
 * each top-level statement to visitNode, whose result becomes the next statement's start time.
 * visitNode opens builder frames for loops, if statements and conditional expressions, recursing
 * into their parts with the new compartment, and passes every other node kind to the inherited
 * dispatchNode. The activation's cache is cleared after each visited node.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;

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
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

public class MethodBodyTranslator extends AbstractAstMapper implements ActivationListener {
    
    public MethodBodyTranslator(AbstractSequenceDiagramBuilder builder, MethodDeclaration methodDeclaration) {
        super(builder, methodDeclaration);
    }
    
    /**
     * Processes the activation.
     */
    public void processActivation(AbstractActivationEditModel activationEditModel, int startTimeElement, IProgressMonitor monitor) {
        // Each statement starts at the time the previous one ended; e.g. start 0, first statement
        // ends at 30, so the second is visited from 30.
        int localTime = startTimeElement;
        List statements = getDeclaration().getBody().statements();
        for (Iterator iterator = statements.iterator(); iterator.hasNext();) {
            ASTNode node = (ASTNode) iterator.next();
            // One unit of work per top-level statement; statements nested in frames are not
            // counted.
            monitor.worked(1);
            localTime = visitNode(node, activationEditModel, localTime, null);
        }
   }


    /**
     * Dispatches a statement.
     */
    @Override
    public int visitNode(ASTNode node, AbstractActivationEditModel activationEditModel, 
            int startTimeElement, FrameCompartmentEditModel frameCompartmentEditModel) {
        int localTime = startTimeElement;
        // A missing part, such as an absent else branch, returns the start time unchanged and
        // skips the cache clearing below.
        if (node == null) return localTime;
        
        switch (node.getNodeType()) {
        case ASTNode.IF_STATEMENT: {
            IfStatement ifStatement = (IfStatement) node;
            localTime = translateIfElse(activationEditModel, frameCompartmentEditModel, localTime, 
                    ifStatement.getThenStatement(), ifStatement.getElseStatement(), ifStatement.getExpression().toString());
            break;
        }
        // A conditional expression is drawn the same way as an if statement, with its then and
        // else expressions as the two parts.
        case ASTNode.CONDITIONAL_EXPRESSION: {
            ConditionalExpression conditionalExpression = (ConditionalExpression) node;
            localTime = translateIfElse(activationEditModel, frameCompartmentEditModel, localTime, 
                    conditionalExpression.getThenExpression(), conditionalExpression.getElseExpression(), conditionalExpression.getExpression().toString());
            break;
        }
        case ASTNode.FOR_STATEMENT: {
            ForStatement forStatement = (ForStatement) node;
            // A body that isTrivial rejects gets no frame and leaves the time unchanged.
            if (!isTrivial(forStatement.getBody())) {
                FrameCompartmentEditModel compartment =  builder.createMessageFrame(
                        frameCompartmentEditModel, forStatement.getExpression() == null ? "" : forStatement.getExpression().toString(), FrameType.F, activationEditModel);
                // The body starts 16 units after the frame opens; e.g. a loop reached at 40 has
                // its body visited from 56, and the time the body returns becomes this statement's
                // end time.
                localTime = visitNode(forStatement.getBody(), activationEditModel, localTime + 16, compartment);
            }
            break;
        }
        case ASTNode.ENHANCED_FOR_STATEMENT: {
            EnhancedForStatement forStatement = (EnhancedForStatement) node;
            if (!isTrivial(forStatement.getBody())) {
                FrameCompartmentEditModel compartment =  builder.createMessageFrame(
                    frameCompartmentEditModel, forStatement.getExpression().toString(), FrameType.F, activationEditModel);
                localTime = visitNode(forStatement.getBody(), activationEditModel, localTime + 16, compartment);
            }
            break;
        }
        case ASTNode.WHILE_STATEMENT: {
            WhileStatement whileStatement = (WhileStatement) node;
            if (!isTrivial(whileStatement.getBody())) {
                FrameCompartmentEditModel compartment =  builder.createMessageFrame(
                        frameCompartmentEditModel, whileStatement.getExpression().toString(), FrameType.F, activationEditModel);
                localTime = visitNode(whileStatement.getBody(), activationEditModel, localTime + 16, compartment);
            }
            break;
        }
        case ASTNode.DO_STATEMENT: {
            DoStatement doStatement = (DoStatement) node;
            if (!isTrivial(doStatement.getBody())) {
                FrameCompartmentEditModel compartment =  builder.createMessageFrame(
                    frameCompartmentEditModel, doStatement.getExpression().toString(), FrameType.F, activationEditModel);
                localTime = visitNode(doStatement.getBody(), activationEditModel, localTime + 16, compartment);
            }
            break;
        }
        case ASTNode.RETURN_STATEMENT: {
            ReturnStatement returnStatement = (ReturnStatement) node;
            // A return whose value is not a method call only gets a return entry; when it is a
            // call, as in return foo(), the statement is first dispatched so the call is drawn.
            if (!(returnStatement.getExpression() instanceof MethodInvocation)) {
                localTime = addReturnEntry(activationEditModel, frameCompartmentEditModel, localTime, returnStatement);
            } else {
                localTime = dispatchNode(node, activationEditModel, localTime, frameCompartmentEditModel);
                // The return entry is placed 17 units before the time the dispatched call ended,
                // e.g. call ends at 120, entry placed from 103.
                localTime = addReturnEntry(activationEditModel, frameCompartmentEditModel, localTime - 17, returnStatement);
            }
            break;
        }
        // Switch statements add nothing, their cases are not visited, and the time is unchanged.
        case ASTNode.SWITCH_STATEMENT: {
            // do nothing
            break;
        }
        default: {
            // The current compartment is passed on, so content dispatched here lands inside the
            // innermost open frame, or outside all frames when it is null.
            localTime = dispatchNode(node, activationEditModel, localTime, frameCompartmentEditModel);
        }
        } // switch

        // Runs after every case, switch and trivial loops included; nested nodes reach here
        // through their own recursive calls, so the cache is cleared once per visited node.
        activationEditModel.clearCache();
        return localTime;
    }


    /**
     * Processes the "if" and "else" blocks.
     */
    private int translateIfElse(AbstractActivationEditModel activationEditModel,
                                FrameCompartmentEditModel frameCompartmentEditModel, 
                                int startTimeElement,
                                ASTNode thenPart, ASTNode elsePart, String expression) {
        int localTime = startTimeElement;
        // An absent else part comes in as null and is checked by isTrivial like any other part.
        boolean hasThenBlock = !isTrivial(thenPart);
        boolean hasElseBlock = !isTrivial(elsePart);
        
        // Neither part has content: no frame is drawn and the time is unchanged.
        if (!hasThenBlock && !hasElseBlock) return localTime;
        
        if (!hasElseBlock)  {
            // Only the then part has content: a one-compartment frame of type G labelled with the
            // condition, its body visited from start plus 16.
            FrameEditModel frame = builder.createCombinedFrame(
                    frameCompartmentEditModel, expression, FrameType.G, 1, activationEditModel);
            localTime = visitNode(thenPart, activationEditModel, localTime + 16, 
                      (FrameCompartmentEditModel) frame.getCompartments().get(0));
            return localTime;
        }

        // Any non-trivial else part, even beside a trivial then part, gives a two-compartment
        // frame of type E, and both parts are visited.
        FrameEditModel frame = builder.createCombinedFrame(
                frameCompartmentEditModel, expression, FrameType.E, 2, activationEditModel);
  
        localTime = visitNode(thenPart, activationEditModel, localTime + 16, 
                      (FrameCompartmentEditModel) frame.getCompartments().get(0));
        // The else part starts 16 units after the then part ended, e.g. start 10, then part
        // visited from 26 and ends at 60, else part visited from 76.
        localTime = visitNode(elsePart, activationEditModel, localTime + 16, 
                      (FrameCompartmentEditModel) frame.getCompartments().get(1));

        return localTime;
    }

}
