/*
 * Fixes the generic data payload of the response envelope to JoinSuccessModel.
 */
package com.lorsator.model;

public class JoinSuccessResultModel extends HttpResultModel<JoinSuccessModel> {
}
