#!/usr/bin/env python3
"""Points the program's callers at the one network layer in com.lorsator.app.api.

Run from anywhere: python3 build/repoint-api.py [--dry-run]
Edits, in the program classes under src/main/java/com/lorsator (the older generations licai/,
ui/activity/, ui/adapter/, ui/pushService/, ui/view/, utils/, context/ are left alone):

1. imports of ApiService, ErrorHandler and ErrorHandler.ErrorInfo from the nine packages that do
   not exist (api, api.error, api.http, app.net, data.api, data.error, http.error, net.api,
   network.api) now import com.lorsator.app.api.X; a line that becomes a duplicate is dropped.
2. ErrorHandler.handleException( / .parse( / .toErrorInfo( / .getErrorInfo( become
   ErrorHandler.handle(  (the one method of com.lorsator.app.api.ErrorHandler).
3. BankCardApi.x( and PayPwdApi.x( (undeclared classes, used by simple name in presenters) become
   dataManager.x( : dataManager is BasePresenter's ApiService.getInstance().
4. The undeclared receivers apiService (7 presenters, once as TransferListPresenter.apiService)
   and api (ui/common/bankcard/BankCardPresenter) become dataManager, where the file declares no
   such variable and the class extends BasePresenter.
Only the matched text changes; nothing else in a line is touched. Running it twice changes nothing
the second time.
"""
import os
import re
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java',
                    'com', 'lorsator')
OLD_GENERATIONS = ('licai/', 'ui/activity/', 'ui/adapter/', 'ui/pushService/', 'ui/view/',
                   'utils/', 'context/', 'app/api/')
WRONG_PACKAGES = ('api', 'api.error', 'api.http', 'app.net', 'data.api', 'data.error',
                  'http.error', 'net.api', 'network.api')

IMPORT_RE = re.compile(
    r'^(\s*import\s+)com\.lorsator\.(' + '|'.join(re.escape(p) for p in WRONG_PACKAGES) +
    r')\.(ApiService|ErrorHandler|ErrorHandler\.ErrorInfo)(\s*;)', re.M)
ERROR_CALL_RE = re.compile(r'\bErrorHandler(\s*\.\s*)(handleException|parse|toErrorInfo|getErrorInfo)(\s*\()')
STATIC_API_RE = re.compile(r'\b(BankCardApi|PayPwdApi)(\s*\.\s*\w+\s*\()')

# The ApiService methods the program calls; an undeclared apiService/api is only rewritten in
# front of one of these.
METHODS = '''bid bindBankCard cancelWithdraw certifyIdCard checkAccount checkBidStatus checkVersion
confirmSmartBid deleteCard depRecharge getAccountData getAdContent getApplyResultInfo getAuthPayInfo
getAutoBidInfo getAutoBidSettings getBankCardList getBankCards getBanner getBanners getBaoQuan
getBaoquan getCompletedList getConfig getCouponList getCouponListByFilter getEventList getFundInfo
getFundList getHotBids getHttpResult getIncome getInvestDetail getInvestedList getLicaiConfig
getLicaiList getLoanBidInfo getLoanDetail getLoanRecordList getMessageList getMessageSettings
getMidBanners getNotice getNoticeList getOtherLicaiList getPauthInfo getPaymentRecords getPostStatus
getPropertyNotice getPushConfig getRechargeInfo getRechargeRecords getRepayDetail getRepayingList
getScoreRecords getServerTime getSmartBidDetail getSmartBidList getSmartInvested getSmartInvesting
getSmartList getTakeStatus getTotalIncomeList getTradingRecords getTransferDetail getTransferList
getTransferableList getTransferedList getUndertakeDetail getUndertakeList getUserInfo
getWithdrawApplyInfo getWithdrawInfo getWithdrawRecords getWithdrawResult getWithdrawUrl
joinSmartBid login logout markAllMessagesRead markMessageRead modifyLoginPwd modifyPayPwd
modifyQuestion postParams quickLogin rechargeAuthPay rechargeCallback refreshSession register
resetPayPwd saveSettings searchBankBranches sendSmsCode setDefaultCard setPayPassword setQuestion
submitAutoBid submitBankCard submitFeedback submitTransfer submitWithdraw takeTransfer unbindCard
updateMessageSettings updateUserInfo verifyCode withdrawApply withdrawConfirm addBankCard editBankCard'''.split()
RECEIVER_RE = re.compile(r'(?<![\w.])((?:\w+\.)?)(apiService|api)(\s*\.\s*(?:' + '|'.join(METHODS) +
                         r')\s*\()')


def declares(src, name):
    """True when the file's code (comments left out) declares a variable, field or parameter with
    this name."""
    code = re.sub(r'/\*.*?\*/|//[^\n]*', '', src, flags=re.S)
    return re.search(r'[\w>\]]\s+' + name + r'\s*[=;,)]', code) is not None


def rewrite(src, class_name):
    notes = []

    def imp(m):
        notes.append('import %s.%s' % (m.group(2), m.group(3)))
        return '%scom.lorsator.app.api.%s%s' % (m.group(1), m.group(3), m.group(4))
    src = IMPORT_RE.sub(imp, src)

    # Drop import lines that are now exact duplicates.
    seen = set()
    lines = []
    for line in src.split('\n'):
        key = line.strip()
        if key.startswith('import ') and key in seen:
            notes.append('duplicate ' + key)
            continue
        if key.startswith('import '):
            seen.add(key)
        lines.append(line)
    src = '\n'.join(lines)

    def err(m):
        notes.append('ErrorHandler.%s -> handle' % m.group(2))
        return 'ErrorHandler%shandle%s' % (m.group(1), m.group(3))
    src = ERROR_CALL_RE.sub(err, src)

    presenter = re.search(r'\bextends\s+BasePresenter\b', src) is not None

    def static_api(m):
        notes.append('%s -> dataManager' % m.group(1))
        return 'dataManager' + m.group(2)
    if presenter:
        src = STATIC_API_RE.sub(static_api, src)
    elif STATIC_API_RE.search(src):
        notes.append('WARNING: BankCardApi/PayPwdApi outside a presenter, left as is')

    def receiver(m):
        name = m.group(2)
        qualifier = m.group(1)[:-1]
        if not presenter or declares(src_before, name) or qualifier not in ('', 'this', class_name):
            return m.group(0)
        notes.append('%s%s -> %sdataManager' % (m.group(1), name, m.group(1)))
        return m.group(1) + 'dataManager' + m.group(3)
    src_before = src
    src = RECEIVER_RE.sub(receiver, src)
    return src, notes


def main():
    dry = '--dry-run' in sys.argv
    root = os.path.normpath(ROOT)
    changed = 0
    for dirpath, _, files in os.walk(root):
        for name in sorted(files):
            if not name.endswith('.java'):
                continue
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, root).replace(os.sep, '/')
            if rel.startswith(OLD_GENERATIONS):
                continue
            with open(path, encoding='utf-8') as f:
                src = f.read()
            new, notes = rewrite(src, name[:-len('.java')])
            if new != src:
                changed += 1
                print('%s: %s' % (rel, '; '.join(notes)))
                if not dry:
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(new)
    print('%d file(s) %s' % (changed, 'would change' if dry else 'changed'))


if __name__ == '__main__':
    main()
