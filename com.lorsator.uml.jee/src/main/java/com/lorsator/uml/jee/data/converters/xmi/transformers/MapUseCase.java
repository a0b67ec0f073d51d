/*
 * Pairs use-case activities with use-case controllers read from one document. The constructor runs
 * both extractors and keeps their lists, along with the banned state ids and banned class ids each
 * extractor reports. Then run joins the two lists on use-case id. The result vector accumulates
 * across calls to run, so run should be called once per instance.
 */
package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MappedUseCase;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.UseCaseActivity;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.UseCaseController;
import com.lorsator.uml.jee.data.converters.xmi.umlModelReader.UseCaseActivityExtractor;
import com.lorsator.uml.jee.data.converters.xmi.umlModelReader.UseCaseControllerExtractor;

import java.util.Vector;

import org.w3c.dom.Document;

public class MapUseCase {

	private Vector<UseCaseActivity> vectorUseCaseActivity = null;
	private Vector<UseCaseController> vectorUseCaseController = null;
	/**
	 * Starts empty but is replaced in the constructor by the list from the activity extractor.
	 */
	private Vector<String> BannedStateId= new Vector<String>();
	private Vector<String> BannedClassId= new Vector<String>();
	/**
	 * Filled only by run and never cleared, so a second call to run appends every pair again.
	 */
	private Vector<MappedUseCase> mappedUseCase = new Vector<MappedUseCase>();
	
	
	public MapUseCase(Document docUml2_2_0) {
		UseCaseActivityExtractor useCaseActivityExtractor=new UseCaseActivityExtractor();
		vectorUseCaseActivity = useCaseActivityExtractor.getAllUseCaseActivity(docUml2_2_0);
		BannedStateId=useCaseActivityExtractor.getBannedId();
		UseCaseControllerExtractor useCaseControllerExtractor=new UseCaseControllerExtractor();
		vectorUseCaseController = useCaseControllerExtractor.getAllUseCaseController(docUml2_2_0);
		BannedClassId=useCaseControllerExtractor.getBannedId();
	}

	/**
	 * Nested-loop join that ignores case. Activities with ids "A" and "B" and two controllers with
	 * id "a" give two pairs, both for "A", and none for "B". If either list is empty, the result
	 * is empty.
	 */
	public Vector run() {
		for (int i = 0; i < vectorUseCaseActivity.size(); i++) {
			for (int j = 0; j < vectorUseCaseController.size(); j++) {
				if (vectorUseCaseActivity.get(i).getIdUseCase().equalsIgnoreCase(vectorUseCaseController.get(j).getIdUseCase())) {
					MappedUseCase use = new MappedUseCase(vectorUseCaseActivity.get(i), vectorUseCaseController.get(j));
					mappedUseCase.add(use);
				}
			}
		}
		return mappedUseCase;
	}
	public Vector getMappedUseCase() {
		return mappedUseCase;
	}

	public void setMappedUseCase(Vector mappeduseCase) {
		this.mappedUseCase = mappeduseCase;
	}

	public Vector<String> getBannedStateId() {
		return BannedStateId;
	}

	public void setBannedStateId(Vector<String> bannedId) {
		BannedStateId = bannedId;
	}

	public Vector<String> getBannedClassId() {
		return BannedClassId;
	}

	public void setBannedClassId(Vector<String> bannedClassId) {
		BannedClassId = bannedClassId;
	}
	
	
}
