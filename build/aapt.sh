#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars/{main,test}, puts their classes into target/classes
# (test-only ones into target/test-classes), mends their res/ for Debian's aapt (v1) and makes every R
# (target/generated-sources/r) and target/resources.ap_. Run from the project root (Maven does).
set -euo pipefail
T=target X=target/aars/x G=target/generated-sources/r
pkgs=ua.gardarix.quizzen res=()
[ -d src/main/res ] && res+=(-S src/main/res)
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  n=$(basename "$aar" .aar) d=$X/$n out=$T/classes
  case $aar in */test/*) [ -e $T/aars/main/$n.aar ] && continue; out=$T/test-classes;; esac
  if [ ! -d "$d" ]; then
    mkdir -p "$d" "$out"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x META-INF/MANIFEST.MF; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' -e '/<attr name="android:lStar"/d' {} +
      mkdir -p "$d/res/values"  # ids of R.txt: some are used before they are declared
      { echo '<resources>'; sed -n 's|^int id \([^ ]*\) .*|<item type="id" name="\1"/>|p' "$d/R.txt"; echo '</resources>'; } > "$d/res/values/rtxt_ids.xml"
    fi
  fi
  [ $out = $T/classes ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
rm -rf $G && mkdir -p $G
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J $G --extra-packages "$pkgs" -F $T/resources.ap_
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar (an API 31 attr aapt v1 lacks): alias it to app:lStar
find $G -name R.java -exec sed -i 's/^\(\s*public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
