package com.lorsator.model;

/**
 * <p>
 * 描 述：回款结果model
 */
public class CompleteResultModel extends HttpResultModel<CompleteModel> {

}
