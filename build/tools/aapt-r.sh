#!/bin/bash
# Generate R.java (app package + every library package that has resources) and a resources apk with aapt 10.
# usage: aapt-r.sh <AndroidManifest.xml> <app res dir> <dir of exploded AARs> <work dir> <R.java out dir> <resources apk out> [assets dir]
set -euo pipefail
MANIFEST=$1 RES=$2 AARS=$3 WORK=$4 GEN=$5 APK=$6 ASSETS=${7:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$WORK" "$GEN"; mkdir -p "$WORK" "$GEN" "$(dirname "$APK")"
S=(-S "$RES")        # first -S wins; every further -S is an overlay (needs --auto-add-overlay)
PKGS=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  # the old support library (28.0.0) defines the same attributes as androidx and material in other formats:
  # its resources are left out, and its R classes are made from the androidx resources of the same names
  if [ -d "$d/res" ] && [[ "$name" != *-28.0.0-aar ]]; then
    # copy the library res and rewrite the aapt2-only forms that aapt 10 rejects:
    #   <id name="x"/>                                   -> <item type="id" name="x"/>
    #   <attr format="..." name="android:x"/> (in styleables) -> <attr name="android:x"/>
    #   <dimen name="x">30%</dimen>                       -> <item type="dimen" format="fraction" name="x">30%</item>
    cp -r "$d/res" "$WORK/$name"
    # resources for API > 29 may reference framework resources that API-29 framework-res lacks: drop them
    rm -rf "$WORK/$name"/*-v3[0-9] "$WORK/$name"/*-v3[0-9]-*
    find "$WORK/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    S+=(-S "$WORK/$name")
  fi
  if [ -s "$d/R.txt" ]; then     # library has resources -> it needs its own R class
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt 10 resolves @id/x only if x was declared before (aapt2 does not care): declare every id that
# any layout/menu/xml of the app or a library mentions, in one extra lowest-priority overlay.
mkdir -p "$WORK/_ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '"@\+?id/[A-Za-z0-9_.]+"' "$RES" "$WORK" --include='*.xml' | sed -E 's#"@\+?id/(.*)"#\1#' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$WORK/_ids/values/ids.xml"
S+=(-S "$WORK/_ids")
# the SDKs' own R classes, from the same table (core, courier.analytics, experiment and
# jalrador.sdk.inquiry.network keep their committed R classes)
PKGS+=(co.lorbemex.android com.appboy.ui com.jalrador.sdk.inquiry com.jalrador.sdk.inquiry.basic
  com.jalrador.sdk.inquiry.governmentid com.jalrador.sdk.inquiry.internal com.jalrador.sdk.inquiry.phone
  com.jalrador.sdk.inquiry.selfie)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# assets: the app's, then each library's (ThreeTenABP's time-zone data among them), merged into one folder
if [ -n "$ASSETS" ]; then
  mkdir -p "$WORK/_assets"
  for d in "$AARS"/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$WORK/_assets"/; done
  cp -r "$ASSETS"/. "$WORK/_assets"/
  ASSETS="$WORK/_assets"
fi
# Manifest.java is committed: aapt's copy would stand twice
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S[@]}" -I "$FRAMEWORK" \
  -J "$GEN" -F "$APK" --extra-packages "$EXTRA" ${ASSETS:+-A "$ASSETS"}
rm -f "$GEN"/com/jalnolin/android/courier/Manifest.java
