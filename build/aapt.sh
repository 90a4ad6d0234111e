#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test): classes.jar and libs/*.jar
# into the class path (target/classes, target/test-classes). Then links src/main/res with every AAR's
# res/ through Debian's aapt against Debian's framework-res.apk: R.java for the app, for each AAR
# package and for the project's own modules, the resource apk that Robolectric loads, and
# Robolectric's test_config.properties.
set -euo pipefail
t=$PWD/target
gen=$t/generated-sources/r
mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=(me.velsanix.karalyric velsanix.midi.viewer)
unpack() { # $1: folder of .aar files, $2: class output folder
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && (cd "$d" && jar xf "$a")
      # aapt 1 reads neither aapt 2's <id name=.../>, nor a format on a framework attribute, nor an
      # id that a layout names before it declares it.
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] && (cd "$2" && jar xf "$j")
      done
    fi
    [ "$2" = "$t/classes" ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  done
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS
