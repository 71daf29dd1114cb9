#!/bin/sh
# Run by Maven: puts each AAR's classes on the class path (test-only ones on the test class path), and
# has aapt make R for this library, stubs/ and every AAR package with resources, and Robolectric's APK.
set -e
t=$PWD/target
res="-S src/main/res -S stubs/res"
packages=com.obdaren.devbricksx
mkdir -p $t/aars/unzipped $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aars/unzipped/$name
  out=$t/test-classes
  [ -f $t/aars/main/$name.aar ] && out=$t/classes
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$out"
  if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    # aapt v1 reads no AAPT2 <id name=.../>, and its framework (API 29) has no android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
      -e 's/"android:lStar"/"android_lStar" format="float"/' {} +
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages $packages -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.obdaren.tensorflow.litex
PROPS
