#!/usr/bin/env python3
"""Joins com.lorsator.utils.Utility into com.lorsator.licai.utils.Utility.

com.lorsator.utils.Utility is missing; its 61 users are all old classes (generation B: ui.activity,
ui.adapter, ui.pushService, ui.view, utils) and no class of the program uses it. The existing
com.lorsator.licai.utils.Utility holds every member they call (bmpToByteArray and the one-argument
formatBidRemainTime were added there), so the B users are pointed at it instead of writing the
class a second time:

1. `import com.lorsator.utils.Utility;` becomes `import com.lorsator.licai.utils.Utility;`.
2. The two users inside com.lorsator.utils (AndroidUtils, CustomHttpClient), which use Utility
   without an import, get that import.
3. B's LoanDetailActivity calls formatRemainTime(now, time) for the same countdowns (tender start,
   expiry) that B's FinancePlanLoanListAdapter formats with formatBidRemainTime(now, time); the
   calls are pointed at formatBidRemainTime.
4. Utility's province/city/bank lists are typed with licai.model.{Bank,City,Province}, B's
   AddBankActivity with com.lorsator.model.{Bank,City,Province} (both sets are missing today).
   Whichever set exists when this runs is used on both sides; if both exist, nothing is changed
   and the clash is printed.

Run from anywhere: python3 build/join-utility.py. Running it again changes nothing.
"""
import os
import re
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "java")
ROOT = os.path.normpath(ROOT)
PKG = os.path.join(ROOT, "com", "lorsator")
OLD_IMPORT = "import com.lorsator.utils.Utility;"
NEW_IMPORT = "import com.lorsator.licai.utils.Utility;"
MODELS = ("Bank", "City", "Province")

changed = []


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    changed.append(os.path.relpath(path, ROOT))


def add_import(text, line):
    """Adds an import line after the last import, or after the package line."""
    if line in text:
        return text
    imports = list(re.finditer(r"^import [^\n]*;\n", text, re.M))
    if imports:
        at = imports[-1].end()
        return text[:at] + line + "\n" + text[at:]
    pkg = re.search(r"^package [^\n]*;\n", text, re.M)
    return text[:pkg.end()] + "\n" + line + "\n" + text[pkg.end():]


def java_files():
    for d, _, names in os.walk(PKG):
        for n in names:
            if n.endswith(".java"):
                yield os.path.join(d, n)


# 1 and 2
for path in java_files():
    text = read(path)
    new = text.replace(OLD_IMPORT, NEW_IMPORT)
    in_utils = os.path.dirname(path) == os.path.join(PKG, "utils")
    if in_utils and re.search(r"\bUtility\.", new) and NEW_IMPORT not in new:
        new = add_import(new, NEW_IMPORT)
    if new != text:
        write(path, new)

# 3
loan_detail = os.path.join(PKG, "ui", "activity", "plan", "LoanDetailActivity.java")
if os.path.exists(loan_detail):
    text = read(loan_detail)
    new = text.replace("Utility.formatRemainTime(", "Utility.formatBidRemainTime(")
    if new != text:
        write(loan_detail, new)

# 4
def model_exists(pkg_dir, name):
    return os.path.exists(os.path.join(pkg_dir, name + ".java"))


licai_model = os.path.join(PKG, "licai", "model")
main_model = os.path.join(PKG, "model")
have_licai = all(model_exists(licai_model, m) for m in MODELS)
have_main = all(model_exists(main_model, m) for m in MODELS)


def repoint_models(paths, src_pkg, dst_pkg):
    for path in paths:
        text = read(path)
        new = text
        for m in MODELS:
            new = new.replace("import %s.%s;" % (src_pkg, m), "import %s.%s;" % (dst_pkg, m))
        if new != text:
            write(path, new)


if have_main and not have_licai:
    # Utility and the licai classes that pass its lists on take com.lorsator.model's classes.
    users = [p for p in java_files()
             if any("import com.lorsator.licai.model.%s;" % m in read(p) for m in MODELS)]
    repoint_models(users, "com.lorsator.licai.model", "com.lorsator.model")
elif have_licai and not have_main:
    users = [p for p in java_files()
             if any("import com.lorsator.model.%s;" % m in read(p) for m in MODELS)]
    repoint_models(users, "com.lorsator.model", "com.lorsator.licai.model")
elif have_licai and have_main:
    print("note: both com.lorsator.model.{Bank,City,Province} and com.lorsator.licai.model.* exist;"
          " AddBankActivity's lists (com.lorsator.model) don't match Utility's (licai.model)."
          " Keep one set and re-point the other's imports.", file=sys.stderr)
else:
    print("note: neither model set for Bank/City/Province exists yet; step 4 skipped.",
          file=sys.stderr)

for c in changed:
    print("changed", c)
print("%d file(s) changed" % len(changed))
