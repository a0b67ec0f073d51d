/*
 * Routes an EMF object to a typed visit method by walking its EClass. Classes owned by the board
 * package go by classifier ID. Other classes climb their first supertype until a board class is
 * found, or end in visitDefault. For board types the specific visit runs first; while results stay
 * null, it falls back to visitActiveObject (for Board, Guide and Ruler) and then to visitDefault.
 * Every visit method here returns null, so subclasses override the ones they need, and a non-null
 * result stops the fallback.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class BoardObjectVisitor {

	/**
	 * Shared by all instances and compared by identity with each EClass container; it stays null
	 * until an instance is constructed.
	 */
	public static BoardPackage boardPackage;

	// Constructors.
	public BoardObjectVisitor() {
		if (boardPackage == null) {
			boardPackage = BoardPackage.INSTANCE;
		}
	}

	// Visit pattern implementation.
	public Object visitActiveObject(ActiveObject activeObject) {
		// Null means "not handled", so dispatch moves on to the next fallback.
		return null;
	}
	
	public Object visitBoard(Board activeObject) {
		return null;
	}
	
	public Object visitGuide(Guide activeObject) {
		return null;
	}

	public Object visitGuideEntry(GuideEntry activeObject) {
		return null;
	}

	public Object visitRuler(Ruler activeObject) {
		return null;
	}

	public Object visitDefault(EObject activeObject) {
		return null;
	}	
	
	public Object dispatch(EObject eObject){
		EClass eClass = eObject.eClass();
		return dispatchByClass(eClass, eObject);
	}

	/**
	 * Only the first supertype is followed. For example, an outside class whose first supertype is
	 * Board's EClass reaches dispatchByClassifierId with Board's classifier ID.
	 */
	public Object dispatchByClass(EClass eClass, EObject eObject){
		if (eClass.eContainer() == boardPackage) {
			return dispatchByClassifierId(eClass.getClassifierID(), eObject);
		}
		else {
			List superTypes = eClass.getESuperTypes();
			if (superTypes.isEmpty()){
				return visitDefault(eObject);
			}
			else {
				return dispatchByClass((EClass) superTypes.get(0), eObject);
			}
		}
	}
	
	public Object dispatchByClassifierId(int id, EObject eObject){
		Object result = null;
		// The IDs match the casts: 3 Board, 2 Guide, 1 GuideEntry, 0 Ruler; any other ID goes
		// straight to visitDefault.
		switch (id){
			case 3:
				result = visitBoard((Board) eObject);
				if(result == null){
					result = visitActiveObject((ActiveObject) eObject);
				}
				if(result == null){
					result = visitDefault(eObject);
				}
				break;
			case 2:
				result = visitGuide((Guide) eObject);
				if(result == null){
					result = visitActiveObject((ActiveObject) eObject);
				}
				if(result == null){
					result = visitDefault(eObject);
				}
				break;
			case 1:
				// GuideEntry has no visitActiveObject step and falls back to visitDefault
				// directly.
				result = visitGuideEntry((GuideEntry) eObject);
				if(result == null){
					result = visitDefault(eObject);
				}
				break;
			case 0:
				result = visitRuler((Ruler) eObject);
				if(result == null){
					result = visitActiveObject((ActiveObject) eObject);
				}
				if(result == null){
					result = visitDefault(eObject);
				}
				break;
			default:
				result = visitDefault(eObject);
				break;
		}
		return result;
	}

}
