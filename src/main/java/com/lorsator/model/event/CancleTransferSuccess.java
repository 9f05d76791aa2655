package com.lorsator.model.event;

/**
 * 描述：取消转让
 */

public class CancleTransferSuccess {
}
