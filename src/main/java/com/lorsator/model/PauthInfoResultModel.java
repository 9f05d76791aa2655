/*
 * Binds HttpResultModel's type parameter to PauthInfoModel and adds no members.
 */
package com.lorsator.model;

public class PauthInfoResultModel extends HttpResultModel<PauthInfoModel> {

}
