#!/usr/bin/env bash
# Puts every AAR's classes into target/classes, then links the app's resources with the AARs' own
# through Debian's aapt: target/resources.ap_ for Robolectric and an R class for each library
# package in target/r. The app's own R classes are committed, so aapt's copies of them are dropped.
set -euo pipefail
target=$1 main=$2
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/r" && mkdir -p "$target/aar" "$target/r" "$target/classes"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 knows neither aapt2's <id name=".."/> nor the API 31 attribute android:lStar.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$framework" \
  -S "$main/res" "${res[@]}" --extra-packages "$extra" -F "$target/resources.ap_" -m -J "$target/r"
rm -f "$target/r/hu/dorraren/multido/R.java" "$target/r/com/britevex/sharedelements/R.java"
