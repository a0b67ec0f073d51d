package com.lorsator.uml;

import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.templates.impl.TemplateFactory;
import com.pelteno.templates.ITemplateClass;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateDocObject;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateMember;
import com.pelteno.templates.ITemplateObject;
import com.pelteno.templates.ITemplateOperation;
import com.pelteno.templates.ITemplateParameter;
import com.pelteno.templates.ITemplateProperty;
import com.pelteno.templates.ITemplateType;
import com.pelteno.templates.tools.IJavaTool;
import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Java helper for code templates: renders type names, parameters, modifiers, annotations and
 * imports, and caches one template helper per model element. initialize must run first, since the
 * factory and javaTarget come from it.
 */
public class JavaTemplateTool implements IJavaTool
{
    public ITemplateContext templateContext;
    public ITemplateImportManager importManager;
    public Object javaTarget;
    /**
     * Holds element-to-helper entries and also scope-to-map entries for scoped helpers, all in one
     * map.
     */
    public HashMap helpers;
    public TemplateFactory factory;
    public boolean enabled = true;
    /**
     * Taken from the JDT "keywordthis" preference during initialize.
     */
    public boolean useThis = false;

    private static String JAVA_LANG = "java.lang.";
    /**
     * Runtime-data key for the per-object javadoc flag; values are the strings "true" and "false".
     */
    private static String JAVA_DOC = "JavaTool.JavaDoc";

    public JavaTemplateTool()
    {
        helpers = new HashMap();
    }

