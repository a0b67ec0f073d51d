/*
 * Holds an internal transition's name, trigger, guard and effect for
 * InternalTransitionCreationDialog.
 */
package com.lorsator.uml.ui.editors.dialogs;

public class InternalTransition {
	
	private String name;
	private String trigger;
	private String guard;
	private String effect;
	
	/**
	 * Null arguments become empty strings so the dialog can show and compare them; the setters do
	 * no such conversion.
	 */
	public InternalTransition(String name, String trigger, String guard,String effect){
		this.name = (name == null ?"":name);
		this.trigger = (trigger == null ?"":trigger);
		this.guard = (guard == null ?"":guard);
		this.effect =(effect == null ?"":effect);
	}
	
	public void setEffect(String effect){
		this.effect = effect;
	}
	
	public String getEffect(){
		return effect;
	}
	
	public void setTrigger(String trigger){
		this.trigger = trigger;
	}
	
	public String getTrigger(){
		return trigger;
	}
	
	public void setGuard(String guard){
		this.guard = guard;
	}
	
	public String getGuard(){
		return guard;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}

}
