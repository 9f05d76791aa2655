/*
 * Binds HttpResultModel's type parameter to ScoreRecordListModel and adds no members.
 */
package com.lorsator.model;

public class ScoreRecordResultModel extends HttpResultModel<ScoreRecordListModel> {

}
