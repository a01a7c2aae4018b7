#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied to target/aars: their classes go
# onto the classpath (target/classes), their res is linked with the app's by Debian's aapt, which
# writes R for the app and the libraries and the resource apk. Last, Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.meltalio.freewallpaperforandroid

rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Copies made readable to aapt v1: no -v30+ folders, no <id/> tags, no format on android:
    # attrs, forward "@id/" references made "@+id/".
    res="$T/aar-res/$name"
    cp -r "$dir/res" "$res"
    find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' \
      -exec rm -rf {} +
    find "$res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

# The first -S wins: the app's res, then each library before the libraries it depends on.
order=(material preference appcompat appcompat-resources core-splashscreen constraintlayout cardview
  viewpager2 recyclerview coordinatorlayout drawerlayout fragment transition lottie work-runtime)
sources=(-S src/main/res)
for lib in "${order[@]}"; do
  for res in "$T"/aar-res/"$lib"-[0-9]*; do [ -d "$res" ] && sources+=(-S "$res"); done
done
for res in "$T"/aar-res/*; do
  case " ${sources[*]} " in *" $res "*) ;; *) [[ "$res" == */core-[0-9]* ]] || sources+=(-S "$res");; esac
done
for res in "$T"/aar-res/core-[0-9]*; do [ -d "$res" ] && sources+=(-S "$res"); done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${sources[@]}" -A src/main/assets -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
CONFIG
