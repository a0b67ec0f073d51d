/*
 * A documented template object for a package, with no members of its own.
 */
package com.pelteno.templates;

public interface ITemplatePackage extends ITemplateDocObject
{
}
