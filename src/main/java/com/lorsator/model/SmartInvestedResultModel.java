/*
 * Concrete HttpResultModel type whose payload is a SmartInvestedModel.
 */
package com.lorsator.model;

public class SmartInvestedResultModel extends HttpResultModel<SmartInvestedModel> {

}
