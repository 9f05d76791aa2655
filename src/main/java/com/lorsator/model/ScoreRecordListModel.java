/*
 * Groups a PageModel, a UserScoreModel, a String-to-String map named types and a list of
 * ScoreRecordModel entries. All four start null and pass through the accessors unchanged. The
 * getters return the stored map and list themselves, not copies, so changes a caller makes to them
 * appear in this object.
 */
package com.lorsator.model;

import java.util.List;
import java.util.Map;

public class ScoreRecordListModel {

    private PageModel page;
    private UserScoreModel user;
    private Map<String, String> types;
    private List<ScoreRecordModel> list;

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

    public UserScoreModel getUser() {
        return user;
    }

    public void setUser(UserScoreModel user) {
        this.user = user;
    }

    public Map<String, String> getTypes() {
        return types;
    }

    public void setTypes(Map<String, String> types) {
        this.types = types;
    }
}
