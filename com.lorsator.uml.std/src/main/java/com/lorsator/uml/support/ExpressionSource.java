/*
 * Holds an expression's source text, taken from a JDT Expression's toString or given directly, on
 * a TypeBindingHolder base; the text stays editable.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.dom.Expression;

public class ExpressionSource extends TypeBindingHolder
{
    public String text;
    
    //   constructor
    public ExpressionSource(Expression e)
    {
        this.text = e.toString();
    }
    public ExpressionSource(String e)
    {
        this.text = e;
    }

    //text
    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
    
}
