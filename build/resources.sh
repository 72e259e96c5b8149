#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, as Maven's generate-sources step: unpacks each AAR
# that Maven copied to target/aar, puts its classes into target/classes (so they are on the compile
# and test classpath), writes R.java for the app and every library, and the resource package and
# test_config.properties that Robolectric reads.
set -euo pipefail
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() packages=()
for aar in $t/aar/*.aar; do
  dir=$t/aar-x/$(basename "$aar" .aar)
  python3 -m zipfile -e "$aar" "$dir"
  if [ -f "$dir/classes.jar" ]; then python3 -m zipfile -e "$dir/classes.jar" $t/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
printf '%s\n' "android_resource_apk=$PWD/$t/resources.ap_" \
  "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_custom_package=io.branch.deviceid" > $t/test-classes/com/android/tools/test_config.properties
