/*
 * Concrete HttpResultModel type whose payload is a list of SmartDetailModel.
 */
package com.lorsator.model;

import java.util.List;

public class SmartListResultModel extends HttpResultModel<List<SmartDetailModel>> {

}
