#!/usr/bin/env bash
# Unpacks each AAR that the dependency plugin copied (its classes go to target/classes, where
# javac and the tests find them, and into target/aar-classes.jar for kotlinc, which does not
# read them from a folder), links the app's res/ with every AAR's res/ through Debian's
# aapt, writes R.java for each R package, the resources apk that Robolectric loads, and
# Robolectric's test config.
# Usage: aapt.sh AAR_DIR R_DIR BUILD_DIR
set -euo pipefail
aars=$1; rdir=$2; build=$3
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
# The project's own R packages; aapt writes the same R into each.
packages=com.garrilix.answerqy:com.garrilix.common:com.garrilix.tool_jlccy:com.garrilix.ad.msdk:com.example.library_mvvm
resargs=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -e "$dir/.fixed" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$build/aar-classes"
done
mkdir -p "$build/classes"
cp -r "$build/aar-classes/." "$build/classes/"
jar cf "$build/aar-classes.jar" -C "$build/aar-classes" .
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -d "$dir/res" ] || continue
  packages="$packages:$pkg"
  resargs+=(-S "$dir/res")
  [ -e "$dir/.fixed" ] && continue
  # aapt 1 refuses three forms that newer AAPT2-built AARs use; rewrite the unpacked copies.
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  touch "$dir/.fixed"
done
mkdir -p "$rdir" "$build/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${resargs[@]}" -I "$framework" \
  -J "$rdir" --extra-packages "$packages" -F "$build/resources.ap_"
cat > "$build/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quateto.shenguanji
PROPS
