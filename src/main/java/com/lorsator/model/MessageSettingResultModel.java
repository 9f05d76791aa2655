/*
 * Specialises HttpResultModel with a list of MessageSettingModel as its type argument and adds no
 * members.
 */
package com.lorsator.model;

import java.util.List;

public class MessageSettingResultModel extends HttpResultModel<List<MessageSettingModel>> {

}
