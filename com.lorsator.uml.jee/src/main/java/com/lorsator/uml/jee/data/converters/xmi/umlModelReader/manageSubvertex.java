package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.State;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.StateTransition;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * All work happens in the constructor. Every transition adds its id as outgoing on its source
 * vertex and as incoming on its target vertex. A vertex gets a State the first time it is seen.
 */
public class manageSubvertex {

	private Vector<StateTransition> vecStateTrans;
	private Vector<State> vecSubvertex;

	public manageSubvertex(Document docUml2_2_0){

		vecStateTrans = new Vector<StateTransition>();
		vecSubvertex = new Vector<State>();
	
		//on met dans le vectorStateTrans la liste de tout les stateTransitions
		StateTransitionExtractor extractor=new StateTransitionExtractor();
		// Replaces the empty vector made above with the extractor's result.
		vecStateTrans=extractor.getAllUseCaseActivity(docUml2_2_0);

		// on passe tout les state Transitions
		for (int i=0; i< vecStateTrans.size(); i++) ManageSub(vecStateTrans.get(i));

}


	// this function check if a given subvertex is present
	// if yes returns its index
	// if no return -1
	private int checkPresent(String id){
		// This is a linear scan, so building the list takes time proportional to transitions times
		// vertices.
		for (int i=0; i< vecSubvertex.size(); i++){
			if (vecSubvertex.get(i).getId().equals(id)) return i;
		}
		return -1;
	}

	/**
	 * Example: t1 A→B and t2 B→C give A{out t1}, B{in t1, out t2} and C{in t2}, in that order. A
	 * self-loop t3 A→A creates or finds A in the first branch and adds incoming t3 in the second,
	 * so A gets both.
	 */
	private void ManageSub (StateTransition stateTransition){
		String id = stateTransition.getId();
		String Source = stateTransition.getIdSource();
		String Target = stateTransition.getIdTarget();

		// we have to check first if we already have add the sourceSubvertex
		// case 1: we are using the vector subvertex to gather information about
		// subvertices we connect the state transition to the source subvertex

		if(checkPresent(Source) != -1){
			// if the subvertex is already present we add the id of the State
			// transition to it
			vecSubvertex.get(checkPresent(Source)).addOutGoing(id);
		}
		else{
			// if not then we create an new state for the subverex and
			//  we add the id of the state transition to it
			State state1 = new State();
			state1.setId(Source);
			state1.addOutGoing(id);
			vecSubvertex.add(state1);
		}


		// we have to check if we already have add the targetSubvertex
		//  case 2: we are  using the vector subvertex to gather information about
		// subvertices we connect the state transition to the target subvertex
		if(checkPresent(Target) != -1){
			// if the subvertex is already present we add the id of the State
			// transition to it
			vecSubvertex.get(checkPresent(Target)).addInComming(id);
		}
		else{
			// if not then we create an new state for the subverex and
			//  we add the id of the state transition to it
			State state1 = new State();
			state1.setId(Target);
			state1.addInComming(id);
			vecSubvertex.add(state1);
		}

}


	public Vector<State> getVecSubvertex() {
		return vecSubvertex;
	}

	public void setVecSubvertex(Vector<State> vecSubvertex) {
		this.vecSubvertex = vecSubvertex;
	}

}
