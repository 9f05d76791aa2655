#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars/{main,test}: their classes
# (classes.jar and libs/*.jar) into target/classes or target/test-classes, their res/ for aapt.
# Then runs aapt: R.java into target/generated-sources/r, the resource package into
# target/resources.ap_ (Robolectric reads it through com/android/tools/test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
fw=/usr/share/android-framework-res/framework-res.apk
ex="$target/aars/exploded"
mkdir -p "$ex" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # dir-of-aars classes-dir
  local aar name d
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    d="$ex/$name"
    if [ ! -e "$d/.done" ] || [ ! -e "$2/.aar-$name" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
      done
      touch "$d/.done" "$2/.aar-$name"
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
# test-scope AARs are those not already in the main scope
mkdir -p "$target/aars/testonly"
for aar in "$target"/aars/test/*.aar; do
  [ -e "$target/aars/main/$(basename "$aar")" ] || cp -u "$aar" "$target/aars/testonly/"
done
unpack "$target/aars/testonly" "$target/test-classes"

resargs=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aars/main/*.aar; do
  d="$ex/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${resargs[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
