/*
 * Lays out a method's statements as nested activation boxes on a sequence diagram, starting when
 * processActivation is given an activation and a y offset. layoutStatements walks the statements
 * and branches on getStatementType. Loop and case branches go through layoutBlock, if-groups
 * become chained IF and ELSE boxes, switches get an optional default box, and calls and creations
 * become arrows drawn by the builder. Each branch returns or updates the next free y. Child
 * content always starts at 16 inside its owner, and cached sizes are cleared so that later
 * getPreferredSize calls include the new children.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IIfGroup;
import com.pelteno.jre.statement.IMethodCall;
import com.pelteno.jre.statement.INew;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.ISwitch;
import com.pelteno.jre.statement.ISwitchCase;
import com.pelteno.jre.statement.IValue;

import org.eclipse.core.runtime.IProgressMonitor;

public class StatementLayouter extends SequenceInstanceDelegate implements ActivationListener
{
    /**
     * A mutable slot through which layoutBlock hands back the activation it created; the if-group
     * branch uses it to nest the next branch inside the ELSE box.
     */
    private static class Holder
    {
        public AbstractActivationEditModel model;
    }
    
    private AbstractSequenceDiagramBuilder builder;
    
    public StatementLayouter(AbstractSequenceDiagramBuilder builder, IStatement[] statements)
    {
        super(builder, statements);
        this.builder = builder;
    }
    
    /**
     * Only this top-level pass gets the monitor; nested calls pass null, so work is reported once
     * per top-level statement.
     */
    public void processActivation(AbstractActivationEditModel am, int offset, IProgressMonitor monitor)
    {
        // in the context of an activation, layout the statements in this reference
        layoutStatements(statements, am, offset, monitor);
    }
    
    /**
     * Adds a 16 gap, creates the activation at that y, lays its children out from 16 inside it and
     * returns the y below it plus 16. With currentY 100 and a box 40 high, the box sits at 116 and
     * 172 is returned. A null block gives an empty box, which is how ELSE boxes start.
     */
    private int layoutBlock(
            IBlock block,
            AbstractActivationEditModel owner,
            int currentY,
            StatementType statementType, 
            String condition,
            Holder h)
    {
        currentY += 16;
        
        StatementActivationEditModel sam = builder.createStatementActivation(owner, currentY, statementType, condition);
        if(h != null)
        {
            h.model = sam;
        }
        
        if(block != null)
        {
            layoutStatements(block.getStatements(), sam, 
                    16, null);
        }
        
        // update the current y
        currentY += sam.getPreferredSize().height + 16;
        return currentY;
    }
    
    private void layoutStatements(IStatement[] statements, AbstractActivationEditModel owner, 
            int currentY, IProgressMonitor monitor)
    {
        int y = currentY;
        
        AbstractActivationEditModel a = owner;
        
        for(int i = 0; i < statements.length; i ++)
        {
            final IStatement statement = statements[i];
            // The monitor is null in nested calls, so only top-level statements are counted.
            if(monitor != null)
            {
                monitor.worked(1);
            }
            
            switch(statement.getStatementType())
            {
                case 12:
                    IConditionBlock cb = (IConditionBlock)statement;
                    y = layoutBlock(cb, a, y, StatementType.FOR, cb.getCondition().toString(), null);
                    break;
                case 11:
                    cb = (IConditionBlock)statement;
                    y = layoutBlock(cb, a, y, StatementType.WHILE, cb.getCondition().toString(), null);
                    break;
                case 13:
                    cb = (IConditionBlock)statement;
                    y = layoutBlock(cb, a, y, StatementType.DO_WHILE, cb.getCondition().toString(), null);
                    break;
                // For if / else if / else, each conditioned block becomes an IF box inside am. If
                // more blocks follow, an empty ELSE box comes after it, and the next block is laid
                // out inside that ELSE from y 16. A final block without a condition goes straight
                // into the last ELSE.
                case 8:                    
                    IIfGroup ifGroup = (IIfGroup)statement;
                    
                    IConditionBlock[] statementBlocks = ifGroup.getBlocks();
                    
                    Holder h = new Holder();
                    
                    AbstractActivationEditModel am = a;
                    AbstractActivationEditModel outerElse = null;
                    // Holds the top-level ELSE height taken just after it was created empty, so
                    // that its later growth can be added to y at the end.
                    int emptyElseHeight = 0;
                    int by = y;
                    
                    for(int j = 0; j < statementBlocks.length; j ++)
                    {
                        IConditionBlock block = statementBlocks[j];
                        
                        IValue condition = block.getCondition();
                        
                        if(condition != null)
                        {
                            by = layoutBlock(block, am, by, StatementType.IF, condition.toString(), null);
                            
                            // The last block gets no ELSE box after it.
                            if(j != statementBlocks.length - 1)
                            {
                                by = layoutBlock(null, am, by, StatementType.ELSE, "", h);
                            }
                        }
                        else
                        {
                            layoutStatements(block.getStatements(), am, 
                                    16,
                                    null);
                        }
                        
                        // Only the first pass works directly in the outer owner, so only then does
                        // the outer y move and the top-level ELSE get recorded.
                        if(am == a)
                        {
                            y = by;
                            outerElse = h.model;
                            if(outerElse != null)
                            {
                                emptyElseHeight = outerElse.getPreferredSize().height;
                            }
                        }
                        else
                        {
                            // Drops the nested ELSE's cached size so that its height includes the
                            // children just added.
                            am.clearCache();
                        }
                        
                        // The next block nests inside the ELSE just created and starts at its top.
                        am = h.model;
                        by = 16;
                    }
                    if(outerElse != null)
                    {
                        // Nested content makes the top-level ELSE taller after y was set. If it
                        // was 20 high when empty and is now 120, y moves down a further 100.
                        y += outerElse.getPreferredSize().height - emptyElseHeight;
                    }
                    break;
                case 6:
                    // create the switch activation model - title label is the switch condition
                    ISwitch statementSwitch = (ISwitch)statement;
                    // Unlike layoutBlock, the switch box is placed at y with no 16 gap before it;
                    // its cases are laid out inside it as CASE boxes.
                    StatementActivationEditModel switchActivation = builder.createStatementActivation(
                            a, y, StatementType.SWITCH, statementSwitch.getValue().toString());
                    
                    // layout the switch statements children
                    layoutStatements(statementSwitch.getCases(), switchActivation, 
                            16, null);

                    // if a default case block exists then add an activation for it
                    IBlock defaultCaseBlock = statementSwitch.getDefaultCase();
                    if(defaultCaseBlock != null)
                    {
                        // The default box is placed at the switch's current height, which is below
                        // the cases already laid out. clearCache then lets the switch's height
                        // include it.
                        StatementActivationEditModel defaultStatementActivation = 
                                builder.createStatementActivation(switchActivation, switchActivation.getPreferredSize().height, StatementType.DEFAULT_CASE, null);
                        layoutStatements(defaultCaseBlock.getStatements(), defaultStatementActivation, 
                                16, 
                                null);
                        switchActivation.clearCache();
                    }
                    // Advances by the switch activation's height plus 16.
                    // For example, height 120 adds 136.
                    y += switchActivation.getPreferredSize().height + 
                            16;
                    break;
                case 7:
                    // The case value is concatenated into a string, so a null value shows as
                    // "null".
                    y = layoutBlock((IBlock)statement, a, y, StatementType.CASE, 
                            ("" + ((ISwitchCase)statement).getCaseValue()), null);
                    break;
                case 5: {
                    IMethodCall call = (IMethodCall)statement;
                    
                    // Calls already listed in the associations or operations are not drawn here,
                    // and y stays the same.
                    if(!(getAssociations().contains(statement) || getOperations().contains(statement)))
                    {
                        InstanceEditModel instance = (InstanceEditModel)getEndMap().get(statement);
                        
                        String name = call.getDisplayName();
                        
                        String labels = (String)getTypeMap().get(call);
                        
                        y = builder.addCallWithReturn(a, null, y, instance, 
                                name, labels, false);
                        // A 16 gap follows each drawn call; the creation branch below leaves 50
                        // instead.
                        y += 16;
                    }
                    break; 
                }
                case 23: {
                    INew creation = (INew)statement;
                    
                    if(!(getAssociations().contains(statement) || getOperations().contains(statement)))
                    {
                        InstanceEditModel instance = (InstanceEditModel)getEndMap().get(statement);
                        
                        String name = creation.getDisplayName();
                        
                        String labels = (String)getTypeMap().get(creation);
                        
                        y = builder.addCallWithLabels(a, null, y, instance, 
                                name, labels);
                        y += 50;
                    }
                    break;
                }
            }
            
            // Runs after every statement, including types with no branch, so the owner's next size
            // query counts the new content.
            a.clearCache();
        }
    }
}
