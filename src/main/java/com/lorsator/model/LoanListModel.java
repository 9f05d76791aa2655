/*
 * Keeps a paged list of LoanModel items, plus a map from loan id to list position for items
 * waiting to be refreshed. The constructor loads the first page and addData appends the following
 * pages. updateData replaces a single item in place, found either through an id registered with
 * addUpdateItem or through an explicit position. serverTime is only stored and returned.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanListModel {
	private int serverTime = 0;
	private PageModel pageModel;
	private List<LoanModel> loanModelList;
	private HashMap<String, Integer> upDateItemMap; // 保存列表中需要更新的item
	
	/**
	 * pageModel is built only when a "page" object is present.
	 */
	public LoanListModel(JSONObject jsonObj) {
		JSONObject pageObj = jsonObj.optJSONObject("page");
		if (pageObj != null) {
			pageModel = new PageModel(pageObj);
		}
		loanModelList = new ArrayList<LoanModel>();
		upDateItemMap = new HashMap<String, Integer>();
		JSONArray array = jsonObj.optJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			LoanModel loanModel = new LoanModel(array.optJSONObject(i));
			loanModelList.add(loanModel);
		}
	}

	public void addData(JSONObject jsonObj) {
		int now = pageModel.getNow();
		pageModel = new PageModel(jsonObj.optJSONObject("page"));
		if (now == pageModel.getNow() - 1) {
			JSONArray array = jsonObj.optJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				LoanModel loanModel = new LoanModel(array.optJSONObject(i));
				loanModelList.add(loanModel);
			}
		}
	}

	/**
	 * Looks up the position registered for this lid and removes that entry, so each registration
	 * serves one refresh. It swaps the model only if the list still holds the same lid at that
	 * position. For example, addUpdateItem("L7", 4) followed by a response for L7 replaces item 4,
	 * and a second response for L7 then does nothing. Any exception is printed and swallowed.
	 */
	public void updateData(JSONObject jsonObj) {	
		try {
			LoanModel newModel = new LoanModel(jsonObj);
			String loanId = newModel.getLid();
			if(upDateItemMap.containsKey(loanId)){
				int position = upDateItemMap.get(loanId);
				upDateItemMap.remove(loanId);
				
				if(loanModelList.get(position).getLid().equals(loanId)){
					loanModelList.remove(position);
					loanModelList.add(position, newModel);
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses jsonStr and replaces the item at position only when the lids match. Malformed JSON is
	 * printed and ignored.
	 */
	public void updateData(int position, String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			LoanModel newModel = new LoanModel(jsonObj);
			if(loanModelList.get(position).getLid().equals(newModel.getLid())){
				loanModelList.remove(position);
				loanModelList.add(position, newModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registering the same loanId again overwrites its earlier position.
	 */
	public  void addUpdateItem(String loanId, int position){
		upDateItemMap.put(loanId, position);
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public List<LoanModel> getLoanModelList() {
		return loanModelList;
	}

	public int getServerTime() {
		return serverTime;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	@Override
	public String toString() {
		return "LoanListModel [pageModel=" + pageModel + ", loanModelList="
				+ loanModelList + ", serverTime=" + serverTime + "]";
	}

}
