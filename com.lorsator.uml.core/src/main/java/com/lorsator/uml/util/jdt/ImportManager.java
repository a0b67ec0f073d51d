/*
 * Keeps three linked records for generated Java code: simple names mapped to the qualified names
 * they stand for, packages whose types need no import line, and the sorted set of import lines to
 * emit. The records are filled from existing source through parseImports or collectImports, or one
 * entry at a time through the add methods. shortenName and requiresQualifier then read the name
 * map to decide whether a qualified name can be written by its simple name. Preferred names must
 * be set before shortening, because they decide whether a java.lang type also gets an explicit
 * import line.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.uml2.model.UML2TemplateHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;

/**
 * Manages imports for Java code generation.
 */
public class ImportManager
{
    /**
     * Packages imported on demand, plus the manager's own package; addImportEntry maps types from
     * these packages but gives them no import line.
     */
    public HashSet onDemandPackages;
    /**
     * Simple type name to the qualified name it resolves to, e.g. "List" to "java.util.List".
     */
    public HashMap importedNames = new HashMap();
    /**
     * Import lines in sorted order; static imports are stored with a leading "static ".
     */
    public SortedSet importList = new TreeSet();
    /**
     * Null until setPreferredNames gets a non-empty collection; holds java.lang simple names that
     * still need an import line.
     */
    public HashSet preferredNames = null;

    /**
     * Seeding the own package as on demand keeps same-package types out of importList.
     */
    public ImportManager(String packageName)
    {
        super();
        onDemandPackages = new HashSet();
        onDemandPackages.add(packageName);
    }

    /**
     * Returns the shortest safe spelling of a qualified name, keeping any array suffix. With
     * "List" mapped to "java.util.List", "java.util.List[]" becomes "List[]" and
     * "java.util.Map$Entry" (with "Map" mapped) becomes "Map.Entry". Unmapped java.lang types
     * become simple names. Other unmapped names are returned unchanged, '$' included. A name that
     * clashes with a mapping is returned qualified, with '$' changed to '.'. No mapping is added
     * here.
     */
    public String shortenName(String qualifiedName)
    {

        int dotIndex = qualifiedName.lastIndexOf(".");
        if (dotIndex == -1)
            return qualifiedName;

        String suffix = "";
        int k = qualifiedName.indexOf("[");
        if (k != -1)
        {
            suffix = qualifiedName.substring(k);
            qualifiedName = qualifiedName.substring(0, k);
        }

        String shortName = qualifiedName.substring(dotIndex + 1);
        String nameWithoutQualifiers = shortName;
        int qualifierIndex = nameWithoutQualifiers.indexOf("$");
        if (qualifierIndex != -1)
        {
            nameWithoutQualifiers = nameWithoutQualifiers.substring(0, qualifierIndex);
        }

        // Nested types are looked up by their outermost simple name, so "Map$Entry" is checked
        // under "Map".
        String existing = (String) importedNames.get(nameWithoutQualifiers);
        if (existing == null)
        {
            // java.lang types need no import; a preferred name is still listed so that the
            // generated file names it explicitly.
            if (qualifiedName.equals("java.lang." + nameWithoutQualifiers))
            {
                if (preferredNames != null && preferredNames.contains(nameWithoutQualifiers))
                {
                    importList.add(qualifiedName);
                }
                return nameWithoutQualifiers + suffix;
            }
            else
            {
                return qualifiedName + suffix;
            }
        }
        else if (qualifiedName.startsWith(existing))
        {
            if (qualifiedName.length() != existing.length())
            {
                char charX = qualifiedName.charAt(existing.length());
                if (charX == '.' || charX == '$')
                {
                    return shortName.replace('$', '.') + suffix;
                }
            }
            else
            {
                return shortName.replace('$', '.') + suffix;
            }
        }

        return qualifiedName.replace('$', '.') + suffix;
    }

    /**
     * Returns the live sorted set, not a copy, so later additions show in it.
     */
    public Collection getImports()
    {
        return importList;
    }

    /**
     * Parses the text with the Java 5 language level only to read its import declarations; the
     * rest of the tree is not used.
     */
    public void parseImports(String source)
    {
        ASTParser parser = ASTParser.newParser(AST.JLS3); // java 5

        parser.setSource(source.toCharArray());
        CompilationUnit astCompilationUnit = (CompilationUnit) parser.createAST(new NullProgressMonitor());
        collectImports(astCompilationUnit);
    }

    /**
     * Copies the import declarations of an existing unit into the records. Static imports go
     * straight to importList. On-demand imports register their package and are listed. Single-type
     * imports map their simple name, overwriting any earlier mapping, and are listed only when
     * they have a package.
     */
    public void collectImports(CompilationUnit astCompilationUnit)
    {
        List imports = astCompilationUnit.imports();
        for (ListIterator itr = imports.listIterator(); itr.hasNext();)
        {
            ImportDeclaration importDeclaration = (ImportDeclaration) itr.next();
            String importedName = importDeclaration.getName().getFullyQualifiedName();
            if(importDeclaration.isOnDemand()) importedName = importedName + ".*";
            // Static imports name members, not types, so they are listed as they are and not mapped.
            if (importDeclaration.isStatic())
            {
                importList.add("static " + importedName);
                continue;
            }
            
            int dotIndex = importedName.lastIndexOf(".");
            String className = importedName.substring(dotIndex + 1);
            if (className.equals("*"))
            {
                String packageName = importedName.substring(0, dotIndex);
                onDemandPackages.add(packageName);
                importList.add(importedName);
            }
            else
            {
                String packageName = dotIndex == -1 ? null : importedName.substring(0, dotIndex);
                importedNames.put(className, importedName);
                if (packageName != null)
                {
                    importList.add(importedName);
                }
            }
        }
    }

