#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes, target/test-classes), and compiles the app's
# resources together with every AAR's res/ into one table with Debian's aapt: R for
# quaririx.com.florence, quaririx.com.florenze and each library package, all with the same ids.
set -euo pipefail
root=$1
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
out=$t/generated-sources/aapt

unpack() { # $1: main or test, $2: where the classes go
  mkdir -p "$2"
  for aar in "$t/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

sources=(-S "$root/src/main/res")
packages=quaririx.com.florenze
for dir in "$t"/aars/main/*/; do
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects a format on a reference to an android: attribute (constraintlayout has them)
  find "$dir/res" -name 'values*.xml' -exec perl -pi -e \
    's/(<attr\b[^>]*?)\s+format="[^"]*"(\s+name="android:)/$1$2/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
  sources+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done

mkdir -p "$out"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${sources[@]}" \
  -I "$framework" -J "$out" -F "$t/resources.ap_" --extra-packages "$packages"

# Robolectric reads the compiled resources and the manifest from here
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=quaririx.com.florence
PROPS
