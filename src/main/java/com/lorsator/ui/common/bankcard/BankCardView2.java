/*
 * Screen contract for the bank card list: it receives either the cards to display or an error code
 * with a message.
 */
package com.lorsator.ui.common.bankcard;

import com.lorsator.model.BankCardInfoModel;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface BankCardView2 extends IView {


    void showError(int code, String msg);

    void showBankCards(List<BankCardInfoModel> cardlist);
}
