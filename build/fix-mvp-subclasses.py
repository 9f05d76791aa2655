#!/usr/bin/env python3
"""Fits the program's MVP screens to com.lorsator.ui.base.mvp.MvpView<V, P>.

MvpActivity, MvpFragment and MvpLazyFragment take two type arguments <V extends IView,
P extends Presenter<V>>, and MvpView asks each screen for `P createPresenter()`, which the helper
calls once on create. The decompiled screens deviate in these ways, each mended here in the
fewest lines:

1. Fifteen screens extend MvpX<P> with one argument. The missing V is the view type P's presenter
   is bound to (P extends BasePresenter<V>), which the screen implements: MvpX<P> -> MvpX<V, P>.
   Where such a screen declares `public Presenter createPresenter()`, the return type becomes P
   (a raw Presenter does not override `P createPresenter()`). WithdrawNewActivity names the raw
   Presenter as P and casts it everywhere; it becomes a raw MvpActivity like 41 other screens.
   InvestmentDetailsActivity has the two arguments swapped.
2. Screens whose factory lost the name createPresenter (it carries @Override under another name,
   and no createPresenter exists): that method is renamed createPresenter.
3. Screens that keep a real createPresenter plus a leftover @Override bridge under another name
   (getPresenter4, initPresenter, ...): the @Override line of the leftover is dropped.
4. Two missing types that are existing ones under another name:
   ui.tabpersonal.creditorTransfer.PublishView = CreditorTransferView and CreditorPublishPresenter
   = CreditorTransferPresenter (loadDetail, submitTransfer, checkPostStatus: the calls
   PublishCreditorNewActivity makes as loadTransferDetail, publishTransfer, checkTransStatus);
   UndertakeView = CreditorTransferView2 (DataView<List<UndertakeModel>>, whose showResult and
   appendResult UndertakeFragment has as showList and appendList).
5. setupToolbar / initToolbar are BaseActivity2.setToolbar.

Run: python3 build/fix-mvp-subclasses.py [--dry-run]. An edit whose text is no longer found is
reported and skipped; running it twice changes nothing the second time.
"""
import os
import re
import sys

ROOT = os.path.normpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src",
                                     "main", "java", "com", "lorsator"))
DRY = "--dry-run" in sys.argv
changed, skipped = [], []


def path_of(rel):
    return os.path.join(ROOT, rel)


def read(rel):
    with open(path_of(rel), encoding="utf-8") as f:
        return f.read()


def write(rel, text):
    if not DRY:
        with open(path_of(rel), "w", encoding="utf-8") as f:
            f.write(text)


def edit(rel, pairs):
    """pairs: (old, new[, count]) literal replacements; count 0 = all occurrences."""
    text = read(rel)
    orig = text
    for p in pairs:
        old, new = p[0], p[1]
        count = p[2] if len(p) > 2 else 1
        if new in text and old not in text:
            continue  # already done
        if old not in text:
            skipped.append("%s: not found: %r" % (rel, old))
            continue
        text = text.replace(old, new) if count == 0 else text.replace(old, new, count)
    if text != orig:
        write(rel, text)
        changed.append(rel)


def find_class(name, near):
    """Path (relative to ROOT) of the class `name`, preferring the screen's own package."""
    same = os.path.join(os.path.dirname(near), name + ".java")
    if os.path.exists(path_of(same)):
        return same
    for d, _, files in os.walk(ROOT):
        if name + ".java" in files:
            return os.path.relpath(os.path.join(d, name + ".java"), ROOT)
    return None


# 4 first, so that step 1 sees PublishCreditorNewActivity's new presenter type.
CT = "ui/tabpersonal/creditorTransfer/"
edit(CT + "PublishCreditorNewActivity.java", [
    ("extends MvpActivity<CreditorPublishPresenter> implements PublishView",
     "extends MvpActivity<CreditorTransferView, CreditorTransferPresenter> implements CreditorTransferView"),
    ("public CreditorPublishPresenter createPresenter() {\n        return new CreditorPublishPresenter();",
     "public CreditorTransferPresenter createPresenter() {\n        return new CreditorTransferPresenter();"),
    ("presenter.loadTransferDetail(", "presenter.loadDetail(", 0),
    ("presenter.checkTransStatus(", "presenter.checkPostStatus(", 0),
    ("presenter.publishTransfer(", "presenter.submitTransfer(", 0),
])
edit(CT + "UndertakeFragment.java", [
    ("implements UndertakeView", "implements CreditorTransferView2"),
    ("public void showList(List<UndertakeModel> list)", "public void showResult(List<UndertakeModel> list)"),
    ("public void appendList(List<UndertakeModel> undertakeList)",
     "public void appendResult(List<UndertakeModel> undertakeList)"),
])

