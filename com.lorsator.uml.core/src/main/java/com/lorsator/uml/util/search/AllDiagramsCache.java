package com.lorsator.uml.util.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper class that caches information about all diagrams in the workspace.
 */
public class AllDiagramsCache implements IDiagramSearchConstants 
{
    /**
     * Null means not yet collected. Once filled, every call returns this same shared array, sorted
     * by name with extension, until clearCache is called.
     */
    private static DiagramInfo[] cachedDiagrams = null;
    /**
     * Initial capacity of the collecting list. After each collection it is set to the number of
     * diagrams found, so a rebuild after clearCache starts at the last size.
     */
    private static int expectedSize = 2000;
    private static int generation = 0;
    /**
     * findDiagramsByName runs a binary search with this comparator, so the cached array must stay
     * sorted with it.
     */
    private static Comparator nameComparator = new DiagramNameComparator();
    
    /**
     * Returns the diagrams found in the given scope as an array of DiagramInfo,
     * sorted by name. The result is cached, later calls ignore the scope.
     * Returns null when the operation is canceled by the caller.
     */
    public static DiagramInfo[] getAllDiagrams(IProgressMonitor progressMonitor,
                                               DiagramSearchScope scope) 
    {
        // collect the diagrams once and keep them sorted by name. null is
        // returned if the operation is canceled by the user.
        if (cachedDiagrams == null) {
            
            ArrayList diagramInfos = new ArrayList(expectedSize);
            
            // -1: no filtering by kind
            runSearch(scope, -1, progressMonitor, diagramInfos);
            
            // A canceled search leaves the cache null, so the partial list is dropped and the next
            // call searches again.
            if (progressMonitor != null && progressMonitor.isCanceled()) {
                return null;
            }
                
            // done() is only reported when the cached result is reused
            progressMonitor = null;
            cachedDiagrams = (DiagramInfo[])diagramInfos.toArray(
                new DiagramInfo[diagramInfos.size()]);
            
            // Order is by name with extension, e.g. "a.x" before "a.y" before "b.x".
            Arrays.sort(cachedDiagrams, getNameComparator());
            
            expectedSize = cachedDiagrams.length;
        }
        
        if (progressMonitor != null) {
            progressMonitor.done();
        }
        
        return cachedDiagrams;
    }
    
    public static Comparator getNameComparator() {
        return nameComparator;
    }
    
    /**
     * Add all diagrams that matched the kind and scope to the given collection.
     * A kind of -1 will do no type filtering.
     * Does nothing if the operation is canceled by the caller.
     */
    public static void collectDiagrams(DiagramSearchScope scope,
                                       int kind,
                                       IProgressMonitor progressMonitor,
                                       Collection diagramsFound) 
    {
        DiagramInfo[] diagrams = getAllDiagrams(progressMonitor, scope);
        
        if (diagrams == null) {
            return;
        }
        
        for (int i = 0;  i< diagrams.length; i++) {
            DiagramInfo diagram = cachedDiagrams[i];
            
            // A kind of -1, 0 or 15 selects a group of kinds; see matchesKind.
            if (matchesKind(diagram, kind)) {
                diagramsFound.add(diagram);
            }
        }
    }
    
    /**
     * Finds the diagrams that match the given name and scope. Currently does
     * an exact match. Returns an empty array if the operation is canceled by
     * the caller (we never return null).
     */
    public static DiagramInfo[] findDiagramsByName(String name,
                                                   DiagramSearchScope scope,
                                                   IProgressMonitor progressMonitor) 
    {
        Collection foundDiagrams = new ArrayList();
        Set paths = new HashSet();
        DiagramInfo[] diagrams = getAllDiagrams(progressMonitor, scope);
        
        if (diagrams == null) {
            return new DiagramInfo[0];
        }
        
        // Find the key by doing a binary search.
        // The key is "name." with an empty extension, which sorts just before every "name.ext";
        // DiagramInfo needs a dot in the name and a path that holds it after a separator.
        String keyName = name + DiagramInfo.DOT_CHAR;
        DiagramInfo key = new DiagramInfo(keyName, DiagramInfo.SEPARATOR_CHAR + keyName, "", -1);
        // The binary search only holds because the array was sorted with the same comparator.
        int index = Arrays.binarySearch(diagrams, key, getNameComparator());
        if (index < 0) {
            index = -index - 1;
        }

        // index is the insertion point, the first diagram of that name if there is one; the
        // neighbours on both sides are checked for the name.
        if (index >= 0 && index < diagrams.length) {
            
            // Entries whose name with extension starts with the same name plus a dot sit next to
            // each other in the sorted array. So the walk left stops at the first different name.
            for (int i = index - 1; i >=0; i--) {
                DiagramInfo current = diagrams[i];

                if (!name.equals(current.getName())) {
                    break;
                }
                
                String qualifiedName = current.getPath();
                // A path already taken is skipped, so each file is reported once. Overlapping
                // containers in the scope can put the same file in the cache twice.
                if (!paths.contains(qualifiedName)) {
                    foundDiagrams.add(current);
                    paths.add(qualifiedName);
                }
            }
            
            // This walk starts at the hit itself, so the exact match is included here.
            for (int i = index; i < diagrams.length; i++) {
                DiagramInfo current = diagrams[i];

                if (!name.equals(current.getName())) {
                    break;
                }
                
                String qualifiedName = current.getPath();
                if (!paths.contains(qualifiedName)) {
                    foundDiagrams.add(current);
                    paths.add(qualifiedName);
                }
            }
        }
        
        return (DiagramInfo[])foundDiagrams.toArray(
            new DiagramInfo[foundDiagrams.size()]);
    }
    
    /**
     * Drops the cache so that the next time access is called the information
     * will be recollected if it is needed.
     */
    public static void clearCache() {
        // Only the array is dropped; expectedSize keeps the last count.
        cachedDiagrams = null;
    }

    /**
     * getAllDiagrams passes -1 here, so one cached array holds every kind and matchesKind filters
     * it later.
     */
    private static void runSearch(DiagramSearchScope scope,
                                  int kind,
                                  IProgressMonitor progressMonitor,
                                  Collection diagramInfos) 
    {
        SearchEngine searchEngine = new SearchEngine();
        searchEngine.search(kind, scope, new DiagramInfoRequestor(diagramInfos), progressMonitor);
    }
    
    /**
     * Kind 0 accepts 1 to 14 and kind 15 accepts 16 to 25. Any other value must match exactly.
     */
    private static boolean matchesKind(DiagramInfo diagram, int kind) {
        int diagramKind = diagram.getKind();
        
        switch (kind) {
          case -1:
              // all kinds
              return true;
          case 0:
              // all model kinds
              return diagramKind >= 1 &&
                     diagramKind <= 14;
          case 15:
              // all editor kinds
              return diagramKind >= 16 &&
                     diagramKind <= 25;
          default:
              return diagramKind == kind;
        }
    }
    
    /**
     * Uses String.compareTo, which is case sensitive and compares UTF-16 code units, so "B.x"
     * sorts before "a.x".
     */
    private static class DiagramNameComparator implements Comparator {
        
        public int compare(Object d1, Object d2) {
            
            String nameWithExt1 = ((DiagramInfo)d1).getNameWithExtension();
            String nameWithExt2 = ((DiagramInfo)d2).getNameWithExtension();
            
            return nameWithExt1.compareTo(nameWithExt2);
        }
    }
}
