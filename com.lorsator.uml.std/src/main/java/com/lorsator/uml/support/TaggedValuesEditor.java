/*
 * Edits a project's tag definitions in a tree panel. createEditorArea loads the tags on its first
 * call and keeps a cloned copy, isDirty compares the two, and save stores the edited list in the
 * config manager and writes it to the build file. createEditorArea must run before save, which
 * throws IllegalStateException otherwise. dispose empties both lists, so the next createEditorArea
 * reloads the tags from file.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ProfilePropertiesEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class TaggedValuesEditor implements ProfilePropertiesEditor
{
    public TaggedValuesEditor(DocletConfigManager definitionHolder, XdocletBuildFile definitionWriter)
    {
	       this.definitionHolder = definitionHolder;
	       store = definitionWriter;
    }
    /**
     * Before the editor area exists, nothing is dirty. After that, it reports dirty when the list
     * differs from the loaded copy, and also when the project has no build file yet.
     */
    public boolean isDirty()
    {
	       if(null == values)
	           return false;
	       boolean defDirty = !originalValues.equals(values);
	       if(!defDirty && store.hasBuildFile(definitionHolder.getProject()))
	           return false;
	       else
	           return true;
    }
    public Composite createEditorArea(Composite parent)
    {
	       if(null == values)
	       {
	           values = new ArrayList();
	           NamedTypeRef tags[] = definitionHolder.loadTagsFromFile();
	           if(tags != null)
	           {
	               // Holds the loaded tags with room for five more; when no tags come from file,
	               // the list stays empty.
	               values = new ArrayList(tags.length + 5);
	               for(int i = 0; i < tags.length; i++)
	               {
		                  NamedTypeRef tag = tags[i];
		                  values.add(tag);
	               }
	           }
	           // Each tag is cloned, so edits to the tags in values do not change the copy that
	           // isDirty compares with.
	           originalValues = copyValues(values);
	       }
	       // The panel receives the same list object held in values, together with the available
	       // tag definitions.
	       return new DelegationTreePanel(parent, values, definitionHolder.getTags());
    }
    private List copyValues(List list)
    {
	       List copy = new ArrayList();
	       NamedTypeRef original;
	       for(Iterator iter = list.iterator(); iter.hasNext(); copy.add(original.clone()))
	           original = (NamedTypeRef)iter.next();
	       return copy;
    }
    public void dispose()
    {
	       if(null != values)
	       {
	           values.clear();
	           values = null;
	       }
	       if(null != originalValues)
	       {
	           originalValues.clear();
	           originalValues = null;
	       }
    }
    public void save()
    {
	       if(null == values)
	           throw new IllegalStateException();
	       // The tags are stored in the config manager first and then written to the project's
	       // build file as an array.
	       definitionHolder.saveTags(values);
	       store.writeBuildFile(definitionHolder.getProject(), (NamedTypeRef[])values.toArray(new NamedTypeRef[values.size()]));
    }
    private DocletConfigManager definitionHolder;
    private XdocletBuildFile store;
    private List values;
    private List originalValues;
}
