#!/usr/bin/env bash
# Links every AAR's res/ and src/main/res into R and the resource apk Robolectric loads (aapt2, API 33 table).
set -euo pipefail; BASE=$1; B=$2; FWDIR=$3; PKG=$4; FW=$B/framework-res-33.apk
[ -f $FW ] || (cd $FWDIR && jar cfM0 $FW resources.arsc AndroidManifest.xml)
X=$B/aars; rm -rf $X $B/res-flat $B/generated-sources/r; mkdir -p $X $B/res-flat $B/generated-sources/r $B/classes $B/test-classes
unpack() { local n; n=$(basename $1 .aar); mkdir -p $X/$n; (cd $X/$n && unzip -q -o $1)
  [ -f $X/$n/classes.jar ] && unzip -qq -o $X/$n/classes.jar -x 'META-INF/MANIFEST.MF' 'module-info.class' -d $2 2>/dev/null
  for j in $X/$n/libs/*.jar; do [ -f $j ] && unzip -qq -o $j -x 'META-INF/MANIFEST.MF' 'module-info.class' -d $2 2>/dev/null; done; true; }
for f in $B/aar-main/*.aar; do unpack $f $B/classes; done
for f in $B/aar-test/*.aar; do [ -f $B/aar-main/$(basename $f) ] || unpack $f $B/test-classes; done
python3 $BASE/tools/expand_macros.py $X/*/res > /dev/null
find $X/*/res -maxdepth 1 -type d -regex '.*-v3[4-9].*' -exec rm -rf {} +
R=(); PK=()
for d in $X/*/; do
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then n=$(basename $d); aapt2 compile --dir $d/res -o $B/res-flat/$n.zip; R+=(-R $B/res-flat/$n.zip); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && PK+=($p)
done
aapt2 compile --dir $BASE/src/main/res -o $B/res-flat/app.zip
EXTRA=$(printf "%s\n" "${PK[@]}" | sort -u | grep -vx "$PKG" | paste -sd:)
mkdir -p $B/assets; [ -d $BASE/src/main/assets ] && cp -r $BASE/src/main/assets/. $B/assets/
aapt2 link --auto-add-overlay --no-version-vectors -I $FW --manifest $BASE/src/main/AndroidManifest.xml \
  "${R[@]}" -R $B/res-flat/app.zip -A $B/assets --java $B/generated-sources/r --custom-package $PKG -o $B/app-res.apk 2>&1 | grep -v "Unknown chunk type '200'" || true
[ -f $B/app-res.apk ] || { echo "aapt2 link failed"; exit 1; }
APPR=$B/generated-sources/r/${PKG//.//}/R.java
sed -i 's/^  public static final class \([a-z]*\) {/  public static class \1 {/' $APPR
TYPES=$(sed -n 's/^  public static class \([a-z]*\) {/\1/p' $APPR)
for p in ${EXTRA//:/ }; do d=$B/generated-sources/r/${p//.//}; mkdir -p $d
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t { private $t() {} }"; done; echo "}"; } > $d/R.java; done
mkdir -p $B/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $BASE/src/main/AndroidManifest.xml $B/app-res.apk $PKG > $B/test-classes/com/android/tools/test_config.properties
