/*
 * Accumulates bid records across paged responses. The constructor takes the first page, and
 * addData appends later pages while always keeping the latest paging info.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailBidRecordListModel {
	private PageModel pageModel;
	private List<LoanDetailBidRecordModel> bidRecordList;

	public LoanDetailBidRecordListModel(JSONObject jsonObject) {
		pageModel = new PageModel(jsonObject.optJSONObject("page"));
		bidRecordList = new ArrayList<LoanDetailBidRecordModel>();
		JSONArray array = jsonObject.optJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			LoanDetailBidRecordModel bidRecord = new LoanDetailBidRecordModel(
					array.optJSONObject(i));
			bidRecordList.add(bidRecord);
		}
	}

	/**
	 * Replaces pageModel with the response's paging info first. It then appends the list only when
	 * the new page number is exactly one past the old one. For example, holding page 2, a response
	 * for page 3 is appended, while a repeated page 2 or a jump to page 4 adds nothing but still
	 * moves pageModel to that page.
	 */
	public void addData(JSONObject jsonObj) {
		int now = pageModel.getNow();
		pageModel = new PageModel(jsonObj.optJSONObject("page"));
		if (now == pageModel.getNow() - 1) {
			JSONArray array = jsonObj.optJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				LoanDetailBidRecordModel bidRecord = new LoanDetailBidRecordModel(
						array.optJSONObject(i));
				bidRecordList.add(bidRecord);
			}
		}
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public List<LoanDetailBidRecordModel> getBidRecordList() {
		return bidRecordList;
	}

	@Override
	public String toString() {
		return "LoanDetailBidRecordListModel [pageModel=" + pageModel
				+ ", bidRecordList=" + bidRecordList + "]";
	}
}
