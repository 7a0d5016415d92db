#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their classes on the class path
# and runs aapt to make R and target/resources.ap_ (the resource apk that Robolectric loads).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aars
RES=(-S src/main/res)
PKGS=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for f in $T/aar-files/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$(basename "$f" .aar)
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*' >/dev/null
    done
    [ $kind = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
