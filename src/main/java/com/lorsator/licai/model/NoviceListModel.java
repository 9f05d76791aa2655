package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * The novice guide pages shown in a dialog on first start.
 */
public class NoviceListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NoviceModel> list;

	public List<NoviceModel> getList() {
		return list;
	}

	public void setList(List<NoviceModel> list) {
		this.list = list;
	}

}