    /**
     * Unlike initialize, this sets neither the factory nor the Java target.
     */
    public void setContext(ITemplateContext context)
    {
        this.templateContext = context;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setFactory(TemplateFactory factory)
    {
        this.factory = factory;
    }

    /**
     * @see IJavaTool#getFieldComment(ITemplateProperty)
     */
    public String getFieldComment(ITemplateProperty property)
    {
        // TODO JavaTemplateTool getFieldComment method needs to be implemented
        throw new UnsupportedOperationException();
    }

    /**
     * @see IJavaTool#getGetterComment(ITemplateProperty)
     */
    public String getGetterComment(ITemplateProperty property)
    {
        // TODO JavaTemplateTool getGetterComment method needs to be implemented
        throw new UnsupportedOperationException();
    }

    /**
     * @see IJavaTool#getHelper(NamedElement, Object)
     */
    public ITemplateObject getHelper(NamedElement element, Object scope)
    {
        // Scope specified
        if (scope != null)
        {
            // Obtain the scoped helpers
            HashMap scopedHelpers = (HashMap)helpers.get(scope);

            // Scoped helpers found - Obtain the scoped helper
            if (scopedHelpers != null)
            {
                ITemplateObject scopedObject = (ITemplateObject)scopedHelpers.get(element);
                if (scopedObject == null)
                {
                    scopedObject = createHelper(element, scope);
                    scopedHelpers.put(element, scopedObject);
                }
                return scopedObject;
            }
        }

        // Obtain the helper
        ITemplateObject templateObject = (ITemplateObject)helpers.get(element);

        // Helper not found
        if (templateObject == null)
        {
            // Reached only when no scope map exists; a scope map that lacks the element gets a
            // scoped helper created above. Created helpers here are cached unscoped.
            templateObject = createHelper(element);
            helpers.put(element, templateObject);
        }

        // Helper found
        return templateObject;
    }

    public ITemplateObject getHelper(NamedElement element)
    {
        // Obtain the helper
        ITemplateObject templateObject = (ITemplateObject)helpers.get(element);

        // Helper not found
        if (templateObject == null)
        {
            // Cached, so each element keeps one helper until resetHelpers or putHelper replaces
            // it.
            templateObject = createHelper(element);
            helpers.put(element, templateObject);
        }

        // Helper found
        return templateObject;
    }

    /**
     * @param manager
     * @see IJavaTool#setImportManager(ITemplateImportManager)
     */
    public void setImportManager(ITemplateImportManager manager)
    {
        // Store the user import manager
        this.importManager = manager;
    }

    /**
     * @see IJavaTool#getImportManager(NamedElement)
     */
    public ITemplateImportManager getImportManager(NamedElement element)
    {
        // User import manager
        if (importManager != null)
            return importManager;

        // Element helper
        ITemplateObject templateObject = getHelper(element);

        // Obtain the unit for member
        ITemplateImportManager unitManager = null;
        if (templateObject instanceof ITemplateMember)
            unitManager = ((ITemplateMember)templateObject).getUnit();

        // The member's own unit is returned for each element. Null when the helper is not a
        // member.
        return unitManager;
    }

    /**
     * useJavaDoc treats anything but "false", including no entry at all, as enabled.
     */
    public void setJavaDoc(ITemplateDocObject docObject, boolean useJavaDoc)
    {
        if (useJavaDoc)
            docObject.putRuntimeData(JAVA_DOC, "true");
        else
            docObject.putRuntimeData(JAVA_DOC, "false");
    }

    /**
     * @see IJavaTool#getJdk15()
     */
    public boolean getJdk15()
    {
        // Compared by identity with the JDK15 constant; any other target, or null before
        // initialize, gives false.
        if (javaTarget == JDKTarget.JDK15)
            return true;
        return false;
    }

    /**
     * @see IJavaTool#getMethodComment(ITemplateOperation)
     */
    public String getMethodComment(ITemplateOperation operation)
    {
        // TODO JavaTemplateTool getMethodComment method needs to be implemented
        throw new UnsupportedOperationException();
    }

    /**
     * @see IJavaTool#getSetterComment(ITemplateProperty)
     */
    public String getSetterComment(ITemplateProperty property)
    {
        // TODO JavaTemplateTool getSetterComment method needs to be implemented
        throw new UnsupportedOperationException();
    }

    /**
     * @see IJavaTool#getTypeComment(ITemplateClass)
     */
    public String getTypeComment(ITemplateClass itc)
    {
        // TODO JavaTemplateTool getTypeComment method needs to be implemented
        throw new UnsupportedOperationException();
    }

    /**
     * @see IJavaTool#setUseThis(boolean)
     */
    public void setUseThis(boolean useThis)
    {
        this.useThis = useThis;
    }

    /**
     * @see IJavaTool#getUseThis()
     */
    public boolean getUseThis()
    {
        return useThis;
    }

    /**
     * @param text
     * @return the javadoc format
     * @see IJavaTool#format(String)
     */
    public String format(String text)
    {
        // Convert the string into lines
        String lines[] = StringUtil.convertIntoLines(text);

        // Multi lines
        if (lines.length > 1)
        {
            // Concatenate to enable proper javadoc formatting
            return StringUtil.concatenate(lines, "\n * ");
        }

        // Single line
        return text;
    }

    /**
     * @param manager
     * @return the fully qualified name of imports
     * @see IJavaTool#imports(ITemplateImportManager)
     */
    public String[] imports(ITemplateImportManager manager)
    {
        // Output collection
        Collection out = new ArrayList();

        // Obtain the package name
        String packageName = manager.getPackageName();

        // Process import types
        Collection imports = manager.getImports();
        // Skipped: types in the output package, types whose name equals their qualified name, and
        // direct java.lang members. "java.lang.String" is skipped, but "java.lang.reflect.Method"
        // is kept because a dot follows the prefix.
        Iterator iterator = imports.iterator();
        while (iterator.hasNext())
        {
            ITemplateType type = (ITemplateType)iterator.next();
            String name = type.getQualifiedName();
            if (type.getPackageName().equals(packageName))
            {
                // Same package name - Do not output qualified name
            } else if (type.getName().equals(name))
            {
                // Do not output qualified for model elements
            } else if (name.startsWith(JAVA_LANG)
                    && (name.indexOf('.', JAVA_LANG.length()) == -1))
            {
                // Do not ouput qualified names for java.lang elements
            } else
            {
                // Other qualified names except java.lang.Xxx
                out.add(name);
            }
        }

        // Create the import array
        String importArray[] = new String[out.size()];
        out.toArray(importArray);

        // Sort the import array
        Arrays.sort(importArray);
        // Sorted by fully qualified name; duplicates from the manager are kept.
        return importArray;
    }

    /**
     * @see IJavaTool#initialize(ITemplateContext)
     */
    public void initialize(ITemplateContext context)
    {
        // Save the context
        this.templateContext = context;

        // Save the factory
        factory = new TemplateFactory(context);

        // Set the Java target
        javaTarget = context.getProjectService().getJDKTarget();

        // Preference store
        IPreferenceStore store = PreferenceConstants.getPreferenceStore();

        // Preference on 'this'
        boolean useThis = store.getBoolean("org.eclipse.jdt.ui.keywordthis");

        // Set the 'this' indicator
        setUseThis(useThis);
    }

    /**
     * @param member
     * @return the modifiers declaration.
     * @see IJavaTool#modifiers(ITemplateMember)
     */
    public String modifiers(ITemplateMember member)
    {
        // Modifiers
        Collection modifiers = member.getModifiers();
        // Separated by single spaces: ["public", "static"] gives "public static".
        if (modifiers.isEmpty())
            return "";

        // Modifier string buffer
        StringBuffer modifiersBuffer = new StringBuffer();

        // Concatenate the list
        Iterator iterator = modifiers.iterator();
        while (iterator.hasNext())
        {
            // Modifier
            String s = (String)iterator.next();
            modifiersBuffer.append(s);

            // Single space
            if (iterator.hasNext())
                modifiersBuffer.append(" ");
        }

        return modifiersBuffer.toString();
    }

    /**
     * @param member
     * @return the getter annotations declaration.
     * @see IJavaTool#getterAnnotations(ITemplateMember)
     */
    public String getterAnnotations(ITemplateMember member)
    {
        // Getter annotations
        ITemplateProperty property = (ITemplateProperty)member;
        // The cast throws ClassCastException when the member is not a property. Annotations go one
        // per line with no trailing newline.
        Collection annotations = property.getGetterAnnotations();
        if (annotations.isEmpty())
            return "";

        // Annotation string buffer
        StringBuffer annotationBuffer = new StringBuffer();

        // Concatenate the list
        Iterator iterator = annotations.iterator();
        while (iterator.hasNext())
        {
            // Annotation
            String s = (String)iterator.next();
            annotationBuffer.append(s);

            // New line
            if (iterator.hasNext())
                annotationBuffer.append("\n");
        }

        return annotationBuffer.toString();
    }

    /**
     * @param type
     * @return the simple name of a type with its template arguments.
     * @see IJavaTool#name(ITemplateType)
     */
    public String name(ITemplateType type)
    {
        // String buffer for type name
        StringBuffer typeName = new StringBuffer();

        // Append definition type name
        appendTypeName(typeName, type, true);

        return typeName.toString();
    }

    /**
     * @param name
     * @return the parameter name in the form <i><b>name</b></i> or
     *         <i><b>object</b></i> (simple name) with the first character as a
     *         lower case.
     * @see IJavaTool#parameter(String)
     */
    public String parameter(String name)
    {
        // Name parameter
        String s = name;

        // Name specified - Return it
        if (s != null)
            return s;

        // No name specified
        if (name == null)
            return "";

        // Extract the simple name
        s = Signature.getSimpleName(name);

        switch (s.length())
        {
        case 0:
            return s;
        case 1:
            // Single character
            return "" + Character.toLowerCase(s.charAt(0));
        default:
            // Concatenate the name
            return "" + Character.toLowerCase(s.charAt(0)) + s.substring(1);
        }
    }

    /**
     * @param parameters
     * @return the parameters declaration in the form <i><b>type</b></i> <i><b>
     *         name</b></i>
     * @see IJavaTool#parameters(Collection)
     */
    public String parameters(Collection parameters)
    {
        // No parameters object
        if (parameters.isEmpty())
            return "";

        // Parameter string buffer
        StringBuffer parametersBuffer = new StringBuffer();

        // Concatenate the list
        Iterator iterator = parameters.iterator();
        while (iterator.hasNext())
        {
            // Parameter
            ITemplateParameter parameter = (ITemplateParameter)iterator.next();

            // Parameter type
            ITemplateType type = parameter.getType();
            // With a JDK 1.5 target this yields, for example, "List<String> items, int count"; a
            // null parameter name renders as an empty string.
            appendTypeName(parametersBuffer, type, true);

            // Single space
            parametersBuffer.append(" ");

            // Parameter name
            parametersBuffer.append(parameter(parameter.getName()));

            // Comma separator
            if (iterator.hasNext())
                parametersBuffer.append(", ");
        }

        return parametersBuffer.toString();
    }

    /**
     * @see IJavaTool#putHelper(NamedElement, ITemplateObject)
     */
    public void putHelper(NamedElement element, ITemplateObject templateObject)
    {
        // Overwrites any helper already cached for the element, including one created by
        // getHelper.
        helpers.put(element, templateObject);
    }

    /**
     * @see IJavaTool#putHelper(NamedElement, ITemplateObject, Object)
     */
    public void putHelper(NamedElement element, ITemplateObject templateObject, Object scope)
    {
        // Scope specified
        if (scope != null)
        {
            // Obtain the scoped helpers
            HashMap scopedHelpers = (HashMap)helpers.get(scope);

            // No scoped helpers found
            if (scopedHelpers == null)
            {
                // The scope map is created on the first scoped put and stored under the scope key
                // itself.
                scopedHelpers = new HashMap();
                helpers.put(scope, scopedHelpers);
            }

            // Put into scoped helpers
            scopedHelpers.put(element, templateObject);
        }

        // No scope specified
        else
            helpers.put(element, templateObject);
    }

    /**
     * @param type
     * @return the raw name of a type.
     * @see IJavaTool#rawName(ITemplateType)
     */
    public String rawName(ITemplateType type)
    {
        // String buffer for type name
        StringBuffer typeName = new StringBuffer();

        // Append definition type name
        appendTypeName(typeName, type, false);

        // Like name but never adds type arguments; array brackets are still appended, so
        // Map<String,Integer>[] gives "Map[]".
        return typeName.toString();
    }

    /**
     * @see IJavaTool#resetHelpers()
     */
    public void resetHelpers()
    {
        // Drops both unscoped helpers and every scope map.
        helpers.clear();
    }

    /**
     * @param types
     * @param separator
     * @return the types string separated by a specified concatenation string.
     * @see IJavaTool#types(Collection, String)
     */
    public String types(Collection types, String separator)
    {
        // No types object
        if (types.isEmpty())
            return "";

        // Types string buffer
        StringBuffer typesBuffer = new StringBuffer();

        // Concatenate the list
        Iterator iterator = types.iterator();
        // The separator goes only between items, never after the last one.
        while (iterator.hasNext())
        {
            // Element
            ITemplateType type = (ITemplateType)iterator.next();
            appendTypeName(typesBuffer, type, true);

            // Concatenation string
            if (iterator.hasNext())
                typesBuffer.append(separator);
        }

        return typesBuffer.toString();
    }

    /**
     * @see IJavaTool#useJavaDoc(ITemplateDocObject)
     */
    public boolean useJavaDoc(ITemplateDocObject docObject)
    {
        // Obtain the runtime data
        Object data = docObject.getRuntimeData(JAVA_DOC);

        // Data specified and false indicator
        if (data != null && data.equals("false"))
            return false;
        // Default is true: missing data or any value other than "false".
        return true;
    }

    /**
     * @return the template context
     */
    public ITemplateContext getContext()
    {
        return templateContext;
    }

    /**
     * Appends the simple name of a type, its template arguments and its array
     * dimensions to the buffer.
     */
    public void appendTypeName(StringBuffer buffer, ITemplateType type, boolean appendArguments)
    {
        // No type specified
        if (type == null)
        {
            // A null type is written as the text "null" instead of throwing.
            buffer.append("null");
            return;
        }

        // Dimension of type
        int dimension = type.getDimension();

        // Simple name
        buffer.append(type.getName().substring(type.getName().lastIndexOf(".") + 1));

        // Template arguments for JDK 1.5+ not array
        if (javaTarget == JDKTarget.JDK15 && dimension == 0 && appendArguments)
        {
            // Template arguments
            Collection templateArguments = type.getTemplateArguments();
            // Type arguments are written only for a JDK 1.5 target, non-array types and when
            // requested; nested arguments recurse, so Map with String and List<Integer> gives
            // "Map<String,List<Integer>>", with no space after the comma.
            if (!templateArguments.isEmpty())
            {
                // Template prefix <
                buffer.append("<");

                // Concatenate the list
                Iterator iterator = templateArguments.iterator();
                while (iterator.hasNext())
                {
                    // Element
                    ITemplateType templateArgument = (ITemplateType)iterator.next();
                    appendTypeName(buffer, templateArgument, appendArguments);

                    // Concatenation string
                    if (iterator.hasNext())
                        buffer.append(",");
                }

                // Template postfix >
                buffer.append(">");
            }
        }

        // Output array indexes
        for (int i = 0; i < dimension; i++)
        {
            // One "[]" per dimension: dimension 2 of "int" gives "int[][]".
            buffer.append("[]");
        }
    }

    /**
     * @param element
     * @return the corresponding helper
     */
    public ITemplateObject createHelper(NamedElement element)
    {
        // Throws NullPointerException if neither initialize nor setFactory has set the factory.
        return factory.create(element);
    }

    /**
     * @param element
     * @param scope
     * @return the corresponding helper for a specified scope
     */
    public ITemplateObject createHelper(NamedElement element, Object scope)
    {
        return factory.create(element, scope);
    }
}
