/*
 * Holds one internal activity's name, type, value and operations for dialog editing, with the
 * operation names cached as one string.
 */
package com.lorsator.uml.ui.editors.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Operation;

public class InternalActivity {
	
	private String name;
	private String type;
	private String value;
	private String operationNames;
	private List<Operation> operations ;
	
	/**
	 * Null name, type and value become empty strings here, but the setters store null as given.
	 */
	public InternalActivity(String name, String type, String value, List<Operation> operations){
		this.name = (name == null ?"":name);
		this.type = (type == null ?"":type);
		this.value = (value == null ?"":value);
		setOperations(operations);
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public void setType(String type){
		this.type = type;
	}
	
	public String getType(){
		return type;
	}
	
	public void setValue(String value){
		this.value = value;
	}
	
	public String getValue(){
		return value;
	}
	
	/**
	 * The list must not be null. operationNames is rebuilt only here, skipping null entries and
	 * ending each name with a comma: operations a and b give "a,b,".
	 */
	public void setOperations(List<Operation> operations){
		this.operations = operations;
		String names = "";
		for (Iterator<Operation> iterator = operations.iterator(); iterator.hasNext();) {
			Operation operation = iterator.next();
			if(operation != null){
				names+= operation.getName() +",";
			}
		}
		operationNames = names;
	}
	
	public List<Operation> getOperations(){
		return operations;
	}
	
	public String getOperationNames(){
		return operationNames;
	}

}
