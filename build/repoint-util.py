#!/usr/bin/env python3
"""Points the program's calls of helpers that stand under several names at one name each.

The missing util classes were written with one member per thing (com.lorsator.util.Logger,
DeviceUtils, ScreenUtil, AppInfoUtils). Call sites that reach the same thing under another name,
or through a missing class whose only member already exists elsewhere, are pointed there:

  Logger.d / Logger.log      -> Logger.debug        Logger.i -> Logger.info
  DeviceUtils.isNetworkOpen  -> DeviceUtils.isNetworkAvailable
  DeviceUtils.openPermissionSettings -> DeviceUtils.openSettings (same page, same arguments)
  NotificationUtil.isNotificationEnabled -> DeviceUtils.isNotificationEnabled
  ScreenUtil.dpToPx          -> ScreenUtil.dp2px
  AppInfoUtils.getVersionName / getAboutSuffix -> CommonUtils.getVersionName (both end the same
                                "/mobile/pages/about/<version>" URL)
  MoneyUtils.formatMoney     -> CommonUtils.formatMoneyTwoDecimals (RechargeActivity adds "元"
                                itself; CommonUtils.formatMoney would add it twice)
  rxadapter PublishView      -> retrofit2.adapter.rxjava.Result (the library class it copies;
                                success(response) is Result.response(response))

Run: python3 build/repoint-util.py [--dry-run]. Running it twice changes nothing the second time.
"""
import os
import re
import sys

ROOT = os.path.normpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src",
                                     "main", "java", "com", "lorsator"))
DRY = "--dry-run" in sys.argv
changed, skipped = [], []


def read(rel):
    with open(os.path.join(ROOT, rel), encoding="utf-8") as f:
        return f.read()


def add_import(text, line):
    if line in text:
        return text
    imports = list(re.finditer(r"^import [^\n]*;\n", text, re.M))
    at = imports[-1].end()
    return text[:at] + line + "\n" + text[at:]


def edit(rel, pairs, imports=()):
    """pairs: (old, new) literal replacements of every occurrence; imports: lines to add."""
    if not os.path.exists(os.path.join(ROOT, rel)):
        skipped.append(rel + ": missing")
        return
    text = read(rel)
    orig = text
    for old, new in pairs:
        if old not in text and new not in text:
            skipped.append("%s: not found: %r" % (rel, old))
        text = text.replace(old, new)
    for line in imports:
        text = add_import(text, line)
    if text != orig:
        if not DRY:
            with open(os.path.join(ROOT, rel), "w", encoding="utf-8") as f:
                f.write(text)
        changed.append(rel)


COMMON = "import com.lorsator.util.CommonUtils;"
edit("ui/common/WebViewActivity.java", [("Logger.d(", "Logger.debug("), ("Logger.i(", "Logger.info(")])
edit("ui/tabhome/HomeFragmentNew.java", [
    ("Logger.d(", "Logger.debug("),
    ("AppInfoUtils.getVersionName(", "CommonUtils.getVersionName("),
    ("DeviceUtils.openPermissionSettings(", "DeviceUtils.openSettings("),
    ("import com.lorsator.util.AppInfoUtils;\n", ""),
], [COMMON])
edit("MyApplication.java", [("Logger.log(", "Logger.debug(")])
edit("util/UiUtils.java", [("Logger.log(", "Logger.debug(")])
edit("service/pushService/PushServiceBroadCastReceiver.java",
     [("DeviceUtils.isNetworkOpen(", "DeviceUtils.isNetworkAvailable(")])
edit("ui/tabmore/messageSetting/MessageSettingActivity.java", [
    ("NotificationUtil.isNotificationEnabled(", "DeviceUtils.isNotificationEnabled("),
    ("import com.lorsator.util.NotificationUtil;", "import com.lorsator.util.DeviceUtils;"),
])
edit("widget/ProgressWheel.java", [("ScreenUtil.dpToPx(", "ScreenUtil.dp2px(")])
edit("ui/tabmore/MoreFragment.java", [
    ("AppInfoUtils.getAboutSuffix(", "CommonUtils.getVersionName("),
    ("import com.lorsator.util.AppInfoUtils;\n", ""),
], [COMMON])
edit("ui/tabpersonal/recharge/RechargeActivity.java", [
    ("MoneyUtils.formatMoney(", "CommonUtils.formatMoneyTwoDecimals("),
    ("import com.lorsator.util.MoneyUtils;\n", ""),
], [COMMON])
edit("rxadapter/ResultOnSubscribe.java", [
    ("PublishView.success(", "Result.response("),
    ("PublishView.<R>error(", "Result.<R>error("),
    ("PublishView<", "Result<"),
    ("into PublishView items", "into Result items"),
], ["import retrofit2.adapter.rxjava.Result;"])

for c in changed:
    print(("would change " if DRY else "changed ") + c)
for s in skipped:
    print("skipped " + s, file=sys.stderr)
print("%d file(s) %s" % (len(changed), "to change" if DRY else "changed"))
