/*
 * A literal is a member, so it carries modifiers, documentation and a parent.
 */
package com.pelteno.templates;

public interface ITemplateEnumerationLiteral extends ITemplateMember
{
}
