#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and compiles one resource set with aapt: R classes for the app's packages
# and for every library package, plus target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resdirs=(-S "$base/src/main/res")
packages=(com.selsalor.shell com.selsalor.modulebase butterknife com.wildma.pictureselector)
# Support-library AARs (target/support-aars) are jetified to AndroidX into target/aars first
for aar in "$target"/support-aars/*.aar; do
  [ -f "$aar" ] || continue
  out="$target/aars/$(basename "$aar")"
  if [ ! -f "$out" ] || [ "$aar" -nt "$out" ]; then
    java -cp "$(ls "$target"/jetifier/*.jar | tr '\n' ':')" "$base/build/Jetify.java" "$aar" "$out"
  fi
done
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    # aapt 1 takes ids only as <item type="id"/>
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The shell package keeps its own Manifest class (src/main/java/com/selsalor/shell/Manifest.java)
rm -f "$target/generated-sources/r/com/selsalor/shell/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.selsalor.app
PROPS
