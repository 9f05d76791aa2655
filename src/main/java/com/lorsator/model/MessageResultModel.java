/*
 * Specialises HttpResultModel with MessageListModel as its type argument and adds nothing.
 */
package com.lorsator.model;

public class MessageResultModel extends HttpResultModel<MessageListModel> {
}
