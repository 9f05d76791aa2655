/*
 * Holds one comment's ids, author, avatar, content and date, plus its replies. The replies are
 * parsed recursively into the same type, so a reply can carry replies of its own. All values are
 * fixed at construction.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailCommentModel {
	private String uid;
	private String pid;
	private String id;
	private String avatar;
	private String uname;
	private String content;
	private String date;
	private List<LoanDetailCommentModel> replyList;
	
	public LoanDetailCommentModel(JSONObject jsonObject) {	
		uid = jsonObject.optString("uid", "");
		pid = jsonObject.optString("pid", "");
		id = jsonObject.optString("id", "");
		avatar = jsonObject.optString("avatar", "");
		uname = jsonObject.optString("uname", "");
		content = jsonObject.optString("content", "");
		date = jsonObject.optString("date", "");
		replyList = new ArrayList<LoanDetailCommentModel>();
		// optJSONArray returns null when "reply" is absent or not an array. The null check then
		// leaves replyList empty instead of failing. Because the list is created first,
		// getReplyList never returns null.
		JSONArray jsonArray = jsonObject.optJSONArray("reply");
		
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.optJSONObject(i);
				// Recursion depth follows the JSON nesting. A comment with one reply that has two
				// replies of its own builds three objects beneath the top one.
				LoanDetailCommentModel reply = new LoanDetailCommentModel(obj);
				replyList.add(reply);
			}
		}
	}

	public String getUid() {
		return uid;
	}

	public String getPid() {
		return pid;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getUname() {
		return uname;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}
	

	public List<LoanDetailCommentModel> getReplyList() {
		return replyList;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "LoanDetailCommentModel [uid=" + uid + ", id=" + id + ", pid="
				+ pid + ", avatar=" + avatar + ", uname=" + uname
				+ ", content=" + content + ", date=" + date + ", replyList="
				+ replyList + "]";
	}
	
	
}
