/*
 * Collects the comments of one loan across pages, together with the luid and uid values read from
 * the response root. The constructor loads the first page. addData appends the next page using the
 * same page-number check as the other list models. updateData swaps one comment in place after it
 * has been reloaded.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailCommentListModel {

	private PageModel pageModel;
	private List<LoanDetailCommentModel> commentList;

	private String luid;
	private String uid;

	public LoanDetailCommentListModel(JSONObject jsonObject) {
		pageModel = new PageModel(jsonObject.optJSONObject("page"));
		luid = jsonObject.optString("luid", "");
		uid = jsonObject.optString("uid", "");
		commentList = new ArrayList<LoanDetailCommentModel>();
		JSONArray array = jsonObject.optJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			LoanDetailCommentModel comment = new LoanDetailCommentModel(
					array.optJSONObject(i));
			commentList.add(comment);
		}
	}

	/**
	 * Appends only when the response's page number is one past the held one, but pageModel is
	 * replaced in every case.
	 */
	public void addData(JSONObject jsonObj) {
		int now = pageModel.getNow();
		pageModel = new PageModel(jsonObj.optJSONObject("page"));
		if (now == pageModel.getNow() - 1) {
			JSONArray array = jsonObj.optJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				LoanDetailCommentModel comment = new LoanDetailCommentModel(
						array.optJSONObject(i));
				commentList.add(comment);
			}
		}
	}

	// 局部数据更新
	public void updateData(JSONObject jsonObj, int position) {
		// position indexes the whole accumulated list. For example, position 23 reads item 3 of
		// the returned page and compares it with commentList entry 23. A position outside
		// commentList throws IndexOutOfBoundsException from get.
		JSONArray array = jsonObj.optJSONArray("list");
		
		// 取 position 在返回页中的对应项(每页10条)
		LoanDetailCommentModel comment = new LoanDetailCommentModel(
				array.optJSONObject(position % 10));
		
		// pid 一致时才替换
		if (commentList.get(position).getPid().equals(comment.getPid())) {
			// Removing and then inserting at the same index keeps the list's size and order, so
			// the positions of the other comments stay valid.
			commentList.remove(position);
			commentList.add(position, comment);
		}
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public List<LoanDetailCommentModel> getCommentList() {
		return commentList;
	}

	public String getLuid() {
		return luid;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public String toString() {
		return "LoanDetailCommentListModel [pageModel=" + pageModel
				+ ", commentList=" + commentList + ", luid=" + luid + ", uid="
				+ uid + "]";
	}

}
