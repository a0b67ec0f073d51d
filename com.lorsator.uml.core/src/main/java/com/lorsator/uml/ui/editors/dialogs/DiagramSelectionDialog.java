/*
 * Lets the user pick one UML diagram from those found in a search scope. open() clears the shared
 * diagram cache, collects matching diagrams in a cancelable background run, and shows the two-pane
 * selector only when at least one diagram was found. The upper list is filtered by a name pattern
 * that may have a folder part before its last slash. computeResult turns the lower list's
 * selection into a one-element result holding that diagram's path.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.util.search.AllDiagramsCache;
import com.lorsator.uml.util.search.DiagramInfo;
import com.lorsator.uml.util.search.DiagramSearchScope;
import com.lorsator.uml.util.search.StringMatcher;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class DiagramSelectionDialog extends TwoPaneElementSelector {

	private DiagramSearchScope scope;

	private IRunnableContext runContext;
	
	private int searchMode;
	
	public DiagramSelectionDialog(Shell shell, 
								  IRunnableContext runContext,
								  int searchMode,
								  DiagramSearchScope scope)
	{
		super(shell, new DiagramInfoLabelProvider(), new DiagramFolderLabelProvider());
		this.runContext = runContext;
		this.scope = scope;
		this.searchMode = searchMode;
					
		setUpperListLabel(UMLResources.getString(907));
		setLowerListLabel(UMLResources.getString(908));
		setTitle(UMLResources.getString(905));
		setMessage(UMLResources.getString(906));
	}

	public int open() {
		
		final ArrayList diagramsList = new ArrayList();
			
		// The cache is cleared before every collection, so each opening starts from an empty
		// cache.
		AllDiagramsCache.clearCache();			
						
		IRunnableWithProgress runnable= new  IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				AllDiagramsCache.collectDiagrams(scope, searchMode, progressMonitor, diagramsList);
				// The collector may return normally after a cancel; throwing here routes that into
				// the InterruptedException branch, so open() returns CANCEL.
				if (progressMonitor.isCanceled()) {
					throw new InterruptedException();
				}
			}
		};			
		
		try {
			// Runs forked and cancelable, and returns only when the runnable has finished.
			runContext.run(true, true, runnable);
		} catch (InvocationTargetException e) {
			LogManager.error(e);
			return CANCEL;
		} catch (InterruptedException e) {
			return CANCEL;
		}
		
		// An empty result shows an information box instead of an empty selector and counts as a
		// cancel.
		if (diagramsList.isEmpty()) {
			String title= UMLResources.getString(909);
			String message= UMLResources.getString(910);
			MessageDialog.openInformation(getShell(), title, message);
			return CANCEL;				
		}
		
		// The elements must be set before super.open() so the lists are filled when the dialog is
		// built.
		setElements((DiagramInfo[]) diagramsList.toArray(new DiagramInfo[diagramsList.size()]));
				
		return super.open();
	}
	
	public void computeResult() {
		// Only the lower list's element is used; with nothing selected, no result is set.
		DiagramInfo diagram = (DiagramInfo)getLowerSelectedElement();
		if (diagram == null)
			return;
		String result = diagram.getPath();
		ArrayList<String> list = new ArrayList<String>(1);
		list.add(result);
		setResult(list);
	}

	public FilteredList createFilteredList(Composite parent) {
		FilteredList list = super.createFilteredList(parent);
		fFilteredList.setFilterMatcher(new DiagramFilterMatcher());
		fFilteredList.setComparator(new StringComparator());
		return list;
	}

	private static class DiagramFilterMatcher implements FilteredList.FilterMatcher {
		
		private StringMatcher pathMatcher;
		
		private StringMatcher nameMatcher;
		
		/**
		 * Example: 'model/Ord' gives a folder matcher for 'model' and a name pattern of 'Ord*'.
		 * 'Order', which has no slash, gives no folder matcher, so match() accepts any folder.
		 */
		public void setFilter(String pattern, boolean ignoreCase, boolean ignoreWildCards) {
			int idx= pattern.lastIndexOf("/"); //$NON-NLS-1$
			if (idx == -1) {
				pathMatcher= null;
				nameMatcher= new StringMatcher(normalizePattern(pattern), ignoreCase, ignoreWildCards);
			} else {
				pathMatcher= new StringMatcher(pattern.substring(0, idx), ignoreCase, ignoreWildCards);
				String namePattern= normalizePattern(pattern.substring(idx + 1));
				nameMatcher= new StringMatcher(namePattern, ignoreCase, ignoreWildCards);
			}
		}
		
		public boolean match(Object element) {
			if (!(element instanceof DiagramInfo))
				return false;
			DiagramInfo type= (DiagramInfo)element;

			if (!nameMatcher.matches(type.getName()))
				return false;
			if (pathMatcher == null)
				return true;
			return pathMatcher.matches(type.getFolder());
		}
		
		private static final char EXACT_MARKER= '<';
		private static final char WILDCARD= '*';
		
		/**
		 * A trailing '<' is stripped so the name is used as typed, and a trailing '*' is kept. Any
		 * other last character gets '*' appended, and an empty pattern stays empty. Example:
		 * 'Ord<' gives 'Ord', and 'Ord' gives 'Ord*'.
		 */
		private String normalizePattern(String pattern) {
			int nameLength= pattern.length();
			if (nameLength > 0) {
				switch (pattern.charAt(nameLength - 1)) {
					case EXACT_MARKER:
						return pattern.substring(0, nameLength - 1);
					case WILDCARD:
						break;
					default:
						return pattern + WILDCARD;
				}
			}
			return pattern;
		}
	}

	private static class StringComparator implements Comparator {
		
		/**
		 * A string whose first character is unchanged by lower-casing (lowercase letters, digits
		 * and symbols) sorts after the others. Ties fall back to case-insensitive order, then
		 * case-sensitive order. Example: 'Banana' sorts before 'apple'.
		 */
		public int compare(Object o1, Object o2) {
			String s1= (String)o1;
			String s2= (String)o2;
			
			char c1= s1.charAt(0);
			char c2= s2.charAt(0);
			
			if (isLowerCase(c1) && !isLowerCase(c2))
				return +1;
			if (isLowerCase(c2) && !isLowerCase(c1))
				return -1;
			
			int r= s1.compareToIgnoreCase(s2);
			if (r == 0)
				r= s1.compareTo(s2);
			return r;
		}
		private boolean isLowerCase(char c) {
			return java.lang.Character.toLowerCase(c) == c;
		}
	}

	/**
	 * Static accessors for the scope and search mode given to the constructor.
	 */
	public static DiagramSearchScope getScope(DiagramSelectionDialog diagramSelectionDialog) {
		return diagramSelectionDialog.scope;
	}

	public static int getSearchMode(DiagramSelectionDialog diagramSelectionDialog) {
		return diagramSelectionDialog.searchMode;
	}

}
