/*
 * Fixes the generic data payload of the response envelope to LicaiListModel.
 */
package com.lorsator.model;

public class LicaiListResultModel extends HttpResultModel<LicaiListModel> {

}
