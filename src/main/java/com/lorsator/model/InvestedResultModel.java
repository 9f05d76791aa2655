/*
 * Fixes the generic data payload of the response envelope to InvestedModel.
 */
package com.lorsator.model;

public class InvestedResultModel extends HttpResultModel<InvestedModel> {

}
