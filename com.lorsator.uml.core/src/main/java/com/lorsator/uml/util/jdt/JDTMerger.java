/*
 * Merges Java source through JMerger under control models read from the XML resources
 * "java-import.xml" and "java-merge.xml". Models are loaded on first request and cached by
 * resource name. mergeSource turns the merge into a TextEdit applied to a document holding the
 * target text.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.jdt.merge.JControlModel;
import com.lorsator.uml.jdt.merge.JMerger;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class JDTMerger
{

    /**
     * Resource name to loaded control model; static, so each model is built once per class loader
     * and then reused.
     */
    private static HashMap modelCache = new HashMap();

    static public JControlModel getImportModel()
    {
        return loadControlModel("java-import.xml");
    }

    static public JControlModel getMergeModel()
    {
        return loadControlModel("java-merge.xml");
    }

    public static String mergeWithDefaultModel(String s1, String s2)
    {
        return mergeSource(s1, s2, getMergeModel());
    }

    /**
     * source_compare is the merger's source and source its target. The merge result is applied as
     * a TextEdit to a Document holding the target text, and that document's text is returned. If
     * applying fails, the trace is printed and the document's text at that point is returned.
     */
    public static String mergeSource(String source_compare, String source, JControlModel model)
    {
        JMerger merger = new JMerger();
        merger.setControlModel(model);
        merger.setSource(source_compare);
        merger.setTarget(source);
        merger.merge();
        Document ipd = new Document(source);
        TextEdit edit = merger.createTextEdit(ipd, null);
        try
        {
            edit.apply(ipd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ipd.get();

    }

    /**
     * Resolves resourceName relative to UMLPlugin's package through Class.getResource, builds the
     * model from the URL string, and caches it, so later calls with the same name return the same
     * object.
     */
    static public JControlModel loadControlModel(String resourceName)
    {
        JControlModel model = (JControlModel) modelCache.get(resourceName);
        if (model == null)
        {
            URL url = UMLPlugin.class.getResource(resourceName);
            model = new JControlModel(url.toString());
            modelCache.put(resourceName, model);
        }
        return model;
    }

}
