/*
 * Fixes the generic data payload of the response envelope to LicaiConfigModel.
 */
package com.lorsator.model;

public class LicaiConfigResultModel extends HttpResultModel<LicaiConfigModel>{
}
