#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class paths and makes R and the resource apk with Debian's aapt.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/r"
mkdir -p "$T/aar-x" "$T/r" "$T/classes" "$T/test-classes" "$T/generated-test-resources/com/android/tools"
pkgs=()
resargs=()

unpack() { # <folder of AARs> <classes folder>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$1" = "$T/aars/test" ] && [ -e "$T/aars/main/$name.aar" ] && continue
    x="$T/aar-x/$name"
    mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || true
    done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt v1 refuses some of the libraries' resources: edit copies of them
      find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e '/name="android:lStar"/d' \
        -e '/name="android:/s/ format="[^"]*"//' {} +
      find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
        -e 's/"@id\//"@+id\//g' -e 's/ android:lStar="[^"]*"//g' {} +
      pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      resargs+=(-S "$x/res")
    fi
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FW" -J "$T/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, an attribute newer than this framework: point it at lStar
grep -rl 'ColorStateListItem_lStar' "$T/r" | while read -r f; do
  sed -i -E 's/^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' "$f"
done

here=$(pwd)
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_custom_package=com.example.tata_shop
PROPS