# 1
ONE_ARG = re.compile(r"extends (Mvp(?:Activity|Fragment|LazyFragment))<(\w+)>")
for d, _, files in os.walk(ROOT):
    for n in files:
        if not n.endswith(".java"):
            continue
        rel = os.path.relpath(os.path.join(d, n), ROOT)
        text = read(rel)
        m = ONE_ARG.search(text)
        if not m:
            continue
        base, p = m.group(1), m.group(2)
        if p == "Presenter":
            edit(rel, [(m.group(0), "extends " + base)])
            continue
        pfile = find_class(p, rel)
        v = None
        if pfile:
            vm = re.search(r"extends BasePresenter<(\w+)>", read(pfile))
            v = vm.group(1) if vm else None
        if not v:
            skipped.append("%s: view type of %s not found" % (rel, p))
            continue
        pairs = [(m.group(0), "extends %s<%s, %s>" % (base, v, p))]
        if "public Presenter createPresenter()" in text:
            pairs.append(("public Presenter createPresenter()", "public %s createPresenter()" % p))
        edit(rel, pairs)

edit("ui/tabpersonal/investment/InvestmentDetailsActivity.java", [
    ("MvpActivity<InvestDetailPresenter, InvestDetailView>",
     "MvpActivity<InvestDetailView, InvestDetailPresenter>"),
])

# 2
edit("ui/common/bankcard/BankCardEditActivity.java", [("public Presenter getPresenter2()", "public Presenter createPresenter()")])
edit("ui/login/ForgetPasswordActivity.java", [("public Presenter getPresenter3()", "public Presenter createPresenter()")])
edit("ui/tablicai/loanDetails/CouponListActivity.java", [("public BasePresenter providePresenter()", "public BasePresenter createPresenter()")])
edit("ui/tablicai/loanDetails/BidSuccessNewActivity.java", [("public BasePresenter providePresenter()", "public BasePresenter createPresenter()")])
edit("ui/tabpersonal/settings/accountSafety/SafetyQuestionActivity.java",
     [("public CreditorPublishPresenter newPresenter()", "public CreditorPublishPresenter createPresenter()")])
edit("ui/tabpersonal/recharge/RechargeRecordActivity.java",
     [("public RechargeRecordPresenter getPresenter7()", "public RechargeRecordPresenter createPresenter()")])
edit("ui/tabpersonal/recharge/RechargeActivity.java",
     [("public RechargePresenter unlockIfNeeded()", "public RechargePresenter createPresenter()")])

# 3
for rel, name in [
        ("ui/tablicai/transferList/UndertakeCreditorActivity.java", "public Presenter getPresenter4()"),
        ("ui/tabmore/MoreFragment.java", "public Presenter initPresenter()"),
        ("ui/tabpersonal/investment/InvestmentDetailsActivity.java", "public InvestDetailPresenter getPresenter5()"),
        ("ui/tabpersonal/creditorTransfer/TransferedFragment.java", "public Presenter providePresenter()"),
        ("ui/tabpersonal/intelligentBid/ChoosableBidFragment.java", "public Presenter createPresenter2()")]:
    text = read(rel)
    m = re.search(r"\n([ \t]*)@Override\s*\n(\s*)" + re.escape(name), text)
    if m:
        edit(rel, [(m.group(0), "\n" + m.group(2) + name)])
    elif name not in text:
        skipped.append("%s: not found: %r" % (rel, name))

# 5
edit("ui/tablicai/loanDetails/LoanRecordActivity.java", [("initToolbar(toolbar, true);", "setToolbar(toolbar, true);")])
edit("ui/tabpersonal/feedBack/FeedBackActivity.java", [("setupToolbar(toolbar,true);", "setToolbar(toolbar,true);")])
edit(CT + "TransferedDetailsActivity.java", [("setupToolbar(toolbar,true);", "setToolbar(toolbar,true);")])
edit(CT + "PublishCreditorNewActivity.java", [("setupToolbar(toolbar, true);", "setToolbar(toolbar, true);")])

for c in sorted(set(changed)):
    print(("would change " if DRY else "changed ") + c)
for s in skipped:
    print("skipped " + s, file=sys.stderr)
print("%d file(s) %s" % (len(set(changed)), "to change" if DRY else "changed"))
