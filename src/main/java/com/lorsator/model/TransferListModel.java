package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描 述：债权转让列表
 *
 * Read by Gson as {list:[TransferInfoModel], page:PageModel}. The older finance-plan screen
 * builds it from the reply's JSONObject instead and reads pageModel and transferModelList;
 * those two are transient, so Gson neither fills nor writes them.
 */
public class TransferListModel {

	private PageModel page;
	private List<TransferInfoModel> list;

	private transient PageModel pageModel;
	private transient List<TransferModel> transferModelList;

	public TransferListModel() {
	}

	/**
	 * Builds the older-version list from the reply's data object. The "page" object and the
	 * "list" array are required.
	 */
	public TransferListModel(JSONObject jsonObj) {
		pageModel = new PageModel(jsonObj.optJSONObject("page"));
		transferModelList = new ArrayList<TransferModel>();
		JSONArray array = jsonObj.optJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			transferModelList.add(new TransferModel(array.optJSONObject(i)));
		}
	}

	/**
	 * Appends the next page. A reply that is not the page after the current one only updates
	 * pageModel.
	 */
	public void addData(JSONObject jsonObj) {
		int now = pageModel.getNow();
		pageModel = new PageModel(jsonObj.optJSONObject("page"));
		if (now == pageModel.getNow() - 1) {
			JSONArray array = jsonObj.optJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				transferModelList.add(new TransferModel(array.optJSONObject(i)));
			}
		}
	}

	/**
	 * Replaces the row at position with the transfer in jsonObj, only if that row is still the
	 * same transfer (same id).
	 */
	public void updateData(int position, JSONObject jsonObj) {
		TransferModel newModel = new TransferModel(jsonObj);
		if (transferModelList.get(position).getId().equals(newModel.getId())) {
			transferModelList.set(position, newModel);
		}
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<TransferInfoModel> getList() {
		return list;
	}

	public void setList(List<TransferInfoModel> list) {
		this.list = list;
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public List<TransferModel> getTransferModelList() {
		return transferModelList;
	}
}
