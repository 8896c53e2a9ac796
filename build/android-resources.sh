#!/usr/bin/env bash
# Runs in generate-sources. Maven puts no AAR on a class path, so each AAR that
# maven-dependency-plugin copied to target/aar is unpacked and its classes go to target/classes.
# The four proximanova fonts that SetTypeFace loads are copies of the machine's DejaVu fonts under
# those names. Debian's aapt then links the app's res (first, so it wins) and those assets with
# every library's res into target/resources.ap_ and writes R for the app and each library
# package, and test_config.properties tells Robolectric where the manifest and that apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/generated-sources/r $t/test-config/com/android/tools $t/assets/fonts
dejavu=/usr/share/fonts/truetype/dejavu
cp $dejavu/DejaVuSans-ExtraLight.ttf $t/assets/fonts/proximanova-light.ttf
cp $dejavu/DejaVuSans.ttf $t/assets/fonts/proximanova-regular.ttf
cp $dejavu/DejaVuSans-Bold.ttf $t/assets/fonts/proximanova-bold.ttf
cp $dejavu/DejaVuSansCondensed-Bold.ttf $t/assets/fonts/proximanova-semibold.ttf
res=()
packages=()
for aar in $t/aar/*.aar; do
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A $t/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.weldabex.BorKnow
PROPS