    /**
     * Removes any array brackets from name, e.g. "Foo[]" becomes "Foo", before recording
     * packageName.name.
     */
    public void addImport(String packageName, String name)
    {
        int k = name.indexOf("[");
        if (k != -1)
        {
            name = name.substring(0, k);
        }
        addImportEntry(packageName, name, packageName + "." + name);
    }

    /**
     * Records an import for a possibly generic, array or nested type name, reduced first to its
     * erasure. A name without a package leaves both packageName and fullName2 null, and
     * addImportEntry then records nothing.
     */
    public void addTypeImport(String fullName)
    {
        // For "a.b.Outer$Inner" the name "Outer" is mapped to "a.b.Outer".
        String planeName = UML2TemplateHelper.templateHelper.getErasureType(fullName);
        int k = planeName.indexOf("[");
        if (k != -1)
        {
            planeName = planeName.substring(0, k);
        }
        int index = planeName.lastIndexOf(".");
        String name = planeName.substring(index + 1);
        int dollarIndex = name.indexOf("$");
        if (dollarIndex != -1)
        {
            name = name.substring(0, dollarIndex);
        }
        String fullName2 = null;
        String packageName = null;
        if (index != -1)
        {
            packageName = planeName.substring(0, index);
            fullName2 = packageName + "." + name;
        }
        addImportEntry(packageName, name, fullName2);
    }

    /**
     * An empty collection leaves the previous value in place; a non-empty one replaces it with a
     * fresh set.
     */
    public void setPreferredNames(Collection preferredNames)
    {
        if (!preferredNames.isEmpty())
        {
            this.preferredNames = new HashSet();
            this.preferredNames.addAll(preferredNames);
        }
    }

    /**
     * Maps the simple name to packageName.name without adding an import line, replacing any
     * existing mapping.
     */
    public void addNameMapping(String packageName, String name)
    {
        importedNames.put(name, packageName + "." + name);
    }

    /**
     * Like collectImports for one name but without adding to importList: a ".*" name registers its
     * package, and any other name maps its last segment.
     */
    public void addQualifiedImport(String importedName)
    {
        int dotIndex = importedName.lastIndexOf(".");
        String className = importedName.substring(dotIndex + 1);
        if (className.equals("*"))
        {
            String packageName = importedName.substring(0, dotIndex);
            onDemandPackages.add(packageName);
        }
        else
        {
            importedNames.put(className, importedName);
        }
    }

    /**
     * Returns true only when the name's outermost simple name is already mapped to a different
     * type, as in shortenName's fallthrough case. Names without a package, and names not mapped at
     * all, return false. For a preferred java.lang name, the call also adds an import line, as
     * shortenName does.
     */
    public boolean requiresQualifier(String name)
    {

        int k = name.indexOf("[");
        if (k != -1)
        {
            name = name.substring(0, k);
        }

        int dotIndex = name.lastIndexOf(".");
        String shortName = name.substring(dotIndex + 1);
        if (dotIndex == -1)
            return false;

        String nameWithoutQualifiers = shortName;
        int index = nameWithoutQualifiers.indexOf("$");
        if (index != -1)
        {
            nameWithoutQualifiers = nameWithoutQualifiers.substring(0, index);
        }

        String existing = (String) importedNames.get(nameWithoutQualifiers);
        if (existing == null)
        {
            if (name.equals("java.lang." + nameWithoutQualifiers))
            {
                if (preferredNames != null && preferredNames.contains(nameWithoutQualifiers))
                {
                    importList.add(name);
                }
            }
            return false;
        }
        else if (name.startsWith(existing))
        {
            if (name.length() != existing.length())
            {
                char charX = name.charAt(existing.length());
                if (charX == '.' || charX == '$')
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the simple name already has a mapping, whichever source the mapping came from.
     */
    public boolean isNameTaken(String name)
    {
        return importedNames.containsKey(name);
    }

    /**
     * Shared by addImport and addTypeImport. Default-package names are ignored. A "*" name
     * registers its package and lists fullName. Any other name is recorded only if the simple name
     * is unmapped, so the first mapping wins, and is listed only if its package is not on demand.
     */
    private void addImportEntry(String packageName, String name, String fullName)
    {
        if (packageName == null || packageName.length() == 0)
        {
            return;
        }

        if (name.equals("*"))
        {
            onDemandPackages.add(packageName);
            importList.add(fullName);
        }
        else
        {
            // CodeGenUtil.isJavaDefaultType screens out names that EMF treats as Java's built-in
            // types, so they are never mapped or listed.
            if (!importedNames.containsKey(name) && !CodeGenUtil.isJavaDefaultType(name))
            {
                importedNames.put(name, fullName);
                if (!onDemandPackages.contains(packageName))
                {
                    importList.add(fullName);
                }
            }
        }
    }

}
