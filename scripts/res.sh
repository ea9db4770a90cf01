#!/usr/bin/env bash
# Android resources for the Maven build (res.sh TARGET): each AAR unzipped into TARGET/aar with the aapt1 text fixes and its
# classes into TARGET/classes (test-only AARs' into test-classes); one aapt run over src/main/res and every library's res
# into the R classes and TARGET/resources.ap_; test_config.properties points Robolectric at that apk.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA=com.mobile.app:com.player.app:com.wrmomojav.app:com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai

unpack() {
  local aars=$1 lib=$2 a d
  mkdir -p "$lib"
  for a in "$aars"/*.aar; do
    d=$lib/$(basename "$a" .aar)
    [[ -f $d/.done ]] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$a" classes.jar 'libs/*' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
    if [[ -d $d/res ]]; then
      find "$d"/res -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d"/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  done
}

aapt_run() {
  local lib=$1 gen=$2 apk=$3 pk=$EXTRA d p
  local args=(-S "$ROOT/src/main/res")
  for d in "$lib"/*/; do
    [[ -d $d/res ]] && args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n $p ]] && pk+=:$p
  done
  rm -rf "$gen" && mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${args[@]}" -I "$FW" \
    -J "$gen" -F "$apk" --extra-packages "$pk"
}

T=$(cd "$1" && pwd)
unpack "$T/aars" "$T/aar"
mkdir -p "$T/classes"
for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  [[ -f $j ]] && unzip -q -o "$j" -d "$T/classes"
done
for a in "$T"/test-aars/*.aar; do
  [[ -f $T/aars/${a##*/} ]] && continue
  mkdir -p "$T/test-classes"; unzip -p "$a" classes.jar > "$T/t.jar"; unzip -q -o "$T/t.jar" -d "$T/test-classes"
done
rm -f "$T/t.jar"
aapt_run "$T/aar" "$T/generated-sources/r" "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
