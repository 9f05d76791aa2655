package com.lorsator.licai.model;

import com.lorsator.model.ScoreRecordModel;

import java.io.Serializable;
import java.util.List;

public class ScoreRecordModels implements Serializable {

	private static final long serialVersionUID = -5234631146784064444L;
	private PageModel page;
	private List<ScoreRecordModel> list;
	private user user;
	
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	public List<ScoreRecordModel> getList() {
		return list;
	}
	public void setList(List<ScoreRecordModel> list) {
		this.list = list;
	}
	public user getUser() {
		return user;
	}
	public void setUser(user user) {
		this.user = user;
	}
	
	/**
	 * A non-static inner class, so an instance can only be made through an enclosing object, as in
	 * outer.new user(). It is Serializable, so a ScoreRecordModels whose user is set can be
	 * serialized.
	 */
	public class user implements Serializable{
		private String empty = "";
		
		private String avlscore = empty;//可使用积分
		private String score = empty;//总积分
		private String usescore = empty;//使用积分
		
		public String getAvlscore() {
			return avlscore;
		}
		public void setAvlscore(String avlscore) {
			this.avlscore = avlscore;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getUsescore() {
			return usescore;
		}
		public void setUsescore(String usescore) {
			this.usescore = usescore;
		}
	}
}
