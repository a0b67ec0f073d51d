/*
 * Callback interface told when an enum constant declaration is added, changed or removed.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;

public interface EnumLiteralListener
{
    public void updateLiteral(EnumConstantDeclaration enumLiteral);

    public void addLiteral(EnumConstantDeclaration enumLiteral);

    public void removeLiteral(EnumConstantDeclaration enumLiteral);

}
