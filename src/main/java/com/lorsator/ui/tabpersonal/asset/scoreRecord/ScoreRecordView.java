/*
 * Adds to the list-data view what the score-record presenter also sends: the user's score summary
 * and a map of score types.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import com.lorsator.model.ScoreRecordModel;
import com.lorsator.model.UserScoreModel;
import com.lorsator.ui.base.DataView;

import java.util.List;
import java.util.Map;

public interface ScoreRecordView extends DataView<List<ScoreRecordModel>> {
    void showUser(UserScoreModel user);

    void showTypes(Map<String, String> types);
}
